package com.vallelia.ble.callback;

import app.health.data.db.entity.HealthSleep;
import app.health.data.db.entity.SleepItem;
import d.j.a.callback.CallBackManager;

import java.util.List;

/**
 * Runnable that hands one synced sleep day and its items (null when it has none) to every health sync
 * listener.
 */
public final class SyncCallBack$15 implements Runnable {
    public final HealthSleep val$day;
    public final List<SleepItem> val$items;

    public SyncCallBack$15(HealthSleep day, List<SleepItem> items) {
        val$day = day;
        val$items = items;
    }

    @Override
    public void run() {
        for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
            callBack.onGetSleepData(val$day, val$items);
        }
    }
}
