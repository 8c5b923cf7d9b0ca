/*
 * Turns cumulative step and calorie readings from a tracker into per-interval activity details and
 * daily reports, then stores and uploads them. sync puts one map per record in sportList and marks
 * where each run of five-minute-spaced records starts. It then walks the list, rounding block
 * starts to five minutes and subtracting a baseline to get each point's steps and calories.
 * blockOffsets holds that baseline: a stored detail for the first block, then the last point of
 * the previous block. The steps, calories and alreadyRecorded fields pass values between helpers,
 * so each helper must run after the step that sets them.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ellelor.base.MyApplication;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.upload.UPLoadData;

import app.device.am.model.AmConstants;
import app.helpers.AppHelper;
import app.logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 离线运动计算类
 */
@SuppressLint("SimpleDateFormat")
public class AmOfflineSportSync {
    // 一段运动中，当前点设备累计的数据
    public AMOfflineSportDetailEntity blockOffsets = new AMOfflineSportDetailEntity();

    // list里存的是一次运动的数据+对应的运动数值
    public ArrayList<HashMap<String, Object>> sportList = new ArrayList<>();

    // 要上传的AMSportDetail 概要数据
    public final ArrayList<AMOfflineSportDetailEntity> amDetailUploadList = new ArrayList<>();

    /**
     * MAC of the device that produced the current batch; it is written into every detail and
     * report built during sync.
     */
    public String deviceMac;
    /**
     * Current user's ID as text, set at the start of each sync and placed in front of the date in
     * each daily report's dataID.
     */
    public String userID = "";
    /**
     * Read once per sync; saveDailyReport adds it to the step calories for the total and stores
     * its integer part as the current BMR.
     */
    public float estimatedCalories = 0;
    /**
     * Kept between calls, so a sync call with a null list processes the list given last time
     * again.
     */
    public List<AmConstants.AmConstantsEntry> offlineSportList;

