/*
 * Saves the day's activity report for a tracker. createTodayReport passes the live step and
 * calorie totals and the estimated calories to createReport. createReport loads the report for
 * that user and date, or makes a new one, fills its fields and hands it to insertAmData. The ID is
 * built from the user ID and the date, so repeated calls on one day reload and refill the same
 * report.
 */
package app.util;

import android.text.TextUtils;

import com.ellelor.base.MyApplication;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.UserRepo;

import app.device.am.model.AmRealData;
import app.helpers.AppHelper;

import java.util.Locale;

public class AmTodayReportCreator {
	public String createTodayReport(AmRealData data, String macAddress, String deviceType) {
		String userID = String.valueOf(UserRepo.getInstance().getCurrentUserInfo().getUserID());
		// An empty or zero user ID returns an empty string and builds no report; createReport does
		// no such check itself.
		if (TextUtils.isEmpty(userID) || Integer.parseInt(userID) == 0) {
			return "";
		}
		long time = TimeUtils.getNowSeconds(); // 统一按当前时间来保存全天的最后一条记录
		// The tracker's step calories plus the base rate of the whole day, as the activity sync keeps it.
		return createReport(data.step, data.calorie, HealthUtils.getEstimatedCalories(), time, macAddress, deviceType);
	}

	/**
	 * Stores the report of the day of {@code time} under the user and that day, keeping the note of
	 * an existing one: its steps, its step calories, and those calories on top of the base rate.
	 */
	public String createReport(int steps, int stepCalories, int bmr, long time, String macAddress, String deviceType) {
		String userID = String.valueOf(UserRepo.getInstance().getCurrentUserInfo().getUserID());
		long now = TimeUtils.getNowSeconds();
		String dateAr = TimeUtils.formatTimestamp(time);
		String dateStr = dateAr.split(" ")[0];
		if (Locale.getDefault().getLanguage().equals("ar")) {
			dateStr = HealthUtils.reformatDate(dateStr);
		}
		String dataID = AppHelper.concatTwo(userID, dateStr);
		AMOfflineSportReportEntity reportEntity = AmRepo.getInstance().getAmSportReportByID(UserRepo.getInstance().getCurrentAccount(), dataID);
		// A missing report gets a blank note stamped with the current time. An existing report
		// keeps its comment, and its other fields are overwritten below.
		if (reportEntity == null) {
			reportEntity = new AMOfflineSportReportEntity();
			AMOfflineSportReportEntity.CommentBean commentBean = new AMOfflineSportReportEntity.CommentBean();
			commentBean.setNote("");
			commentBean.setNoteTS(now);
			reportEntity.setComment(commentBean);
		}
		// Total calories are step calories plus bmr: 320 and 1500 give 1820.
		reportEntity.setCalories(stepCalories + bmr);
		reportEntity.setChangeType(1);
		reportEntity.setCurrentBmr(bmr);
		reportEntity.setStepCalories(stepCalories);
		long nowTimestamp = now;
		reportEntity.setLastChangeTime(nowTimestamp);
		// measureTime is the caller's time, while the change and creation stamps both use the same
		// now.
		reportEntity.setMeasureTime(time);
		reportEntity.setDeviceMac(macAddress);
		reportEntity.setDeviceName(deviceType);
		long nowTimestamp2 = now;
		reportEntity.setPhoneCreateTime(nowTimestamp2);
		reportEntity.setDataID(dataID);
		// The goal key is the account followed by _goals_daily; -1 or 0 falls back to 10000 steps.
		int planSteps = MealTimeUtils.getIntPref(UserRepo.getInstance().getCurrentAccount() + "_goals_daily");
		if (planSteps == -1 || planSteps == 0) {
			planSteps = 10000;
		}
		reportEntity.setPlanSteps(planSteps);
		double height = (int) TimeUtils.roundToWhole(UserRepo.getInstance().getCurrentUserInfo().getHeight());
		// Example: a height of 175 gives 175 - (2/3 x 175) / 7 = 158.33, halved to 79.17 and
		// stored as 79.
		double stepLength = (height - 0.6666666666666666 * height / 7.0) / 2.0;
		reportEntity.setStepLength((int) stepLength);
		reportEntity.setSteps(steps);
		reportEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
		reportEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
		reportEntity.setUpload(false);
		reportEntity.setLat(MyApplication.getInstance().getLat());
		reportEntity.setLon(MyApplication.getInstance().getLon());
		HealthAndDBInsert.getInstance().insertAmData(reportEntity);
		// The returned ID is the one given to the saved report.
		return dataID;
	}
}
