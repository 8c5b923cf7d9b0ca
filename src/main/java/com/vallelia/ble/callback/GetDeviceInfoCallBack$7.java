package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import lib.ble.internal.protocol.model.NoticeCenterSwitchStatus;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every listener is notified with the stored switch status.
 */
public final class GetDeviceInfoCallBack$7
        implements Runnable {
    public final NoticeCenterSwitchStatus val$info;

    public GetDeviceInfoCallBack$7(NoticeCenterSwitchStatus info) {
        val$info = info;
    }

    @Override
    public void run() {
        ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
        while (iterator.hasNext()) {
            GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
            // Listeners receive the stored switch status here.
            irCallBack.onGetNoticeCenterSwitchStatus(val$info);
        }
    }
}
