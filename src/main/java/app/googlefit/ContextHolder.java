/*
 * Wraps one Context in a public field that callers can replace.
 */
package app.googlefit;

import android.content.Context;

public class ContextHolder {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
