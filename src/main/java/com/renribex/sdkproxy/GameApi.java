/*
 * Bridges the game's listener interfaces to an underlying game SDK through one lazily created
 * shared instance. sdkInit copies the channel config into static GameConfig fields and registers
 * SDK callbacks for heartbeat messages, account switching and sub-account switching; those
 * callbacks use the login listener that sdkLogin stores, so sdkLogin is expected to run before
 * they fire. Login first tries a saved login and falls back to the SDK login view; success goes
 * through loginSucess to loadGame, which posts to the channel login endpoint and parses the reply
 * into an AuthEntity. sdkReport stores the role that sdkPayPrice reads, and the lifecycle
 * callbacks show and close the floating round view and register receivers and EventBus.
 */
package com.renribex.sdkproxy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.app.SDKApplication;
import com.game.sdk.dialog.face.GameSDKListener;
import com.game.sdk.login.UserInfoManager;
import com.game.sdk.utils.BTSDKManager;
import com.game.sdk.utils.DataUtil;
import com.game.sdk.utils.DialogUtils;
import com.game.sdk.utils.GameProviderUtils;
import com.game.sdk.utils.LogUtil;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.utils.callback.LoginInterFace;
import com.game.sdk.view.RoundView;
import com.renribex.sdkproxy.config.GameConfig;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.entity.RoleEntity;
import com.renribex.sdkproxy.listener.SdkControllorListener;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkInitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkPayListener;
import com.renribex.sdkproxy.listener.SdkRealNameListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GameApi implements SdkControllorListener {

    /**
     * Set by sdkReport from the report type: 0 becomes 1, 2 stays 2, 1 becomes 3; any other type
     * leaves the previous value in place.
     */
    private int currentType;

    private RoleEntity mRoleEntity;
    /**
     * Filled from the "accesstoken" key of a login reply.
     */
    private String accessToken;

    private SdkLoginListener mSdkLoginListener;
    private SdkPayListener mSdkPayListener;
    private SdkExitListener mSdkExitListener;
    private SdkInitListener mSdkInitListener;
    private Activity mActivity;
    private Context mContext;

    /**
     * volatile so that a thread passing the first null check in getInstance sees a fully
     * constructed instance, not a partly written one.
     */
    private volatile static GameApi mInstance;
    String openContent;
    private GameApi() {
    }

    private String costPoint;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private static final int REQUEST_CODE = 1;
    private static final int RNA_REQUEST = 2;
    private boolean isFirstActInit = true;


    String PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能";
    int PERMISSION_STORAGE_CODE = 10001;
    String[] PERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static GameApi getInstance() {
        if (mInstance == null) {
            synchronized (GameApi.class) {
                if (mInstance == null) {
                    mInstance = new GameApi();
                }
            }
        }
        return mInstance;
    }

    private boolean screen_landscape;
    private boolean assist_show;

    /**
     * 初始化
     */
    public void sdkInit(Activity activity, ChanelConfig chanelConfig, SdkInitListener sdkInitListener) {
        // The same activity is kept both as mContext and mActivity; later login, payment and
        // lifecycle calls fall back to mActivity.
        mSdkInitListener = sdkInitListener;
        mContext = activity;
        mActivity = activity;
        // Runs before the SDK listener is registered and before onSucceed, so GameConfig holds the
        // channel values by the time the game is told init succeeded.
        loadChanelConfig(chanelConfig);
        MaiySDKManager.getInstance().setSDKListener(new GameSDKListener() {

            @Override
            public void onWebSocketHeart(String message) {
                // A heartbeat message is shown in a dialog and the stored SDK data is then
                // cleared.
                DialogUtils.getInstance().openRaiseDialog(mActivity, message);
                DataUtil.clearData(SDKApplication.getAppContext());
            }

            @Override
            public void onSwitchAccount(boolean b) {
                LogUtil.e("query11111 username: " + "== onSwitchAccount 切换账号");
                // Relies on mSdkLoginListener having been set by sdkLogin; the game is told about
                // the switch before the login view opens again.
                mSdkLoginListener.accoutSwitch();
                loginReal();
            }


            @Override
            public void onSwitchXhUser(GameSwitchXHEvent gameSwitchXHEvent) {
                LogUtil.e("query11111 username: " + "== onSwitchAccount 切换小号");
                switchXh(gameSwitchXHEvent);
            }
        });
        // Success is reported synchronously, right after the listener is registered, without
        // waiting on any SDK result.
        mSdkInitListener.onSucceed(activity);
    }

    /**
     * Tells the game about the switch, then opens the sub-account login for the bean carried by
     * the event; a success takes the same loginSucess path as a normal login.
     */
    public void switchXh(GameSwitchXHEvent gameSwitchXHEvent) {
        mSdkLoginListener.accoutSwitch();
        MaiySDKManager.getInstance().showLoginXhView(mActivity, gameSwitchXHEvent.getmLoginXhBean(), new LoginInterFace() {
            @Override
            public void loginSuccess(LogincallBack back) {
                loginSucess(back.getUsername(), back.getLogintime());
            }

            @Override
            public void loginError(LoginErrorMsg msg) {
                // Errors reach the game as -1 together with the SDK's own code.
                mSdkLoginListener.onError(-1, msg.getCode());
            }
        });
    }

    private void loadChanelConfig(ChanelConfig chanelConfig) {
        GameConfig.APPID = chanelConfig.getAppid();
        GameConfig.APPKEY = chanelConfig.getAppkey();
        GameConfig.GAMEID = chanelConfig.getGameid();
        GameConfig.CPID = chanelConfig.getCpid();
        GameConfig.CHANNEL_ID = chanelConfig.getChannelid();
        GameConfig.CHANNEL_GAMEID = chanelConfig.getChannelGameid();
        GameConfig.CHANNEL_GAMENAME = chanelConfig.getChannelGameName();

        // An orientation of 0 means landscape and any other value portrait; the assist button is
        // shown only for the value 2.
        if (chanelConfig.getSdkConfig().getScrren_oritentation() == 0) {
            screen_landscape = true;
        } else {
            screen_landscape = false;
        }
        if (chanelConfig.getSdkConfig().getAssit_showing() == 2) {
            assist_show = true;
        } else {
            assist_show = false;
        }
    }


    /**
     * 登录
     *
     * @param activity
     * @param sdkLoginListener
     */

    public void sdkLogin(Activity activity, SdkLoginListener sdkLoginListener, boolean openFloat) {
        mActivity = activity;
        mSdkLoginListener = sdkLoginListener;
        // A saved login is tried first; querySavedLogin opens the login view only when that query
        // reports an error.
        querySavedLogin();
    }

    private void loginSucess(String userName, long time) {
        // Update status and floating-button state are fetched, the activity dialog, game init and
        // round view are started on mActivity, and then the server login is made.
        UserInfoManager.getInstance().getActivityStatus();
        UserInfoManager.getInstance().getSuspension();
        MaiySDKManager.getInstance().openActivityDialog(mActivity);
        MaiySDKManager.getInstance().initGame(mActivity);
        RoundView.getInstance().showRoundView(mActivity);
        // The literal text "null" is passed as the role id.
        // loadGame sends the role id as user_id and the name as token.
        loadGame("null", userName, time, mSdkLoginListener);
    }

    private void loginReal() {
        MaiySDKManager.getInstance().showLoginView(mActivity, sdkLoginCallback);
    }

    /**
     * Uses the listener stored by sdkLogin, so it must be called after sdkLogin.
     */
    public void loadGame(String userName, long time) {
        loadGame("null", userName, time, mSdkLoginListener);
    }

    public void loadGame(String roleId, String userName, long time, SdkLoginListener sdkLoginListener) {
        // A new client is created for each login call.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("user_id", roleId);
        builder.add("token", userName);
        builder.add("SDKVersion", "AoYou");
        builder.add("source_type", "andriod");
        // The URL is built from LOGIN_HOST, the channel id and the game id, with role id and user
        // name URI-encoded; for example CHANNEL_ID "7" and GAMEID "12" give LOGIN_HOST +
        // "/c/login/7.php?12&sign=...".
        Request request = new Request.Builder().
                url(GameConfig.LOGIN_HOST + "/c/login/" + GameConfig.CHANNEL_ID + ".php?" + GameConfig.GAMEID + "&sign=" + Uri.encode(roleId) + "&username=" + Uri.encode(userName) + "&username=" + Uri.encode(userName) + "&SDKVersion=AoYou" + "&source_type=andriod")
                .post(builder.build())
                .build();
        // enqueue runs the request asynchronously, so both callbacks, and every listener call made
        // from them, run on an OkHttp background thread rather than the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sdkLoginListener.onError(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once as a whole string; a second read of the same body is not
                // possible.
                String json = response.body().string();


                // Turns JSON-escaped slashes back into plain slashes, so that the URL inside the
                // reply splits on '?' and '&' as expected.
                String unescaped = json.replace("\\/", "/");

                String gameId = "";
                String uid = "";
                String channel = "";
                // the response carries its values as a query string after '?'
                String[] parts = unescaped.replace("\"", "").split("\\?");
                if (parts.length < 2) {
                    sdkLoginListener.onError(-1);
                    return;
                }
                isOpen = true;
                String[] params = parts[1].split("&");
                for (String param : params) {
                    // A value that itself contains '=' keeps only the text up to its next '=', so
                    // "a=b=c" yields value "b"; a key with no '=' gets an empty value.
                    String[] pair = param.split("=");
                    // A parameter that is only "=" splits to an empty array and is skipped.
                    if (pair.length == 0) {
                        continue;
                    }
                    String key = pair[0];
                    String value = pair.length > 1 ? pair[1] : "";
                    if (key.equals("uid")) {
                        uid = value;
                        GameConfig.UID = uid;
                    } else if (key.equals("gameid")) {
                        gameId = value;
                    } else if (key.equals("channel")) {
                        channel = value;
                    }
                    if (key.equals("accesstoken")) {
                        accessToken = value;
                    }
                    // isOpen is reset for each reply, so only a reply with this key reports
                    // closed. openContent keeps the last value seen.
                    if (key.equals("GankClosesuitCement")) {
                        isOpen = false;
                        openContent = value;
                    }
                }
                // Keys missing from the reply leave uid, gameId and channel as empty strings.
                AuthEntity authEntity = new AuthEntity();
                authEntity.setGameUid(uid);
                authEntity.setGameid(gameId);
                authEntity.setChannel(channel);
                if (!isOpen) {
                    authEntity.setOpen(false);
                    authEntity.setOpenContent(openContent);
                } else {
                    authEntity.setOpen(true);
                }

                sdkSideShow(mActivity);
                // Success and the failures above go to the listener passed in as an argument.
                sdkLoginListener.onLoginSuccess(authEntity, json);
            }
        });
    }


    /**
     * 退出回调
     *
     * @param sdkExitListener
     */
    public void sdkExit(SdkExitListener sdkExitListener, Activity activity) {
        // Confirm dismisses the dialog and calls onExit with the passed activity; cancel calls
        // cancelExit. Both buttons use the listener passed in here.
        mSdkExitListener = sdkExitListener;
        final AlertDialog alert = new AlertDialog.Builder(activity)
                .setTitle("")
                .setMessage("你确定要离开吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sdkExitListener.onExit(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        sdkExitListener.cancelExit();
                    }
                })
                .create();
        // Button colours are set once the dialog is shown, because AlertDialog creates its buttons
        // only at that point.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        });
        alert.show();
    }

    /**
     * 角色回调
     *
     * @param roleEntity
     */
    public void sdkReport(Context activity, RoleEntity roleEntity, int type, int isCostPoint) {

        // Kept so that sdkPayPrice can read the role and server ids.
        this.mRoleEntity = roleEntity;
        if (type == 0) {
            currentType = 1;
        } else if (type == 2) {
            currentType = 2;
        } else if (type == 1) {
            currentType = 3;
        }


        // Role id, role name and server id come from the report; channel game id and app id come
        // from the config loaded in sdkInit.
        MaiySDKManager.getInstance().setRoleDate(activity, roleEntity.getRoleid(), roleEntity.getRolename(), GameConfig.CHANNEL_GAMEID, roleEntity.getServerid(), GameConfig.APPID, null, null, null, null, "");


    }


    /**
     * Shared by all login replies; loadGame writes it on the OkHttp thread.
     */
    boolean isOpen = true;

    public void sdkPayPrice(CommonPay commonPay, SdkPayListener sdkPayListener, Activity activity) {
        mSdkPayListener = sdkPayListener;
        // The price must be an integer string: "6" works, while "6.00" makes Integer.parseInt
        // throw. mRoleEntity must already have been set by sdkReport, and the payment view opens
        // on mActivity.
        BTSDKManager.getInstance().showPay(mActivity, mRoleEntity.getRoleid(), Integer.parseInt(commonPay.getPrice()), mRoleEntity.getServerid(), commonPay.getSubject(), commonPay.getDesc(), commonPay.getUserdata(), sdkPayCallback);
    }


    /**
     * 内部生命周期
     *
     * @param activity
     */
    @Override
    public void onCreate(Activity activity) {
        // The check avoids registering the same activity twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        sdkSideShow(activity);
    }

    @Override
    public void onStart(Activity activity) {
        // Shows the round view and registers the receiver on mActivity; onStop closes the view,
        // and onDestroy closes it and unregisters the receiver.
        RoundView.getInstance().showRoundView(mActivity);
        MaiySDKManager.getInstance().registerReceiver(mActivity);
    }

    @Override
    public void onPause(Activity activity) {
        hideSideShow(activity);
    }

    @Override
    public void onStop(Activity activity) {
        RoundView.getInstance().closeRoundView(mActivity);
    }

    @Override
    public void onNewItent(Activity activity, Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {
        RoundView.getInstance().closeRoundView(activity);
        MaiySDKManager.getInstance().unRegisterReceiver(mActivity);
        // Pairs with the registration made in onCreate.
        EventBus.getDefault().unregister(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {


    }


    private void hideSideShow(Activity activity) {
    }

    private void sdkSideShow(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    /**
     * Used by loginReal; on success it checks for a game update and then takes the shared
     * loginSucess path.
     */
    private LoginInterFace sdkLoginCallback = new LoginInterFace() {


        @Override
        public void loginSuccess(LogincallBack back) {
            UserInfoManager.getInstance().getIsUpdateGame(mActivity);
            loginSucess(back.getUsername(), back.getLogintime());
        }

        @Override
        public void loginError(LoginErrorMsg msg) {

            mSdkLoginListener.onError(-1, msg.getCode());
        }


    };
    /**
     * Forwards payment results to the listener stored by the most recent sdkPayPrice call.
     */
    private BTSDKManager.OnPaymentListener sdkPayCallback = new BTSDKManager.OnPaymentListener() {
        @Override
        public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
            mSdkPayListener.paySucess();
        }

        @Override
        public void paymentError(PaymentErrorMsg paymentErrorMsg) {
            mSdkPayListener.payError(paymentErrorMsg.getMsg());
        }
    };


    /**
     * Queries the saved login for mActivity; any error, including having no saved login, falls
     * through to the interactive login view.
     */
    private void querySavedLogin() {

        GameProviderUtils.getInstance().gameQuery(mActivity, new LoginInterFace() {

            @Override
            public void loginSuccess(LogincallBack back) {

                loginSucess(back.getUsername(), back.getLogintime());
            }

            @Override
            public void loginError(LoginErrorMsg msg) {
                // The error code is only logged; the user is then shown the login view instead of
                // the game getting an error.
                Log.i("logincallBack", "logincallBack000 " + msg.getCode());
                loginReal();
            }

        });
    }

    public void sdkRealName(Activity activity, SdkRealNameListener sdkRealNameListener) {

    }
}
