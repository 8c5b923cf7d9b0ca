/*
 * Runs a PO1 through the manager as the app's screens would: scan, connect, read the IDPS info,
 * send two commands and disconnect. It then checks that connecting is refused once the install
 * time stored in preferences is eleven days old. setUp builds a fresh manager on a simulated PO1
 * whose battery=80 setting becomes the battery reply. It registers one client, filtered to PO1,
 * that logs events as strings for await to poll.
 */
package com.ellelor.communication.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.command.cache.CommandCacheControl;

import com.ellelor.communication.control.Po1Control;

import com.ellelor.business.device.DeviceScreens;
import com.ellelor.device.DeviceManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Scan, connect and command a simulated PO1 through the manager, the way DeviceManager and the
 * model facades do; and the licence check that guards connecting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceConnectTest {
    static final String MAC = "8CDE52000001";

    /**
     * Callbacks append to this list while the test thread reads it, hence copy-on-write.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    iHealthDevicesManager manager;

    @Before
    public void setUp() {
        System.setProperty(iHealthDevicesManager.SETTING_SIMULATED_DEVICES, "PO1@" + MAC + ":battery=80");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A new device layer; the app's DeviceManager is made anew with it at the next app start.
        iHealthDevicesManager.instance = null;
        DeviceManager.sInstance = null;
        iHealthDevicesManager.commFactory = null;
        manager = iHealthDevicesManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), 2, 2);
        int id = manager.registerClientCallback(new iHealthDevicesCallback() {
            @Override
            public void onScanDevice(String mac, String type, int rssi, Map<String, Object> data) {
                events.add("scan " + mac + " " + type);
            }

            @Override
            public void onDeviceConnectionStateChange(String mac, String type, int status, int errorID, Map data) {
                events.add("state " + mac + " " + type + " " + status + " " + errorID);
            }

            @Override
            public void onDeviceNotify(String mac, String type, String action, String message) {
                events.add(action + " " + message);
            }
        });
        // The filter takes the id that registerClientCallback returned.
        manager.addCallbackFilterForDeviceType(id, "PO1");
    }

    @After
    public void tearDown() throws Exception {
        DeviceScreens.releaseDevices();
        System.clearProperty(iHealthDevicesManager.SETTING_SIMULATED_DEVICES);
    }

    /**
     * Polls every 10 ms for up to 4 s and idles the main looper so that posted callbacks run.
     */
    void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 4000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what + "; events: " + events, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void scanConnectAndCommandASimulatedDevice() throws Exception {
        manager.startDiscovery(DiscoveryTypeEnum.PO1);
        await("scan", () -> events.contains("scan " + MAC + " PO1"));
        manager.stopDiscovery();

        manager.connectDevice("", MAC, "PO1");
        await("handshake", () -> events.contains("state " + MAC + " PO1 1 0"));
        // Once connected, the device is the only PO1 listed, and its IDPS JSON names model PO1.
        assertEquals("[" + MAC + "]", manager.getDevices("PO1").toString());
        assertTrue(manager.getDevicesIDPS(MAC).contains("\"modenumber\":\"PO1\""));

        long start = System.currentTimeMillis();
        Po1Control control = manager.getPo1Device(MAC);
        control.getBattery();
        // Both commands are sent without waiting, and the device's command queue puts them in
        // order.
        control.openBuzzer(true);
        await("battery", () -> events.contains("action_get_battery {\"battery\":80}"));
        await("buzzer", () -> events.contains("action_set_buzzer {\"status\":\"success\"}"));
        // The manager keeps one command queue per address; once it is empty, both commands have
        // finished.
        CommandCacheControl cache = manager.commandCacheControlMap.get(MAC);
        await("queue empty", () -> cache.commandQueue.isEmpty());
        assertTrue("commands finish on their replies, not their timeouts",
                System.currentTimeMillis() - start < 4500);

        manager.disconnectDevice(MAC, "PO1");
        await("disconnect", () -> events.contains("state " + MAC + " PO1 2 0"));
        assertTrue(manager.getDevices("PO1").isEmpty());
    }

    @Test
    public void afterTheTrialPeriodWithoutLicenceConnectingIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // installTS is kept in seconds, so this is now minus 950400 s, which is eleven days.
        long elevenDaysAgo = System.currentTimeMillis() / 1000 - 11 * 86400L;
        // commit writes synchronously, so the old install time is in place before the connect.
        context.getSharedPreferences("authenticationWithLicense", Context.MODE_PRIVATE)
                .edit().putLong("installTS", elevenDaysAgo).commit();
        // Scanning still works; only the connect is refused.
        manager.startDiscovery(DiscoveryTypeEnum.PO1);
        await("scan", () -> events.contains("scan " + MAC + " PO1"));

        manager.connectDevice("", MAC, "PO1");
        // The refusal comes as a failed-connection event (status 3) carrying ERROR_NOT_AUTHORIZED,
        // and no control is created.
        await("refusal", () -> events.contains("state " + MAC + " PO1 3 " + iHealthDevicesManager.ERROR_NOT_AUTHORIZED));
        assertTrue(manager.controls.isEmpty());
    }
}
