package d.j.a.r.model;

import java.io.Serializable;

/**
 * The band's reply to a bind: return code 0 bound, 2 already bound; needAuth above 0 asks for an auth code.
 */
public class BindInfoResult implements Serializable {
    public static final long serialVersionUID = 1L;

    public int returnCode;
    /**
     * Above 0 the band wants an auth code before binding.
     */
    public int needAuth;
}
