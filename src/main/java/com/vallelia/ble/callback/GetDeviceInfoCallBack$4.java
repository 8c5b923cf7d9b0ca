package com.vallelia.ble.callback;

import com.veryfit.multi.nativeprotocol.Protocol;

import sdk.ble.core.store.adapter.StoreAdapter.DefaultListener;
import d.j.a.callback.CallBackManager;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sends the device MAC address string to the listeners, with the config-sync filter applied.
 */
public final class GetDeviceInfoCallBack$4
        implements Runnable {
    public final String val$macAddress;

    @Override
    public void run() {
        ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
        // With sync on, only the first exact DefaultListener is called, and then run returns;
        // other listeners are skipped.
        while (true) {
            if (iterator.hasNext()) {
                GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                if (!Protocol.IS_SYNC_CONFIG) {
                    irCallBack.onGetMacAddress(val$macAddress);
                } else {
                    // while config is syncing only the default listener is notified
                    if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                        Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                    }
                    if (irCallBack.getClass() != DefaultListener.class) {
                        continue;
                    }
                    irCallBack.onGetMacAddress(val$macAddress);
                    return;
                }
            } else {
                return;
            }
        }
    }

    public GetDeviceInfoCallBack$4(String macAddress) {
        val$macAddress = macAddress;
    }
}
