/*
 * Robolectric tests of the main screen reached by logging in. Each test registers a fresh account
 * through newAccount, logs in with its password and acts on the returned MainActivity. They check
 * that the three bottom tabs swap the shown fragment and highlight their own label. They also
 * check that each sync uploads glucose readings stored as not yet uploaded, and that a refresh
 * token the cloud rejects leads through an error dialog to the login screen. The helpers come from
 * StartScreens, both inherited and statically imported.
 */
package com.ellelor.business.common.main;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.login.LoginActivity;
import com.ellelor.business.common.mydevices.DevicesFragment;
import com.ellelor.business.common.settings.SettingsFragment;
import com.ellelor.business.common.trends.TrendsFragment;
import com.ellelor.business.common.welcome.WelcomeActivity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.user.UserTokenEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.upload.UPLoadData;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StartScreens {

    @Test
    public void theTabsSwitchTheirScreens() throws Exception {
        MainActivity main = logIn(newAccount("secret1"), "secret1");
        // A selected tab's label takes the primary color, and an unselected one turns black, as
        // the settings step checks for the devices label.
        int selected = main.getColor(R.color.colorPrimary);
        // The devices tab is the one shown right after login.
        assertTrue(main.currentFragment instanceof DevicesFragment);
        assertEquals(selected, main.mTvDevices.getCurrentTextColor());
        tap(main.findViewById(R.id.ll_trends));
        assertTrue(main.currentFragment instanceof TrendsFragment);
        assertEquals(selected, main.mTvTrends.getCurrentTextColor());
        tap(main.findViewById(R.id.ll_settings));
        assertTrue(main.currentFragment instanceof SettingsFragment);
        assertEquals(selected, main.mTvSettings.getCurrentTextColor());
        assertEquals(main.getColor(R.color.black), main.mTvDevices.getCurrentTextColor());
        tap(main.findViewById(R.id.ll_devices));
        assertTrue(main.currentFragment instanceof DevicesFragment);
    }

    /** Glucose readings kept on the phone go to the cloud at every sync, not only at the first. */
    @Test
    public void everySyncUploadsTheGlucoseReadingsKeptSinceTheLast() throws Exception {
        MainActivity main = logIn(newAccount("secret1"), "secret1");
        String account = UserRepo.getInstance().getCurrentAccount();
        // Two rounds of insert-then-sync: if only the first sync uploaded, the second wait would
        // time out.
        for (String id : Arrays.asList("bg-sync-1", "bg-sync-2")) {
            BGOnlineEntity reading = new BGOnlineEntity();
            reading.setAccount(account);
            reading.setDataID(id);
            reading.setValue(110);
            // Measure time is in seconds, not milliseconds.
            reading.setMeasureTime(System.currentTimeMillis() / 1000);
            // Marking the reading as not uploaded puts it in the account's pending list that the
            // wait below watches.
            reading.setUpload(false);
            BgRepo.getInstance().insertBgOnlineResults(Collections.singletonList(reading));
            MainActivity.syncData(main);
            // The round is done once the pending list is empty and the upload state reads
            // finished; both must hold at the same check.
            waitFor(() -> BgRepo.getInstance().getBgOnlineUpResultList(account).isEmpty()
                    && UPLoadData.bgUploadState == UPLoadData.UPLOAD_STATE_FINISH);
        }
    }

    /** A stored session the cloud no longer takes ends on the login screen. */
    @Test
    public void aRefusedSessionGoesBackToLogin() throws Exception {
        String account = newAccount("secret1");
        logIn(account, "secret1");
        UserTokenEntity token = UserRepo.getInstance().getToken(UserRepo.getInstance().getUser(account).getUserID());
        // Replaces the stored refresh token with one the cloud refuses.
        token.setRefreshToken("expired");
        UserRepo.getInstance().updateUserToken(token);
        closeScreens(); // as after a restart
        onlySession(account);

        // The welcome screen starts the main screen, which then meets the refused session.
        open(WelcomeActivity.class);
        MainActivity main = openNext();
        // The cloud's code, 221, follows the token-verify message in parentheses.
        assertEquals(main.getString(R.string.cloudError_tokenVerifyFail) + "(221)", dialog(main).mtvMessage.getText().toString());
        tap(dialog(main).mtvLeft);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is finishing as the login screen starts.
        assertTrue(main.isFinishing());
    }
}
