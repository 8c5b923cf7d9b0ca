/*
 * RxJava error consumer kept as one shared instance that casts the value to Throwable and drops it
 * unreported.
 */
package app.history.callback;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorListener implements Consumer {
    public static final IgnoreErrorListener INSTANCE = new IgnoreErrorListener();

    private IgnoreErrorListener() {
    }


    public final void accept(Object t) {
        Throwable error = (Throwable) t;
    }
}
