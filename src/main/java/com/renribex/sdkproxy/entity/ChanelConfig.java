/*
 * A mutable bean carrying the channel's ids and key as text, each null until set, plus a nested
 * SdkConfig holding two int settings. GameDemo.config fills only appid, gameid, channelid and
 * channelGameid. After sdkInit the tests expect GameConfig.APPID, GAMEID, CHANNEL_ID and
 * CHANNEL_GAMEID to hold those four values, so appkey, cpid and channelGameName may arrive null.
 */
package com.renribex.sdkproxy.entity;

/**
 * The channel's settings that the game hands to GameApi.sdkInit.
 */
public class ChanelConfig {
    private String appid;
    private String appkey;
    private String gameid;
    private String cpid;
    private String channelid;
    private String channelGameid;
    private String channelGameName;
    /**
     * Created eagerly, so getSdkConfig gives an object even when the caller never sets one; only
     * setSdkConfig(null) makes it null.
     */
    private SdkConfig sdkConfig = new SdkConfig();

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannelGameid() {
        return channelGameid;
    }

    public void setChannelGameid(String channelGameid) {
        this.channelGameid = channelGameid;
    }

    public String getChannelGameName() {
        return channelGameName;
    }

    public void setChannelGameName(String channelGameName) {
        this.channelGameName = channelGameName;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    /**
     * Static nested, so it can be built without a ChanelConfig. Both ints start at 0, and nothing
     * limits their range.
     */
    public static class SdkConfig {
        private int scrren_oritentation;
        private int assit_showing;

        public int getScrren_oritentation() {
            return scrren_oritentation;
        }

        public void setScrren_oritentation(int scrren_oritentation) {
            this.scrren_oritentation = scrren_oritentation;
        }

        public int getAssit_showing() {
            return assit_showing;
        }

        public void setAssit_showing(int assit_showing) {
            this.assit_showing = assit_showing;
        }
    }
}
