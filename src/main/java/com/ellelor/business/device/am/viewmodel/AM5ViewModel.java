/*
 * Drives an AM5 tracker. configureDevice binds it when its reply says it is not bound, then sets
 * time and units, posting the outcome to setupErrorLiveData. syncData feeds the health-data
 * replies to handleHealthData, which sorts them by key and hands sport, sleep and heart-rate
 * payloads to the shared single-thread executor; there they become rows that are stored and
 * uploaded. A reply with status 3 queues the post of todayReport on that same executor, behind the
 * parses queued before it, and parseSportData is what sets todayReport.
 */
package com.ellelor.business.device.am.viewmodel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.base.MyApplication;
import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.am5.AM5Devices;
import com.ellelor.device.base.DeviceConnectThrowable;
import com.ellelor.network.upload.UPLoadData;

import app.device.am.model.AmCalorieSample;
import app.device.am.model.AmHeartRateSample;
import app.device.am.model.AmSleepSample;
import app.device.am.model.AmStepSample;
import app.util.AmTodayReportCreator;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;

import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AM5ViewModel extends BaseAMViewModel {

    @Override
    public void configureDevice() {
        // A reply without isBind is treated like a bound one and passed on, while a false value
        // binds first. Either way time and units are set next, and setupErrorLiveData gets null
        // from the lambda taking the final reply or the throwable from the one taking a Throwable.
        AM5Devices.getInstance().isBindOb(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> {
                    // Boolean.parseBoolean reads the reply's value, so the branch runs only when
                    // the device is not bound yet.
                    if (hashMap.containsKey("isBind") && !Boolean.parseBoolean(hashMap.get("isBind"))) {
                        return AM5Devices.getInstance().bindDeviceOb(deviceMac);
                    }
                    // A device that is already bound goes on to the time and unit steps.
                    return l_2.a(hashMap);
                }))
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> AM5Devices.getInstance().setTimeOb(deviceMac)))
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> AM5Devices.getInstance().setUnitOb(deviceMac)))
                .b((c_2<Object>) hashMap -> setupErrorLiveData.postValue(null))
                .a((c_2<Throwable>) throwable -> setupErrorLiveData.postValue(throwable))
                .c()
        ;
    }

    @Override
    public void syncData() {
        // handleHealthData receives the sync's replies; a DeviceConnectThrowable posts disconnect
        // to statusLiveData, and any other failure posts null.
        AM5Devices.getInstance().syncHealthDataOb(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .b(this::handleHealthData)
                .a((c_2<Throwable>) throwable -> {
                    if (throwable instanceof DeviceConnectThrowable) {
                        statusLiveData.postValue("disconnect");
                    } else {
                        statusLiveData.postValue(null);
                    }
                })
                .c()
        ;
    }

    public final void handleHealthData(Map<String, String> hashMap) {
        Logger.d(hashMap);
        // Keys are tested in order, and only the first match is handled. Each payload is parsed on
        // the calling thread, while storing runs on the single-thread executor in the order
        // queued.
        if (hashMap.containsKey("action_sync_health_data")) {
            String data = hashMap.get("action_sync_health_data");
            AmSleepSample sleepSample = new Gson().fromJson(data, AmSleepSample.class);
            if (sleepSample == null) {
                // Gson returns null for null or empty input, which throws here.
                throw new NullPointerException();
            }
            // Status 3 ends the sync. The report opens after the records queued before it are
            // stored, on the day of the last sport record, or on today when there was none.
            if (sleepSample.status == 3) {
                ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> statusLiveData.postValue(todayReport));
            }
        } else if (hashMap.containsKey("action_sync_health_data_sport")) {
            String data = hashMap.get("action_sync_health_data_sport");
            AmCalorieSample sportSample = new Gson().fromJson(data, AmCalorieSample.class);
            // deviceMac is read from the field when the task runs, not when it is queued;
            // sportSample is fixed now.
            ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> parseSportData(sportSample, deviceMac));
        } else if (hashMap.containsKey("action_sync_health_data_sleep")) {
            String data = hashMap.get("action_sync_health_data_sleep");
            AmStepSample stepSample = new Gson().fromJson(data, AmStepSample.class);
            ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> parseSleepData(stepSample, deviceMac));
        } else if (hashMap.containsKey("action_sync_health_data_heart_rate")) {
            String data = hashMap.get("action_sync_health_data_heart_rate");
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(data);
            // A null parse ends handling, and an empty or missing items string stores nothing.
            if (jsonObject == null) return ;
            Type listType = new TypeToken<List<AmHeartRateSample>>(){}.getType();
            String items = jsonObject.getString("items");
            if (!TextUtils.isEmpty(items)) {
                List<AmHeartRateSample> list = new Gson().fromJson(items, listType);
                ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
                    List<AMOfflineHeartEntity> heartSamples = new ArrayList<>();
                    // One timestamp serves as create and change time for every row of this batch.
                    long now = TimeUtils.getNowSeconds();
                    for (AmHeartRateSample sample : list) {
                        // A null element throws inside the task before the insert, so none of the
                        // batch's rows are stored.
                        if (sample == null) {
                            throw new NullPointerException();
                        }
                        // Builds the sample's minute as text with seconds 00. The id joins the
                        // address and that time, so two samples of the same minute share an id.
                        long measureTime = TimeUtils.parseTimestamp(sample.year + "-" + sample.month + "-" + sample.day
                                + " " + sample.hour + ":" + sample.minute + ":00");
                        AMOfflineHeartEntity heart = new AMOfflineHeartEntity();
                        heart.setDataID(deviceMac + measureTime);
                        heart.setChangeType(1);
                        heart.setHeart(sample.heartRate);
                        heart.setMeasureTime(measureTime);
                        heart.setPhoneCreateTime(now);
                        heart.setLastChangeTime(now);
                        heart.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                        heart.setDeviceMac(deviceMac);
                        heart.setDeviceName("AM5");
                        heart.setAccount(UserRepo.getInstance().getCurrentAccount());
                        heart.setLat(MyApplication.getInstance().getLat());
                        heart.setLon(MyApplication.getInstance().getLon());
                        heart.setUpload(false);
                        heartSamples.add(heart);
                    }

                    AmRepo.getInstance().insertAmHeartRateResults(heartSamples);
                    UPLoadData.upAMHeartRate();
                });
            }
        } else if (hashMap.containsKey("action_live_data")) {
            // live data is not handled
        }
    }

    /**
     * Synchronized, so only one sport or sleep parse runs at a time on this instance while the
     * executor runs them.
     *
     * The day's samples become sport details, their sums the day's report (steps, and step
     * calories on top of the base rate), which is stored and uploaded under the user and the day.
     */
    public synchronized void parseSportData(AmCalorieSample sportSample, String deviceMac) {
        List<AMOfflineSportDetailEntity> details = new ArrayList<>();
        if (sportSample == null) {
            throw new NullPointerException();
        }
        // A day without samples has no items, and nothing to store.
        if (sportSample.items == null) {
            return;
        }
        String account = UserRepo.getInstance().getCurrentAccount();
        String day = sportSample.year + "-" + sportSample.month + "-" + sportSample.day;
        long now = TimeUtils.getNowSeconds();
        // measureTime ends as the last item's time, which dates the report; it stays 0 for an
        // empty items list.
        long measureTime = 0;
        double height = (int) TimeUtils.roundToWhole(UserRepo.getInstance().getCurrentUserInfo().getHeight());
        // Example: a height of 175 gives (175 - 0.6667 × 175 / 7) / 2 = 79.17, stored as 79.
        int stepLength = (int) ((height - 0.6666666666666666 * height / 7.0) / 2.0);
        int sumSteps = 0;
        int sumCalories = 0;
        for (AmCalorieSample.Item item : sportSample.items) {
            measureTime = TimeUtils.parseTimestamp(day + " " + item.hour + ":" + item.minute + ":00");
            sumSteps += item.steps;
            sumCalories += item.calories;
            AMOfflineSportDetailEntity detail = new AMOfflineSportDetailEntity();
            detail.setCalories(item.calories);
            detail.setChangeType(1);
            detail.setLastChangeTime(now);
            detail.setMeasureTime(measureTime);
            detail.setPhoneCreateTime(now);
            // The id adds the running step total, e.g. address + time + 150, so two items at the
            // same minute differ unless the second has 0 steps.
            detail.setDataID(deviceMac + measureTime + sumSteps);
            detail.setStepLength(stepLength);
            detail.setSteps(item.steps);
            // Sums are running totals: items of 100 and 50 steps store 100 and then 150.
            detail.setSumCalories(sumCalories);
            detail.setSumSteps(sumSteps);
            detail.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
            detail.setDeviceMac(deviceMac);
            detail.setDeviceName("AM5");
            detail.setAccount(account);
            detail.setUpload(false);
            details.add(detail);
        }
        AmRepo.getInstance().insertAmSportDetailsResults(details);
        UPLoadData.upAMSportDetail();

        // The day's report, under the user and the day; an existing one keeps its note.
        todayReport = new AmTodayReportCreator().createReport(sumSteps, sumCalories,
                HealthUtils.getEstimatedCalories(), measureTime, deviceMac, "AM5");
    }

    /**
     * The night's stages, which end at its end time, become one entry for every whole five minutes
     * of each stage, counted back from that end; storeSleep stores and uploads them as the night's
     * details and sleep period.
     */
    public synchronized void parseSleepData(AmStepSample sleepSample, String deviceMac) {
        Logger.d("----- parse sleepData -----");
        if (sleepSample == null) {
            throw new NullPointerException();
        }
        // A night without stages has no items, and nothing to store.
        if (sleepSample.items == null) {
            return;
        }
        // Example: a header time of 23:00 with stages of 12 and 10 minutes gives 2 + 2 whole
        // units. The start is moved back to 22:40, and the entries fall at 22:40 and 22:45 at the
        // first level and at 22:50 and 22:55 at the second. Entries sit exactly 300 seconds apart,
        // so storeSleep reads them as one unbroken night.
        long time = TimeUtils.parseTimestamp(sleepSample.year + "-" + sleepSample.month + "-" + sleepSample.day
                + " " + sleepSample.hour + ":" + sleepSample.minute + ":00");
        for (AmStepSample.Item item : sleepSample.items) {
            time -= item.minutes / 5 * 300;
        }
        List<long[]> entries = new ArrayList<>();
        for (AmStepSample.Item item : sleepSample.items) {
            for (int i = 0; i < item.minutes / 5; i++, time += 300) {
                entries.add(new long[] {time, item.level});
            }
        }
        storeSleep(entries, "AM5");
    }

    @Override
    public void disconnect2() {
        // Only starts the disconnect call; its result is not read.
        AM5Devices.getInstance().disconnectOb(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .c()
        ;
    }

    @Override
    public boolean isConnect2(String mac) {
        return AM5Devices.getInstance().isConnect(mac);
    }

}
