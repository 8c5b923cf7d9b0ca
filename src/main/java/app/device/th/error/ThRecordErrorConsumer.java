/*
 * Singleton c_2 that ignores every throwable passed to accept; INSTANCE is the only instance, as
 * the constructor is private.
 */
package app.device.th.error;

import f.a.b0.c_2;

public final class ThRecordErrorConsumer implements c_2 {
    public static final ThRecordErrorConsumer INSTANCE = new ThRecordErrorConsumer();

    private ThRecordErrorConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        // Errors are ignored.
    }
}
