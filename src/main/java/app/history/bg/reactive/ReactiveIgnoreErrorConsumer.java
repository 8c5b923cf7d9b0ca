/*
 * Single shared RxJava consumer for errors: it casts the value to Throwable and discards it, so
 * the stream fails silently.
 */
package app.history.bg.reactive;

import io.reactivex.functions.Consumer;

public final class ReactiveIgnoreErrorConsumer implements Consumer {
    public static final ReactiveIgnoreErrorConsumer INSTANCE = new ReactiveIgnoreErrorConsumer();

    private ReactiveIgnoreErrorConsumer() {
    }

    public final void accept(Object t) {
        Throwable error = (Throwable) t;

    }
}
