/*
 * Builds a manual entry screen for one weight record: date, time, weight, body fat, bone mass,
 * body water, muscle mass, daily calorie intake, visceral fat rating and a free-text note.
 * initView reads the user's unit settings, converts the kilogram defaults into that unit, and
 * gives each field a focus listener. On focus, a listener fills an empty field with its default
 * and then opens a picker, handing it the next field so entry moves from date to time, weight,
 * body fat, bone mass, body water, muscle mass, calories, visceral fat and notes. Only the notes
 * field takes keyboard input. Setup ends by logging an analytics event and asking the user to
 * complete their profile; declining closes the hosting activity.
 */
package com.ellelor.business.common.history.input.weight;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.contrary.view.WheelView;
import com.ellelor.base.BaseFragment;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.SetUserIntoDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import d.c.a.f.a_2;
import d.c.a.f.b_2;
import d.c.a.h.e_2;
import d.c.a.j.d_2;
import app.util.AppUtils2;
import app.util.TrendBeanFactory;
import common.util.picker.DateTimePickerHelper;
import common.util.picker.ThermType;
import common.util.picker.NextFocusListener;
import common.util.picker.DismissListener;
import app.util.HealthUtils;
import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeightInputFragment extends BaseFragment {
    /**
     * Views are injected by ButterKnife from the layout returned by getContentViewID, so none of
     * them can be used before the binding step that precedes initView.
     */
    @BindView(R.id.input_weight_bf_unit)
    public TextView input_weight_bf_unit;
    @BindView(R.id.input_weight_bw_unit)
    public TextView input_weight_bw_unit;
    @BindView(R.id.input_weight_bm_unit)
    public TextView input_weight_bm_unit;
    @BindView(R.id.ed_input_weight_date)
    public EditText ed_input_weight_date;
    @BindView(R.id.ed_input_weight_time)
    public EditText ed_input_weight_time;
    @BindView(R.id.ed_input_weight)
    public EditText ed_input_weight;
    @BindView(R.id.ed_input_weight_bf)
    public EditText ed_input_weight_bf;
    @BindView(R.id.ed_input_weight_bm)
    public EditText ed_input_weight_bm;
    @BindView(R.id.ed_input_weight_bw)
    public EditText ed_input_weight_bw;
    @BindView(R.id.ed_input_weight_mm)
    public EditText ed_input_weight_mm;
    @BindView(R.id.ed_input_weight_dci)
    public EditText ed_input_weight_dci;
    @BindView(R.id.ed_input_weight_vfr)
    public EditText ed_input_weight_vfr;
    @BindView(R.id.ed_add_notes)
    public EditText ed_add_notes;

    /**
     * Read once in initView; the bone mass listener checks its weight unit each time that field
     * gains focus.
     */
    public UnitTableEntity currentUnit;
    public DateTimePickerHelper pickerHelper;

    public WeightInputViewModel viewModel;
    public float minWeight;
    public float maxWeight;
    public float minBodyFat;
    public float maxBodyFat;
    public float maxBoneMass;
    public int minHeightIndex;
    public int maxHeightIndex;
    /** The values of the last save, in kg where the unit is a weight. */
    public float weight;
    public float bodyFat;
    public float boneMass;
    public float bodyWater;
    public float muscleMass;
    public int dci;
    public int visceralFatLevel;

    /**
     * Placeholders put into an empty field when it gains focus. Weight, bone mass and muscle mass
     * are replaced in initView with unit-converted text. The percentage, calorie and visceral fat
     * values stay as written.
     */
    public String defaultWeight = "65";
    public String defaultBodyFat = "20";
    public String defaultBoneMass = "2.5";
    public String defaultBodyWater = "55";
    public String defaultMuscleMass = "40";
    public String defaultDailyCalorie = "1200";
    public String defaultVisceralFat = "5";
    /**
     * Holds only the notes field, the one field that takes typed input. Every picker listener
     * passes this list to hideSoftInputs before opening its picker.
     */
    public ArrayList<View> focusViews = new ArrayList<>();


    @Override
    public int getContentViewID() {
        return R.layout.fragment_weight_input;
    }

    /**
     * Wiring order matters here: unit data and converted defaults must exist before the listeners
     * run, because each listener reads them when its field gains focus. The date and time fields
     * are pre-filled only after all listeners are attached.
     */
    @Override
    public void initView() {
        focusViews.add(ed_add_notes);
        hideTitleBar();
        currentUnit = UserRepo.getInstance().getCurrentUserUnit();
        // Scoping the ViewModel to the activity makes this fragment share one instance with
        // anything else in the same activity that asks for WeightInputViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(WeightInputViewModel.class);


        // The defaults are written in kilograms and converted once here to the user's weight unit,
        // with one decimal. This block runs on every initView, and each run starts again from the
        // kilogram values. Weight and muscle mass get the unit text appended, while bone mass
        // stays a bare number because its unit is shown in a separate label.
        defaultWeight = TrendBeanFactory.formatWeight(65f, 1) + " " + TrendBeanFactory
                .getWeightUnitText();
        defaultBoneMass = TrendBeanFactory.formatWeight(2.5f, 1) + "";
        defaultMuscleMass = TrendBeanFactory.formatWeight(40f, 1) + " " +
                TrendBeanFactory.getWeightUnitText();

        // The hints show only the unit text, so an empty weight or muscle mass field still tells
        // the user which unit applies.
        ed_input_weight.setHint(AppUtils2.getString2(R.string.app_ed_default) + " " + TrendBeanFactory
                .getWeightUnitText());
        ed_input_weight_mm.setHint(AppUtils2.getString2(R.string.app_ed_default) + " " + TrendBeanFactory
                .getWeightUnitText());
        input_weight_bm_unit.setText(TrendBeanFactory.getWeightUnitText());
        pickerHelper = new DateTimePickerHelper();
        //set up focus
        ed_input_weight_date.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), focusViews);
                String string = AppHelper.getTrimmedText(ed_input_weight_date);
                Calendar calendar = Calendar.getInstance();
                if (TextUtils.isEmpty(string)) {
                    calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar
                            .MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                } else {
                    Date date = HealthUtils.parseMediumDate(string);
                    calendar.setTime(date);
                }
                pickerHelper.showDatePickerWithRange(getContext(), ed_input_weight_date, ed_input_weight_time, calendar);
            }
        });
        ed_input_weight_time.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), focusViews);
                String string = AppHelper.getTrimmedText(ed_input_weight_time);
                Calendar calendar = Calendar.getInstance();
                // Year, month and day are set to zero because only the hour, minute and second of
                // this calendar feed the time picker.
                if (TextUtils.isEmpty(string)) {
                    calendar.set(0, 0, 0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance()
                            .get(Calendar.MINUTE), Calendar.getInstance().get(Calendar.SECOND));
                } else {
                    String date = string;
                    Date date1 = HealthUtils.parseTime(date);
                    calendar.setTime(date1);
                }

                // The device's 24-hour setting decides which picker opens: a dialog when it is on,
                // a wheel picker when it is off. Both hand focus on to the weight field.
                if (DateFormat.is24HourFormat(requireContext())) {
                    pickerHelper.showTimePickerDialog(getContext(), ed_input_weight_time, ed_input_weight, calendar);
                } else {
                    pickerHelper.showTimeWheelPicker(getContext(), ed_input_weight_time, ed_input_weight, calendar);
                }
            }
        });

        ed_input_weight.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), focusViews);
                // The default must be written before the picker call, because the picker's
                // starting value is read back from the field with getTrimmedText.
                ed_input_weight.setText(TextUtils.isEmpty(ed_input_weight.getText().toString()) ? defaultWeight :
                        ed_input_weight.getText().toString());
                // Each focus gain attaches another observer, tied to this fragment's lifecycle,
                // that writes each emitted string back into the weight field.
                pickerHelper.showWeightPicker(getContext(), ed_input_weight, ed_input_weight_bf, AppHelper
                        .getTrimmedText(ed_input_weight), false).
                        observe(this, s -> {
                            ed_input_weight.setText(s);
                        });

            }

        });
        ed_input_weight_bf.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), focusViews);
                ed_input_weight_bf.setText(TextUtils.isEmpty(ed_input_weight_bf.getText().toString()) ?
                        defaultBodyFat : ed_input_weight_bf
                        .getText().toString());
                // The unit labels for body fat, bone mass and body water switch to the normal text
                // colour once their field has been focused.
                input_weight_bf_unit.setTextColor(getResources().getColor(R.color.text_color, null));
                pickerHelper.showCurrencyPicker(getContext(), ed_input_weight_bf, ed_input_weight_bm, AppHelper
                        .getTrimmedText(ed_input_weight_bf), ThermType.BODY_FAT, AppUtils2.getString2(R.string
                        .app_percentage_unit), true);
            }
        });

        ed_input_weight_bm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), focusViews);
                input_weight_bm_unit.setTextColor(getResources().getColor(R.color.text_color, null));
                ed_input_weight_bm.setText(TextUtils.isEmpty(ed_input_weight_bm.getText().toString()) ?
                        defaultBoneMass : ed_input_weight_bm
                        .getText().toString());
                // A weight unit of 1 selects ThermType.BONE_MASS_LB and any other value selects
                // BONE_MASS. Both calls pass an empty unit string because the separate
                // input_weight_bm_unit label shows the unit.
                if (currentUnit.getWeightUnit() == 1) {
                    pickerHelper.showCurrencyPicker(getContext(), ed_input_weight_bm, ed_input_weight_bw, AppHelper
                            .getTrimmedText(ed_input_weight_bm),
                            ThermType.BONE_MASS_LB, "", true);
                } else {
                    pickerHelper.showCurrencyPicker(getContext(), ed_input_weight_bm, ed_input_weight_bw, AppHelper
                            .getTrimmedText(ed_input_weight_bm),
                            ThermType.BONE_MASS, "", true);
                }
            }
        });

        ed_input_weight_bw.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), focusViews);
                ed_input_weight_bw.setText(TextUtils.isEmpty(ed_input_weight_bw.getText().toString()) ?
                        defaultBodyWater : ed_input_weight_bw
                        .getText().toString());
                input_weight_bw_unit.setTextColor(getResources().getColor(R.color.text_color, null));
                pickerHelper.showCurrencyPicker(getContext(), ed_input_weight_bw, ed_input_weight_mm, AppHelper
                        .getTrimmedText(ed_input_weight_bw), ThermType.BODY_WATER, AppUtils2.getString2(R.string
                        .app_percentage_unit), true);
            }
        });

        // Works like the weight field, using the muscle mass default and handing focus to the
        // calorie field.
        ed_input_weight_mm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), focusViews);
                ed_input_weight_mm.setText(TextUtils.isEmpty(ed_input_weight_mm.getText().toString()) ?
                        defaultMuscleMass : ed_input_weight_mm
                        .getText().toString());
                pickerHelper.showWeightPicker(getContext(), ed_input_weight_mm, ed_input_weight_dci, AppHelper
                        .getTrimmedText(ed_input_weight_mm), false).
                        observe(this, s -> {
                            ed_input_weight_mm.setText(s);
                        });
            }
        });
        ed_input_weight_dci.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), focusViews);
                // The default is written before the text is read back, so an empty field starts
                // the wheels at the default of 1200.
                ed_input_weight_dci.setText(TextUtils.isEmpty(ed_input_weight_dci.getText().toString()) ?
                        defaultDailyCalorie : ed_input_weight_dci
                        .getText().toString());
                DateTimePickerHelper helper = pickerHelper;
                Context context = getContext();
                EditText dciInput = ed_input_weight_dci;
                EditText vfrInput = ed_input_weight_vfr;
                String text = AppHelper.getTrimmedText(dciInput);
                // split the current value into up to four digits, one per wheel
                int length = text.length();
                int secondDigit = 0;
                int firstDigit;
                int fourthDigit;
                int thirdDigit;
                // Digits fill the wheels left to right, and unused wheels stay at 0. For example,
                // "1200" gives 1, 2, 0, 0, and "85" gives first 8 and second 5. Text of length
                // zero or more than four sets every wheel to 0. Integer.parseInt throws
                // NumberFormatException if any of the first four characters is not a digit.
                if (length != 1) {
                    if (length == 2) {
                        firstDigit = Integer.parseInt(text.substring(0, 1));
                        secondDigit = Integer.parseInt(text.substring(1, 2));
                        fourthDigit = 0;
                        thirdDigit = 0;
                    } else if (length == 3) {
                        firstDigit = Integer.parseInt(text.substring(0, 1));
                        secondDigit = Integer.parseInt(text.substring(1, 2));
                        thirdDigit = Integer.parseInt(text.substring(2, 3));
                        fourthDigit = 0;
                    } else if (length == 4) {
                        firstDigit = Integer.parseInt(text.substring(0, 1));
                        secondDigit = Integer.parseInt(text.substring(1, 2));
                        thirdDigit = Integer.parseInt(text.substring(2, 3));
                        fourthDigit = Integer.parseInt(text.substring(3, 4));
                    } else {
                        firstDigit = 0;
                        thirdDigit = 0;
                        fourthDigit = 0;
                    }
                } else {
                    firstDigit = Integer.parseInt(text.substring(0, 1));
                    thirdDigit = 0;
                    fourthDigit = 0;
                }
                View wheelLayout = AppUtils2.inflateView(R.layout.wheelview_dci);
                WheelView firstWheel = (WheelView) wheelLayout.findViewById(R.id.wv_first);
                WheelView secondWheel = (WheelView) wheelLayout.findViewById(R.id.wv_second);
                WheelView thirdWheel = (WheelView) wheelLayout.findViewById(R.id.wv_third);
                WheelView fourthWheel = (WheelView) wheelLayout.findViewById(R.id.wv_fourth);
                TextView nextView = (TextView) wheelLayout.findViewById(R.id.tv_next);
                TextView doneView = (TextView) wheelLayout.findViewById(R.id.tv_done);
                // The leading wheel offers only 0 to 3, while the other three each offer 0 to 9.
                ArrayList<Integer> firstDigits = new ArrayList<>();
                firstDigits.add(0);
                firstDigits.add(1);
                firstDigits.add(2);
                firstDigits.add(3);
                // With cyclic scrolling off, each wheel stops at its first and last entries
                // instead of wrapping around.
                firstWheel.setCyclic(false);
                secondWheel.setCyclic(false);
                thirdWheel.setCyclic(false);
                fourthWheel.setCyclic(false);
                firstWheel.setAdapter(new a_2<>(firstDigits));
                secondWheel.setAdapter(new b_2(0, 9));
                thirdWheel.setAdapter(new b_2(0, 9));
                fourthWheel.setAdapter(new b_2(0, 9));
                firstWheel.setCurrentItem(firstDigit);
                secondWheel.setCurrentItem(secondDigit);
                thirdWheel.setCurrentItem(thirdDigit);
                fourthWheel.setCurrentItem(fourthDigit);
                // One listener is shared by all four wheels and receives all of them, so turning
                // any wheel rebuilds the field text from every wheel's current position.
                d.e.b.b_2 itemSelectedListener = index -> DateTimePickerHelper.updateWeightText(
                        firstWheel, secondWheel, thirdWheel, fourthWheel, dciInput, index);
                secondWheel.setOnItemSelectedListener(itemSelectedListener);
                firstWheel.setOnItemSelectedListener(itemSelectedListener);
                thirdWheel.setOnItemSelectedListener(itemSelectedListener);
                fourthWheel.setOnItemSelectedListener(itemSelectedListener);
                PopupWindow popupWindow = new PopupWindow();
                // "Next" dismisses the popup and moves focus to the visceral fat field. "Done"
                // only dismisses it.
                nextView.setOnClickListener(clicked -> DateTimePickerHelper.dismissAndMoveFocus(popupWindow, dciInput,
                        vfrInput, clicked));
                doneView.setOnClickListener(new DismissListener(popupWindow));
                popupWindow.setHeight(-2);
                popupWindow.setWidth(-2);
                popupWindow.setContentView(wheelLayout);
                // Outside-touchable and focusable let a tap outside the popup dismiss it, which
                // also triggers the dismiss listener below.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                int[] location = new int[2];
                dciInput.getLocationOnScreen(location);
                // The window is dimmed to half opacity while the popup is shown. The y offset is
                // derived from the calorie field's on-screen position.
                helper.setWindowAlpha(context, 0.5F);
                popupWindow.showAtLocation(dciInput, 83, 0, -location[1]);
                // Restores the window opacity however the popup closes, whether by next, done or
                // an outside tap.
                popupWindow.setOnDismissListener(() -> helper.resetWindowAlpha(context));
            }
        });
        ed_input_weight_vfr.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.hideSoftInputs(requireActivity(), focusViews);
                ed_input_weight_vfr.setText(TextUtils.isEmpty(ed_input_weight_vfr.getText().toString()) ?
                        defaultVisceralFat : ed_input_weight_vfr
                        .getText().toString());
                DateTimePickerHelper helper = pickerHelper;
                Context context = getContext();
                EditText vfrInput = ed_input_weight_vfr;
                EditText notesInput = ed_add_notes;
                String text = AppHelper.getTrimmedText(vfrInput);
                // tens digit 0-5, units digit 0-9; the rating starts at 1
                ArrayList<String> firstOptions = new ArrayList<>();
                ArrayList<List<String>> secondOptions = new ArrayList<>();
                // Six tens entries are built. Only the units list for tens 0 skips 0, so the
                // smallest rating is 1 and 0 cannot be picked.
                for (int tens = 0; tens < 6; tens++) {
                    ArrayList<String> units = AppHelper.addPrefixedToList(tens, "", firstOptions);
                    for (int unit = 0; unit < 10; unit++) {
                        if (tens != 0 || unit >= 1) {
                            units.add("" + unit);
                        }
                    }
                    secondOptions.add(units);
                }
                int firstIndex;
                int secondIndex;
                // A two-character value such as "12" finds its tens entry first and then looks up
                // its units digit inside that entry's list. Any other length starts at the first
                // entry.
                if (text.length() == 2) {
                    firstIndex = helper.indexOfValue(firstOptions, text.substring(0, 1));
                    secondIndex = helper.indexOfValue(secondOptions.get(firstIndex), text.substring(1, 2));
                } else {
                    firstIndex = 0;
                    secondIndex = 0;
                }
                // A one-character value such as the default "5" is treated as a units digit and
                // looked up in the first units list, the one without 0.
                int selectedSecond = text.length() == 1 ? helper.indexOfValue(secondOptions.get(firstIndex), text)
                        : secondIndex;
                // A confirmed selection writes the chosen tens and units text into the visceral
                // fat field. Another callback logs and sets the text from the same option lists,
                // and NextFocusListener passes focus on to the notes field.
                e_2 selectListener = (options1, options2, options3, clickedView) -> DateTimePickerHelper
                        .setTextFromOptions(firstOptions, secondOptions, vfrInput, options1, options2, options3,
                                clickedView);
                d.c.a.g.a_2 options = new d.c.a.g.a_2(1);
                options.Q = context;
                options.a = selectListener;
                options.e = (options1, options2, options3) -> DateTimePickerHelper
                        .logAndSetText(firstOptions, secondOptions, vfrInput, options1, options2, options3);
                options.c = new NextFocusListener(vfrInput, notesInput);
                options.R = AppUtils2.getString2(R.string.app_done);
                options.S = AppUtils2.getString2(R.string.app_next);
                options.Z = 18;
                options.a0 = 20;
                options.W = -16777216;
                options.V = -1;
                options.b0 = 18;
                options.s = false;
                options.p = false;
                options.q = false;
                options.r = false;
                options.j = firstIndex;
                options.k = selectedSecond;
                options.l = 0;
                options.i0 = true;
                options.h0 = false;
                options.j0 = true;
                // The two option levels are attached before the picker is shown, and the starting
                // indexes computed above decide which rating is selected first.
                d_2<String> picker = new d_2<>(options);
                picker.a(firstOptions, secondOptions, null);
                picker.f();
            }
        });
        // Notes is the only field that brings up the soft keyboard when it gains focus.
        ed_add_notes.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                HealthUtils.showSoftInput2(requireActivity(), ed_add_notes);
            }
        });
        // Soft input is turned off for every picker-driven field so that tapping one opens its
        // picker instead of the keyboard.
        HealthUtils.disableSoftInput(ed_input_weight_date);
        HealthUtils.disableSoftInput(ed_input_weight_time);
        HealthUtils.disableSoftInput(ed_input_weight);
        HealthUtils.disableSoftInput(ed_input_weight_bf);
        HealthUtils.disableSoftInput(ed_input_weight_bm);
        HealthUtils.disableSoftInput(ed_input_weight_bw);
        HealthUtils.disableSoftInput(ed_input_weight_mm);
        HealthUtils.disableSoftInput(ed_input_weight_dci);
        HealthUtils.disableSoftInput(ed_input_weight_vfr);
        // These run after the listeners are attached. The date and time fields therefore already
        // hold the current moment, and their pickers parse that text on first focus.
        HealthUtils.setCurrentDate(ed_input_weight_date);
        HealthUtils.setCurrentTime(ed_input_weight_time);
        AppHelper.setCustomActionCallback(ed_input_weight_date);
        AppHelper.setCustomActionCallback(ed_input_weight_time);
        AppHelper.setCustomActionCallback(ed_input_weight);
        AppHelper.setCustomActionCallback(ed_input_weight_bf);
        AppHelper.setCustomActionCallback(ed_input_weight_bm);
        AppHelper.setCustomActionCallback(ed_input_weight_bw);
        AppHelper.setCustomActionCallback(ed_input_weight_mm);
        AppHelper.setCustomActionCallback(ed_input_weight_dci);
        AppHelper.setCustomActionCallback(ed_input_weight_vfr);
        // event
        analysisReport("event_input_data", new EventParam("input_data_type", "weight"));
        DialogHelper.showUserInfoDialogIfIncomplete(getActivity(), userDialogCallback);
    }

    /**
     * The left button ends the hosting activity, so this screen is left when the user declines to
     * complete their profile. The right button does nothing here.
     */
    public SetUserIntoDialog.DialogCallback userDialogCallback = new SetUserIntoDialog.DialogCallback() {
        @Override
        public void onLeft() {
            super.onLeft();
            requireActivity().finish();
        }

        @Override
        public void onRight(UserTableEntity userTableEntity) {
        }
    };

}
