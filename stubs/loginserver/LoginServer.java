// Stand-in for the game's login server, which no run can reach: it answers GameApi.loadGame's POST on
// 127.0.0.1 with a JSON string, the game's URL, whose query string carries uid, gameid, channel and
// accesstoken. Point GameConfig.LOGIN_HOST at getUrl().
package loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginServer {
    private final HttpServer server;
    // Each new user name gets the next uid, and keeps it.
    private final Map<String, Integer> uids = new HashMap<>();

    public LoginServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/c/login/", this::login);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // POST /c/login/{channel}.php?{gameid}&sign=...&username=...
    private void login(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String channel = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        String gameid = null;
        String username = "";
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            if (gameid == null) {
                gameid = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            } else if (kv[0].equals("username")) {
                username = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        int uid;
        synchronized (uids) {
            uid = uids.computeIfAbsent(username, name -> uids.size() + 1);
        }
        String url = getUrl() + "/game/index.html?uid=" + uid + "&gameid=" + gameid + "&channel=" + channel
                + "&accesstoken=" + UUID.randomUUID();
        byte[] body = ("\"" + url.replace("/", "\\/") + "\"").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
