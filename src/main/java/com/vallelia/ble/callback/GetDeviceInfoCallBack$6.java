package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import lib.ble.internal.protocol.model.SnInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every listener is notified with the stored SN info.
 */
public final class GetDeviceInfoCallBack$6
        implements Runnable {
    public final SnInfo val$snInfo;

    public GetDeviceInfoCallBack$6(SnInfo snInfo) {
        val$snInfo = snInfo;
    }

    @Override
    public void run() {
        ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
        while (iterator.hasNext()) {
            GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
            // Listeners receive the stored SN info here.
            irCallBack.onGetSNInfo(val$snInfo);
        }
    }
}
