/*
 * Connects BP7 devices handled by iHealthDevicesManager to callers through one shared instance,
 * which registers a single callback filtered to device type "BP7". Most request methods store the
 * MAC in mAddress and return an l_2. The lambda of that l_2 keeps its emitter in mEmitter, then
 * looks up the Bp7Control for the MAC and calls the matching command on it. Replies come back
 * through onDeviceNotify, which wraps each action/message pair in a one-entry map and hands it to
 * the emitter stored last. mEmitter and mAddress are shared, so each new request takes over the
 * notifications that earlier ones would have received.
 */
package com.ellelor.device.bp7;

import android.util.Log;

import com.ellelor.communication.control.Bp7Control;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.util.HashMap;
import java.util.Map;

public class Bp7Devices {

    public static final String TAG = "Bp7Devices";

    /**
     * Created lazily by getInstance; it is public and non-final, so any assignment to it replaces
     * the shared instance.
     */
    public static Bp7Devices sInstance;

    /**
     * Emitter stored by the most recent lambda; onDeviceNotify forwards notifications only to this
     * one and drops them while it is null.
     */
    public m_2<Map<String, String>> mEmitter;

    public String mAddress;

    /**
     * Each construction registers another callback with the manager, and getInstance builds only
     * one instance.
     */
    public Bp7Devices() {
        iHealthDevicesCallback mCallback = new iHealthDevicesCallback() {
            @Override
            public void onDeviceNotify(String mac, String deviceType, String action, String message) {
                Log.i(TAG, "Bp7Devices - mac: " + mac + " - action: " + action + " message: " + message);
                // mAddress is null until a method taking a MAC has run, so a notification arriving
                // earlier is forwarded without filtering by address.
                if (mAddress == null || mAddress.equals(mac)) {
                    // Each notification becomes a fresh map with the action as the only key, so
                    // action "A" with message "M" gives {A=M}.
                    HashMap<String, String> map = new HashMap<>();
                    map.put(action, message);
                    // A notification that matches the address before any lambda has stored an
                    // emitter is logged above and then lost.
                    if (mEmitter != null) {
                        mEmitter.b(map);
                    }
                }
            }

            // Connection changes are not passed on, so subscribers hear nothing here when a device
            // connects or drops.
            @Override
            public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manager) {

            }
        };
        // The id returned by registration is what ties the type filter on the next line to this
        // callback, so the filter can only be added afterwards.
        int callbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(callbackId, "BP7");
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each building an instance and each registering a callback.
     */
    public static Bp7Devices getInstance() {
        if (sInstance == null) {
            synchronized (Bp7Devices.class) {
                if (sInstance == null) {
                    sInstance = new Bp7Devices();
                }
            }
        }
        return sInstance;
    }

    /**
     * Uses the same Bp7Control lookup as the command methods, so false here means those methods
     * would send nothing for this MAC.
     */
    public boolean isConnect(String mac) {
        return iHealthDevicesManager.getInstance().getBp7Control(mac) != null;
    }

    /**
     * Stores an emitter without sending a command or touching mAddress, so it receives whatever
     * the current address filter lets through.
     */
    public l_2<Map<String, String>> registerObservableListener() {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
        });
    }

    /**
     * mAddress is set when this method is called, not when the lambda runs; if no Bp7Control
     * exists for the MAC, no command is sent and the lambda reports nothing to the emitter.
     */
    public l_2<Map<String, String>>  startMeasure(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mac);
            if (bp7Control != null) {
                bp7Control.startMeasure();
            }
        });
    }

    public l_2<Map<String, String>>  getOfflineNum(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mac);
            if (bp7Control != null) {
                bp7Control.getOfflineNum();
            }
        });
    }

    public l_2<Map<String, String>>  getOfflineData(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mac);
            if (bp7Control != null) {
                bp7Control.getOfflineData();
            }
        });
    }

    /**
     * Sends the command at once and leaves mEmitter as it was, so any reply goes to the emitter of
     * an earlier request; interruptMeasureObs installs a new emitter first.
     */
    public void interruptMeasure(String mac) {
        mAddress = mac;
        Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mAddress);
        if (bp7Control != null) {
            bp7Control.interruptMeasure();
        }
    }

    public l_2<Map<String, String>>  interruptMeasureObs(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mac);
            if (bp7Control != null) {
                bp7Control.interruptMeasure();
            }
        });
    }

    /**
     * Sends at once without touching mEmitter, yet still overwrites mAddress, which changes which
     * MAC's notifications are forwarded.
     */
    public void disconnect(String mac) {
        mAddress = mac;
        Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mAddress);
        if (bp7Control != null) {
            bp7Control.disconnect();
        }
    }

    public l_2<Map<String, String>> getBattery(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mac);
            if (bp7Control != null) {
                bp7Control.getBattery();
            }
        });
    }

    public l_2<Map<String, String>> enableOffline(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mac);
            if (bp7Control != null) {
                bp7Control.enableOffline();
            }
        });
    }

    public l_2<Map<String, String>> disableOffline(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mac);
            if (bp7Control != null) {
                bp7Control.disableOffline();
            };
        });
    }

    public l_2<Map<String, String>> isEnableOffline(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mac);
            if (bp7Control != null) {
                bp7Control.isEnableOffline();
            };
        });
    }

    /**
     * Goes through UpgradeControl with a fixed model string instead of a Bp7Control, so it needs
     * no connected device; mac serves only as the notification filter.
     */
    public l_2<Map<String, String>> queryDeviceCloudInfo(String mac, String firmwareVersion, String hardwareVersion, String userName) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            UpgradeControl.getInstance().queryDeviceCloudInfo("BP7S", firmwareVersion, hardwareVersion, userName);
        });
    }

    public l_2<Map<String, String>>  conformAngle(String mac) {
        mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Bp7Control bp7Control = iHealthDevicesManager.getInstance().getBp7Control(mac);
            if (bp7Control != null) {
                bp7Control.conformAngle();
            }
        });
    }
}
