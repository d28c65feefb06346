/*
 * Robolectric tests that drive GameApi as the game would and check what reaches the SDK classes
 * and the game's listeners. Before each test, a LoginServer starts on a free loopback port,
 * GameConfig.LOGIN_HOST is pointed at it, a GameActivity is built and sdkInit runs, so every test
 * starts initialised. Answers to the game are read in arrival order from GameDemo.Answers. SDK
 * events are pushed through the listener MaiySDKManager holds, as the SDK would push them.
 */
package com.renribex.sdkproxy;

import static com.renribex.sdkproxy.GameDemo.latestDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.dialog.face.GameSDKListener;
import com.game.sdk.utils.BTSDKManager;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.view.RoundView;
import com.renribex.sdkproxy.config.GameConfig;
import com.renribex.sdkproxy.entity.AuthEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import loginserver.LoginServer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class GameApiTest {
    private final GameApi api = GameApi.getInstance();
    /**
     * JUnit builds a new test object for each test method, so each test gets an empty queue and a
     * zero switch count.
     */
    private final GameDemo.Answers answers = new GameDemo.Answers();
    private LoginServer server;
    private Activity activity;
    /**
     * Set by the init callback in setUp; initFillsGameConfigAndSucceeds checks that it is the very
     * activity given to sdkInit.
     */
    private Activity initActivity;

    @Before
    public void setUp() throws Exception {
        server = new LoginServer();
        GameConfig.LOGIN_HOST = server.getUrl();
        activity = Robolectric.buildActivity(GameDemo.GameActivity.class).setup().get();
        api.sdkInit(activity, GameDemo.config(), a -> initActivity = a);
    }

    @After
    public void tearDown() {
        // Stops only the server from setUp; a test that calls reply shuts its own MockWebServer
        // down.
        server.stop();
    }

    private static GameSDKListener sdk() {
        // Whatever listener was last passed to setSDKListener; null if none was set.
        return MaiySDKManager.getInstance().getSDKListener();
    }

    private AuthEntity loginAs(String name) throws InterruptedException {
        // Opens the login view, types the name and presses Login, then waits for the answer. An
        // error answer is a String, so the cast throws; a timeout gives null.
        api.sdkLogin(activity, answers, false);
        GameDemo.typeLogin(name);
        return (AuthEntity) answers.next();
    }

    private MockWebServer reply(String body) {
        MockWebServer reply = new MockWebServer();
        // Serves this one body to the next request, so the next loadGame reads it instead of
        // LoginServer's reply.
        reply.enqueue(new MockResponse().setBody(body));
        GameConfig.LOGIN_HOST = "http://127.0.0.1:" + reply.getPort();
        return reply;
    }

    @Test
    public void appStartHandsManifestMetaDataToSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApiApplication);
        // Entries 2 and 4 are channelGameId and appId in setRoleDate's order; here they are
        // expected without any sdkReport.
        String[] roleDate = MaiySDKManager.getInstance().getRoleDate();
        assertEquals("1001", roleDate[2]);
        assertEquals("2001", roleDate[4]);
        GameApiApplication app = (GameApiApplication) RuntimeEnvironment.getApplication();
        // A meta-data key the manifest lacks is expected to give the empty string rather than
        // null.
        assertEquals("", app.getMetaData(app, "absent"));
    }

    @Test
    public void initFillsGameConfigAndSucceeds() {
        assertSame(activity, initActivity);
        assertEquals("2001", GameConfig.APPID);
        assertEquals("88", GameConfig.GAMEID);
        assertEquals("7", GameConfig.CHANNEL_ID);
        assertEquals("1001", GameConfig.CHANNEL_GAMEID);
    }

    @Test
    public void loginViewThenSavedLoginVerifiedByServer() throws Exception {
        // A fresh LoginServer's map is empty, so the first name gets uid 1 (size 0 + 1). The
        // server echoes the first query key as gameid and the .php file name as channel, so 88 and
        // 7 check what the request carried.
        AuthEntity auth = loginAs("alice");
        assertEquals("1", auth.getGameUid());
        assertEquals("88", auth.getGameid());
        assertEquals("7", auth.getChannel());
        assertTrue(auth.isOpen());
        AlertDialog loginView = latestDialog();

        // The name is now saved in preferences, so this login is expected to open no new dialog,
        // and the server returns uid 1 again for the same name.
        api.sdkLogin(activity, answers, false);
        assertEquals("1", ((AuthEntity) answers.next()).getGameUid());
        assertSame(loginView, latestDialog());
        assertFalse(loginView.isShowing());
    }

    @Test
    public void accountSwitchOpensLoginViewAgain() {
        api.sdkLogin(activity, answers, false);
        AlertDialog first = latestDialog();
        // The switch is expected to tell the game once and open a new login dialog right away.
        sdk().onSwitchAccount(true);
        assertEquals(1, answers.switches);
        assertNotSame(first, latestDialog());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void altAccountSwitchLogsInAsAltAccount() throws Exception {
        assertEquals("1", loginAs("alice").getGameUid());
        // The alt name is new to the server, so it gets the next uid, 2. The switch count is read
        // before waiting for the login, so accoutSwitch must run within onSwitchXhUser itself.
        sdk().onSwitchXhUser(new GameSwitchXHEvent("alt"));
        assertEquals(1, answers.switches);
        assertEquals("2", ((AuthEntity) answers.next()).getGameUid());
    }

    @Test
    public void serverNoticeShowsMessageAndForgetsSavedLogin() throws Exception {
        loginAs("alice");
        sdk().onWebSocketHeart("server down at 2:00");
        AlertDialog notice = latestDialog();
        assertEquals("server down at 2:00", shadowOf(notice).getMessage().toString());

        // The notice is expected to clear the saved login, so this sdkLogin shows a new dialog. No
        // name has been typed, so nothing is answered.
        api.sdkLogin(activity, answers, false);
        assertNotSame(notice, latestDialog());
        assertTrue(answers.queue.isEmpty());
    }

    @Test
    public void roleReportHandsRoleAndConfigToSdk() {
        // Both zeros are passed as they are. Entries 2 and 4 come from the config, not from the
        // role.
        api.sdkReport(activity, GameDemo.role(), 0, 0);
        assertArrayEquals(new String[]{"r1", "Hero", "1001", "s1", "2001"},
                Arrays.copyOf(MaiySDKManager.getInstance().getRoleDate(), 5));
    }

    @Test
    public void payAnswersUnpaidAndPaidOnlyWhenBillingPays() throws Exception {
        CommonPay order = new CommonPay();
        order.setPrice("6");
        // showPay takes a role id and a server id, so a role is reported before paying.
        api.sdkReport(activity, GameDemo.role(), 0, 0);
        api.sdkPayPrice(order, answers, activity);
        // BTSDKManager's default showPay always answers paymentError, with a message starting
        // unpaid.
        assertTrue(((String) answers.next()).startsWith("pay error: unpaid"));

        // Reflection swaps the private static instance for a subclass that reports success at
        // once. The finally puts the previous instance back, so later tests see the default
        // billing again.
        Field billing = BTSDKManager.class.getDeclaredField("instance");
        billing.setAccessible(true);
        Object real = billing.get(null);
        billing.set(null, new BTSDKManager() {
            @Override
            public void showPay(Activity a, String roleId, int price, String serverId, String subject, String desc,
                                String userdata, OnPaymentListener listener) {
                listener.paymentSuccess(new PaymentCallbackInfo());
            }
        });
        try {
            api.sdkPayPrice(order, answers, activity);
        } finally {
            billing.set(null, real);
        }
        assertEquals("paid", answers.next());
    }

    @Test
    public void eachExitButtonCallsOnlyItsOwnCallback() throws Exception {
        api.sdkExit(answers, activity);
        // latestDialog after each click idles the main looper so the click's callback has run; the
        // empty queue then shows that only one callback came.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        latestDialog();
        assertSame(activity, answers.next());
        assertTrue(answers.queue.isEmpty());

        api.sdkExit(answers, activity);
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        latestDialog();
        assertEquals("exit cancelled", answers.next());
        assertTrue(answers.queue.isEmpty());
    }

    @Test
    public void lifecycleRegistersOnceShowsThenClosesSdkViewsAndUnregisters() {
        // The subscription comes from setup's onCreate. api.onCreate is then called a second time,
        // and EventBus.register throws for a subscriber that is already registered, so GameApi is
        // expected to register only once.
        assertTrue(EventBus.getDefault().isRegistered(activity));
        api.onCreate(activity);
        assertTrue(RoundView.getInstance().isShowing());
        assertTrue(MaiySDKManager.getInstance().isReceiverRegistered());
        api.onStop(activity);
        assertFalse(RoundView.getInstance().isShowing());
        api.onStart(activity);
        api.onDestroy(activity);
        assertFalse(RoundView.getInstance().isShowing());
        assertFalse(MaiySDKManager.getInstance().isReceiverRegistered());
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void replyParserReadsQueryStringAfterUnescaping() throws Exception {
        // The body is a JSON string with escaped slashes. The test expects unescaping before the
        // query is read, a pair without = (flag) to be skipped, and uid to be copied into
        // GameConfig.UID. It also expects the text given to the listener to keep the escapes.
        MockWebServer reply = reply("\"http:\\/\\/h\\/g?uid=9&flag&gameid=a\\/b&channel=c&GankClosesuitCement=closed\"");
        api.sdkLogin(activity, answers, false);
        // sdkLogin sets the listener and leaves its dialog open; loadGame is called directly with
        // a name and 0.
        api.loadGame("bob", 0);
        AuthEntity auth = (AuthEntity) answers.next();
        reply.shutdown();
        assertEquals("9", auth.getGameUid());
        assertEquals("9", GameConfig.UID);
        assertEquals("a/b", auth.getGameid());
        assertEquals("c", auth.getChannel());
        assertFalse(auth.isOpen());
        assertEquals("closed", auth.getOpenContent());
        assertTrue(answers.json.contains("\\/"));
    }

    @Test
    public void loginFailuresReachTheListener() throws Exception {
        api.sdkLogin(activity, answers, false);
        // The dialog trims the blank name to empty and reports NO_ACCOUNT; the game is expected to
        // get code -1 along with the SDK's code.
        GameDemo.typeLogin("  ");
        assertEquals("login error -1, " + MaiySDKManager.NO_ACCOUNT, answers.next());

        // A JSON object instead of the expected URL string is expected to end as error -1.
        MockWebServer reply = reply("{\"code\":1,\"msg\":\"bad sign\"}");
        api.loadGame("bob", 0);
        assertEquals("login error -1", answers.next());
        reply.shutdown();
        // The MockWebServer is shut down, so the connection fails, and that is expected to end as
        // -1 too.
        api.loadGame("bob", 0);
        assertEquals("login error -1", answers.next());
    }
}
