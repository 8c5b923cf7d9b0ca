package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.ExchangeStopPara;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runnable that tells every registered exchange-data listener that an exchange has stopped,
 * passing the same stop parameters to each.
 */
public final class DeviceExchangeDataCallBack$3
        implements Runnable {
    public final ExchangeStopPara val$para;

    public DeviceExchangeDataCallBack$3(ExchangeStopPara para) {
        val$para = para;
    }

    @Override
    public void run() {
        // Walks the live list directly; changing the listener list from inside onExchangeDateStop
        // can make the iterator throw.
        ArrayList<DeviceExchangeDataCallBack.ICallBack> mCallBacks = (ArrayList<DeviceExchangeDataCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceExchangeDataCallBacks();
        Iterator<DeviceExchangeDataCallBack.ICallBack> iterator = mCallBacks.iterator();
        while (iterator.hasNext()) {
            DeviceExchangeDataCallBack.ICallBack dataCallBack = iterator.next();
            dataCallBack.onExchangeDateStop(val$para);
        }
    }
}
