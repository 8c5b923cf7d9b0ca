package d.j.a.r.model;

import java.io.Serializable;

/**
 * A reply of the band during an exchange the app started.
 */
public class AppExchangeData3 implements Serializable {
    /**
     * Kept fixed so Java serialization accepts stored instances after compatible field changes.
     */
    public static final long serialVersionUID = 1L;
}
