/*
 * Wraps the BP5S controls of iHealthDevicesManager behind one shared object. Each command method
 * records the address, then returns l_2.a applied to a lambda that saves its emitter into mEmitter
 * and, when the manager returns a control for the address, sends one command, passing through any
 * argument unchanged. Results do not come back from these calls; they arrive only in the callback
 * the constructor registers. That callback wraps each notification as a one-entry
 * action-to-message map and hands it to the emitter saved last, without comparing the mac to
 * mAddress. Concurrent calls therefore share one result stream: only the most recently stored
 * emitter receives anything.
 */
package com.ellelor.device.bp5s;

import android.util.Log;

import com.ellelor.communication.control.Bp5sControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import f.a.m_2;

import java.util.HashMap;
import java.util.Map;

public class Bp5sDevices {

    public static final String TAG = Bp5sDevices.class.getSimpleName();

    public static Bp5sDevices sInstance;

    /**
     * Written by every address-taking method; the notification callback here does not read it, so
     * it does not limit which device's results are forwarded.
     */
    public String mAddress;

    /**
     * Replaced by each command lambda and by registerObservableListener; while null, incoming
     * notifications are logged and dropped.
     */
    public m_2<Map<String, String>> mEmitter;

    public Bp5sDevices() {
        // Only onDeviceNotify acts; connection-state changes are received and ignored.
        iHealthDevicesCallback mCallback = new iHealthDevicesCallback() {
            @Override
            public void onDeviceConnectionStateChange(String mac,
                                                      String deviceType,
                                                      int status,
                                                      int errorID,
                                                      Map manager) {

            }

            @Override
            public void onDeviceNotify(String mac,
                                       String deviceType,
                                       String action,
                                       String message
            ) {
                Log.i(TAG, "Bp5sDevices - mac: " + mac + " - action: " + action + " message: " + message);

                // Example: action A with message M becomes {A=M}; a second notification makes a
                // fresh map rather than adding to this one.
                Map<String, String> result = new HashMap<>();
                result.put(action, message);

                if ((mEmitter != null)) {
                    mEmitter.b(result);
                }
            }
        };

        // The filter call needs the id this registration returns, so the two calls must keep this
        // order; the type passed is the fixed "BP5S".
        int mCallbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mCallbackId, "BP5S");
    }

    /**
     * The outer test skips the lock once the instance exists; the inner test stops two threads
     * that both saw null from each building an instance and registering a second callback.
     */
    public static Bp5sDevices getInstance() {
        if (sInstance == null) {
            synchronized (Bp5sDevices.class) {
                if (sInstance == null) {
                    sInstance = new Bp5sDevices();
                }
            }
        }
        return sInstance;
    }

    /**
     * True exactly when the manager returns a control for the address; nothing is sent and
     * mAddress is left unchanged.
     */
    public boolean isConnect(String address) {
        Bp5sControl control = iHealthDevicesManager.getInstance().getBp5sControl(address);
        return (control != null);
    }

    public l_2<Map<String, String>> startMeasure(String address) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            // The emitter is stored before the command goes out so an immediate reply finds it;
            // with no control for the address the emitter is still stored but no command is sent.
            mEmitter = observableEmitter;

            Bp5sControl control = iHealthDevicesManager.getInstance().getBp5sControl(address);

            if (control != null) {
                control.startMeasure();
            }
        });
    }

    public l_2<Map<String, String>> interruptMeasure(String address) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;

            Bp5sControl control = iHealthDevicesManager.getInstance().getBp5sControl(address);

            if (control != null) {
                control.interruptMeasure();
            }
        });
    }

    public l_2<Map<String, String>> getOfflineData(String address) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;

            Bp5sControl control = iHealthDevicesManager.getInstance().getBp5sControl(address);

            if (control != null) {
                control.getOfflineData();
            }
        });
    }

    /**
     * mode is captured by the lambda and handed to setMode unchanged; no range check is made here.
     */
    public l_2<Map<String, String>> setMode(String address, int mode) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;
            Bp5sControl control = iHealthDevicesManager.getInstance().getBp5sControl(address);

            if (control != null) {
                control.setMode(mode);
            }
        });
    }

    /**
     * unitType is captured by the lambda and handed to setUnitDisplay unchanged; no range check is
     * made here.
     */
    public l_2<Map<String, String>> setUnitDisplay(String address, int unitType) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;

            Bp5sControl control = iHealthDevicesManager.getInstance().getBp5sControl(address);

            if (control != null) {
                control.setUnitDisplay(unitType);
            }
        });
    }

    public l_2<Map<String, String>> getBattery(String address) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;

            Bp5sControl control = iHealthDevicesManager.getInstance().getBp5sControl(address);

            if (control != null) {
                control.getBattery();
            }
        });
    }

    public l_2<Map<String, String>> getOfflineDataNum(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;

            Bp5sControl control = iHealthDevicesManager.getInstance().getBp5sControl(address);

            if (control != null) {
                control.getOfflineDataNum();
            }
        });
    }

    public l_2<Map<String, String>> getFunctionInfo(String address) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;

            Bp5sControl control = iHealthDevicesManager.getInstance().getBp5sControl(address);

            if (control != null) {
                control.getFunctionInfo();
            }
        });
    }

    public l_2<Map<String, String>> queryDeviceCloudInfo(String address, String deviceType, String clientID, String clientSecret) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;
            // Queries by the fixed type "BP5S" rather than the address; the address only updates
            // mAddress.
            UpgradeControl.getInstance().queryDeviceCloudInfo("BP5S", deviceType, clientID, clientSecret);
        });
    }

    /**
     * Acts at once rather than through an l_2 value, and leaves mEmitter as it was.
     */
    public void disconnect(String address) {
        mAddress = address;

        Bp5sControl control = iHealthDevicesManager.getInstance().getBp5sControl(address);

        if (control != null) {
            control.disconnect();
        }
    }

    /**
     * Stores the emitter without sending a command, so it receives whatever notifications follow,
     * including results of other calls, until a later call replaces it.
     */
    public l_2<Map<String, String>> registerObservableListener() {
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> mEmitter = observableEmitter);
    }
}
