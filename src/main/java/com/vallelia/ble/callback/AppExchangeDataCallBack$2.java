package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.AppExchangeIngReply;

/**
 * Runnable that hands one AppExchangeIngReply to every app exchange listener.
 */
public final class AppExchangeDataCallBack$2 implements Runnable {
    public final AppExchangeIngReply val$data;

    public AppExchangeDataCallBack$2(AppExchangeIngReply data) {
        val$data = data;
    }

    @Override
    public void run() {
        for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
            callBack.onIngReply(val$data);
        }
    }
}
