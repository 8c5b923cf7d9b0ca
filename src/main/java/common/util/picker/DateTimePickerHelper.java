/*
 * Opens pickers that fill EditText fields: date and time dialogs built through the a_2 builder and
 * shown by f_2, option wheels shown by d_2, and PopupWindow layouts of WheelView digit wheels for
 * weight, height, a one-decimal value whose ranges follow a ThermType ordinal, and a platform
 * TimePicker. Each picker method configures its widgets, wires callbacks that either write
 * formatted text into the field or post it to a LiveData it returns, and then shows the picker at
 * once. The PopupWindow pickers dim the hosting Activity to half alpha before showing, and the
 * dismiss handlers shown here restore full alpha, so the Context passed in must be an Activity.
 * Selector lambdas snap wheels back into range after a scroll, while fillRange and indexOfValue
 * build and search the string lists behind the wheels.
 */
package common.util.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.contrary.view.WheelView;
import com.ellelor.base.MyApplication;
import com.ihealthlabs.MyVitalsPro.R;

import app.logging.Logger;
import app.helpers.AppHelper;
import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;
import d.c.a.f.b_2;
import d.c.a.g.a_2;
import d.c.a.h.e_2;
import d.c.a.h.g_2;
import d.c.a.j.d_2;
import d.c.a.j.f_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no state besides selection; each picker method builds its widgets, lists and listeners
 * anew on every call, so nothing carries over from one call to the next.
 */
public class DateTimePickerHelper {
    /**
     * Receives the zero-based index chosen through onListSelected or onListSelectedNoView; both
     * use setValue, so those callbacks must run on the main thread.
     */
    public final MutableLiveData<Integer> selection = new MutableLiveData<>();

    /**
     * Shows a time picker preset to selectedDate and writes the chosen time into timeEditText in
     * the device time format. The lambda stored in c clears the field's focus and hands focus on
     * to nextEditText only when one is given.
     */
    public void showTimePickerDialog(Context context, EditText timeEditText,
                                     EditText nextEditText,
                                     Calendar selectedDate) {
        g_2 time = (date, v) -> {
            // Formats with the application context rather than the given context; getTimeFormat
            // follows the system 12/24-hour setting, so the same choice may show as 9:05 PM or
            // 21:05.
            java.text.DateFormat sdf = DateFormat.getTimeFormat(AppUtils2.appContext);
            timeEditText.setText(sdf.format(date));
        };
        a_2 timePickerBuilder = new a_2(2);
        timePickerBuilder.Q = context;
        timePickerBuilder.b = time;
        timePickerBuilder.c = v -> {
            timeEditText.clearFocus();
            if (nextEditText != null)
                nextEditText.requestFocus();
        };
        // Writes the same formatted text as the lambda in b, so either callback leaves the field
        // in the same state.
        timePickerBuilder.d_4 = date -> timeEditText.setText(DateFormat.getTimeFormat(AppUtils2.appContext).format(date));
        timePickerBuilder.S = AppUtils2.getString2(R.string.app_next);
        timePickerBuilder.R = AppUtils2.getString2(R.string.app_done);
        timePickerBuilder.B ="";
        timePickerBuilder.C = "";
        timePickerBuilder.D = "";
        timePickerBuilder.E = "";
        timePickerBuilder.F = "";
        timePickerBuilder.G = "";
        boolean[] type = new boolean[]{false, false, false, true, true, false};
        timePickerBuilder.t = type;
        timePickerBuilder.u = selectedDate;
        f_2 pickerBuilder = new f_2(timePickerBuilder);
        pickerBuilder.f();
    }

    /**
     * Shows a date picker bounded by the caller's minDate and maxDate, preset to selectedDate, and
     * writes the choice into birthdayEditText as a locale medium date. Unlike
     * showDatePickerWithRange, both bounds come from the caller and the S label is fixed to
     * cancel.
     */
    public void showDatePickerDialog(Context ctx,
                                     EditText birthdayEditText,
                                     Calendar minDate,
                                     Calendar maxDate,
                                     Calendar selectedDate) {
        g_2 birthday = (date, v) -> {
            // Medium date format depends on the locale, giving an abbreviated month name form in
            // English locales and a numeric or other form elsewhere.
            java.text.DateFormat sdf = DateFormat.getMediumDateFormat(AppUtils2.appContext);
            birthdayEditText.setText(sdf.format(date));
        };
        a_2 datePickerBuilder = new a_2(2);
        datePickerBuilder.Q = ctx;
        datePickerBuilder.b = birthday;
        datePickerBuilder.d_4 = date -> birthdayEditText.setText(DateFormat.getMediumDateFormat(AppUtils2.appContext).format(date));
        datePickerBuilder.u = (selectedDate);
        datePickerBuilder.v = (minDate);
        datePickerBuilder.w = (maxDate);
        datePickerBuilder.R = AppUtils2.getString2(R.string.app_done);
        datePickerBuilder.S = AppUtils2.getString2(R.string.app_cancel);
        datePickerBuilder.B ="";
        datePickerBuilder.C = "";
        datePickerBuilder.D = "";
        datePickerBuilder.E = "";
        datePickerBuilder.F = "";
        datePickerBuilder.G = "";
        datePickerBuilder.c = new ClearFocusListener(birthdayEditText);
        f_2 pickerBuilder = new f_2(datePickerBuilder);
        pickerBuilder.f();
    }

    /**
     * Shows a date picker limited to the two previous calendar years plus the current year up to
     * today. The S label follows nextEditText: next when there is a field to move focus to, cancel
     * otherwise, matching the c lambda that hands focus on only for a non-null nextEditText.
     */
    public void showDatePickerWithRange(Context ctx,
                                        EditText birthdayEditText,
                                        EditText nextEditText,
                                        Calendar selectedDate) {
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // Calendar.set(year, month, day) with month 0 means January 1; with the current year
        // written as Y, the earliest date is January 1 of Y-2, while the time of day stays that of
        // getInstance.
        minDate.set(Calendar.getInstance().get(Calendar.YEAR) - 2, 0, 1);
        // Upper bound is today's year, month and day, so no future date falls inside the range.
        maxDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
        g_2 birthday = (date, v) -> {
            java.text.DateFormat sdf = DateFormat.getMediumDateFormat(AppUtils2.appContext);
            birthdayEditText.setText(sdf.format(date));
        };
        a_2 datePickerBuilder = new a_2(2);
        datePickerBuilder.Q = ctx;
        datePickerBuilder.b = birthday;
        datePickerBuilder.d_4 = date -> birthdayEditText.setText(DateFormat.getMediumDateFormat(AppUtils2.appContext).format(date));
        datePickerBuilder.u = (selectedDate);
        datePickerBuilder.v = (minDate);
        datePickerBuilder.w = (maxDate);
        datePickerBuilder.R = AppUtils2.getString2(R.string.app_done);
        datePickerBuilder.B ="";
        datePickerBuilder.C = "";
        datePickerBuilder.D = "";
        datePickerBuilder.E = "";
        datePickerBuilder.F = "";
        datePickerBuilder.G = "";
        datePickerBuilder.c = v -> {
            birthdayEditText.clearFocus();
            if (nextEditText != null)
                nextEditText.requestFocus();
        };
        if (nextEditText != null)
            datePickerBuilder.S = AppUtils2.getString2(R.string.app_next);
        else datePickerBuilder.S = AppUtils2.getString2(R.string.app_cancel);
        f_2 pickerBuilder = new f_2(datePickerBuilder);
        pickerBuilder.f();
    }

    /**
     * Returns a LiveData that receives the chosen birthday as a locale medium date; this method
     * never writes birthdayEditText itself, so the observer must. selectedDate must be non-null
     * because it is formatted up front as the fallback value.
     */
    public LiveData<String> showBirthdayPicker(Context ctx, EditText birthdayEditText,
                                               EditText nextEditText, Calendar selectedDate) {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        java.text.DateFormat sdf = DateFormat.getMediumDateFormat(AppUtils2.appContext);
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // Range runs from January 1 of 120 years ago to today's month and day 18 years ago; with
        // the current year Y, the newest allowed date is today's month and day in Y-18.
        minDate.set(Calendar.getInstance().get(Calendar.YEAR) - 120, 0, 1);
        maxDate.set(Calendar.getInstance().get(Calendar.YEAR) - 18, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));

