package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.ArrayList;

/**
 * Listeners for the result of each setting written to the band.
 */
public class SettingCallBack {
    /**
     * One value per kind of setting written, and the same value reaches every listener for one
     * result.
     */
    public enum SettingType {
        TIME, ALARM, GOAL, LONG_SIT, USER_INFO, UNIT, HAND_MODE, NOT_DISTURB, HEART_RATE_INTERVAL,
        HEART_RATE_MEASURE_MODE, UP_HAND_GESTURE, QUICK_SPORT_MODE, ONE_KEY_RESET
    }

    public interface ICallBack {
        void onSuccess(SettingType type);

        void onFailed(SettingType type);
    }

    /**
     * Listeners are called on the main thread, from a copy of the list.
     */
    public static void onSetResult(final boolean success, final SettingType type) {
        // success and type are final so the Runnable can read them later.
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A copy of the list is iterated, so a listener may unregister inside onSuccess or
                // onFailed without disturbing the loop.
                for (ICallBack callBack : new ArrayList<>(CallBackManager.getInstance().settingCallBacks)) {
                    if (success) {
                        callBack.onSuccess(type);
                    } else {
                        callBack.onFailed(type);
                    }
                }
            }
        });
    }
}
