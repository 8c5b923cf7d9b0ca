package com.vallelia.ble.callback;

import app.health.data.db.entity.HealthSport;
import app.health.data.db.entity.SportItem;
import d.j.a.callback.CallBackManager;

import java.util.List;

/**
 * Runnable that hands one synced sport day and its items (null when it has none) to every health sync
 * listener.
 */
public final class SyncCallBack$14 implements Runnable {
    public final HealthSport val$day;
    public final List<SportItem> val$items;

    public SyncCallBack$14(HealthSport day, List<SportItem> items) {
        val$day = day;
        val$items = items;
    }

    @Override
    public void run() {
        for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
            callBack.onGetSportData(val$day, val$items);
        }
    }
}
