package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;

import d.j.a.callback.CallBackManager;

import java.util.Iterator;

public final class ScanCallBack$2 implements Runnable {
    /**
     * The device found by the scan; the same instance is passed to every listener.
     */
    public final BLEDevice val$device;

    public ScanCallBack$2(BLEDevice device) {
        val$device = device;
    }
    
    public void run() {
        final Iterator<ScanCallBack.ICallBack> iterator = CallBackManager.getInstance().getScanCallBacks().iterator();
        while (iterator.hasNext()) {
            iterator.next().onFindDevice(val$device);
        }
    }
}
