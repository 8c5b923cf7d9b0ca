/*
 * Relays notifications for the "HS4" device type from iHealthDevicesManager to callers as string
 * maps, and wraps the Hs4Control and UpgradeControl commands in l_2 values. The constructor, run
 * through getInstance, registers miCallback and tags the returned index with "HS4". Each command
 * returns a new l_2 built from a lambda that stores its m_2 in mEmitter, then looks up the control
 * for the address and calls it only if one is found. onDeviceNotify turns each notification it
 * receives into a one-entry action-to-message map and passes it to mEmitter.b when mEmitter is
 * set.
 */
package com.ellelor.device.hs4;

import android.util.Log;

import com.ellelor.communication.control.Hs4Control;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.helpers.AppHelper;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.util.HashMap;
import java.util.Map;

/**
 * HS4
 */

public class Hs4Devices {
    public static final String TAG = "Hs4Devices";

    public static Hs4Devices sInstance;
    /**
     * Shared by all commands and by registerObservableListener: each of their lambdas overwrites
     * it, so only the m_2 from the lambda that ran last gets notifications.
     */
    public m_2<Map<String, String>> mEmitter;
    public String mAddress;

    public Hs4Devices() {
        // Field initializers run before the constructor body, so miCallback is already assigned
        // here; the returned index is needed by the filter call below, so registration must come
        // first.
        int userIndex = iHealthDevicesManager.getInstance().registerClientCallback(miCallback);
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(userIndex, "HS4");
    }

    public static Hs4Devices getInstance() {
        if (sInstance == null) {
            synchronized (Hs4Devices.class) {
                if (sInstance == null) {
                    sInstance = new Hs4Devices();
                }
            }
        }
        return sInstance;
    }

    private iHealthDevicesCallback miCallback = new iHealthDevicesCallback() {
        @Override
        public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manufactorData) {

        }

        @Override
        public void onDeviceNotify(String mac, String deviceType, String action, String message) {
            Log.i(TAG, AppHelper.buildFiveStrings("Hs4Devices onDeviceNotify - mac: ", mac, " - action: ", action, " message: ").append(message).toString());
            // A new map is made per notification, so maps already passed on are not changed by
            // later ones; action "a" with message "b" gives {a=b}.
            Map<String, String> mStringStringMap = new HashMap<>();

            mStringStringMap.put(action, message);
            // Before any lambda has stored an emitter, mEmitter is null and the notification is
            // dropped rather than queued.
            if (mEmitter != null) {
                mEmitter.b(mStringStringMap);
            }
        }
    };

    public l_2<Map<String, String>> registerObservableListener() {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
        });
    }

    public l_2<Map<String, String>> queryDeviceCloudInfo(String mac, String currentFirmwareVersion,
                                                         String currentHardwareVersion, String sn) {
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            UpgradeControl mUpgradeControl = UpgradeControl.getInstance();
            mUpgradeControl.queryDeviceCloudInfo("HS4",
                    currentFirmwareVersion, currentHardwareVersion, sn);
        });
    }

    public boolean isConnect(String deviceID) {
        Hs4Control hs4Control = iHealthDevicesManager.getInstance().getHs4Control(deviceID);
        return hs4Control != null;
    }

    //测量
    public l_2<Map<String, String>> measure(String address, int userIndex, int type) {
        this.mAddress = address;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            // The control is looked up inside the lambda, so the one present when the lambda runs
            // is used; with none for address, no command is sent.
            Hs4Control hs4Control = iHealthDevicesManager.getInstance().getHs4Control(address);
            if (hs4Control != null) {
                hs4Control.measureOnline(userIndex, type);
            }
        });
    }

    //获取离线数据
    public l_2<Map<String, String>> getOfflineData(String address) {
        this.mAddress = address;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Hs4Control hs4Control = iHealthDevicesManager.getInstance().getHs4Control(address);
            if (hs4Control != null) {
                hs4Control.getOfflineData();
            }
        });
    }

    //断开连接
    public l_2<Map<String, String>> disconnect(String address) {
        this.mAddress = address;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            // Nothing is sent when the manager has no control for address, but mEmitter is still
            // replaced.
            Hs4Control hs4Control = iHealthDevicesManager.getInstance().getHs4Control(address);
            if (hs4Control != null) {
                hs4Control.disconnect();
            }
        });

    }

}
