/*
 * Shared RxJava error consumer that casts the incoming value to Throwable and drops it, so the
 * error is neither reported nor rethrown.
 */
package app.history.bg.error;

import io.reactivex.functions.Consumer;

public final class BgIgnoreErrorConsumer implements Consumer {
    public static final BgIgnoreErrorConsumer INSTANCE = new BgIgnoreErrorConsumer();

    private BgIgnoreErrorConsumer() {
    }


    public final void accept(Object t) {
        Throwable error = (Throwable) t;

    }
}
