package com.vallelia.ble.callback;

import com.veryfit.multi.nativeprotocol.Protocol;

import sdk.ble.core.store.adapter.StoreAdapter.DefaultListener;
import d.j.a.callback.CallBackManager;
import app.logging.Logger;
import d.j.a.r.model.LiveData2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sends live data to the listeners; while config sync is on, only the default listener gets it.
 */
public final class GetDeviceInfoCallBack$8
        implements Runnable {
    public final LiveData2 val$liveData;

    @Override
    public void run() {
        ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
        // With sync on, only the first exact DefaultListener is called, and then run returns.
        while (true) {
            if (iterator.hasNext()) {
                GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                if (!Protocol.IS_SYNC_CONFIG) {
                    irCallBack.onGetLiveData(val$liveData);
                } else {
                    // while config is syncing only the default listener is notified
                    if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                        Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                    }
                    if (irCallBack.getClass() != DefaultListener.class) {
                        continue;
                    }
                    irCallBack.onGetLiveData(val$liveData);
                    return;
                }
            } else {
                return;
            }
        }
    }

    public GetDeviceInfoCallBack$8(LiveData2 liveData) {
        val$liveData = liveData;
    }
}
