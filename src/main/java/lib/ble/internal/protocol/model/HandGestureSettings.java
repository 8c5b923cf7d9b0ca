package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * Raise-to-wake: state 170 on, 85 off; with flag 1 the four values set its time window.
 */
public class HandGestureSettings implements Serializable {
    public static final long serialVersionUID = 1L;

    public int state;
    /**
     * At 1 the four values below set the time window.
     */
    public int flag;
    public int type;
    public int value1;
    public int value2;
    public int value3;
    public int value4;
}
