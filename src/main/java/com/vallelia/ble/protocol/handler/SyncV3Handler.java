package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.callback.SyncV3CallBack;

import d.j.a.callback.CallBackManager;
import d.j.a.util.ByteStringUtil;

import java.util.ArrayList;

/**
 * Records of the third sync protocol (codes 0x1780 to 0x178f) are not stored here: they are
 * handed as JSON to the sync-v3 listeners on the main thread.
 */
public class SyncV3Handler {
    public static boolean isSyncV3Type(int code) {
        // Both ends are inclusive, so sixteen codes match, 0x1780 and 0x178f among them.
        return code >= 0x1780 && code <= 0x178f;
    }

    public static void handleJsonResult(final int code, byte[] payload, final int status) {
        // Decoded once on the caller's thread, before posting, so every listener gets the same
        // String.
        final String json = ByteStringUtil.toUtf8String(payload);
        CallBackManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A copy is iterated, so listeners may unregister inside onJsonData.
                for (SyncV3CallBack.ICallBack callBack : new ArrayList<>(CallBackManager.getInstance().getSyncV3CallBacks())) {
                    callBack.onJsonData(code, json, status);
                }
            }
        });
    }
}
