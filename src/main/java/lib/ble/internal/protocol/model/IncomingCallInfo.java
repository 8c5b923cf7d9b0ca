package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * The caller shown on the band for an incoming call.
 */
public class IncomingCallInfo implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;

    public String name;
    public String number;
}
