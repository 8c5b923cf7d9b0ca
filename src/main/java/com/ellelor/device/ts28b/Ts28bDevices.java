/*
 * Follows the same design as the PT3SBT handler but for TS28B devices. One shared instance
 * registers a manager callback filtered to TS28B, turns every notification into a one-entry
 * action-to-message map and passes it to the emitter stored last in mEmitter. Both command methods
 * and the cloud query store their emitter before acting. Disconnect and getMeasurement skip their
 * command when the manager returns no control for the address.
 */
package com.ellelor.device.ts28b;

import android.util.Log;

import com.ellelor.communication.control.TS28BControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import f.a.m_2;

import java.util.HashMap;
import java.util.Map;

public class Ts28bDevices {

    public static final String TAG = "Ts28bDevices";

    public static Ts28bDevices sInstance;

    /**
     * Overwritten by every method that returns l_2, so only the most recent caller gets later
     * notifications; while it is null, notifications are only logged.
     */
    public m_2<Map<String, String>> mEmitter;

    public String mAddress;

    public Ts28bDevices() {
        iHealthDevicesCallback mCallback = new iHealthDevicesCallback() {
            @Override
            public void onDeviceConnectionStateChange(String mac, String deviceType,
                                                      int status, int errorID, Map manager) {
            }

            @Override
            public void onDeviceNotify(String mac, String deviceType, String action, String message) {
                Log.i(TAG, "Ts28bDevices - mac: " + mac + " - action: " + action + " message: " + message);

                Map<String, String> info = new HashMap<>();
                info.put(action, message);

                // The map is passed on whatever mac it came from; mAddress is not consulted.
                if (mEmitter != null) { mEmitter.b(info); }
            }
        };

        int mCallbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
        // The returned id is used only here to attach the TS28B filter and is not stored.
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mCallbackId, "TS28B");
    }

    public static Ts28bDevices getInstance() {
        // The lock is taken only while no instance exists, and the second check keeps a racing
        // thread from registering a second callback.
        if (sInstance == null) {
            synchronized (Ts28bDevices.class) {
                if (sInstance == null) {
                    sInstance = new Ts28bDevices();
                }
            }
        }

        return sInstance;
    }

    public l_2<Map<String, String>> registerObservableListener(String mac) {

        this.mAddress = mac;

        // Stores the emitter without sending any command, so it only subscribes to later
        // notifications.
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> mEmitter = emitter);
    }

    public l_2<Map<String, String>> disconnect(String mac) {

        this.mAddress = mac;

        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            TS28BControl ts28bControl = iHealthDevicesManager.getInstance().getTS28BControl(mac);

            if (ts28bControl != null ) {
                ts28bControl.disconnect();
            }
        });
    }

    public l_2<Map<String, String>> getMeasurement(String mac) {

        this.mAddress = mac;

        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            TS28BControl ts28bControl = iHealthDevicesManager.getInstance().getTS28BControl(mac);

            if (ts28bControl != null ) {
                // Nothing is passed to the emitter here; it receives only the maps built in
                // onDeviceNotify.
                ts28bControl.getMeasurement();
            }
        });
    }

    public l_2<Map<String, String>> queryDeviceCloudInfo(String mac, String clientId, String clientSecret, String accessToken) {

        this.mAddress = mac;

        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            // Uses the fixed type "TS28B"; mac is recorded in mAddress but not sent.
            UpgradeControl.getInstance().queryDeviceCloudInfo("TS28B", clientId, clientSecret, accessToken);
        });
    }

    /**
     * True only when the manager returns a control object for mac; mEmitter is left untouched.
     */
    public boolean isConnect(String mac) {
        TS28BControl ts28bControl = iHealthDevicesManager.getInstance().getTS28BControl(mac);

        return ts28bControl != null;
    }
}
