/*
 * Shows the AM3S device's reminder, up to three sleep alarms and which of two mode icons is
 * selected. All of these are redrawn whenever the activity-scoped view model posts a DetailBean.
 * The observer switches on the bean's action code and keeps the alarm list in alarmClocks, which
 * refreshSleepAlarms turns into the three alarm slots. Deleting an alarm asks for confirmation,
 * calls the device, then posts a bean with the shortened list back through the same live data, so
 * the observer redraws the slots just as it does for a fresh list.
 */
package com.ellelor.business.device.details.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.ellelor.base.BaseFragment;
import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.business.device.bean.AmRemind;
import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.business.device.details.viewmodel.AM3SDeviceDetailsViewModel;
import com.ellelor.device.am3s.AM3SDevices;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.detail.dialog.ResetFailedConsumerA;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;

import f.a.f0.a_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * am3s Fragment
 * <p>
 */

public class Am3SDetailsFragment extends BaseFragment {
    @BindView(R.id.delete_sleep_alarm_1)
    public ImageView deleteSleepAlarm;
    @BindView(R.id.delete_sleep_alarm_2)
    public ImageView deleteSleepAlarm_2;
    @BindView(R.id.delete_sleep_alarm_3)
    public ImageView deleteSleepAlarm_3;
    @BindView(R.id.iv_am_device_skin_frog)
    public ImageView frog;
    @BindView(R.id.iv_am_device_skin_motion)
    public ImageView motion;
    @BindView(R.id.active_alarm)
    public TextView alarm;
    @BindView(R.id.active_alarm_text)
    public TextView alarmText;
    @BindView(R.id.set_sleep_alarm)
    public TextView setSleepAlarm;
    @BindView(R.id.sleep_alarm_1)
    public TextView sleepAlarm1;
    @BindView(R.id.sleep_alarm_2)
    public TextView sleepAlarm2;
    @BindView(R.id.sleep_alarm_3)
    public TextView sleepAlarm3;

