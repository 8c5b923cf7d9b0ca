package d.j.a.r.model;

import java.io.Serializable;

/**
 * A blood pressure measured on the band.
 */
public class BloodPressureData implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;
}
