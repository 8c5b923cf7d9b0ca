package common.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import app.ble.profile.BLE;

import java.util.UUID;

/**
 * GATT helpers for the band's service.
 */
public class BLEUtil {
    /**
     * Null when gatt is null, the band's service is absent, or the service lacks the
     * characteristic.
     */
    public static BluetoothGattCharacteristic find(BluetoothGatt gatt, UUID characteristic) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(BLE.SERVICE);
        return service == null ? null : service.getCharacteristic(characteristic);
    }

    /**
     * Turns notification of a characteristic on or off, locally and in its configuration
     * descriptor. False when the characteristic is missing or a step was not started.
     */
    public static boolean enableNotify(BluetoothGatt gatt, UUID characteristic, boolean enable) {
        BluetoothGattCharacteristic ch = find(gatt, characteristic);
        // A null gatt also ends here, because find returns null before gatt is used.
        if (ch == null || !gatt.setCharacteristicNotification(ch, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = ch.getDescriptor(BLE.CLIENT_CONFIG);
        if (descriptor == null) {
            // Without the descriptor only the local setting changes, and it still counts as
            // success.
            return true;
        }
        // The value must be set on the descriptor before writeDescriptor, which sends the stored
        // value.
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // True only means the write was started, and its result arrives later through the GATT
        // callback.
        return gatt.writeDescriptor(descriptor);
    }

    public static boolean write(BluetoothGatt gatt, UUID characteristic, byte[] data) {
        BluetoothGattCharacteristic ch = find(gatt, characteristic);
        if (ch == null) {
            return false;
        }
        // setValue must come first, because writeCharacteristic sends the value stored on the
        // characteristic.
        ch.setValue(data);
        return gatt.writeCharacteristic(ch);
    }
}
