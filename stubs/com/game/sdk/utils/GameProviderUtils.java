// Stand-in for the game platform SDK: the query for a saved login.
package com.game.sdk.utils;

import android.app.Activity;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.utils.callback.LoginInterFace;

public class GameProviderUtils {
    private static final GameProviderUtils instance = new GameProviderUtils();

    public static GameProviderUtils getInstance() {
        return instance;
    }

    public void gameQuery(Activity activity, LoginInterFace callback) {
        String username = DataUtil.prefs(activity).getString(DataUtil.USERNAME, null);
        if (username == null) {
            callback.loginError(new LoginErrorMsg(MaiySDKManager.NO_ACCOUNT));
        } else {
            MaiySDKManager.getInstance().login(activity, username, callback);
        }
    }
}
