package app.settings.account;

import f.a.b0.c_2;

/**
 * Shared consumer that takes a Throwable and drops it without reporting.
 */
public final class ErrorIgnoreConsumer implements c_2 {

    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

    private ErrorIgnoreConsumer() {}

    @Override
    public final void accept(Object obj) {
        // A non-Throwable argument would throw ClassCastException here.
        Throwable it = (Throwable) obj;
    }
}
