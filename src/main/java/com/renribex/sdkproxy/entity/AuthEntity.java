/*
 * A mutable bean for one login result: the strings are null and open is false until set. The tests
 * expect loadGame to fill gameUid, gameid and channel from the reply's query string. They also
 * expect open to be false, with openContent set, when the reply carries GankClosesuitCement, and
 * open to be true when it doesn't.
 */
package com.renribex.sdkproxy.entity;

/**
 * The login server's verdict, as GameApi.loadGame parses it.
 */
public class AuthEntity {
    private String gameUid;
    private String gameid;
    private String channel;
    private boolean open;
    private String openContent;

    public String getGameUid() {
        return gameUid;
    }

    public void setGameUid(String gameUid) {
        this.gameUid = gameUid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getOpenContent() {
        return openContent;
    }

    public void setOpenContent(String openContent) {
        this.openContent = openContent;
    }
}
