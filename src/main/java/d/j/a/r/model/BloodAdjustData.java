package d.j.a.r.model;

import java.io.Serializable;

/**
 * The band's summary of its software versions.
 */
public class BloodAdjustData implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;
}
