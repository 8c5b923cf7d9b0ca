/*
 * Before any test runs, twenty simulated devices are named through a system property; each test
 * then rebuilds the device layer and drives its scan and connect streams. Results are gathered in
 * lists, and await runs the main looper until a list shows the expected result. The property is
 * set once for the class, so it exists before every DeviceManager.init call, and it is cleared
 * after the last test.
 */
package com.ellelor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.device.base.DeviceConnectThrowable;
import com.ellelor.device.base.ScanConnectDevice;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the device layer started as the app starts it, devices are found and connected the way the app's screens ask
 * DeviceManager: every simulated model (vendor BLE with either handshake, classic Bluetooth,
 * standard profiles), and the error a failed connection ends with.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    /**
     * A model's index is also its MAC suffix, so order matters: the HS4 test relies on HS4 being
     * at index 9.
     */
    static final String[] MODELS = {"BP3L", "BP5S", "BP7S", "KN-550BT", "BP5", "BP7", "KD-723", "KD-926", "HS2", "HS4",
            "HS4S", "PO1", "PO3", "PT3SBT", "TS28B", "BG5S", "BG5", "BG1S", "AM3S", "AM4"};

    static String mac(int i) {
        // The index is zero-padded in decimal, e.g. 9 gives "8CDE52010009" and 19 gives
        // "8CDE52010019", so every generated address ends in digits only.
        return String.format("8CDE5201%04d", i);
    }

    @BeforeClass
    public static void nameTheDevices() {
        StringBuilder devices = new StringBuilder();
        for (int i = 0; i < MODELS.length; i++) {
            // Each entry is "MODEL@MAC;", e.g. "BP3L@8CDE52010000;", with a trailing ';' after the
            // last entry too.
            devices.append(MODELS[i]).append('@').append(mac(i)).append(';');
        }
        System.setProperty(iHealthDevicesManager.SETTING_SIMULATED_DEVICES, devices.toString());
    }

    /** As the app's start does, for this test's application (an earlier test's stays in the JVM). */
    @Before
    public void startTheDeviceLayer() {
        // The static instances are cleared so that init builds new ones bound to this test's
        // application, not one left over from an earlier test.
        DeviceManager.sInstance = null;
        iHealthDevicesManager.instance = null;
        iHealthDevicesManager.commFactory = null;
        DeviceManager.init(RuntimeEnvironment.getApplication());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @AfterClass
    public static void forgetTheDevices() {
        System.clearProperty(iHealthDevicesManager.SETTING_SIMULATED_DEVICES);
    }

    /**
     * The deadline is 8 s from the first call. A condition that already holds returns at once
     * without running the looper.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Runs the main-thread tasks that are due, then the 10 ms sleep gives other threads
            // time to post more before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void everySimulatedModelIsFoundAndConnects() throws Exception {
        DeviceManager devices = DeviceManager.getInstance();
        for (int i = 0; i < MODELS.length; i++) {
            String type = MODELS[i];
            String mac = mac(i);
            List<ScanConnectDevice> found = new CopyOnWriteArrayList<>();
            // The empty error handler means a failed scan surfaces as an await timeout rather than
            // an unhandled RxJava error.
            Disposable scan = devices.findDeviceById(type, mac).subscribe(found::add, e -> { });
            await(type + " in the scan", () -> !found.isEmpty());
            scan.dispose();
            // The scan is disposed and discovery stopped before connecting, so each model's
            // connection starts with no scan running.
            devices.stopDiscovery();

            List<Object> outcome = new CopyOnWriteArrayList<>();
            // Items and errors go into the same list, so its first element is either the connected
            // device or the throwable, and the assertion message shows which one arrived.
            Disposable link = devices.connectDevice(mac, type).subscribe(outcome::add, outcome::add);
            await(type + " connecting", () -> !outcome.isEmpty());
            assertTrue(type + ": " + outcome, outcome.get(0) instanceof ScanConnectDevice);
            assertEquals(mac, iHealthDevicesManager.getInstance().getDevices(type).get(0));
            link.dispose();
            devices.disconnectDevice(mac, type);
            // This waits until no device of the type is listed, so the next model starts with
            // nothing connected.
            await(type + " disconnecting", () -> iHealthDevicesManager.getInstance().getDevices(type).isEmpty());
        }
    }

    @Test
    public void aScanForAnHs4FindsOnlyHs4s() throws Exception {
        List<ScanConnectDevice> found = new CopyOnWriteArrayList<>();
        Disposable scan = DeviceManager.getInstance().findDevice("HS4").subscribe(found::add, e -> { });
        // mac(9) is the HS4's address in MODELS.
        await("the HS4", () -> found.stream().anyMatch(d -> d.getMac().equals(mac(9))));
        Thread.sleep(300); // the other devices in reach are reported together with it
        shadowOf(Looper.getMainLooper()).idle();
        scan.dispose();
        DeviceManager.getInstance().stopDiscovery();
        // Any other model that was reported in the same batch must have been filtered out, or this
        // assertion fails.
        for (ScanConnectDevice device : found) {
            assertEquals(device.toString(), "HS4", device.getDeviceType());
        }
    }

    @Test
    public void aDeviceThatCannotConnectEndsTheConnectStreamWithTheReason() throws Exception {
        List<Object> outcome = new CopyOnWriteArrayList<>();
        // mac() only yields decimal digits, so "FFFF" matches no simulated device and the
        // connection is expected to fail.
        DeviceManager.getInstance().connectDevice("8CDE5201FFFF", "PO1").subscribe(outcome::add, outcome::add);
        await("the failure", () -> !outcome.isEmpty());
        // If a device arrived instead of an error, this cast throws ClassCastException and the
        // test fails.
        DeviceConnectThrowable failure = (DeviceConnectThrowable) outcome.get(0);
        assertEquals("connection fail", failure.getMessage());
    }
}
