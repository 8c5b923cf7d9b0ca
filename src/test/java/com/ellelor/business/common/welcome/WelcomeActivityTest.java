/*
 * Tests where the launcher screen leads: to login when no session is stored, to the main screen
 * when one is, and back to itself after a locale change. Each test checks the intent the app
 * starts next.
 */
package com.ellelor.business.common.welcome;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.login.LoginActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.mydevices.DevicesFragment;
import com.ellelor.db.repo.UserRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends StartScreens {

    @Test
    public void withoutASessionTheLauncherOpensLogin() throws Exception {
        onlySession(null);
        open(WelcomeActivity.class);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes this check fail if the extra is missing, so login must be
        // started with isBack explicitly false.
        assertFalse(next.getBooleanExtra("isBack", true));
    }

    @Test
    public void aStoredSessionResumesOnTheMainScreen() throws Exception {
        String account = newAccount("secret1");
        logIn(account, "secret1").finish();
        String token = UserRepo.getInstance().getCurrentToken();
        closeScreens(); // as after a restart
        onlySession(account);

        open(WelcomeActivity.class);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // mainWelcome defaults to false, so the launcher must set it. The resumed main screen must
        // then open on the devices tab for the stored account and obtain a new token.
        assertTrue(next.getBooleanExtra("mainWelcome", false));
        MainActivity main = open(next);
        waitFor(() -> main.currentFragment instanceof DevicesFragment);
        assertEquals(account, UserRepo.getInstance().getCurrentAccount());
        waitFor(() -> !UserRepo.getInstance().getCurrentToken().equals(token)); // refreshed
    }

    @Test
    public void aLanguageChangeRestartsAtTheLauncher() throws Exception {
        open(LoginActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        Intent next = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must be started with FLAG_ACTIVITY_CLEAR_TASK among its flags, so the
        // screens beneath it are cleared.
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
