package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.ArrayList;

/**
 * Listeners for the result of settings sent through the other protocol.
 */
public class OtherProtocolCallBack {
    public enum SettingType {
    }

    public interface ICallBack {
        void onSuccess(SettingType type);

        void onFailed(SettingType type);
    }

    /**
     * Listeners are called on the main thread, from a copy of the list.
     */
    public static void onSetCallBack(final boolean success, final SettingType type) {
        // success and type are final so the Runnable can read them later on the main thread.
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Iterating a copy lets a listener unregister inside onSuccess or onFailed without
                // disturbing the loop.
                for (ICallBack callBack : new ArrayList<>(CallBackManager.getInstance().otherProtocolCallBacks)) {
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
