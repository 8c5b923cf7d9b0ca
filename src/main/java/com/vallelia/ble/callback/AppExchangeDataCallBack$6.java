package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.AppExchangeData6;

/**
 * Runnable that hands one AppExchangeData6 to every app exchange listener.
 */
public final class AppExchangeDataCallBack$6 implements Runnable {
    public final AppExchangeData6 val$data;

    public AppExchangeDataCallBack$6(AppExchangeData6 data) {
        val$data = data;
    }

    @Override
    public void run() {
        for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
            callBack.onData6(val$data);
        }
    }
}
