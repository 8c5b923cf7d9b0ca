package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.AppExchangeResumeReply;

/**
 * Runnable that hands one AppExchangeResumeReply to every app exchange listener.
 */
public final class AppExchangeDataCallBack$5 implements Runnable {
    public final AppExchangeResumeReply val$data;

    public AppExchangeDataCallBack$5(AppExchangeResumeReply data) {
        val$data = data;
    }

    @Override
    public void run() {
        for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
            callBack.onResumeReply(val$data);
        }
    }
}
