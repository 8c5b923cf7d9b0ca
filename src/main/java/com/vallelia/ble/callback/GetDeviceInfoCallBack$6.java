package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import lib.ble.internal.protocol.model.SnInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every listener is notified, but always with null; the stored SN info is never passed on.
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
            // Listeners must handle null here.
            irCallBack.onGetSNInfo(null);
        }
    }
}
