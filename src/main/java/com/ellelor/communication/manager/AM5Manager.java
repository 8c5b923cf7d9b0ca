package com.ellelor.communication.manager;

import android.bluetooth.BluetoothDevice;

import com.ellelor.communication.base.ble.Ble;
import com.ellelor.communication.base.ble.BtleCallback;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Finds AM5 bands: a BLE scan whose results named as AM5 go to the manager's band reporter.
 */
public class AM5Manager {
    public static AM5Manager instance;

    public static synchronized AM5Manager getInstance() {
        if (instance == null) {
            instance = new AM5Manager();
        }
        return instance;
    }

    public final BtleCallback scanCallback = new BtleCallback() {
        @Override
        public void onScanResult(BluetoothDevice device, int rssi, String serviceUuid, Map<String, Object> scanRecord) {
            if (device.getName() != null && device.getName().contains("AM5")) {
                iHealthDevicesManager.getInstance().am5Scan.onScanDevice(Ble.plain(device.getAddress()), rssi);
            }
        }

        @Override
        public void onScanError(String message, long errorCode) {
        }

        @Override
        public void onServicesObtain() {
        }

        @Override
        public void onServicesDiscovered(BluetoothDevice device, List<UUID> uuids, int rssi) {
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int state, int newState) {
        }

        @Override
        public void onCharacteristicChanged(BluetoothDevice device, byte[] value) {
        }

        @Override
        public void onCharacteristicRead(byte[] buf, UUID uuid, int state) {
        }
    };

    public void startScanDevice() {
        iHealthDevicesManager manager = iHealthDevicesManager.getInstance();
        manager.X0.addCallback(scanCallback);
        manager.X0.startScan();
    }
}
