package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import sdk.ble.core.data.model.SNInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every listener is notified, but always with null; the stored SN info is never passed on.
 */
public final class GetDeviceInfoCallBack$6
        implements Runnable {
    public final SNInfo val$snInfo;

    public GetDeviceInfoCallBack$6(SNInfo snInfo) {
        val$snInfo = snInfo;
    }

    @Override
    public void run() {
        ArrayList<GetDeviceInfoCallBack$ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack$ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack$ICallBack> iterator = mCallBacks.iterator();
        while (iterator.hasNext()) {
            GetDeviceInfoCallBack$ICallBack irCallBack = iterator.next();
            // Listeners must handle null here.
            irCallBack.onGetSNInfo(null);
        }
    }
}
