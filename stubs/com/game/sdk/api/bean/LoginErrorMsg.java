// Stand-in for the game platform SDK: why a login failed.
package com.game.sdk.api.bean;

public class LoginErrorMsg {
    private final int code;

    public LoginErrorMsg(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
