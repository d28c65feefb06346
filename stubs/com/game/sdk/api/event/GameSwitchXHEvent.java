// Stand-in for the game platform SDK: the player picked an alt account.
package com.game.sdk.api.event;

public class GameSwitchXHEvent {
    private final String mLoginXhBean;

    public GameSwitchXHEvent(String mLoginXhBean) {
        this.mLoginXhBean = mLoginXhBean;
    }

    // The alt account to switch to.
    public String getmLoginXhBean() {
        return mLoginXhBean;
    }
}
