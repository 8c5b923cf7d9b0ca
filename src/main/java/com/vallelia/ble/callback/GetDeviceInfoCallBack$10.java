package com.vallelia.ble.callback;

import com.veryfit.multi.nativeprotocol.Protocol;

import sdk.ble.core.store.adapter.StoreAdapter.DefaultListener;
import d.j.a.callback.CallBackManager;
import app.logging.Logger;
import d.j.a.r.model.ActivityDataCount;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sends the activity data count to the listeners, with the same config-sync filter as the other
 * info dispatchers.
 */
public final class GetDeviceInfoCallBack$10
        implements Runnable {
    public final ActivityDataCount val$activityDataCount;

    @Override
    public void run() {
        ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
        Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
        // With sync on, only the first exact DefaultListener is called, and then run returns;
        // listeners after it never see the count.
        while (true) {
            if (iterator.hasNext()) {
                GetDeviceInfoCallBack.ICallBack dataCallBack = iterator.next();
                if (!Protocol.IS_SYNC_CONFIG) {
                    dataCallBack.onGetActivityCount(val$activityDataCount);
                } else {
                    // while config is syncing only the default listener is notified
                    if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                        Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                    }
                    if (dataCallBack.getClass() != DefaultListener.class) {
                        continue;
                    }
                    dataCallBack.onGetActivityCount(val$activityDataCount);
                    return;
                }
            } else {
                return;
            }
        }
    }

    public GetDeviceInfoCallBack$10(ActivityDataCount activityDataCount) {
        val$activityDataCount = activityDataCount;
    }
}
