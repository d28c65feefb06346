// Stand-in for the game platform SDK: the answer of a login or a login query.
package com.game.sdk.utils.callback;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;

public interface LoginInterFace {
    void loginSuccess(LogincallBack back);

    void loginError(LoginErrorMsg msg);
}
