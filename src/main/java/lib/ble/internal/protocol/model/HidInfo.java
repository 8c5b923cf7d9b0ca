package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * The band's HID (keyboard) pairing information.
 */
public class HidInfo implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;
}
