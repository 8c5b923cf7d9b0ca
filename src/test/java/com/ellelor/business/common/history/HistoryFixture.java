/*
 * Gives each history test a newly registered, logged-in account on a cloud server, plus the steps
 * a user takes on the screens. startCloud points the app at the server before any test runs. logIn
 * registers through the same e-mail verification calls the app makes, then puts the user, token
 * and units into UserRepo. Every screen opened goes into the shared screens list, so logOut can
 * wait for queued work, destroy each screen and sign out. Most steps idle the main looper
 * afterwards, because the app posts its results there.
 */
package com.ellelor.business.common.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelor.business.common.history.input.InputActivity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.eucloud.EuCloudNet;
import com.ellelor.network.eucloud.model.EmailVerifyModel;
import com.ellelor.network.httpbean.user.UserLogInBack;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.ExecutorHelper;
import cloud.CloudServer;

import androidx.core.content.FileProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A logged-in account on the loopback cloud, and the steps a user takes on the history screens.
 */
public abstract class HistoryFixture {
    /**
     * One server serves every test of a class. Each class's startCloud starts a new one and
     * replaces this field.
     */
    public static CloudServer server;
    public String account;
    /**
     * The list is static and shared by all screens a test opens, and logOut empties it after each
     * test.
     */
    public static final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startCloud() throws IOException {
        server = CloudServer.start();
        // The address is set before any test runs, so the registration calls in logIn and every
        // screen go to this server.
        System.setProperty("cloud.url", server.url());
    }

    /** Registers and logs in a new account, and makes it the current user as the login screen does. */
    @Before
    public void logIn() throws Exception {
        // Each test has its own files directory, but the file provider keeps its roots for the JVM.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The nanoTime suffix gives each test an address not yet registered on the server, which
        // outlives single tests.
        String email = account = "u" + System.nanoTime() + "@example.com";
        UserTableEntity user = new UserTableEntity();
        user.setAccount(email);
        user.setPassWord("secret1");
        user.setUserNation("US");
        user.setHeight(175);
        user.setWeight(70);
        user.setBirthday(631152000L);
        user.setGender(1);
        // The steps must run in this order: verification is set up, a code is requested, and the
        // code the server recorded as mailed is confirmed. Only then are register and log-in
        // called. blockingFirst makes each call finish before the next one starts.
        EuCloudNet.getInstance().initEmailVerify(); // as the verify-code screen does
        EmailVerifyModel.getVerifyCode(email, "US").compose(ResponseTransformer.handleResult()).blockingFirst();
        EmailVerifyModel.confirmVerifyCode(email, server.mail(email)).compose(ResponseTransformer.handleResult()).blockingFirst();
        EmailVerifyModel.register(user).compose(ResponseTransformer.handleResult()).blockingFirst();
        UserLogInBack login = UserModel.logIn(email, "secret1").compose(ResponseTransformer.handleResult()).blockingFirst();
        // The user row is stored locally and made current with the token from the log-in reply,
        // which is what the screens read to know who is signed in.
        UserRepo.getInstance().insertUser(user);
        UserRepo.getInstance().setCurrentUser(user);
        UserRepo.getInstance().setCurrentToken(login.getAccessToken());
        UnitTableEntity unit = new UnitTableEntity();
        // The network default units are set here; glucoseLevelAndRangeInMmol later changes the
        // glucose unit on this current unit object.
        unit.setUnitNetDefult();
        UserRepo.getInstance().setCurrentUnit(unit);
    }

    /** Closes the screens and logs the account out as the settings screen does, leaving nothing behind. */
    @After
    public void logOut() throws InterruptedException {
        // Draining first lets saves and loads the test queued finish while their screens still
        // exist.
        drain();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        // The row logIn inserted is marked logged out and saved before the in-memory user is
        // cleared, so the next test starts with no signed-in account.
        UserTableEntity user = UserRepo.getInstance().getUser(account);
        user.setLoginState(false);
        UserRepo.getInstance().updateUsers(user);
        UserRepo.getInstance().clearUserInfo();
    }

    /** Starts a screen with the intent it was started with, as the system does. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the screen through create, start and resume, so its views exist when the test
        // reads them.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    public static HistoryActivity openHistory(int type) throws Exception {
        // The router only starts the screen; the intent it fired is caught and the activity is
        // built from it, with the same extras the app would pass.
        AppRouter.openDeviceHistory(RuntimeEnvironment.getApplication(), type);
        HistoryActivity activity = open(HistoryActivity.class, nextStarted());
        // Draining makes the history load finish before a caller reads the list.
        drain();
        return activity;
    }

    public static InputActivity openInputFrom(Activity history) throws InterruptedException {
        click(history, R.id.manual_input_floating_action);
        InputActivity input = open(InputActivity.class, nextStarted());
        // Idling lets the input screen finish what it posted during creation before the test types
        // into it.
        shadowOf(Looper.getMainLooper()).idle();
        return input;
    }

    /** The intent of the screen the router started last; the router may hand it to the main thread. */
    public static Intent nextStarted() throws InterruptedException {
        // Polls at most 200 times with 25 ms pauses, about 5 s plus idling time, because the start
        // may arrive through a posted main-thread task.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no screen started");
    }

    /** Clicks a view; the clicks are debounced until the main thread runs again. */
    public static void click(Activity activity, int id) {
        // findViewById returns null for an id not on the screen, so a wrong id fails here with a
        // NullPointerException.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the ordered background work (saves and history loads), then for what it posted. */
    public static void drain() throws InterruptedException {
        // The executor has one thread, so the latch task runs only after everything queued before
        // it. A second round covers work queued by tasks that the first round's idle let run. Each
        // round fails if the executor does not reach the latch within 10 s.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            ExecutorHelper.getInstance().singleThreadExecutor.execute(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static PromptDialog prompt(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Executing pending transactions makes a dialog shown by a fragment transaction findable
        // by its tag straight away.
        activity.getFragmentManager().executePendingTransactions();
        PromptDialog dialog = (PromptDialog) activity.getFragmentManager()
                .findFragmentByTag(PromptDialog.class.getCanonicalName());
        assertNotNull("no prompt shown", dialog);
        return dialog;
    }

    public static void assertPrompt(Activity activity, int message) {
        PromptDialog dialog = prompt(activity);
        assertEquals(activity.getString(message), dialog.mtvMessage.getText().toString());
        // A refused save must leave the input screen open; an accepted one finishes it.
        assertFalse(activity.isFinishing());
    }

    /** The texts of the history list's rows, in order. */
    public static List<String> historyRows(HistoryActivity activity) {
        List<String> texts = new ArrayList<>();
        // Laying the list out at 1080 by 4000 pixels makes RecyclerView bind and attach rows.
        // Without a layout pass it has no child views to read.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 4000);
        collect(activity.recyclerView, texts);
        return texts;
    }

    public static void collect(View view, List<String> texts) {
        // Only visible text views count. Hidden labels in a row are left out, and views are
        // visited parent first, in child order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
