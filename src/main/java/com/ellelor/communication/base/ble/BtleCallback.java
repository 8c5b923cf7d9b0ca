package com.ellelor.communication.base.ble;

import android.bluetooth.BluetoothDevice;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Told of BLE scan results and of each step of a connection: link state, services found, the
 * device's services set up (notifications on, device information read), values read and
 * notified.
 */
public interface BtleCallback {

    void onScanResult(BluetoothDevice device, int rssi, String serviceUuid, Map<String, Object> scanRecord);

    void onScanError(String message, long errorCode);

    /**
     * Comes after getService has set up the device's services.
     */
    void onServicesObtain();

    void onServicesDiscovered(BluetoothDevice device, List<UUID> uuids, int rssi);

    void onConnectionStateChange(BluetoothDevice device, int state, int newState);

    /**
     * A value that the device notified on an enabled characteristic.
     */
    void onCharacteristicChanged(BluetoothDevice device, byte[] value);

    void onCharacteristicRead(byte[] buf, UUID uuid, int state);
}
