/*
 * Binds the fragment's views by id and attaches the done button's handler, which checks the
 * entered reading before saving it. The checks run in order: systolic and diastolic not both
 * empty, pulse present, both readings parsing as numbers, systolic above diastolic, and the date
 * and time not in the future. Each failure shows a dialog and stops there. Only when all pass does
 * the handler give saveBpData to a single-thread executor and finish the activity. unbind reverses
 * the constructor, clearing the view fields and the click listener.
 */
package com.ellelor.business.common.history.input.bp;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.ExecutorHelper;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import app.logging.Logger;

public class BPInputFragment_ViewBinding extends BaseFragment_ViewBinding {
  public BPInputFragment target;

  public View doneButton;

  @UiThread
  public BPInputFragment_ViewBinding(final BPInputFragment target, View source) {
    super(target, source);
    this.target = target;

    target.ed_input_bp_sys = Utils.findRequiredViewAsType(source, R.id.ed_input_bp_sys, "field 'ed_input_bp_sys'", EditText.class);
    target.ed_input_bp_dia = Utils.findRequiredViewAsType(source, R.id.ed_input_bp_dia, "field 'ed_input_bp_dia'", EditText.class);
    target.ed_input_bp_pulse = Utils.findRequiredViewAsType(source, R.id.ed_input_bp_pulse, "field 'ed_input_bp_pulse'", EditText.class);
    target.ed_add_notes = Utils.findRequiredViewAsType(source, R.id.ed_add_notes, "field 'ed_add_notes'", EditText.class);
    target.ed_input_bp_date = Utils.findRequiredViewAsType(source, R.id.ed_input_bp_date, "field 'ed_input_bp_date'", EditText.class);
    target.ed_input_bp_time = Utils.findRequiredViewAsType(source, R.id.ed_input_bp_time, "field 'ed_input_bp_time'", EditText.class);
    target.input_bp_dia_unit = Utils.findRequiredViewAsType(source, R.id.input_bp_dia_unit, "field 'input_bp_dia_unit'", TextView.class);
    target.input_bp_sys_unit = Utils.findRequiredViewAsType(source, R.id.input_bp_sys_unit, "field 'input_bp_sys_unit'", TextView.class);
    target.input_bp_pulse_unit = Utils.findRequiredViewAsType(source, R.id.input_bp_pulse_unit, "field 'input_bp_pulse_unit'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bp_done, "method 'done'");
    doneButton = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap burst saves the reading at
    // most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BPInputFragment fragment = target;
        String pulse = AppHelper.getTrimmedText(fragment.ed_input_bp_pulse);
        String sys = AppHelper.getTrimmedText(fragment.ed_input_bp_sys);
        String dia = AppHelper.getTrimmedText(fragment.ed_input_bp_dia);
        String note = fragment.ed_add_notes.getText().toString();
        // This branch catches only the case where both are empty; a single empty reading passes on
        // and fails in Float.parseFloat below, showing the invalid-data dialog instead.
        if (TextUtils.isEmpty(sys) && TextUtils.isEmpty(dia)) {
          DialogHelper.showMessageDialog(fragment.requireActivity(), fragment.getString(R.string.input_device_dataIsNull),
              new PromptDialog.DialogCallback());
        } else if (TextUtils.isEmpty(pulse)) {
          Logger.log(fragment.getString(R.string.input_device_dataIsNull));
          DialogHelper.showMessageDialog(fragment.requireActivity(), fragment.getString(R.string.input_device_dataIsNull),
              new PromptDialog.DialogCallback());
        } else {
          int sysValue;
          int diaValue;
          try {
            // Both values go through TrendBeanFactory.toStoredBp before the comparison, so the
            // check below works on the stored integers.
            sysValue = TrendBeanFactory.toStoredBp(Float.parseFloat(sys));
            diaValue = TrendBeanFactory.toStoredBp(Float.parseFloat(dia));
          } catch (NumberFormatException e) {
            DialogHelper.showTitledMessageDialog(fragment.requireActivity(), R.string.app_error, R.string.setting_inputValidData,
                new PromptDialog.DialogCallback());
            return;
          }
          // Equal values are rejected too, for example 80 over 80.
          if (sysValue <= diaValue) {
            DialogHelper.showTitledStringDialog(fragment.requireActivity(), R.string.input_device_saveFailure,
                fragment.getString(R.string.input_bp_failureTip), new PromptDialog.DialogCallback());
          } else {
            String date = AppHelper.getTrimmedText(fragment.ed_input_bp_date);
            String time = AppHelper.getTrimmedText(fragment.ed_input_bp_time);
            long dateTime = HealthUtils.combineDateTime(HealthUtils.parseMediumDate(date), HealthUtils.parseTime(time));
            // The future check below uses dateTime, not measureTime, so the milliseconds added
            // from getMillisOfMinute do not affect it.
            long measureTime = TimeUtils.getMillisOfMinute() + dateTime;
            // Reject readings dated after the current time
            if (TimeUtils.getNowSeconds() < dateTime / 1000L) {
              DialogHelper.getInstance().showCurrentMessageDialog(fragment.getActivity(), fragment.getString(R.string.input_device_timeError),
                  new PromptDialog.DialogCallback());
            } else {
              // Saving runs off the UI thread, and the activity finishes at once without waiting
              // for it; the values reach the lambda through effectively final locals.
              ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> fragment.saveBpData(measureTime, sysValue, diaValue, pulse, note));
              fragment.requireActivity().finish();
            }
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    BPInputFragment target = this.target;
    // A second unbind throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_input_bp_sys = null;
    target.ed_input_bp_dia = null;
    target.ed_input_bp_pulse = null;
    target.ed_add_notes = null;
    target.ed_input_bp_date = null;
    target.ed_input_bp_time = null;
    target.input_bp_dia_unit = null;
    target.input_bp_sys_unit = null;
    target.input_bp_pulse_unit = null;

    // Removes the listener, whose anonymous class captures the fragment, so the button no longer
    // reaches it after unbinding.
    doneButton.setOnClickListener(null);
    doneButton = null;

    super.unbind();
  }
}
