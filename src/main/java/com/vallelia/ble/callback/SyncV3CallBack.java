package com.vallelia.ble.callback;

/**
 * Listeners for records of the third sync protocol, handed on as the band's JSON.
 */
public class SyncV3CallBack {
    public interface ICallBack {
        /**
         * code and status are passed exactly as given to SyncV3Handler.handleJsonResult, and json
         * is the payload decoded as UTF-8.
         */
        void onJsonData(int code, String json, int status);
    }
}
