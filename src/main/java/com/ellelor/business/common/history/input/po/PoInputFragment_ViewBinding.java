package com.ellelor.business.common.history.input.po;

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
import app.util.TimeUtils;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.DialogHelper;

/**
 * Binds the layout views to the fragment's fields and wires the done button. On click it checks
 * that SpO2 and pulse are present, rejects a date and time later than now and parses the numbers,
 * showing a dialog and stopping at the first problem. It then gives savePoData to a single-thread
 * executor and finishes the activity without waiting for the save. unbind reverses the binding and
 * may run only once.
 */
public class PoInputFragment_ViewBinding extends BaseFragment_ViewBinding {
    public PoInputFragment target;

    /**
     * Kept so that unbind can remove its click listener.
     */
    public View doneView;

    @UiThread
    public PoInputFragment_ViewBinding(PoInputFragment target, View source) {
        super(target, source);
        this.target = target;

        target.ed_input_po_date = Utils.findRequiredViewAsType(source, R.id.ed_input_po_date, "field 'ed_input_po_date'", EditText.class);
        target.ed_input_po_time = Utils.findRequiredViewAsType(source, R.id.ed_input_po_time, "field 'ed_input_po_time'", EditText.class);
        target.ed_input_po_spo2 = Utils.findRequiredViewAsType(source, R.id.ed_input_po_spo2, "field 'ed_input_po_spo2'", EditText.class);
        target.ed_input_po_pulse = Utils.findRequiredViewAsType(source, R.id.ed_input_po_pulse, "field 'ed_input_po_pulse'", EditText.class);
        target.ed_input_po_pi = Utils.findRequiredViewAsType(source, R.id.ed_input_po_pi, "field 'ed_input_po_pi'", EditText.class);
        target.ed_add_notes = Utils.findRequiredViewAsType(source, R.id.ed_add_notes, "field 'ed_add_notes'", EditText.class);

        target.input_po_pulse_unit = Utils.findRequiredViewAsType(source, R.id.input_po_pulse_unit, "field 'input_po_pulse_unit'", TextView.class);
        target.input_po_spo2_unit = Utils.findRequiredViewAsType(source, R.id.input_po_spo2_unit, "field 'input_po_spo2_unit'", TextView.class);
        target.input_po_spo2_title = Utils.findRequiredViewAsType(source, R.id.input_spo2_title, "field 'input_po_spo2_title'", TextView.class);

        doneView = Utils.findRequiredView(source, R.id.po_done, "method 'done'");
        // Butter Knife's debouncing listener ignores repeated taps that follow too quickly.
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                String poStr = AppHelper.getTrimmedText(target.ed_input_po_spo2);
                String pulseStr = AppHelper.getTrimmedText(target.ed_input_po_pulse);
                String piStr = AppHelper.getTrimmedText(target.ed_input_po_pi);
                String noteStr = AppHelper.getTrimmedText(target.ed_add_notes);

                int po;
                int heart;
                // SpO2 and pulse are required, while PI and notes may stay empty.
                if (TextUtils.isEmpty(poStr)) {
                    DialogHelper.showMessageDialog(target.requireActivity(), target.getString(R.string.input_device_dataIsNull), new PromptDialog.DialogCallback());
                    return;
                }
                if (TextUtils.isEmpty(pulseStr)) {
                    DialogHelper.showMessageDialog(target.requireActivity(), target.getString(R.string.input_device_dataIsNull), new PromptDialog.DialogCallback());
                    return;
                }

                String dateStr = AppHelper.getTrimmedText(target.ed_input_po_date);
                String timeStr = AppHelper.getTrimmedText(target.ed_input_po_time);

                long time = HealthUtils.combineDateTime(HealthUtils.parseMediumDate(dateStr), HealthUtils.parseTime(timeStr));//yyyy-mm-dd  时间戳 毫秒
                // The future check below uses time alone; only the saved value gets
                // TimeUtils.getMillisOfMinute() added.
                long measureTime = (TimeUtils.getMillisOfMinute()) + time;

                // The entered moment is compared in whole seconds, e.g. now 1000 s against
                // 1,060,000 ms, which is 1060 s, is rejected as a future time.
                if (TimeUtils.getNowSeconds() < (time / 1000)) {
                    DialogHelper.getInstance().showCurrentErrorDialog(target.getActivity(), target.getString(R.string.input_device_timeError), new PromptDialog.DialogCallback());
                    return;
                }
                try {
                    po = Integer.parseInt(poStr);
                    heart = Integer.parseInt(pulseStr);

                    // target.pi is set only when a PI was typed, and before savePoData runs, which
                    // reads it on the executor thread.
                    if (!TextUtils.isEmpty(piStr)) {
                        target.pi = Float.parseFloat(piStr);
                    }
                } catch (NumberFormatException e) {
                    // Any field that fails to parse shows an error and stops without saving.
                    DialogHelper.showTitledMessageDialog(target.requireActivity(), R.string.app_error, R.string.setting_inputValidData, new PromptDialog.DialogCallback());
                    return;
                }

                // Saved on the executor thread, so the database insert and upload setup do not
                // block the click.
                ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> target.savePoData(measureTime, po, heart, noteStr));


                target.requireActivity().finish();
            }
        });

    }

    @Override
    public void unbind() {
        PoInputFragment target = this.target;
        // A second unbind call throws instead of quietly clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ed_input_po_date = null;
        target.ed_input_po_time = null;
        target.ed_input_po_spo2 = null;
        target.ed_input_po_pulse = null;
        target.ed_input_po_pi = null;
        target.ed_add_notes = null;

        target.input_po_pulse_unit = null;
        target.input_po_spo2_unit = null;
        target.input_po_spo2_title = null;


        doneView.setOnClickListener(null);
        doneView = null;
        super.unbind();
    }
}
