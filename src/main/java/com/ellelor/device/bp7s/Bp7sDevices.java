/*
 * Connects BP7S devices from iHealthDevicesManager to callers through one shared instance, which
 * registers a callback filtered to device type "BP7S". Request methods store the MAC in mAddress
 * and return an l_2. The lambda of that l_2 keeps its emitter in mEmitter and calls the matching
 * Bp7sControl method. onDeviceNotify passes each action/message pair, as a one-entry map, to that
 * stored emitter. Unlike Bp7Devices, a notification is forwarded only when mAddress is already set
 * and equals the sender's MAC.
 */
package com.ellelor.device.bp7s;

import android.util.Log;

import com.ellelor.communication.control.Bp7sControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.util.HashMap;
import java.util.Map;

public class Bp7sDevices {

    public static final String TAG = "Bp7sDevices";

    public static Bp7sDevices sInstance;

    /**
     * Each lambda replaces this emitter, so only the latest subscriber receives notifications, and
     * while it is null they are logged and dropped.
     */
    public m_2<Map<String, String>> mEmitter;

    /**
     * Last MAC passed to any request; mAddress is null until then, and a notification arriving
     * earlier is not forwarded.
     */
    public String mAddress;

    /**
     * Registers one callback per construction; getInstance builds the single instance that the
     * rest of the code shares.
     */
    public Bp7sDevices() {
        iHealthDevicesCallback mCallback = new iHealthDevicesCallback() {
            @Override
            public void onDeviceNotify(String mac, String deviceType, String action, String message) {
                Log.i(TAG, "Bp7sDevices - mac: " + mac + " - action: " + action + " message: " + message);
                // For example, after getBattery("X") sets mAddress to "X", a notification from "Y"
                // is logged above but not forwarded.
                if (mAddress != null && mAddress.equals(mac)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(action, message);

                    if (mEmitter != null) {
                        mEmitter.b(map);
                    }
                }
            }

            @Override
            public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manager) {

            }
        };
        int callbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
        // The filter needs the id returned by registration, which is why it comes after.
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(callbackId, "BP7S");
    }

    /**
     * The second null check, made inside the lock, stops two threads that both saw null from
     * building two instances with two registered callbacks.
     */
    public static Bp7sDevices getInstance() {
        if (sInstance == null) {
            synchronized (Bp7sDevices.class) {
                if (sInstance == null) {
                    sInstance = new Bp7sDevices();
                }
            }
        }
        return sInstance;
    }

    /**
     * True when the manager has a Bp7sControl for the MAC, which is the same lookup every command
     * method makes before sending.
     */
    public boolean isConnect(String mac) {
        return iHealthDevicesManager.getInstance().getBp7sControl(mac) != null;
    }

    /**
     * Stores an emitter but sets no MAC, so until some request sets mAddress the strict filter
     * above forwards nothing to it.
     */
    public l_2<Map<String, String>> registerObservableListener() {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
        });
    }

    public l_2<Map<String, String>> getOfflineData(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7sControl bp7sControl = iHealthDevicesManager.getInstance().getBp7sControl(mac);
            if (bp7sControl != null) {
                bp7sControl.getOfflineData();
            }
        });
    }

    public l_2<Map<String, String>> getOfflineNum(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7sControl bp7sControl = iHealthDevicesManager.getInstance().getBp7sControl(mac);
            if (bp7sControl != null) {
                bp7sControl.getOfflineNum();
            }
        });
    }

    /**
     * Sends at once and keeps the current emitter, but still overwrites mAddress, which redirects
     * the notification filter to this MAC.
     */
    public void disconnect(String mac) {
        mAddress = mac;
        Bp7sControl bp7sControl = iHealthDevicesManager.getInstance().getBp7sControl(mac);
        if (bp7sControl != null) {
            bp7sControl.disconnect();
        }
    }

    /**
     * Uses UpgradeControl rather than a Bp7sControl, so it runs without a connected device; mac
     * only selects which replies are forwarded.
     */
    public l_2<Map<String, String>> queryDeviceCloudInfo(String mac, String firmwareVersion, String hardwareVersion, String userName) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            UpgradeControl.getInstance().queryDeviceCloudInfo("BP7S", firmwareVersion, hardwareVersion, userName);
        });
    }

    public l_2<Map<String, String>> getBattery(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7sControl bp7sControl = iHealthDevicesManager.getInstance().getBp7sControl(mac);
            if (bp7sControl != null) {
                bp7sControl.getBattery();
            }
        });
    }

    /**
     * The unit value is passed through unchanged, and this method checks no range.
     */
    public l_2<Map<String, String>> setUnit(String mac, int unit) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7sControl bp7sControl = iHealthDevicesManager.getInstance().getBp7sControl(mac);
            if (bp7sControl != null) {
                bp7sControl.setUnit(unit);
            }
        });
    }

    public l_2<Map<String, String>> getFunctionInfo(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7sControl bp7sControl = iHealthDevicesManager.getInstance().getBp7sControl(mac);
            if (bp7sControl != null) {
                bp7sControl.getFunctionInfo();
            }
        });
    }
}
