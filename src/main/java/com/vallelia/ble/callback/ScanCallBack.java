package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * Listeners for the band scan.
 */
public class ScanCallBack {
    /**
     * Listeners get onStart, then onFindDevice once for each device found, then onScanFinished.
     */
    public interface ICallBack {
        void onStart();
    
        void onFindDevice(BLEDevice device);
    
        void onScanFinished();
    }
}
