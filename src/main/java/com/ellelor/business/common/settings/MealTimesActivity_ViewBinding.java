/*
 * Binds the meal-times screen's views and click handlers onto MealTimesActivity, and on save turns
 * each changed anchor time (wake-up, breakfast, lunch, dinner, bedtime) into stored window
 * boundaries through MealTimeUtils. The constructor writes five time text views into the
 * activity's fields. It then attaches debounced listeners: the five row layouts forward to
 * activity.UiClick, and the save button runs the recompute. The save handler checks the activity's
 * changed flags in a fixed order (wake-up, breakfast, lunch, dinner, bedtime), so later blocks
 * read boundaries that earlier blocks have just stored, and it ends with activity.onBackPressed.
 * unbind clears the activity fields and listeners, and a second call on the same binding throws.
 */
package com.ellelor.business.common.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.MealTimeUtils;
import app.logging.Logger;

/**
 * Extends the base binding so views bound there are set up by super and released by super.unbind.
 */
public class MealTimesActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Bound activity; unbind sets it to null, and that null is how a repeated unbind is detected.
     */
    public MealTimesActivity activity;
    /**
     * Row and button views are kept only so unbind can detach their click listeners.
     */
    public View wakeUpLayout;
    public View breakfastLayout;
    public View lunchLayout;
    public View dinnerLayout;
    public View bedtimeLayout;
    public View saveButton;

    /**
     * Must run on the UI thread; each required lookup fails when its id is absent from source, and
     * the quoted description names the target in that failure.
     */
    @UiThread
    public MealTimesActivity_ViewBinding(final MealTimesActivity activity, View source) {
        // The base binding runs first, so its views are bound before this class touches the
        // activity.
        super(activity, source);
        this.activity = activity;
        // The text views go straight into the activity's own fields, and unbind nulls them again.
        activity.tvWakeUpTime = Utils.findRequiredViewAsType(source, R.id.ed_wakeup_time, "field 'tvWakeUpTime'", TextView.class);
        activity.tvBreakfastTime = Utils.findRequiredViewAsType(source, R.id.ed_breakfast_time, "field 'tvBreakfastTime'", TextView.class);
        activity.tvLunchTime = Utils.findRequiredViewAsType(source, R.id.ed_lunch_time, "field 'tvLunchTime'", TextView.class);
        activity.tvDinnerTime = Utils.findRequiredViewAsType(source, R.id.ed_dinner_time, "field 'tvDinnerTime'", TextView.class);
        activity.tvBedTime = Utils.findRequiredViewAsType(source, R.id.ed_bedtime_time, "field 'tvBedTime'", TextView.class);
        // All five rows call the same UiClick, so the activity must tell them apart by the clicked
        // view it receives; the local view is reused for each lookup while the field keeps the
        // reference.
        View view = Utils.findRequiredView(source, R.id.ly_wakeup, "method 'UiClick'");
        this.wakeUpLayout = view;
        // A DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot open two
        // pickers or run the save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.UiClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_breakfast, "method 'UiClick'");
        this.breakfastLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.UiClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_lunch, "method 'UiClick'");
        this.lunchLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.UiClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_dinner, "method 'UiClick'");
        this.dinnerLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.UiClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_bedtime, "method 'UiClick'");
        this.bedtimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.UiClick(clicked);
            }
        });
        // Save reads the activity's changed flags and time fields, which UiClick handling is
        // expected to have set.
        view = Utils.findRequiredView(source, R.id.btn_meal_time_save, "method 'onSave'");
        this.saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Times are milliseconds since midnight; values reaching a full day wrap back to the start of the day.
                if (activity.wakeUpChanged) {
                    // Every window write in this block derives from the new wake-up time or from
                    // values read back from MealTimeUtils.
                    long wakeUpTime = activity.wakeUpTime;
                    Logger.tag("MealTimes").debug(AppHelper.newBuilder("saveWakeUpTime mWakeUpTs: ").append(activity.wakeUpTime).toString());
                    StringBuilder stringBuilder = new StringBuilder();
                    // The preference key is the current account followed by a fixed suffix, so
                    // each account keeps its own wake-up time.
                    stringBuilder.append(UserRepo.getInstance().getCurrentAccount());
                    stringBuilder.append("_MEALTIME_WAKEUP");
                    MealTimeUtils.putLong(stringBuilder.toString(), wakeUpTime);
                    // The overnight window ends one millisecond before wake-up; wake-up at 7:00 is
                    // 25,200,000, which gives 25,199,999.
                    long end = wakeUpTime - 1;
                    MealTimeUtils.setOvernightEnd(end);
                    MealTimeUtils.setBeforeBreakfastStart(wakeUpTime);
                    // wakeNext is the next day's wake-up, so the gap from an evening anchor stays
                    // positive; wake-up 7:00 gives 111,600,000, and dinner at 19:00 (68,400,000)
                    // leaves 43,200,000, twelve hours.
                    long wakeNext = wakeUpTime + 86400000;
                    // When dinner falls within three hours of the next wake-up, there is no room
                    // for after-dinner, bedtime or overnight windows, so all of them collapse onto
                    // getMidnightEnd.
                    if (wakeNext - MealTimeUtils.getDinner() <= 10800000) {
                        MealTimeUtils.setAfterDinnerEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setBedtimeStart(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setBedtimeEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setOvernightStart(MealTimeUtils.getMidnightEnd());
                    } else {
                        // The after-dinner window ends three hours minus one millisecond after
                        // dinner; dinner at 22:00 (79,200,000) gives 89,999,999, which wraps to
                        // 3,599,999.
                        long afterDinnerEnd = (MealTimeUtils.getDinner() + 10800000) - 1;
                        long afterDinnerEndValue = (MealTimeUtils.getDinner() + 10800000) - 1;
                        if (afterDinnerEnd >= 86400000) {
                            afterDinnerEndValue -= 86400000;
                        }
                        MealTimeUtils.setAfterDinnerEnd(afterDinnerEndValue);
                        // Bedtime starts one millisecond after the after-dinner end read back from
                        // storage, so it depends on the setAfterDinnerEnd call just above having
                        // run first.
                        long bedtimeStart = MealTimeUtils.getDinnerAfterEnd() + 1;
                        long bedtimeStartValue = MealTimeUtils.getDinnerAfterEnd() + 1;
                        if (bedtimeStart >= 86400000) {
                            bedtimeStartValue -= 86400000;
                        }
                        MealTimeUtils.setBedtimeStart(bedtimeStartValue);
                    }
                    // A bedtime within two hours of the next wake-up collapses both the bedtime
                    // end and the overnight start onto getMidnightEnd.
                    if (wakeNext - MealTimeUtils.getBedtime() <= 7200000) {
                        MealTimeUtils.setBedtimeEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setOvernightStart(MealTimeUtils.getMidnightEnd());
                    } else if (wakeNext - MealTimeUtils.getBedtime() <= 18000000) {
                        long bedtimeEnd = AppHelper.timeDiffMillis(3600000, 1);
                        long bedtimeEndValue = AppHelper.timeDiffMillis(3600000, 1);
                        if (bedtimeEnd >= 86400000) {
                            bedtimeEndValue -= 86400000;
                        }
                        MealTimeUtils.setBedtimeEnd(bedtimeEndValue);
                        long sleepStart = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        long sleepStartValue = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        if (sleepStart >= 86400000) {
                            sleepStartValue -= 86400000;
                        }
                        MealTimeUtils.setOvernightStart(sleepStartValue);
                    } else {
                        long bedtimeEnd = AppHelper.timeDiffMillis(3600000, 1);
                        long bedtimeEndValue = AppHelper.timeDiffMillis(3600000, 1);
                        if (bedtimeEnd >= 86400000) {
                            bedtimeEndValue -= 86400000;
                        }
                        MealTimeUtils.setBedtimeEnd(bedtimeEndValue);
                        long midnightStart = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        long midnightStartValue = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        if (midnightStart >= 86400000) {
                            midnightStartValue -= 86400000;
                        }
                        MealTimeUtils.setOvernightStart(midnightStartValue);
                        MealTimeUtils.setOvernightEnd(end);
                        // Before-breakfast starts one millisecond after the stored midnight end;
                        // if that reads back as 25,199,999, the start is 25,200,000, the 7:00
                        // wake-up itself.
                        long wakeStart = MealTimeUtils.getMidnightEnd() + 1;
                        long wakeStartValue = MealTimeUtils.getMidnightEnd() + 1;
                        if (wakeStart >= 86400000) {
                            wakeStartValue -= 86400000;
                        }
                        MealTimeUtils.setBeforeBreakfastStart(wakeStartValue);
                    }
                    // A breakfast within an hour of the next wake-up leaves no daytime room, so
                    // every boundary from before-breakfast end through overnight start is set to
                    // getMidnightEnd.
                    if (wakeNext - MealTimeUtils.getBreakfast() <= 3600000) {
                        MealTimeUtils.setBeforeBreakfastEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setAfterBreakfastStart(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setAfterBreakfastEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setBeforeLunchStart(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setBeforeLunchEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setAfterLunchStart(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setAfterLunchEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setBeforeDinnerStart(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setBeforeDinnerEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setAfterDinnerStart(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setAfterDinnerEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setBedtimeStart(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setBedtimeEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setOvernightStart(MealTimeUtils.getMidnightEnd());
                    } else {
                        // Breakfast at 8:00 (28,800,000) gives a before-breakfast end of
                        // 32,399,999, an after-breakfast window of 32,400,000 to 39,599,999, and a
                        // before-lunch start of 39,600,000.
                        long breakfastEnd = (MealTimeUtils.getBreakfast() + 3600000) - 1;
                        long breakfastEndValue = (MealTimeUtils.getBreakfast() + 3600000) - 1;
                        if (breakfastEnd >= 86400000) {
                            breakfastEndValue -= 86400000;
                        }
                        MealTimeUtils.setBeforeBreakfastEnd(breakfastEndValue);
                        long afterBreakfastStart = MealTimeUtils.getBreakfast() + 3600000;
                        long afterBreakfastStartValue = MealTimeUtils.getBreakfast() + 3600000;
                        if (afterBreakfastStart >= 86400000) {
                            afterBreakfastStartValue -= 86400000;
                        }
                        MealTimeUtils.setAfterBreakfastStart(afterBreakfastStartValue);
                        long afterBreakfastEnd = (MealTimeUtils.getBreakfast() + 10800000) - 1;
                        long afterBreakfastEndValue = (MealTimeUtils.getBreakfast() + 10800000) - 1;
                        if (afterBreakfastEnd >= 86400000) {
                            afterBreakfastEndValue -= 86400000;
                        }
                        MealTimeUtils.setAfterBreakfastEnd(afterBreakfastEndValue);
                        long lunchStart = MealTimeUtils.getBreakfast() + 10800000;
                        long lunchStartValue = MealTimeUtils.getBreakfast() + 10800000;
                        if (lunchStart >= 86400000) {
                            lunchStartValue -= 86400000;
                        }
                        MealTimeUtils.setBeforeLunchStart(lunchStartValue);
                        // A lunch within two hours of breakfast leaves no three-hour
                        // after-breakfast window, so that window ends one millisecond before the
                        // stored after-lunch start, and before-lunch takes the stored lunch
                        // before-end.
                        if (MealTimeUtils.getLunch() - MealTimeUtils.getBreakfast() <= 7200000) {
                            long collapsedEnd = MealTimeUtils.getLunchAfterStart() - 1;
                            long collapsedEndValue = MealTimeUtils.getLunchAfterStart() - 1;
                            // The difference is negative only when the stored start is 0,
                            // midnight; adding a day turns -1 into 86,399,999.
                            if (collapsedEnd < 0) {
                                collapsedEndValue += 86400000;
                            }
                            MealTimeUtils.setAfterBreakfastEnd(collapsedEndValue);
                            MealTimeUtils.setBeforeLunchStart(MealTimeUtils.getLunchBeforeEnd());
                        }
                        // This holds only when breakfast is 23 hours or more after the stored
                        // wake-up, so before-breakfast end falls back to getMidnightEnd.
                        if (((MealTimeUtils.getWakeup() + 86400000) - MealTimeUtils.getBreakfast()) - 3600000 <= 0) {
                            MealTimeUtils.setBeforeBreakfastEnd(MealTimeUtils.getMidnightEnd());
                        }
                    }
                }
                if (activity.breakfastChanged) {
                    // The four breakfast boundaries are computed and wrapped before any store;
                    // local names are reused, and after the reassignment breakfastEnd holds the
                    // after-breakfast end.
                    long breakfastTime = activity.breakfastTime;
                    long breakfastEnd = (breakfastTime + 3600000) - 1;
                    // Breakfast at 23:30 (84,600,000) gives 88,199,999, past a full day, so it
                    // wraps to 1,799,999.
                    long breakfastEnd2 = breakfastEnd >= 86400000 ? breakfastEnd - 86400000 : breakfastEnd;
                    long breakfastEnd3 = breakfastTime + 3600000;
                    long breakfastEnd4 = breakfastEnd3 >= 86400000 ? breakfastEnd3 - 86400000 : breakfastEnd3;
                    long breakfastEnd5 = (breakfastTime + 10800000) - 1;
                    breakfastEnd = breakfastEnd5 >= 86400000 ? breakfastEnd5 - 86400000 : breakfastEnd5;
                    breakfastEnd5 = breakfastTime + 10800000;
                    long lunchStart2 = breakfastEnd5 >= 86400000 ? breakfastEnd5 - 86400000 : breakfastEnd5;
                    Logger.tag("MealTimes").debug(AppHelper.concatLong("saveBreakfastTime mBreakfastTs: ", breakfastTime));
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(UserRepo.getInstance().getCurrentAccount());
                    stringBuilder2.append("_MEALTIME_BREAKFAST");
                    // The key is built from the account like the wake-up key, so the stored
                    // breakfast belongs to the current account only.
                    MealTimeUtils.putLong(stringBuilder2.toString(), breakfastTime);
                    MealTimeUtils.setBeforeBreakfastEnd(breakfastEnd2);
                    MealTimeUtils.setAfterBreakfastStart(breakfastEnd4);
                    MealTimeUtils.setAfterBreakfastEnd(breakfastEnd);
                    MealTimeUtils.setBeforeLunchStart(lunchStart2);
                    // This is the same two-hour collapse rule used in the wake-up block, applied
                    // here to the newly chosen breakfast time.
                    if (MealTimeUtils.getLunch() - breakfastTime <= 7200000) {
                        breakfastEnd2 = MealTimeUtils.getLunchAfterStart() - 1;
                        breakfastEnd4 = MealTimeUtils.getLunchAfterStart() - 1;
                        // breakfastEnd2 and breakfastEnd4 hold the same value here, so testing one
                        // and adjusting the other yields the wrapped end.
                        if (breakfastEnd2 < 0) {
                            breakfastEnd4 += 86400000;
                        }
                        MealTimeUtils.setAfterBreakfastEnd(breakfastEnd4);
                        MealTimeUtils.setBeforeLunchStart(MealTimeUtils.getLunchBeforeEnd());
                    }
                    // As in the wake-up block, a breakfast 23 or more hours after the stored
                    // wake-up drops the before-breakfast end onto getMidnightEnd.
                    if (((MealTimeUtils.getWakeup() + 86400000) - breakfastTime) - 3600000 <= 0) {
                        MealTimeUtils.setBeforeBreakfastEnd(MealTimeUtils.getMidnightEnd());
                    }
                }
                if (activity.lunchChanged) {
                    // Lunch at 12:00 (43,200,000) gives a before-lunch end of 46,799,999, an
                    // after-lunch window of 46,800,000 to 53,999,999, and a before-dinner start of
                    // 54,000,000.
                    long lunchTime = activity.lunchTime;
                    long lunchEnd2 = (lunchTime + 3600000) - 1;
                    long lunchEnd = lunchEnd2 >= 86400000 ? lunchEnd2 - 86400000 : lunchEnd2;
                    long lunchEnd3 = lunchTime + 3600000;
                    long lunchEnd4 = lunchEnd3 >= 86400000 ? lunchEnd3 - 86400000 : lunchEnd3;
                    long lunchEnd5 = (lunchTime + 10800000) - 1;
                    long afterLunchEnd = lunchEnd5 >= 86400000 ? lunchEnd5 - 86400000 : lunchEnd5;
                    lunchEnd5 = lunchTime + 10800000;
                    long dinnerStart3 = lunchEnd5 >= 86400000 ? lunchEnd5 - 86400000 : lunchEnd5;
                    Logger.tag("MealTimes").debug(AppHelper.concatLong("saveLunchTime mLunchTs: ", lunchTime));
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append(UserRepo.getInstance().getCurrentAccount());
                    stringBuilder3.append("_MEALTIME_LUNCH");
                    MealTimeUtils.putLong(stringBuilder3.toString(), lunchTime);
                    MealTimeUtils.setBeforeLunchEnd(lunchEnd);
                    MealTimeUtils.setAfterLunchStart(lunchEnd4);
                    MealTimeUtils.setAfterLunchEnd(afterLunchEnd);
                    MealTimeUtils.setBeforeDinnerStart(dinnerStart3);
                    // A lunch within two hours of breakfast collapses the after-breakfast window;
                    // otherwise that window and the before-lunch start are rebuilt from the stored
                    // breakfast, since a moved lunch can undo an earlier collapse.
                    if (lunchTime - MealTimeUtils.getBreakfast() <= 7200000) {
                        long collapsedEnd = MealTimeUtils.getLunchAfterStart() - 1;
                        long collapsedEndValue = MealTimeUtils.getLunchAfterStart() - 1;
                        if (collapsedEnd < 0) {
                            collapsedEndValue += 86400000;
                        }
                        MealTimeUtils.setAfterBreakfastEnd(collapsedEndValue);
                        MealTimeUtils.setBeforeLunchStart(MealTimeUtils.getLunchBeforeEnd());
                    } else {
                        long lunchEnd6 = (MealTimeUtils.getBreakfast() + 10800000) - 1;
                        long lunchEnd6Value = (MealTimeUtils.getBreakfast() + 10800000) - 1;
                        if (lunchEnd6 >= 86400000) {
                            lunchEnd6Value -= 86400000;
                        }
                        MealTimeUtils.setAfterBreakfastEnd(lunchEnd6Value);
                        // Before-lunch starts one millisecond after the after-breakfast end read
                        // back from storage, so the write just above must come first.
                        long dinnerStart4 = MealTimeUtils.getBreakfastAfterEnd() + 1;
                        long dinnerStart4Value = MealTimeUtils.getBreakfastAfterEnd() + 1;
                        if (dinnerStart4 >= 86400000) {
                            dinnerStart4Value -= 86400000;
                        }
                        MealTimeUtils.setBeforeLunchStart(dinnerStart4Value);
                    }
                    // A dinner within two hours after lunch ends after-lunch one millisecond
                    // before the stored after-dinner start and moves before-dinner start to the
                    // stored dinner before-end.
                    if (MealTimeUtils.getDinner() - lunchTime <= 7200000) {
                        long collapsedEnd = MealTimeUtils.getDinnerAfterStart() - 1;
                        long collapsedEndValue = MealTimeUtils.getDinnerAfterStart() - 1;
                        if (collapsedEnd < 0) {
                            collapsedEndValue += 86400000;
                        }
                        MealTimeUtils.setAfterLunchEnd(collapsedEndValue);
                        MealTimeUtils.setBeforeDinnerStart(MealTimeUtils.getDinnerBeforeEnd());
                    }
                }
                if (activity.dinnerChanged) {
                    // Dinner at 19:00 (68,400,000) gives a before-dinner end of 71,999,999, an
                    // after-dinner window of 72,000,000 to 79,199,999, and a bedtime start of
                    // 79,200,000.
                    long dinnerTime = activity.dinnerTime;
                    long dinnerEnd = (dinnerTime + 3600000) - 1;
                    long dinnerEnd2 = dinnerEnd >= 86400000 ? dinnerEnd - 86400000 : dinnerEnd;
                    long dinnerEnd3 = dinnerTime + 3600000;
                    long afterDinnerStart = dinnerEnd3 >= 86400000 ? dinnerEnd3 - 86400000 : dinnerEnd3;
                    long dinnerEnd4 = (dinnerTime + 10800000) - 1;
                    dinnerEnd = dinnerEnd4 >= 86400000 ? dinnerEnd4 - 86400000 : dinnerEnd4;
                    dinnerEnd4 = dinnerTime + 10800000;
                    long bedtimeStart = dinnerEnd4 >= 86400000 ? dinnerEnd4 - 86400000 : dinnerEnd4;
                    Logger.tag("MealTimes").debug(AppHelper.concatLong("saveDinnerTime mDinnerTs: ", dinnerTime));
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append(UserRepo.getInstance().getCurrentAccount());
                    stringBuilder4.append("_MEALTIME_DINNER");
                    MealTimeUtils.putLong(stringBuilder4.toString(), dinnerTime);
                    MealTimeUtils.setBeforeDinnerEnd(dinnerEnd2);
                    MealTimeUtils.setAfterDinnerStart(afterDinnerStart);
                    MealTimeUtils.setAfterDinnerEnd(dinnerEnd);
                    MealTimeUtils.setBedtimeStart(bedtimeStart);
                    // A lunch within two hours of dinner collapses after-lunch; otherwise
                    // after-lunch is rebuilt as three hours after the stored lunch, and
                    // before-dinner starts one millisecond after it.
                    if (dinnerTime - MealTimeUtils.getLunch() <= 7200000) {
                        dinnerEnd2 = MealTimeUtils.getDinnerAfterStart() - 1;
                        afterDinnerStart = MealTimeUtils.getDinnerAfterStart() - 1;
                        if (dinnerEnd2 < 0) {
                            afterDinnerStart += 86400000;
                        }
                        MealTimeUtils.setAfterLunchEnd(afterDinnerStart);
                        MealTimeUtils.setBeforeDinnerStart(MealTimeUtils.getDinnerBeforeEnd());
                    } else {
                        long dinnerEnd5 = (MealTimeUtils.getLunch() + 10800000) - 1;
                        long dinnerEnd5Value = (MealTimeUtils.getLunch() + 10800000) - 1;
                        if (dinnerEnd5 >= 86400000) {
                            dinnerEnd5Value -= 86400000;
                        }
                        MealTimeUtils.setAfterLunchEnd(dinnerEnd5Value);
                        long dinnerStart5 = MealTimeUtils.getLunchAfterEnd() + 1;
                        long dinnerStart5Value = MealTimeUtils.getLunchAfterEnd() + 1;
                        if (dinnerStart5 >= 86400000) {
                            dinnerStart5Value -= 86400000;
                        }
                        MealTimeUtils.setBeforeDinnerStart(dinnerStart5Value);
                    }
                    // A bedtime within two hours of dinner collapses both bedtime boundaries onto
                    // the stored after-dinner end, and overnight then starts one millisecond after
                    // the bedtime end just written.
                    if (MealTimeUtils.getBedtime() - dinnerTime <= 7200000) {
                        MealTimeUtils.setBedtimeStart(MealTimeUtils.getDinnerAfterEnd());
                        MealTimeUtils.setBedtimeEnd(MealTimeUtils.getDinnerAfterEnd());
                        dinnerEnd2 = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        long overnightStart = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        if (dinnerEnd2 >= 86400000) {
                            overnightStart -= 86400000;
                        }
                        MealTimeUtils.setOvernightStart(overnightStart);
                    } else {
                        // Otherwise the bedtime end comes from AppHelper.timeDiffMillis, and
                        // overnight again starts one millisecond after the stored bedtime end.
                        long bedtimeEnd = AppHelper.timeDiffMillis(3600000, 1);
                        long bedtimeEndValue = AppHelper.timeDiffMillis(3600000, 1);
                        if (bedtimeEnd >= 86400000) {
                            bedtimeEndValue -= 86400000;
                        }
                        MealTimeUtils.setBedtimeEnd(bedtimeEndValue);
                        dinnerEnd2 = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        long overnightStart = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        if (dinnerEnd2 >= 86400000) {
                            overnightStart -= 86400000;
                        }
                        MealTimeUtils.setOvernightStart(overnightStart);
                    }
                    // A dinner 21 hours or more after the stored wake-up collapses after-dinner
                    // end, bedtime and overnight start onto getMidnightEnd; at 23 hours or more,
                    // before-dinner end and after-dinner start collapse too.
                    if (((MealTimeUtils.getWakeup() + 86400000) - dinnerTime) - 10800000 <= 0) {
                        MealTimeUtils.setAfterDinnerEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setBedtimeStart(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setBedtimeEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setOvernightStart(MealTimeUtils.getMidnightEnd());
                        if (((MealTimeUtils.getWakeup() + 86400000) - dinnerTime) - 3600000 <= 0) {
                            MealTimeUtils.setBeforeDinnerEnd(MealTimeUtils.getMidnightEnd());
                            MealTimeUtils.setAfterDinnerStart(MealTimeUtils.getMidnightEnd());
                        }
                    }
                }
                if (activity.bedTimeChanged) {
                    // Bedtime changes only the bedtime and overnight boundaries, plus
                    // before-breakfast start on the longest-gap path.
                    long bedTime = activity.bedTime;
                    Logger.tag("MealTimes").debug(AppHelper.concatLong("saveBedtime mBedtimeTs: ", bedTime));
                    StringBuilder stringBuilder5 = new StringBuilder();
                    stringBuilder5.append(UserRepo.getInstance().getCurrentAccount());
                    stringBuilder5.append("_MEALTIME_BEDTIME");
                    MealTimeUtils.putLong(stringBuilder5.toString(), bedTime);
                    // Bedtime at 23:30 (84,600,000) gives bedStart 88,200,000, so the bedtime end
                    // wraps to 1,799,999 and overnight starts at 1,800,000.
                    long bedStart = bedTime + 3600000;
                    long bedStart2 = bedStart - 1;
                    if (bedStart2 >= 86400000) {
                        bedStart2 -= 86400000;
                    }
                    MealTimeUtils.setBedtimeEnd(bedStart2);
                    MealTimeUtils.setOvernightStart(bedStart >= 86400000 ? bedStart - 86400000 : bedStart);
                    // A bedtime within two hours after dinner collapses the bedtime window onto
                    // the stored after-dinner end, replacing the values written just above.
                    if (bedTime - MealTimeUtils.getDinner() <= 7200000) {
                        MealTimeUtils.setBedtimeStart(MealTimeUtils.getDinnerAfterEnd());
                        MealTimeUtils.setBedtimeEnd(MealTimeUtils.getDinnerAfterEnd());
                        long overnightStart = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        bedStart = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        if (overnightStart >= 86400000) {
                            bedStart -= 86400000;
                        }
                        MealTimeUtils.setOvernightStart(bedStart);
                    }
                    // The gap to the next wake-up picks one of three paths: two hours or less
                    // collapses onto getMidnightEnd, five hours or less sets bedtime end and
                    // overnight start, and longer also rewrites overnight end and before-breakfast
                    // start.
                    if (((MealTimeUtils.getWakeup() + 86400000) - bedTime) - 7200000 <= 0) {
                        MealTimeUtils.setBedtimeEnd(MealTimeUtils.getMidnightEnd());
                        MealTimeUtils.setOvernightStart(MealTimeUtils.getMidnightEnd());
                    } else if (((MealTimeUtils.getWakeup() + 86400000) - bedTime) - 18000000 <= 0) {
                        MealTimeUtils.setBedtimeEnd(AppHelper.timeDiffMillis(3600000, 1) >= 86400000
                                ? ((MealTimeUtils.getBedtime() + 3600000) - 1) - 86400000
                                : AppHelper.timeDiffMillis(3600000, 1));
                        long overnightStart = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        bedStart = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        if (overnightStart >= 86400000) {
                            bedStart -= 86400000;
                        }
                        MealTimeUtils.setOvernightStart(bedStart);
                    } else {
                        MealTimeUtils.setBedtimeEnd(AppHelper.timeDiffMillis(3600000, 1) >= 86400000
                                ? ((MealTimeUtils.getBedtime() + 3600000) - 1) - 86400000
                                : AppHelper.timeDiffMillis(3600000, 1));
                        long overnightStart = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        bedStart = MealTimeUtils.getBedtimeBeforeEnd() + 1;
                        if (overnightStart >= 86400000) {
                            bedStart -= 86400000;
                        }
                        MealTimeUtils.setOvernightStart(bedStart);
                        // The overnight window ends one millisecond before the stored wake-up, the
                        // same rule the wake-up block uses.
                        MealTimeUtils.setOvernightEnd(MealTimeUtils.getWakeup() - 1);
                        // Before-breakfast starts one millisecond after the stored midnight end,
                        // wrapping to 0 if that end was the last millisecond of the day.
                        bedStart = MealTimeUtils.getMidnightEnd() + 1;
                        long wakeStart = MealTimeUtils.getMidnightEnd() + 1;
                        if (bedStart >= 86400000) {
                            wakeStart -= 86400000;
                        }
                        MealTimeUtils.setBeforeBreakfastStart(wakeStart);
                    }
                }
                // The screen closes after every save, including one with no flags set, which just
                // leaves the screen without storing anything.
                activity.onBackPressed();
            }
        });
    }

    /**
     * Nulls the activity reference first, so a second call reaches the IllegalStateException
     * below.
     */
    @Override
    public void unbind() {
        MealTimesActivity activity = this.activity;
        if (activity != null) {
            this.activity = null;
            // Clearing the activity's view fields stops the activity from holding views after
            // unbinding.
            activity.tvWakeUpTime = null;
            activity.tvBreakfastTime = null;
            activity.tvLunchTime = null;
            activity.tvDinnerTime = null;
            activity.tvBedTime = null;
            // Detaching each listener breaks the link from the view to the listener, which holds
            // the activity.
            this.wakeUpLayout.setOnClickListener(null);
            this.wakeUpLayout = null;
            this.breakfastLayout.setOnClickListener(null);
            this.breakfastLayout = null;
            this.lunchLayout.setOnClickListener(null);
            this.lunchLayout = null;
            this.dinnerLayout.setOnClickListener(null);
            this.dinnerLayout = null;
            this.bedtimeLayout.setOnClickListener(null);
            this.bedtimeLayout = null;
            this.saveButton.setOnClickListener(null);
            this.saveButton = null;
            // The base unbind runs last, after this class has released its own views.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
