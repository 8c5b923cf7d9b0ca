/*
 * Shared RxJava error consumer that casts the incoming value to Throwable and drops it without
 * reporting it.
 */
package app.history.callback;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorAction implements Consumer {
    public static final IgnoreErrorAction INSTANCE  = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }


    public final void accept(Object t) {
        Throwable error = (Throwable) t;
    }
}
