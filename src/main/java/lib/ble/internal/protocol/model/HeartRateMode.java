package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * The heart-rate measuring mode and its optional time window.
 */
public class HeartRateMode implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;

    public int code;
    public int mode;
    public int value1;
    public int value2;
    public int value3;
    public int value4;
}
