/*
 * Prepares Robolectric band tests in steps that must run in order. startBand clears the static
 * instances of the protocol, callback, health-data and preference singletons. It then initialises
 * BLEManager on the test application, saves a BLEDevice with the fixed MAC as the stored device
 * and gives the protocol's simulated band the same MAC. inReach adds a shadow LE scan result for
 * that MAC, and linkUp answers the GATT connection the app has opened by then, offering the band's
 * service and reporting the link as connected. idle runs whatever the main looper has queued.
 */
package com.vallelia.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.veryfit.multi.nativeprotocol.Protocol;
import com.veryfit.multi.nativeprotocol.SimulatedBand;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

import app.ble.profile.BLE;

import app.ble.sdk.device.prefs.ConnectPrefs;
import app.health.store.HealthDataManager;
import app.health.store.PrefsStore;
import d.j.a.callback.CallBackManager;

/** A fresh band SDK on a fresh app, with a simulated band whose link is up. */
public class BandTestSupport {
    public static final String MAC = "AA:BB:CC:DD:EE:01";

    public static SimulatedBand startBand() {
        // The instances are cleared before BLEManager.init, so objects left by an earlier test are
        // no longer held in these fields when this test's setup runs.
        Protocol.instance = null;
        CallBackManager.instance = null;
        HealthDataManager.instance = null;
        PrefsStore.instance = null;
        ConnectPrefs.instance = null;
        BLEManager.init(RuntimeEnvironment.getApplication());
        PrefsStore.getInstance().save(PrefsStore.KEY_DEVICE, new BLEDevice("AM5", MAC, -60));
        // The band gets the same MAC as the saved device above and as the scan result that inReach
        // builds, so all three refer to one band.
        Protocol.getInstance().band.mac = MAC;
        return Protocol.getInstance().band;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The band in reach of the phone's Bluetooth: an LE scan finds it by its name. */
    public static BluetoothDevice inReach(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("AM5 band");
        // parseFromBytes is hidden from the public SDK, so it is called through reflection.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[]{4, 9, 'A', 'M', '5'}));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, record, -50, 0));
        return device;
    }

    /** The band answers the GATT link the app opened to it: it shows its service, and the link is up. */
    public static void linkUp(BluetoothDevice device) {
        BluetoothGattService service = new BluetoothGattService(BLE.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : new UUID[]{BLE.WRITE_NORMAL, BLE.DESCRIPTOR_PUSH_MESSAGES, BLE.DESCRIPTOR_NOTIFY_STATUS}) {
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid, 0x1a, 0x11);
            ch.addDescriptor(new BluetoothGattDescriptor(BLE.CLIENT_CONFIG, 0x11));
            service.addCharacteristic(ch);
        }
        // This is the first GATT the app opened to this device. Call linkUp only after the app has
        // connected: with an empty list, get(0) throws.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
            shadowOf(gatt).allowCharacteristicNotification(ch);
        }
        // The connection change is reported last, so the service and its notifications are already
        // set up on the shadow GATT when the connected state is delivered.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }
}
