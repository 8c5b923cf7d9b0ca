package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * The functions the band supports, as it replies to a function-table request.
 */
public class FunctionTable implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;
}
