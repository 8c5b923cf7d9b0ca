package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

/**
 * Runnable that tells every bind listener that the band wants an auth code.
 */
public final class BindCallBack$6 implements Runnable {
    @Override
    public void run() {
        for (BindCallBack.ICallBack callBack : CallBackManager.getInstance().getBindCallBacks()) {
            callBack.onNeedAuth();
        }
    }
}
