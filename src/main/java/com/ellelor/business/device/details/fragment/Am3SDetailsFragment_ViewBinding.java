/*
 * Binds the Am3SDetailsFragment layout. Each required view is found in the source view, stored on
 * the fragment and given a click or long-click handler that reads the fragment's remind,
 * alarmClocks and viewModel.deviceMac at click time. Alarm taps open editors through AppRouter,
 * long presses reveal a delete icon and hand off to the fragment's deleteAlarm, and the two
 * picture buttons swap images and send a picture value to AM3SDevices. Every listened-to View is
 * also kept in a field so unbind can detach its listeners, clear the fragment's fields and then
 * call the base unbind.
 */
package com.ellelor.business.device.details.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.business.device.bean.AmRemind;
import com.ellelor.device.am3s.AM3SDevices;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.detail.dialog.Am3SRemindCallback;
import app.router.AppRouter;
import app.util.HealthUtils;
import app.util.DialogHelper;

import f.a.b0.c_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Am3SDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings were already
   * cleared and a second unbind throws.
   */
  public Am3SDetailsFragment fragment;

  /**
   * Views that carry listeners are kept here so unbind can remove those listeners; each anonymous
   * listener captures the fragment, so leaving them attached keeps it reachable from the views.
   */
  public View alarmView;

  public View sleepAlarm1View;

  public View sleepAlarm2View;

  public View sleepAlarm3View;

  public View setSleepAlarmView;

  public View motionView;

  public View frogView;

  /**
   * This row has no matching field on the fragment; it is bound only for its long-click, which
   * opens a confirm dialog.
   */
  public View activeAlarmRowView;

  @UiThread
  public Am3SDetailsFragment_ViewBinding(final Am3SDetailsFragment target, View source) {
    super(target, source);

    this.fragment = target;

    View view;
    view = Utils.findRequiredView(source, R.id.active_alarm, "field 'alarm' and method 'alarm'");
    target.alarm = Utils.castView(view, R.id.active_alarm, "field 'alarm'", TextView.class);
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AmRemind remind = target.remind;
        // With no reminder loaded yet, a tap does nothing; with one switched on, the editor opens
        // on its stored time.
        if (remind != null) {
          if (remind.isSwitchX()) {
            AppRouter.openAmAlarm(target.requireActivity(), target.viewModel.deviceMac, "AM3S", target.remind.getTime(), true);
          } else {
            // No reminder set yet: start from a 30 minute interval ("00:30")
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            // Formatting in UTC keeps the 1,800,000 ms epoch offset reading as 00:30; in a UTC+2
            // default zone the same Date would format as 02:30.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date(1800000L);
            AppRouter.openAmAlarm(target.requireActivity(), target.viewModel.deviceMac, "AM3S", format.format(date), true);
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_alarm_1, "field 'sleepAlarm1', method 'setSleepAlarm1', and method 'deleteLongAlarm'");
    target.sleepAlarm1 = Utils.castView(view, R.id.sleep_alarm_1, "field 'sleepAlarm1'", TextView.class);
    sleepAlarm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The first alarm row maps to index 0 of alarmClocks, so this tap relies on the list
        // holding at least one entry while the row is shown.
        AppRouter.openSleepAlarm(target.requireActivity(), target.viewModel.deviceMac, "AM3S", target.alarmClocks.get(0));
      }
    });
    // The delete icon is made visible before deleteAlarm, which receives it as its second
    // argument; returning true consumes the long press, so no click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.deleteSleepAlarm.setVisibility(View.VISIBLE);
        target.deleteAlarm(0, target.deleteSleepAlarm);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_alarm_2, "field 'sleepAlarm2', method 'setSleepAlarm2', and method 'deleteLongAlarm2'");
    target.sleepAlarm2 = Utils.castView(view, R.id.sleep_alarm_2, "field 'sleepAlarm2'", TextView.class);
    sleepAlarm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppRouter.openSleepAlarm(target.requireActivity(), target.viewModel.deviceMac, "AM3S", target.alarmClocks.get(1));
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.deleteSleepAlarm_2.setVisibility(View.VISIBLE);
        target.deleteAlarm(1, target.deleteSleepAlarm_2);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_alarm_3, "field 'sleepAlarm3', method 'setSleepAlarm3', and method 'deleteLongAlarm3'");
    target.sleepAlarm3 = Utils.castView(view, R.id.sleep_alarm_3, "field 'sleepAlarm3'", TextView.class);
    sleepAlarm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppRouter.openSleepAlarm(target.requireActivity(), target.viewModel.deviceMac, "AM3S", target.alarmClocks.get(2));
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.deleteSleepAlarm_3.setVisibility(View.VISIBLE);
        target.deleteAlarm(2, target.deleteSleepAlarm_3);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sleep_alarm, "field 'setSleepAlarm' and method 'setAlarm'");
    target.setSleepAlarm = Utils.castView(view, R.id.set_sleep_alarm, "field 'setSleepAlarm'", TextView.class);
    setSleepAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Use the first alarm id from 1 to 3 that is not taken yet, else 1
        int alarmId = 1;
        if (HealthUtils.isNotEmpty(target.alarmClocks)) {
          // Example: stored ids 1 and 3 mark id 1 used and leave id 2 free, so alarmId becomes 2
          // and the loop stops; with 1, 2 and 3 all taken, alarmId keeps its default of 1.
          for (int id = 1; id < 4; id++) {
            boolean used = false;
            for (AlarmClockDetailBean clock : target.alarmClocks) {
              if (id == clock.getAlarmid()) {
                used = true;
              }
            }
            if (!used) {
              alarmId = id;
              break;
            }
          }
        }
        FragmentActivity activity = target.requireActivity();
        String deviceMac = target.viewModel.deviceMac;
        // A fresh draft is built instead of being taken from alarmClocks: it is switched on and
        // set to repeat, yet no weekday is selected, and it only goes to AppRouter.
        AlarmClockDetailBean bean = new AlarmClockDetailBean();
        bean.setAlarmid(alarmId);
        bean.setRepeat(true);
        bean.setSwitchX(true);
        // The start time is the current time in the default zone, 24-hour, for example 21:05.
        bean.setTime(new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis())));
        AlarmClockDetailBean.GetAlarmWeekBean week = new AlarmClockDetailBean.GetAlarmWeekBean();
        week.setSun(false);
        week.setMon(false);
        week.setTue(false);
        week.setWed(false);
        week.setThu(false);
        week.setFri(false);
        week.setSat(false);
        bean.setGet_alarm_week(week);
        AppRouter.openSleepAlarm(activity, deviceMac, "AM3S", bean);
      }
    });
    // These four views get no listeners, so no View reference is kept for them and unbind only
    // clears the fragment fields.
    target.deleteSleepAlarm_3 = Utils.findRequiredViewAsType(source, R.id.delete_sleep_alarm_3, "field 'deleteSleepAlarm_3'", ImageView.class);
    target.deleteSleepAlarm_2 = Utils.findRequiredViewAsType(source, R.id.delete_sleep_alarm_2, "field 'deleteSleepAlarm_2'", ImageView.class);
    target.deleteSleepAlarm = Utils.findRequiredViewAsType(source, R.id.delete_sleep_alarm_1, "field 'deleteSleepAlarm'", ImageView.class);
    target.alarmText = Utils.findRequiredViewAsType(source, R.id.active_alarm_text, "field 'alarmText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_am_device_skin_motion, "field 'motion' and method 'motion'");
    target.motion = Utils.castView(view, R.id.iv_am_device_skin_motion, "field 'motion'", ImageView.class);
    motionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The images change at once, before the device replies; this button sends picture value 1,
        // while the frog button sends 0.
        target.frog.setImageResource(R.drawable.am3s_frog_unselect);
        target.motion.setImageResource(R.drawable.am3s_motion_select);
        target.showLoading();
        // The first lambda forwards the reply to onSyncSuccess and the second, cast to
        // c_2<Throwable>, forwards an error to onSyncFailed; the frog handler uses onLoadSuccess
        // and onLoadFailed instead.
        AM3SDevices.getInstance().setPictureOb(target.viewModel.deviceMac, 1).b(f.a.f0.a_2.c).a(f.a.f0.a_2.c).b(result -> {
          target.onSyncSuccess(result);
        }).a((c_2<Throwable>) throwable -> {
          target.onSyncFailed(throwable);
        }).c();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_am_device_skin_frog, "field 'frog' and method 'frog'");
    target.frog = Utils.castView(view, R.id.iv_am_device_skin_frog, "field 'frog'", ImageView.class);
    frogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frog.setImageResource(R.drawable.am3s_frog_select);
        target.motion.setImageResource(R.drawable.am3s_motion_unselect);
        target.showLoading();
        AM3SDevices.getInstance().setPictureOb(target.viewModel.deviceMac, 0).b(f.a.f0.a_2.c).a(f.a.f0.a_2.c).b(result -> {
          target.onLoadSuccess(result);
        }).a((c_2<Throwable>) throwable -> {
          target.onLoadFailed(throwable);
        }).c();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_active_alarm, "method 'deleteAlarm'");
    activeAlarmRowView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // What happens on confirm is left to Am3SRemindCallback, which is given the fragment.
        DialogHelper.showResConfirmDialog(target.requireActivity(), R.string.deviceDetails_am_delete_alarm_dialog, R.string.app_ok,
            new Am3SRemindCallback(target));
        return true;
      }
    });
  }

  @Override
  public void unbind() {
    Am3SDetailsFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.alarm = null;
    target.sleepAlarm1 = null;
    target.sleepAlarm2 = null;
    target.sleepAlarm3 = null;
    target.setSleepAlarm = null;
    target.deleteSleepAlarm_3 = null;
    target.deleteSleepAlarm_2 = null;
    target.deleteSleepAlarm = null;
    target.alarmText = null;
    target.motion = null;
    target.frog = null;

    // Each listener is removed before its field is nulled, since the field is the last reference
    // to that view; views with both handlers have both removed.
    alarmView.setOnClickListener(null);
    alarmView = null;
    sleepAlarm1View.setOnClickListener(null);
    sleepAlarm1View.setOnLongClickListener(null);
    sleepAlarm1View = null;
    sleepAlarm2View.setOnClickListener(null);
    sleepAlarm2View.setOnLongClickListener(null);
    sleepAlarm2View = null;
    sleepAlarm3View.setOnClickListener(null);
    sleepAlarm3View.setOnLongClickListener(null);
    sleepAlarm3View = null;
    setSleepAlarmView.setOnClickListener(null);
    setSleepAlarmView = null;
    motionView.setOnClickListener(null);
    motionView = null;
    frogView.setOnClickListener(null);
    frogView = null;
    activeAlarmRowView.setOnLongClickListener(null);
    activeAlarmRowView = null;

    super.unbind();
  }
}