    /**
     * 获取离线运动数据
     *
     * @param pedo 一次运动的数据
     * @param mac  发生这次运动的设备
     */
    public void sync(List<AmConstants.AmConstantsEntry> pedo, String mac) {
        deviceMac = mac;
        userID = String.valueOf(UserRepo.getInstance().getCurrentUserInfo().getUserID());
        // Returns when the ID is empty or zero, before any list is touched; only deviceMac and
        // userID have changed by then.
        if (TextUtils.isEmpty(userID)) return;
        if (Integer.parseInt(userID) == 0) return;
        if (pedo != null) {
            offlineSportList = pedo;
        }
        // sportList, the upload queue and alreadyRecorded are reset for each call, while
        // blockOffsets keeps any fields the first record does not overwrite below.
        sportList.clear();
        amDetailUploadList.clear();
        alreadyRecorded = false;
        // One point for each record; a record that does not follow the one before it by five
        // minutes starts a new block. The step length comes from the user's height.
        if (offlineSportList != null) {
            double height = (int) TimeUtils.roundToWhole(UserRepo.getInstance().getCurrentUserInfo().getHeight());
            // Example: a height of 175 gives 175 - (2/3 x 175) / 7 = 158.33, which is halved to
            // 79.17 and truncated to 79.
            int stepLength = (int) ((height - 0.6666666666666666 * height / 7.0) / 2.0);
            long lastTime = 0;
            for (AmConstants.AmConstantsEntry entity : offlineSportList) {
                long time = TimeUtils.parseTimestamp(entity.time);
                HashMap<String, Object> point = new HashMap<>();
                // Times are in seconds, since getDayStartTime multiplies by 1000 to build a Date,
                // so 300 is five minutes. The first record is compared with lastTime 0, so it
                // starts a block unless its timestamp is exactly 300.
                point.put("start", time - lastTime == 300 ? 0 : 1);
                point.put("time", time);
                point.put("step.length", stepLength);
                point.put("stepsum", entity.step);
                point.put("caloriesum", entity.calorie);
                sportList.add(point);
                lastTime = time;
            }
        }
        estimatedCalories = HealthUtils.getEstimatedCalories();

        // The loop can insert a synthetic point at index i, which pushes the current record to i +
        // 1 for the next pass. For that reason sportList.size() is read again on every pass.
        for (int i = 0; i < sportList.size(); i++) {
            boolean activityRecord = sportList.get(i).get("start").equals(1);
            if (activityRecord) {
                if (i == 0) { // 第一条记录
                    // Rounding comes before the baseline lookup, so the lookup window and the gap
                    // tests below use the rounded time.
                    roundRecordTime(i);

                    long recordTime = (long) sportList.get(i).get("time");
                    long recordDay = getDayStartTime(recordTime);
                    // Baseline for the first block: the stored detail the repository returns when
                    // queried with this account, the record's local day start and the record time.
                    AMOfflineSportDetailEntity lastActivity = AmRepo.getInstance()
                            .getAmSportDetailsByTimeLimit(UserRepo.getInstance().getCurrentAccount(), recordDay, recordTime);
                    if (lastActivity != null) { // 有上次记录的最后一次运动
                        blockOffsets.setMeasureTime(lastActivity.getMeasureTime());
                        blockOffsets.setSumSteps(lastActivity.getSumSteps());
                        blockOffsets.setSumCalories(lastActivity.getSumCalories());
                    } else { //  初始化第一条记录
                        // -1 marks that no earlier detail was found; the measure-time test below
                        // checks for it.
                        blockOffsets.setMeasureTime(-1);
                        blockOffsets.setSumSteps(-1);
                        blockOffsets.setCalories(-1);
                    }
                    // 比较上次记录的时间 和 现在这条记录的开始时间
                    // 上次记录的最后一次记录时间
                    long lastRecordTime = blockOffsets.getMeasureTime();
                    int endPoint = blockOffsets.getSumSteps();
                    int endPoint2 = blockOffsets.getSumCalories();
                    int startPoint = (int) sportList.get(i).get("stepsum");
                    int startPoint2 = (int) sportList.get(i).get("caloriesum");
                    if (lastRecordTime == -1) {
                        if (startPoint > 1000) {
                            // 如果第一次同步的步数太大，说明这一段数据之前的已经被记录，那么要清空 不记录
                            steps = 0;
                            calories = 0;
                        } else { // 如果是第一次同步，且步数不大，直接记录
                            steps = startPoint;
                            calories = startPoint2;
                        }
                    } else {
                        long time = (long) sportList.get(i).get("time");
                        // Only exact differences match here: 600 seconds is two five-minute steps
                        // after the baseline time.
                        if (time - lastRecordTime == 300 * 2) { // 相差10分钟的，十分钟的状态 算在接下来的第一次运动之内
                            if (isDayStartWindow(time)) { // 0~10这个算在这一天的开始
                                steps = 0;
                                calories = 0;
                                HashMap<String, Object> dayStartMapT = new HashMap<>();
                                dayStartMapT.put("start", 1);
                                dayStartMapT.put("time", (time - 300));
                                dayStartMapT.put("step.length", blockOffsets.getStepLength());
                                dayStartMapT.put("stepsum", blockOffsets.getSumSteps());
                                dayStartMapT.put("caloriesum", blockOffsets.getSumCalories());
                                // The synthetic point sits five minutes earlier at index i,
                                // carries the baseline sums and takes the zero deltas set above,
                                // so it is the point added and built below. The real record moves
                                // to i + 1 and is handled by the later-records branch.
                                sportList.add(i, dayStartMapT);
                                // 不应该把他记录到上一天的一条统计
                            } else {
                                // Otherwise the record is pulled back one slot to close the gap,
                                // and its delta is measured against the baseline sums.
                                sportList.get(i).put("time", time - 300);
                                steps = startPoint - endPoint;
                                calories = startPoint2 - endPoint2;
                            }
                        } else if (time - lastRecordTime == 0) {
                            if (isDayStartWindow(time + 300)) { // 0~10这个算在这一天的开始
                                if (i + 1 < sportList.size()) {
                                    sportList.get(i + 1).put("start", 1);
                                }
                                continue;
                            } else {
                                sportList.get(i).put("time", time + 300);
                                steps = startPoint - endPoint;
                                calories = startPoint2 - endPoint2;
                            }
                        } else {
                            if (isDayStartWindow(time + 300)) { // 0~10  分钟的 算在第二天
                                if (i + 1 < sportList.size()) {
                                    sportList.get(i + 1).put("start", 1);
                                }
                                continue;
                            } else {
                                steps = startPoint - endPoint;
                                calories = startPoint2 - endPoint2; // 这种算法，防止第一条运动的上次记录间隔时间太长导致大于1000
                                // Clamping example: baseline sums of 5000 steps against a record
                                // of 300 give 0 instead of -4700.
                                steps = Math.max(steps, 0);
                                calories = Math.max(calories, 0);
                            }
                        }
                    }
                    // The detail is queued with the deltas just set. buildDetail then replaces
                    // blockOffsets only if this point ends its block.
                    addDetailToUploadList(deviceMac, i);
                    buildDetail(deviceMac, i); // 准备下一条开始的参考数据
                    continue;
                } else {// 之后多条记录
                    // 覆盖之前没更新的daily report
                    saveDailyReport();
                    // saveDailyReport has just written a report from the details queued for
                    // earlier blocks. This record's time is then rounded and compared with
                    // blockOffsets, which buildDetail set when the previous block ended, unless
                    // that point was skipped.
                    roundRecordTime(i);
                    // 更新下一条记录比较的参考点
                    checkAlreadyRecorded(i);
                    if (!alreadyRecorded) { // 数据是否更新数在10分钟以后的
                        long lastRecordTime = blockOffsets.getMeasureTime(); // 上一次记录时间
                        long time = (long) sportList.get(i).get("time");

                        // This is the same day-start insertion as for the first record, but it
                        // needs a 600-second gap. The inserted point is added and built below in
                        // place of this record, which moves to i + 1.
                        if (time - lastRecordTime == 600 && isDayStartWindow(time)) { // 0~10这个算在这一天的开始
                            calories = 0;
                            steps = 0;
                            HashMap<String, Object> dayStartMapT = new HashMap<>();
                            dayStartMapT.put("start", 1);
                            dayStartMapT.put("time", (time - 300));
                            dayStartMapT.put("step.length", blockOffsets.getStepLength());
                            dayStartMapT.put("stepsum", blockOffsets.getSumSteps());
                            dayStartMapT.put("caloriesum", blockOffsets.getSumCalories());
                            sportList.add(i, dayStartMapT);
                        } else {
                            // A 600-second gap within the same date, as formatMediumDate prints
                            // it, pulls the record back one slot; across dates the rounded time is
                            // kept.
                            if (time - lastRecordTime == 600
                                    && TimeUtils.formatMediumDate(time).equals(TimeUtils.formatMediumDate(lastRecordTime))) {
                                sportList.get(i).put("time", time - 300);
                            }

                            int endPoint = blockOffsets.getSumSteps();
                            int endPoint2 = blockOffsets.getSumCalories();
                            int startPoint = (int) sportList.get(i).get("stepsum");
                            int startPoint2 = (int) sportList.get(i).get("caloriesum");
                            // Both deltas must be non-negative to count. Otherwise the raw sums
                            // are used only when the raw steps lie in 0..1000, and zero is used
                            // when they do not. Example: a baseline of 4000 steps and a record of
                            // 250 give -3750, so 250 steps are recorded.
                            boolean over = (startPoint2 - endPoint2) >= 0 && (startPoint - endPoint) >= 0;
                            if (over) {
                                steps = startPoint - endPoint;
                                calories = startPoint2 - endPoint2;
                            } else {
                                // 某个点位不连续，校验这一段数据非0~1000
                                boolean isNaN = false;
                                int rawSteps = (int) sportList.get(i).get("stepsum");
                                int rawCalories = (int) sportList.get(i).get("caloriesum");
                                if (rawSteps >= 0 && rawSteps <= 1000) {
                                    calories = rawCalories;
                                    steps = rawSteps;
                                    isNaN = true;
                                }
                                if (!isNaN) {
                                    calories = 0;
                                    steps = 0;
                                }

                            }
                        }
                        addDetailToUploadList(deviceMac, i);
                        buildDetail(deviceMac, i);
                    }
                    continue;
                }
            } else {
                // In a block being recorded, each point is placed exactly five minutes after the
                // previous point's time, which may itself have been rounded or shifted. Its delta
                // comes from the previous point's sums, not from blockOffsets.
                if (!alreadyRecorded) {
                    long time = (long) sportList.get(i - 1).get("time") + 300;
                    sportList.get(i).put("time", time);
                    int endPoint = (int) sportList.get(i - 1).get("stepsum");
                    int endPoint2 = (int) sportList.get(i - 1).get("caloriesum");
                    int startPoint = (int) sportList.get(i).get("stepsum");
                    int startPoint2 = (int) sportList.get(i).get("caloriesum");
                    calories = startPoint2 - endPoint2;
                    steps = startPoint - endPoint;
                    // A negative delta skips the detail, but buildDetail still runs, so the point
                    // can still become the next baseline.
                    if (calories >= 0 && steps >= 0) {
                        addDetailToUploadList(deviceMac, i);
                    }
                    buildDetail(deviceMac, i);
                    continue;
                } else {
                    // When the block start was already covered by the baseline, each following
                    // point is rounded and checked on its own. Once one is newer than
                    // blockOffsets, alreadyRecorded turns false and the rest of the block takes
                    // the previous-point branch.
                    roundRecordTime(i);
                    checkAlreadyRecorded(i);
                    if (!alreadyRecorded) {
                        int endPoint = blockOffsets.getSumSteps();
                        int endPoint2 = blockOffsets.getSumCalories();
                        int startPoint = (int) sportList.get(i).get("stepsum");
                        int startPoint2 = (int) sportList.get(i).get("caloriesum");
                        calories = startPoint2 - endPoint2;
                        steps = startPoint - endPoint;
                        if (calories >= 0 && steps >= 0) {
                            addDetailToUploadList(deviceMac, i);
                        }
                        buildDetail(deviceMac, i);
                    }
                    continue;
                }
            }
        }
        // sync2List最后一条可能不是定时保存日报的时间点，而是未运动的状态数据，但必须拿到最后的累计值
        saveDailyReport(); // 存DayReport
        // 插入detail数据库
        if (amDetailUploadList != null && amDetailUploadList.size() > 0) {
            // Each queued detail is marked as not uploaded before the single batch insert, and the
            // upload call comes after the insert.
            for (AMOfflineSportDetailEntity entity : amDetailUploadList) {
                entity.setUpload(false);
            }
            AmRepo.getInstance().insertAmSportDetailsResults(amDetailUploadList);
            UPLoadData.upAMSportDetail();
        }
    }

