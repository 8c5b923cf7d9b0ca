/*
 * Serializable type with one int flag; the other toString values are fixed zeros.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class MenstrualCycle implements Serializable {

    /**
     * Defaults to 0b01010101, which is 85.
     */
    public int onOff = 0b01010101;

    @Override
    public String toString() {
        return "Menstrual{" +
                "on_off=" + onOff +
                ", menstrual_length=" + 0 +
                ", menstrual_cycle=" + 0 +
                ", last_menstrual_year=" + 0 +
                ", last_menstrual_month=" + 0 +
                ", last_menstrual_day=" + 0 +
                ", ovulation_interval_day=" + 0 +
                ", ovulation_before_day=" + 0 +
                ", ovulation_after_day=" + 0 +
                '}';
    }
}
