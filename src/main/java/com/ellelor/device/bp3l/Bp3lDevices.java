/*
 * Wraps the BP3L controls of iHealthDevicesManager behind one shared object. Each command method
 * first records the target address. It then returns l_2.a applied to a lambda that saves the
 * emitter it is given into mEmitter and, if the manager has a control for that address, issues the
 * command. Replies do not come back through the call: they arrive in the callback the constructor
 * registers, which turns each passing notification into a one-entry action-to-message map for the
 * emitter saved last. Because mAddress and mEmitter are single fields, the latest call decides
 * both which device passes and where results go.
 */
package com.ellelor.device.bp3l;

import android.util.Log;

import com.ellelor.communication.control.Bp3lControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import f.a.m_2;

import java.util.HashMap;
import java.util.Map;

public class Bp3lDevices {

    public static final String TAG = Bp3lDevices.class.getSimpleName();

    public static Bp3lDevices sInstance;

    /**
     * Overwritten by every call that takes an address; notifications from any other mac (but the
     * firmware answers under "upgrade") are dropped, so only the most recently addressed device
     * reaches subscribers.
     */
    public String mAddress;

    /**
     * Replaced by each lambda and by registerObservableListener; the callback checks it for null
     * because it is registered in the constructor, before any lambda has stored an emitter.
     */
    public m_2<Map<String, String>> mEmitter;
    public l_2<Map<String, String>> mObservable;

    public Bp3lDevices() {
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
                Log.i(TAG, "Bp3lDevices - mac: " + mac + " - action: " + action + " message: " + message);
                // Only forward notifications for the device currently addressed, and the firmware
                // answers, which come with "upgrade" in the mac's place
                if ("upgrade".equals(mac) || mAddress != null && mAddress.equals(mac)) {
                    // Example: with mAddress "AA", a notification from "BB" is dropped, while one
                    // from "AA" or "upgrade" with action A and message M becomes the map {A=M}.
                    HashMap<String, String> result = new HashMap<>();
                    result.put(action, message);

                    if ((mEmitter != null)) {
                        mEmitter.b(result);
                    }
                }
            }
        };

        // The filter call needs the id this registration returns, so the two calls must keep this
        // order.
        int mCallbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(mCallbackId, "BP3L");
    }

    /**
     * The outer test skips the lock once the instance exists; the inner test stops two threads
     * that both saw null from each building one.
     */
    public static Bp3lDevices getInstance() {
        if (sInstance == null) {
            synchronized (Bp3lDevices.class) {
                if (sInstance == null) {
                    sInstance = new Bp3lDevices();
                }
            }
        }
        return sInstance;
    }

    /**
     * True exactly when the manager returns a control for the address; sends nothing and leaves
     * mAddress as it was.
     */
    public boolean isConnect(String address) {
        Bp3lControl control = iHealthDevicesManager.getInstance().getBp3lControl(address);
        return (control != null);
    }

    public l_2<Map<String, String>> getBattery(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            // The emitter is stored before the command goes out, so a reply arriving right after
            // it finds it in place; with no control the emitter is still stored but nothing is
            // sent.
            mEmitter = observableEmitter;
            Bp3lControl control = iHealthDevicesManager.getInstance().getBp3lControl(address);

            if (control != null) {
                control.getBattery();
            }
        });
    }

    public l_2<Map<String, String>> interruptMeasure(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;
            Bp3lControl control = iHealthDevicesManager.getInstance().getBp3lControl(address);

            if (control != null) {
                control.interruptMeasure();
            }
        });
    }

    public l_2<Map<String, String>> startMeasure(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;
            Bp3lControl control = iHealthDevicesManager.getInstance().getBp3lControl(address);

            if (control != null) {
                control.startMeasure();
            }
        });
    }

    public l_2<Map<String, String>> queryDeviceCloudInfo(String address, String deviceType, String clientID, String clientSecret) {
        mAddress = address;

        // The cloud query ignores the address and is keyed by the fixed type "BP3L"; its replies
        // come under "upgrade", which the mac filter passes.
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> {
            mEmitter = observableEmitter;
            UpgradeControl.getInstance().queryDeviceCloudInfo("BP3L", deviceType, clientID, clientSecret);
        });
    }

    /**
     * Also moves the filter to this address, so later notifications from it still pass, to
     * whichever emitter was stored last.
     */
    public void disconnect(String address) {
        mAddress = address;
        Bp3lControl control = iHealthDevicesManager.getInstance().getBp3lControl(address);
        if (control != null) {
            control.disconnect();
        }
    }

    /**
     * Keeps the current mAddress; if none was ever set, only notifications under "upgrade" pass
     * the filter.
     */
    public l_2<Map<String, String>> registerObservableListener() {
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> mEmitter = observableEmitter);
    }

    public l_2<Map<String, String>> registerObservableListener(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) observableEmitter -> mEmitter = observableEmitter);
    }

}
