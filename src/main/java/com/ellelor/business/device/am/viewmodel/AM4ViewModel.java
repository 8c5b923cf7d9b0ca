/*
 * Drives an AM4 tracker for the current user. configureDevice checks the tracker's stored user id,
 * then sends hour mode, real time, a swim-parameter read, the profile and the base calorie
 * estimate in one chain; syncData pulls stage reports, activity, sleep and real-time data in that
 * order. handleSyncData takes each sync reply and picks its branch by the key in the reply map:
 * stage data becomes workout, sleep-summary and swim rows plus grouped swim reports, all stored
 * and uploaded. The real-time reply leaves the day's report in the shared todayReport field, which
 * syncData then posts to statusLiveData.
 */
package com.ellelor.business.device.am.viewmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ellelor.base.MyApplication;
import com.ellelor.db.entity.am.AMOfflineSwimDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.entity.am.AmSleepSummaryEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.am4.AM4Devices;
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

import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.o;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * deviceMac, inherited, must be set before any method here runs, since every device call and every
 * stored data id is built from it.
 */
public class AM4ViewModel extends BaseAMViewModel {

    /**
     * Reads the user and step goal once, then chains the device calls so that each lambda builds
     * the next call from the reply it receives. The last two lambdas post to setupErrorLiveData:
     * null from the one taking the final reply, the throwable from the one taking a Throwable.
     */
    @Override
    public void configureDevice() {
        final UserTableEntity userInfo = UserRepo.getInstance().getCurrentUserInfo();

        // User goal steps
        int goalSteps = MealTimeUtils.getIntPref(UserRepo.getInstance().getCurrentAccount() + "_goals_daily");
        // Both -1 and 0 fall back to 10000 steps; any other stored value, a negative one included,
        // is sent as is.
        if (goalSteps == -1 || goalSteps == 0) {
            goalSteps = 10000;
        }
        final int fGoalSteps = goalSteps;

        // Get user id, then set time format, then sync real time, then set user info
        AM4Devices.getInstance().getUserId(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> {
                    Logger.d(hashMap.toString(), new Object[0]);
                    // A reply without userid_am skips the owner check and goes on to setHourMode,
                    // the same as a matching id.
                    if (hashMap.containsKey("userid_am")) {
                        // The userid_am value is itself JSON text; fastjson's getIntValue yields 0
                        // when userid is missing, and that 0 is then compared with the app user's
                        // id.
                        int id = JSON.parseObject(hashMap.get("userid_am")).getIntValue("userid");
                        if (UserRepo.getInstance().getCurrentUserInfo().getUserID() == id) {
                            return AM4Devices.getInstance().setHourMode(deviceMac, hourMode);
                        } else {
                            // the device reports a different user id
                            flagLiveData.postValue(false);
                            // No setHourMode call is made on this path; a value from outside this
                            // class is returned instead of a device call.
                            return f.a.c0.e.d.x.a;
                        }
                    }
                    return AM4Devices.getInstance().setHourMode(deviceMac, hourMode);
                }))
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> AM4Devices.getInstance().syncRealTime(deviceMac)))
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> AM4Devices.getInstance().checkSwimPara(deviceMac)))
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> {
                    // The cut-out minute read from the device is passed on; only a negative value
                    // is replaced by 30.
                    int minute = JSON.parseObject(hashMap.get("get_swiminfo_am")).getIntValue("get_swim_cutout_min_am");
                    // Example: a reply of -1 sends 30 to the tracker, while 0 or 45 is sent
                    // unchanged.
                    if (minute < 0) {
                        minute = 30;
                    }
                    // Math.max sends an activity level of at least 1, so a stored 0 goes to the
                    // tracker as 1.
                    return AM4Devices.getInstance().setUserInfo(deviceMac,
                            TimeUtils.getAgeYears(userInfo.getBirthday()),
                            (int) TimeUtils.roundToWhole(userInfo.getHeight()),
                            userInfo.getWeight(),
                            userInfo.getGender(),
                            TrendBeanFactory.getUnit(),
                            fGoalSteps,
                            Math.max(userInfo.getActivityLevel(), 1),
                            minute);
                }))
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> {
                    // The calorie estimate is computed when this step runs, after the profile has
                    // been sent.
                    int bmr = HealthUtils.getEstimatedCalories();
                    return AM4Devices.getInstance().setUserBmr(deviceMac, bmr);
                }))
                .a(a_2.c)
                .b((c_2<Object>) hashMap -> setupErrorLiveData.postValue(null))
                .a((c_2<Throwable>) throwable -> setupErrorLiveData.postValue(throwable))
                .c()
        ;
    }

    /**
     * The four syncs run in a fixed order, and each reply passes through handleSyncData before the
     * next sync is requested. Stage, activity and sleep replies are therefore handled before the
     * real-time reply sets todayReport.
     */
    @Override
    public void syncData() {
        AM4Devices.getInstance().syncStageReprotData(deviceMac)
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> {
                    handleSyncData(hashMap);
                    return AM4Devices.getInstance().syncActivityData(deviceMac);
                }))
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> {
                    handleSyncData(hashMap);
                    return AM4Devices.getInstance().syncSleepData(deviceMac);
                }))
                .a(a_2.c)
                .a((d_2) ((d_2<Map<String, String>, o>) hashMap -> {
                    handleSyncData(hashMap);
                    return AM4Devices.getInstance().syncRealData(deviceMac);
                }))
                .a(a_2.c)
                .b((c_2<Map<String, String>>) hashMap -> {
                    handleSyncData(hashMap);
                    // todayReport was set by the sync_real_data_am branch just above. If that
                    // reply lacked the key, the value left from an earlier sync, or null, is
                    // posted instead.
                    statusLiveData.postValue(todayReport);
                })
                .a((c_2<Throwable>) throwable -> {
                    // A lost connection is posted as the text disconnect, and any other failure as
                    // null.
                    if (throwable instanceof DeviceConnectThrowable) {
                        statusLiveData.postValue("disconnect");
                    } else {
                        statusLiveData.postValue(null);
                    }
                })
                .c()
        ;
    }

    /**
     * Keys are tested in the order activity, stage, sleep, real data, and only the first match is
     * handled; a map with none of them is only logged.
     */
    public final void handleSyncData(Map<String, String> hashMap) {
        Logger.d(hashMap);
        if (hashMap.containsKey("sync_activity_data_am")) {
            String data = hashMap.get("sync_activity_data_am");
            AmConstants amConstants = new Gson().fromJson(data, AmConstants.class);

            AmOfflineSportSync sync = new AmOfflineSportSync();
            // Gson returns null for null or empty input, which ends handling here with a
            // NullPointerException before anything is passed to the sport sync.
            if (amConstants == null) {
                throw new NullPointerException();
            }
            sync.sync(amConstants.activity, deviceMac);
        } else if (hashMap.containsKey("sync_stage_data_am")) {
            String data = hashMap.get("sync_stage_data_am");
            JSONObject object = JSON.parseObject(data);

            String account = UserRepo.getInstance().getCurrentAccount();
            List<AmSleepSummaryEntity> sleeps = new ArrayList<>();
            List<AMOfflineWorkoutDetailEntity> workouts = new ArrayList<>();
            List<AMOfflineSwimDetailEntity> swims = new ArrayList<>();
            // Each stage's type picks the workout, sleep or swim branch; any other type is
            // skipped, and the three entities made for it are dropped.
            JSONArray array = object.getJSONArray("stage_data");
            // preStroke and preCalorie carry raw stroke and calorie totals between swim records,
            // so that later records can be stored as differences; -1 means no base has been seen
            // yet.
            int preStroke = -1;
            int preCalorie = -1;
            for (int i = 0; i < array.size(); i++) {
                JSONObject stage = array.getJSONObject(i);
                AmSleepSummaryEntity sleep = new AmSleepSummaryEntity();
                AMOfflineWorkoutDetailEntity workout = new AMOfflineWorkoutDetailEntity();
                AMOfflineSwimDetailEntity swim = new AMOfflineSwimDetailEntity();

                switch (stage.getString("type")) {
                    case "stage_data_type_workout": {
                        // The tracker gives the stop time and the minutes used. begin is stop
                        // minus usedtime times 60, e.g. a stop of 1000000 with usedtime 30 gives
                        // 998200.
                        long end = TimeUtils.parseTimestamp(stage.getString("stoptime"));
                        int usedTime = stage.getIntValue("usedtime");
                        long begin = end - usedTime * 60;
                        long curTS = System.currentTimeMillis() / 1000;
                        int steps = stage.getIntValue("stage_data_workout_step");
                        String distanceStr = stage.getString("stage_data_distance");
                        int calories = stage.getIntValue("calorie");

                        // The distance arrives as text and is stored times 1000 as an int, e.g.
                        // 1.25 becomes 1250. A missing or non-numeric value throws and ends this
                        // method before any row is stored.
                        double distance = Double.parseDouble(distanceStr);
                        // The id joins address, start and end as text, so two stages of one
                        // tracker with the same start and end get the same id.
                        String strDataUUID = deviceMac + begin + end;

                        workout.setCalories(calories);
                        workout.setChangeType(1);
                        workout.setDistance((int) (distance * 1000));
                        workout.setLastChangeTime(curTS);
                        workout.setPhoneCreateTime(begin);
                        workout.setDataID(strDataUUID);
                        workout.setSpendMinutes(usedTime);
                        workout.setSteps(steps);
                        workout.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                        workout.setDeviceName("AM4");
                        workout.setDeviceMac(deviceMac);
                        workout.setAccount(account);
                        workout.setLat(MyApplication.getInstance().getLat());
                        workout.setLon(MyApplication.getInstance().getLon());
                        workout.setUpload(false);
                        workouts.add(workout);
                    } break;

                    case "sleep": {
                        long end = TimeUtils.parseTimestamp(stage.getString("stoptime"));
                        int usedTime = stage.getIntValue("usedtime");
                        long begin = end - usedTime * 60;
                        long curTS = System.currentTimeMillis() / 1000;
                        int efficiency = stage.getIntValue("sleepefficiency");
                        int is50Min = stage.getIntValue("is50min");

                        sleep.setChangeType(1);
                        sleep.setEndTime(end);
                        sleep.setLastChangeTime(curTS);
                        sleep.setLat(0);
                        sleep.setLon(0);
                        sleep.setPhoneCreateTime(curTS);
                        sleep.setPhoneDataId(deviceMac + begin + end);
                        sleep.setSleepEfficiency(efficiency);
                        sleep.setSpendMinutes(usedTime);
                        sleep.setTimezone(HealthUtils.getTimeZoneOffsetHours());
                        sleep.setStarTime(begin);
                        sleep.setIs50Min(is50Min);
                        sleep.setIHealthCloud(account);
                        sleeps.add(sleep);
                    } break;

                    case "swim": {
                        long end = TimeUtils.parseTimestamp(stage.getString("stoptime"));
                        int usedTime = stage.getIntValue("usedtime");
                        long begin = end - usedTime * 60;
                        long curTS = System.currentTimeMillis() / 1000;

                        int circleCount = stage.getIntValue("number of turns");
                        int swimStyle = stage.getIntValue("swimming stroke");
                        int swimStroke = stage.getIntValue("number of strokes");
                        int calories = stage.getIntValue("calorie");

                        int swimLength = stage.getIntValue("stage_data_swimpool_length");
                        int cutintimediff = stage.getIntValue("stage_data_cutindif");
                        int cutouttimediff = stage.getIntValue("stage_data_cutoutdif");
                        int processflag = stage.getIntValue("stage_data_processflag");
                        // Flag 1 makes this record's raw stroke and calorie totals the base and
                        // stores them unchanged. Flags 0 and 2 store the differences from the base
                        // when a base exists and neither difference is negative, then move the
                        // base to this record's raw totals; otherwise, and for any other flag, the
                        // raw totals are stored. Example: a base of 100 strokes and 20 calories
                        // followed by a flag-0 record of 160 and 29 stores 60 and 9, and the base
                        // becomes 160 and 29.
                        switch (processflag) {
                            case 0:
                            case 2:
                                if (preStroke >= 0 && preCalorie >= 0) {
                                    int tmpStroke = swimStroke - preStroke;
                                    int tmpCalorie = calories - preCalorie;
                                    if (tmpStroke >= 0 && tmpCalorie >= 0) {
                                        swimStroke = tmpStroke;
                                        calories = tmpCalorie;
                                        // Re-read from the stage because swimStroke and calories
                                        // now hold the differences, not the raw totals.
                                        preStroke = stage.getIntValue("number of strokes");
                                        preCalorie = stage.getIntValue("calorie");
                                    }
                                }
                                break;
                            case 1:
                                preStroke = stage.getIntValue("number of strokes");
                                preCalorie = stage.getIntValue("calorie");
                                break;
                        }

                        String strDataUUID = deviceMac + begin + end;

                        swim.setSwimRoundTimes(circleCount);
                        swim.setSwimStyle(swimStyle);
                        swim.setSwimThrashTimes(swimStroke);
                        swim.setSwimCalories(calories);

                        swim.setSwimPoolLength(swimLength);
                        swim.setSwimCutInTimeDiff(cutintimediff);
                        swim.setSwimCutOutTimeDiff(cutouttimediff);
                        swim.setSwimProcessFlag(processflag);
                        swim.setChangeType(1);
                        swim.setLastChangeTime(curTS);
                        swim.setPhoneCreateTime(curTS);
                        swim.setDataID(strDataUUID);
                        swim.setSwimCostTime(usedTime);
                        swim.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                        swim.setSwimEndTimeStamp(end);
                        swim.setSwimStartTimeStamp(begin);
                        swim.setDeviceName("AM4");
                        swim.setDeviceMac(deviceMac);
                        swim.setAccount(account);
                        swim.setLat(MyApplication.getInstance().getLat());
                        swim.setLon(MyApplication.getInstance().getLon());
                        swim.setUpload(false);
                        swims.add(swim);
                    } break;
                }
            }

            // write to db
            AmRepo.getInstance().insertAmWorkOutResults(workouts);
            AmRepo.getInstance().insertAmSwimDetailsResults(swims);
            AmRepo.getInstance().insertAmSleepSummaryResults(sleeps);
            // upload
            UPLoadData.upAMWorkout();
            UPLoadData.upAMSwimDetail();
            UPLoadData.upAMSleepReport();

            // Groups the swim rows, in the order they were read, into session reports. A row with
            // round count 1 sets the session start, and a row whose next row's round count is not
            // higher closes the session: it writes the sums gathered since the last close and then
            // resets them. A session closed without a round-1 row keeps start 0, and rows before
            // the first round-1 row are counted into the first report.
            List<AMOfflineSwimReportEntity> swimReports = new ArrayList<>();
            int swimSumTripCount = 0;
            int swimSpendTimeFreeStroke = 0;
            int swimSpendTimeBackStroke = 0;
            int swimSpendTimeUnrecognized = 0;
            int swimCostTime = 0;
            int swimSumThrashTimes = 0;
            float swimSumCalories = 0;
            long swimStartTime = 0;
            for (int i = 0; i < swims.size(); i++) {
                AMOfflineSwimReportEntity swimReport = new AMOfflineSwimReportEntity();
                AMOfflineSwimDetailEntity swim = swims.get(i);
                swimSumTripCount++;
                // Styles 0, 2 and 5 add the row's round count to the free, back and unrecognized
                // fields; other styles add only to the totals, and breaststroke is always stored
                // as 0.
                switch (swim.getSwimStyle()) {
                    case 0: {
                        swimSpendTimeFreeStroke += swim.getSwimRoundTimes();
                    } break;
                    case 2: {
                        swimSpendTimeBackStroke += swim.getSwimRoundTimes();
                    } break;
                    case 5: {
                        swimSpendTimeUnrecognized += swim.getSwimRoundTimes();
                    } break;
                }
                swimCostTime = swimCostTime + swim.getSwimRoundTimes();
                swimSumCalories = swimSumCalories + swim.getSwimCalories();
                swimSumThrashTimes = swimSumThrashTimes + swim.getSwimThrashTimes();
                int curRound = swim.getSwimRoundTimes();
                // The last row compares with itself, so it always closes a session. With round
                // counts 1, 2, 3, 1, 2, sessions close after the third and the fifth rows, giving
                // two reports.
                int nextRound = i == swims.size() - 1 ? curRound : swims.get(i + 1).getSwimRoundTimes();
                if (swim.getSwimRoundTimes() == 1) {
                    int cutintimediff = swim.getSwimCutInTimeDiff();
                    swimReport = new AMOfflineSwimReportEntity();
                    // Example: an end timestamp of 5000, a running swimCostTime of 1 and a cut-in
                    // difference of 10 give a start of 4989.
                    swimStartTime = swim.getSwimEndTimeStamp() - swimCostTime - cutintimediff;
                    swimReport.setSwimStartTime(swimStartTime);
                }
                if (nextRound <= curRound) {
                    int cutouttimediff = swim.getSwimCutOutTimeDiff();
                    // The end adds the cut-out difference to this row's end, e.g. 6000 and 15 give
                    // 6015; the report id joins the address with start and end.
                    long swimEndTime = swim.getSwimEndTimeStamp() + cutouttimediff;
                    swimReport.setSwimEndTime(swimEndTime);

                    swimReport.setSwimStartTime(swimStartTime);
                    swimReport.setDeviceMac(swim.getDeviceMac());
                    swimReport.setDataID(swim.getDeviceMac() + swimStartTime + swimEndTime);
                    swimReport.setDeviceName(swim.getDeviceName());
                    swimReport.setAccount(swim.getAccount());

                    swimReport.setLastChangeTime(swim.getLastChangeTime());
                    swimReport.setSwimPoolLength(swim.getSwimPoolLength());
                    swimReport.setSwimSpendTimeBackStroke(swimSpendTimeBackStroke);
                    swimReport.setSwimSpendTimeBreastStroke(0);
                    swimReport.setSwimSpendTimeFreeStroke(swimSpendTimeFreeStroke);
                    swimReport.setSwimSpendTimeUnrecognized(swimSpendTimeUnrecognized);
                    swimReport.setSwimSumCalories(swimSumCalories);
                    swimReport.setSwimSumThrashTimes(swimSumThrashTimes);
                    swimReport.setSwimSumTripCount(swimSumTripCount);
                    swimReport.setSwimCostTime(swimCostTime);
                    swimReport.setTimeZone(swim.getTimeZone());
                    swimReport.setLat(MyApplication.getInstance().getLat());
                    swimReport.setLon(MyApplication.getInstance().getLon());
                    swimReport.setUpload(false);
                    swimReports.add(swimReport);
                    // init
                    swimSumTripCount = 0;
                    swimSpendTimeFreeStroke = 0;
                    swimSpendTimeBackStroke = 0;
                    swimSpendTimeUnrecognized = 0;
                    swimCostTime = 0;
                    swimSumCalories = 0;
                    swimSumThrashTimes = 0;
                    swimStartTime = 0;
                }
            }

            // Since the last row always closes a session, reports exist, and are stored and
            // uploaded, exactly when there was at least one swim row.
            if (HealthUtils.isNotEmpty(swimReports)) {
                AmRepo.getInstance().insertAmSwimReportResults(swimReports);
                UPLoadData.upAMSwimReport();
            }

        } else if (hashMap.containsKey("sync_sleep_data_am")) {
            String data = hashMap.get("sync_sleep_data_am");
            AmSummary summary = new Gson().fromJson(data, AmSummary.class);
            // The inherited storeSleep turns the summary into time and level entries and stores
            // them under the name AM4.
            storeSleep(summary, "AM4");
        } else if (hashMap.containsKey("sync_real_data_am")) {
            String data = hashMap.get("sync_real_data_am");
            AmRealData realData = new Gson().fromJson(data, AmRealData.class);
            // Only this branch sets todayReport in this class; syncData posts it once this reply
            // has been handled.
            todayReport = new AmTodayReportCreator().createTodayReport(realData, deviceMac, "AM4");
        }
    }

    /**
     * Only starts the disconnect call; its result is not read, and nothing is posted to the
     * LiveData.
     */
    @Override
    public void disconnect2() {
        AM4Devices.getInstance().disconnect(deviceMac)
                .b(a_2.c)
                .a(a_2.c)
                .c()
        ;
    }

    @Override
    public boolean isConnect2(String mac) {
        return AM4Devices.getInstance().isConnect(mac);
    }
}
