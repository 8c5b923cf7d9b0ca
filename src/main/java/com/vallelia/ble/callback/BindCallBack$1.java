package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

/**
 * Runnable that tells every bind listener that the bind succeeded.
 */
public final class BindCallBack$1 implements Runnable {
    @Override
    public void run() {
        for (BindCallBack.ICallBack callBack : CallBackManager.getInstance().getBindCallBacks()) {
            callBack.onSuccess();
        }
    }
}
