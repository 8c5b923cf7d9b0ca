package com.vallelia.ble.callback;

/**
 * Exactly one of these two methods is called per reboot result.
 */
public interface RebootCallback$ICallBack {
    void onSuccess();
    
    void onFailed();
}
