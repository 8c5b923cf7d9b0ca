package com.ellelor.business.device.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One alarm of an activity monitor, as the device reports it in "alarmclockdetail" and as the
 * alarm screen edits it. It travels between screens as a Serializable extra.
 */
public class AlarmClockDetailBean implements Serializable {

    private int alarmid;

    /** "HH:mm". */
    private String time;

    /**
     * Only a setter exists, but Gson reads and writes fields directly, so repeat is still carried
     * in the JSON.
     */
    private boolean repeat;

    /** Gson maps this field to the JSON key "switch", which is a Java keyword. */
    @SerializedName("switch")
    private boolean switchX;

    /**
     * Null when the JSON has no week object, so callers of getGet_alarm_week must handle null.
     */
    private GetAlarmWeekBean get_alarm_week;

    public int getAlarmid() {
        return alarmid;
    }

    public void setAlarmid(int alarmid) {
        this.alarmid = alarmid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setSwitchX(boolean switchX) {
        this.switchX = switchX;
    }

    public GetAlarmWeekBean getGet_alarm_week() {
        return get_alarm_week;
    }

    public void setGet_alarm_week(GetAlarmWeekBean get_alarm_week) {
        this.get_alarm_week = get_alarm_week;
    }

    /** The weekdays the alarm rings on, under the device's day keys. */
    public static class GetAlarmWeekBean implements Serializable {
        /**
         * The annotations bind the capitalised day keys, so these fields can be renamed freely. A
         * day missing from the JSON stays false. This class must stay Serializable, or passing the
         * outer bean as an extra fails.
         */
        @SerializedName("Sun")
        private boolean sun;
        @SerializedName("Mon")
        private boolean mon;
        @SerializedName("Tue")
        private boolean tue;
        @SerializedName("Wed")
        private boolean wed;
        @SerializedName("Thu")
        private boolean thu;
        @SerializedName("Fri")
        private boolean fri;
        @SerializedName("Sat")
        private boolean sat;

        public boolean isSun() {
            return sun;
        }

        public void setSun(boolean sun) {
            this.sun = sun;
        }

        public boolean isMon() {
            return mon;
        }

        public void setMon(boolean mon) {
            this.mon = mon;
        }

        public boolean isTue() {
            return tue;
        }

        public void setTue(boolean tue) {
            this.tue = tue;
        }

        public boolean isWed() {
            return wed;
        }

        public void setWed(boolean wed) {
            this.wed = wed;
        }

        public boolean isThu() {
            return thu;
        }

        public void setThu(boolean thu) {
            this.thu = thu;
        }

        public boolean isFri() {
            return fri;
        }

        public void setFri(boolean fri) {
            this.fri = fri;
        }

        public boolean isSat() {
            return sat;
        }

        public void setSat(boolean sat) {
            this.sat = sat;
        }
    }
}
