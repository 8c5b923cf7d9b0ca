/*
 * Serializable type with no fields; toString always reports day, hour, minute and second as zero.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class ExchangePausePara  implements Serializable {

   public static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "DeviceExchangeDataPausePara{" +
                "day=" + 0 +
                ", hour=" + 0 +
                ", minute=" + 0 +
                ", second=" + 0 +
                '}';
    }
}
