/*
 * Drives an AM5 band through the app from pairing to cloud: a simulated band is loaded with one
 * day of sport, sleep and heart-rate records, the guide pairs it, the connect screen syncs it, and
 * the day report, the local repository and the loopback cloud are each checked for the same
 * totals. Each step opens the screen the previous step started, through the fixture's open and
 * nextScreen helpers, so the taps must come in this order.
 */
package com.ellelor.business.device.am;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.ellelor.business.common.guide.FoundDeviceAdapter;
import com.ellelor.business.common.guide.GuideBaseBindDeviceActivity;
import com.ellelor.business.common.guide.device.am5.GuideAm5_1;
import com.ellelor.business.device.DeviceScreens;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.AmModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;
import com.vallelia.ble.BandTestSupport;
import com.veryfit.multi.nativeprotocol.SimulatedBand;

import app.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An AM5 band added through its guide, synced from its screen, and its day report. */
@RunWith(RobolectricTestRunner.class)
public class Am5SyncTest extends AmFixture {
    /**
     * Formatted once, in the JVM's default time zone, so the records' dates and the day window in
     * the test name the same day.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** The screens close and the app lets go of the band, as when it closes: the link and the band's scan end with the test. */
    @After
    public void letGoOfTheBand() throws Exception {
        // The device layer here is started by calling init directly, not through simulate, so
        // deviceLayerStarted stays false and the fixture's teardown would not release the band;
        // hence the explicit release below.
        closeScreens();
        DeviceScreens.releaseDevices();
    }

    @Test
    public void anAm5AddedThroughItsGuideSyncsItsStepsCaloriesAndSleepIntoTheDayReport() throws Exception {
        // The sport record sums to 1200 + 800 + 2500 = 4500 steps and 50 + 30 + 110 = 190 calories
        // in three items, the figures asserted below.
        SimulatedBand band = BandTestSupport.startBand();
        band.addRecord("sport", "{\"date\":\"" + TODAY + "\",\"items\":[{\"hour\":8,\"minute\":0,\"steps\":1200,\"calories\":50},"
                + "{\"hour\":9,\"minute\":30,\"steps\":800,\"calories\":30},{\"hour\":18,\"minute\":15,\"steps\":2500,\"calories\":110}]}");
        // 6 h 20 min in bed, of which 15 min falling asleep: 20 min awake, 4 h 30 min light, 1 h 30 min deep sleep
        band.addRecord("sleep", "{\"date\":\"" + TODAY + " 07:00:00\",\"items\":[{\"level\":0,\"minutes\":15},{\"level\":1,\"minutes\":120},"
                + "{\"level\":2,\"minutes\":90},{\"level\":1,\"minutes\":150},{\"level\":0,\"minutes\":5}]}");
        // One heart-rate item, 72 at 08:05, read back from the repository at the end.
        band.addRecord("heart_rate", "{\"date\":\"" + TODAY + "\",\"items\":[{\"hour\":8,\"minute\":5,\"heartRate\":72}]}");
        // Must run before the guide opens, so that the pairing screen can find the band made
        // reachable on the next line.
        iHealthDevicesManager.getInstance().init(RuntimeEnvironment.getApplication(), 2, 2);
        BluetoothDevice device = BandTestSupport.inReach(BandTestSupport.MAC);

        click(open(new Intent(RuntimeEnvironment.getApplication(), GuideAm5_1.class)).findViewById(R.id.btn_next));
        GuideBaseBindDeviceActivity pairing = (GuideBaseBindDeviceActivity) open(nextScreen());
        // Returning null while the found-device dialog is missing or empty keeps waitFor polling
        // until the scan has listed at least one band.
        FoundDeviceAdapter.FoundDevice found = waitFor(() -> pairing.foundDeviceDialog == null
                || pairing.foundDeviceDialog.devices.isEmpty() ? null : pairing.foundDeviceDialog.devices.get(0));
        // Chooses the first found band as a user's tap would, which starts the connection.
        pairing.onDeviceSelected(found.mac, found.name);
        // Waits until the app has opened a GATT client on the shadow device before the band
        // completes the link.
        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BandTestSupport.linkUp(device);

        AMConnectActivity connect = (AMConnectActivity) open(nextScreen());
        click(waitFor(() -> connect.findViewById(R.id.tv_am_sync)));
        AMResultsActivity report = (AMResultsActivity) open(nextScreen());
        // The report fills in after it opens, so this wait guards the plain assertions that
        // follow.
        waitFor(() -> report.sleepMin.getText().toString().equals("20"));
        assertEquals(4500, report.exerciseView.mAmResultStep);
        assertEquals("190", report.activeCalories.getText().toString());
        assertEquals("6", report.sleepNumH.getText().toString());
        long dayStart = TimeUtils.parseTimestamp(TODAY + " 00:00:00");
        // The window spans one day of seconds from local midnight; the three sport items give
        // three detail rows.
        assertEquals(3, AmRepo.getInstance().getAmSportDetailsByTime(account, dayStart, dayStart + 86400).size());
        assertEquals(72, AmRepo.getInstance().getAmHeartRateByTime(account, dayStart, dayStart + 86400).get(0).getHeart());
        String token = UserRepo.getInstance().getCurrentToken();
        // Filtering for a positive step count and falling back to null keeps waitFor polling until
        // the uploaded day report reaches the cloud.
        assertEquals(4500, (int) waitFor(() -> AmModel.amSportDailyDownload(account, token, 50, 0)
                .compose(ResponseTransformer.handleResult()).blockingFirst().getData().stream()
                .filter(r -> r.getSteps() > 0).map(r -> r.getSteps()).findFirst().orElse(null)));
        assertEquals(54, (int) waitFor(() -> AmModel.amSleepPeriodDownload(account, token, 50, 0)
                .compose(ResponseTransformer.handleResult()).blockingFirst().getData().stream()
                .map(r -> r.getSleep()).findFirst().orElse(null)));
    }
}
