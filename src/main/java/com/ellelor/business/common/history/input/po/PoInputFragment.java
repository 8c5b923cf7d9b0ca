/*
 * Lets the user enter a pulse-oximeter reading by hand, stores it locally and then uploads it.
 * initView fills in the current date and time, turns off the soft keyboard on the picker fields
 * and opens a picker when each of them gains focus. Each picker call is also given the next field,
 * in the order date, time, SpO2, pulse, PI, notes. The done handler in the binding class reads the
 * fields, sets pi and then calls savePoData on a background executor. savePoData builds the
 * entity, inserts it and uploads it, and the view model sets the upload flag on success.
 */
package com.ellelor.business.common.history.input.po;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.ellelor.base.BaseFragment;
import com.ellelor.base.MyApplication;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.EventParam;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.history.bg.error.BgIgnoreErrorConsumer;
import common.util.picker.DateTimePickerHelper;
import common.util.picker.ThermType;
import app.util.HealthUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

public class PoInputFragment extends BaseFragment {

    @BindView(R.id.ed_input_po_date)
    public EditText ed_input_po_date;
    @BindView(R.id.ed_input_po_time)
    public EditText ed_input_po_time;
    @BindView(R.id.ed_input_po_spo2)
    public EditText ed_input_po_spo2;
    @BindView(R.id.ed_input_po_pulse)
    public EditText ed_input_po_pulse;
    @BindView(R.id.ed_input_po_pi)
    public EditText ed_input_po_pi;
    @BindView(R.id.ed_add_notes)
    public EditText ed_add_notes;
    @BindView(R.id.input_po_pulse_unit)
    public TextView input_po_pulse_unit;
    @BindView(R.id.input_po_spo2_unit)
    public TextView input_po_spo2_unit;
    @BindView(R.id.input_spo2_title)
    public TextView input_po_spo2_title;


    /**
     * Saved as the entity's pi. It starts at 0 and the done handler overwrites it only when the PI
     * field is non-empty, so an empty field keeps the last value parsed.
     */
    public float pi = 0.0F;
    /**
     * Views whose soft keyboard is hidden when a picker field gains focus; initView adds only the
     * notes field.
     */
    public ArrayList<View> inputViews = new ArrayList<>();

    /**
     * Scoped to the host activity through ViewModelProvider(requireActivity()), so it lives longer
     * than this fragment's view.
     */
    public POInputViewModel viewModel;

