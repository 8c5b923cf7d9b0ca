package com.vallelia.ble.callback;

import com.veryfit.multi.nativeprotocol.Protocol;

import sdk.ble.core.store.adapter.StoreAdapter.DefaultListener;
import d.j.a.callback.CallBackManager;
import app.logging.Logger;
import lib.ble.internal.protocol.model.BasicInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sends basic device info to the listeners; while config sync is on, only the default listener
 * gets it.
 */
public final class GetDeviceInfoCallBack$1
        implements Runnable {
    public final BasicInfo val$basicInfo;

    @Override
    public void run() {
        ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
        // With sync off, every listener is called. With sync on, non-default listeners are skipped
        // and the loop ends after the first default one.
        while (true) {
            if (iterator.hasNext()) {
                GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                if (!Protocol.IS_SYNC_CONFIG) {
                    irCallBack.onGetBasicInfo(val$basicInfo);
                } else {
                    // while config is syncing only the default listener is notified
                    if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                        Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                    }
                    // The match is on the exact class, so a subclass of DefaultListener is skipped
                    // too.
                    if (irCallBack.getClass() != DefaultListener.class) {
                        continue;
                    }
                    irCallBack.onGetBasicInfo(val$basicInfo);
                    return;
                }
            } else {
                return;
            }
        }
    }

    public GetDeviceInfoCallBack$1(BasicInfo basicInfo) {
        val$basicInfo = basicInfo;
    }
}
