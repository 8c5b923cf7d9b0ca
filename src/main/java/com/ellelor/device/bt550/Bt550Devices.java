/*
 * Shared entry point for KN-550BT commands that relays every device notification to one stored
 * emitter. The constructor registers a callback whose onDeviceNotify turns each action and message
 * into a one-entry map and pushes it to mEmitter. Most command methods return an l_2 built from a
 * lambda that stores its emitter, then sends one command through the Bp550BTControl for the key.
 * Replies therefore arrive later through the callback, and each new lambda run replaces the
 * emitter that receives them.
 */
package com.ellelor.device.bt550;

import android.util.Log;

import com.ellelor.communication.control.Bp550BTControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class Bt550Devices {

    public static final String TAG = "Bt550Devices";
    public static Bt550Devices sInstance = null;
    public String mAddress;
    public Observable<Map<String, String>> mObservable;
    /**
     * Only the most recently supplied emitter gets notifications. While it is null, notifications
     * are logged and dropped.
     */
    public ObservableEmitter<Map<String, String>> mEmitter;

    public Bt550Devices() {
        iHealthDevicesCallback iHealthDevicesCallback = new iHealthDevicesCallback() {
            // Connection state changes are ignored; only onDeviceNotify forwards anything.
            @Override
            public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manager) {
            }

            @Override
            public void onDeviceNotify(String mac, String deviceType, String action, String message) {

                Log.i(TAG, "Bt550Devices - mac: " + mac + " - action: " + action + " message: " + message);

                // The mac is not checked, so a notification from any device reaching this callback
                // goes to the current emitter as a fresh map with exactly one entry keyed by
                // action.
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put(action, message);

                if (mEmitter != null) {
                    mEmitter.onNext(resultMap);
                }
            }
        };
        // The filter call needs the ID returned here, so registration must come first. This runs
        // once per constructed instance.
        int clientCallbackID = iHealthDevicesManager.getInstance().registerClientCallback(iHealthDevicesCallback);
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(clientCallbackID, "KN-550BT");
    }

    /**
     * Get the shared instance of Bt550Devices
     */
    public static Bt550Devices getInstance() {
        // The outer check avoids locking once the instance exists. The inner check inside the lock
        // keeps two first callers from both constructing it and registering two callbacks.
        if (null == sInstance) {
            synchronized (Bt550Devices.class) {
                if (null == sInstance) {
                    sInstance = new Bt550Devices();
                }
            }
        }
        return sInstance;
    }

    public l_2<Map<String, String>> registerObservableListener(String key) {

        mAddress = key;

        // Sends no command; it only hands over an emitter so that later notifications reach a
        // subscriber.
        return l_2.create(emitter -> mEmitter = emitter);
    }

    public l_2<Map<String, String>> queryDeviceCloudInfo(String key, String fwv, String hwv, String lang) {

        mAddress = key;

        return l_2.create(emitter -> {

            mEmitter = emitter;
            // The query uses the fixed type string and the version and language arguments, not
            // key, so it works without a control for the device.
            UpgradeControl.getInstance().queryDeviceCloudInfo("KN-550BT", fwv, hwv, lang);
        });
    }

    public boolean isConnect(String key) {

        // Returns true only when the manager has a non-null control for key; nothing is sent to
        // the device.
        Bp550BTControl control = iHealthDevicesManager.getInstance().getBp550BTControl(key);

        return control != null;
    }


    public l_2<Map<String, String>> registerObservableListener() {

        return l_2.create(emitter -> mEmitter = emitter);
    }

    public void disconnect(String key) {

        // Unlike the other commands, this acts at once when called and leaves mEmitter unchanged.
        mAddress = key;

        Bp550BTControl control = iHealthDevicesManager.getInstance().getBp550BTControl(key);

        if (null != control) {
            control.disconnect();
        }
    }

    public l_2<Map<String, String>> getOfflineData(String key) {
        mAddress = key;
        return l_2.create(emitter -> {
            mEmitter = emitter;
            Bp550BTControl control = iHealthDevicesManager.getInstance().getBp550BTControl(key);

            // With no control for key the command is skipped, but mEmitter has already been
            // replaced, so that emitter only sees later notifications.
            if (null != control) {
                control.getOfflineData();
            }
        });
    }

    public l_2<Map<String, String>> getOfflineNum(String key) {
        mAddress = key;
        return l_2.create(emitter -> {
            mEmitter = emitter;
            Bp550BTControl control = iHealthDevicesManager.getInstance().getBp550BTControl(key);

            if (null != control) {
                control.getOfflineNum();
            }
        });
    }

    public l_2<Map<String, String>> getFunctionInfo(String key) {
        mAddress = key;
        return l_2.create(emitter -> {
            mEmitter = emitter;
            Bp550BTControl control = iHealthDevicesManager.getInstance().getBp550BTControl(key);

            if (null != control) {
                control.getFunctionInfo();
            }
        });
    }

    public l_2<Map<String, String>> getBattery(String key) {
        mAddress = key;
        return l_2.create(emitter -> {
            mEmitter = emitter;
            Bp550BTControl control = iHealthDevicesManager.getInstance().getBp550BTControl(key);
            if (null != control) {
                control.getBattery();
            }
        });
    }

}
