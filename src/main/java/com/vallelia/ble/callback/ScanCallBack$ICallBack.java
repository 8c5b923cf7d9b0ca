package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * Listeners get onStart, then onFindDevice once for each device found, then onScanFinished.
 */
public interface ScanCallBack$ICallBack {
    void onStart();
    
    void onFindDevice(BLEDevice device);
    
    void onScanFinished();
}
