/*
 * Configures an AM3S device with the current user's profile, syncs its stored data into the local
 * database and upload queue, and disconnects it, all through AM3SDevices calls keyed by the
 * inherited deviceMac. configureDevice and syncData each chain several device requests, and each
 * lambda starts the next request after handling the previous reply, so the steps run in a fixed
 * order. handleSyncData recognises each sync reply by its map key and turns it into saved
 * entities, a stored sleep summary or todayReport. syncData posts todayReport to statusLiveData at
 * the end.
 */
package com.ellelor.business.device.am.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.base.MyApplication;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.entity.am.AmSleepSummaryEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.am3s.AM3SDevices;
import com.ellelor.device.base.DeviceConnectThrowable;
import com.ellelor.network.upload.UPLoadData;

import app.device.am.model.AmConstants;
import app.device.am.model.AmRealData;
import app.device.am.model.AmSummary;
import app.util.AmOfflineSportSync;
import app.util.AmTodayReportCreator;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.o;

import java.util.ArrayList;
import java.util.Map;

public class AM3SViewModel extends BaseAMViewModel {
    @Override
    public boolean isConnect2(String deviceMac) {
        return AM3SDevices.getInstance().isConnect(deviceMac);
    }

    @Override
    public void configureDevice() {
        UserTableEntity userTableEntity = UserRepo.getInstance().getCurrentUserInfo();
        // A stored daily goal of -1 or 0 is treated as unset and replaced by 10000.
        int goals = MealTimeUtils.getIntPref(UserRepo.getInstance().getCurrentAccount() + "_goals_daily");
        if (goals == -1 || goals == 0) {
            goals = 10000;
        }
        // Copied into an effectively final local so the setUserInfo lambda further down can
        // capture it.
        int finalGoals = goals;
        AM3SDevices.getInstance().getUserId(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) (d_2<Map, o>) map -> {
                    Logger.d(map.toString(), new Object[0]);
                    // If the device reports a user id that differs from the current user's, no
                    // hour mode is set and flagLiveData gets false instead. A reply without
                    // userid_am carries on as if the ids matched.
                    if (map.containsKey("userid_am")) {
                        JSONObject jsonObject = JSON.parseObject((String) map.get("userid_am"));
                        int userid = jsonObject.getIntValue("userid");
                        if (UserRepo.getInstance().getCurrentUserInfo().getUserID() == userid) {
                            return AM3SDevices.getInstance().setHourMode(deviceMac, hourMode);
                        } else {
                            flagLiveData.postValue(false);
                            return f.a.c0.e.d.x.a;
                        }
                    } else {
                        return AM3SDevices.getInstance().setHourMode(deviceMac, hourMode);
                    }
                })
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) (d_2<Map, o>) map -> AM3SDevices.getInstance().syncRealTime(deviceMac))
                .a(a_2.c)
                .a((d_2) (d_2<Map, o>) map -> AM3SDevices.getInstance().setUserInfo(deviceMac,
                        TimeUtils.getAgeYears(userTableEntity.getBirthday()),
                        (int) TimeUtils.roundToWhole(userTableEntity.getHeight()),
                        userTableEntity.getWeight(),
                        Math.max(userTableEntity.getGender(), 0),
                        TrendBeanFactory.createAmSpeedTrendBean(), finalGoals, Math.max(userTableEntity.getActivityLevel(), 1)))
                .a(a_2.c)
                .a((d_2) (d_2<Map, o>) map -> {
                    int estimatedCalories = HealthUtils.getEstimatedCalories();
                    // The BMR sent is never below 1, so an estimate of 0 or less is sent as 1.
                    estimatedCalories = Math.max(estimatedCalories, 1);
                    return AM3SDevices.getInstance().setUserBmr(deviceMac, estimatedCalories);
                })
                .a(a_2.c)
                .b((c_2<Object>) map -> setupErrorLiveData.postValue(null))
                .a((c_2<Throwable>) throwable -> setupErrorLiveData.postValue(throwable))
                .c();
    }

    @Override
    public void syncData() {
        // The sync order is stage reports, activity, sleep, then real-time data. Each reply goes
        // through handleSyncData before the next request, and todayReport is posted only after the
        // last reply has been handled.
        AM3SDevices.getInstance().syncStageReprotData(deviceMac)
                .a(a_2.c)
                .a((d_2) (d_2<Map, o>) map -> {
                    handleSyncData(map);
                    return AM3SDevices.getInstance().syncActivityData(deviceMac);
                })
                .a(a_2.c)
                .a((d_2) (d_2<Map, o>) map -> {
                    handleSyncData(map);
                    return AM3SDevices.getInstance().syncSleepData(deviceMac);
                })
                .a(a_2.c)
                .a((d_2) (d_2<Map, o>) map -> {
                    handleSyncData(map);
                    return AM3SDevices.getInstance().syncRealData(deviceMac);
                })
                .a(a_2.c)
                .b((c_2<Map<String, String>>) map -> {
                    handleSyncData(map);
                    statusLiveData.postValue(todayReport);
                })
                .a((c_2<Throwable>) throwable -> {
                    // A DeviceConnectThrowable posts the string disconnect and any other error
                    // posts null, so statusLiveData carries todayReport, that string or null.
                    if (throwable instanceof DeviceConnectThrowable) {
                        statusLiveData.postValue("disconnect");
                    } else {
                        statusLiveData.postValue(null);
                    }
                })
                .c();
    }

    @Override
    public void disconnect2() {
        AM3SDevices.getInstance().disconnect(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .c();
    }

    /**
     * Only the first matching key is handled, checked in the order activity, stage, sleep, real
     * data, so a map holding several keys is processed for the earliest one. A map with none of
     * them is only logged.
     */
    public final void handleSyncData(Map<String, String> map) {
        Logger.d(map);
        if (map.containsKey("sync_activity_data_am")) {
            AmConstants amConstants = new Gson().fromJson(map.get("sync_activity_data_am"), AmConstants.class);
            AmOfflineSportSync amOfflineSportSync = new AmOfflineSportSync();
            // A reply that Gson turns into null throws here, before any activity is passed on to
            // be synced.
            if (amConstants == null) {
                throw new NullPointerException();
            }
            amOfflineSportSync.sync(amConstants.activity, deviceMac);
        } else if (map.containsKey("sync_stage_data_am")) {
            JSONObject jsonObject = JSON.parseObject(map.get("sync_stage_data_am"));
            String account = UserRepo.getInstance().getCurrentAccount();
            String mac = deviceMac;
            ArrayList<AmSleepSummaryEntity> amSleepSummaryEntities = new ArrayList<>();
            ArrayList<AMOfflineWorkoutDetailEntity> amOfflineWorkoutDetailEntities = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("stage_data");
            // Each stage entry becomes a workout or a sleep summary according to its type string,
            // and other types are skipped. Both lists are filled completely before anything is
            // saved.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                AmSleepSummaryEntity amSleepSummaryEntity = new AmSleepSummaryEntity();
                AMOfflineWorkoutDetailEntity amOfflineWorkoutDetailEntity = new AMOfflineWorkoutDetailEntity();
                switch (obj.getString("type")) {
                    case "stage_data_type_workout":
                        String stoptime = obj.getString("stoptime");
                        long stopTime = TimeUtils.parseTimestamp(stoptime);
                        int usedtime = obj.getIntValue("usedtime");
                        // Times are in seconds and usedtime is in minutes, so the start is the
                        // stop time minus usedtime*60. For example, a stop of 1000000 with
                        // usedtime 30 gives a start of 998200.
                        long startTime = stopTime - usedtime * 60;
                        long nowTime = System.currentTimeMillis() / 1000;
                        int originStep = obj.getIntValue("stage_data_workout_step");
                        String originDistance = obj.getString("stage_data_distance");
                        int originCal = obj.getIntValue("calorie");
                        // The distance string is parsed as a double and stored multiplied by 1000
                        // as an int, so 2.35 becomes 2350. A missing or non-numeric value throws.
                        double dis = Double.parseDouble(originDistance);
                        // The id joins the MAC with the start and stop seconds, so the same
                        // workout synced again gets the same id.
                        String id = mac + startTime + stopTime;
                        amOfflineWorkoutDetailEntity.setCalories(originCal);
                        amOfflineWorkoutDetailEntity.setChangeType(1);
                        amOfflineWorkoutDetailEntity.setDistance((int) (dis * 1000.0));
                        amOfflineWorkoutDetailEntity.setLastChangeTime(nowTime);
                        amOfflineWorkoutDetailEntity.setPhoneCreateTime(startTime);
                        amOfflineWorkoutDetailEntity.setDataID(id);
                        amOfflineWorkoutDetailEntity.setSpendMinutes(usedtime);
                        amOfflineWorkoutDetailEntity.setSteps(originStep);
                        amOfflineWorkoutDetailEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                        amOfflineWorkoutDetailEntity.setDeviceName("AM3S");
                        amOfflineWorkoutDetailEntity.setDeviceMac(mac);
                        amOfflineWorkoutDetailEntity.setAccount(account);
                        amOfflineWorkoutDetailEntity.setLat(MyApplication.getInstance().getLat());
                        amOfflineWorkoutDetailEntity.setLon(MyApplication.getInstance().getLon());
                        amOfflineWorkoutDetailEntity.setUpload(false);
                        amOfflineWorkoutDetailEntities.add(amOfflineWorkoutDetailEntity);
                        break;
                    case "sleep":
                        String stopTimestr = obj.getString("stoptime");
                        long stopTimeSleep = TimeUtils.parseTimestamp(stopTimestr);
                        int usedtimeSleep = obj.getIntValue("usedtime");
                        // Sleep uses the same start-from-duration rule. Unlike workouts, its phone
                        // creation time is the sync time rather than the start, and its latitude
                        // and longitude are fixed at 0.
                        long startTimeSleep = stopTimeSleep - usedtimeSleep * 60;
                        long nowTimeSleep = System.currentTimeMillis() / 1000;
                        int sleepefficiency = obj.getIntValue("sleepefficiency");
                        int is50min = obj.getIntValue("is50min");
                        amSleepSummaryEntity.setChangeType(1);
                        amSleepSummaryEntity.setEndTime(stopTimeSleep);
                        amSleepSummaryEntity.setLastChangeTime(nowTimeSleep);
                        amSleepSummaryEntity.setLat(0);
                        amSleepSummaryEntity.setLon(0);
                        amSleepSummaryEntity.setPhoneCreateTime(nowTimeSleep);
                        amSleepSummaryEntity.setPhoneDataId(mac + startTimeSleep + stopTimeSleep);
                        amSleepSummaryEntity.setSleepEfficiency(sleepefficiency);
                        amSleepSummaryEntity.setSpendMinutes(usedtimeSleep);
                        amSleepSummaryEntity.setTimezone(HealthUtils.getTimeZoneOffsetHours());
                        amSleepSummaryEntity.setStarTime(startTimeSleep);
                        amSleepSummaryEntity.setIs50Min(is50min);
                        amSleepSummaryEntity.setIHealthCloud(account);
                        amSleepSummaryEntities.add(amSleepSummaryEntity);
                        break;
                    default:
                        break;
                }
            }
            // Both lists are saved even when empty, and then both uploads are triggered, workouts
            // first.
            AmRepo.getInstance().insertAmWorkOutResults(amOfflineWorkoutDetailEntities);
            AmRepo.getInstance().insertAmSleepSummaryResults(amSleepSummaryEntities);
            UPLoadData.upAMWorkout();
            UPLoadData.upAMSleepReport();
        } else if (map.containsKey("sync_sleep_data_am")) {
            AmSummary amSummary = new Gson().fromJson(map.get("sync_sleep_data_am"), AmSummary.class);
            storeSleep(amSummary, "AM3S");
        } else if (map.containsKey("sync_real_data_am")) {
            AmRealData amRealData = new Gson().fromJson(map.get("sync_real_data_am"), AmRealData.class);
            // Real-time data is not stored here. It only replaces todayReport, which syncData
            // posts after this last step.
            todayReport = new AmTodayReportCreator().createTodayReport(amRealData, deviceMac, "AM3S");
        }
    }
}
