package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

/**
 * Runnable that tells every health sync listener that a sync has started.
 */
public final class SyncCallBack$9 implements Runnable {
    @Override
    public void run() {
        for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
            callBack.onStart();
        }
    }
}
