package com.vallelia.ble.callback;

/**
 * Listeners for the result of a reboot request.
 */
public class RebootCallback {
    /**
     * Exactly one of these two methods is called per reboot result.
     */
    public interface ICallBack {
        void onSuccess();
    
        void onFailed();
    }
}
