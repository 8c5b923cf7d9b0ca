/*
 * Serializable subclass of ExchangeTimeBase whose toString reports day, hour, minute, second and
 * type as fixed zeros.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class ExchangeStartPara  extends ExchangeTimeBase implements Serializable {

    public static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "DeviceExchangeDataStartPara{" +
                "day=" + 0 +
                ", hour=" + 0 +
                ", minute=" + 0 +
                ", second=" + 0 +
                ", type=" + 0 +
                '}';
    }
}
