/*
 * Exercises AndroidBle directly against Robolectric's Bluetooth shadows. Each test enables the
 * default adapter and connects using an address without colons. It then drives the shadow device's
 * GATT state and inspects the transport's device map, which is keyed by that colon-free address.
 * Both tests cancel the transport's timer in a finally block.
 */
package com.ellelor.communication.base.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The phone's own BLE transport: what a device's GATT link reports reaches the app under the device's address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidBleTest {

    @Test
    public void aLinkThatComesUpMarksItsDeviceConnected() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AndroidBle transport = new AndroidBle(RuntimeEnvironment.getApplication(), null);
        List<String> states = new ArrayList<>();
        // Only connection changes are recorded, each as the device address followed by the new
        // state.
        transport.addCallback(new BtleCallback() {
            public void onScanResult(BluetoothDevice device, int rssi, String serviceUuid, Map<String, Object> scanRecord) { }
            public void onScanError(String message, long errorCode) { }
            public void onServicesObtain() { }
            public void onServicesDiscovered(BluetoothDevice device, List<UUID> uuids, int rssi) { }
            public void onConnectionStateChange(BluetoothDevice device, int state, int newState) {
                states.add(device.getAddress() + " " + newState);
            }
            public void onCharacteristicChanged(BluetoothDevice device, byte[] value) { }
            public void onCharacteristicRead(byte[] buf, UUID uuid, int state) { }
        });
        try {
            // connectDevice accepts the colon-free form, while the adapter's remote device is
            // fetched in the colon form.
            assertTrue(transport.connectDevice("8CDE52000061"));
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("8C:DE:52:00:00:61");
            // Simulates the GATT link coming up; the 2 recorded below is
            // BluetoothProfile.STATE_CONNECTED.
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

            assertEquals(BleDevice.Status.Connected, transport.ble.devices.get("8CDE52000061").status);
            // The callback receives the colon form of the address, while the map key has no
            // colons.
            assertEquals("[8C:DE:52:00:00:61 2]", states.toString());
        } finally {
            // Cancelled even when an assertion fails, so no scheduled task runs after the test.
            transport.ble.timer.cancel();
        }
    }

    @Test
    public void aDeviceReconnectedBeforeItsOldLinkClosesKeepsItsNewLink() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AndroidBle transport = new AndroidBle(RuntimeEnvironment.getApplication(), null);
        try {
            assertTrue(transport.connectDevice("8CDE52000062"));
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("8C:DE:52:00:00:62");
            // The first link reports a disconnect, which schedules that link's close on the
            // transport's timer.
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            // Reconnecting before that close runs puts a new link under the same key.
            assertTrue(transport.connectDevice("8CDE52000062"));
            BleDevice link = transport.ble.devices.get("8CDE52000062");

            Thread.sleep(500); // the old link's close task runs 200 ms after its disconnect
            // The old link's delayed close has run by now, yet the map still holds the new link.
            assertEquals(link, transport.ble.devices.get("8CDE52000062"));
        } finally {
            transport.ble.timer.cancel();
        }
    }
}
