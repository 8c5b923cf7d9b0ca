/*
 * Holds the state of a sleep alarm screen and turns a weekday repeat array into display text.
 * Subclasses supply setAlarmClock2 and saveAlarmClock, and saveResult is a Boolean LiveData that
 * observers can watch. getWeekdayNames builds seven localized labels. getRepeatDescription reduces
 * a seven-entry flag array to one of four fixed phrases, or to a comma-joined list of labels
 * chosen by array index.
 */
package com.ellelor.business.device.am.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSleepAlarmViewModel extends ViewModel {
    /**
     * Public and mutable. It is never read or written in this class, so it holds whatever
     * subclasses or callers store in it.
     */
    public AlarmClockDetailBean alarmClockDetail;
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();

    public abstract void setAlarmClock2(String mac, int alarmId, int hour, int minute, boolean isOpen, int[] frequency);

    public abstract void saveAlarmClock(String mac, final AlarmClockDetailBean alarmClockDetail);


    /**
     * Builds a new list on each call, Monday first and Sunday last. Callers can pass it as
     * weekdayNames, where position i is used for frequency[i].
     */
    public List<String> getWeekdayNames(Context context) {
        List<String> weekNames = new ArrayList<>();
        weekNames.add(context.getResources().getString(R.string.deviceDetails_am_everyMonday));
        weekNames.add(context.getResources().getString(R.string.deviceDetails_am_everyTuesday));
        weekNames.add(context.getResources().getString(R.string.deviceDetails_am_everyWednesday));
        weekNames.add(context.getResources().getString(R.string.deviceDetails_am_everyThursday));
        weekNames.add(context.getResources().getString(R.string.deviceDetails_am_everyFriday));
        weekNames.add(context.getResources().getString(R.string.deviceDetails_am_everySaturday));
        weekNames.add(context.getResources().getString(R.string.deviceDetails_am_every_sunday));
        return weekNames;
    }

    /**
     * A null frequency returns the never text at once. Otherwise each entry is added as a number,
     * so the fixed phrases assume every entry is 0 or 1.
     */
    public String getRepeatDescription(Context context, int[] frequency, List<String> weekdayNames) {
        StringBuilder stringBuilder = new StringBuilder();
        if (frequency == null) {
            return context.getResources().getString(R.string.deviceDetails_am_never);
        }
        // Index 0 is Sunday through index 6 as Saturday, the order of the weeks arrays callers
        // pass (getWeekdayNames starts with Monday instead); the array needs at least seven
        // entries or this throws.
        int sunday = frequency[0];
        int monday = frequency[1];
        int tuesday = frequency[2];
        int wednesday = frequency[3];
        int thursday = frequency[4];
        int friday = frequency[5];
        int saturday = frequency[6];
        // Workdays and weekend are judged from these two sums: sum1 is Monday through Friday,
        // sum2 is Sunday plus Saturday.
        int sum1 = monday + tuesday + wednesday + thursday + friday;
        int sum2 = sunday + saturday;
        int sum3 = sum1 + sum2;
        // For example, all seven entries set to 1 gives sum3 = 7 and the every-day text.
        if (sum3 == 7) {
            stringBuilder = new StringBuilder(context.getResources().getString(R.string.deviceDetails_am_everyDay));
        } else if (sum3 == 0) {
            stringBuilder = new StringBuilder(context.getResources().getString(R.string.deviceDetails_am_never));
        } else if (sum1 == 5 && sum2 == 0) {
            stringBuilder = new StringBuilder(context.getResources().getString(R.string.deviceDetails_am_workdays));
        } else if (sum1 == 0 && sum2 == 2) {
            stringBuilder = new StringBuilder(context.getResources().getString(R.string.deviceDetails_am_weekend));
        } else {
            // Any nonzero entry counts as set here. {0,1,0,1,0,0,0} appends the labels at
            // positions 1 and 3 with a comma after each, and the trailing comma is removed below.
            // weekdayNames needs a label at every set position.
            for (int i = 0; i < frequency.length; i++) {
                if (frequency[i] != 0) {
                    // Every name but the last index gets a trailing comma, so a list ending before
                    // index 6 is left with one.
                    if (i < frequency.length - 1) {
                        stringBuilder.append(weekdayNames.get(i));
                        stringBuilder.append(",");
                    } else {
                        stringBuilder.append(weekdayNames.get(i));
                    }
                }
            }
        }
        // Falls back to the never text when nothing was appended.
        if ("".equals(stringBuilder.toString())) {
            stringBuilder = new StringBuilder(context.getResources().getString(R.string.deviceDetails_am_never));
        }
        // Removes only one trailing comma.
        if (stringBuilder.toString().endsWith(",")) {
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        } else {
            return stringBuilder.toString();
        }
    }

}
