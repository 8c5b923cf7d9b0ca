/*
 * Drives the Google Fit flow through real screens under Robolectric, using the StartScreens
 * helpers to create an account, log in, tap and open screens. With the Fit package installed,
 * login brings up a prompt. Accepting stores the "googleFitOn" token and starts sign-in with
 * request code 100, and a blood pressure entered by hand then reaches HistoryClient.WRITTEN.
 * Declining stores "googleFitOff", starts no sign-in, and a reading inserted later adds nothing.
 * signInAs stands in for the account screen by storing an account and returning RESULT_OK.
 */
package app.googlefit;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.history.input.InputActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.view.dialog.PromptDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Field;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.MealTimeUtils;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GoogleFitManagerTest extends StartScreens {

    /** What Google's sign-in screen does when the user picks an account: it keeps the account with the scopes asked for. */
    static void signInAs(String email, Intent signIn, Activity activity) {
        // Recovers the options the app asked sign-in with from the intent's "config" bundle, so
        // the account below carries exactly the requested scopes.
        GoogleSignInOptions options = ((SignInConfiguration) signIn.getBundleExtra("config").getParcelable("config")).zba();
        // The expiry is in seconds: now plus 3600 puts it an hour ahead, so the account stays
        // valid throughout the test.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, email, "Fit user", null, null, null,
                System.currentTimeMillis() / 1000 + 3600, "1", new HashSet<>(options.getScopes()));
        zbn.zbc(activity).zbe(options, account); // the sign-in library's store of the signed-in account
        // Returns RESULT_OK for this very intent, as the real screen would after an account has
        // been picked.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void aNewReadingIsWrittenToGoogleFit() throws Exception {
        // Both tests install the Fit package before logging in; the prompt is then expected
        // straight after login.
        installFit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        String account = newAccount("secret1");
        MainActivity main = logIn(account, "secret1");
        // The first dialog after login must be the Google Fit hint.
        PromptDialog prompt = dialog(main);
        assertEquals(main.getString(R.string.setting_google_fit_hint), prompt.mtvMessage.getText().toString());
        // The right button accepts, which must store the "googleFitOn" token and start sign-in.
        tap(prompt.mtvRight);
        assertEquals("googleFitOn", MealTimeUtils.getGoogleFitToken());
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        // 100 is the request code of the sign-in; the declining test checks that no started
        // activity uses it.
        assertEquals(100, signIn.requestCode);
        signInAs("fit@example.com", signIn.intent, main);

        // WRITTEN is shared through a static field, so only data sets added after this count
        // belong to this test.
        int before = HistoryClient.WRITTEN.size();
        AppRouter.openDeviceHistory(RuntimeEnvironment.getApplication(), 2);
        // The history screen opens next, and its manual-input button opens InputActivity.
        Activity history = openNext();
        tap(history.findViewById(R.id.manual_input_floating_action));
        InputActivity input = openNext();
        ((EditText) input.findViewById(R.id.ed_input_bp_sys)).setText("128");
        ((EditText) input.findViewById(R.id.ed_input_bp_dia)).setText("84");
        ((EditText) input.findViewById(R.id.ed_input_bp_pulse)).setText("71");
        // Saving 128/84/71 is what should produce one new data set.
        tap(input.findViewById(R.id.bp_done));
        // waitFor polls until a new set appears, since the write need not be done when tap
        // returns.
        waitFor(() -> HistoryClient.WRITTEN.size() > before);
        // The set at index before is the first one written after the count.
        DataSet written = HistoryClient.WRITTEN.get(before);
        List<DataPoint> points = written.points;
        assertEquals(1, points.size());
        // The one point holds the entered pulse, 71, under Field.m.
        assertEquals(71f, points.get(0).values.get(Field.m).floatValue(), 0);
    }

    /** Saying no is remembered, and readings stay off Google Fit. */
    @Test
    public void declinedFitGetsNothing() throws Exception {
        installFit();
        MainActivity main = logIn(newAccount("secret1"), "secret1");
        // The left button declines, which must store the "googleFitOff" token.
        tap(dialog(main).mtvLeft);
        assertEquals("googleFitOff", MealTimeUtils.getGoogleFitToken());
        // Drains every intent started for a result; none may carry the sign-in code.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(100, started.requestCode); // no sign-in
        }
        int before = HistoryClient.WRITTEN.size();
        // The reading is inserted directly, bypassing the screens. The nanoTime suffix gives it a
        // data ID unused by earlier rows, and the measure time is in seconds.
        BPOnlineEntity reading = new BPOnlineEntity();
        reading.setDataID("declined-" + System.nanoTime());
        reading.setMeasureTime(System.currentTimeMillis() / 1000);
        reading.setHeart(70);
        HealthAndDBInsert.getInstance().insertBpData(reading);
        // This is checked right after the insert, with no waiting, so it only shows that nothing
        // was written synchronously.
        assertEquals(before, HistoryClient.WRITTEN.size());
    }

    /**
     * Registers a bare PackageInfo under the Fit package name with the shadow package manager;
     * nothing else about the app is set.
     */
    static void installFit() {
        PackageInfo fit = new PackageInfo();
        fit.packageName = "com.google.android.apps.fitness";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fit);
    }
}
