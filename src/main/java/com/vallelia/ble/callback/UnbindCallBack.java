package com.vallelia.ble.callback;

/**
 * Listeners for the result of an unbind.
 */
public class UnbindCallBack {
    /**
     * Only success or failure is reported, with no reason for a failure.
     */
    public interface ICallBack {
        void onSuccess();

        void onFailed();
    }
}
