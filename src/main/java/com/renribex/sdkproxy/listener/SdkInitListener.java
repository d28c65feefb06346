/*
 * The test expects the activity given to sdkInit, the same instance.
 */
package com.renribex.sdkproxy.listener;

import android.app.Activity;

public interface SdkInitListener {
    void onSucceed(Activity activity);
}
