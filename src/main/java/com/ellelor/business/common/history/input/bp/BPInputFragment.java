/*
 * Collects a manual blood-pressure reading: systolic, diastolic, pulse, date, time and a note.
 * Every field except the note is filled from a picker that opens when the field gains focus, not
 * from the keyboard. initView wires the focus listeners, blocks the soft keyboard on the picker
 * fields and fills in the current date and time, and onStart refreshes those two again. Once the
 * binding class has validated the input, it calls saveBpData on a background executor. saveBpData
 * stores the reading locally as not uploaded, sends it to the server and flags it as uploaded
 * through the activity-scoped view model.
 */
package com.ellelor.business.common.history.input.bp;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.ellelor.base.BaseFragment;
import com.ellelor.base.MyApplication;
import com.ellelor.db.EventParam;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import common.util.picker.DateTimePickerHelper;
import common.util.picker.ThermType;
import app.helpers.AppHelper;
import app.logging.Logger;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;

import java.util.ArrayList;
import java.util.Calendar;

public class BPInputFragment extends BaseFragment {
    @BindView(R.id.ed_input_bp_sys)
    public EditText ed_input_bp_sys;
    @BindView(R.id.ed_input_bp_dia)
    public EditText ed_input_bp_dia;
    @BindView(R.id.ed_input_bp_pulse)
    public EditText ed_input_bp_pulse;
    @BindView(R.id.ed_add_notes)
    public EditText ed_add_notes;
    @BindView(R.id.ed_input_bp_date)
    public EditText ed_input_bp_date;
    @BindView(R.id.ed_input_bp_time)
    public EditText ed_input_bp_time;

    @BindView(R.id.input_bp_dia_unit)
    public TextView input_bp_dia_unit;
    @BindView(R.id.input_bp_sys_unit)
    public TextView input_bp_sys_unit;
    @BindView(R.id.input_bp_pulse_unit)
    public TextView input_bp_pulse_unit;
    /**
     * Shared by every focus listener below, so each picker is shown through this one helper
     * instance.
     */
    public DateTimePickerHelper inputHelper;
    /**
     * Read once in initView: 0 selects the multi-level picker for systolic and diastolic, any
     * other value the alternative picker, while pulse always uses the multi-level picker.
     */
    public int bpUnit;
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment and is the same
     * instance anything else in that activity gets for BPInputViewModel.
     */
    public BPInputViewModel viewModel;
    /**
     * Views whose soft keyboard is hidden when a picker field gains focus; initView adds only the
     * notes field, the one field typed into.
     */
    public ArrayList<View> inputViews = new ArrayList<>();

    @Override
    public int getContentViewID() {
        return R.layout.fragment_bpinput;
    }

    @Override
    public void initView() {
        inputViews.add(ed_add_notes);
        hideTitleBar();
        bpUnit = UserRepo.getInstance().getCurrentUserUnit().getBPUnit();
        viewModel = new ViewModelProvider(requireActivity()).get(BPInputViewModel.class);
        input_bp_sys_unit.setText(TrendBeanFactory.getBpUnit());
        input_bp_dia_unit.setText(TrendBeanFactory.getBpUnit());
        inputHelper = new DateTimePickerHelper();
        // Each picker field follows the same pattern on gaining focus: hide the notes keyboard,
        // seed the field if it is empty, switch its unit label to the normal text colour, then
        // open a picker started from the current text. The second EditText passed to a picker
        // follows the order sys, dia, pulse, notes.
        ed_input_bp_sys.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireContext(),inputViews);

