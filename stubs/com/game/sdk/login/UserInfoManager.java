// Stand-in for the game platform SDK: the account's status queries, plain.
package com.game.sdk.login;

import android.app.Activity;

public class UserInfoManager {
    private static final UserInfoManager instance = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return instance;
    }

    public void getActivityStatus() {
    }

    public void getSuspension() {
    }

    public void getIsUpdateGame(Activity activity) {
    }
}
