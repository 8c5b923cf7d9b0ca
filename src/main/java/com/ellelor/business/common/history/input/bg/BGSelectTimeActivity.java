/*
 * Lets the user pick the date and the time of a reading, starting from millisecond values passed
 * in the launching intent, and returns the picks when back is pressed. ARouter injection fills
 * selectedDate and selectedTime, which initView formats into the two fields. Focusing either field
 * opens a picker seeded from that field's current text. onBackPressed parses both texts back into
 * milliseconds and sets them as the result.
 */
package com.ellelor.business.common.history.input.bg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.HealthUtils;
import app.util.TimeUtils;
import common.util.picker.DateTimePickerHelper;

import java.util.Calendar;

@Route(path = "/input/bg_input_select_time")
public class BGSelectTimeActivity extends BaseActivity {

  @BindView(R.id.ed_input_bg_date)
  public EditText inputDate;

  @BindView(R.id.ed_input_bg_time)
  public EditText inputTime;

  @Autowired(name = "inputTime")
  public long selectedTime;

  @Autowired(name = "inputDate")
  public long selectedDate;

  public DateTimePickerHelper picker;

  @Override
  public int getContentViewID() {
    // Injection happens here, and initView depends on selectedDate and selectedTime having been
    // filled by it.
    ARouter.getInstance().inject(this);
    return R.layout.activity_bg_select_time;
  }

  @Override
  public void initView() {
    setTitleName(R.string.input_bg_selectTime);
    picker = new DateTimePickerHelper();

    HealthUtils.disableSoftInput(inputDate);
    HealthUtils.disableSoftInput(inputTime);

    // The incoming values are in milliseconds, while these formatters take seconds, so each value
    // is divided by 1000; for example, 90,000 ms becomes 90 s.
    inputDate.setText(TimeUtils.formatMediumDate(selectedDate / 1000));
    inputTime.setText(TimeUtils.formatLocalTime(selectedTime / 1000));

    inputDate.setOnFocusChangeListener(
        (v, hasFocus) -> {
          if (hasFocus) {
            String dateStr = inputDate.getText().toString().trim();
            Calendar calendar = Calendar.getInstance();
            // An empty date field seeds the picker with today's year, month and day; calendar.set
            // with three arguments leaves the time-of-day fields as they are.
            if (TextUtils.isEmpty(dateStr)) {
              calendar.set(
                  Calendar.getInstance().get(Calendar.YEAR),
                  Calendar.getInstance().get(Calendar.MONTH),
                  Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            } else {
              calendar.setTime(HealthUtils.parseMediumDate(dateStr));
            }
            picker.showDatePickerWithRange(getActivity(), inputDate, inputTime, calendar);
          }
        });
    inputTime.setOnFocusChangeListener(
        (v, hasFocus) -> {
          if (hasFocus) {
            String timeStr = inputTime.getText().toString().trim();
            Calendar calendar = Calendar.getInstance();
            if (TextUtils.isEmpty(timeStr)) {
              // An empty time field sets year, month and day to 0, so only the hour, minute and
              // second taken from now are meaningful to the picker.
              calendar.set(
                  0,
                  0,
                  0,
                  Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                  Calendar.getInstance().get(Calendar.MINUTE),
                  Calendar.getInstance().get(Calendar.SECOND));
            } else {
              calendar.setTime(HealthUtils.parseTime(timeStr));
            }
            // The system's 24-hour setting picks the picker type: a time dialog when it is on, a
            // wheel picker otherwise.
            if (DateFormat.is24HourFormat(getBaseContext())) {
              picker.showTimePickerDialog(getActivity(), inputTime, null, calendar);
            } else {
              picker.showTimeWheelPicker(getActivity(), inputTime, null, calendar);
            }
          }
        });
  }

  @Override
  public void onBackPressed() {
    // The returned values are parsed from the displayed text, not taken from selectedDate or
    // selectedTime, so whatever the pickers last wrote is what goes back. The result is set before
    // super.onBackPressed so that it is in place when the activity finishes.
    Intent data = new Intent();
    data.putExtra(
        "selectDate",
        HealthUtils.parseMediumDate(inputDate.getText().toString().trim()).getTime());
    data.putExtra(
        "selectTime",
        HealthUtils.parseTime(inputTime.getText().toString().trim()).getTime());
    setResult(RESULT_OK, data);
    super.onBackPressed();
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
