package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.ExchangeIngPara;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runnable that forwards one in-progress exchange update to every registered exchange-data
 * listener, in list order.
 */
public final class DeviceExchangeDataCallBack$2
        implements Runnable {
    public final ExchangeIngPara val$para;

    public DeviceExchangeDataCallBack$2(ExchangeIngPara para) {
        val$para = para;
    }

    @Override
    public void run() {
        // Walks the live list directly; changing the listener list from inside onExchangeDateIng
        // can make the iterator throw.
        ArrayList<DeviceExchangeDataCallBack.ICallBack> mCallBacks = (ArrayList<DeviceExchangeDataCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceExchangeDataCallBacks();
        Iterator<DeviceExchangeDataCallBack.ICallBack> iterator = mCallBacks.iterator();
        while (iterator.hasNext()) {
            DeviceExchangeDataCallBack.ICallBack dataCallBack = iterator.next();
            dataCallBack.onExchangeDateIng(val$para);
        }
    }
}
