package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * The daily step goal written to the band.
 */
public class GoalSettings implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;

    public int steps;
}
