/*
 * Edits one device sleep alarm. The time picker and repeat text are seeded from the alarm passed
 * in, and the time and weekday choices are kept in fields. The view binding's Done handler builds
 * a new bean from those fields and asks the view model to save it. The save result comes back
 * through saveObserver, which on success calls setAlarmClock2 and returns the new bean to the
 * caller, and otherwise shows an error dialog. Weekday choices are edited on a separate repeat
 * screen and arrive in onActivityResult.
 */
package com.ellelor.business.device.am;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.am.viewmodel.AM3SSleepAlarmViewModel;
import com.ellelor.business.device.am.viewmodel.AM4SleepAlarmViewModel;
import com.ellelor.business.device.am.viewmodel.BaseSleepAlarmViewModel;
import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/device/am/SleepAlarm")
public class SleepAlarmActivity extends BaseActivity {
    @Autowired(name = "Alarm")
    public AlarmClockDetailBean alarm;
    /**
     * Built only by the Done handler and returned to the caller after a successful save.
     */
    public AlarmClockDetailBean alarmBean;
    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;
    /**
     * hour and minute start from the alarm's time and follow each picker change, so they hold what
     * Done saves.
     */
    public int hour;
    public int minute;
    @BindView(R.id.tp_time_picker)
    public TimePicker mTimePicker;
    @BindView(R.id.tv_never_text)
    public TextView mtvNever;
    /**
     * Set by the Done handler: true when any weekday is 1.
     */
    public boolean repeat;
    public Observer<Boolean> saveObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isSuccess) {
            SleepAlarmActivity.this.hideLoading();
            if (isSuccess) {
                // Runs only after a successful save, with the same MAC, alarm id, time, repeat
                // flag and weekday array that Done just used.
                SleepAlarmActivity.this.viewModel.setAlarmClock2(SleepAlarmActivity.this.deviceMac, SleepAlarmActivity.this.alarm.getAlarmid(), SleepAlarmActivity.this.hour, SleepAlarmActivity.this.minute, SleepAlarmActivity.this.repeat, SleepAlarmActivity.this.weeks);
                Intent intent = new Intent();
                intent.putExtra("updlaodSleep", SleepAlarmActivity.this.alarmBean);
                // -1 is RESULT_OK; the caller finds the saved bean under the "updlaodSleep" key.
                SleepAlarmActivity.this.setResult(-1, intent);
                SleepAlarmActivity.this.finish();
                return;
            }
            DialogHelper.getInstance().showCurrentMessageDialog(SleepAlarmActivity.this, SleepAlarmActivity.this.getString(R.string.deviceDetails_am3s_alarmError), new PromptDialog.DialogCallback());
        }
    };
    /**
     * Seven entries, Sunday first, each 1 or 0; the whole array is replaced by the one returned
     * from the repeat screen.
     */
    public int[] weeks = new int[7];
    public BaseSleepAlarmViewModel viewModel;

    @Override
    public int getContentViewID() {
        // Injection happens when the layout id is requested, filling alarm, deviceMac and
        // deviceType from the intent extras.
        ARouter.getInstance().inject(this);
        return R.layout.activity_sleep_alarm;
    }

    @Override
    public void initView() {
        setTitleName(R.string.deviceDetails_am_sleepAlarm);
        getTvTitleRight().setText(R.string.app_done);
        getTvTitleRight().setVisibility(0);
        setTitleRightName(getResources().getString(R.string.app_done));
        String s = this.deviceType;
        // c stays 65535 unless deviceType matches; each hash test is confirmed with equals, with 0
        // meaning AM4 and 1 meaning AM3S.
        char c = 65535;
        int hashCode = s.hashCode();
        if (hashCode != 64904) {
            if (hashCode == 2012076 && s.equals("AM3S")) {
                c = 1;
            }
        } else if (s.equals("AM4")) {
            c = 0;
        }
        // Only AM4 and AM3S get a view model, and the lines below use it, so deviceType must be
        // one of them.
        if (c != 0) {
            if (c == 1) {
                this.viewModel = new ViewModelProvider(this).get(AM3SSleepAlarmViewModel.class);
            }
        } else {
            this.viewModel = new ViewModelProvider(this).get(AM4SleepAlarmViewModel.class);
        }
        // 393216 is FOCUS_BLOCK_DESCENDANTS, so none of the picker's inner views take focus.
        this.mTimePicker.setDescendantFocusability(393216);
        // The picker follows the system 12 or 24 hour setting.
        this.mTimePicker.setIs24HourView(DateFormat.is24HourFormat(getBaseContext()));
        this.viewModel.saveResult.observe(this, this.saveObserver);
        List<String> names = this.viewModel.getWeekdayNames(this);
        // Week switches in order Sunday to Saturday, stored as 1 (on) or 0 (off)
        AlarmClockDetailBean.GetAlarmWeekBean alarmWeek = this.alarm.getGet_alarm_week();
        ArrayList<Boolean> switches = new ArrayList<>();
        switches.add(alarmWeek.isSun());
        switches.add(alarmWeek.isMon());
        switches.add(alarmWeek.isTue());
        switches.add(alarmWeek.isWed());
        switches.add(alarmWeek.isThu());
        switches.add(alarmWeek.isFri());
        switches.add(alarmWeek.isSat());
        for (int i = 0; i < switches.size(); i++) {
            this.weeks[i] = switches.get(i) ? 1 : 0;
        }
        this.mtvNever.setText(this.viewModel.getRepeatDescription(this, this.weeks, names));
        // The time must read "hour:minute"; for example, "7:05" gives hour 7 and minute 5.
        int hour2 = Integer.parseInt(this.alarm.getTime().split(":")[0]);
        this.hour = hour2;
        int minute2 = Integer.parseInt(this.alarm.getTime().split(":")[1]);
        this.minute = minute2;
        this.mTimePicker.setHour(hour2);
        this.mTimePicker.setMinute(minute2);
        this.mTimePicker.setOnTimeChangedListener((timePicker, hourOfDay, minuteOfHour) -> {
            this.hour = hourOfDay;
            this.minute = minuteOfHour;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any returned intent replaces weeks with its "weeks" array and refreshes the repeat text,
        // whatever the request or result code. A null intent keeps the current days.
        if (data != null) {
            List<String> weekdayNames = this.viewModel.getWeekdayNames(this);
            int[] intArrayExtra = data.getIntArrayExtra("weeks");
            this.weeks = intArrayExtra;
            this.mtvNever.setText(this.viewModel.getRepeatDescription(this, intArrayExtra, weekdayNames));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
