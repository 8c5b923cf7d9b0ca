/*
 * Helpers for AM monitor tests. connect() declares one simulated device through the
 * simulated.devices property and initialises the devices manager. It scans for the type, waits
 * until the address is discovered, connects, and waits until the manager lists the address with a
 * DeviceControl. await() polls with the main looper idled and fails the test if the condition
 * never holds.
 */
package com.ellelor.communication.control;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.ellelor.communication.manager.DiscoveryTypeEnum;
import com.ellelor.communication.manager.iHealthDevicesManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** A simulated AM monitor found by the scan and connected through the devices manager. */
public class AmTestSupport {
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds with 10 ms sleeps, about five seconds; the condition is checked once
        // more afterwards, so a timeout fails through assertTrue.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Connects the simulated monitor named by the setting, e.g. "AM4@8CDE52000010:battery=80". */
    public static iHealthDevicesManager connect(String type, String mac, String setting) throws InterruptedException {
        // The property then names only this device, replacing any earlier value.
        System.setProperty("simulated.devices", type + "@" + mac + ":" + setting);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        iHealthDevicesManager manager = iHealthDevicesManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), 2, 2);
        // type must match a DiscoveryTypeEnum constant name, or valueOf throws
        // IllegalArgumentException.
        manager.startDiscovery(DiscoveryTypeEnum.valueOf(type));
        await(() -> manager.discoveryUtil.getDiscoveredDevice(mac) != null);
        manager.connectDevice("", mac, type);
        await(() -> manager.getDevices(type).contains(mac) && manager.getControl(mac, DeviceControl.class) != null);
        return manager;
    }
}
