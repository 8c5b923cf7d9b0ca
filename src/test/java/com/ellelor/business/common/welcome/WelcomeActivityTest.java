package com.ellelor.business.common.welcome;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ellelor.business.common.login.LoginActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.mydevices.DevicesFragment;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startCloud();
    }

    @Test
    public void withoutASessionTheLauncherOpensLogin() throws Exception {
        for (UserTableEntity user : UserRepo.getInstance().getUsers()) { // sessions other tests left
            user.setLoginState(false);
            UserRepo.getInstance().updateUsers(user);
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isBack", true));
    }

    @Test
    public void aStoredSessionResumesOnTheMainScreen() throws Exception {
        String account = newAccount("secret1");
        logIn(account, "secret1").finish();
        String token = UserRepo.getInstance().getCurrentToken();
        UserRepo.getInstance().clearUserInfo(); // as after a restart

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("mainWelcome", false));
        MainActivity main = open(next);
        waitFor(() -> main.currentFragment instanceof DevicesFragment);
        assertEquals(account, UserRepo.getInstance().getCurrentAccount());
        waitFor(() -> !UserRepo.getInstance().getCurrentToken().equals(token)); // refreshed
    }

    @Test
    public void aLanguageChangeRestartsAtTheLauncher() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        Intent next = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
