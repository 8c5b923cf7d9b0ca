/*
 * Drives the manual temperature entry screen, where the date, time and value come from pickers and
 * only the note is typed. initView runs after the views are bound. It reads the current user's
 * unit, gets the activity-scoped THInputViewModel, attaches focus listeners that open the matching
 * picker, and prefills the current date and time. The done handler in the view binding checks the
 * input and calls uploadTemperature off the main thread. uploadTemperature stores the reading
 * locally as not uploaded, sends it to the server and, on success, has the view model flag it as
 * uploaded, so initView must set viewModel before any save.
 */
package com.ellelor.business.common.history.input.temperature;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.ellelor.base.BaseFragment;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.EventParam;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.TrendBeanFactory;
import common.util.picker.DateTimePickerHelper;
import common.util.picker.ThermType;
import app.util.HealthUtils;
import app.history.bg.reactive.ReactiveIgnoreErrorConsumer;

import java.util.ArrayList;
import java.util.Calendar;

public class TemperatureInputFragment extends BaseFragment {

    @Override
    public int getContentViewID() {
        return R.layout.fragment_temperature_input;
    }

    @BindView(R.id.ed_input_therm_date)
    public EditText ed_input_therm_date;
    @BindView(R.id.ed_input_therm_time)
    public EditText ed_input_therm_time;
    @BindView(R.id.ed_input_therm)
    public EditText ed_input_therm;
    @BindView(R.id.input_therm_unit)
    public TextView input_therm_unit;
    @BindView(R.id.ed_add_notes)
    public EditText ed_add_notes;
    /**
     * Views whose soft keyboard is hidden each time a picker field gains focus; initView adds only
     * the notes field.
     */
    public ArrayList<View> views = new ArrayList<>();
    // 入力时间选择器
    public DateTimePickerHelper picker;

    public UnitTableEntity unitEntity;

    public THInputViewModel viewModel;

