package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.AppExchangePauseReply;

/**
 * Runnable that hands one AppExchangePauseReply to every app exchange listener.
 */
public final class AppExchangeDataCallBack$4 implements Runnable {
    public final AppExchangePauseReply val$data;

    public AppExchangeDataCallBack$4(AppExchangePauseReply data) {
        val$data = data;
    }

    @Override
    public void run() {
        for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
            callBack.onPauseReply(val$data);
        }
    }
}
