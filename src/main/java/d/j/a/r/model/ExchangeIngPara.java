/*
 * Serializable type with no fields; toString reports day, hour, minute, second and distance as
 * zero.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class ExchangeIngPara  implements Serializable {

    public static final long serialVersionUID = 1L;


    @Override
    public String toString() {
        return "DeviceExchangeDataIngPara{" +
                "day=" + 0 +
                ", hour=" + 0 +
                ", minute=" + 0 +
                ", second=" + 0 +
                ", distance=" + 0 +
                '}';
    }
}
