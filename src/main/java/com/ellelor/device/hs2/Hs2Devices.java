/*
 * Shared entry point for HS2 commands that relays device notifications to a single stored emitter.
 * The constructor registers a callback that wraps each action and message into a one-entry map and
 * pushes it to mEmitter if one is set. Each command method returns an l_2 built from a lambda that
 * stores its emitter and then, if the manager has an Hs2Control for the key, sends one command.
 * Results come back through the callback, not from the call itself.
 */
package com.ellelor.device.hs2;

import android.util.Log;

import com.ellelor.communication.control.Hs2Control;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class Hs2Devices {

    public static final String TAG = "Hs2Devices";
    public static Hs2Devices sInstance = null;
    public String mAddress;
    /**
     * Overwritten by every lambda run, so only the newest emitter receives notifications.
     * Notifications arriving while it is null are logged and lost.
     */
    public ObservableEmitter<Map<String, String>> mEmitter;

    public Hs2Devices() {
        iHealthDevicesCallback iHealthDevicesCallback = new iHealthDevicesCallback() {
            @Override
            public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manager) {
            }

            @Override
            public void onDeviceNotify(String mac, String deviceType, String action, String message) {

                Log.i(TAG, "Hs2Devices onDeviceNotify - mac: " + mac + " - action: " + action + " message: " + message);

                Map<String, String> resultMap = new HashMap<>();
                resultMap.put(action, message);

                // The mac is not compared with any requested key, so notifications from every
                // device that passes the filter reach the same emitter.
                if (mEmitter != null) {
                    mEmitter.onNext(resultMap);
                }
            }
        };
        int clientCallbackID = iHealthDevicesManager.getInstance().registerClientCallback(iHealthDevicesCallback);
        // The ID from registerClientCallback must exist before the filter call, which is why the
        // two calls run in this order.
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(clientCallbackID, "HS2");
    }

    /**
     * Get the shared instance of Hs2Devices
     */
    public static Hs2Devices getInstance() {
        // The inner check under the lock stops two concurrent first calls from each constructing
        // an instance and registering a second callback.
        if (null == sInstance) {
            synchronized (Hs2Devices.class) {
                if (null == sInstance) {
                    sInstance = new Hs2Devices();
                }
            }
        }
        return sInstance;
    }

    public l_2<Map<String, String>> queryDeviceCloudInfo(String key, String fwv, String hwv, String lang) {

        mAddress = key;

        return l_2.create(emitter -> {

            mEmitter = emitter;
            // Uses the fixed type string rather than key, so no Hs2Control is needed for this
            // query.
            UpgradeControl.getInstance().queryDeviceCloudInfo("HS2", fwv, hwv, lang);
        });
    }

    public boolean isConnect(String key) {

        Hs2Control control = iHealthDevicesManager.getInstance().getHs2Control(key);

        // True only when a control object exists for key; no device traffic is involved.
        return control != null;
    }


    public l_2<Map<String, String>> registerObservableListener() {

        // Takes no key and sends nothing, so mAddress keeps whatever the last command set.
        return l_2.create(emitter -> mEmitter = emitter);
    }

    public l_2<Map<String, String>> disconnect(String key) {

        mAddress = key;

        return l_2.create(emitter -> {

            // Here disconnect happens only when the lambda runs, and it also replaces mEmitter,
            // which differs from a call that disconnects at once.
            mEmitter = emitter;
            Hs2Control control = iHealthDevicesManager.getInstance().getHs2Control(key);

            if (null != control) {
                control.disconnect();
            }
        });
    }

    public l_2<Map<String, String>> getOfflineData(String key) {

        mAddress = key;

        return l_2.create(emitter -> {

            mEmitter = emitter;
            Hs2Control control = iHealthDevicesManager.getInstance().getHs2Control(key);

            if (null != control) {
                control.getOfflineData();
            }
        });
    }

    public l_2<Map<String, String>> getBattery(String key) {

        mAddress = key;

        return l_2.create(emitter -> {

            mEmitter = emitter;
            Hs2Control control = iHealthDevicesManager.getInstance().getHs2Control(key);

            if (null != control) {
                control.getBattery();
            }
        });
    }

    public l_2<Map<String, String>> measure(String key, int userId, int type) {

        mAddress = key;

        return l_2.create(emitter -> {

            mEmitter = emitter;
            Hs2Control control = iHealthDevicesManager.getInstance().getHs2Control(key);

            if (null != control) {
                // userId and type are forwarded unchanged. If no control exists the measurement is
                // never started, though mEmitter has still been replaced.
                control.measureOnline(userId, type);
            }
        });
    }
}
