/*
 * Shows and edits five daily times (wake-up, breakfast, lunch, dinner and bedtime), held as
 * milliseconds since midnight. initView loads them from MealTimeUtils, prints them in 24-hour or
 * 12-hour form to match the device setting, and creates one shared ChooseTimeDialog. Tapping a row
 * opens that dialog preset from MealTimeUtils. Confirming converts the picked hour and minute back
 * to milliseconds and accepts the value only if it keeps wake-up < breakfast < lunch < dinner <
 * bedtime; otherwise an error prompt is shown. Accepted values update the field, its changed flag
 * and the label; this class does not write them back to MealTimeUtils.
 */
package com.ellelor.business.common.settings;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ellelor.view.dialog.ChooseTimeDialog;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;
import app.util.MealTimeUtils;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Opened through ARouter by this path.
 */
@Route(path = "/settings/mealTimes")
public class MealTimesActivity extends BaseActivity {
    @BindView(R.id.ed_bedtime_time)
    public TextView tvBedTime;
    @BindView(R.id.ed_lunch_time)
    public TextView tvLunchTime;
    @BindView(R.id.ed_dinner_time)
    public TextView tvDinnerTime;
    @BindView(R.id.ed_breakfast_time)
    public TextView tvBreakfastTime;
    @BindView(R.id.ed_wakeup_time)
    public TextView tvWakeUpTime;

    /**
     * One dialog serves every row; showTimePicker replaces its button listeners each time it
     * opens.
     */
    public ChooseTimeDialog timeDialog;
    public boolean is24Hour = false;

    /**
     * -1 until initView copies in the saved values; the order checks in showTimePicker expect that
     * to have happened.
     */
    public long wakeUpTime = -1;
    public long breakfastTime = -1;
    public long lunchTime = -1;
    public long dinnerTime = -1;
    public long bedTime = -1;

    /**
     * Raised when an accepted value differs from the one before; never cleared in this class.
     */
    public boolean wakeUpChanged = false;
    public boolean breakfastChanged = false;
    public boolean lunchChanged = false;
    public boolean dinnerChanged = false;
    public boolean bedTimeChanged = false;

    @OnClick({R.id.ly_wakeup, R.id.ly_bedtime, R.id.ly_dinner, R.id.ly_breakfast, R.id.ly_lunch})
    public void UiClick(View view) {
        // Row ids map to picker types 1 to 5 in day order; showTimePicker uses the type both to
        // preset the picker and to choose which neighbours to check.
        switch (view.getId()) {
            case R.id.ly_wakeup:
                showTimePicker(tvWakeUpTime, 1);
                break;
            case R.id.ly_breakfast:
                showTimePicker(tvBreakfastTime, 2);
                break;
            case R.id.ly_lunch:
                showTimePicker(tvLunchTime, 3);
                break;
            case R.id.ly_dinner:
                showTimePicker(tvDinnerTime, 4);
                break;
            case R.id.ly_bedtime:
                showTimePicker(tvBedTime, 5);
                break;
        }
    }