                // An empty field is seeded with 120 passed through TrendBeanFactory.formatBpValue,
                // while a non-empty one keeps its text, so reopening the picker starts from the
                // last value.
                ed_input_bp_sys.setText(TextUtils.isEmpty(ed_input_bp_sys.getText().toString()) ? TrendBeanFactory.formatBpValue(120.0F) + "" : ed_input_bp_sys.getText().toString());
                input_bp_sys_unit.setTextColor(getResources().getColor(R.color.text_color, null));
                if (bpUnit == 0) {
                    inputHelper.showMultiLevelPicker(getContext(), ed_input_bp_sys, ed_input_bp_dia, AppHelper.getTrimmedText(ed_input_bp_sys), ThermType.SYS_TYPE);
                } else {
                    inputHelper.showCurrencyPicker(getContext(), ed_input_bp_sys, ed_input_bp_dia, AppHelper.getTrimmedText(ed_input_bp_sys), ThermType.SYS_TYPE, "", true);
                }
            }
        });
        ed_input_bp_dia.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireContext(),inputViews);
                // Same as systolic, with 80 as the default.
                ed_input_bp_dia.setText(TextUtils.isEmpty(ed_input_bp_dia.getText().toString()) ? TrendBeanFactory.formatBpValue(80.0F) + "" : ed_input_bp_dia.getText().toString());
                input_bp_dia_unit.setTextColor(getResources().getColor(R.color.text_color, null));
                if (bpUnit == 0) {
                    inputHelper.showMultiLevelPicker(getContext(), ed_input_bp_dia, ed_input_bp_pulse, AppHelper.getTrimmedText(ed_input_bp_dia), ThermType.DIA_TYPE);
                } else {
                    inputHelper.showCurrencyPicker(getContext(), ed_input_bp_dia, ed_input_bp_pulse, AppHelper.getTrimmedText(ed_input_bp_dia), ThermType.DIA_TYPE, "", true);
                }
            }
        });
        ed_input_bp_pulse.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireContext(),inputViews);
                // Pulse is not passed through formatBpValue, so its default is the plain string
                // "80".
                ed_input_bp_pulse.setText(TextUtils.isEmpty(ed_input_bp_pulse.getText().toString()) ? (80) + "" : ed_input_bp_pulse.getText().toString());
                input_bp_pulse_unit.setTextColor(getResources().getColor(R.color.text_color, null));
                inputHelper.showMultiLevelPicker(getContext(), ed_input_bp_pulse, ed_add_notes, AppHelper.getTrimmedText(ed_input_bp_pulse), ThermType.PULSE_TYPE);
            }
        });
        ed_input_bp_date.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireContext(),inputViews);
                String date = AppHelper.getTrimmedText(ed_input_bp_date);
                Calendar calendar = Calendar.getInstance();
                if (TextUtils.isEmpty(date)) {
                    // Setting only year, month and day on a fresh instance keeps the current time
                    // of day, so an empty field opens the picker on today.
                    calendar.set(java.util.Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
                } else {
                    calendar.setTime(HealthUtils.parseMediumDate(date));
                }
                inputHelper.showDatePickerWithRange(getContext(), ed_input_bp_date, ed_input_bp_time, calendar);
            }
        });


        ed_input_bp_time.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireContext(),inputViews);

                String time = AppHelper.getTrimmedText(ed_input_bp_time);
                Calendar calendar = Calendar.getInstance();
                if (TextUtils.isEmpty(time)) {
                    // The date part is zeroed here and only hour, minute and second are taken from
                    // now, so an empty field opens the picker at the current time.
                    calendar.set(0, 0, 0, java.util.Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), Calendar.getInstance().get(Calendar.SECOND));
                } else {
                    calendar.setTime(HealthUtils.parseTime(time));
                }
                // The dialog picker is used when the device is set to 24-hour time and the wheel
                // picker otherwise; both receive the systolic field as the following field.
                if (DateFormat.is24HourFormat(requireContext())) {
                    inputHelper.showTimePickerDialog(getContext(), ed_input_bp_time, ed_input_bp_sys, calendar);
                } else {
                    inputHelper.showTimeWheelPicker(getContext(), ed_input_bp_time, ed_input_bp_sys, calendar);
                }
            }
        });
        // Notes is the only field typed with the keyboard, so it shows the soft input instead of a
        // picker.
        ed_add_notes.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.showSoftInput2(requireContext(),ed_add_notes);
            }
        });
        // Keeps the keyboard from opening on the picker-driven fields, so their values come only
        // from the pickers.
        HealthUtils.disableSoftInput(ed_input_bp_sys);
        HealthUtils.disableSoftInput(ed_input_bp_dia);
        HealthUtils.disableSoftInput(ed_input_bp_pulse);
        HealthUtils.disableSoftInput(ed_input_bp_date);
        HealthUtils.disableSoftInput(ed_input_bp_time);

        // Pre-fills the current date and time so a reading can be saved without touching those
        // fields.
        HealthUtils.setCurrentDate(ed_input_bp_date);
        HealthUtils.setCurrentTime(ed_input_bp_time);

        AppHelper.setCustomActionCallback(ed_input_bp_sys);
        AppHelper.setCustomActionCallback(ed_input_bp_dia);
        AppHelper.setCustomActionCallback(ed_input_bp_pulse);
        AppHelper.setCustomActionCallback(ed_input_bp_date);
        AppHelper.setCustomActionCallback(ed_input_bp_time);

        analysisReport("event_input_data", new EventParam("input_data_type", "blood pressure"));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the date and time fields are reset to the current moment each
        // time the fragment starts again, replacing any values picked earlier.
        HealthUtils.setCurrentDate(ed_input_bp_date);
        HealthUtils.setCurrentTime(ed_input_bp_time);
    }

    /**
     * Called from the done button on a single-thread executor, after sys has been checked to
     * exceed dia and the time not to lie in the future. measureTime is in milliseconds and is
     * stored in seconds; pulse must be an integer string, as Integer.parseInt throws otherwise.
     */
    public void saveBpData(long measureTime, int sys, int dia, String pulse, String note) {

        String deviceMac = "macBP";
        // For pulse "72" and measureTime 5000123 ms the id below becomes "macBP725000", so two
        // readings with the same pulse in the same second share an id.
        int heart = Integer.parseInt(pulse);
        // Data id: pseudo device mac + pulse + measure time in seconds
        String dataID = deviceMac + heart + measureTime / 1000;

        BPOnlineEntity bpUploadEntity = new BPOnlineEntity();

        // Note the argument order: diastolic first, then systolic.
        int level = HealthUtils.getBpLevel((int) dia, (int) sys);


        bpUploadEntity.setDataID(dataID);
        bpUploadEntity.setDeviceMac(deviceMac);
        bpUploadEntity.setHeart(heart);
        bpUploadEntity.setSys((float) sys);
        bpUploadEntity.setDia((float) dia);
        bpUploadEntity.setDeviceName("BP");
        bpUploadEntity.setChangeType(1);
        bpUploadEntity.setLevel(level);
        bpUploadEntity.setMeasureTime(measureTime/1000);
        bpUploadEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
        bpUploadEntity.setMeasureType(1);
        bpUploadEntity.setPhoneCreateTime(measureTime/1000);
        bpUploadEntity.setArrhythmia(0);
        bpUploadEntity.setLastChangeTime(measureTime/1000);
        bpUploadEntity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
        bpUploadEntity.setLat(MyApplication.getInstance().getLat());
        bpUploadEntity.setLon(MyApplication.getInstance().getLon());
        bpUploadEntity.setNote(note);
        bpUploadEntity.setNoteTS(0L);
        // Saved as not uploaded first so the local copy exists even if the upload never completes;
        // markUploaded, called from the lambda in the chain below, flips this flag.
        bpUploadEntity.setUpload(false);

        // Runs on the calling executor thread, before the network request is built.
        HealthAndDBInsert.getInstance().insertBpData(bpUploadEntity);

        String account = UserRepo.getInstance().getCurrentAccount();
        String token = UserRepo.getInstance().getCurrentToken();
        Logger.printer.print("upload bpOnlineEntity:" + bpUploadEntity.toString());

        // The upload call takes a list, so the single reading is wrapped in one.
        ArrayList<BPOnlineEntity> uploadList = new ArrayList<>();
        uploadList.add(bpUploadEntity);

        BpModel.bpUpload(account, token, uploadList)
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .a(ResponseTransformer.handleResult())
                .b(given -> {
                    // Marks the same entity object that was inserted and persists the change
                    // through the view model's repository.
                    viewModel.markUploaded(bpUploadEntity, given);
                })
                .c();
    }
}
