/*
 * Runs the manager against simulated devices and checks who hears what and how links end. Scan
 * results reach only the clients filtered for that type, and a handshake under a wrong key leaves
 * nothing connected. BLE, classic serial and USB devices connect, answer and disconnect. Each test
 * starts from a fresh manager built in setUp with the devices named in a system property, and
 * callback events are logged as strings in two lists. await polls those lists while idling the
 * main looper so that posted callbacks are delivered.
 */
package com.ellelor.communication.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Environment;
import android.os.Looper;

import com.ellelor.communication.control.Bp5Control;
import com.ellelor.communication.control.ECG3Control;

import com.ellelor.business.device.DeviceScreens;
import com.ellelor.device.DeviceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import simulated.device.ModelResponder;
import simulated.device.Po1Responder;
import simulated.device.Responders;
import simulated.device.SimDevice;
import simulated.device.SimulatedComm;

/** What the manager reports to whom, and the ways a connection fails or takes another link (classic Bluetooth, USB). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionRulesTest {
    /**
     * PO1, BP3L and BP5 are named in the setting; the other addresses are added to the simulated
     * link by the tests that use them.
     */
    static final String PO1 = "8CDE52000001";
    static final String BP3L = "8CDE52000002";
    static final String BP5 = "8CDE52000003";
    static final String FORGED = "8CDE52000004";
    static final String ECG3 = "8CDE52000005";
    /** The address under which the app's discovery reports the device on the USB port. */
    static final String USB = "000000000000";

    /**
     * Callbacks append to these lists while the test thread reads them, so they are copy-on-write.
     */
    final List<String> all = new CopyOnWriteArrayList<>();
    final List<String> bp3lOnly = new CopyOnWriteArrayList<>();
    iHealthDevicesManager manager;

    @Before
    public void setUp() {
        // BP5's offline=1 is what the classic-link test expects back as enable_offline true.
        System.setProperty(iHealthDevicesManager.SETTING_SIMULATED_DEVICES,
                "PO1@" + PO1 + ";BP3L@" + BP3L + ";BP5@" + BP5 + ":offline=1");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A new device layer; the app's DeviceManager is made anew with it at the next app start.
        iHealthDevicesManager.instance = null;
        DeviceManager.sInstance = null;
        // With the factory cleared, the new manager's bleComm is the simulated link that later
        // tests cast to SimulatedComm.
        iHealthDevicesManager.commFactory = null;
        manager = iHealthDevicesManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), 2, 2);
        manager.registerClientCallback(new Recorder(all));
        // registerClientCallback returns the id the filter needs, and this second client hears
        // only BP3L devices.
        manager.addCallbackFilterForDeviceType(manager.registerClientCallback(new Recorder(bp3lOnly)), "BP3L");
    }

    @After
    public void tearDown() throws Exception {
        DeviceScreens.releaseDevices();
        // Responders.register is global, so the stock PO1 responder is put back after the
        // handshake test replaces it.
        Responders.register("PO1", new Po1Responder());
        System.clearProperty(iHealthDevicesManager.SETTING_SIMULATED_DEVICES);
    }

    /**
     * Turns callbacks into "scan mac", "state mac status errorID" and "action message", which the
     * tests match exactly.
     */
    static class Recorder extends iHealthDevicesCallback {
        final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onScanDevice(String mac, String type, int rssi, Map<String, Object> data) {
            events.add("scan " + mac);
        }

        @Override
        public void onDeviceConnectionStateChange(String mac, String type, int status, int errorID, Map data) {
            events.add("state " + mac + " " + status + " " + errorID);
        }

        @Override
        public void onDeviceNotify(String mac, String type, String action, String message) {
            events.add(action + " " + message);
        }
    }

    /**
     * Polls every 10 ms for up to 8 s and idles the main looper each round so that callbacks
     * posted there run. On timeout it fails and shows every event so far.
     */
    void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what + "; events: " + all, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aScanReportsOnlyTheKindAskedForAndOnlyToClientsThatWantIt() throws Exception {
        manager.startDiscovery(DiscoveryTypeEnum.PO1);
        await("scan", () -> all.contains("scan " + PO1));
        // The extra 300 ms and idle give a wrongly reported BP3L scan time to arrive before its
        // absence is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(all.contains("scan " + BP3L));
        assertTrue(bp3lOnly.isEmpty());

        manager.stopDiscovery();
        manager.startDiscovery(DiscoveryTypeEnum.BP3L);
        // The filtered client now hears BP3L but still not PO1.
        await("BP3L scan", () -> bp3lOnly.contains("scan " + BP3L));
        assertFalse(bp3lOnly.contains("scan " + PO1));
    }

    @Test
    public void aDeviceThatFailsTheHandshakeIsNotConnected() throws Exception {
        Po1Responder po1 = new Po1Responder();
        // This responder behaves like the stock PO1 except for its handshake key, which has a 1 in
        // the first byte, like the second key in the cipher test.
        Responders.register("PO1", new ModelResponder() {
            public String name() { return po1.name(); }
            public String serviceUuid() { return po1.serviceUuid(); }
            public byte header() { return po1.header(); }
            public byte[] handshakeKey() { byte[] key = new byte[16]; key[0] = 1; return key; }
            public void onCommand(SimDevice device, int command, byte[] args) { po1.onCommand(device, command, args); }
        });
        ((SimulatedComm) manager.bleComm).add("PO1", FORGED, new HashMap<>());
        manager.startDiscovery(DiscoveryTypeEnum.PO1);
        await("scan", () -> all.contains("scan " + FORGED));
        manager.stopDiscovery();

        manager.connectDevice("", FORGED, "PO1");
        // Status 3 marks the failed connection, whatever its error id.
        await("failure", () -> all.stream().anyMatch(e -> e.startsWith("state " + FORGED + " 3")));
        // No connected event (status 1, error 0) may come, and no device or control may remain.
        assertFalse(all.contains("state " + FORGED + " 1 0"));
        assertTrue(manager.getDevices("PO1").isEmpty());
        assertTrue(manager.controls.isEmpty());
    }

    @Test
    public void aClassicDeviceLinksOverItsSerialPortAndAnswersThere() throws Exception {
        manager.startDiscovery(DiscoveryTypeEnum.BP5);
        await("scan", () -> all.contains("scan " + BP5));
        manager.stopDiscovery();

        manager.connectDevice("", BP5, "BP5");
        await("handshake", () -> all.contains("state " + BP5 + " 1 0"));
        Bp5Control control = manager.getBp5Control(BP5);
        // The answer arrives as an action_set_mode notification carrying the offline=1 setting as
        // enable_offline true.
        control.isEnableOffline();
        await("answer", () -> all.contains("action_set_mode {\"enable_offline\":true}"));

        manager.disconnectDevice(BP5, "BP5");
        await("disconnect", () -> all.contains("state " + BP5 + " 2 0"));
        // Disconnecting removes the BP5 control.
        assertNull(manager.getBp5Control(BP5));
    }

    @Test
    public void anEcg3ConnectsAndTakesThePhonesTime() throws Exception {
        // ECG3 is not in the setting; add returns the simulated device so that its stored time can
        // be read back.
        SimDevice ecg = ((SimulatedComm) manager.bleComm).add("ECG3", ECG3, new HashMap<>());
        manager.startDiscovery(DiscoveryTypeEnum.ECG3);
        await("scan", () -> all.contains("scan " + ECG3));
        manager.stopDiscovery();

        manager.connectDevice("", ECG3, "ECG3");
        await("handshake", () -> all.contains("state " + ECG3 + " 1 0"));
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Times in this fixed-width pattern sort as strings in time order, so the set time must
        // fall between the two clock readings. Seconds are truncated, so equality at either end
        // still passes.
        String before = LocalDateTime.now().format(clock);
        manager.getControl(ECG3, ECG3Control.class).setTime();
        await("time set", () -> all.contains("action_set_time {}"));
        String set = ecg.reading.get("time");
        assertTrue(set + " is not now", before.compareTo(set) <= 0 && set.compareTo(LocalDateTime.now().format(clock)) <= 0);

        manager.disconnectDevice(ECG3, "ECG3");
        await("disconnect", () -> all.contains("state " + ECG3 + " 2 0"));
    }

    @Test
    public void anEcgRecorderOnUsbHandsItsRecordingToTheAnalysis() throws Exception {
        // The phone has 4 MB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // Builds 2500 samples cycling 2048, 2051 … 2795 every 250 steps. They go into the device's
        // space-separated text and, as two bytes each with the high byte first, into the bytes the
        // analysis file must hold; for example, 2051 is written as 0x08 0x03.
        StringBuilder samples = new StringBuilder();
        ByteArrayOutputStream recorded = new ByteArrayOutputStream();
        for (int i = 0; i < 2500; i++) {
            int sample = 2048 + (i % 250) * 3;
            samples.append(' ').append(sample);
            recorded.write(sample >> 8);
            recorded.write(sample);
        }
        ((SimulatedComm) manager.bleComm).add("ECGUSB", USB,
                Collections.singletonMap("records", "2024-05-01 07:30:00/" + samples.toString().trim()));
        // The records setting holds the start time, a slash, then the samples.
        manager.startDiscovery(DiscoveryTypeEnum.ECG3USB);
        await("scan", () -> all.contains("scan " + USB));
        manager.stopDiscovery();

        manager.connectDevice("", USB, "ECGUSB");
        await("handshake", () -> all.contains("state " + USB + " 1 0"));
        manager.getECG3USBControl(USB).syncData();
        String done = "action_sync_offline_data ";
        // The wait lasts until the notification flagged offline_data_sync_finish arrives, since
        // that one holds the recording list.
        await("sync", () -> all.stream().anyMatch(e -> e.startsWith(done) && e.contains("\"offline_data_sync_finish\":true")));
        String finish = all.stream().filter(e -> e.startsWith(done) && e.contains("\"offline_data_sync_finish\":true")).findFirst().get();
        JSONObject recording = new JSONObject(finish.substring(done.length())).getJSONArray("offline_datas").getJSONObject(0);
        // The file name is the start time in compact form, and the expected end for the 2500
        // samples is ten seconds after the start.
        assertEquals("ECGSDK_20240501073000", recording.getString("FileName"));
        assertEquals("20240501073010", recording.getString("EndTime"));
        // The analysed file sits in the reported folder and is named after the recording.
        File analysed = new File(recording.getString("FilePath"), "ECGAnalyseResult_ECGSDK_20240501073000.dat");
        assertArrayEquals(recorded.toByteArray(), Files.readAllBytes(analysed.toPath()));

        manager.disconnectDevice(USB, "ECGUSB");
        await("disconnect", () -> all.contains("state " + USB + " 2 0"));
    }
}
