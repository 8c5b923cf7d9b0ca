package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.ExchangeResumePara;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runnable that tells every registered exchange-data listener that an exchange has resumed,
 * passing the same resume parameters to each.
 */
public final class DeviceExchangeDataCallBack$5
        implements Runnable {
    public final ExchangeResumePara val$para;

    public DeviceExchangeDataCallBack$5(ExchangeResumePara para) {
        val$para = para;
    }

    @Override
    public void run() {
        // Walks the live list directly; changing the listener list from inside
        // onExchangeDateResume can make the iterator throw.
        ArrayList<DeviceExchangeDataCallBack.ICallBack> mCallBacks = (ArrayList<DeviceExchangeDataCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceExchangeDataCallBacks();
        Iterator<DeviceExchangeDataCallBack.ICallBack> iterator = mCallBacks.iterator();
        while (iterator.hasNext()) {
            DeviceExchangeDataCallBack.ICallBack dataCallBack = iterator.next();
            dataCallBack.onExchangeDateResume(val$para);
        }
    }
}
