package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.AppExchangeData7;

/**
 * Runnable that hands one AppExchangeData7 to every app exchange listener.
 */
public final class AppExchangeDataCallBack$7 implements Runnable {
    public final AppExchangeData7 val$data;

    public AppExchangeDataCallBack$7(AppExchangeData7 data) {
        val$data = data;
    }

    @Override
    public void run() {
        for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
            callBack.onData7(val$data);
        }
    }
}
