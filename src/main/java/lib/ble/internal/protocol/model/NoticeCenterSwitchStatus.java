package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * Which notifications the band shows.
 */
public class NoticeCenterSwitchStatus implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;
}
