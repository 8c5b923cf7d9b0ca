package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.AppExchangeData3;

/**
 * Runnable that hands one AppExchangeData3 to every app exchange listener.
 */
public final class AppExchangeDataCallBack$3 implements Runnable {
    public final AppExchangeData3 val$data;

    public AppExchangeDataCallBack$3(AppExchangeData3 data) {
        val$data = data;
    }

    @Override
    public void run() {
        for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
            callBack.onData3(val$data);
        }
    }
}
