/*
 * Singleton RxJava error consumer. It casts the value to Throwable and discards it, so the failure
 * goes unreported.
 */
package app.history.callback;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorCallback implements Consumer {
    public static final IgnoreErrorCallback INSTANCE = new IgnoreErrorCallback();

    private IgnoreErrorCallback() {
    }


    public final void accept(Object t) {
        Throwable error = (Throwable) t;

    }
}
