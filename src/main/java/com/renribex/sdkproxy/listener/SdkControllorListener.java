/*
 * Mirrors the Activity lifecycle, one method per stage, each taking the activity even where
 * Android's own callback has none. GameDemo.GameActivity forwards only onCreate and onStart.
 * GameApiTest calls onStop and onDestroy directly and expects them to close the floating view,
 * unregister the receiver and leave EventBus.
 */
package com.renribex.sdkproxy.listener;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game's activity forwards its lifecycle to GameApi through these calls.
 */
public interface SdkControllorListener {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onNewItent(Activity activity, Intent intent);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRestart(Activity activity);

    void onConfigurationChanged();

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
