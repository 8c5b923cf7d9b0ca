package com.ellelor.communication.manager;

import java.util.Map;

/**
 * A client of the device manager: told of scanned devices, connection changes (status 1
 * connected, 2 disconnected, 3 failed) and each device's actions with their JSON.
 */
public abstract class iHealthDevicesCallback {

    public void onScanDevice(String mac, String deviceType, int rssi, Map<String, Object> manufactorData) {
    }

    public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manufactorData) {
    }

    public void onDeviceNotify(String mac, String deviceType, String action, String message) {
    }

    public void onScanError(String reason, long latency) {
    }

    public void onScanFinish() {
    }
}
