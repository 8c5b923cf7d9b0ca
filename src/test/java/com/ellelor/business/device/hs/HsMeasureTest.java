/*
 * Robolectric tests that weigh on simulated HS4 and HS2S scales from the devices tab through to
 * the result screen and the stored row. Each test logs in with its own device type and reading,
 * while the cloud starts once per class and screens are closed after each test. The simulated BLE
 * transport is reached through `iHealthDevicesManager`, both to take a scale out of reach and to
 * read what the app wrote to the scale. HS2S tests also check the user record sent to the scale,
 * the upload to the cloud, a hardware version with a leading letter, and the body-fat preference.
 */
package com.ellelor.business.device.hs;

import static com.ellelor.business.device.DeviceScreens.logInWithDevice;
import static com.ellelor.business.device.DeviceScreens.nextScreen;
import static com.ellelor.business.device.DeviceScreens.openFromDevicesTab;
import static com.ellelor.business.device.DeviceScreens.shows;
import static com.ellelor.business.device.DeviceScreens.startCloud;
import static com.ellelor.business.device.DeviceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellelor.business.device.DeviceScreens;
import com.ellelor.business.device.hs.viewmodel.Hs2sMeasureViewModel;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.HsModel;

import java.util.List;

import app.util.MealTimeUtils;

import simulated.device.SimDevice;
import simulated.device.SimulatedComm;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scales: weighing on an HS4 and on an HS2S from the devices tab to the result. */
@RunWith(RobolectricTestRunner.class)
public class HsMeasureTest {
    @BeforeClass
    public static void start() throws Exception {
        startCloud();
    }

    @After
    public void closeScreens() throws Exception {
        DeviceScreens.closeScreens();
    }

    @Test
    public void aWeighingOnTheHs4ShowsItsResultAndIsKept() throws Exception {
        // The reading string sets the weight that the screen and the stored row must show as 72.5.
        String mac = logInWithDevice("HS4", "weight=72.5");
        String account = UserRepo.getInstance().getCurrentAccount();
        HsMeasureActivity measure = (HsMeasureActivity) openFromDevicesTab();
        waitFor(() -> measure.connected);
        HSResultActivity result = nextScreen(HSResultActivity.class);
        waitFor(() -> result.viewModel.currentEntity != null);
        assertTrue(shows(result, "72.5"));

        // Returning null while the list is empty keeps `waitFor` polling; the list is read again
        // once it has rows.
        List<HSOnlineEntity> kept = waitFor(() -> HsRepo.getInstance().getHsResults(account).isEmpty() ? null : HsRepo.getInstance().getHsResults(account));
        assertEquals(1, kept.size());
        assertEquals(72.5, kept.get(0).getWeight(), 0.01);
        assertEquals(mac, kept.get(0).getDeviceMac());
    }

    @Test
    public void anHs4OutOfReachAtFirstConnectsWhenTheScreenComesBack() throws Exception {
        String mac = logInWithDevice("HS4", "weight=72.5");
        // The transport is the simulated one here, and its device map decides which scales are in
        // reach.
        SimulatedComm radio = (SimulatedComm) iHealthDevicesManager.getInstance().bleComm;
        // Taking the scale out of the map makes the first scan end without finding it.
        SimDevice scale = radio.devices.remove(mac);
        HsMeasureActivity measure = (HsMeasureActivity) openFromDevicesTab();
        waitFor(() -> measure.connectDisposable.isDisposed()); // the scan ended without it
        radio.devices.put(mac, scale);
        // Cycling the last opened screen through pause, stop, start and resume stands in for the
        // user leaving and returning, and that return must reconnect.
        DeviceScreens.opened.get(DeviceScreens.opened.size() - 1).pause().stop().start().resume();
        waitFor(() -> measure.connected);
    }

    @Test
    public void anHs2sMakesTheUserOnTheScaleAndWeighsThem() throws Exception {
        String mac = logInWithDevice("HS2S", "weight=68.4");
        String account = UserRepo.getInstance().getCurrentAccount();
        int userId = UserRepo.getInstance().getCurrentUserInfo().getUserID();
        HsMeasureActivity measure = (HsMeasureActivity) openFromDevicesTab();
        waitFor(() -> measure.connected);
        HSResultActivity result = nextScreen(HSResultActivity.class);
        waitFor(() -> result.viewModel.currentEntity != null);
        assertTrue(shows(result, "68.4"));

        // the scale holds the user under the 16-character id it takes, with the profile's weight
        String users = ((SimulatedComm) iHealthDevicesManager.getInstance().bleComm).devices.get(mac).reading.get("users");
        // The user id is zero-padded to 16 digits and followed by the profile weight, so user id
        // 42 would give `0000000000000042/70.0`.
        assertEquals(String.format("%016d", userId) + "/70.0", users);
        // Waits until there is exactly one row and it is marked uploaded, so the cloud query below
        // can find it.
        HSOnlineEntity kept = waitFor(() -> {
            List<HSOnlineEntity> rows = HsRepo.getInstance().getHsResults(account);
            return rows.size() == 1 && rows.get(0).isUpload() ? rows.get(0) : null;
        });
        assertEquals(68.4, kept.getWeight(), 0.01);
        List<HSOnlineEntity> inCloud = HsModel.hsDownload(account, UserRepo.getInstance().getCurrentToken(), 50, 0)
                .blockingFirst().ReturnValue.Data;
        assertEquals(1, inCloud.size());
        assertEquals(68.4, inCloud.get(0).getWeight(), 0.01);
        // A matching data id shows that the cloud row is the same record as the local one, not a
        // second copy.
        assertEquals(kept.getDataID(), inCloud.get(0).getDataID());
    }

    @Test
    public void anHs2sWithALetterBeforeItsHardwareVersionWeighs() throws Exception {
        // The simulated scale reports `V6.0.0`, and the stored device entity is given the same
        // version before the screen opens.
        String mac = logInWithDevice("HS2S", "weight=68.4,hardware=V6.0.0");
        DeviceEntity device = DeviceRepo.getInstance().getDevice(mac, UserRepo.getInstance().getCurrentAccount());
        device.setHardwareVersion("V6.0.0");
        DeviceRepo.getInstance().updateDevices(device);
        HsMeasureActivity measure = (HsMeasureActivity) openFromDevicesTab();
        waitFor(() -> measure.connected);
        HSResultActivity result = nextScreen(HSResultActivity.class);
        waitFor(() -> result.viewModel.currentEntity != null);
        assertTrue(shows(result, "68.4"));
    }

    @Test
    public void anHs2sWithBodyFatTurnedOffIsAskedForTheWeightOnly() throws Exception {
        String mac = logInWithDevice("HS2S", "weight=68.4");
        // The preference key is the account, then the MAC, then `_impedance`; setting it true is
        // expected to lead to an impedance flag of 0.
        MealTimeUtils.saveBooleanPref(UserRepo.getInstance().getCurrentAccount() + mac + "_impedance", true);
        HsMeasureActivity measure = (HsMeasureActivity) openFromDevicesTab();
        waitFor(() -> measure.connected);
        HSResultActivity result = nextScreen(HSResultActivity.class);
        waitFor(() -> result.viewModel.currentEntity != null);
        assertEquals(68.4, result.viewModel.currentEntity.getWeight(), 0.01);
        // The weight is still stored even though only the weight was requested.
        assertEquals(0, ((Hs2sMeasureViewModel) measure.viewModel).impedanceFlag); // as sent to the scale
    }
}