    /**
     * Null until an action 5 or action 8 bean arrives. Its order decides which slot each alarm
     * appears in and which entry deleteAlarm removes for a given position.
     */
    public ArrayList<AlarmClockDetailBean> alarmClocks;
    public AmRemind remind;
    public AM3SDeviceDetailsViewModel viewModel;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_am3s_details;
    }

    @Override
    public void initView() {
        // Scoped to the activity, so this fragment shares one view model instance, and its
        // detailLiveData, with the activity and with any other fragment that uses the activity as
        // its owner.
        viewModel = new ViewModelProvider(requireActivity()).get(AM3SDeviceDetailsViewModel.class);

        viewModel.detailLiveData.observe(this, detailObserver);
    }

    public Observer<DetailBean> detailObserver = new Observer<DetailBean>() {
        @Override
        public void onChanged(DetailBean detailBean) {
            // Action codes not handled below are ignored.
            int action = detailBean.getAction();
            switch (action) {
                case 4:
                    remind = detailBean.getAmRemind();
                    if (remind.isSwitchX()) {
                        // The reminder time is split on a colon into hour and minute; for example,
                        // "08:30" gives 8 and 30 for the format string. A time without a colon
                        // would throw when rs[1] is read.
                        String[] rs = remind.getTime().split(":");
                        alarm.setBackgroundResource(R.drawable.amsetting_stopwatch);
                        String rep = getResources().getString(R.string.deviceDetails_am_every);
                        alarmText.setVisibility(View.VISIBLE);
                        alarmText.setText(String.format(rep, Integer.parseInt(rs[0]), Integer.parseInt(rs[1])));
                    } else {
                        alarm.setBackgroundResource(R.drawable.am_add);
                        alarmText.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    alarmClocks = detailBean.getAlarmClockList();
                    refreshSleepAlarms();
                    break;
                case 8:
                    AlarmClockDetailBean item = detailBean.getAlarmClock();
                    // Action 8 merges a single alarm into the list. An entry with the same alarm
                    // id is replaced in place; otherwise the alarm is appended. With ids 1 and 2
                    // present, an item with id 2 stays at position 1, and an item with id 3
                    // becomes third.
                    if (!HealthUtils.isNotEmpty(alarmClocks)) {
                        alarmClocks = new ArrayList<>();
                    }
                    boolean isUpdate = false;
                    for (int i = 0; i < alarmClocks.size(); i++) {
                        AlarmClockDetailBean existing = alarmClocks.get(i);
                        if (existing.getAlarmid() == item.getAlarmid()) {
                            // Removing and then adding at i leaves the list size unchanged, so the
                            // loop index stays valid.
                            alarmClocks.remove(existing);
                            alarmClocks.add(i, item);
                            isUpdate = true;
                        }
                    }
                    if (!isUpdate) {
                        alarmClocks.add(item);
                    }
                    refreshSleepAlarms();
                    break;
                case 9:
                    // Mode 1 selects the motion icon; any other value selects the frog icon.
                    if (detailBean.getSkinMode() == 1) {
                        frog.setImageResource(R.drawable.am3s_frog_unselect);
                        motion.setImageResource(R.drawable.am3s_motion_select);

                    } else {
                        frog.setImageResource(R.drawable.am3s_frog_select);
                        motion.setImageResource(R.drawable.am3s_motion_unselect);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void refreshSleepAlarms() {
        if (alarmClocks == null || alarmClocks.size() == 0) {
            // When the list is empty all three slots are hidden.
            setSleepAlarm.setVisibility(View.VISIBLE);
            sleepAlarm1.setVisibility(View.GONE);
            sleepAlarm2.setVisibility(View.GONE);
            sleepAlarm3.setVisibility(View.GONE);
            return;
        } else {
            // With three or more alarms the add button is hidden. The slots are reset first, then
            // one slot is shown per alarm up to three, and alarms past the third are not shown.
            // For example, two alarms leave the add button visible with slots 1 and 2 filled.
            if (alarmClocks.size() >= 3) {
                setSleepAlarm.setVisibility(View.GONE);
            } else {
                setSleepAlarm.setVisibility(View.VISIBLE);
            }
            sleepAlarm1.setVisibility(View.GONE);
            sleepAlarm2.setVisibility(View.GONE);
            sleepAlarm3.setVisibility(View.GONE);
            for (int i = 0; i < alarmClocks.size(); i++) {
                AlarmClockDetailBean sleepAlarm = alarmClocks.get(i);
                if (i == 0) {
                    sleepAlarm1.setVisibility(View.VISIBLE);
                    sleepAlarm1.setText(TimeUtils.formatLocalTime(TimeUtils.parseTimeOfDay(sleepAlarm.getTime())));
                } else if (i == 1) {
                    sleepAlarm2.setVisibility(View.VISIBLE);
                    sleepAlarm2.setText(TimeUtils.formatLocalTime(TimeUtils.parseTimeOfDay(sleepAlarm.getTime())));
                } else if (i == 2) {
                    sleepAlarm3.setVisibility(View.VISIBLE);
                    sleepAlarm3.setText(TimeUtils.formatLocalTime(TimeUtils.parseTimeOfDay(sleepAlarm.getTime())));
                }
            }
        }
    }


    /**
     * The four sync and load callbacks only hide the loading indicator; their arguments are not
     * read.
     */
    public void onSyncSuccess(Map<String, String> map) {
        hideLoading();
    }

    public void onSyncFailed(Throwable throwable) {
        hideLoading();
    }

    public void onLoadSuccess(Map<String, String> map) {
        hideLoading();
    }

    public void onLoadFailed(Throwable throwable) {
        hideLoading();
    }

    /**
     * Expects alarmClocks to be set already. A position at or beyond its size returns before any
     * dialog opens. Both dialog buttons hide the delete icon that was passed in.
     */
    public void deleteAlarm(final int position, final ImageView deleteAlarmIcon) {
        if (alarmClocks.size() <= position) {
            return;
        }

        final AlarmClockDetailBean alarm = alarmClocks.get(position);
        DialogHelper.showResConfirmDialog(requireActivity(), R.string.deviceDetails_am_delete_alarm_dialog, R.string.app_ok, new PromptDialog.DialogCallback() {
            @Override
            public void onLeft() {
                super.onLeft();
                deleteAlarmIcon.setVisibility(View.GONE);
            }

            @Override
            public void onRight() {
                super.onRight();
                deleteAlarmIcon.setVisibility(View.GONE);

                String mac = viewModel.deviceMac;


                // The device call uses the MAC held by the shared view model and the alarm id
                // captured when the dialog opened. On result, the alarm at the original position
                // is removed and the list is reposted as an action 5 bean, which the observer
                // redraws.
                AM3SDevices.getInstance().deleteAlarmClock(mac, alarm.getAlarmid())
                        .b(a_2.c).a(a_2.c)
                        .b(data -> {
                            alarmClocks.remove(position);
                            DetailBean detailBean = new DetailBean(5);
                            detailBean.setAlarmClockList(alarmClocks);
                            viewModel.detailLiveData.postValue(detailBean);
                        }).a(ResetFailedConsumerA.instance).c();
            }
        });
    }


    @SuppressLint("SimpleDateFormat")
    public static int getTimeField(long time, int field) {
        // time is in seconds and is converted to milliseconds for Date. It is then formatted as a
        // 12-hour "hh:mm" string in the default time zone, so field 0 returns the hour from 1 to
        // 12 and field 1 the minute. Any other field throws.
        long millisecond = time * 1000;
        Date d = new Date();
        d.setTime(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        String date = sdf.format(d);
        String[] split = date.split(":");
        return (Integer.parseInt(split[field]));
    }
}
