package com.vallelia.ble.callback;

import app.health.data.db.entity.BloodPressureData;
import app.health.data.db.entity.BloodPressureItem;
import d.j.a.callback.CallBackManager;

import java.util.List;

/**
 * Runnable that hands one synced blood pressure day and its items (null when it has none) to every health sync
 * listener.
 */
public final class SyncCallBack$17 implements Runnable {
    public final BloodPressureData val$day;
    public final List<BloodPressureItem> val$items;

    public SyncCallBack$17(BloodPressureData day, List<BloodPressureItem> items) {
        val$day = day;
        val$items = items;
    }

    @Override
    public void run() {
        for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
            callBack.onGetBloodPressureData(val$day, val$items);
        }
    }
}
