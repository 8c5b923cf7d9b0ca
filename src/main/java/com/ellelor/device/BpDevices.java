/*
 * Holds one lazily created process-wide BpDevices, which carries an iHealthDevicesCallback whose
 * connection-state and notify handlers have empty bodies.
 */
package com.ellelor.device;

import com.ellelor.communication.manager.iHealthDevicesCallback;

import java.util.Map;

public class BpDevices {
    public static BpDevices sInstance;
    public iHealthDevicesCallback miHealthDevicesCallback = new iHealthDevicesCallback() {
        @Override
        public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID,
                                                  Map manufactorData) {
        }

        @Override
        public void onDeviceNotify(String mac, String deviceType, String action, String message) {
        }
    };

    /**
     * The first call creates the instance, and the second null check under the class lock keeps
     * two racing first callers from each building one.
     */
    public static BpDevices getInstance() {
        if (sInstance == null) {
            synchronized (BpDevices.class) {
                if (sInstance == null)
                    sInstance = new BpDevices();
            }
        }
        return sInstance;
    }
}
