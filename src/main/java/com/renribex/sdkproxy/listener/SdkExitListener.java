/*
 * The test expects confirming to call onExit, cancelling to call cancelExit, never both.
 */
package com.renribex.sdkproxy.listener;

import android.app.Activity;

public interface SdkExitListener {
    void onExit(Activity activity);

    void cancelExit();
}
