// Stand-in for the game platform SDK: the floating ball, kept as shown or closed.
package com.game.sdk.view;

import android.app.Activity;

public class RoundView {
    private static final RoundView instance = new RoundView();
    private boolean showing;

    public static RoundView getInstance() {
        return instance;
    }

    public void showRoundView(Activity activity) {
        showing = true;
    }

    public void closeRoundView(Activity activity) {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