    public final void showTimePicker(final TextView textView, final int type) {
        timeDialog.show();
        timeDialog.getTimePicker().setIs24HourView(is24Hour);
        // stored times are milliseconds since midnight
        switch (type) {
            case 1:
                // Example: 27,000,000 ms gives hour 27,000,000 / 3,600,000 = 7 and minute
                // (27,000,000 % 3,600,000) / 60,000 = 1,800,000 / 60,000 = 30.
                timeDialog.getTimePicker().setHour((int) (MealTimeUtils.getWakeup() / 3600000L));
                timeDialog.getTimePicker().setMinute((int) (MealTimeUtils.getWakeup() % 3600000L) / 60000);
                break;
            case 2:
                timeDialog.getTimePicker().setHour((int) (MealTimeUtils.getBreakfast() / 3600000L));
                timeDialog.getTimePicker().setMinute((int) (MealTimeUtils.getBreakfast() % 3600000L) / 60000);
                break;
            case 3:
                timeDialog.getTimePicker().setHour((int) (MealTimeUtils.getLunch() / 3600000L));
                timeDialog.getTimePicker().setMinute((int) (MealTimeUtils.getLunch() % 3600000L) / 60000);
                break;
            case 4:
                timeDialog.getTimePicker().setHour((int) (MealTimeUtils.getDinner() / 3600000L));
                timeDialog.getTimePicker().setMinute((int) (MealTimeUtils.getDinner() % 3600000L) / 60000);
                break;
            case 5:
                timeDialog.getTimePicker().setHour((int) (MealTimeUtils.getBedtime() / 3600000L));
                timeDialog.getTimePicker().setMinute((int) (MealTimeUtils.getBedtime() % 3600000L) / 60000);
                break;
        }

        // Cancel only closes the dialog; no field or label changes.
        timeDialog.getLeftBtn().setOnClickListener(view -> timeDialog.cancel());

        timeDialog.getRightBtn().setOnClickListener(view -> {
            timeDialog.cancel();

            int hour = timeDialog.getTimePicker().getHour();
            int minute = timeDialog.getTimePicker().getMinute();
            // Parsing in GMT gives the offset from midnight of the epoch day, e.g. 7:30:00 gives
            // 27,000,000. showTime formats in GMT too; a different zone on either side would shift
            // every label by the local offset.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            // If parsing throws, ts stays 0 (midnight) and still goes through the checks below.
            long ts = 0;
            try {
                ts = sdf.parse(hour + ":" + minute + ":00").getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Logger.t("MealTimes").d("chooseTimeDialog done: " + hour + ":" + minute + " ts = " + ts);
            // Each case checks only its neighbours: wake-up must come before breakfast, bedtime
            // after dinner, and each meal strictly between the two around it, so equal times are
            // refused.
            switch (type) {
                case 1:
                    // Example: with breakfast at 27,000,000, picking 7:30 for wake-up gives the
                    // same ts and is refused.
                    if (ts >= breakfastTime) {
                        showPrompt(getString(R.string.setting_mealTime_wakeupLaterError), MealTimesActivity.this);
                        // Returning here skips showTime, so the label keeps its old text; the
                        // dialog was already closed above.
                        return;
                    } else {
                        // The flag is raised only on a real difference; picking the same time
                        // again leaves it as it was.
                        if (wakeUpTime != ts) {
                            wakeUpChanged = true;
                        }
                        wakeUpTime = ts;
                    }
                    break;
                case 2:
                    if (ts <= wakeUpTime) {
                        showPrompt(getString(R.string.setting_mealTime_breakfastEarlierError), MealTimesActivity.this);
                        return;
                    } else if (ts >= lunchTime) {
                        showPrompt(getString(R.string.setting_mealTime_breakfastLaterError), MealTimesActivity.this);
                        return;
                    } else {
                        if (breakfastTime != ts) {
                            breakfastChanged = true;
                        }
                        breakfastTime = ts;
                    }
                    break;
                case 3:
                    if (ts <= breakfastTime) {
                        showPrompt(getString(R.string.setting_mealTime_lunchEarlierError), MealTimesActivity.this);
                        return;
                    } else if (ts >= dinnerTime) {
                        showPrompt(getString(R.string.setting_mealTime_lunchLaterError), MealTimesActivity.this);
                        return;
                    } else {
                        if (lunchTime != ts) {
                            lunchChanged = true;
                        }
                        lunchTime = ts;
                    }
                    break;
                case 4:
                    if (ts <= lunchTime) {
                        showPrompt(getString(R.string.setting_mealTime_dinnerEarlierError), MealTimesActivity.this);
                        return;
                    } else if (ts >= bedTime) {
                        showPrompt(getString(R.string.setting_mealTime_dinnerLaterError), MealTimesActivity.this);
                        return;
                    } else {
                        if (dinnerTime != ts) {
                            dinnerChanged = true;
                        }
                        dinnerTime = ts;
                    }
                    break;
                case 5:
                    if (ts <= dinnerTime) {
                        showPrompt(getString(R.string.setting_mealTime_bedtimeEarlierError), MealTimesActivity.this);
                        return;
                    } else {
                        if (bedTime != ts) {
                            bedTimeChanged = true;
                        }
                        bedTime = ts;
                    }
                    break;
            }

            // The label shows the accepted value in the same format initView used.
            showTime(textView, ts);
        });
    }

    @Override
    public void finish() {
        super.finish();

        // The exit transition is set after super.finish, mirroring the entry pair set in onCreate.
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_right_out);
    }

    @Override
    public void initView() {
        setTitleName(R.string.setting_mealTime_mealTimes);

        timeDialog = new ChooseTimeDialog(this);
        // Read once here, so a system format change made while the screen is open is not picked up
        // by showTime.
        is24Hour = DateFormat.is24HourFormat(getApplicationContext());

        wakeUpTime = MealTimeUtils.getWakeup();
        breakfastTime = MealTimeUtils.getBreakfast();
        lunchTime = MealTimeUtils.getLunch();
        dinnerTime = MealTimeUtils.getDinner();
        bedTime = MealTimeUtils.getBedtime();

        showTime(tvWakeUpTime, wakeUpTime);
        showTime(tvBreakfastTime, breakfastTime);
        showTime(tvLunchTime, lunchTime);
        showTime(tvDinnerTime, dinnerTime);
        showTime(tvBedTime, bedTime);

        analysisReport("event_bg_meal_time");
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_meal_time;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_anim_no);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Activity getActivity() {
        return MealTimesActivity.this;
    }

    public final void showTime(TextView tv, long hourMinuteTs) {
        // The value is treated as an instant on the epoch day; formatting in GMT then prints the
        // time of day, e.g. 27,000,000 gives 07:30 in 24-hour mode.
        Date date = new Date(hourMinuteTs);
        SimpleDateFormat sdf;
        if (is24Hour) {
            sdf = new SimpleDateFormat("HH:mm");
        } else {
            sdf = new SimpleDateFormat("hh:mm a");
        }
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        tv.setText(sdf.format(date));
    }

    public final void showPrompt(String str, Activity activity) {
        // The message goes to DialogHelper's current-error dialog with a new default PromptDialog
        // callback.
        DialogHelper.getInstance().showCurrentErrorDialog(activity, str, new PromptDialog.DialogCallback());
    }
}
