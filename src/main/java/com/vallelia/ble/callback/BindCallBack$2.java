package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

/**
 * Runnable that tells every bind listener why the bind failed.
 */
public final class BindCallBack$2 implements Runnable {
    public final BindCallBack.BindFailedError val$error;

    public BindCallBack$2(BindCallBack.BindFailedError error) {
        val$error = error;
    }

    @Override
    public void run() {
        for (BindCallBack.ICallBack callBack : CallBackManager.getInstance().getBindCallBacks()) {
            callBack.onFailed(val$error);
        }
    }
}
