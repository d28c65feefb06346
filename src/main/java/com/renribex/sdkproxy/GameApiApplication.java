/*
 * Application subclass that sets up the game SDK when the process starts: it passes the role
 * values "1" and "1", along with the channel game id and app id read from manifest meta-data, to
 * setRoleDate, and then initializes the SDK.
 */
package com.renribex.sdkproxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.game.sdk.app.SDKApplication;
import com.game.sdk.utils.MaiySDKManager;

public class GameApiApplication extends SDKApplication {



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);


    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Role data is set before initGameSDK is called; the meta-data keys gankchannelgameid and
        // gankappid supply the channel game id and app id.
        MaiySDKManager.getInstance().setRoleDate(this, "1", "1", getMetaData(this, "gankchannelgameid"), null, getMetaData(this, "gankappid"), null, null, null, null, "");
        MaiySDKManager.getInstance().initGameSDK(this);
    }
    public String getMetaData(Context context, String key) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Android stores numeric meta-data as Integer, so toString turns 123 into "123". If
            // the package, the meta-data or the key is not found, the result is "".
            Object value = applicationInfo.metaData == null ? null : applicationInfo.metaData.get(key);
            if (value != null) {
                return value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package name; the exception is printed and the
            // method returns "".
            e.printStackTrace();
        }
        return "";
    }


}
