/*
 * Connects the fragment's fields to the layout and handles the done button, which checks the
 * entered reading, saves it and closes the screen. The click handler reads the value and note. It
 * shows a dialog and stops for an empty value, a non-numeric value or a date and time later than
 * now. Otherwise it hands the reading to fragment.uploadTemperature on a single-thread executor
 * and finishes the activity without waiting. unbind reverses the binding and may run only once.
 */
package com.ellelor.business.common.history.input.temperature;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.TimeUtils;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.DialogHelper;

public class TemperatureInputFragment_ViewBinding extends BaseFragment_ViewBinding {
    public TemperatureInputFragment fragment;

    /**
     * Kept so unbind can detach its click listener.
     */
    public View done;

    @UiThread
    public TemperatureInputFragment_ViewBinding(TemperatureInputFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        // findRequiredViewAsType fails when the id is missing from the layout or has another view
        // type, so the layout and these fields must match.
        fragment.ed_input_therm_date = Utils.findRequiredViewAsType(source, R.id.ed_input_therm_date, "field 'ed_input_therm_date'", EditText.class);
        fragment.ed_input_therm_time = Utils.findRequiredViewAsType(source, R.id.ed_input_therm_time, "field 'ed_input_therm_time'", EditText.class);
        fragment.ed_input_therm = Utils.findRequiredViewAsType(source, R.id.ed_input_therm, "field 'ed_input_therm'", EditText.class);
        fragment.input_therm_unit = Utils.findRequiredViewAsType(source, R.id.input_therm_unit, "field 'input_therm_unit'", TextView.class);
        fragment.ed_add_notes = Utils.findRequiredViewAsType(source, R.id.ed_add_notes, "field 'ed_add_notes'", EditText.class);

        done = Utils.findRequiredView(source, R.id.ts_done, "method 'done'");
        // DebouncingOnClickListener drops rapid repeat clicks, which helps keep a double tap from
        // saving twice.
        done.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                String value = AppHelper.getTrimmedText(fragment.ed_input_therm);
                String note = AppHelper.getTrimmedText(fragment.ed_add_notes);
                // An empty value shows a message and stops; the note may be empty.
                if (TextUtils.isEmpty(value)) {
                    DialogHelper.showMessageDialog(fragment.requireActivity(), fragment.getString(R.string.input_device_dataIsNull), new PromptDialog.DialogCallback());
                    return;
                }
                float therm;
                try {
                    therm = Float.parseFloat(value);
                    // Unit code 1 keeps the parsed number as entered; any other code passes it
                    // through celsiusToFahrenheit before it reaches uploadTemperature.
                    if (UserRepo.getInstance().getCurrentUserUnit().getTHUnit() != 1) {
                        therm = HealthUtils.celsiusToFahrenheit(therm, 1);
                    }
                } catch (NumberFormatException e) {
                    DialogHelper.showTitledMessageDialog(fragment.requireActivity(), R.string.app_error, R.string.setting_inputValidData, new PromptDialog.DialogCallback());
                    return;
                }
                String dtStr = AppHelper.getTrimmedText(fragment.ed_input_therm_date);
                String timeStr = AppHelper.getTrimmedText(fragment.ed_input_therm_time);
                // The date and time fields are parsed separately and merged into one millisecond
                // value.
                long recordTime = HealthUtils.combineDateTime(HealthUtils.parseMediumDate(dtStr), HealthUtils.parseTime(timeStr));
                // The saved time adds TimeUtils.getMillisOfMinute() to the combined value, while
                // the future check below uses the combined value alone.
                long finalRecordTime = TimeUtils.getMillisOfMinute() + recordTime;

                // Both sides are in seconds: a record one second past the current second is
                // rejected, and one in the same second is accepted.
                boolean flag = TimeUtils.getNowSeconds() < (recordTime / 1000L);
                if (flag) {//记录时间大于当前时间就提示；
                    DialogHelper.getInstance().showCurrentErrorDialog(fragment.getActivity(), fragment.getString(R.string.input_device_timeError), new PromptDialog.DialogCallback());
                    return;
                }
                // Copied into an effectively final local because the lambda cannot capture therm,
                // which is reassigned above.
                float finalTherm = therm;
                ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
                    fragment.uploadTemperature(finalRecordTime, finalTherm, note);
                });

                // The activity closes at once, and the save goes on in the executor thread.
                fragment.requireActivity().finish();
            }
        });
    }

    @Override
    public void unbind() {
        TemperatureInputFragment fragment = this.fragment;
        // A second call finds fragment null and throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated call hits the check above.
        this.fragment = null;

        // Null-out views
        fragment.ed_input_therm_date = null;
        fragment.ed_input_therm_time = null;
        fragment.ed_input_therm = null;
        fragment.input_therm_unit = null;
        fragment.ed_add_notes = null;

        // Detaching the listener stops the view from holding the handler and, through it, the
        // fragment.
        done.setOnClickListener(null);
        done = null;

        super.unbind();
    }
}
