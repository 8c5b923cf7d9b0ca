/*
 * Builds one day's activity summary for the current account from stored sport, sleep, workout,
 * swim and heart-rate records, and tracks the upload of daily sport reports. loadSportReport is
 * the entry point: it loads or creates the day's sport report, fills result, the hourly step and
 * swim trend maps and the per-day lists, then posts result to resultLiveData. The calorie getters
 * and getCombinedCalories read sportReport and swimReports, so they work only after
 * loadSportReport has run. The upload callbacks mark reports as uploaded, save them through AmRepo
 * and signal the end of the upload on uploadDone.
 */
package com.ellelor.business.device.am.viewmodel;

import android.text.format.DateFormat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.base.MyApplication;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.model.AmModel;
import com.ellelor.network.response.Response;
import com.ellelor.view.am.bean.AmPeriodSymbol;
import com.ellelor.view.am.bean.AmResultBean;
import com.ellelor.view.am.bean.AmResultTrends;
import com.ellelor.view.am.bean.AmResultTrendsSwim;
import com.ellelor.view.am.bean.AmStageDataType;

import app.helpers.AppHelper;
import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TimeUtils;

import f.a.o;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class AM4ResultsViewModel extends ViewModel {
    /**
     * Receives result once loadSportReport finishes; it is set with postValue, so the load may run
     * off the main thread.
     */
    public MutableLiveData<AmResultBean> resultLiveData;
    public AMOfflineSportReportEntity sportReport;
    public List<AMOfflineSwimReportEntity> swimReports;
    public List<AMOfflineHeartEntity> heartRates;
    public AmResultBean result;
    public List<AMOfflineSleepReportEntity> sleepReports;
    public List<AMOfflineWorkoutDetailEntity> workoutDetails;
    /**
     * Keyed by hour of day 0 to 23 in that insertion order; the bucket for hour 23 also carries
     * the day's summary maxima, minimum and totals.
     */
    public LinkedHashMap<Integer, AmResultTrends> hourlyTrends;
    /**
     * Keyed by hour 0 to 23 of each swim's end time, holding summed calories and time spent.
     */
    public LinkedHashMap<Integer, AmResultTrendsSwim> hourlySwimTrends;
    /**
     * 上传结束（成功或失败）时通知
     */

    public final MutableLiveData<Boolean> uploadDone;
    public AM4ResultsViewModel() {

        resultLiveData = new MutableLiveData<>();
        uploadDone = new MutableLiveData();
    }

    // 当天返回当前 BMR，否则返回总卡路里减去运动卡路里
    public int getDisplayedCalories() {
        // Both dates use the device's medium date format, so two timestamps count as the same day
        // when their formatted strings match; sportReport holds seconds, hence the multiplication
        // by 1000.
        String measureTimeString = DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date(sportReport.getMeasureTime() * 1000L));
        String currentTimeString = DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date(System.currentTimeMillis()));

        // On the current day the BMR progress so far is shown. On other days, step calories are
        // subtracted from the stored total. This needs sportReport already loaded by
        // loadSportReport.
        return ((int) (currentTimeString.equals(measureTimeString) ?
                HealthUtils.getDayProgress() : (sportReport.getCalories() - sportReport.getStepCalories())));
    }

    public int getTotalCalories(){
        String measureTimeString = DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date(sportReport.getMeasureTime() * 1000L));
        String currentTimeString = DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date(System.currentTimeMillis()));

        // On the current day the total is the BMR progress so far plus swim and step calories from
        // getCombinedCalories; on other days it is the stored total, which loadSportReport sets to
        // current BMR plus step calories.
        return (currentTimeString.equals(measureTimeString)
                ? ((int) getDisplayedCalories()) + getCombinedCalories() : (int) sportReport.getCalories() );
    }

    /**
     * Sums the day's swim calories and adds the report's step calories, e.g. swims of 50 and 80
     * with 200 step calories give 330; swimReports and sportReport must already be loaded.
     */
    public int getCombinedCalories() {
        int sum = 0;
        for (AMOfflineSwimReportEntity swim : this.swimReports) {
            sum += swim.getSwimSumCalories();
        }
        return sum + this.sportReport.getStepCalories();
    }

    /**
     * 加载当天运动数据，计算运动结果和运动明细结果
     */
    public void loadSportReport(String byDate) {
        sportReport = AmRepo.getInstance().getAmSportReportByID(UserRepo.getInstance().getCurrentAccount(), byDate);
        // With no report stored for the date, a default report is built for the current time
        // rather than for byDate, and saved.
        if (sportReport == null) {
            long now = TimeUtils.getNowSeconds();
            String date = TimeUtils.formatTimestamp(now);
            // Only the date part of the formatted timestamp is kept; with an Arabic locale it is
            // reformatted before being joined to the user ID to form the data ID.
            date = date.split(" ")[0];
            String language = Locale.getDefault().getLanguage();
            if(language.equals("ar")) {
                date = HealthUtils.reformatDate(date);
            }
            String account = String.valueOf(UserRepo.getInstance().getCurrentUserInfo().getUserID());
            sportReport = new AMOfflineSportReportEntity();

            AMOfflineSportReportEntity.CommentBean comment = new AMOfflineSportReportEntity.CommentBean();
            comment.setNote("");
            comment.setNoteTS(now);
            sportReport.setComment(comment);
            // The total and the current BMR both start at the day's BMR progress so far, with no
            // steps or step calories yet.
            float bmr = HealthUtils.getDayProgress();
            sportReport.setCalories((int) bmr);
            sportReport.setChangeType(1);
            sportReport.setCurrentBmr((int) bmr);
            sportReport.setStepCalories(0);
            sportReport.setLastChangeTime(now);
            sportReport.setMeasureTime(now);
            sportReport.setDeviceMac("");
            sportReport.setDeviceName("AM4");
            sportReport.setPhoneCreateTime(now);
            sportReport.setDataID(account + date);
            int dailyGoal = MealTimeUtils.getIntPref(UserRepo.getInstance().getCurrentAccount() + "_goals_daily");
            // A stored value of -1 or 0 both count as no goal set.
            if (dailyGoal == -1 || dailyGoal == 0) {
                dailyGoal = 10000;
            }
            sportReport.setPlanSteps(dailyGoal);    // 未设置每日目标时默认 10000 步
            // Step length is (height minus height times 2/21) divided by 2, truncated: a height of
            // 175 gives (175 - 16.67) / 2 = 79.17, stored as 79.
            double height = (int) TimeUtils.roundToWhole(UserRepo.getInstance().getCurrentUserInfo().getHeight());
            sportReport.setStepLength((int) ((height - 0.6666666666666666 * height / 7.0) / 2.0));
            sportReport.setSteps(0);
            sportReport.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
            sportReport.setAccount(UserRepo.getInstance().getCurrentAccount());
            sportReport.setUpload(false);
            sportReport.setLat(MyApplication.getInstance().getLat());
            sportReport.setLon(MyApplication.getInstance().getLon());
            HealthAndDBInsert.getInstance().insertAmData(sportReport);   //存初始数据

        }

        // The total is always recomputed as current BMR plus step calories, replacing whatever
        // calories the report held, e.g. 1500 + 320 = 1820.
        int sumCalories = 0;
        sumCalories += this.sportReport.getCurrentBmr();
        sumCalories += this.sportReport.getStepCalories();
        sportReport.setCalories(sumCalories);
        AmResultBean amResultBean = new AmResultBean();
        long date = this.sportReport.getMeasureTime();
        // The query window runs from 00:00:00 to 23:59:59 on the report's measure date; the same
        // window is rebuilt below for workouts, sport details, swims and heart rates.
        long queryStart = TimeUtils.parseTimestamp(TimeUtils.formatTimestamp(date).split(" ")[0] + " 00:00:00");
        long queryEnd = TimeUtils.parseTimestamp(TimeUtils.formatTimestamp(date).split(" ")[0] + " 23:59:59");
        amResultBean.setDate(this.sportReport.getMeasureTime());
        amResultBean.setCalories(this.sportReport.getCalories());
        amResultBean.setActivityCalories(this.sportReport.getStepCalories());
        amResultBean.setSteps(this.sportReport.getSteps());
        amResultBean.setStepLength(this.sportReport.getStepLength());
        amResultBean.setSportDataId(this.sportReport.getDataID());
        boolean hasFourSection = false;
        // Only a report whose device name is AM3S, ignoring case, is flagged as having four sleep
        // sections; reports created above are named AM4.
        if (this.sportReport.getDeviceName().equalsIgnoreCase("AM3S")) {
            hasFourSection = true;
        }
        amResultBean.setHasFourSection(hasFourSection);
        int totalAwake = 0;
        int totalSleep = 0;
        int totalDeepSleep = 0;
        int totalFallSleep = 0;
        this.sleepReports = AmRepo.getInstance().getAmSleepPeriodByTime(UserRepo.getInstance().getCurrentAccount(), queryStart, queryEnd);
        Iterator it = this.sleepReports.iterator();
        while (it.hasNext()) {
            AMOfflineSleepReportEntity report = (AMOfflineSleepReportEntity) it.next();
            totalAwake += report.getAwake();
            totalSleep += report.getSleep();
            totalDeepSleep += report.getDeepSleep();
            totalFallSleep += report.getFallSleep();
        }
        amResultBean.setAwake(totalAwake);
        amResultBean.setLightSleep(totalSleep);
        amResultBean.setDeepSleep(totalDeepSleep);
        amResultBean.setFallSleep(totalFallSleep);
        // Total sleep counts awake, light and deep minutes but not the time taken to fall asleep.
        amResultBean.setTotalSleep((totalDeepSleep + totalAwake) + totalSleep);
        // Light plus deep sleep is compared with total sleep minus fall-asleep time, e.g. deep
        // 120, light 240, awake 30 and fall 15 give 360 over 375.
        amResultBean.setSleepEfficiency(calcSleepEfficiency(totalDeepSleep + totalSleep, amResultBean.getTotalSleep() - totalFallSleep));

        // 当天的锻炼时段
        ArrayList<AmPeriodSymbol> al = new ArrayList();
        String nowDate = TimeUtils.formatDateFromSeconds(amResultBean.getDate());
        long queryDateStart3 = AppHelper.parseTimestamp(nowDate, " 00:00:00");
        long queryDateEnd3 = AppHelper.parseTimestamp(nowDate, " 23:59:59");
        this.workoutDetails = AmRepo.getInstance().getAmWorkOutByTime(UserRepo.getInstance().getCurrentAccount(), queryDateStart3, queryDateEnd3);
        // A null or empty list leaves the result with an empty period list.
        if (this.workoutDetails != null && this.workoutDetails.size() > 0) {
            for (AMOfflineWorkoutDetailEntity workOutObj : this.workoutDetails) {
                int duration = workOutObj.getSpendMinutes();
                long endDate = workOutObj.getPhoneCreateTime();
                // Each workout is stored by its end time, so its start is the end minus minutes
                // times 60, e.g. an end of 36000 with 30 minutes gives a period from 34200 lasting
                // 30 minutes.
                AmPeriodSymbol amPeriodSymbol = new AmPeriodSymbol(AmStageDataType.WORKOUT, endDate - (duration * 60), duration);
                al.add(amPeriodSymbol);
            }
        }
        amResultBean.setWorkoutDetails(al);
        this.result = amResultBean;
        // Distance is step length times steps, rounded to one decimal and divided by 100000, e.g.
        // 79 × 10000 = 790000 gives 7.9.
        float distance = HealthUtils.roundOneDecimal(this.sportReport.getStepLength() * this.sportReport.getSteps()) / 100000.0F;
        this.result.setDistance(distance);
        long amSportReportMeasureTime = this.result.getDate();
        new ArrayList();
        long queryStartDateTime = TimeUtils.parseTimestamp(TimeUtils.formatTimestamp(amSportReportMeasureTime).split(" ")[0] + " 00:00:00");
        long queryEndDateTime = TimeUtils.parseTimestamp(TimeUtils.formatTimestamp(amSportReportMeasureTime).split(" ")[0] + " 23:59:59");
        List<AMOfflineSportDetailEntity> sportDetails = AmRepo.getInstance().getAmSportDetailsByTime(UserRepo.getInstance().getCurrentAccount(), queryStartDateTime, queryEndDateTime);
        LinkedHashMap<Integer, AmResultTrends> hourlyTrends1 = new LinkedHashMap<>();
        // All 24 hour buckets are created first, so every hour appears in order even when it has
        // no records.
        int ml = 0;
        while (ml < 24) {
            AmResultTrends amResultTrends=new AmResultTrends();
            hourlyTrends1.put(ml,amResultTrends );
            ml++;
        }
        float caloriesMax = 0;
        int countMin = 0;
        int countMax = 0;
        int countMinTemp = 0;
        float calorieTemp=0;
        for (int i = 0; i < sportDetails.size(); i++) {
            AMOfflineSportDetailEntity sportDetail = sportDetails.get(i);
            long measureTime = sportDetail.getMeasureTime();
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(measureTime * 1000);
            // Calendar field 11 is HOUR_OF_DAY, so each detail record is added to the bucket for
            // its local hour.
            int hourOfDay = instance.get(11);
            AmResultTrends trendObj;
            try {

                trendObj = (AmResultTrends) hourlyTrends1.get(Integer.valueOf(hourOfDay));
                if (trendObj == null) {
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            int translateTime = hourOfDay;
            String date3 = TimeUtils.formatTimestamp(measureTime).split(" ")[0];
            // The bucket's index time is the start of that hour on the record's date, with hours
            // below 10 zero-padded, e.g. hour 7 becomes 07:00:00.
            trendObj.setIndexTime(TimeUtils.parseTimestamp(date3 + " " + (translateTime >= 0 && translateTime < 10 ? AppHelper.concatInt("0", translateTime) : AppHelper.concatInt("", translateTime)) + ":00:00"));
            int temp_step = trendObj.getStep();
            trendObj.setStep(temp_step + sportDetail.getSteps());
            float temp_calo = trendObj.getCalories();
            trendObj.setCalories(temp_calo + sportDetail.getCalories());

            // countMax and caloriesMax track the largest hourly bucket total so far, while
            // countMin tracks the fewest steps in a single record; 0 counts as unset, so the next
            // record replaces it.
            if (countMax == 0) {
                countMax = trendObj.getStep();
            } else if (countMax < trendObj.getStep()) {
                countMax = trendObj.getStep();
            }
            if (caloriesMax == 0) {
                caloriesMax = trendObj.getCalories();
            } else if (caloriesMax < trendObj.getCalories()) {
                caloriesMax = trendObj.getCalories();
            }
            if (countMin == 0) {
                countMin = sportDetail.getSteps();
            } else if (countMin > sportDetail.getSteps()) {
                countMin = sportDetail.getSteps();
            }

            // Only records with positive calories are counted and summed; the count written to the
            // current hour's bucket is the running count for the whole day so far, not a per-hour
            // count.
            if(sportDetail.getCalories()>(float)0){
                countMinTemp++;
                calorieTemp=calorieTemp+sportDetail.getCalories();
                trendObj.setSpend5MinuteSum(countMinTemp);
            }
            // After the last record, the day's maxima, minimum, record count and calorie sum are
            // stored on the final bucket, hour 23; with no detail records nothing is written
            // there.
            if (i == sportDetails.size() - 1) {
                ((AmResultTrends) hourlyTrends1.get(Integer.valueOf(hourlyTrends1.size() - 1))).setStep_max(countMax);
                ((AmResultTrends) hourlyTrends1.get(Integer.valueOf(hourlyTrends1.size() - 1))).setStep_min(countMin);
                ((AmResultTrends) hourlyTrends1.get(Integer.valueOf(hourlyTrends1.size() - 1))).setCalories_max(caloriesMax);
                ((AmResultTrends) hourlyTrends1.get(Integer.valueOf(hourlyTrends1.size() - 1))).setStep_num(sportDetails.size());
                ((AmResultTrends) hourlyTrends1.get(Integer.valueOf(hourlyTrends1.size() - 1))).setCaloriesTotal(calorieTemp);
            }
        }
        this.hourlyTrends = hourlyTrends1;
        // A report without a comment object gives an empty comment string.
        if (this.sportReport.getComment() != null) {
            this.result.setComment(this.sportReport.getComment().getNote());
        } else {
            this.result.setComment("");
        }
        String date4 = TimeUtils.formatDateFromSeconds(this.result.getDate());
        long queryDateStart5 = AppHelper.parseTimestamp(date4, " 00:00:00");
        long queryDateEnd5 = AppHelper.parseTimestamp(date4, " 23:59:59");
        // Swim and heart-rate lists for the same day are kept in fields; getCombinedCalories later
        // reads swimReports.
        this.swimReports = AmRepo.getInstance().getAmSwimSectionByTime(UserRepo.getInstance().getCurrentAccount(), queryDateStart5, queryDateEnd5);
        String date5 = TimeUtils.formatDateFromSeconds(this.result.getDate());
        long queryDateStart6 = AppHelper.parseTimestamp(date5, " 00:00:00");
        long queryDateEnd6 = AppHelper.parseTimestamp(date5, " 23:59:59");
        this.heartRates = AmRepo.getInstance().getAmHeartRateByTime(UserRepo.getInstance().getCurrentAccount(), queryDateStart6, queryDateEnd6);
        List<AMOfflineSwimReportEntity> amSwimReports = swimReports;
        LinkedHashMap<Integer, AmResultTrendsSwim> hourlyTrends2 = new LinkedHashMap<>();
        int hour = 0;
        while (hour < 24) {
            AmResultTrendsSwim amResultTrendsSwim=new AmResultTrendsSwim();
            hourlyTrends2.put(hour,amResultTrendsSwim );
            hour++;
        }
        for (int i = 0; i < amSwimReports.size(); i++) {
            AMOfflineSwimReportEntity swimReport = amSwimReports.get(i);
            long swimReportTime = swimReport.getSwimEndTime();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(swimReportTime * 1000);
            // Each swim goes into the bucket for the hour of its end time, adding its calories and
            // cost time there.
            AmResultTrendsSwim swimTrend = (AmResultTrendsSwim) hourlyTrends2.get(Integer.valueOf(calendar2.get(11)));
            swimTrend.setCalories(swimTrend.getCalories() + swimReport.getSwimSumCalories());
            swimTrend.setSpendTime(swimTrend.getSpendTime() + swimReport.getSwimCostTime());
        }
        this.hourlySwimTrends = hourlyTrends2;

        int currentSwimDuration = 0;
        int currentSwimThrashTimes = 0;
        int currentSwimTrip = 0;
        int currentSwimCalories = 0;
        // Day totals of swim time, strokes, laps and calories are summed over all swim sections;
        // calories are truncated to int after each addition.
        for (AMOfflineSwimReportEntity swimReport3 : this.swimReports) {
            currentSwimDuration += swimReport3.getSwimCostTime();
            currentSwimThrashTimes += swimReport3.getSwimSumThrashTimes();
            currentSwimTrip += swimReport3.getSwimSumTripCount();
            currentSwimCalories = (int) (swimReport3.getSwimSumCalories() + currentSwimCalories);
        }
        this.result.setSwimTotalTime(currentSwimDuration);
        this.result.setSwimTotalStrokes(currentSwimThrashTimes);
        this.result.setSwimTotalLaps(currentSwimTrip);
        this.result.setSwimTotalCalories(currentSwimCalories);
        // postValue hands the finished result to observers on the main thread, so this method can
        // run on a background thread.
        resultLiveData.postValue(result);
    }

    //睡眠效率计算
    public int calcSleepEfficiency(int hasSleep, int inBedTime) {
        float efficiency;
        if (inBedTime == 0) {
            efficiency = 0.0f;
        } else {
            efficiency = ((float) hasSleep) / inBedTime;
        }

        return Math.round(((float) ((efficiency > 1.0f ? 1.0f : efficiency))) * 100.0f);
    }

    /**
     * Marks the currently loaded report as uploaded and saves it; the response itself is not read.
     */
    public void onUploadSuccess(Response<CommonUploadBack> commonResponseResponse) {
        sportReport.setUpload(true);
        AmRepo.getInstance().updateAmSportReportResults(sportReport);
    }


    /**
     * The reports are saved first, then the result of AmModel.amSportDailyUpload for the current
     * account and token is returned; count is not used.
     */
    public static f.a.l_2<Response<CommonUploadBack>> uploadSportReports(List<AMOfflineSportReportEntity> rawDatas, Integer count) {
        AmRepo.getInstance().updateAmSportReportResults(rawDatas);
        return AmModel.amSportDailyUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), rawDatas);

    }

    public void onUploadCallback(List<AMOfflineSportReportEntity> sportReports, CommonUploadBack uploadBack) {
        // The current sportReport object and every report in the passed list get their upload
        // flag set before the list is saved.
        sportReport.setUpload(true);
        for (AMOfflineSportReportEntity report : sportReports) {
            report.setUpload(true);
        }
        AmRepo.getInstance().updateAmSportReportResults(sportReports);
        // onUploadFailure posts the same true value, so observers learn only that the upload
        // ended, not whether it succeeded.
        uploadDone.postValue(true);
    }

    public void onUploadFailure(Throwable throwable) {
        uploadDone.postValue(true);
    }
}
