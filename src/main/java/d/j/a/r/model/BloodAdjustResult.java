package d.j.a.r.model;

import java.io.Serializable;

/**
 * The band's reply to a blood pressure adjustment query.
 */
public class BloodAdjustResult implements Serializable {
    public static final long serialVersionUID = 1L;

    /** A result code of the query. */
    public interface Code {
    }

    /**
     * SUCCESS is the only code this enum holds.
     */
    public enum BloodAdjustCode implements Code {
        SUCCESS
    }
}
