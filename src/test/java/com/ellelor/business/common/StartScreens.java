package com.ellelor.business.common;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ellelor.business.common.login.LoginActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;

import app.util.AppUtils2;
import app.util.HealthUtils;
import cloud.CloudServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the start and settings tests share, and what they start from: the cloud stand-in, an account in it, and walking the screens. */
public class StartScreens {
    /**
     * Started once per JVM and shared by every test class.
     */
    public static CloudServer cloud;
    /**
     * Screens the current test opened, closed and cleared by closeScreens.
     */
    static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @BeforeClass
    public static void startCloud() throws Exception {
        if (cloud == null) {
            cloud = CloudServer.start();
        }
        // Set again for each class, since a test may clear the property.
        System.setProperty("cloud.url", cloud.url());
        // With -DdebugLog set, Android log output goes to stdout.
        if (System.getProperty("debugLog") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    public static String post(String path, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Key then value in pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) form.add(keysAndValues[i], keysAndValues[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + path).post(form.build()).build())
                .execute().body().string();
    }

    /** A new account with a confirmed e-mail, registered as the register screens do it. */
    public static String newAccount(String password) throws Exception {
        // nanoTime makes each account new in the shared cloud.
        String account = "user" + System.nanoTime() + "@example.com";
        post("userauthapi/getverifycaptcha.htm", "Un", account);
        post("userauthapi/verifycaptcha.htm", "Un", account, "Captcha", cloud.mail(account));
        // The password is sent as its MD5, not as typed.
        String token = new JSONObject(post("userauthapi/register.htm", "Un", account, "Pw", HealthUtils.md5(password)))
                .getJSONObject("ReturnValue").getString("AccessToken");
        // the name the register screens give a new account
        post("userauthapi/user_upload.htm", "Un", account, "VerifyToken", token,
                "UploadData", new JSONObject().put("Name", account).put("TS", 1).toString());
        return account;
    }

    /** Ends every stored session but this account's (null: every one), as if it were the only one on the phone. */
    public static void onlySession(String account) {
        for (UserTableEntity user : UserRepo.getInstance().getAllUsers()) {
            user.setLoginState(user.getAccount().equals(account));
            UserRepo.getInstance().updateUsers(user); // the account logged in last
        }
        UserRepo.getInstance().clearUserInfo(); // nothing in memory, as after a restart
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms give the 10 s limit; a condition already true costs one idle and no
        // sleep.
        for (int i = 0; i < 200; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        throw new AssertionError("timed out");
    }

    /** The next screen the app starts, waited for. */
    public static Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        // The array cell lets the lambda hand the intent out.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates and shows the screen the intent names. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // Needs an explicit component: an implicit intent has none and fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
        // Added before setup, so closeScreens reaches it even if setup throws.
        screens.add(screen);
        @SuppressWarnings("unchecked")
        T activity = (T) screen.setup().get();
        return activity;
    }

    /** Creates and shows a screen as its route starts it, without extras. */
    public static <T extends Activity> T open(Class<T> type) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @After
    public void close() {
        closeScreens();
    }

    /** Closes the screens a test opened, lets what they left on the main thread run, and signs out. */
    public static void closeScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            try {
                // A screen the app already finished throws here; the catch lets the rest close.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // finished by the app itself
            }
        }
        screens.clear();
        // 20 rounds of 50 ms, about one second, for work left on the main thread.
        for (int i = 0; i < 20; i++) { // the syncs they started finish
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Last, so the next test starts with no user in memory.
        UserRepo.getInstance().clearUserInfo();
    }

    /** Opens the next screen the app starts. */
    public static <T extends Activity> T openNext() throws Exception {
        return open(nextStarted());
    }

    /** Logs in on the login screen and opens the main screen it goes on to. */
    public static MainActivity logIn(String account, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.mEtUserName.setText(account);
        login.mEtUserPassword.setText(password);
        tap(login.mBtnLogin);
        MainActivity main = openNext();
        waitFor(() -> main.currentFragment != null);
        return main;
    }

    /** The prompt the screen shows, waited for. */
    public static PromptDialog dialog(Activity activity) throws Exception {
        PromptDialog[] dialog = new PromptDialog[1];
        waitFor(() -> (dialog[0] = (PromptDialog) activity.getFragmentManager()
                .findFragmentByTag(PromptDialog.class.getCanonicalName())) != null && dialog[0].mtvMessage != null);
        return dialog[0];
    }

    /** Taps the view, and lets the tap settle (taps are ignored until the main thread has run again). */
    public static void tap(View view) {
        // Idle first, so pending work runs before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Zeroing the last click time keeps the app's click guard from dropping this tap.
        AppUtils2.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View root, int id) {
        View view = root.findViewById(id);
        // Fails with an assertion rather than a NullPointerException when the id is not on screen.
        assertNotNull(view);
        tap(view);
    }
}
