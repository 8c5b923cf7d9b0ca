/*
 * Robolectric tests of the AM5 band support. Both tests drive the main looper by hand. The first
 * test goes through `iHealthDevicesManager` with a band simulated by `BandTestSupport`: it scans,
 * connects, syncs a sleep record into the health store, and then sends an incoming-call notice.
 * The second test restarts a scan with Bluetooth off and checks that the scan still stops once
 * `SCAN_PERIOD` has passed on the looper clock.
 */
package com.ellelor.communication.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.vallelia.ble.BandTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.health.store.HealthDataManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AM5ManagerTest {
    /**
     * Callbacks and the manager refer to this band by the same MAC with its colons removed.
     */
    static final String MAC = "AA:BB:CC:DD:EE:05";

    /**
     * Idles the main looper and sleeps 10 ms per round, for at most 300 rounds (about 3 s), then
     * asserts the condition.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aBandFoundByTheScanConnectsAndSyncsItsSleepIntoTheStore() throws Exception {
        // The sleep record has three items, the count checked in the store after the sync.
        BandTestSupport.startBand().addRecord("sleep", "{\"date\":\"2024-05-02\",\"items\":[{},{},{}]}");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A band scan an earlier test began never ended: its stop task went with that test's main looper.
        AM5Manager.instance = null;
        iHealthDevicesManager manager = iHealthDevicesManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), 2, 2);
        final List<String> found = new ArrayList<>();
        final List<String> actions = new ArrayList<>();
        int id = manager.registerClientCallback(new iHealthDevicesCallback() {
            @Override
            public void onScanDevice(String mac, String type, int rssi, Map<String, Object> data) {
                found.add(mac);
            }

            @Override
            public void onDeviceConnectionStateChange(String mac, String type, int status, int errorID, Map data) {
                actions.add("status " + status);
            }

            @Override
            public void onDeviceNotify(String mac, String type, String action, String message) {
                actions.add(action);
            }
        });
        manager.addCallbackFilterForDeviceType(id, "AM5");

        BluetoothDevice device = BandTestSupport.inReach(MAC);
        manager.startDiscovery(DiscoveryTypeEnum.AM5);
        await(() -> found.contains("AABBCCDDEE05"));

        manager.connectDevice("", "AABBCCDDEE05", "AM5");
        // Runs the connect work posted to the main looper before the simulated band reports the
        // link.
        shadowOf(Looper.getMainLooper()).idle();
        BandTestSupport.linkUp(device);
        await(() -> manager.getAm5Control("AABBCCDDEE05") != null);

        manager.getAm5Control("AABBCCDDEE05").syncHealthData();
        await(() -> actions.contains("action_sync_health_data_sleep"));
        assertEquals(3, HealthDataManager.getInstance().loadSleepItemsOnDate(2024, 5, 2).size());

        // a call on the phone: the band's answer ends that command, and is not taken for another reply
        int before = actions.size();
        manager.getAm5Control("AABBCCDDEE05").setIncomingCallInfo("5550100", "Ann");
        await(() -> actions.contains("action_notice_comming_call"));
        // Only actions that arrived after the call notice are checked, so the call's reply must
        // not appear as a function-support answer.
        assertFalse(actions.subList(before, actions.size()).contains("action_function_support"));
    }

    @Test
    public void aScanStartedAgainWithBluetoothOffStillStopsAtTheEndOfItsPeriod() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        AM5Manager band = new AM5Manager();
        // The first scan starts with the adapter on; the adapter is then turned off before the
        // scan is started again.
        band.startScanDevice();
        shadowOf(adapter).setBleScanAlwaysAvailable(false);
        shadowOf(adapter).setEnabled(false);
        band.startScanDevice();

        // Advances the main looper clock by one scan period, which must be enough to stop the
        // scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AM5Manager.SCAN_PERIOD));
        assertFalse(band.scanning);
    }
}
