/*
 * Serializable alarm settings whose weekday flags are packed into alarmRepetitions.
 */
package d.j.a.r.model;

import java.io.Serializable;
import java.util.Arrays;

public class AlarmClock implements Serializable {

    public static final long serialVersionUID = 1L;
    public int alarmId;
    /**
     * Defaults to 0b01010101, which is 85.
     */
    public int alarmStatus = 0b01010101;
    public int alarmType;
    public int alarmHour;
    public int alarmMinute;
    public int alarmRepetitions;
    public boolean[] weekRepeat = new boolean[7];
    public boolean onOff;
    public int alarmSnoozeDuration;

    /**
     * Sets bit i+1 for each true weeks[i], for i from 0 to 6, and bit 0 when the flag is true. For
     * example, days 0 and 6 plus the flag give bits 0, 1 and 7, which is 131. The array needs at
     * least seven entries.
     */
    public final int encodeWeeks(boolean[] weeks, boolean third) {
        int weekBinary = 0;
        for (int i = 0; i < 7; i++) {
            if (weeks[i]) {
                weekBinary |= (1 << i + 1);
            }
        }

        if (third) {
            weekBinary |= 1;
        }
        return weekBinary;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
        // Both setters recompute alarmRepetitions, but writing the public fields directly leaves
        // it stale.
        this.alarmRepetitions = encodeWeeks(weekRepeat, onOff);
    }


    public void setWeekRepeat(boolean[] weekRepeat) {
        // The caller's array itself is stored, so later edits to it bypass alarmRepetitions.
        this.weekRepeat = weekRepeat;
        this.alarmRepetitions = encodeWeeks(weekRepeat, onOff);
    }

    @Override
    public String toString() {
        return "Alarm{" +
                "alarmId=" + alarmId +
                ", alarmStatus=" + alarmStatus +
                ", alarmType=" + alarmType +
                ", alarmHour=" + alarmHour +
                ", alarmMinute=" + alarmMinute +
                ", on_off=" + onOff +
                ", alarmRepetitions=" + alarmRepetitions +
                ", weekRepeat=" + Arrays.toString(weekRepeat) +
                ", alarmSnoozeDuration=" + alarmSnoozeDuration +
                '}';
    }
}
