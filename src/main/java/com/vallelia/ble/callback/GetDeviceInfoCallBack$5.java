package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import lib.ble.internal.protocol.model.BatteryInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every listener is notified, but the argument is always null; the stored battery info is never
 * passed on.
 */
public final class GetDeviceInfoCallBack$5
        implements Runnable {
    public final BatteryInfo val$batteryInfo;

    public GetDeviceInfoCallBack$5(BatteryInfo batteryInfo) {
        val$batteryInfo = batteryInfo;
    }

    @Override
    public void run() {
        ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks  = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
        while (iterator.hasNext()) {
            GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
            // Listeners must handle null here.
            irCallBack.onGetBatteryInfo(null);
        }
    }
}
