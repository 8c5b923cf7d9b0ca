/*
 * Empty serializable type holding only a fixed serialVersionUID value.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class ExchangeIPlaceholder implements Serializable {

    public static final long serialVersionUID = 1L;
}
