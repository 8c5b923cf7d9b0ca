package com.vallelia.ble.callback;

/**
 * Listeners for the result of an app command that drives the band, such as opening its camera
 * screen.
 */
public class AppControlDeviceCallBack {
    /**
     * The type passed back says which command a result belongs to.
     */
    public enum AppControlType {
        CAMERA_ENTER
    }

    public interface ICallBack {
        void onSuccess(AppControlType type);

        void onFailed(AppControlType type);
    }
}
