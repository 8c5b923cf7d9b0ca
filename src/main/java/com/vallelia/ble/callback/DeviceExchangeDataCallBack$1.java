package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.ExchangeStartPara;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runnable that tells every registered exchange-data listener that an exchange has started,
 * passing the same start parameters to each in list order.
 */
public final class DeviceExchangeDataCallBack$1
        implements Runnable {
    public final ExchangeStartPara val$para;

    public DeviceExchangeDataCallBack$1(ExchangeStartPara para) {
        val$para = para;
    }

    @Override
    public void run() {
        // Iterates the manager's live list, not a copy, so a listener that registers or
        // unregisters during the loop can make the iterator throw.
        ArrayList<DeviceExchangeDataCallBack.ICallBack> mCallBacks = (ArrayList<DeviceExchangeDataCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceExchangeDataCallBacks();
        Iterator<DeviceExchangeDataCallBack.ICallBack> iterator = mCallBacks.iterator();
        while (iterator.hasNext()) {
            DeviceExchangeDataCallBack.ICallBack dataCallBack = iterator.next();
            dataCallBack.onExchangeDataStart(val$para);
        }
    }
}