    public DateTimePickerHelper pickerHelper;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_po_input;
    }

    @Override
    public void initView() {
        inputViews.add(ed_add_notes);

        hideTitleBar();
        input_po_spo2_title.setText(R.string.app_spo2);

        viewModel = new ViewModelProvider(requireActivity()).get(POInputViewModel.class);
        pickerHelper = new DateTimePickerHelper();


        ed_input_po_date.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireContext(), inputViews);
                String date = AppHelper.getTrimmedText(ed_input_po_date);
                Calendar calendar = Calendar.getInstance();
                // With no date text the calendar is set to today's year, month and day; otherwise
                // the date shown in the field is parsed, so the picker opens on that date.
                if (TextUtils.isEmpty(date)) {
                    calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                } else {
                    calendar.setTime(HealthUtils.parseMediumDate(date));
                }
                pickerHelper.showDatePickerWithRange(getContext(), ed_input_po_date, ed_input_po_time, calendar);

            }

        });

        ed_input_po_time.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireContext(), inputViews);
                String time = AppHelper.getTrimmedText(ed_input_po_time);
                Calendar calendar = Calendar.getInstance();
                // With an empty field, year, month and day are set to zero and hour, minute and
                // second come from the current clock; otherwise the typed time is parsed.
                if (TextUtils.isEmpty(time)) {
                    calendar.set(0, 0, 0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), Calendar.getInstance().get(Calendar.SECOND));
                } else {
                    calendar.setTime(HealthUtils.parseTime(time));
                }
                // In the 24-hour format the dialog picker is used, otherwise the wheel picker;
                // both receive the SpO2 field as the next field.
                if (DateFormat.is24HourFormat(requireContext())) {
                    pickerHelper.showTimePickerDialog(getContext(), ed_input_po_time, ed_input_po_spo2, calendar);
                } else {
                    pickerHelper.showTimeWheelPicker(getContext(), ed_input_po_time, ed_input_po_spo2, calendar);
                }
            }
        });

        ed_input_po_spo2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireContext(), inputViews);
                // An empty field is filled with 99 before the picker opens, and the picker gets
                // that trimmed text as its starting value; a value already in the field is kept.
                ed_input_po_spo2.setText(TextUtils.isEmpty(ed_input_po_spo2.getText().toString()) ? String.valueOf(99) : ed_input_po_spo2.getText().toString());
                input_po_spo2_unit.setTextColor(getResources().getColor(R.color.text_color, null));
                pickerHelper.showMultiLevelPicker(getContext(), ed_input_po_spo2, ed_input_po_pulse, AppHelper.getTrimmedText(ed_input_po_spo2), ThermType.SPO2_TYPE);
            }
        });

        ed_input_po_pulse.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireContext(), inputViews);
                // Same pattern for pulse with 80, and the unit label is set to the normal text
                // colour.
                ed_input_po_pulse.setText(TextUtils.isEmpty(ed_input_po_pulse.getText().toString()) ? String.valueOf(80) : ed_input_po_pulse.getText().toString());
                input_po_pulse_unit.setTextColor(getResources().getColor(R.color.text_color, null));
                pickerHelper.showMultiLevelPicker(getContext(), ed_input_po_pulse, ed_input_po_pi, AppHelper.getTrimmedText(ed_input_po_pulse), ThermType.PULSE_TYPE);
            }
        });

        ed_input_po_pi.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireContext(), inputViews);
                // PI is filled with String.valueOf(8.0f), which is "8.0", and is edited with the
                // currency picker, with notes as the next field.
                ed_input_po_pi.setText(TextUtils.isEmpty(ed_input_po_pi.getText().toString()) ? String.valueOf(8.0f) : ed_input_po_pi.getText().toString());
                pickerHelper.showCurrencyPicker(getContext(), ed_input_po_pi, ed_add_notes, AppHelper.getTrimmedText(ed_input_po_pi), ThermType.PI, "", true);
            }
        });


        // Notes is the only free-text field, so it alone opens the soft keyboard on focus.
        ed_add_notes.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.showSoftInput2(requireContext(), ed_add_notes);
            }
        });
        // These five fields are filled by the pickers, so their soft keyboard is turned off.
        HealthUtils.disableSoftInput(ed_input_po_date);
        HealthUtils.disableSoftInput(ed_input_po_time);
        HealthUtils.disableSoftInput(ed_input_po_pi);
        HealthUtils.disableSoftInput(ed_input_po_pulse);
        HealthUtils.disableSoftInput(ed_input_po_spo2);


        // Filled in beforehand so a reading can be saved without opening either picker.
        HealthUtils.setCurrentDate(ed_input_po_date);
        HealthUtils.setCurrentTime(ed_input_po_time);
        AppHelper.setCustomActionCallback(ed_input_po_date);
        AppHelper.setCustomActionCallback(ed_input_po_time);
        AppHelper.setCustomActionCallback(ed_input_po_pi);
        AppHelper.setCustomActionCallback(ed_input_po_spo2);
        AppHelper.setCustomActionCallback(ed_input_po_pulse);

        analysisReport("event_input_data", new EventParam("input_data_type", "pulse oximeter"));
    }


    /**
     * Called from the binding's single-thread executor, not the UI thread. measureTime arrives in
     * milliseconds and integer division cuts it to seconds, e.g. 90,500 ms becomes 90 s. That
     * value is then used as the measure, last-change and phone-create time and in the ID.
     */
    public void savePoData(long measureTime, int spo2, int heart, String note) {
        // Held in a local so that the upload callback uses the view model present at save time.
        POInputViewModel currentViewModel = viewModel;
        long measureSeconds = measureTime / 1000L;
        float pi = this.pi;
        // The ID is an MD5 of "macPO", the SpO2 text and the second, so two entries with the same
        // SpO2 in the same second get the same ID.
        String dataId = MD5.md5String(ByteBufferUtil.getBPDataID("macPO", "" + spo2, measureSeconds));
        POOnlineEntity entity = new POOnlineEntity();
        entity.setMeasureTime(measureSeconds);
        entity.setPo(spo2);
        entity.setHeart(heart);
        entity.setPi(pi);
        entity.setNote(note);
        entity.setMeasureType(1);
        entity.setChangeType(1);
        entity.setLastChangeTime(measureSeconds);
        entity.setDataID(dataId);
        entity.setPhoneCreateTime(measureSeconds);
        // Called before the device mac, account and time zone are set, so those later setters
        // decide the values of these fields.
        AppHelper.applyEntityFields(entity, (int) HealthUtils.getTimeZoneOffsetHours(), measureSeconds, "PO");
        entity.setDeviceMac("macPO");
        entity.setAccount(UserRepo.getInstance().getCurrentAccount());
        entity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        entity.setLat(MyApplication.getInstance().getLat());
        entity.setLon(MyApplication.getInstance().getLon());
        entity.setFlowRate(0);
        // Saved as not uploaded; only a successful upload result changes the flag, through the
        // view model, so after a failed upload the local row stays unflagged.
        entity.setUpload(false);
        HealthAndDBInsert.getInstance().insertPoData(entity);
        // Upload the record; on success it is marked as uploaded
        AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(), AppHelper.singletonEntityList(entity))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .compose(ResponseTransformer.handleResult())
                .doOnNext(result -> currentViewModel.onUploadResult(entity, result))
                .doOnError(BgIgnoreErrorConsumer.INSTANCE)
                .subscribe();
    }
}
