package com.ellelor.communication.model;

/**
 * An alarm of the AM5 band as the app gives it: id, type, time, switch and the weekdays it
 * repeats on (Monday first).
 */
public class AM5Alarm {
    public int alarmId;
    public int alarmType;
    public int alarmHour;
    public int alarmMinute;
    public boolean on_off;
    /**
     * One entry per weekday: index 0 is Monday and index 6 is Sunday.
     */
    public boolean[] weekRepeat = new boolean[7];

    public int getAlarmId() {
        return alarmId;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public boolean getOn_off() {
        return on_off;
    }

    /**
     * Returns the array itself, not a copy, so writes through it change this alarm.
     */
    public boolean[] getWeekRepeat() {
        return weekRepeat;
    }
}
