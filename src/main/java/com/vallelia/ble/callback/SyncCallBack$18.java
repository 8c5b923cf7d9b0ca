package com.vallelia.ble.callback;

import app.health.data.db.entity.ActivityData;
import d.j.a.callback.CallBackManager;

/**
 * Runnable that hands one synced activity to every activity sync listener.
 */
public final class SyncCallBack$18 implements Runnable {
    public final ActivityData val$activityData;

    public SyncCallBack$18(ActivityData activityData) {
        val$activityData = activityData;
    }

    @Override
    public void run() {
        for (SyncCallBack.IActivityCallBack callBack : CallBackManager.getInstance().getActivityCallBacks()) {
            callBack.onGetActivityData(val$activityData);
        }
    }
}
