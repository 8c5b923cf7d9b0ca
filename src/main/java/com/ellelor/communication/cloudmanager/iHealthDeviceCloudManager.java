package com.ellelor.communication.cloudmanager;

/**
 * The SDK's cloud requests: each request's result code goes to the callback (7 declined by the
 * user, 8 failed).
 */
public class iHealthDeviceCloudManager {
    public interface Callback {
        void onResult(String requestId, int code);
    }

    public Callback callback;

    /**
     * Does nothing while no callback is set; the code is passed on unchanged, with its request id.
     */
    public static void a(iHealthDeviceCloudManager manager, String requestId, int code) {
        if (manager.callback != null) {
            manager.callback.onResult(requestId, code);
        }
    }
}
