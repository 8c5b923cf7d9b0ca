/*
 * Drives the device guides through the fixture's open, tap, next and waitFor helpers. The tests
 * cover four rules: a paired PO1 is left out of the search, which then says nothing was found. A
 * scale's guide waits for the profile dialog. An AM4 code typed early is called wrong. An AM4
 * paired through the guide is kept after its pairing screen is recreated.
 */
package com.ellelor.business.common.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ellelor.business.common.guide.device.am4.AMSendRandomActivity;
import com.ellelor.business.common.guide.device.hs2.GuideHs2_1;
import com.ellelor.business.common.guide.device.po1.GuidePo1_2;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.mydevices.DevicesFixture;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;
import com.ellelor.view.dialog.SetUserIntoDialog;
import com.ihealthlabs.MyVitalsPro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import simulated.device.SimDevice;
import simulated.device.SimulatedComm;

/**
 * The rules the guides follow: what the search offers, what it says when it finds nothing, and the
 * profile a scale needs before its guide goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideRulesTest extends DevicesFixture {

    /**
     * Looks up the guide's PromptDialog by its canonical class name, polled through waitFor.
     */
    static PromptDialog prompt(Activity activity) throws Exception {
        return waitFor(() -> {
            // Running pending transactions first makes a dialog that was committed but not yet
            // added findable by its tag.
            activity.getFragmentManager().executePendingTransactions();
            return (PromptDialog) activity.getFragmentManager().findFragmentByTag(PromptDialog.class.getCanonicalName());
        });
    }

    /** A device already on the account is not offered again; a search with nothing new says so and leaves. */
    @Test
    public void anAlreadyPairedDeviceIsNotOfferedAndAnEmptySearchSaysSo() throws Exception {
        // Storing the PO1 under the account first leaves the search with no new device to offer.
        DeviceEntity paired = new DeviceEntity();
        paired.setAccount(account);
        paired.setDeviceType("PO1");
        paired.setDeviceMac(PO1_MAC);
        DeviceRepo.getInstance().insertDevice(paired);

        GuidePo1_2 guide = open(GuidePo1_2.class, new Intent());
        PromptDialog prompt = prompt(guide);
        assertNull(guide.foundDeviceDialog);
        assertEquals(guide.getString(R.string.guide_no_devices_found), prompt.mtvMessage.getText().toString());
        // The left button dismisses the prompt, and the guide then finishes by itself.
        tap(prompt.mtvLeft);
        waitFor(guide::isFinishing);
    }

    /** A scale's guide asks for height and weight first, and goes on once they are given. */
    @Test
    public void aScaleGuideAsksForTheProfileBeforeGoingOn() throws Exception {
        GuideHs2_1 guide = open(GuideHs2_1.class, new Intent());
        // Without a profile, next starts no activity and shows the SetUserIntoDialog instead.
        tap(guide.findViewById(R.id.btn_next));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        SetUserIntoDialog dialog = waitFor(() -> (SetUserIntoDialog) guide.getFragmentManager()
                .findFragmentByTag(SetUserIntoDialog.class.getCanonicalName()));
        assertNotNull(dialog);

        // Confirming the dialog with the fixture's user stands in for the user entering the
        // profile.
        guide.dialogCallback.onRight(user);
        assertEquals("GuideHs2_2", next().getClass().getSimpleName());
    }

    /** A tracker's pairing code typed before the tracker has sent its code counts as wrong. */
    @Test
    public void aPairingCodeTypedBeforeTheTrackersCodeCountsAsWrong() throws Exception {
        Intent intent = new Intent().putExtra("DeviceMac", "8CDE52000031").putExtra("DeviceType", "AM4");
        AMSendRandomActivity pairing = open(AMSendRandomActivity.class, intent);
        ((EditText) pairing.findViewById(R.id.ed_random)).setText("56");
        assertEquals(pairing.getString(R.string.guide_am_incorrect_pin), pairing.tip.getText().toString());
    }

    /** A tracker paired after its pairing screen was turned is kept on the account, and its screen opens. */
    @Test
    public void aTrackerPairedAfterThePairingScreenTurnsIsKept() throws Exception {
        String mac = "8CDE52000032";
        SimulatedComm radio = (SimulatedComm) iHealthDevicesManager.getInstance().bleComm;
        // The simulated radio adds the tracker from a setting string; it is then looked up by MAC
        // to read the code it sends.
        radio.addFromSetting("AM4@" + mac + ":userid=0");
        SimDevice tracker = radio.devices.get(mac);
        user.setHeight(175);
        user.setWeight(70);
        UserRepo.getInstance().insertUser(user);
        // Pairs from the main screen's AM4 cell; the pairing screen is then built from the intent
        // that was started.
        pairThroughGuide(openGuide(open(MainActivity.class, new Intent()), R.id.rl_select_am, "AM4"), mac);
        ActivityController<AMSendRandomActivity> screen = Robolectric.buildActivity(AMSendRandomActivity.class, started()).setup();
        screens.add(screen);
        // The screen is recreated only after the first suffix has arrived, so the code must
        // survive the rotation.
        waitFor(() -> screen.get().randomSuffix);
        screen.recreate();
        AMSendRandomActivity pairing = screen.get();
        // The screen's code is prefix followed by suffix, read as one number. For example, a
        // prefix "12" and suffix "34" give 1234, which must equal the tracker's "random" reading
        // before the suffix is typed.
        String code = waitFor(() -> pairing.randomSuffix != null
                && Integer.parseInt(pairing.randomPrefix + pairing.randomSuffix) == Integer.parseInt(tracker.reading.get("random"))
                ? pairing.randomSuffix : null);
        ((EditText) pairing.findViewById(R.id.ed_random)).setText(code);
        // The short class name can start with a dot and a package path; the greedy regex removes
        // everything up to the last dot.
        assertEquals("AMConnectActivity", started().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The tracker being in DeviceRepo shows that the pairing was kept across the recreation.
        assertNotNull(DeviceRepo.getInstance().getDevice(mac));
    }
}
