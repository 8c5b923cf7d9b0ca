package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * The band's serial number information.
 */
public class SnInfo implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;
}
