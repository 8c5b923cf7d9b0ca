/*
 * Wraps the BP5 controls of iHealthDevicesManager behind one shared object. Each command method
 * records the address, then returns l_2.a applied to a lambda that saves its emitter into mEmitter
 * and, when the manager has a control for that address, sends one command. Results do not come
 * back as return values; they arrive only through the callback the constructor registers. That
 * callback forwards each notification it receives to the emitter saved last, as a one-entry
 * action-to-message map, with no check of the mac against mAddress. So with two BP5 devices or
 * overlapping calls, all results reach whichever emitter was stored most recently.
 */
package com.ellelor.device.bp5;

import android.util.Log;

import com.ellelor.communication.control.Bp5Control;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import f.a.m_2;

import java.util.HashMap;
import java.util.Map;

public class Bp5Devices {

    public static final String TAG = Bp5Devices.class.getSimpleName();

    public static Bp5Devices sInstance;

    public String mAddress;

    /**
     * Replaced by each command lambda and by registerObservableListener; null until one of them
     * has stored an emitter, and notifications arriving before that are dropped.
     */
    public m_2<Map<String, String>> mEmitter;

    public Bp5Devices() {
        // Only onDeviceNotify acts; connection-state changes are received and ignored.
        iHealthDevicesCallback mCallback = new iHealthDevicesCallback() {
            @Override
            public void onDeviceConnectionStateChange(String mac,
                                                      String deviceType,
                                                      int status,
                                                      int errorID,
                                                      Map manager
            ) {

            }

            @Override
            public void onDeviceNotify(String mac,
                                       String deviceType,
                                       String action,
                                       String message
            ) {
                Log.i(TAG, "Bp5Devices - mac: " + mac + " - action: " + action + " message: " + message);

                // Example: action A with message M from any BP5 mac becomes {A=M}; unlike the BP3L
                // wrapper, nothing here compares mac with mAddress.
                Map<String, String> result = new HashMap<>();
                result.put(action, message);

                if ((mEmitter != null)) {
                    mEmitter.b(result);
                }
            }
        };

        // The filter call needs the id this registration returns, so the two calls must keep this
        // order; the type passed is the fixed "BP5".
        int mCallbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mCallbackId, "BP5");
    }

    /**
     * The outer test skips the lock once the instance exists; the inner test stops two threads
     * that both saw null from each building one, which would register two callbacks.
     */
    public static Bp5Devices getInstance() {
        if (sInstance == null) {
            synchronized (Bp5Devices.class) {
                if (sInstance == null) {
                    sInstance = new Bp5Devices();
                }
            }
        }
        return sInstance;
    }

    /**
     * True exactly when the manager returns a control for the address; no command is sent and
     * mAddress is untouched.
     */
    public boolean isConnect(String address) {
        Bp5Control control = iHealthDevicesManager.getInstance().getBp5Control(address);
        return (control != null);
    }

    public l_2<Map<String, String>> getOfflineData(String address) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            // Storing the emitter before looking up the control means a reply to the command
            // already finds its target; if the address has no control, the emitter is still stored
            // and nothing is sent.
            mEmitter = observableEmitter;

            Bp5Control control = iHealthDevicesManager.getInstance().getBp5Control(address);

            if (control != null) {
                control.getOfflineData();
            }
        });
    }

    public l_2<Map<String, String>> getOfflineNum(String address) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;

            Bp5Control control = iHealthDevicesManager.getInstance().getBp5Control(address);

            if (control != null) {
                control.getOfflineNum();
            }
        });
    }

    public l_2<Map<String, String>> enbleOffline(String address) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;

            Bp5Control control = iHealthDevicesManager.getInstance().getBp5Control(address);

            if (control != null) {
                control.enbleOffline();
            }
        });
    }

    public l_2<Map<String, String>> disableOffline(String address) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;

            Bp5Control control = iHealthDevicesManager.getInstance().getBp5Control(address);

            if (control != null) {
                control.disableOffline();
            }
        });
    }

    /**
     * Like the other commands, this returns only the l_2 value; any answer from the device can
     * reach the caller only through the callback.
     */
    public l_2<Map<String, String>> isEnableOffline(String address) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;

            Bp5Control control = iHealthDevicesManager.getInstance().getBp5Control(address);

            if (control != null) {
                control.isEnableOffline();
            }
        });
    }

    public l_2<Map<String, String>> getBattery(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;
            Bp5Control control = iHealthDevicesManager.getInstance().getBp5Control(address);

            if (control != null) {
                control.getBattery();
            }
        });
    }

    public l_2<Map<String, String>> interruptMeasure(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;
            Bp5Control control = iHealthDevicesManager.getInstance().getBp5Control(address);

            if (control != null) {
                control.interruptMeasure();
            }
        });
    }

    public l_2<Map<String, String>> startMeasure(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;
            Bp5Control control = iHealthDevicesManager.getInstance().getBp5Control(address);

            if (control != null) {
                control.startMeasure();
            }
        });
    }

    public l_2<Map<String, String>> queryDeviceCloudInfo(String address, String deviceType, String clientID, String clientSecret) {
        mAddress = address;

        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;
            // The query uses the fixed type "BP5" and not the address, which here only updates
            // mAddress.
            UpgradeControl.getInstance().queryDeviceCloudInfo("BP5", deviceType, clientID, clientSecret);
        });
    }

    /**
     * Acts at once rather than through an l_2 value, and leaves mEmitter as it was.
     */
    public void disconnect(String address) {
        mAddress = address;
        Bp5Control control = iHealthDevicesManager.getInstance().getBp5Control(address);
        if (control != null) {
            control.disconnect();
        }
    }

    /**
     * Stores the emitter without sending a command, so it receives whatever notifications come
     * next, including results of other calls, until a later call replaces it.
     */
    public l_2<Map<String, String>> registerObservableListener() {
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> mEmitter = observableEmitter);
    }

}
