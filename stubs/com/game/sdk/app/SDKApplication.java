// Stand-in for the game platform SDK: the SDK's Application class.
package com.game.sdk.app;

import android.app.Application;
import android.content.Context;

public class SDKApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
