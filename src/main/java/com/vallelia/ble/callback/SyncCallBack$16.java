package com.vallelia.ble.callback;

import app.health.data.db.entity.HealthHeartRate;
import app.health.data.db.entity.HeartRateItem;
import d.j.a.callback.CallBackManager;

import java.util.List;

/**
 * Runnable that hands one synced heart rate day and its items (null when it has none) to every health sync
 * listener.
 */
public final class SyncCallBack$16 implements Runnable {
    public final HealthHeartRate val$day;
    public final List<HeartRateItem> val$items;

    public SyncCallBack$16(HealthHeartRate day, List<HeartRateItem> items) {
        val$day = day;
        val$items = items;
    }

    @Override
    public void run() {
        for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
            callBack.onGetHeartRateData(val$day, val$items);
        }
    }
}