        // Captured before the picker opens so the f callback below can post the original selection
        // when the field is still empty.
        String bind = sdf.format(selectedDate.getTime());
        // postValue lets these callbacks fire from any thread; observers get the value later on
        // the main thread, and of several quick posts only the last is certain to be delivered.
        g_2 birthday = (date, v) -> mutableLiveData.postValue(sdf.format(date));
        a_2 datePickerBuilder = new a_2(2);
        datePickerBuilder.Q = ctx;
        datePickerBuilder.b = birthday;
        datePickerBuilder.d_4 = v -> mutableLiveData.postValue(sdf.format(v));
        datePickerBuilder.u = (selectedDate);
        datePickerBuilder.v = (minDate);
        datePickerBuilder.w = (maxDate);
        datePickerBuilder.S = AppUtils2.getString2(R.string.app_next);
        datePickerBuilder.B = "";
        datePickerBuilder.C = "";
        datePickerBuilder.D = "";
        datePickerBuilder.E = "";
        datePickerBuilder.F = "";
        datePickerBuilder.G = "";
        datePickerBuilder.c = v -> {
            birthdayEditText.clearFocus();
            if (nextEditText != null)
                nextEditText.requestFocus();
        };
        datePickerBuilder.R = AppUtils2.getString2(R.string.app_done);
        // The field f and the method f() are separate members: the field is set to the empty-field
        // callback below, and the method called afterwards shows the picker.
        d.c.a.j.a_2 pickerBuilder = new f_2(datePickerBuilder);
        // falls back to the initial date when the picker is cancelled with an empty field
        pickerBuilder.f = o -> {
            // Text is trimmed, so a field holding only spaces also counts as empty and triggers
            // the post of bind.
            String get = birthdayEditText.getText().toString().trim();
            if (TextUtils.isEmpty(get))
                mutableLiveData.postValue(bind);
        };
        pickerBuilder.f();
        return mutableLiveData;
    }

    /**
     * Returns a LiveData receiving the chosen duration as a zero-padded 24-hour "HH:mm" string,
     * e.g. 1 hour 30 minutes posts "01:30"; editText is not written here. The h and min resources
     * go into E and F while the other label fields stay empty.
     */
    public LiveData<String> showDurationPicker(Context ctx, EditText editText, Calendar selectedDate) {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        String min = AppHelper.getStringResource(R.string.app_time_min);
        String h = AppHelper.getStringResource(R.string.app_time_h);
        g_2 birthday = (date, v) -> {
            // Fixed pattern with the default locale, so output stays 24-hour whatever the device
            // setting, unlike the getTimeFormat used by showTimePickerDialog.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            mutableLiveData.postValue(sdf.format(date));
        };
        a_2 timePickerBuilder = new a_2(2);
        timePickerBuilder.Q = ctx;
        timePickerBuilder.b = birthday;
        timePickerBuilder.d_4 = v -> {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            mutableLiveData.postValue(sdf.format(v));
        };
        timePickerBuilder.R = AppUtils2.getString2(R.string.app_done);
        timePickerBuilder.B = "";
        timePickerBuilder.C = "";
        timePickerBuilder.D = "";
        timePickerBuilder.E = h;
        timePickerBuilder.F = min;
        timePickerBuilder.G = "";
        boolean[] type = new boolean[]{false, false, false, true, true, false};
        timePickerBuilder.t = (type);
        timePickerBuilder.u = selectedDate;
        timePickerBuilder.S = AppUtils2.getString2(R.string.app_cancel);
        timePickerBuilder.c = new ClearFocusListener(editText);
        d.c.a.j.a_2 pickerBuilder = new f_2(timePickerBuilder);
        pickerBuilder.f = new ClearFocusListener(editText);
        pickerBuilder.f();
        return mutableLiveData;
    }

    /**
     * Dismisses first, then moves focus from editText to relateEditText; relateEditText is used
     * without a null check, so callers must pass a real field.
     */
    public static void dismissAndMoveFocus(PopupWindow window, EditText editText,
                                           EditText relateEditText, View v) {
        window.dismiss();
        editText.clearFocus();
        relateEditText.requestFocus();
    }

    /**
     * Opens a popup of digit wheels preset from origin, a number, a space and a unit label, where
     * anything but the kg string selects pounds. The value sits on hundreds, tens, ones and tenths
     * wheels, with separate hundreds wheels for kg (0 to 2) and lb (0 to 5), and
     * demandFivePosition shows or hides the unit wheel. This method posts nothing itself; the
     * returned LiveData goes to DismissWeightListener with the wheels.
     */
    @SuppressLint("SetTextI18n")
    public MutableLiveData<String> showWeightPicker(Context ctx, EditText editText,
                                                    EditText relateEditText, String origin,
                                                    boolean demandFivePosition) {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        // origin must contain a second space-separated token because originData[1] is read below;
        // a value without a unit throws ArrayIndexOutOfBoundsException.
        String[] originData = origin.split(" ");
        int first = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;
        // Scales to tenths and truncates toward zero: "72.5 kg" gives 725 and 72.56 also gives
        // 725, a three-digit string.
        String originData1 = String.valueOf((int) ((Float.parseFloat(originData[0])) * 10));
        int length = originData1.length();
        // Right-aligns the digits onto the four wheels by length: 725 (case 3) sets second 7,
        // third 2 and fourth 5 and leaves first 0. Any other length, such as five digits from a
        // value of 1000 or more, falls to default and leaves all four at 0.
        switch (length) {
            case 1:
                fourth = Integer.parseInt(originData1.substring(0, 1));
                break;
            case 2:
                third = Integer.parseInt(originData1.substring(0, 1));
                fourth = Integer.parseInt(originData1.substring(1, 2));
                break;
            case 3:
                second = Integer.parseInt(originData1.substring(0, 1));
                third = Integer.parseInt(originData1.substring(1, 2));
                fourth = Integer.parseInt(originData1.substring(2, 3));
                break;
            case 4:
                first = Integer.parseInt(originData1.substring(0, 1));
                second = Integer.parseInt(originData1.substring(1, 2));
                third = Integer.parseInt(originData1.substring(2, 3));
                fourth = Integer.parseInt(originData1.substring(3, 4));
                break;
            default:
                break;
        }
        int firstPosition = 0;
        // Only an exact match of the kg string keeps kg; any other token, including a differently
        // cased or translated one, switches to the pounds layout at position 1.
        if (!AppHelper.getStringResource(R.string.app_kg).equals(originData[1])) {
            firstPosition = 1;
        }
        View outerView = AppUtils2.inflateView(R.layout.wheelview_weight);
        final WheelView wv_weight_first = outerView.findViewById(R.id.wv_weight_first);
        WheelView wv_weight_first_lb = outerView.findViewById(R.id.wv_weight_first_lb);
        final WheelView wv_weight_second = outerView.findViewById(R.id.wv_weight_second);
        final WheelView wv_weight_third = outerView.findViewById(R.id.wv_weight_third);
        final WheelView wv_weight_fourth =  outerView.findViewById(R.id.wv_weight_fourth);
        final WheelView wv_weight_fifth = outerView.findViewById(R.id.wv_weight_fifth);
        WheelView wv_first_spot = outerView.findViewById(R.id.wv_first_spot);
        TextView tv_next = outerView.findViewById(R.id.tv_next);
        TextView tv_done = outerView.findViewById(R.id.tv_done);

        if (demandFivePosition) {
            wv_weight_fifth.setVisibility(View.VISIBLE);
        } else {
            wv_weight_fifth.setVisibility(View.GONE);
        }
        ArrayList<String> options5th = new ArrayList<>();
        options5th.add(MyApplication.getInstance().getResources().getString(R.string.app_kg));
        options5th.add(MyApplication.getInstance().getResources().getString(R.string.app_lbs));

        // One-entry list for wv_first_spot, which therefore can only show ".".
        ArrayList<String> options4th_1 = new ArrayList<>();
        options4th_1.add(".");
        // Hundreds choices for kg (0 to 2); options1th_2 below holds the lb hundreds (0 to 5), and
        // the two lists sit on separate wheels of which only one is visible at a time.
        ArrayList<Integer> options1th = new ArrayList<>();
        options1th.add(0);
        options1th.add(1);
        options1th.add(2);

        ArrayList<Integer> options1th_2 = new ArrayList<>();
        options1th_2.add(0);
        options1th_2.add(1);
        options1th_2.add(2);
        options1th_2.add(3);
        options1th_2.add(4);
        options1th_2.add(5);

        wv_weight_first.setCyclic(false);
        wv_weight_second.setCyclic(false);
        wv_weight_third.setCyclic(false);
        wv_weight_fourth.setCyclic(false);
        wv_weight_fifth.setCyclic(false);
        wv_first_spot.setCyclic(false);
        wv_weight_first_lb.setCyclic(false);

        wv_first_spot.setAdapter(new d.c.a.f.a_2<>(options4th_1));

        wv_weight_first_lb.setAdapter(new d.c.a.f.a_2<>(options1th_2));

        wv_weight_first.setAdapter(new d.c.a.f.a_2<>(options1th));
        // Only the wheel for the current unit is shown and preset with the hundreds digit; the
        // hidden one stays at its default position until the unit changes.
        if (firstPosition == 0) {
            wv_weight_first_lb.setVisibility(View.GONE);
            wv_weight_first.setVisibility(View.VISIBLE);
            wv_weight_first.setCurrentItem(first);
        } else {
            wv_weight_first_lb.setVisibility(View.VISIBLE);
            wv_weight_first.setVisibility(View.GONE);
            wv_weight_first_lb.setCurrentItem(first);
        }

        wv_weight_second.setAdapter(new b_2(0, 9));
        wv_weight_third.setAdapter(new b_2(0, 9));
        wv_weight_fourth.setAdapter(new b_2(0, 9));
        wv_weight_fifth.setAdapter(new d.c.a.f.a_2<>(options5th));

        wv_weight_second.setCurrentItem(second);
        wv_weight_third.setCurrentItem(third);
        wv_weight_fourth.setCurrentItem(fourth);
        // Unit wheel index follows firstPosition, 0 for kg and 1 for lb, the same order as
        // options5th.
        wv_weight_fifth.setCurrentItem(firstPosition);

        // Runs when the unit wheel changes and converts the shown value into the new unit; it
        // reads the unit from wv_weight_fifth rather than the callback argument. Switching to kg
        // (index 0) reads the lb wheels, converts through TrendBeanFactory.toKilograms, and
        // spreads the result times ten over the kg wheels by division and modulo.
        d.e.b.b_2 unitSelector = i -> {
            int whichUnit = wv_weight_fifth.getCurrentItem();
            if (whichUnit == 0) {
                int a = wv_weight_first_lb.getCurrentItem();
                int b = wv_weight_second.getCurrentItem();
                int c = wv_weight_third.getCurrentItem();
                int d = wv_weight_fourth.getCurrentItem();
                // The empty string forces string concatenation; without it a + b + c would be
                // summed as integers. For a=1, b=5, c=9, d=8 this yields "159.8".
                String lb = a + "" + b + c + "." + d;
                wv_weight_first_lb.setVisibility(View.GONE);
                wv_weight_first.setVisibility(View.VISIBLE);
                String res = String.valueOf(TrendBeanFactory.toKilograms(Float.parseFloat(lb)));
                // Goes through String.valueOf and back to float before scaling and truncating; a
                // converted 72.5 gives numL 725, and the wheels become 0, 7, 2, 5 via 725/1000,
                // 725%1000/100, 725%100/10 and 725%10.
                int numL = (int) (Float.parseFloat(res) * 10);
                wv_weight_first.setCurrentItem(numL / 1000);
                wv_weight_second.setCurrentItem(numL % 1000 / 100);
                wv_weight_third.setCurrentItem(numL % 100 / 10);
                wv_weight_fourth.setCurrentItem(numL % 10);
            } else {
                // Switching to lb reads the kg wheels, converts with HealthUtils.convertWeight
                // passing 1 as the second argument, and splits the result times ten the same way
                // onto the lb hundreds wheel: a result of 159.8 gives 1598, so the wheels become
                // 1, 5, 9, 8.
                wv_weight_first_lb.setVisibility(View.VISIBLE);
                wv_weight_first.setVisibility(View.GONE);
                int a = wv_weight_first.getCurrentItem();
                int b = wv_weight_second.getCurrentItem();
                int c = wv_weight_third.getCurrentItem();
                int d = wv_weight_fourth.getCurrentItem();
                String kgTemp = a + "" + b + c + "." + d;
                float convertedKg = HealthUtils.convertWeight(Float.parseFloat(kgTemp), 1);
                int lbTemp = (int) (convertedKg * 10);
                wv_weight_first_lb.setCurrentItem(lbTemp / 1000);
                wv_weight_second.setCurrentItem(lbTemp % 1000 / 100);
                wv_weight_third.setCurrentItem(lbTemp % 100 / 10);
                wv_weight_fourth.setCurrentItem(lbTemp % 10);
            }
        };
        // Clamp applied after a digit wheel settles, checking the value against the range of the
        // unit currently on the unit wheel; the tens, ones and tenths wheels are shared by both
        // units, so only the hundreds wheel differs between the branches.
        d.e.b.b_2 selector = i -> {
            int whichUnit = wv_weight_fifth.getCurrentItem();
            //the kg unit be selected
            if (whichUnit == 0) {
                //to avoid being greater than 255kg
                if (wv_weight_first.getCurrentItem() == 2) {
                    // With hundreds at 2, tens of 5 or more snaps to 5, and then ones of 5 or more
                    // snaps to 5 with tenths reset to 0: 2,7,8,3 becomes 2,5,5,0, i.e. 255.0. A
                    // tens of 4 leaves the rest alone, so 249.9 passes.
                    if (wv_weight_second.getCurrentItem() >= 5) {
                        wv_weight_second.setCurrentItem(5);
                        if (wv_weight_third.getCurrentItem() >= 5) {
                            wv_weight_third.setCurrentItem(5);
                            wv_weight_fourth.setCurrentItem(0);
                        }
                    }
                } else if (wv_weight_first.getCurrentItem() == 0) //to avoid being smaller than 5kg
                {
                    // Only when both hundreds and tens are 0 does a ones digit below 5 rise to 5;
                    // tenths stay as they are, so 0,0,3,7 becomes 5.7.
                    if (wv_weight_second.getCurrentItem() == 0) {
                        if (wv_weight_third.getCurrentItem() < 5) {
                            wv_weight_third.setCurrentItem(5);
                        }
                    }
                }

            } //the lb unit be selected
            else {
                //to avoid being greater than 562.2lb
                if (wv_weight_first_lb.getCurrentItem() == 5) {
                    // With lb hundreds at 5 and tens of 6 or more, tens snaps to 6 and then ones
                    // and tenths are each capped at 2 separately: 5,9,8,1 becomes 562.1 and
                    // 5,6,1,9 becomes 561.2.
                    if (wv_weight_second.getCurrentItem() >= 6) {
                        wv_weight_second.setCurrentItem(6);
                        if (wv_weight_third.getCurrentItem() >= 2) {
                            wv_weight_third.setCurrentItem(2);
                        }
                        if (wv_weight_fourth.getCurrentItem() >= 2) {
                            wv_weight_fourth.setCurrentItem(2);
                        }
                    }
                } //to avoid being smaller than 11lb
                else {
                    // Only hundreds 0 is checked: tens 0 or 1 becomes 1, and then ones 0 or 1
                    // becomes 1, so 0,0,4,5 becomes 14.5 and 0,1,0,3 becomes 11.3.
                    if (wv_weight_first_lb.getCurrentItem() == 0) {
                        if (wv_weight_second.getCurrentItem() <= 1) {
                            wv_weight_second.setCurrentItem(1);
                            if (wv_weight_third.getCurrentItem() <= 1) {
                                wv_weight_third.setCurrentItem(1);
                            }
                        }
                    }
                }

            }
        };
        // The clamp is attached to all five digit wheels, both hundreds wheels included, while the
        // unit wheel gets only the converter.
        wv_weight_second.setOnItemSelectedListener(selector);
        wv_weight_first.setOnItemSelectedListener(selector);
        wv_weight_first_lb.setOnItemSelectedListener(selector);
        wv_weight_third.setOnItemSelectedListener(selector);
        wv_weight_fourth.setOnItemSelectedListener(selector);
        wv_weight_fifth.setOnItemSelectedListener(unitSelector);
        // Created before the button listeners so their lambdas can capture it; tv_next dismisses,
        // clears focus and passes focus on only when relateEditText is non-null.
        PopupWindow window = new PopupWindow();
        tv_next.setOnClickListener(v -> {
            window.dismiss();
            editText.clearFocus();
            if (relateEditText != null)
                relateEditText.requestFocus();
        });

        tv_done.setOnClickListener(new DismissListener(window));
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(outerView);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // Screen coordinates of the field; only the y value is used, negated, as the vertical
        // offset for showAtLocation.
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        // Dims the Activity to half alpha before showing; onWeightSelected sets it back to 1.0.
        setWindowAlpha(ctx, 0.5f);
        window.showAtLocation(editText, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Registered after showAtLocation; the listener gets the same wheels, LiveData, unit
        // labels, context and field that onWeightSelected takes.
        window.setOnDismissListener(
                new DismissWeightListener(this,
                wv_weight_fifth, wv_weight_first,
                wv_weight_first_lb, wv_weight_second,
                wv_weight_third, wv_weight_fourth,
                mutableLiveData, options5th,
                ctx,  editText));
        return mutableLiveData;
    }

    /**
     * Writes the four wheel indices as one digit string, e.g. 1,7,2,5 gives "1725"; when the first
     * wheel is at index 3 the other three are reset to 0 first, so the text becomes "3000".
     */
    public static void updateWeightText(WheelView scrollView1_0, WheelView scrollView1_1,
                                        WheelView scrollView1_2, WheelView scrollView1_3,
                                        EditText editText,  int count) {
        if (scrollView1_0.getCurrentItem() == 3) {
            scrollView1_1.setCurrentItem(0);
            scrollView1_2.setCurrentItem(0);
            scrollView1_3.setCurrentItem(0);
        }
        String st = String.valueOf(scrollView1_0.getCurrentItem()) + scrollView1_1.getCurrentItem() + scrollView1_2.getCurrentItem() + scrollView1_3.getCurrentItem();
        editText.setText(st);
    }

    // dims or restores the hosting activity window while a picker popup is shown
    public final void setWindowAlpha(Context context, float alpha) {
        // The cast requires an Activity context; any other Context throws ClassCastException. The
        // attributes are read, changed and written back because setAttributes is what applies the
        // new alpha to the window.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams param = activity.getWindow().getAttributes();
        param.alpha = alpha;
        activity.getWindow().setAttributes(param);
    }

    public void resetWindowAlpha(Context context) {
        // Same as setWindowAlpha with 1.0f, the value the dismiss handlers in this class pass
        // directly.
        setWindowAlpha(context, 1.0f);
    }

    /**
     * Builds the final weight from wheel indices: scrollView1_0 is read as the unit index and
     * picks scrollView1_1 at index 0 or scrollView1_2 otherwise as the hundreds digit, followed by
     * scrollView1_3, scrollView1_4, a point and scrollView1_5. Parsing as a float drops leading
     * zeros, so "072.5" becomes 72.5, and with kg first in firstStr the value set is "72.5 kg".
     */
    public void onWeightSelected(WheelView scrollView1_0, WheelView scrollView1_1,
                                 WheelView scrollView1_2, WheelView scrollView1_3,
                                 WheelView scrollView1_4, WheelView scrollView1_5,
                                 MutableLiveData<String> mutableLiveData,
                                 ArrayList<String> firstStr, Context context, EditText editText) {
        StringBuilder result = new StringBuilder();
        if (scrollView1_0.getCurrentItem() == 0) {
            result.append(scrollView1_1.getCurrentItem());
        } else {
            result.append(scrollView1_2.getCurrentItem());
        }
        result.append(scrollView1_3.getCurrentItem())
                .append(scrollView1_4.getCurrentItem())
                .append(".").append(scrollView1_5.getCurrentItem());
        float weight = Float.parseFloat(result.toString());
       // setValue, not postValue, so this must run on the main thread; Float's string form keeps a
       // decimal place for values in this range, so 80 prints as 80.0.
       mutableLiveData.setValue(new StringBuilder()
                .append(String.valueOf(weight))
                .append(" ")
               .append(firstStr.get(scrollView1_0.getCurrentItem()))
               .toString());
        // Restores the window dimmed by showWeightPicker before dropping the field's focus.
        setWindowAlpha(context, 1.0f);
        editText.clearFocus();
    }

    /**
     * Opens a popup for height either in whole centimetres on one wheel (50 to 255) or in feet and
     * inches on two wheels (1' to 8' and 0" to 11"), preset from origin, a value, a space and a
     * unit label where anything but the cm string means feet. hasUnitWheel shows or hides the unit
     * wheel, and the returned LiveData is handed to DismissHeightListener without being posted
     * here.
     */
    @SuppressLint("SetTextI18n")
    public MutableLiveData<String> showHeightPicker(Context ctx, EditText editText,
                                                EditText relateEditText,
                                                String origin, boolean hasUnitWheel) {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        // origin needs at least two space-separated tokens since dataSplit[1] is read; in feet
        // mode the first token must look like 5'7" for the preset parsing below.
        String[] dataSplit = origin.split(" ");
        int firstPosition = 0;
        if (!AppHelper.getStringResource(R.string.app_cm).equals(dataSplit[1])) {
            firstPosition = 1;
        }

        View outerView = AppUtils2.inflateView(R.layout.wheelview_height);
        final WheelView wv_height_first = outerView.findViewById(R.id.wv_height_first);
        WheelView wv_height_first_feet = outerView.findViewById(R.id.wv_height_first_feet);
        WheelView wv_height_second_feet = outerView.findViewById(R.id.wv_height_second_feet);
        WheelView wv_height_unit = outerView.findViewById(R.id.wv_height_unit);
        TextView tv_next = outerView.findViewById(R.id.tv_next);
        TextView tv_done = outerView.findViewById(R.id.tv_done);
        if (hasUnitWheel) {
            wv_height_unit.setVisibility(View.VISIBLE);
        } else {
            wv_height_unit.setVisibility(View.GONE);
        }
        ArrayList<String> options3rd = new ArrayList<>();
        options3rd.add(AppUtils2.getString2(R.string.app_cm));
        options3rd.add(AppUtils2.getString2(R.string.app_feet));

        ArrayList<String> options1th = new ArrayList<>();
        ArrayList<String> options1th_2 = new ArrayList<>();
        ArrayList<String> options2th = new ArrayList<>();

        // fillRange's end is exclusive: 206 entries "50" to "255", feet "1'" to "8'", and inches
        // "0\"" to "11\"". The feet and inch labels carry their marks, so every lookup into them
        // must include the mark too.
        fillRange(options1th, 50, 256, "");
        fillRange(options1th_2, 1, 9, "'");
        fillRange(options2th, 0, 12, "\"");
        wv_height_first.setCyclic(false);
        wv_height_first_feet.setCyclic(false);
        wv_height_second_feet.setCyclic(false);
        wv_height_unit.setCyclic(false);

        wv_height_first.setAdapter(new d.c.a.f.a_2<>(options1th));
        wv_height_unit.setAdapter(new d.c.a.f.a_2<>(options3rd));
        wv_height_first_feet.setAdapter(new d.c.a.f.a_2<>(options1th_2));
        wv_height_second_feet.setAdapter(new d.c.a.f.a_2<>(options2th));

        if (firstPosition == 0) {
            wv_height_first.setVisibility(View.VISIBLE);
            wv_height_first_feet.setVisibility(View.GONE);
            wv_height_second_feet.setVisibility(View.GONE);
             // The cm value is truncated to an int before lookup, so "170.6 cm" selects "170"; a
             // value outside 50 to 255 is not in the list and indexOfValue falls back to index 0,
             // which is 50.
             wv_height_first.setCurrentItem(indexOfValue(options1th, String.valueOf((int) Float.parseFloat(dataSplit[0]))));
        } else {
            wv_height_first.setVisibility(View.GONE);
            wv_height_first_feet.setVisibility(View.VISIBLE);
            wv_height_second_feet.setVisibility(View.VISIBLE);
             // For 5'7" the split gives "5" and "7\""; "5" gets its apostrophe back to match "5'",
             // while "7\"" already carries the inch mark. A first token without an apostrophe
             // throws on index 1.
             wv_height_first_feet.setCurrentItem(indexOfValue(options1th_2, dataSplit[0].split("'")[0] + "'"));
             wv_height_second_feet.setCurrentItem(indexOfValue(options2th, dataSplit[0].split("'")[1]));
        }
         // Unit wheel shows index 0 for cm and 1 for feet, the order of options3rd.
         wv_height_unit.setCurrentItem(firstPosition);

        // Converts between units when the unit wheel changes, using the callback index i as the
        // new unit. Towards cm, the feet index plus one (the list starts at 1') and the inch index
        // are joined as "5'7", converted by HealthUtils.feetInchesToCm, truncated and looked up;
        // an unmatched result lands on index 0, i.e. 50.
        d.e.b.b_2 unitSelector = i -> {
            if (i == 0) {
                wv_height_first.setVisibility(View.VISIBLE);
                wv_height_first_feet.setVisibility(View.GONE);
                wv_height_second_feet.setVisibility(View.GONE);
                int first = wv_height_first_feet.getCurrentItem() + 1;
                int second = wv_height_second_feet.getCurrentItem();
                 wv_height_first.setCurrentItem(
                         indexOfValue(options1th, String.valueOf((int) HealthUtils.feetInchesToCm(first + "'" + second))));
            } else {

                wv_height_first.setVisibility(View.GONE);
                wv_height_first_feet.setVisibility(View.VISIBLE);
                wv_height_second_feet.setVisibility(View.VISIBLE);
                // Towards feet, the selected cm label is converted and split on the apostrophe;
                // both parts must parse as plain integers. The feet index is f1 - 1 because index
                // 0 holds 1', and the inch index equals f2 because the inch list starts at 0.
                String feetFt = HealthUtils.cmToFeetInches(options1th.get(wv_height_first.getCurrentItem()));
                String[] s1 = feetFt.split("'");
                int f1 = Integer.parseInt(s1[0]);
                int f2 = Integer.parseInt(s1[1]);
                 wv_height_first_feet.setCurrentItem(f1 - 1);
                 wv_height_second_feet.setCurrentItem(f2);
            }
        };

        // Does nothing in cm mode, where the single wheel's list already bounds the value. In feet
        // mode, index 0 of the feet wheel is 1' and index 7 is 8', and the inch index equals the
        // inch count, so 1'3" snaps to 1'8" and 8'10" snaps to 8'4".
        d.e.b.b_2 selector = i -> {
            int whichUnit = wv_height_unit.getCurrentItem();
            if (whichUnit == 0) {
                return;
            }
            // to avoid being smaller than 1'08" 50.8cm
            if ( wv_height_first_feet.getCurrentItem() == 0) {
                if ( wv_height_second_feet.getCurrentItem() <= 8) {

                     wv_height_second_feet.setCurrentItem(8);

                }
            }
            // to avoid being greater than 8'04"
            else if ( wv_height_first_feet.getCurrentItem() == 7) {
                if ( wv_height_second_feet.getCurrentItem() >= 4) {

                     wv_height_second_feet.setCurrentItem(4);

                }
            }
        };
         // Also attached to the cm wheel, where it returns at once because the unit wheel is then
         // at 0.
         wv_height_first_feet.setOnItemSelectedListener(selector);
         wv_height_first.setOnItemSelectedListener(selector);
        wv_height_second_feet.setOnItemSelectedListener(selector);
        wv_height_unit.setOnItemSelectedListener(unitSelector);

        // Created before the buttons so their listeners capture it; tv_next here calls
        // relateEditText without a null check, so the next button needs a real field.
        PopupWindow window = new PopupWindow();
        tv_next.setOnClickListener(v -> {
            window.dismiss();
            editText.clearFocus();
            relateEditText.requestFocus();
        });

        tv_done.setOnClickListener(new DismissListener(window));

        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT width, unlike the weight and decimal popups, which wrap their content.
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setContentView(outerView);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        int[] location = new int[2];
        editText.getLocationOnScreen(location);

        setWindowAlpha(ctx, 0.5f);

        window.showAtLocation(editText, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

         // DismissHeightListener gets the unit wheel, each wheel with its list, the unit labels,
         // the LiveData, the context and the field, the same kinds of argument that
         // onHeightSelected takes.
         window.setOnDismissListener(new DismissHeightListener(this,
                wv_height_unit, options1th, wv_height_first,
                options1th_2, wv_height_first_feet,
                options2th, wv_height_second_feet,
                options3rd, mutableLiveData, ctx, editText));

        return mutableLiveData;
    }

    /**
     * Composes the height text by index lookup: with scrollView1 at 0 it takes dataList1 at
     * scrollView2_0's index, otherwise dataList2_0 at scrollView2_1's index followed by
     * dataList2_1 at heightUnit's index, then a space and lastStr at scrollView1's index. If those
     * entries are "5'" and "7\"", the text is 5'7" followed by the unit label; postValue lets this
     * run off the main thread.
     */
    public void onHeightSelected(WheelView scrollView1, ArrayList<String> dataList1,
                                 WheelView scrollView2_0, ArrayList<String> dataList2_0,
                                 WheelView scrollView2_1, ArrayList<String> dataList2_1,
                                 WheelView heightUnit, ArrayList<String> lastStr,
                                 MutableLiveData<String> mutableLiveData,
                                 Context context,  EditText editText) {
        StringBuilder result = new StringBuilder();
        if (scrollView1.getCurrentItem() == 0) {
            result.append(dataList1.get(scrollView2_0.getCurrentItem()));
        } else {
            result.append(dataList2_0.get(scrollView2_1.getCurrentItem()));
            result.append(dataList2_1.get(heightUnit.getCurrentItem()));
        }
        result.append(" ").append(lastStr.get(scrollView1.getCurrentItem()));
        mutableLiveData.postValue(result.toString());
        setWindowAlpha(context, 1.0f);
        editText.clearFocus();
    }

    /**
     * Opens a popup of up to four digit wheels, plus optional point and unit wheels, for a
     * one-decimal value whose per-digit ranges depend on thermType's ordinal. globalFormat
     * supplies the preset as its first space-separated token; a non-empty lastUnit becomes the
     * sole item of the fifth wheel, and isFloat shows the point wheel. On dismiss the digits are
     * written straight into editText with leading zeros dropped; nothing is returned.
     */
    @SuppressLint("SetTextI18n")
    public void showCurrencyPicker(Context ctx,
                                   EditText editText,
                                   EditText relateEditText,
                                   String globalFormat,
                                   ThermType thermType,
                                   String lastUnit,
                                   boolean isFloat) {
        int first = 0, second = 0, third = 0, fourth = 0;
        String[] dataSplit = globalFormat.split(" ");
        // Same tenths scaling as the weight picker: "36.5" yields "365", three digits. Only the
        // first token is read, so globalFormat does not need a unit.
        String originData = String.valueOf((int) ((Float.parseFloat(dataSplit[0])) * 10));
        int length = originData.length();

        View outerView = AppUtils2.inflateView(R.layout.wheelview_currency);
        WheelView wv_first = outerView.findViewById(R.id.wv_currency_first);
        final WheelView wv_second = outerView.findViewById(R.id.wv_currency_second);
        final WheelView wv_third = outerView.findViewById(R.id.wv_currency_third);
        final WheelView wv_fourth = outerView.findViewById(R.id.wv_currency_fourth);
        WheelView wv_fifth = outerView.findViewById(R.id.wv_currency_fifth);
        WheelView wv_first_spot = outerView.findViewById(R.id.wv_first_spot);
        TextView tv_next = outerView.findViewById(R.id.tv_next);
        TextView tv_done = outerView.findViewById(R.id.tv_done);

        if (!TextUtils.isEmpty(lastUnit)) {
            wv_fifth.setVisibility(View.VISIBLE);
            List<String> options5th = new ArrayList<>();
            options5th.add(lastUnit);
            wv_fifth.setCyclic(false);
            wv_fifth.setAdapter(new d.c.a.f.a_2<>(options5th));
        } else {
            wv_fifth.setVisibility(View.GONE);
        }
        if (isFloat) {
            wv_first_spot.setVisibility(View.VISIBLE);
            ArrayList<String> options4th_1 = new ArrayList<>();
            options4th_1.add(".");
            wv_first_spot.setAdapter(new d.c.a.f.a_2<>(options4th_1));
        } else {
            wv_first_spot.setVisibility(View.GONE);
        }

        ArrayList<String> options1th = new ArrayList<>();
        ArrayList<String> options1th_2 = new ArrayList<>();
        ArrayList<String> options2th = new ArrayList<>();
        ArrayList<String> options4th = new ArrayList<>();

        wv_first.setCyclic(false);
        wv_second.setCyclic(false);
        wv_third.setCyclic(false);
        wv_fourth.setCyclic(false);
        wv_first_spot.setCyclic(false);

        // Each handled ordinal fills the lists behind the wheels: for 0 the tens wheel offers 0 to
        // 3 and the ones and tenths wheels 0 to 9. Only ordinal 13 fills options1th and keeps the
        // hundreds wheel, ordinal 8 also hides the tens wheel and leaves options1th_2 empty, and
        // ordinals without a case leave every list empty.
        switch (thermType.ordinal()) {
            case 0:
                wv_first.setVisibility(View.GONE);
                fillRange(options1th_2, 0, 4, "");
                fillRange(options2th, 0, 10, "");
                fillRange(options4th, 0, 10, "");
                wv_second.setAdapter(new d.c.a.f.a_2<>(options1th_2));
                wv_third.setAdapter(new d.c.a.f.a_2<>(options2th));
                wv_fourth.setAdapter(new d.c.a.f.a_2<>(options4th));
                break;
            case 1:
                wv_first.setVisibility(View.GONE);
                fillRange(options1th_2, 0, 3, "");
                fillRange(options2th, 0, 10, "");
                fillRange(options4th, 0, 10, "");
                wv_second.setAdapter(new d.c.a.f.a_2<>(options1th_2));
                wv_third.setAdapter(new d.c.a.f.a_2<>(options2th));
                wv_fourth.setAdapter(new d.c.a.f.a_2<>(options4th));
                break;
            case 5:
                wv_first.setVisibility(View.GONE);
                fillRange(options1th_2, 0, 7, "");
                fillRange(options2th, 0, 10, "");
                fillRange(options4th, 0, 10, "");
                wv_second.setAdapter(new d.c.a.f.a_2<>(options1th_2));
                wv_third.setAdapter(new d.c.a.f.a_2<>(options2th));
                wv_fourth.setAdapter(new d.c.a.f.a_2<>(options4th));
                break;
            case 6:
                wv_first.setVisibility(View.GONE);
                // Ordinal 6 starts its tens list at 2, so index and digit differ: index 0 is "2"
                // and index 6 is "8", which is why the selector compares labels for this ordinal
                // rather than indices.
                fillRange(options1th_2, 2, 9, "");
                fillRange(options2th, 0, 10, "");
                fillRange(options4th, 0, 10, "");
                wv_second.setAdapter(new d.c.a.f.a_2<>(options1th_2));
                wv_third.setAdapter(new d.c.a.f.a_2<>(options2th));
                wv_fourth.setAdapter(new d.c.a.f.a_2<>(options4th));
                break;
            case 8:
                wv_first.setVisibility(View.GONE);
                wv_second.setVisibility(View.GONE);
                // Ordinal 8 uses only ones (1 to 5) and tenths, so before clamping the value runs
                // from 1.0 to 5.9.
                fillRange(options2th, 1, 6, "");
                fillRange(options4th, 0, 10, "");
                wv_third.setAdapter(new d.c.a.f.a_2<>(options2th));
                wv_fourth.setAdapter(new d.c.a.f.a_2<>(options4th));
                break;
            case 9:
                wv_first.setVisibility(View.GONE);
                fillRange(options1th_2, 0, 2, "");
                fillRange(options2th, 0, 10, "");
                fillRange(options4th, 0, 10, "");
                wv_second.setAdapter(new d.c.a.f.a_2<>(options1th_2));
                wv_third.setAdapter(new d.c.a.f.a_2<>(options2th));
                wv_fourth.setAdapter(new d.c.a.f.a_2<>(options4th));
                break;
            case 11:
                wv_first.setVisibility(View.GONE);
                fillRange(options1th_2, 0, 10, "");
                fillRange(options2th, 0, 10, "");
                fillRange(options4th, 0, 10, "");
                wv_second.setAdapter(new d.c.a.f.a_2<>(options1th_2));
                wv_third.setAdapter(new d.c.a.f.a_2<>(options2th));
                wv_fourth.setAdapter(new d.c.a.f.a_2<>(options4th));
                break;
            case 12:
                wv_first.setVisibility(View.GONE);
                fillRange(options1th_2, 3, 5, "");
                fillRange(options2th, 0, 10, "");
                fillRange(options4th, 0, 10, "");
                wv_second.setAdapter(new d.c.a.f.a_2<>(options1th_2));
                wv_third.setAdapter(new d.c.a.f.a_2<>(options2th));
                wv_fourth.setAdapter(new d.c.a.f.a_2<>(options4th));
                break;
            case 13:
                fillRange(options1th, 0, 2, "");
                fillRange(options1th_2, 0, 10, "");
                fillRange(options2th, 0, 10, "");
                fillRange(options4th, 0, 10, "");
                wv_first.setAdapter(new d.c.a.f.a_2<>(options1th));
                wv_second.setAdapter(new d.c.a.f.a_2<>(options1th_2));
                wv_third.setAdapter(new d.c.a.f.a_2<>(options2th));
                wv_fourth.setAdapter(new d.c.a.f.a_2<>(options4th));
                break;
            default:
                break;
        }

        // Maps each digit to a wheel index through indexOfValue because some lists start above 0;
        // a digit missing from its list, or a lookup in an empty list, gives index 0. For ordinal
        // 0 and "36.5", second is the index of "3", which is 3, third is 6 and fourth 5, and
        // lengths above four leave all indices at 0.
        switch (length) {
            case 1: {
                fourth = indexOfValue(options4th, originData.substring(0, 1));
                break;
            }
            case 2: {
                third = indexOfValue(options2th, originData.substring(0, 1));
                fourth = indexOfValue(options4th, originData.substring(1, 2));
                break;
            }
            case 3:
                second = indexOfValue(options1th_2, originData.substring(0, 1));
                third = indexOfValue(options2th, originData.substring(1, 2));
                fourth = indexOfValue(options4th, originData.substring(2, 3));
                break;
            case 4:
                first = indexOfValue(options1th, originData.substring(0, 1));
                second = indexOfValue(options1th_2, originData.substring(1, 2));
                third = indexOfValue(options2th, originData.substring(2, 3));
                fourth = indexOfValue(options4th, originData.substring(3, 4));
                break;
        }
        wv_first.setCurrentItem(first);
        wv_second.setCurrentItem(second);
        wv_third.setCurrentItem(third);
        wv_fourth.setCurrentItem(fourth);

        // keeps the selected value inside the allowed range of the measurement type
        d.e.b.b_2 selector = i -> {
            // Holds the label of the deciding wheel for ordinals whose lists need not start at 0;
            // ordinals 0 and 1 compare raw indices, which equal the digits because their lists
            // start at 0.
            String oneFirst;
            switch (thermType.ordinal()) {
                // Ordinal 0: tens 0 lifts ones to at least 8, giving 8.x; tens 3 caps ones at 4
                // and then tenths at 7, so 39.9 becomes 34.7 while 33.9 passes.
                case 0:
                    if (wv_second.getCurrentItem() == 0) {
                        if (wv_third.getCurrentItem() <= 8) {
                            wv_third.setCurrentItem(8);
                        }
                    } else if (wv_second.getCurrentItem() == 3) {
                        if (wv_third.getCurrentItem() >= 4) {
                            wv_third.setCurrentItem(4);
                            if (wv_fourth.getCurrentItem() >= 7) {
                                wv_fourth.setCurrentItem(7);
                            }
                        }
                    }
                    break;
                // Ordinal 1: tens 0 with ones up to 5 sets ones to 5 and tenths to at least 3, so
                // 2.1 becomes 5.3 while 5.8 passes; tens 2 with ones 6 or more becomes 26 with
                // tenths at most 5, so 29.8 becomes 26.5.
                case 1:
                    if ( wv_second.getCurrentItem() == 0) {
                        if ( wv_third.getCurrentItem() <= 5) {
                             wv_third.setCurrentItem(5);
                             if (wv_fourth.getCurrentItem() <= 3) {
                                 wv_fourth.setCurrentItem(3);
                             }
                        }
                    }else if ( wv_second.getCurrentItem() == 2) {
                        if ( wv_third.getCurrentItem() >= 6) {
                             wv_third.setCurrentItem(6);
                             if ( wv_fourth.getCurrentItem() >= 5) {
                                  wv_fourth.setCurrentItem(5);
                             }
                        }
                    }
                    break;
                // Ordinal 5 (tens 0 to 6): tens "0" lifts ones to at least 5; tens "6" with ones
                // of 5 or more becomes 65.0, so 68.4 becomes 65.0.
                case 5:
                    oneFirst = options1th_2.get(wv_second.getCurrentItem());
                    if (oneFirst.equals("0")) {
                        if (wv_third.getCurrentItem() <= 5) {
                            wv_third.setCurrentItem(5);
                        }
                    } else if (oneFirst.equals("6")) {
                        if (wv_third.getCurrentItem() >= 5) {
                            wv_third.setCurrentItem(5);
                            if (wv_fourth.getCurrentItem() >= 0) {
                                wv_fourth.setCurrentItem(0);
                            }
                        }
                    }
                    break;
                // Ordinal 6 (tens 2 to 8): tens "2" resets ones to 0, so every value in the
                // twenties becomes 20.x; tens "8" with ones of 5 or more becomes 85.0.
                case 6:
                    oneFirst = options1th_2.get(wv_second.getCurrentItem());
                    if (oneFirst.equals("2")) {
                        if (wv_third.getCurrentItem() >= 0) {
                            wv_third.setCurrentItem(0);
                        }
                    } else if (oneFirst.equals("8")) {
                        if (wv_third.getCurrentItem() >= 5) {
                            wv_third.setCurrentItem(5);
                            if (wv_fourth.getCurrentItem() >= 0) {
                                wv_fourth.setCurrentItem(0);
                            }
                        }
                    }
                    break;
                // Ordinal 8: ones "5" resets tenths to 0, so the top is 5.0, and the 1 to 5 list
                // keeps the bottom at 1.0.
                case 8:
                    oneFirst = options2th.get(wv_third.getCurrentItem());
                    if (oneFirst.equals("5")) {
                        if (wv_fourth.getCurrentItem() >= 0) {
                            wv_fourth.setCurrentItem(0);
                        }
                    }
                    break;
                // Ordinal 9 (tens 0 or 1): tens "0" with ones up to 2 becomes ones 2 with tenths
                // at least 2, so 1.0 becomes 2.2; tens "1" with ones of 1 or more becomes 11.0.
                case 9:
                    oneFirst = options1th_2.get(wv_second.getCurrentItem());
                    if (oneFirst.equals("0")) {
                        if (wv_third.getCurrentItem() <= 2) {
                            wv_third.setCurrentItem(2);
                            if (wv_fourth.getCurrentItem() <= 2) {
                                wv_fourth.setCurrentItem(2);
                            }
                        }
                    } else if (oneFirst.equals("1")) {
                        if (wv_third.getCurrentItem() >= 1) {
                            wv_third.setCurrentItem(1);
                            if (wv_fourth.getCurrentItem() >= 0) {
                                wv_fourth.setCurrentItem(0);
                            }
                        }
                    }
                    break;
                // Ordinal 11: tens "0" lifts ones to at least 1, so a value such as 0.7 becomes
                // 1.7.
                case 11:
                    oneFirst = options1th_2.get(wv_second.getCurrentItem());
                    if (oneFirst.equals("0")) {
                        if (wv_third.getCurrentItem() <= 1) {
                            wv_third.setCurrentItem(1);
                        }
                    }
                    break;
                // Ordinal 12 (tens 3 or 4): tens "3" lifts ones to at least 4, giving 34.x; tens
                // "4" with ones of 3 or more becomes 43.0.
                case 12:
                    oneFirst = options1th_2.get(wv_second.getCurrentItem());
                    if (oneFirst.equals("3")) {
                        if (wv_third.getCurrentItem() <= 4) {
                            wv_third.setCurrentItem(4);
                        }
                    } else if (oneFirst.equals("4")) {
                        if (wv_third.getCurrentItem() >= 3) {
                            wv_third.setCurrentItem(3);
                            if (wv_fourth.getCurrentItem() >= 0) {
                                wv_fourth.setCurrentItem(0);
                            }
                        }
                    }
                    break;
                // Ordinal 13 decides on hundreds: "0" moves tens to 9 and, when ones is 3 or less,
                // sets ones 3 with tenths at least 2, so 012.0 becomes 093.2 and 045.0 becomes
                // 095.0. Hundreds "1" moves tens to 0 and, with ones 9, caps tenths at 4, so 119.9
                // becomes 109.4.
                case 13:
                    oneFirst = options1th.get(wv_first.getCurrentItem());
                    if (oneFirst.equals("0")) {
                        if (wv_second.getCurrentItem() <= 9) {
                            wv_second.setCurrentItem(9);
                            if (wv_third.getCurrentItem() <= 3) {
                                wv_third.setCurrentItem(3);
                                if (wv_fourth.getCurrentItem() <= 2) {
                                    wv_fourth.setCurrentItem(2);
                                }
                            }
                        }
                    } else if (oneFirst.equals("1")) {
                        if (wv_second.getCurrentItem() >= 0) {
                            wv_second.setCurrentItem(0);
                            if (wv_third.getCurrentItem() == 9) {
                                if (wv_fourth.getCurrentItem() >= 4) {
                                    wv_fourth.setCurrentItem(4);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        };
        // The clamp is attached to all four digit wheels; the point and unit wheels get no
        // listener.
        wv_second.setOnItemSelectedListener(selector);
        wv_first.setOnItemSelectedListener(selector);
        wv_third.setOnItemSelectedListener(selector);
        wv_fourth.setOnItemSelectedListener(selector);

        PopupWindow window = new PopupWindow();
        tv_next.setOnClickListener(v -> {
            window.dismiss();
            editText.clearFocus();
            relateEditText.requestFocus();
        });

        tv_done.setOnClickListener(new DismissListener(window));

        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(outerView);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        setWindowAlpha(ctx, 0.5f);
        window.showAtLocation(editText, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Builds the text from labels rather than indices, dropping leading zeros: hundreds is
        // skipped when its list is empty or it reads "0", and tens is skipped when nothing
        // precedes it and it reads "0". Ordinal 13 with 0,9,3,2 gives "93.2" and ordinal 0 with
        // 0,0,8,5 gives "8.5"; ones, the point and tenths are appended in every case.
        window.setOnDismissListener(
                () -> {
                    StringBuilder result = new StringBuilder();
                    if (options1th.size() > 0) {
                        if (!options1th.get(wv_first.getCurrentItem()).equals("0")) {
                            result.append(options1th.get(wv_first.getCurrentItem()));
                        }
                    }
                    if (options1th_2.size() > 0) {
                        if (result.length() > 0 || !options1th_2.get(wv_second.getCurrentItem()).equals("0")) {
                            result.append(options1th_2.get(wv_second.getCurrentItem()));
                        }
                    }
                    result.append(options2th.get(wv_third.getCurrentItem()))
                            .append(".").append(options4th.get(wv_fourth.getCurrentItem()));
                    editText.setText(result.toString());

                    // Restores the window dimmed before the popup was shown.
                    setWindowAlpha(ctx, 1.0f);
                    editText.clearFocus();
                });
    }

    /**
     * Shows a three-level cascading option picker whose levels are the hundreds, tens and ones
     * digits of a whole number, with ranges set by thermType's ordinal, and writes the choice into
     * editText without leading zeros. origin is the preset; its fraction is cut first, so "98.6"
     * presets 98.
     */
    public void showMultiLevelPicker(Context ctx, EditText editText,
                                     EditText relateEditText, String origin,
                                     ThermType thermType) {
        int first = 0, second = 0, third = 0;
        // remove .xx
        if (origin.contains(".")) {
            origin = origin.substring(0, origin.indexOf("."));
        }
        // The three lists are parallel: options2.get(i) holds the tens for the first-level entry
        // i, and options3.get(i).get(k) the ones for its k-th tens entry.
        ArrayList<String> options1 = new ArrayList<>();
        ArrayList<ArrayList<String>> options2 = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3 = new ArrayList<>();
        switch (thermType.ordinal()) {
            case 0:
                // Ordinal 0 keeps hundreds 0 to 2; under 0 tens below 6 are skipped, under 2 tens
                // above 6, and under 26 only ones 0 remains, so the combinations run from 060 to
                // 260.
                for (int i = 0; i < 3; i ++) {
                    ArrayList<String> result = AppHelper.addPrefixedToList(i, "", options1);

                    ArrayList<ArrayList<String>> list = new ArrayList<>();
                    for (int ii = 0; ii < 10; ii ++) {
                        if (((i == 0) && (ii < 6))
                                || ((i == 2) && (ii > 6))) {
                            continue;
                        }
                        // list1 comes back from AppHelper.addPrefixedToList for this tens digit,
                        // then receives the ones strings and is added to list in the same pass
                        // order as the kept tens.
                        ArrayList<String> list1 = AppHelper.addPrefixedToList(ii, "", result);
                        for (int j = 0; j < 10; j ++) {
                            if ((i == 2) && (ii == 6) && (j > 0)) {
                                break;
                            }
                            list1.add("" + j);
                        }
                        list.add(list1);
                    }
                    options2.add(result);
                    options3.add(list);
                }
                break;

            case 1:
                // Ordinal 1 has hundreds 0 and 1; under 0 tens start at 4, so the combinations run
                // from 040 to 199.
                for (int i = 0; i < 2; i ++) {
                    ArrayList<String> result = AppHelper.addPrefixedToList(i, "", options1);

                    ArrayList<ArrayList<String>> list = new ArrayList<>();
                    for (int ii = 0; ii < 10; ii ++) {
                        if ((i == 0) && (ii < 4)) {
                            continue;
                        }
                        ArrayList<String> list1 = AppHelper.addPrefixedToList(ii, "", result);
                        for (int j = 0; j < 10; j ++) {
                            list1.add("" + j);
                        }
                        list.add(list1);
                    }
                    options2.add(result);
                    options3.add(list);
                }
                break;

            case 2:
                // Ordinal 2: hundreds 0 to 2, tens from 5 under 0 and up to 5 under 2, and only
                // ones 0 under 25, giving 050 to 250.
                for (int i = 0; i < 3; i ++) {
                    ArrayList<String> result = AppHelper.addPrefixedToList(i, "", options1);
                    ArrayList<ArrayList<String>> list = new ArrayList<>();
                    for (int ii = 0; ii < 10; ii ++) {
                        if (((i == 0) && (ii < 5))
                                || ((i >= 2) && (ii > 5))) {
                            continue;
                        }
                        ArrayList<String> list1 = AppHelper.addPrefixedToList(ii, "", result);
                        for (int j = 0; j < 10; j++) {
                            if ((ii == 5) && (i == 2) && (j >= 1)) {
                                break;
                            }
                            list1.add("" + j);
                        }
                        list.add(list1);
                    }
                    options2.add(result);
                    options3.add(list);
                }
                break;

            case 3:
                // Ordinal 3: under hundreds 0 every tens is kept but 00 skips ones 0; under 1 only
                // tens 0 and ones 0 remain, so the combinations run from 001 to 100.
                for (int i = 0; i < 2; i ++) {
                    ArrayList<String> result = AppHelper.addPrefixedToList(i, "", options1);

                    ArrayList<ArrayList<String>> list = new ArrayList<>();
                    for (int ii = 0; ii < 10; ii ++) {
                        if ((i == 1) && (ii > 0)) {
                            break;
                        }
                        ArrayList<String> list1 = AppHelper.addPrefixedToList(ii, "", result);
                        for (int j = 0; j < 10; j++) {
                            if ((ii == 0) && (i == 0) && (j == 0)) {
                                continue;
                            }
                            if ((ii == 0) && (i == 1) && (j > 0)) {
                                break;
                            }
                            list1.add("" + j);
                        }
                        list.add(list1);
                    }
                    options2.add(result);
                    options3.add(list);
                }
                break;

            case 4:
            case 7:
                // Ordinals 4 and 7 share ranges: 00 starts at ones 5 and 25 stops at ones 5,
                // giving 005 to 255.
                for (int i = 0; i < 3; i ++) {
                    ArrayList<String> result = AppHelper.addPrefixedToList(i, "", options1);
                    ArrayList<ArrayList<String>> list = new ArrayList<>();
                    for (int ii = 0; ii < 10; ii ++) {
                        if ((i == 2) && (ii > 5)) {
                            break;
                        }
                        ArrayList<String> list1 = AppHelper.addPrefixedToList(ii, "", result);
                        for (int j = 0; j < 10; j++) {
                            if ((ii == 0) && (i == 0) && (j < 5)) {
                                continue;
                            }
                            if ((ii == 5) && (i == 2) && (j > 5)) {
                                break;
                            }
                            list1.add("" + j);
                        }
                        list.add(list1);
                    }
                    options2.add(result);
                    options3.add(list);
                }
                break;
            default:
                break;
        }

        // Presets by the digit count of the stripped origin: one digit sets only the ones index
        // under first and second 0, two digits also look up tens in options2.get(0), three digits
        // set all levels. Lookups use indexOfValue, so a digit missing from its level selects
        // index 0, and longer strings leave all three at 0.
        final int finalEditTextInt = origin.length();
        switch (finalEditTextInt) {
            case 1: {
                third =
                        indexOfValue(options3.get(first).get(second), origin.substring(0, 1));
                break;
            }
            case 2: {
                second = indexOfValue(options2.get(first), origin.substring(0, 1));
                third = indexOfValue(options3.get(first).get(second), origin.substring(1, 2));
                break;
            }
            case 3:
                first = indexOfValue(options1, origin.substring(0, 1));
                second = indexOfValue(options2.get(first), origin.substring(1, 2));
                third = indexOfValue(options3.get(first).get(second), origin.substring(2, 3));
                break;
        }

        // Writes the choice without leading zeros: a first-level index above 0 writes all three
        // parts; at index 0 the tens part is kept only when it parses above 0. So tens "9" with
        // ones "8" writes "98" and tens "0" with ones "5" writes "5"; the tens entry must be
        // numeric for Integer.parseInt.
        e_2 optionSelect =
                (option1st, option2nd, option3rd, v) -> {
                        if (option1st > 0) {
                            editText.setText(options1.get(option1st)
                                    + options2.get(option1st).get(option2nd)
                                    + options3.get(option1st).get(option2nd).get(option3rd));
                        } else {
                            if (Integer.parseInt(options2.get(option1st).get(option2nd)) > 0) {
                                editText.setText(options2.get(option1st).get(option2nd)
                                        + options3.get(option1st).get(option2nd).get(option3rd));
                            } else
                                editText.setText(options3.get(option1st).get(option2nd).get(option3rd));
                        }
                };

        a_2 optionsBuilder = new a_2(1);
        optionsBuilder.Q = ctx;
        optionsBuilder.a = optionSelect;
        // Applies the same leading-zero rule as optionSelect for the three-argument callback in e,
        // so both callbacks leave identical text.
        optionsBuilder.e = (option1st, option2nd, option3rd) -> {
            if (option1st > 0) {
                String a = options1.get(option1st)
                        + options2.get(option1st).get(option2nd)
                        + options3.get(option1st).get(option2nd).get(option3rd);
                editText.setText(a);
            } else {
                if (Integer.parseInt(options2.get(option1st).get(option2nd)) > 0) {
                    String a = options2.get(option1st).get(option2nd)
                            + options3.get(option1st).get(option2nd).get(option3rd);
                    editText.setText(a);
                } else {
                    String a = options3.get(option1st).get(option2nd).get(option3rd);
                    editText.setText(a);
                }
            }
        };
        optionsBuilder.c = new NextFocusListener(editText, relateEditText);
        optionsBuilder.R = AppUtils2.getString2(R.string.app_done);
        optionsBuilder.S = AppUtils2.getString2(R.string.app_next);
        optionsBuilder.Z = 18;
        optionsBuilder.a0 = 20;
        optionsBuilder.W = Color.BLACK;
        optionsBuilder.b0 = 18;
        optionsBuilder.j0 = false;
        optionsBuilder.p = false;
        optionsBuilder.q = false;
        optionsBuilder.r = false;
        optionsBuilder.j = first;
        optionsBuilder.k = second;
        optionsBuilder.l = third;
        optionsBuilder.i0 = true;
        optionsBuilder.h0 = false;
        optionsBuilder.s = true;
        d_2 pvOptions = new d_2<>(optionsBuilder);
        // The three lists go in together; options2 and options3 are read at the same first-level
        // index as options1 in both callbacks, so their outer sizes must match.
        pvOptions.a(options1, options2, options3);
        pvOptions.f();
    }

    /**
     * Two-level form of the leading-zero rule: with a first index above 0 it concatenates
     * options2's entry at that index and the selected entry of options3; at index 0 it writes only
     * the options3 entry.
     */
    public static void setTextFromOptions(List<String> options2, List<? extends List<String>> options3,
                                          EditText editText, int options1, int option2th, int options3rd, View v) {
        if (options1 > 0) {
            editText.setText(options2.get(options1) + options3.get(options1).get(option2th));
        } else {
            editText.setText(options3.get(options1).get(option2th));
        }
    }

    /**
     * Logs the list sizes and selected indices at error level under the tag WheelManager, then
     * applies the same two-level rule as setTextFromOptions; options3.get(options1) is read while
     * logging, so an out-of-range first index throws before any text is set.
     */
    public static void logAndSetText(List<String> options2, List<? extends List<String>> options3,
                                     EditText editText, int options1, int option2th, int options3rd) {
        Log.e("WheelManager", "options1Items " + options2.size() + "  " + options1);
        Log.e("WheelManager", "options2Items " + options3.get(options1).size() + "  " + option2th);
        if (options1 > 0) {
            editText.setText(options2.get(options1) + options3.get(options1).get(option2th));
        } else {
            editText.setText(options3.get(options1).get(option2th));
        }
    }


    /**
     * Shows a single-level picker over listData preset to origin's position, index 0 when origin
     * is absent, and writes the chosen entry into editText. With relateEditText the S button reads
     * next and a NextFocusListener is attached; without it the label reads cancel and c is left
     * unset.
     */
    public void showListPicker(Context ctx, EditText editText, EditText relateEditText,
                               String origin, ArrayList<String> listData) {
        int position = indexOfValue(listData, origin);
        e_2 optionSelect =
                (options1, option2th, options3rd, v) -> {
                    String data = listData.get(options1);
                    editText.setText(data);
                };
        a_2 optionsBuilder = new a_2(1);
        optionsBuilder.Q = ctx;
        optionsBuilder.a = optionSelect;
        optionsBuilder.e = (options1, option2th, options3rd) -> {
            String data = listData.get(options1);
            editText.setText(data);
        };
        optionsBuilder.R = AppUtils2.getString2(R.string.app_done);
        optionsBuilder.Z = 18;
        optionsBuilder.a0 = 20;
        optionsBuilder.W = Color.BLACK;
        optionsBuilder.b0 = 18;
        optionsBuilder.j0 = false;
        optionsBuilder.p = false;
        optionsBuilder.q = false;
        optionsBuilder.r = false;
        optionsBuilder.j = position;
        optionsBuilder.k = 0;
        optionsBuilder.l = 0;
        optionsBuilder.i0 = true;
        optionsBuilder.h0 = false;
        optionsBuilder.s = true;
        if (relateEditText != null) {
            optionsBuilder.S = AppUtils2.getString2(R.string.app_next);
            optionsBuilder.c = new NextFocusListener(editText, relateEditText);
        } else {
            optionsBuilder.S = AppUtils2.getString2(R.string.app_cancel);
        }
        d_2 pvOptions = new d_2<>(optionsBuilder);
        // restores the original value when the picker is cancelled with an empty field
        pvOptions.f = o -> {
            // Text is trimmed, so a field holding only spaces also gets origin back; focus is
            // cleared before the text is reset.
            String result = editText.getText().toString().trim();
            if (TextUtils.isEmpty(result)) {
                editText.clearFocus();
                editText.setText(origin);
            }
        };
        // The null second and third lists make this a one-level picker, which is why both
        // callbacks read only the first index.
        pvOptions.a(listData, null, null);
        pvOptions.f();
    }

    /**
     * Writes the selected entry, drops focus and publishes the index through selection with
     * setValue, so it must run on the main thread; an index outside listData throws before
     * selection changes.
     */
    public void onListSelected(List<String> listData, EditText editText,
                               int options1, int option2th, int options3rd, View v) {
        editText.setText(listData.get(options1));
        editText.clearFocus();
        selection.setValue(options1);
    }

    /**
     * Same as onListSelected without clearing focus and without the View parameter.
     */
    public void onListSelectedNoView(List<String> listData, EditText editText,
                               int options1, int option2th, int options3rd) {
        editText.setText(listData.get(options1));
        selection.setValue(options1);
    }

    /**
     * Sets the TextView argument to the two selected entries joined by a space, e.g. "170" and
     * "cm" give "170 cm", then restores full window alpha.
     */
    public void updateTwoColumnText(ArrayList<String> one, WheelView scrollView1,
                                    ArrayList<String> two, WheelView scrollView2,
                                    TextView mutableLiveData, Context context) {
        StringBuilder result = new StringBuilder();
        result.append(one.get(scrollView1.getCurrentItem()))
                .append(" ")
                .append(two.get(scrollView2.getCurrentItem()));
        mutableLiveData.setText(result.toString());
        setWindowAlpha(context, 1.0f);
    }

    /**
     * Opens a popup with a platform TimePicker in 12-hour display, preset to selectedDate's hour
     * and minute; each change is mirrored into editText in the device time format, and the final
     * time is written again on dismiss before the window alpha is restored.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    public MutableLiveData<String> showTimeWheelPicker(Context ctx,
                                                       EditText editText,
                                                       EditText relateEditText,
                                                       Calendar selectedDate) {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        View outerView = AppUtils2.inflateView(R.layout.wheelview_time);
        final TimePicker timePicker = outerView.findViewById(R.id.timePicker);
        TextView tv_next = outerView.findViewById(R.id.tv_next);
        TextView tv_done = outerView.findViewById(R.id.tv_done);
        timePicker.setIs24HourView(false);
        // HOUR_OF_DAY runs from 0 to 23, which setHour expects even though the picker displays
        // 12-hour time.
        timePicker.setHour(selectedDate.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(selectedDate.get(Calendar.MINUTE));
        // Keeps the picker's inner fields from taking focus, so the hour and minute change only by
        // scrolling.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setOnTimeChangedListener((timePicker1, i, i1) ->
        {
            Logger.debug("setTimeWheel---" + i + "----" + i1, new Object[0]);
            // Round-trips through a Date to reformat: hour 9 and minute 5 give "9:5", which the
            // HH:mm pattern parses as 09:05, and getTimeFormat then renders it per the system
            // 12/24-hour setting. A ParseException is only printed, leaving the field unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String hos = i + ":" + i1;
            Date date = null;
            try {
                date = sdf.parse(hos);
                String formatDate = DateFormat.getTimeFormat(AppUtils2.appContext)
                        .format(date);
                editText.setText(formatDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        PopupWindow window = new PopupWindow();
        // Focus moves before dismiss, so the field is no longer focused when the dismiss listener
        // rewrites its text.
        tv_next.setOnClickListener(v -> {
            editText.clearFocus();
            if (relateEditText != null)
                relateEditText.requestFocus();
            window.dismiss();
        });

        tv_done.setOnClickListener(new DismissListener(window));

        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setContentView(outerView);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        setWindowAlpha(ctx, 0.5f);
        window.showAtLocation(editText, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Runs whenever the popup closes, including outside touches since it is focusable and
        // outside-touchable; it recomputes the text from the picker's current hour and minute
        // rather than from the last change event.
        window.setOnDismissListener(() -> {
            editText.clearFocus();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String hos = timePicker.getHour() + ":" + timePicker.getMinute();
            Date date = null;
            try {
                date = sdf.parse(hos);
                String formatDate = DateFormat.getTimeFormat(AppUtils2.appContext)
                        .format(date);
                editText.setText(formatDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            setWindowAlpha(ctx, 1.0f);
        });
        return mutableLiveData;
    }

    /**
     * Appends the numbers from startNum up to but excluding endNum, each followed by append: (1,
     * 9, "'") adds "1'" through "8'". Nothing is added when startNum is not below endNum, and the
     * list is not cleared first.
     */
    public final void fillRange(ArrayList<String> dataList, int startNum, int endNum, String append) {
        for (int i = startNum; i < endNum; i++) {
            dataList.add(i + append);
        }
    }

    /**
     * Linear search for the first entry equal to value; returns 0 when nothing matches, the same
     * as a match in the first position, so callers fall back to the first item. value must be
     * non-null because equals is called on it.
     */
    public final int indexOfValue(List<String> list, String value) {
        for (int i = 0; i < list.size(); i ++) {
            if (value.equals(list.get(i))) {
                return i;
            }
        }
        return 0;
    }
}
