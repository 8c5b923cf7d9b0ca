package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import lib.ble.internal.protocol.model.BatteryInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every listener is notified with the stored battery info.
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
            // Listeners receive the stored battery info here.
            irCallBack.onGetBatteryInfo(val$batteryInfo);
        }
    }
}
