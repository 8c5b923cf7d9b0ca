/*
 * Robolectric tests of the meal-time and target-glucose settings, each on a freshly registered and
 * logged-in account from StartScreens. Values are changed through the screens' own controls and
 * read back through MealTimeUtils. There, meal times are milliseconds from midnight and glucose
 * limits are mg/dL. Tests that need only the logged-in state finish the main screen and open the
 * settings screen directly.
 */
package com.ellelor.business.common.settings;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.settings.goals.TargetGlucoseRangeActivity;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.MealTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MealTimesActivityTest extends StartScreens {
    /**
     * One hour in milliseconds, the unit of the meal times.
     */
    static final long HOUR = 3600000L;

    /**
     * Tapping a row opens the time dialog; its right button confirms the picked time.
     */
    static MealTimesActivity pick(MealTimesActivity screen, int row, int hour, int minute) {
        tap(screen.findViewById(row));
        screen.timeDialog.getTimePicker().setHour(hour);
        screen.timeDialog.getTimePicker().setMinute(minute);
        tap(screen.timeDialog.getRightBtn());
        return screen;
    }

    @Test
    public void setsTheMealTimes() throws Exception {
        MainActivity main = logIn(newAccount("secret1"), "secret1");
        tap(main.findViewById(R.id.ll_settings));
        waitFor(() -> main.currentFragment instanceof SettingsFragment);
        tap(main.currentFragment.getView(), R.id.tv_settings_meal_times);
        MealTimesActivity screen = openNext();
        pick(screen, R.id.ly_breakfast, 9, 0);
        // Only the first five characters, the hh:mm part, are compared.
        assertEquals("09:00", screen.tvBreakfastTime.getText().toString().substring(0, 5));
        tap(screen.findViewById(R.id.btn_meal_time_save));

        // 9 × 3600000 = 32400000 ms, nine o'clock.
        assertEquals(9 * HOUR, MealTimeUtils.getBreakfast());
        assertEquals(10 * HOUR, MealTimeUtils.getBreakfastAfterStart()); // the reading windows follow it
        // The test expects the before-lunch window to start at 12:00.
        assertEquals(12 * HOUR, MealTimeUtils.getLunchBeforeStart());
    }

    @Test
    public void aMealOutOfOrderIsRefused() throws Exception {
        logIn(newAccount("secret1"), "secret1").finish();
        MealTimesActivity screen = open(MealTimesActivity.class);
        String before = screen.tvBreakfastTime.getText().toString();
        pick(screen, R.id.ly_breakfast, 4, 30); // before the 05:00 wake-up
        assertEquals(screen.getString(R.string.setting_mealTime_breakfastEarlierError), dialog(screen).mtvMessage.getText().toString());
        // Refused: the row keeps its old text and the screen records no breakfast change.
        assertEquals(before, screen.tvBreakfastTime.getText().toString());
        assertFalse(screen.breakfastChanged);
    }

    @Test
    public void theLastMinuteOfTheDayIsBeforeBedtime() throws Exception {
        logIn(newAccount("secret1"), "secret1").finish();
        // 24 × 3600000 − 30000 = 86370000 ms.
        assertEquals(7, MealTimeUtils.getMealPeriod(24 * HOUR - 30000)); // 23:59:30 with the default times
    }

    @Test
    public void setsTheTargetGlucoseRange() throws Exception {
        MainActivity main = logIn(newAccount("secret1"), "secret1");
        tap(main.findViewById(R.id.ll_settings));
        waitFor(() -> main.currentFragment instanceof SettingsFragment);
        tap(main.currentFragment.getView(), R.id.tv_settings_glucose_range);
        TargetGlucoseRangeActivity screen = openNext();
        // The second field holds the before-meal high, 130 by default; the back arrow saves the
        // edit.
        assertEquals("130", screen.fields[1].getText().toString());
        screen.fields[1].setText("140");
        tap(screen.getIvBack());
        assertEquals(140, MealTimeUtils.getBgRangeBeforeMealHigh());
    }

    /** In mmol/L the range is typed with one decimal and kept in mg/dL; other text is refused. */
    @Test
    public void theGlucoseRangeInMmol() throws Exception {
        logIn(newAccount("secret1"), "secret1").finish();
        // Switches the glucose unit before the screen opens, so its fields work in mmol/L.
        UserRepo.getInstance().getCurrentUserUnit().setBGUnit(1);
        TargetGlucoseRangeActivity screen = open(TargetGlucoseRangeActivity.class);
        // 8.06 is cut to one decimal, rounding up to 8.1.
        screen.fields[3].setText("8.06");
        assertEquals("8.1", screen.fields[3].getText().toString());
        screen.fields[2].setText("x");
        // Text that is not a number brings a dialog; its left button leaves the field empty.
        dialog(screen).mtvLeft.performClick();
        assertEquals("", screen.fields[2].getText().toString());
        screen.finish();
        // 8.1 mmol/L times about 18 is 145.8, kept as 146 mg/dL once the screen closes.
        assertEquals(146, MealTimeUtils.getBgRangeAfterMealHigh());
        assertEquals(80, MealTimeUtils.getBgRangeAfterMealLow());
    }
}
