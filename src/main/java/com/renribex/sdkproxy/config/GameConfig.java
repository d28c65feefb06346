/*
 * Static settings with one copy for the whole process, each null until assigned. The tests expect
 * sdkInit to fill the ids, and a login to fill UID.
 */
package com.renribex.sdkproxy.config;

public class GameConfig {
    public static String APPID;
    public static String APPKEY;
    public static String GAMEID;
    public static String CPID;
    public static String CHANNEL_ID;
    public static String CHANNEL_GAMEID;
    public static String CHANNEL_GAMENAME;
    public static String UID;
    // The login server that loadGame posts to.
    public static String LOGIN_HOST = "https://api.login-server.example";
}
