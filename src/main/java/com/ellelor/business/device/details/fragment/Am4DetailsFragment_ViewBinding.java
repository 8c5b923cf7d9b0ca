/*
 * Connects Am4DetailsFragment's layout views to its fields and gives the alarm and swim rows their
 * tap and long-press actions. The constructor finds each view and stores it on the fragment. For
 * each view that gets a handler, it also keeps the view in a field of its own so unbind can detach
 * it. The handlers read the fragment's remind, clocks, swimInfo, poolLength and viewModel when
 * tapped, not at bind time. unbind must run once; afterwards the fragment's view fields are null
 * and the handlers are gone, and a second call throws.
 */
package com.ellelor.business.device.details.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseFragment_ViewBinding;
import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.business.device.bean.SwimInfo;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.detail.dialog.Am4RemindCallback;
import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.HealthUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Am4DetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment the handlers act on; it is null once unbind has run, which is how a repeated
   * unbind is caught.
   */
  public Am4DetailsFragment target;

  /**
   * Kept only so unbind can remove the click and long-press listeners from the active alarm row.
   */
  public View alarmView;

  public View sleepAlarm1View;

  public View sleepAlarm2View;

  public View sleepAlarm3View;

  /**
   * The add button and the pool length row hold click listeners only, so unbind clears just those.
   */
  public View setSleepAlarmView;

  public View poolLengthView;

  @UiThread
  public Am4DetailsFragment_ViewBinding(final Am4DetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.active_alarm, "field 'alarm', method 'alarm', and method 'deleteRemind'");
    target.alarm = Utils.castView(view, R.id.active_alarm, "field 'alarm'", TextView.class);
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // With no remind loaded, the tap does nothing. A remind that is switched on opens the
        // editor at its own time; one switched off opens it at 00:30 instead.
        if (target.remind != null) {
          AppRouter.openAmAlarm(target.requireActivity(), target.viewModel.deviceMac, "AM4",
              target.remind.isSwitchX() ? target.remind.getTime() : "00:30", true);
        }
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Am4RemindCallback receives the dialog's answer along with the fragment. Returning true
        // consumes the long press, so the tap handler does not also run.
        DialogHelper.showResConfirmDialog(target.requireActivity(), R.string.deviceDetails_am_delete_alarm_dialog, R.string.app_ok,
            new Am4RemindCallback(target));
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_alarm_1, "field 'sleepAlarm1', method 'setSleepAlarm1', and method 'deleteLongAlarm'");
    target.sleepAlarm1 = Utils.castView(view, R.id.sleep_alarm_1, "field 'sleepAlarm1'", TextView.class);
    sleepAlarm1View = view;
    // Index 0 pairs this row with clocks.get(0) and the first delete icon; the next two rows
    // follow with 1 and 2.
    bindAlarmRow(view, 0);
    view = Utils.findRequiredView(source, R.id.sleep_alarm_2, "field 'sleepAlarm2', method 'setSleepAlarm2', and method 'deleteLongAlarm2'");
    target.sleepAlarm2 = Utils.castView(view, R.id.sleep_alarm_2, "field 'sleepAlarm2'", TextView.class);
    sleepAlarm2View = view;
    bindAlarmRow(view, 1);
    view = Utils.findRequiredView(source, R.id.sleep_alarm_3, "field 'sleepAlarm3', method 'setSleepAlarm3', and method 'deleteLongAlarm3'");
    target.sleepAlarm3 = Utils.castView(view, R.id.sleep_alarm_3, "field 'sleepAlarm3'", TextView.class);
    sleepAlarm3View = view;
    bindAlarmRow(view, 2);
    view = Utils.findRequiredView(source, R.id.set_sleep_alarm, "field 'setSleepAlarm' and method 'setAlarm'");
    target.setSleepAlarm = Utils.castView(view, R.id.set_sleep_alarm, "field 'setSleepAlarm'", TextView.class);
    setSleepAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The first alarm id from 1 to 3 that is free, else 1.
        int alarmId = 1;
        // Takes the lowest id among 1, 2 and 3 that no clock uses. Example: clocks with ids 1 and
        // 3 give 2; all three taken leaves the default 1; an empty list also gives 1.
        if (HealthUtils.isNotEmpty(target.clocks)) {
          for (int id = 1; id < 4; id++) {
            boolean used = false;
            for (AlarmClockDetailBean clock : target.clocks) {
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
        AlarmClockDetailBean bean = new AlarmClockDetailBean();
        bean.setAlarmid(alarmId);
        bean.setRepeat(true);
        bean.setSwitchX(true);
        // A new alarm starts at the current time in 24-hour form (7:05 in the evening gives
        // 19:05), repeating and switched on.
        bean.setTime(new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis())));
        // The new alarm gets a fresh week bean rather than none, so the editor has an object to
        // fill.
        bean.setGet_alarm_week(new AlarmClockDetailBean.GetAlarmWeekBean());
        AppRouter.openSleepAlarm(target.requireActivity(), target.viewModel.deviceMac, "AM4", bean);
      }
    });
    // These delete icons get no listeners here; bindAlarmRow's long press makes them visible.
    target.deleteSleepAlarm = Utils.findRequiredViewAsType(source, R.id.delete_sleep_alarm_1, "field 'deleteSleepAlarm'", ImageView.class);
    target.deleteSleepAlarm_2 = Utils.findRequiredViewAsType(source, R.id.delete_sleep_alarm_2, "field 'deleteSleepAlarm_2'", ImageView.class);
    target.deleteSleepAlarm_3 = Utils.findRequiredViewAsType(source, R.id.delete_sleep_alarm_3, "field 'deleteSleepAlarm_3'", ImageView.class);
    target.alarmText = Utils.findRequiredViewAsType(source, R.id.active_alarm_text, "field 'alarmText'", TextView.class);
    target.swimMode = Utils.findRequiredViewAsType(source, R.id.sc_swim_mode, "field 'swimMode'", SwitchCompat.class);
    target.mSwimMode = Utils.findRequiredViewAsType(source, R.id.rl_swim_mode, "field 'mSwimMode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pool_length, "field 'mPoolLength' and method 'poolLength'");
    target.mPoolLength = Utils.castView(view, R.id.rl_pool_length, "field 'mPoolLength'", RelativeLayout.class);
    poolLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Without swim info, the picker gets a goal of 0 hours 30 minutes. poolLength is bound
        // further down, but it is set before any tap can arrive.
        SwimInfo swimInfo = target.swimInfo;
        // The swim goal goes along unchanged; the result comes back with request code 105.
        ARouter.getInstance().build("/device/am/PoolLength")
            .withString("DeviceMac", target.viewModel.deviceMac)
            .withString("DeviceType", "AM4")
            .withInt("swimMin", swimInfo == null ? 30 : swimInfo.getSwimMinute())
            .withInt("swimHour", swimInfo == null ? 0 : swimInfo.getSwimHour())
            .withString("selected", target.poolLength.getText().toString())
            .navigation(target.requireActivity(), 105);
      }
    });
    target.mSwimGoal = Utils.findRequiredViewAsType(source, R.id.rl_swim_goal, "field 'mSwimGoal'", RelativeLayout.class);
    target.poolLength = Utils.findRequiredViewAsType(source, R.id.tv_pool_length, "field 'poolLength'", TextView.class);
    target.swimGal = Utils.findRequiredViewAsType(source, R.id.tv_swim_goal, "field 'swimGal'", TextView.class);
  }

  /** Row n shows alarm n of clocks: a tap edits it, a long press offers to delete it. */
  public void bindAlarmRow(View row, final int position) {
    row.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Edits the alarm at this row's index; the tap expects clocks to hold at least position +
        // 1 entries.
        AppRouter.openSleepAlarm(target.requireActivity(), target.viewModel.deviceMac, "AM4", target.clocks.get(position));
      }
    });
    row.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Index 0 picks the first icon, 1 the second, and any other index the third.
        ImageView deleteView = position == 0 ? target.deleteSleepAlarm
            : position == 1 ? target.deleteSleepAlarm_2 : target.deleteSleepAlarm_3;
        deleteView.setVisibility(View.VISIBLE);
        // The icon is made visible first, then handed to deleteAlarm along with the row index.
        target.deleteAlarm(position, deleteView);
        return true;
      }
    });
  }

  @Override
  public void unbind() {
    Am4DetailsFragment target = this.target;
    // Because target is cleared first, any later unbind finds null and throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarm = null;
    target.sleepAlarm1 = null;
    target.sleepAlarm2 = null;
    target.sleepAlarm3 = null;
    target.setSleepAlarm = null;
    target.deleteSleepAlarm = null;
    target.deleteSleepAlarm_2 = null;
    target.deleteSleepAlarm_3 = null;
    target.alarmText = null;
    target.swimMode = null;
    target.mSwimMode = null;
    target.mPoolLength = null;
    target.mSwimGoal = null;
    target.poolLength = null;
    target.swimGal = null;

    // The listeners are removed so the views no longer call back into a fragment whose fields are
    // now null.
    alarmView.setOnClickListener(null);
    alarmView.setOnLongClickListener(null);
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
    poolLengthView.setOnClickListener(null);
    poolLengthView = null;

    // The base class unbinds its own views last.
    super.unbind();
  }
}
