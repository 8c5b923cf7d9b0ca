/*
 * Serializable do-not-disturb settings: an int on/off value plus start and end hours and minutes,
 * all printed by toString.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class NotDisturbPara  implements Serializable {

    public static final long serialVersionUID = 1L;
    public int onOFf;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    @Override
    public String toString() {
        return "NotDisturbPara{" +
                "onOFf=" + onOFf +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}
