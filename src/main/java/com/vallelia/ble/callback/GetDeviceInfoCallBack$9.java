package com.vallelia.ble.callback;

import com.veryfit.multi.nativeprotocol.Protocol;

import sdk.ble.core.store.adapter.StoreAdapter.DefaultListener;
import d.j.a.callback.CallBackManager;
import app.logging.Logger;
import lib.ble.internal.protocol.model.HidInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sends HID info to the listeners, with the config-sync filter applied.
 */
public final class GetDeviceInfoCallBack$9
        implements Runnable {
    public final HidInfo val$hidInfo;

    @Override
    public void run() {
        ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
        // Unlike the other filtered dispatchers, this loop never returns early: with sync on,
        // every exact DefaultListener in the list is called.
        while (true) {
            if (iterator.hasNext()) {
                GetDeviceInfoCallBack.ICallBack dataCallBack = iterator.next();
                if (Protocol.IS_SYNC_CONFIG) {
                    // while config is syncing only the default listener is notified
                    if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                        Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                    }
                    if (dataCallBack.getClass() != DefaultListener.class) {
                        continue;
                    }
                }
                dataCallBack.onGetHIDInfo(val$hidInfo);
            } else {
                return;
            }
        }
    }

    public GetDeviceInfoCallBack$9(HidInfo hidInfo) {
        val$hidInfo = hidInfo;
    }
}