    /**
     * Rounds the point's minute to the nearest multiple of five (remainder 3 or 4 rounds up, 0 to
     * 2 rounds down), then moves it back five minutes and keeps the seconds. Examples: 10:23
     * becomes 10:25, then 10:20; 10:02 becomes 10:00, then 09:55; 00:01 becomes 00:00 and stays
     * there because the hour is zero. The conversion through formatted strings works in local
     * time.
     */
    public final void roundRecordTime(int i) {
        long time = (long) sportList.get(i).get("time"); // 朝上或者朝下取整
        SimpleDateFormat formatBase = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time1 = null;
        try {
            time1 = formatBase.parse(TimeUtils.formatTimestamp(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int hours = time1.getHours();
        int minutes = time1.getMinutes();
        int tick = minutes % 5;
        if (tick != 0) {
            if (tick > 2) {
                minutes = minutes + 5 - tick;
            } else if (tick <= 2) {
                minutes = minutes - tick;
            }
        }
        if (minutes > 0) minutes -= 5;
        else if (minutes == 0 && hours > 0) {
            minutes += 60 - 5;
            hours--;
        }
        time1.setHours(hours);
        time1.setMinutes(minutes);
        SimpleDateFormat formatNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeNew = formatNew.format(time1);
        long newTime1 = TimeUtils.parseTimestamp(timeNew);
        sportList.get(i).put("time", newTime1);
    }

    /**
     * Makes point i the new baseline only when it ends a block, meaning it is last in the list or
     * followed by a block start. The new baseline takes the point's time, sums and step length
     * plus the current deltas; any other point leaves blockOffsets unchanged. Its dataID is built
     * from the MAC, the current milliseconds and the delta steps.
     */
    public final void buildDetail(String mac, int i) {
        if (i == sportList.size() - 1
                || i < sportList.size() - 1 && sportList.get(i + 1).get("start").equals(1)) {
            blockOffsets = new AMOfflineSportDetailEntity();
            blockOffsets.setCalories(calories);
            blockOffsets.setChangeType(1);
            long nowTimestamp = System.currentTimeMillis() / 1000;
            blockOffsets.setLastChangeTime(nowTimestamp);
            blockOffsets.setMeasureTime((long) sportList.get(i).get("time"));

            blockOffsets.setPhoneCreateTime(System.currentTimeMillis() / 1000);
            blockOffsets.setDataID(AppHelper.newBuilder(mac).append(System.currentTimeMillis()).append(steps).toString());
            blockOffsets.setStepLength((int) sportList.get(i).get("step.length"));
            blockOffsets.setSteps(steps);
            blockOffsets.setSumCalories((int) sportList.get(i).get("caloriesum"));
            blockOffsets.setSumSteps((int) sportList.get(i).get("stepsum"));
            blockOffsets.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
            blockOffsets.setDeviceMac(mac);
            blockOffsets.setDeviceName("AM4");
            blockOffsets.setAccount(UserRepo.getInstance().getCurrentAccount());
        }
    }

    /**
     * True only when time is exactly 59 seconds after the start of its local day; every other
     * value gives false.
     */
    public final boolean isDayStartWindow(long time) {
        long dayStartTime = getDayStartTime(time);
        return dayStartTime + 59 == time;
    }

    /**
     * Carries across loop iterations: it stays true while the current block's points are not newer
     * than blockOffsets, and each continuation point is then checked again.
     */
    public boolean alreadyRecorded = false;

    /**
     * Equal times count as already recorded, so a point at the baseline's exact time produces no
     * detail.
     */
    public final void checkAlreadyRecorded(int pos) {
        long endPointTime = blockOffsets.getMeasureTime();
        long nextPointTime = (long) sportList.get(pos).get("time");
        if (nextPointTime <= endPointTime) {
            alreadyRecorded = true;
        } else {
            alreadyRecorded = false;
        }
    }

    /**
     * Builds a detail for point pos from the shared steps and calories deltas and from the point's
     * own time, sums and step length, then queues it. Nothing reaches the database until sync has
     * finished the loop.
     */
    public final void addDetailToUploadList(String mac, int pos) {
        AMOfflineSportDetailEntity entity = new AMOfflineSportDetailEntity();

        entity.setCalories(calories);
        entity.setChangeType(1);
        long nowTimestamp = System.currentTimeMillis() / 1000;
        entity.setLastChangeTime(nowTimestamp);
        entity.setMeasureTime((long) sportList.get(pos).get("time"));

        entity.setPhoneCreateTime(System.currentTimeMillis() / 1000);
        // The parts are concatenated as strings from left to right: with time 1700000000 and sum
        // 52, the text 170000000052 follows the MAC, so one MAC, time and sum always give the same
        // ID.
        entity.setDataID(mac + (long) sportList.get(pos).get("time") + (int) sportList.get(pos).get("stepsum"));
        entity.setStepLength((int) sportList.get(pos).get("step.length"));
        entity.setSteps(steps);
        entity.setSumCalories((int) sportList.get(pos).get("caloriesum"));
        entity.setSumSteps((int) sportList.get(pos).get("stepsum"));
        entity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
        entity.setDeviceMac(mac);
        entity.setDeviceName("AM4");
        entity.setAccount(UserRepo.getInstance().getCurrentAccount());

        amDetailUploadList.add(entity);
    }

    // 当前这条运动数据 累计的消耗与步数
    public int steps;
    /**
     * Deltas of the point being processed. Each path that reaches addDetailToUploadList or
     * buildDetail sets both first.
     */
    public float calories;

    /**
     * Writes one daily report from the queue entry picked by getFromEndMinus(list, 1). Its running
     * sums become the day's steps and step calories, and the estimate is added for the total. With
     * an empty queue nothing happens. The method runs at each new block and once after the loop,
     * and every call for the same date builds the same dataID.
     */
    public final void saveDailyReport() {
        int planSteps = MealTimeUtils.getIntPref("_goals_daily");
        // A stored goal of 0 falls back to 10000 steps.
        if (planSteps == 0) {
            planSteps = 10000;

        }
        if (amDetailUploadList.size() > 0) {
            AMOfflineSportDetailEntity lastRecord = (AMOfflineSportDetailEntity) AppHelper.getFromEndMinus(amDetailUploadList, 1);
            Logger.log(AppHelper.newBuilder("add2AmDayReportList setMeasureTime").append(TimeUtils.formatTimestamp(lastRecord.getMeasureTime())).append(lastRecord.toString()).toString(), new Object[0]);
            AMOfflineSportReportEntity reportEntity = new AMOfflineSportReportEntity();
            // Example: a running sum of 320 calories with an estimate of 1500 gives a total of
            // 1820.
            reportEntity.setCalories(((AMOfflineSportDetailEntity) AppHelper.getFromEndMinus(amDetailUploadList, 1)).getSumCalories() + estimatedCalories);
            reportEntity.setStepCalories(((AMOfflineSportDetailEntity) AppHelper.getFromEndMinus(amDetailUploadList, 1)).getSumCalories());

            reportEntity.setCurrentBmr((int) estimatedCalories);
            reportEntity.setChangeType(1);
            long nowTimestamp = System.currentTimeMillis() / 1000;
            reportEntity.setLastChangeTime(nowTimestamp);
            reportEntity.setLat(MyApplication.getInstance().getLat());
            reportEntity.setLon(MyApplication.getInstance().getLon());
            reportEntity.setMeasureTime(((AMOfflineSportDetailEntity) AppHelper.getFromEndMinus(amDetailUploadList, 1)).getMeasureTime());
            reportEntity.setDeviceMac(deviceMac);
            reportEntity.setDeviceName("AM4");
            reportEntity.setPlanSteps(planSteps);
            reportEntity.setStepLength(((AMOfflineSportDetailEntity) AppHelper.getFromEndMinus(amDetailUploadList, 1)).getStepLength());
            reportEntity.setSteps(((AMOfflineSportDetailEntity) AppHelper.getFromEndMinus(amDetailUploadList, 1)).getSumSteps());
            reportEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());

            reportEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
            reportEntity.setPhoneCreateTime(System.currentTimeMillis() / 1000);
            reportEntity.setUpload(false);
            String dateAr = TimeUtils.formatTimestamp(((AMOfflineSportDetailEntity) AppHelper.getFromEndMinus(amDetailUploadList, 1)).getMeasureTime());
            // Only the date part before the first space is kept, and it is reformatted by
            // HealthUtils.reformatDate when the locale language is Arabic. userID goes in front of
            // it to form the report's dataID.
            String dateStr = dateAr.split(" ")[0];
            if (Locale.getDefault().getLanguage().equals("ar")) {
                dateStr = HealthUtils.reformatDate(dateStr);
            }
            reportEntity.setDataID(userID + dateStr);
            // A non-empty note from an existing report is carried over; otherwise a new empty note
            // stamped with the current time is attached.
            if (getReportComment(userID + dateStr) != null) {
                reportEntity.setComment(getReportComment(userID + dateStr));
            } else {
                AMOfflineSportReportEntity.CommentBean commentBean = new AMOfflineSportReportEntity.CommentBean();
                commentBean.setNote("");
                commentBean.setNoteTS(TimeUtils.getNowSeconds());
                reportEntity.setComment(commentBean);
            }
            HealthAndDBInsert.getInstance().insertAmData(reportEntity);
        }
    }

    /**
     * Local midnight of the day that contains time, in seconds: the date is printed with a fixed
     * 00:00:00 and parsed back. A parse failure returns 0.
     */
    public final long getDayStartTime(long time) {
        String date2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new Date(time * 1000));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");
        long dayStart = 0;
        try {
            Date parse = format.parse(date2);
            dayStart = parse.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayStart;
    }

    /**
     * Returns the stored report's comment for the given ID only when its note has text. An empty
     * note or a missing report gives null, so the caller starts a new note.
     */
    public final AMOfflineSportReportEntity.CommentBean getReportComment(String time) {
        AMOfflineSportReportEntity reportEntity = AmRepo.getInstance().getAmSportReportByID(UserRepo.getInstance().getCurrentAccount(), time);
        if (reportEntity != null && reportEntity.getComment() != null && !TextUtils.isEmpty(reportEntity.getComment().getNote())) {
            return reportEntity.getComment();
        }
        return null;
    }
}
