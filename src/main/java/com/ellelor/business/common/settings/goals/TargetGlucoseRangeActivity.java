package com.ellelor.business.common.settings.goals;

import android.app.Activity;
import android.widget.EditText;

import com.ellelor.base.BaseActivity;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import app.settings.goals.GlucoseRangeWatcher;
import app.util.MealTimeUtils;
import app.util.TrendBeanFactory;

/**
 * The target glucose range: low and high limits before and after a meal. They are kept per
 * account in mg/dL under the keys MealTimeUtils reads, and typed in the display unit; leaving the
 * screen saves every field that holds a number.
 */
public class TargetGlucoseRangeActivity extends BaseActivity {

    /**
     * Suffixes added to the account name. The order must match fields in initView and the values
     * array: before-meal low, before-meal high, after-meal low, after-meal high.
     */
    public static final String[] KEYS = {"_BG_RANGE_BEFORE_MEAL_LOW", "_BG_RANGE_BEFORE_MEAL_HIGH",
            "_BG_RANGE_AFTER_MEAL_LOW", "_BG_RANGE_AFTER_MEAL_HIGH"};

    public EditText[] fields;

    @Override
    public int getContentViewID() {
        return R.layout.activity_target_glucose_range;
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.settings_target_glucose_range) + " (" + TrendBeanFactory.getBgUnit() + ")");
        fields = new EditText[]{findViewById(R.id.et_before_meal_low), findViewById(R.id.et_before_meal_high),
                findViewById(R.id.et_after_meal_low), findViewById(R.id.et_after_meal_high)};
        // Stored values are whole mg/dL. formatBgValue turns them into the display unit shown in
        // the title.
        int[] values = {MealTimeUtils.getBgRangeBeforeMealLow(), MealTimeUtils.getBgRangeBeforeMealHigh(),
                MealTimeUtils.getBgRangeAfterMealLow(), MealTimeUtils.getBgRangeAfterMealHigh()};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(TrendBeanFactory.formatBgValue(values[i]));
            fields[i].addTextChangedListener(new GlucoseRangeWatcher(this, fields[i]));
        }
    }

    @Override
    public void finish() {
        // The key is the account followed by the suffix, e.g. account "a1" gives
        // "a1_BG_RANGE_BEFORE_MEAL_LOW".
        String account = UserRepo.getInstance().getCurrentAccount();
        for (int i = 0; i < fields.length; i++) {
            try {
                float value = Float.parseFloat(fields[i].getText().toString().trim());
                // The typed value is turned back to the stored unit and rounded, e.g. 99.6 is
                // saved as 100.
                MealTimeUtils.saveIntPref(account + KEYS[i], Math.round(TrendBeanFactory.toStoredBg(value)));
            } catch (NumberFormatException ignored) {
                // an empty or unreadable field keeps its stored value
            }
        }
        // Overriding finish saves on every path that ends the screen through it.
        super.finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
