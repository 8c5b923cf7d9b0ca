/*
 * Passes PT3SBT device commands and events between a caller and the device manager through one
 * shared instance. The constructor registers a callback with the manager singleton; each
 * notification becomes a one-entry map handed to whichever emitter was stored last in mEmitter.
 * Each command method returns l_2.a built from a lambda. That lambda first stores its emitter in
 * mEmitter and then, if the manager has a control object for the given address, sends one command
 * to it.
 */
package com.ellelor.device.pt3sbt;

import android.util.Log;

import com.ellelor.communication.control.Pt3sbtControl;
import com.ellelor.communication.control.Pt3sbtProfile;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import java.util.HashMap;
import java.util.Map;

public class Pt3sbtDevices {

    /**
     * Log tag for every notification that the callback logs.
     */
    public static final String TAG = "Pt3sbtDevices";

    /**
     * Set once by getInstance; because the constructor registers a new manager callback, creating
     * more instances directly registers more callbacks.
     */
    public static Pt3sbtDevices sInstance;

    /**
     * Shared by all methods: each lambda overwrites it, so only the most recently stored emitter
     * gets later maps, and notifications arriving while it is null are logged and then dropped.
     */
    public f.a.m_2<Map<String, String>> mEmitter;

    /**
     * Written by every method except isConnect with the address passed in.
     */
    public String mAddress;

    public Pt3sbtDevices() {
        iHealthDevicesCallback mCallback = new iHealthDevicesCallback() {
            @Override
            public void onDeviceConnectionStateChange(String mac, String deviceType,
                                                      int status, int errorID, Map manager) {
            }

            @Override
            public void onDeviceNotify(String mac, String deviceType, String action, String message) {
                Log.i(TAG, "Pt3sbtDevices - mac: " + mac + " - action: " + action + " message: " + message);

                // Each notification becomes a new map with exactly one entry, action as key and
                // message as value; for example action "a" with message "b" gives {a=b}.
                Map<String, String> info = new HashMap<>();
                info.put(action, message);

                // The callback does not compare mac with mAddress, so a notification for any mac
                // passed to it reaches the current emitter.
                if (mEmitter != null) { mEmitter.b(info); }
            }
        };

        // The returned id is used only to attach the PT3SBT type filter below and is not stored in
        // any field.
        int mCallbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mCallbackId, "PT3SBT");
    }

    public static Pt3sbtDevices getInstance() {
        // The outer check avoids locking once the instance exists; the inner check under the class
        // lock keeps two threads that both saw null from each building an instance and registering
        // two callbacks.
        if (sInstance == null) {
            synchronized (Pt3sbtDevices.class) {
                if (sInstance == null) {
                    sInstance = new Pt3sbtDevices();
                }
            }
        }

        return sInstance;
    }

    public f.a.l_2<Map<String, String>> registerObservableListener(String mac) {

        this.mAddress = mac;

        // Unlike the other methods, this lambda only stores the emitter and sends no command, so
        // it just subscribes to later notifications.
        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> mEmitter = emitter);
    }

    public f.a.l_2<Map<String, String>> disconnect(String mac) {

        this.mAddress = mac;

        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            // A null control means the manager has no device for this address; the command is then
            // skipped.
            Pt3sbtControl pt3sbtControl = iHealthDevicesManager.getInstance().getPt3sbtDevice(mac);

            if (pt3sbtControl != null ) {
                pt3sbtControl.disconnect();
            }
        });
    }

    /**
     * Same pattern as disconnect, and the same holds for the methods below: the lambda stores the
     * emitter and sends one command, but passes nothing to the emitter itself. The emitter
     * receives only the maps built in onDeviceNotify.
     */
    public f.a.l_2<Map<String, String>> getBattery(String mac) {

        this.mAddress = mac;

        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            Pt3sbtControl pt3sbtControl = iHealthDevicesManager.getInstance().getPt3sbtDevice(mac);

            if (pt3sbtControl != null ) {
                pt3sbtControl.getBattery();
            }
        });
    }

    public f.a.l_2<Map<String, String>> getFactoryData(String mac) {

        this.mAddress = mac;

        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            Pt3sbtControl pt3sbtControl = iHealthDevicesManager.getInstance().getPt3sbtDevice(mac);

            if (pt3sbtControl != null ) {
                pt3sbtControl.getFactoryData();
            }
        });
    }

    public f.a.l_2<Map<String, String>> getHistoryCount(String mac) {

        this.mAddress = mac;

        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            Pt3sbtControl pt3sbtControl = iHealthDevicesManager.getInstance().getPt3sbtDevice(mac);

            if (pt3sbtControl != null ) {
                pt3sbtControl.getHistoryCount();
            }
        });
    }

    public f.a.l_2<Map<String, String>> getHistoryData(String mac) {

        this.mAddress = mac;

        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            Pt3sbtControl pt3sbtControl = iHealthDevicesManager.getInstance().getPt3sbtDevice(mac);

            if (pt3sbtControl != null ) {
                pt3sbtControl.getHistoryData();
            }
        });
    }

    public f.a.l_2<Map<String, String>> getUnit(String mac) {

        this.mAddress = mac;

        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            Pt3sbtControl pt3sbtControl = iHealthDevicesManager.getInstance().getPt3sbtDevice(mac);

            if (pt3sbtControl != null ) {
                pt3sbtControl.getUnit();
            }
        });
    }

    public f.a.l_2<Map<String, String>> deleteHistory(String mac) {

        this.mAddress = mac;

        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            Pt3sbtControl pt3sbtControl = iHealthDevicesManager.getInstance().getPt3sbtDevice(mac);

            if (pt3sbtControl != null ) {
                pt3sbtControl.deleteHistory();
            }
        });
    }

    public f.a.l_2<Map<String, String>> setTime(String mac) {

        this.mAddress = mac;

        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            Pt3sbtControl pt3sbtControl = iHealthDevicesManager.getInstance().getPt3sbtDevice(mac);

            if (pt3sbtControl != null ) {
                pt3sbtControl.setTime();
            }
        });
    }

    /**
     * The unit value is captured by the lambda and handed unchanged to the control's setUnit.
     */
    public f.a.l_2<Map<String, String>> setUnit(String mac, Pt3sbtProfile.PT3SBT_UNIT unit) {

        this.mAddress = mac;

        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            Pt3sbtControl pt3sbtControl = iHealthDevicesManager.getInstance().getPt3sbtDevice(mac);

            if (pt3sbtControl != null ) {
                pt3sbtControl.setUnit(unit);
            }
        });
    }

    public f.a.l_2<Map<String, String>> queryDeviceCloudInfo(String mac, String clientId, String clientSecret, String accessToken) {

        this.mAddress = mac;

        return f.a.l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;

            // Sends the query under the fixed type name "PT3SBT" with the given credentials; mac
            // is stored in mAddress but is not part of the query, and no control lookup happens
            // here.
            UpgradeControl.getInstance().queryDeviceCloudInfo("PT3SBT", clientId, clientSecret, accessToken);
        });
    }

    /**
     * Reports a connection only by whether the manager returns a control object for mac; it sends
     * no command and leaves mEmitter unchanged.
     */
    public boolean isConnect(String mac) {
        Pt3sbtControl pt3sbtControl = iHealthDevicesManager.getInstance().getPt3sbtDevice(mac);

        return pt3sbtControl != null;
    }
}
