// Stand-in for the game platform SDK: its sign-in and the role data it keeps.
package com.game.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.dialog.face.GameSDKListener;
import com.game.sdk.utils.callback.LoginInterFace;

public class MaiySDKManager {
    // The error code when no account is saved or typed.
    public static final int NO_ACCOUNT = 1;
    private static final MaiySDKManager instance = new MaiySDKManager();
    private String[] roleDate;
    private GameSDKListener sdkListener;
    private boolean receiverRegistered;

    public static MaiySDKManager getInstance() {
        return instance;
    }

    public void setRoleDate(Context context, String roleId, String roleName, String channelGameId, String serverId,
                            String appId, String a, String b, String c, String d, String e) {
        roleDate = new String[]{roleId, roleName, channelGameId, serverId, appId, a, b, c, d, e};
    }

    public String[] getRoleDate() {
        return roleDate;
    }

    public void initGameSDK(Context context) {
        LogUtil.e("initGameSDK " + context.getPackageName());
    }

    public void setSDKListener(GameSDKListener listener) {
        sdkListener = listener;
    }

    public GameSDKListener getSDKListener() {
        return sdkListener;
    }

    public void showLoginView(Activity activity, LoginInterFace callback) {
        EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Account").setView(account)
                .setPositiveButton("Login", (dialog, which) -> {
                    String username = account.getText().toString().trim();
                    if (username.isEmpty()) {
                        callback.loginError(new LoginErrorMsg(NO_ACCOUNT));
                    } else {
                        login(activity, username, callback);
                    }
                }).show();
    }

    public void showLoginXhView(Activity activity, String loginXhBean, LoginInterFace callback) {
        login(activity, loginXhBean, callback);
    }

    // Saves the account as the one signed in and reports it.
    void login(Context context, String username, LoginInterFace callback) {
        DataUtil.prefs(context).edit().putString(DataUtil.USERNAME, username).apply();
        callback.loginSuccess(new LogincallBack(username, System.currentTimeMillis()));
    }

    public void openActivityDialog(Activity activity) {
    }

    public void initGame(Activity activity) {
    }

    public void registerReceiver(Activity activity) {
        receiverRegistered = true;
    }

    public void unRegisterReceiver(Activity activity) {
        receiverRegistered = false;
    }

    public boolean isReceiverRegistered() {
        return receiverRegistered;
    }
}
