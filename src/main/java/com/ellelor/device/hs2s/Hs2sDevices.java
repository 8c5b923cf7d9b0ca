/*
 * Shared entry point for HS2S and HS2SPRO commands, covering units, battery, device info, user
 * records and offline or anonymous data. The constructor registers one callback that turns each
 * notification's action and message into a one-entry map and pushes it to mEmitter when set. Every
 * command method stores key, then returns an l_2 built from a callback that saves its emitter and,
 * if the manager has an Hs2sControl for key, sends one command. Replies come back only through the
 * notification path, so the emitter stored last receives them all.
 */
package com.ellelor.device.hs2s;

import android.util.Log;

import com.ellelor.communication.control.Hs2sControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class Hs2sDevices {

    public static final String TAG = "Hs2sDevices";
    public static Hs2sDevices sInstance = null;
    public String mAddress;
    /**
     * Single shared emitter. Each command's callback replaces it, and notifications that arrive
     * while it is null are dropped after logging.
     */
    public ObservableEmitter<Map<String, String>> mEmitter;

    public Hs2sDevices() {
        iHealthDevicesCallback iHealthDevicesCallback = new iHealthDevicesCallback() {
            @Override
            public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manager) {
            }

            @Override
            public void onDeviceNotify(String mac, String deviceType, String action, String message) {

                Log.i(TAG, "Hs2sDevices - mac: " + mac + " - action: " + action + " message: " + message);

                Map<String, String> resultMap = new HashMap<>();
                resultMap.put(action, message);

                // mac and deviceType are not checked, so a notification from either accepted type
                // reaches the same emitter.
                if (mEmitter != null) {
                    mEmitter.onNext(resultMap);
                }
            }
        };
        int clientCallbackID = iHealthDevicesManager.getInstance().registerClientCallback(iHealthDevicesCallback);
        // Both type strings are given to the filter for the one registration ID, so a single
        // callback serves both device types.
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(clientCallbackID, "HS2S", "HS2SPRO");
    }

    /**
     * Get the shared instance of Hs2sDevices
     */
    public static Hs2sDevices getInstance() {
        // Double-checked so that only the first caller constructs the instance and registers the
        // callback; later callers get the same object.
        if (null == sInstance) {
            synchronized (Hs2sDevices.class) {
                if (null == sInstance) {
                    sInstance = new Hs2sDevices();
                }
            }
        }
        return sInstance;
    }

    public l_2<Map<String, String>> queryDeviceCloudInfo(String key, String fwv, String hwv, String lang) {

        mAddress = key;

        return l_2.create(emitter -> {

            mEmitter = emitter;
            // The query always sends "HS2S" as the type, even though the callback also accepts
            // HS2SPRO notifications.
            UpgradeControl.getInstance().queryDeviceCloudInfo("HS2S", fwv, hwv, lang);
        });
    }

    public boolean isConnect(String key) {

        Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

        // Reports only whether the manager holds a non-null control for key; it neither sends nor
        // waits for anything.
        return control != null;
    }


    public l_2<Map<String, String>> registerObservableListener() {

        // Supplies an emitter without sending a command and without touching mAddress.
        return l_2.create(emitter -> mEmitter = emitter);
    }

    public l_2<Map<String, String>> disconnect(String key) {

        mAddress = key;

        return l_2.create(emitter -> {

            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            // Disconnect happens inside the callback, so it also replaces mEmitter.
            if (null != control) {
                control.disconnect();
            }
        });
    }

    public l_2<Map<String, String>> setUnit(String key, int unit) {

        mAddress = key;

        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                // unit is passed through unchecked. Any value range is up to Hs2sControl.
                control.setUnit(unit);
            }
        });
    }

    public l_2<Map<String, String>> getBattery(String key) {

        mAddress = key;

        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                control.getBattery();
            }
        });
    }

    public l_2<Map<String, String>> getDeviceInfo(String key) {

        mAddress = key;

        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                control.getDeviceInfo();
            }
        });
    }

    public l_2<Map<String, String>> getAnonymousDataCount(String key) {

        mAddress = key;

        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                control.getAnonymousDataCount();
            }
        });
    }

    public l_2<Map<String, String>> getAnonymousData(String key) {

        mAddress = key;

        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                control.getAnonymousData();
            }
        });
    }

    public l_2<Map<String, String>> deleteOfflineData(String key, String id) {
        mAddress = key;
        // Written as an anonymous ObservableOnSubscribe rather than a lambda, but it follows the
        // same order: store the emitter, look up the control, then send the command.
        return l_2.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) {
                mEmitter = emitter;
                Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

                if (null != control) {
                    // id goes to the device unchanged; the outcome is reported only through later
                    // notifications.
                    control.deleteOfflineData(id);
                }
            }
        });
    }

    public l_2<Map<String, String>> deleteUserInfo(String key, String userId) {
        mAddress = key;
        return l_2.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) {
                mEmitter = emitter;
                Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

                if (null != control) {
                    // userId is passed as given; nothing here checks that such a user exists.
                    control.deleteUserInfo(userId);
                }
            }
        });
    }

    public l_2<Map<String, String>> specifyTouristUsers(String key) {
        mAddress = key;
        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                control.specifyTouristUsers();
            }
        });
    }

    public l_2<Map<String, String>> specifyOnlineUsers(String key, String userId, float weight, int height, int age, int sex, int unit, int athleteMode) {
        mAddress = key;
        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                // Arguments are forwarded in the same order they were received. A control method
                // expecting a different order would need this call changed to match.
                control.specifyOnlineUsers(userId, weight, height, age, sex, unit, athleteMode);
            }
        });
    }

    public l_2<Map<String, String>> createOrUpdateUserInfo(String key, String userId, float weight, int height, int age, int sex, int unit, int athleteMode) {
        mAddress = key;
        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                // Same argument order as specifyOnlineUsers; the command stays the same whether
                // the user is new or existing.
                control.createOrUpdateUserInfo(userId, weight, height, age, sex, unit, athleteMode);
            }
        });
    }

    public l_2<Map<String, String>> getUserInfo(String key) {
        mAddress = key;
        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                control.getUserInfo();
            }
        });
    }

    public l_2<Map<String, String>> getOfflineDataCount(String key, String... users) {
        mAddress = key;
        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                // users arrives as an array. Calling with only a key passes an empty array rather
                // than null, and two names give a two-element array.
                control.getOfflineDataCount(users);
            }
        });
    }

    public l_2<Map<String, String>> getOfflineData(String key, String user) {
        mAddress = key;
        return l_2.create(emitter -> {
            mEmitter = emitter;
            Hs2sControl control = iHealthDevicesManager.getInstance().getHs2sControl(key);

            if (null != control) {
                // Fetches data for the single user given. Record counts per user come from
                // getOfflineDataCount instead.
                control.getOfflineData(user);
            }
        });
    }

}
