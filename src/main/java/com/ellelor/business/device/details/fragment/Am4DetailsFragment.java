/*
 * Shows an AM4 device's alarms, activity reminder and swim settings and sends user changes to the
 * device. initView gets the activity-scoped AM4DeviceDetailsViewModel, wires the swim switch and
 * subscribes detailObserver to detailLiveData, which routes each DetailBean by action code into
 * the clocks, remind and swimInfo fields and the matching views. Deleting an alarm is confirmed by
 * dialog, done on the device through AM4Devices, and then an updated list is posted back into the
 * same LiveData so the observer redraws the rows. skipSwitchEvent links the observer and the
 * switch listener so a state read from the device is not sent back.
 */
package com.ellelor.business.device.details.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.ellelor.base.BaseFragment;
import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.business.device.bean.AmRemind;
import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.business.device.bean.SwimInfo;
import com.ellelor.business.device.details.viewmodel.AM4DeviceDetailsViewModel;
import com.ellelor.device.am4.AM4Devices;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.device.detail.dialog.ResetFailedConsumerB;
import app.util.TimeUtils;
import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.DialogHelper;

import f.a.b0.c_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Am4DetailsFragment extends BaseFragment {

    @BindView(R.id.active_alarm)
    public TextView alarm;

    @BindView(R.id.sleep_alarm_1)
    public TextView sleepAlarm1;

    @BindView(R.id.sleep_alarm_2)
    public TextView sleepAlarm2;

    @BindView(R.id.sleep_alarm_3)
    public TextView sleepAlarm3;

    @BindView(R.id.set_sleep_alarm)
    public TextView setSleepAlarm;

    @BindView(R.id.delete_sleep_alarm_1)
    public ImageView deleteSleepAlarm;

    @BindView(R.id.delete_sleep_alarm_2)
    public ImageView deleteSleepAlarm_2;

    @BindView(R.id.delete_sleep_alarm_3)
    public ImageView deleteSleepAlarm_3;

    @BindView(R.id.active_alarm_text)
    public TextView alarmText;

    @BindView(R.id.sc_swim_mode)
    public SwitchCompat swimMode;
    @BindView(R.id.rl_swim_mode)
    public RelativeLayout mSwimMode;
    @BindView(R.id.rl_pool_length)
    public RelativeLayout mPoolLength;
    @BindView(R.id.rl_swim_goal)
    public RelativeLayout mSwimGoal;

    @BindView(R.id.tv_pool_length)
    public TextView poolLength;
    @BindView(R.id.tv_swim_goal)
    public TextView swimGal;
    //游泳设置
    public boolean skipSwitchEvent = false;

    public AmRemind remind;
    // 闹钟
    public ArrayList<AlarmClockDetailBean> clocks;
    public SwimInfo swimInfo;

    /**
     * Assigned in initView, so the observer, the switch listener and deleteAlarm all need initView
     * to have run first.
     */
    public AM4DeviceDetailsViewModel viewModel;

    /**
     * Actions without a case here are ignored, and the bean is read without a null check, so
     * posted values must not be null.
     */
    public Observer<DetailBean> detailObserver = new Observer<DetailBean>() {
        @Override
        public void onChanged(DetailBean detailBean) {
            switch (detailBean.getAction()) {
                // single alarm clock
                case 8:
                    // Example: with clocks holding ids 1 and 2, an incoming id 2 replaces the
                    // entry at index 1 in place, while an incoming id 3 is appended as the third
                    // entry.
                    AlarmClockDetailBean detailBean1 = detailBean.getAlarmClock();
                    // A new list is created whenever HealthUtils.isNotEmpty rejects clocks, and
                    // the merge below works on that.
                    if (!HealthUtils.isNotEmpty(clocks)) clocks = new ArrayList<>();
                    boolean ifContainThisAlarmId = false;
                    for (int i = 0; i < clocks.size(); i++) {
                        if (clocks.get(i).getAlarmid() == detailBean1.getAlarmid()) {
                            // Removing and re-inserting at i keeps the alarm in the same row; the
                            // loop continues, so every entry with that id is replaced.
                            clocks.remove(clocks.get(i));
                            clocks.add(i, detailBean1);
                            ifContainThisAlarmId = true;
                        }
                    }
                    if (!ifContainThisAlarmId) clocks.add(detailBean1);
                    refreshSleepAlarms(Am4DetailsFragment.this);
                    break;
                // alarm clock list
                case 5:
                    // The posted list replaces clocks as a whole; deleteAlarm also posts this
                    // action after a device delete.
                    clocks = detailBean.getAlarmClockList();
                    refreshSleepAlarms(Am4DetailsFragment.this);
                    break;
                // activity reminder
                case 4:
                    remind = detailBean.getAmRemind();
                    if (remind.isSwitchX()) {
                        // The time is split into hour and minute, so 01:30 passes 1 and 30 as the
                        // two format arguments of the deviceDetails_am_every string.
                        String[] time = remind.getTime().split(":");
                        alarm.setBackgroundResource(R.drawable.amsetting_stopwatch);
                        String every = getResources().getString(R.string.deviceDetails_am_every);
                        alarmText.setVisibility(View.VISIBLE);
                        alarmText.setText(String.format(every, (Integer.parseInt(time[0])), (Integer.parseInt(time[1]))));
                    } else {
                        alarm.setBackgroundResource(R.drawable.am_add);
                        alarmText.setVisibility(View.GONE);
                    }
                    break;
                // swim settings
                case 3:
                    swimInfo = detailBean.getSwimInfo();
                    //开关、泳池长度
                    String firmwareVersion = formatFirmwareVersion(viewModel.deviceEntity.getFirmwareVersion());
                    // Example: firmware 138 becomes 1.3.8, then 138 again once dots are stripped,
                    // which passes; 137 fails and the swim row keeps its current visibility. Any
                    // non-digit left after stripping dots makes parseInt throw.
                    if (Integer.parseInt(firmwareVersion.replace(".", "")) >= 138) {
                        mSwimMode.setVisibility(View.VISIBLE);

                        SwimInfo swimInfo1 = swimInfo;
                        if (swimInfo1.getSwimStatus() != 0) {
                            // setChecked only notifies the listener when the state changes, so the
                            // flag is raised only then; raising it otherwise would leave it set
                            // and swallow the user's next toggle.
                            if (!swimMode.isChecked()) skipSwitchEvent = true;
                            swimMode.setChecked(true);
                            // A length of 0 shows the open-water text; otherwise unit 0 labels the
                            // length in metres and any other unit in yards, so 25 with unit 0
                            // shows 25 followed by the metre string.
                            if (swimInfo1.getSwimLength() == 0) {
                                poolLength.setText(R.string.deviceDetails_am_open_water);
                            } else {
                                if (swimInfo1.getSwimUnit() == 0) {
                                    poolLength.setText(swimInfo1.getSwimLength() + " " + AppUtils2.getString2(R.string.deviceDetails_am_swim_m));
                                } else {
                                    poolLength.setText(swimInfo1.getSwimLength() + " " + AppUtils2.getString2(R.string.deviceDetails_am_swim_yds));
                                }
                            }
                            //目标
                            int h = swimInfo1.getSwimHour();
                            int min = swimInfo1.getSwimMinute();
                            String min1 = AppHelper.getStringResource(R.string.app_time_min);
                            String h1 = AppHelper.getStringResource(R.string.app_time_h);
                            // Example: 1 h 30 min shows 1, the hour string, 30 and the minute
                            // string; 0 h 45 min drops the hour part.
                            if (h > 0) {
                                swimGal.setText(h + h1 + min + min1);
                            } else {
                                swimGal.setText(min + min1);
                            }

                        } else {
                            if (swimMode.isChecked()) skipSwitchEvent = true;
                            swimMode.setChecked(false);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The version is rewritten into dotted form. "" becomes "0", and "138" becomes "1.3.8". For
     * strings longer than 7 characters, the characters at positions 1, 4 and 7 are joined, so
     * "a1bc3de8" becomes "1.3.8". Lengths 1, 2 and 4 to 7 are returned unchanged.
     */
    public String formatFirmwareVersion(String fmv) {
        if (fmv.equals("")) {
            fmv = "0";
        } else if (fmv.length() == 3) {
            StringBuilder sb = new StringBuilder(fmv);
            // The second insert lands at index 3 because the first shifted the digits: 138 becomes
            // 1.38, then 1.3.8.
            sb.insert(1, ".");
            sb.insert(3, ".");
            fmv = sb.toString();
        } else if (fmv.length() > 7) {
            StringBuilder sb = new StringBuilder(fmv.substring(1, 2));
            sb.append(".");
            sb.append(fmv.substring(4, 5));
            sb.append(".");
            sb.append(fmv.substring(7, 8));
            fmv = sb.toString();
        }
        return fmv;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_am4_details;
    }

    @Override
    public void initView() {
        // Scoped to the activity, so this fragment gets the same model instance as other callers
        // using that activity's provider.
        viewModel = new ViewModelProvider(requireActivity()).get(AM4DeviceDetailsViewModel.class);
        mPoolLength.setVisibility(View.GONE);
        mSwimGoal.setVisibility(View.GONE);
        //游泳设置
        swimMode.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                mPoolLength.setVisibility(View.VISIBLE);
                String firmwareVersion = formatFirmwareVersion(viewModel.deviceEntity.getFirmwareVersion());
                // The goal row needs the same firmware check of at least 138 that the observer
                // uses.
                if (Integer.parseInt(firmwareVersion.replace(".", "")) >= 138) {
                    mSwimGoal.setVisibility(View.VISIBLE);
                } else {
                    mSwimGoal.setVisibility(View.GONE);
                }
            } else {
                mPoolLength.setVisibility(View.GONE);
                mSwimGoal.setVisibility(View.GONE);
            }
            // a change made from device data is not sent back to the device
            if (skipSwitchEvent) {
                skipSwitchEvent = false;
                return;
            }
            // Each user toggle sends the switch state with the fixed arguments 0, 0, 30 and 0;
            // both reply lambdas are empty, so neither success nor failure changes the screen.
            AM4Devices.getInstance().setSwimPara(viewModel.deviceMac, isChecked, 0, 0, 30, 0)
                    .b(f.a.f0.a_2.c).a(f.a.f0.a_2.c)
                    .b(swimDataBean -> {

                    }).a((c_2<Throwable>) throwable -> {

            }).c();
        });

        // With the fragment as lifecycle owner, detailObserver is only called while the fragment
        // is started and is removed when it is destroyed.
        viewModel.detailLiveData.observe(this, detailObserver);
    }

    /**
     * Null or empty clocks leave only the add button. Otherwise all three rows are hidden, then
     * one row is shown per entry up to three; the add button goes once three alarms exist, and
     * entries past the third get no row. Each row shows its stored time passed through
     * TimeUtils.parseTimeOfDay and formatLocalTime.
     */
    public static void refreshSleepAlarms(Am4DetailsFragment fragment) {
        ArrayList<AlarmClockDetailBean> clocks = fragment.clocks;
        if (clocks == null || clocks.size() == 0) {
            fragment.setSleepAlarm.setVisibility(View.VISIBLE);
            fragment.sleepAlarm1.setVisibility(View.GONE);
            fragment.sleepAlarm2.setVisibility(View.GONE);
            fragment.sleepAlarm3.setVisibility(View.GONE);
        } else {
            if (fragment.clocks.size() >= 3) {
                fragment.setSleepAlarm.setVisibility(View.GONE);
            } else {
                fragment.setSleepAlarm.setVisibility(View.VISIBLE);
            }
            fragment.sleepAlarm1.setVisibility(View.GONE);
            fragment.sleepAlarm2.setVisibility(View.GONE);
            fragment.sleepAlarm3.setVisibility(View.GONE);
            for (int i = 0; i < fragment.clocks.size(); i++) {
                AlarmClockDetailBean clockBean = fragment.clocks.get(i);
                if (i == 0) {
                    fragment.sleepAlarm1.setVisibility(View.VISIBLE);
                    fragment.sleepAlarm1.setText(TimeUtils.formatLocalTime(TimeUtils.parseTimeOfDay(clockBean.getTime())));
                } else if (i == 1) {
                    fragment.sleepAlarm2.setVisibility(View.VISIBLE);
                    fragment.sleepAlarm2.setText(TimeUtils.formatLocalTime(TimeUtils.parseTimeOfDay(clockBean.getTime())));
                } else if (i == 2) {
                    fragment.sleepAlarm3.setVisibility(View.VISIBLE);
                    fragment.sleepAlarm3.setText(TimeUtils.formatLocalTime(TimeUtils.parseTimeOfDay(clockBean.getTime())));
                }
            }
        }
    }

    public void deleteAlarm(int position, ImageView deleteView) {
        // An out-of-range position returns with no dialog: with two alarms, position 2 does
        // nothing.
        if (clocks.size() <= position) return;
        AlarmClockDetailBean clockBean = clocks.get(position);
        DialogHelper.showResConfirmDialog(
                requireActivity(), R.string.deviceDetails_am_delete_alarm_dialog, R.string.app_ok, new PromptDialog.DialogCallback() {
                    @Override
                    public void onLeft() {
                        super.onLeft();
                        // Cancelling only hides the delete icon shown by the long press; the alarm
                        // stays.
                        deleteView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onRight() {
                        super.onRight();
                        deleteView.setVisibility(View.GONE);
                        // The device delete uses the alarm's id, while the local removal below
                        // uses the position captured before the dialog.
                        AM4Devices.getInstance().deleteAlarmClock(viewModel.deviceMac, clockBean.getAlarmid())
                                .b(f.a.f0.a_2.c)
                                .a(f.a.f0.a_2.c)
                                .b(result -> {
                                    clocks.remove(position);
                                    DetailBean detailBean = new DetailBean(5);
                                    detailBean.setAlarmClockList(clocks);
                                    // postValue may be called from any thread; action 5 makes the
                                    // observer take this list and redraw the rows. clocks is
                                    // changed only in this success lambda, and failures go to
                                    // ResetFailedConsumerB.instance.
                                    viewModel.detailLiveData.postValue(detailBean);
                                }).a(ResetFailedConsumerB.instance).c();
                    }

                });
    }

    @SuppressLint("SimpleDateFormat")
    public static int getTimeField(long time, int AM_PM_Field) {
        // time is in seconds and is scaled to milliseconds, then formatted as 12-hour hh:mm in the
        // default zone. Field 0 gives the hour, 1 to 12, and field 1 the minute; with the zone at
        // UTC, time 0 formats as 12:00, giving 12 and 0. Any other index throws.
        Date date = new Date();
        date.setTime(time * 1000);
        String strDate = new SimpleDateFormat("hh:mm").format(date);
        String[] s = strDate.split(":");
        return Integer.parseInt(s[AM_PM_Field]);
    }

}
