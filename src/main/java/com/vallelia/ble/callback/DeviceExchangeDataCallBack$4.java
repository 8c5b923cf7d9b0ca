package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.ExchangePausePara;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runnable that tells every registered exchange-data listener that an exchange is paused, passing
 * the same pause parameters to each.
 */
public final class DeviceExchangeDataCallBack$4
        implements Runnable {
    public final ExchangePausePara val$para;

    public DeviceExchangeDataCallBack$4(ExchangePausePara para) {
        val$para = para;
    }

    @Override
    public void run() {
        // Walks the live list directly; changing the listener list from inside onExchangeDatePause
        // can make the iterator throw.
        ArrayList<DeviceExchangeDataCallBack.ICallBack> mCallBacks = (ArrayList<DeviceExchangeDataCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceExchangeDataCallBacks();
        Iterator<DeviceExchangeDataCallBack.ICallBack> iterator = mCallBacks.iterator();
        while (iterator.hasNext()) {
            DeviceExchangeDataCallBack.ICallBack dataCallBack = iterator.next();
            dataCallBack.onExchangeDatePause(val$para);
        }
    }
}
