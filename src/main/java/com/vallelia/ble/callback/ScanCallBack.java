/*
 * Relays scan events (the start, each found BLEDevice and the finish) to every listener returned
 * by CallBackManager.getScanCallBacks(), with one Runnable per event. Each task runs on whatever
 * thread calls run().
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import d.j.a.callback.CallBackManager;

import java.util.Iterator;

/**
 * Listeners for the band scan.
 */
public class ScanCallBack {
    public interface ICallBack {
        void onStart();
    
        void onFindDevice(BLEDevice device);
    
        void onScanFinished();
    }

    public static final class StartTask implements Runnable {
        public void run() {
            // Iterates the returned collection directly, with no copy, so a listener added or
            // removed during onStart meets this same iterator; the find-device and finished tasks
            // work the same way.
            final Iterator<ScanCallBack.ICallBack> iterator = CallBackManager.getInstance().getScanCallBacks().iterator();
            while (iterator.hasNext()) {
                iterator.next().onStart();
            }
        }
    }

    public static final class FindDeviceTask implements Runnable {
        /**
         * Passed as is, with no null check, to every listener's onFindDevice.
         */
        public final BLEDevice device;

        public FindDeviceTask(BLEDevice device) {
            this.device = device;
        }
    
        public void run() {
            final Iterator<ScanCallBack.ICallBack> iterator = CallBackManager.getInstance().getScanCallBacks().iterator();
            while (iterator.hasNext()) {
                iterator.next().onFindDevice(device);
            }
        }
    }

    public static final class ScanFinishedTask implements Runnable {
        public void run() {
            final Iterator<ScanCallBack.ICallBack> iterator = CallBackManager.getInstance().getScanCallBacks().iterator();
            while (iterator.hasNext()) {
                iterator.next().onScanFinished();
            }
        }
    }
}
