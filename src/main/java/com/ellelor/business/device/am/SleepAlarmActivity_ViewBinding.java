/*
 * Binds the sleep alarm screen's time picker and repeat text and wires its two taps. Done turns
 * the activity's weeks, hour and minute into a new alarm bean and hands it to the view model to
 * save; the answer reaches the activity's saveObserver. The repeat row opens the repeat route with
 * the current days and request code 102, and the result comes back in the activity's
 * onActivityResult.
 */
package com.ellelor.business.device.am;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;

public class SleepAlarmActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SleepAlarmActivity target;
    public View viewNever;
    public View viewTitleRight;

    @UiThread
    public SleepAlarmActivity_ViewBinding(final SleepAlarmActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.tp_time_picker, "field 'mTimePicker'", TimePicker.class);
        target.mtvNever = Utils.findRequiredViewAsType(source, R.id.tv_never_text, "field 'mtvNever'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'rightClick'");
        this.viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                SleepAlarmActivity activity = target;
                // Loading stays shown until saveObserver hides it.
                activity.showLoading();
                // The alarm repeats when at least one weekday is switched on
                boolean repeat = false;
                // For {0,1,0,0,0,0,0} the loop stops at Monday and repeat is true; all zeros leave
                // it false.
                for (int day : activity.weeks) {
                    if (day == 1) {
                        repeat = true;
                        break;
                    }
                }
                activity.repeat = repeat;
                activity.alarmBean = new AlarmClockDetailBean();
                // The new bean keeps the incoming alarm's id and is always switched on.
                activity.alarmBean.setAlarmid(activity.alarm.getAlarmid());
                // Time is joined without padding, so 7 and 5 give "7:5", which initView's split
                // still parses back to 7 and 5.
                activity.alarmBean.setTime(activity.hour + ":" + activity.minute);
                activity.alarmBean.setSwitchX(true);
                activity.alarmBean.setRepeat(activity.repeat);
                AlarmClockDetailBean.GetAlarmWeekBean weekBean = new AlarmClockDetailBean.GetAlarmWeekBean();
                for (int i = 0; i < activity.weeks.length; i++) {
                    boolean enabled = activity.weeks[i] == 1;
                    // Index 0 is Sunday through 6 Saturday, the same order initView used to fill
                    // weeks; other indexes are ignored.
                    switch (i) {
                        case 0:
                            weekBean.setSun(enabled);
                            break;
                        case 1:
                            weekBean.setMon(enabled);
                            break;
                        case 2:
                            weekBean.setTue(enabled);
                            break;
                        case 3:
                            weekBean.setWed(enabled);
                            break;
                        case 4:
                            weekBean.setThu(enabled);
                            break;
                        case 5:
                            weekBean.setFri(enabled);
                            break;
                        case 6:
                            weekBean.setSat(enabled);
                            break;
                        default:
                            break;
                    }
                }
                activity.alarmBean.setGet_alarm_week(weekBean);
                activity.viewModel.saveAlarmClock(activity.deviceMac, activity.alarmBean);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rl_never, "method 'never'");
        this.viewNever = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                SleepAlarmActivity activity = target;
                // The days are boxed into a list because the route carries them as an integer
                // ArrayList under the key "Alarm".
                ArrayList<Integer> list = new ArrayList<>();
                for (int day : activity.weeks) {
                    list.add(day);
                }
                // Request code 102 is passed, but onActivityResult does not check it.
                ARouter.getInstance().build("/device/am/repeat").withIntegerArrayList("Alarm", list).navigation(activity, 102);
            }
        });
    }

    @Override
    public void unbind() {
        SleepAlarmActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mTimePicker = null;
            target.mtvNever = null;
            this.viewTitleRight.setOnClickListener(null);
            this.viewTitleRight = null;
            this.viewNever.setOnClickListener(null);
            this.viewNever = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
