package d.j.a.r.model;

import java.io.Serializable;

/**
 * The band's reply to a bind auth code: return code 0 accepted.
 */
public class BindAuthInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * 0 when the band accepts the auth code.
     */
    public int returnCode;
}
