// Stand-in for the game platform SDK: the saved login, kept in the app's preferences.
package com.game.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtil {
    static final String USERNAME = "username";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("game_sdk", Context.MODE_PRIVATE);
    }

    public static void clearData(Context context) {
        prefs(context).edit().clear().apply();
    }
}
