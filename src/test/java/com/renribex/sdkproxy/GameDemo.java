/*
 * Runs the whole game-side flow once and prints each step. The steps are: start a login server,
 * build the activity, init, log in with the -Dplayer name, report a role, pay, and confirm the
 * exit dialog. GameActivity, Answers and the helpers below are also what GameApiTest builds on.
 * Every step that answers asynchronously is read back through Answers.next, and dialogs are driven
 * through the main looper by latestDialog.
 */
package com.renribex.sdkproxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.game.sdk.utils.MaiySDKManager;
import com.renribex.sdkproxy.config.GameConfig;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.entity.RoleEntity;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkPayListener;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import loginserver.LoginServer;

/**
 * The example: plays the game's part under Robolectric.
 * mvn -q test -Dtest=GameDemo -Dplayer=NAME
 */
@RunWith(RobolectricTestRunner.class)
public class GameDemo {

    /** The game's activity: forwards its lifecycle to GameApi. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate. Robolectric's setup() calls this, so every activity the
            // tests build reaches GameApi before sdkInit.
            GameApi.getInstance().onCreate(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            GameApi.getInstance().onStart(this);
        }

        @Subscribe
        public void onEvent(Object event) {
        }
    }

    /** Keeps GameApi's answers to the game in order; a login answers on OkHttp's thread. */
    static class Answers implements SdkLoginListener, SdkPayListener, SdkExitListener {
        /**
         * Unbounded and thread-safe, so the main thread and OkHttp's thread can both add answers
         * without locking.
         */
        final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        /**
         * Written before the entity is queued. BlockingQueue orders an add before the matching
         * poll, so a reader that has taken that entity sees this reply. Each later success
         * overwrites it.
         */
        String json;
        /**
         * Counted only and never queued, so next() never returns a switch; tests read the count
         * directly.
         */
        int switches;

        @Override
        public void onLoginSuccess(AuthEntity authEntity, String json) {
            this.json = json;
            queue.add(authEntity);
        }

        @Override
        public void onError(int code) {
            queue.add("login error " + code);
        }

        @Override
        public void onError(int code, int sdkCode) {
            // Gives e.g. "login error -1, 1" for an empty name, which
            // loginFailuresReachTheListener matches.
            queue.add("login error " + code + ", " + sdkCode);
        }

        @Override
        public void accoutSwitch() {
            switches++;
        }

        @Override
        public void paySucess() {
            queue.add("paid");
        }

        @Override
        public void payError(String msg) {
            queue.add("pay error: " + msg);
        }

        @Override
        public void onExit(Activity activity) {
            queue.add(activity);
        }

        @Override
        public void cancelExit() {
            queue.add("exit cancelled");
        }

        Object next() throws InterruptedException {
            // Gives null after ten seconds with no answer, so a missing answer fails an assert or
            // cast instead of hanging the run.
            return queue.poll(10, TimeUnit.SECONDS);
        }
    }

    static ChanelConfig config() {
        // Leaves appkey, cpid, channelGameName and the SdkConfig values at their defaults.
        ChanelConfig config = new ChanelConfig();
        config.setAppid("2001");
        config.setGameid("88");
        config.setChannelid("7");
        config.setChannelGameid("1001");
        return config;
    }

    static RoleEntity role() {
        RoleEntity role = new RoleEntity();
        role.setRoleid("r1");
        role.setRolename("Hero");
        role.setServerid("s1");
        return role;
    }

    static AlertDialog latestDialog() {
        // Idles the main looper first, so work posted by clicks and callbacks, including new
        // dialogs, has run. The result is null if no AlertDialog has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the name into the stand-in SDK's login dialog and presses its button. */
    static void typeLogin(String name) {
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles again, so the Login click's work has finished before the caller waits for the
        // answer.
        latestDialog();
    }

    @Test
    public void play() throws Exception {
        LoginServer server = new LoginServer();
        GameConfig.LOGIN_HOST = server.getUrl();
        // Arrays.toString prints null if nothing has set the role data yet.
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", role data handed to the SDK: " + Arrays.toString(MaiySDKManager.getInstance().getRoleDate()));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameApi api = GameApi.getInstance();
        Answers answers = new Answers();
        api.sdkInit(activity, config(), a -> System.out.println("init succeeded"));

        api.sdkLogin(activity, answers, true);
        // Defaults to player1. LoginServer keeps uids only in memory, so a name keeps its uid only
        // within one run.
        typeLogin(System.getProperty("player", "player1"));
        Object login = answers.next();
        // An error answer is a String and a timeout is null; both are printed as they are.
        if (login instanceof AuthEntity) {
            AuthEntity auth = (AuthEntity) login;
            login = "uid " + auth.getGameUid() + ", gameid " + auth.getGameid() + ", channel " + auth.getChannel()
                    + ", open " + auth.isOpen() + ", reply " + answers.json;
        }
        System.out.println("login: " + login);

        api.sdkReport(activity, role(), 0, 0);
        System.out.println("role reported: " + Arrays.toString(MaiySDKManager.getInstance().getRoleDate()));

        CommonPay order = new CommonPay();
        order.setPrice("6");
        order.setSubject("60 gems");
        // The default BTSDKManager answers every order unpaid, so this prints a pay error.
        api.sdkPayPrice(order, answers, activity);
        System.out.println("pay: " + answers.next());

        api.sdkExit(answers, activity);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        latestDialog();
        // Compared by identity: onExit queues the activity itself. A cancel would queue a String
        // and a timeout gives null, and both print as cancelled.
        System.out.println(answers.next() == activity ? "exit confirmed" : "exit cancelled");
        server.stop();
    }
}
