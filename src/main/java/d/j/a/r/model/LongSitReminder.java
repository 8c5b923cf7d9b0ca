/*
 * Serializable reminder settings: a time window, an interval, an on/off flag, and weekdays that
 * can be packed into a bit mask.
 */
package d.j.a.r.model;

import java.io.Serializable;
import java.util.Arrays;

public class LongSitReminder  implements Serializable {
    public static final long serialVersionUID = 1L;

    public int repetitions;
    public boolean[] weeks = new boolean[7];


    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public boolean onOff;
    public int interval;


    /**
     * Uses the same layout as AlarmClock: bit i+1 for each true weeks[i], and bit 0 from the flag.
     * For example, only weeks[2] gives 8. Nothing here stores the result in repetitions.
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

    @Override
    public String toString() {
        return "LongSit{" +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", interval=" + interval +
                ", repetitions=" + repetitions +
                ", onOff=" + onOff +
                ", weeks=" + Arrays.toString(weeks) +
                '}';
    }
}
