/*
 * Shared singleton RxJava error consumer: it takes the Throwable and does nothing with it, so
 * errors are swallowed.
 */
package app.history.callback;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorHandler implements Consumer {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    private IgnoreErrorHandler() {
    }

    public final void accept(Object t) {
        Throwable error = (Throwable) t;
    }
}
