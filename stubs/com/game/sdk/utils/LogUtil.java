// Stand-in for the game platform SDK: its log.
package com.game.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("GameSDK", msg);
    }
}
