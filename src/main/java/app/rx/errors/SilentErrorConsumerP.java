/*
 * Shared single instance of a c_2 consumer whose accept discards the Throwable without logging or
 * rethrowing.
 */
package app.rx.errors;

import f.a.b0.c_2;

public final class SilentErrorConsumerP implements c_2<Throwable> {

    public static final SilentErrorConsumerP INSTANCE = new SilentErrorConsumerP();

    private SilentErrorConsumerP() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // default impl.
    }
}
