/*
 * Serializable type with no fields; toString always prints zero for all seven labelled totals and
 * readings.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class LiveData2 implements Serializable {

    public static final long serialVersionUID = 1L;


    @Override
    public String toString() {
        return "LiveData{" +
                "totalStep=" + 0 +
                ", totalCalories=" + 0 +
                ", totalDistances=" + 0 +
                ", totalActiveTime=" + 0 +
                ", heartRate=" + 0 +
                ", sbp=" + 0 +
                ", dbp=" + 0 +
                '}';
    }
}
