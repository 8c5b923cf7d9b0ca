package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * The wrist the band is worn on: 0 left, 1 right.
 */
public class HandWearMode implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;

    public int state;
}
