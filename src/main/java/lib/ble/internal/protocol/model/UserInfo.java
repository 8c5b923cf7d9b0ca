package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * The wearer's data the band computes distance and calories from.
 */
public class UserInfo implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;

    public int gender;
    public int age;
    public int height;
    public int weight;
    public int stride;
    public int goal;
}
