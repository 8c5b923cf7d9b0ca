package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * The daily window of automatic heart-rate measuring.
 */
public class HeartRateInterval implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;

    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
