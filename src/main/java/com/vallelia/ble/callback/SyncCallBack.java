package com.vallelia.ble.callback;

import app.health.data.db.entity.ActivityData;
import app.health.data.db.entity.BloodPressureData;
import app.health.data.db.entity.BloodPressureItem;
import app.health.data.db.entity.HealthHeartRate;
import app.health.data.db.entity.HealthSleep;
import app.health.data.db.entity.HealthSport;
import app.health.data.db.entity.HeartRateItem;
import app.health.data.db.entity.SleepItem;
import app.health.data.db.entity.SportItem;
import d.j.a.callback.CallBackManager;

import java.util.List;

/**
 * Listeners for the three syncs: health data (sport, sleep, heart rate and blood pressure by day),
 * activities, and configuration. Each sync reports onStart, then its records, then onSuccess,
 * onFailed or onStop.
 */
public class SyncCallBack {
    /**
     * Health sync listener, which gets one call per synced day and kind of data between onStart
     * and the final result.
     */
    public interface IHealthCallBack {
        void onStart();

        void onStop();

        void onProgress(int progress);

        void onSuccess();

        void onFailed();

        /**
         * The day's summary and that day's items arrive together in one call.
         */
        void onGetSportData(HealthSport sport, List<SportItem> items);

        void onGetSleepData(HealthSleep sleep, List<SleepItem> items);

        void onGetHeartRateData(HealthHeartRate heartRate, List<HeartRateItem> items);

        void onGetBloodPressureData(BloodPressureData bloodPressure, List<BloodPressureItem> items);
    }

    /**
     * Activity sync listener, which gets onGetActivityData once per synced activity.
     */
    public interface IActivityCallBack {
        void onStart();

        void onStop();

        void onSuccess();

        void onFailed();

        void onGetActivityData(ActivityData activityData);
    }

    /**
     * Config sync listener, which gets only start, stop and the result, with no records.
     */
    public interface IConfigCallBack {
        void onStart();

        void onStop();

        void onSuccess();

        void onFailed();
    }

    /**
     * Runnable that tells every health sync listener that a sync has started.
     */
    public static final class HealthStartTask implements Runnable {
        @Override
        public void run() {
            // The live list is walked with no copy, so it must not change while listeners run.
            for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
                callBack.onStart();
            }
        }
    }

    /**
     * Runnable that hands one synced sport day and its items (null when it has none) to every health sync
     * listener.
     */
    public static final class SportDataTask implements Runnable {
        /**
         * The same day and items references go to every listener, so a listener that changes them
         * changes what later listeners see.
         */
        public final HealthSport day;
        public final List<SportItem> items;

        public SportDataTask(HealthSport day, List<SportItem> items) {
            this.day = day;
            this.items = items;
        }

        @Override
        public void run() {
            // Listeners run in list order, each one getting the same day.
            for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
                callBack.onGetSportData(day, items);
            }
        }
    }

    /**
     * Runnable that hands one synced sleep day and its items (null when it has none) to every health sync
     * listener.
     */
    public static final class SleepDataTask implements Runnable {
        public final HealthSleep day;
        public final List<SleepItem> items;

        public SleepDataTask(HealthSleep day, List<SleepItem> items) {
            this.day = day;
            this.items = items;
        }

        @Override
        public void run() {
            for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
                callBack.onGetSleepData(day, items);
            }
        }
    }

    /**
     * Runnable that hands one synced heart rate day and its items (null when it has none) to every health sync
     * listener.
     */
    public static final class HeartRateDataTask implements Runnable {
        public final HealthHeartRate day;
        public final List<HeartRateItem> items;

        public HeartRateDataTask(HealthHeartRate day, List<HeartRateItem> items) {
            this.day = day;
            this.items = items;
        }

        @Override
        public void run() {
            for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
                callBack.onGetHeartRateData(day, items);
            }
        }
    }

    /**
     * Runnable that hands one synced blood pressure day and its items (null when it has none) to every health sync
     * listener.
     */
    public static final class BloodPressureDataTask implements Runnable {
        public final BloodPressureData day;
        public final List<BloodPressureItem> items;

        public BloodPressureDataTask(BloodPressureData day, List<BloodPressureItem> items) {
            this.day = day;
            this.items = items;
        }

        @Override
        public void run() {
            for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
                callBack.onGetBloodPressureData(day, items);
            }
        }
    }

    /**
     * Runnable that hands one synced activity to every activity sync listener.
     */
    public static final class ActivityDataTask implements Runnable {
        /**
         * The same instance is passed to every activity listener.
         */
        public final ActivityData activityData;

        public ActivityDataTask(ActivityData activityData) {
            this.activityData = activityData;
        }

        @Override
        public void run() {
            // The live list is walked with no copy, so it must not change inside
            // onGetActivityData.
            for (SyncCallBack.IActivityCallBack callBack : CallBackManager.getInstance().getActivityCallBacks()) {
                callBack.onGetActivityData(activityData);
            }
        }
    }
}