    @Override
    public void initView() {
        views.add(ed_add_notes);
        unitEntity = UserRepo.getInstance().getCurrentUserUnit();
        // Read once here; the value picker listener below keeps using this captured unit code for
        // as long as the view lives.
        int th_unit = unitEntity.getTHUnit();
        hideTitleBar();

        // Scoped to the hosting activity, so every fragment of that activity that asks for
        // THInputViewModel gets the same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(THInputViewModel.class);

        input_therm_unit.setText(TrendBeanFactory.getTemperatureUnit());
        // 出始化picker
        picker = new DateTimePickerHelper();

        ed_input_therm_date.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), views);
                String date = AppHelper.getTrimmedText(ed_input_therm_date);
                Calendar calendar = Calendar.getInstance();
                // With no date entered, the picker starts at today's year, month and day;
                // otherwise it starts at the parsed date.
                if (TextUtils.isEmpty(date)) {
                    calendar.set(Calendar.getInstance().get(Calendar.YEAR),
                            Calendar.getInstance().get(Calendar.MONTH),
                            Calendar.getInstance().get(Calendar.DATE));
                } else {
                    calendar.setTime(HealthUtils.parseMediumDate(date));
                }
                picker.showDatePickerWithRange(getContext(), ed_input_therm_date, ed_input_therm_time, calendar);
            }
        });
        ed_input_therm_time.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), views);
                String time = AppHelper.getTrimmedText(ed_input_therm_time);
                Calendar calendar = Calendar.getInstance();
                // With no time entered, year, month and day are set to 0 and hour, minute and
                // second to the current clock; otherwise the typed time is parsed.
                if (TextUtils.isEmpty(time)) {
                    calendar.set(0, 0, 0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                            Calendar.getInstance().get(Calendar.MINUTE), Calendar.getInstance().get(Calendar.SECOND));
                } else {
                    calendar.setTime(HealthUtils.parseTime(time));
                }
                // Devices set to 24-hour format get the time dialog; all others get the wheel
                // picker.
                if (DateFormat.is24HourFormat(requireContext()))
                    picker.showTimePickerDialog(getContext(), ed_input_therm_time, ed_input_therm, calendar);
                else
                    picker.showTimeWheelPicker(getContext(), ed_input_therm_time, ed_input_therm, calendar);
            }
        });

        ed_input_therm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), views);
                // An empty value field is prefilled with formatTemperature(97.7f), so the picker
                // opens on that value; a value already present is kept.
                ed_input_therm.setText(TextUtils.isEmpty(ed_input_therm.getText().toString())
                        ? TrendBeanFactory.formatTemperature(97.7f) : ed_input_therm.getText().toString());
                input_therm_unit.setTextColor(getResources().getColor(R.color.text_color, null));
                // Unit code 0 opens the picker in THERM mode, and any other code opens it in
                // THERM_F mode.
                if (th_unit == 0) {
                    picker.showCurrencyPicker(getContext(), ed_input_therm, ed_add_notes, AppHelper.getTrimmedText(ed_input_therm),
                            ThermType.THERM, "", true);
                } else {
                    picker.showCurrencyPicker(getContext(), ed_input_therm, ed_add_notes, AppHelper.getTrimmedText(ed_input_therm),
                            ThermType.THERM_F, "", true);
                }
            }
        });

        // The notes field is the only field that brings up the keyboard on focus.
        ed_add_notes.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) HealthUtils.showSoftInput2(requireActivity(), ed_add_notes);
        });

        // 输入框禁止显示键盘
        HealthUtils.disableSoftInput(ed_input_therm_date);
        HealthUtils.disableSoftInput(ed_input_therm_time);
        HealthUtils.disableSoftInput(ed_input_therm);

        // 初始化当前日期
        HealthUtils.setCurrentDate(ed_input_therm_date);
        HealthUtils.setCurrentTime(ed_input_therm_time);

        AppHelper.setCustomActionCallback(ed_input_therm_date);
        AppHelper.setCustomActionCallback(ed_input_therm_time);
        AppHelper.setCustomActionCallback(ed_input_therm);

        // Reports an analytics event each time the view is initialised.
        analysisReport("event_input_data", new EventParam("input_data_type", "temperature"));

    }

    /**
     * Called from the binding's single-thread executor rather than the main thread; millis is the
     * record time in milliseconds, and data is the temperature after the caller's unit conversion.
     */
    public void uploadTemperature(long millis, float data, String note) {
        // Stored times are whole seconds, truncated: 90,500 ms becomes 90.
        long seconds = millis / 1000L;
        String currentAccount = UserRepo.getInstance().getCurrentAccount();
        THOnlineEntity entity = new THOnlineEntity();
        // The record id is the MD5 of a value built from the fixed device tag, the reading as text
        // and the second count.
        String dataId = MD5.md5String(ByteBufferUtil.getDataID("macTH", "" + data, seconds));
        entity.setDataID(dataId);
        entity.setDeviceMac("macTH");
        entity.setDeviceName("macTH");
        entity.setMeasureTime(seconds);
        entity.setTh(data);
        entity.setNote(note);
        entity.setMeasureType(1);
        entity.setChangeType(1);
        entity.setLastChangeTime(seconds);
        entity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        // The per-user id is the account name with IH0 appended.
        entity.setThUserId(currentAccount + "IH0");
        entity.setAccount(currentAccount);
        entity.setUpload(false);
        // Saving locally before the network call keeps the reading even if the upload fails;
        // upload stays false until markUploaded runs.
        HealthAndDBInsert.getInstance().insertThData(entity);
        ArrayList<THOnlineEntity> list = new ArrayList<>();
        list.add(entity);
        // upload the saved record and mark it as uploaded once the server accepts it
        ThModel.thUpload(currentAccount, UserRepo.getInstance().getCurrentToken(), list).b(f.a.f0.a_2.c).a(f.a.f0.a_2.c)
                .a(ResponseTransformer.handleResult()).b(back -> {
            // Runs only when the result passes ResponseTransformer.handleResult; errors go to
            // ReactiveIgnoreErrorConsumer, and the stored record stays marked as not uploaded.
            viewModel.markUploaded(entity, back);
        }).a(ReactiveIgnoreErrorConsumer.INSTANCE).c();
    }
}
