package com.vallelia.ble.callback;

/**
 * Listeners for data the app sends to the band.
 */
public class AppSendDataCallBack {
    /**
     * Declares no methods, so any class can implement it without adding code.
     */
    public interface ICallBack {
    }
}
