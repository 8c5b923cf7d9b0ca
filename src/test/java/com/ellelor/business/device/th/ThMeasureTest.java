/*
 * Drives thermometer measurements end to end under Robolectric. Each test logs in with a simulated
 * device that reports a given reading, opens the screen showing the result and checks what it
 * displays. measure() is the shared path through that flow. It stores the device address from
 * login in mac and creates a default thermometer user for the current account. It then goes
 * through the devices tab to the result screen and waits until the view model holds a result and
 * the user row has children. The cloud is started once for the class, and screens are closed after
 * each test.
 */
package com.ellelor.business.device.th;

import static com.ellelor.business.device.DeviceScreens.logInWithDevice;
import static com.ellelor.business.device.DeviceScreens.nextScreen;
import static com.ellelor.business.device.DeviceScreens.openFromDevicesTab;
import static com.ellelor.business.device.DeviceScreens.shows;
import static com.ellelor.business.device.DeviceScreens.startCloud;
import static com.ellelor.business.device.DeviceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ellelor.business.device.DeviceScreens;
import com.ellelor.business.device.details.ThUserModifyActivity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Thermometers: a temperature from the PT3SBT and the TS28B, and whose reading it is. */
@RunWith(RobolectricTestRunner.class)
public class ThMeasureTest {
    /**
     * Set by measure() from logInWithDevice; the first test compares it with the device address of
     * the stored reading.
     */
    String mac;

    @BeforeClass
    public static void start() throws Exception {
        // One cloud serves every test of the class, so it is started once before any of them runs.
        startCloud();
    }

    @After
    public void closeScreens() throws Exception {
        // Runs after each test, so screens one test opened through DeviceScreens are closed before
        // the next test starts.
        DeviceScreens.closeScreens();
    }

    ThResultActivity measure(String type, String reading) throws Exception {
        mac = logInWithDevice(type, reading);
        // The result screen lists thermometer users, so a default user is created before the
        // screen opens; the wait below needs that row to have children.
        ThRepo.getInstance().createDefaultThUser(UserRepo.getInstance().getCurrentAccount());
        openFromDevicesTab();
        ThResultActivity result = nextScreen(ThResultActivity.class);
        // Both conditions are awaited because the result arrives asynchronously, and the first
        // test clicks the row's second child, which must already exist.
        waitFor(() -> result.viewModel.thResult != null && result.editUserLayout.getChildCount() > 0);
        return result;
    }

    @Test
    public void aTemperatureFromThePt3sbtIsShownAndGivenToAUser() throws Exception {
        ThResultActivity result = measure("PT3SBT", "temperature=36.8");
        assertTrue(shows(result, "36.8"));

        // Picks the user at index 1, which must also be the index the row then reports as
        // selected.
        result.editUserLayout.getChildAt(1).performClick();
        // Polls the stored result until its user id ends with IH1, and returns that entity for the
        // address check.
        THOnlineEntity kept = waitFor(() -> {
            THOnlineEntity e = ThRepo.getInstance().getThResult(result.dataId);
            return e != null && e.getThUserId() != null && e.getThUserId().endsWith("IH1") ? e : null;
        });
        assertEquals(mac, kept.getDeviceMac());
        assertEquals(1, result.editUserLayout.selected);
    }

    @Test
    public void aTemperatureFromTheTs28bIsShown() throws Exception {
        ThResultActivity result = measure("TS28B", "temperature=38.5");
        assertTrue(shows(result, "38.5"));
    }

    @Test
    public void closingTheBlankNamesPromptBeforeAnyNamesAreStoredLeavesTheFieldsBlank() throws Exception {
        // measure() is not used here, so createDefaultThUser is never called before the names
        // screen opens.
        logInWithDevice("PT3SBT", "temperature=36.8"); // the account has no thermometer users yet
        ThUserModifyActivity names = (ThUserModifyActivity) DeviceScreens.open(
                new Intent(RuntimeEnvironment.getApplication(), ThUserModifyActivity.class));
        // lastClickTime is zeroed so an earlier tap's time cannot cause this save click to be
        // ignored.
        AppUtils2.lastClickTime = 0;
        names.findViewById(R.id.btn_th_user_save).performClick();
        // Saving with blank names opens a PromptDialog, looked up by its canonical class name as
        // the fragment tag.
        PromptDialog prompt = waitFor(() -> (PromptDialog) names.getFragmentManager().findFragmentByTag(PromptDialog.class.getCanonicalName()));
        // Taps the dialog's left button; the first name field must still be empty afterwards.
        prompt.mtvLeft.performClick();
        assertEquals("", names.thUserTips1Et.getText().toString());
    }
}
