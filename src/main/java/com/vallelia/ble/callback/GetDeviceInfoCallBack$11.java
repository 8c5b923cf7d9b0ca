package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.BloodAdjustData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sends the summary software version info to every listener with no config-sync filtering, unlike
 * the basic-info dispatchers.
 */
public final class GetDeviceInfoCallBack$11
        implements Runnable {
    public final BloodAdjustData val$info;

    public GetDeviceInfoCallBack$11(BloodAdjustData info) {
        val$info = info;
    }

    @Override
    public void run() {

        // Walks the live list, so changing registrations from inside the callback can make the
        // iterator throw.
        ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
        while (iterator.hasNext()) {
            GetDeviceInfoCallBack.ICallBack dataCallBack = iterator.next();
            dataCallBack.onGetDeviceSummarySoftVersionInfo(val$info);
        }
    }
}
