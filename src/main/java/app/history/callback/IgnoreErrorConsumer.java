/*
 * One shared RxJava consumer for errors that casts the value to Throwable and ignores it, leaving
 * failures silent.
 */
package app.history.callback;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }


    public final void accept(Object t) {
        Throwable error = (Throwable) t;
    }
}
