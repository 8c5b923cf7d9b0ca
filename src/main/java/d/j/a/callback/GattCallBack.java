/*
 * Listener for raw GATT traffic: characteristic change notifications and characteristic write
 * results with their status code.
 */
package d.j.a.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface GattCallBack {
    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic charac);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
}
