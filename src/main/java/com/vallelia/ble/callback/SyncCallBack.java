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

import java.util.List;

/**
 * Listeners for the three syncs: health data (sport, sleep, heart rate and blood pressure by day),
 * activities, and configuration. Each sync reports onStart, then its records, then onSuccess,
 * onFailed or onStop.
 */
public class SyncCallBack {
    public interface IHealthCallBack {
        void onStart();

        void onStop();

        void onProgress(int progress);

        void onSuccess();

        void onFailed();

        void onGetSportData(HealthSport sport, List<SportItem> items);

        void onGetSleepData(HealthSleep sleep, List<SleepItem> items);

        void onGetHeartRateData(HealthHeartRate heartRate, List<HeartRateItem> items);

        void onGetBloodPressureData(BloodPressureData bloodPressure, List<BloodPressureItem> items);
    }

    public interface IActivityCallBack {
        void onStart();

        void onStop();

        void onSuccess();

        void onFailed();

        void onGetActivityData(ActivityData activityData);
    }

    public interface IConfigCallBack {
        void onStart();

        void onStop();

        void onSuccess();

        void onFailed();
    }
}
