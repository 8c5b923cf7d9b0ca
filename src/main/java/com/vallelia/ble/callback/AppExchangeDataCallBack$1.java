package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.AppExchangeStartReply;

/**
 * Runnable that hands one AppExchangeStartReply to every app exchange listener.
 */
public final class AppExchangeDataCallBack$1 implements Runnable {
    public final AppExchangeStartReply val$data;

    public AppExchangeDataCallBack$1(AppExchangeStartReply data) {
        val$data = data;
    }

    @Override
    public void run() {
        for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
            callBack.onStartReply(val$data);
        }
    }
}
