package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.AppExchangeData8;

/**
 * Runnable that hands one AppExchangeData8 to every app exchange listener.
 */
public final class AppExchangeDataCallBack$8 implements Runnable {
    public final AppExchangeData8 val$data;

    public AppExchangeDataCallBack$8(AppExchangeData8 data) {
        val$data = data;
    }

    @Override
    public void run() {
        for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
            callBack.onData8(val$data);
        }
    }
}
