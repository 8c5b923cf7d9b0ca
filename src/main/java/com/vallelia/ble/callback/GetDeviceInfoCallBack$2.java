package com.vallelia.ble.callback;

import com.veryfit.multi.nativeprotocol.Protocol;

import sdk.ble.core.store.adapter.StoreAdapter.DefaultListener;
import d.j.a.callback.CallBackManager;
import app.logging.Logger;
import lib.ble.internal.protocol.model.FunctionTable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sends the function table to the listeners; while config sync is on, only the default listener is
 * called.
 */
public final class GetDeviceInfoCallBack$2
        implements Runnable {
    public final FunctionTable val$supportFunctionInfo;

    @Override
    public void run() {
        ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
        // With sync off, all listeners are called. With sync on, others are skipped and dispatch
        // stops after the first exact DefaultListener.
        while (true) {
            if (iterator.hasNext()) {
                GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                if (!Protocol.IS_SYNC_CONFIG) {
                    irCallBack.onGetFunctionTable(val$supportFunctionInfo);
                } else {
                    // while config is syncing only the default listener is notified
                    if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                        Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                    }
                    if (irCallBack.getClass() != DefaultListener.class) {
                        continue;
                    }
                    irCallBack.onGetFunctionTable(val$supportFunctionInfo);
                    return;
                }
            } else {
                return;
            }
        }
    }

    public GetDeviceInfoCallBack$2(FunctionTable supportFunctionInfo) {
        val$supportFunctionInfo = supportFunctionInfo;
    }
}
