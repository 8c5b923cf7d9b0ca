/*
 * Singleton handler whose accept casts its argument to Throwable and discards it; nothing is
 * logged, shown or rethrown afterwards.
 */
package app.device.bg.error;

import f.a.b0.c_2;

/**
 * @description: ignores the error
 */
public final class InsulinLoadErrorConsumer implements c_2 {
    public static final InsulinLoadErrorConsumer instance = new InsulinLoadErrorConsumer();

    private InsulinLoadErrorConsumer() {}

    @Override
    public final void accept(Object value) {
        Throwable it = (Throwable) value;
    }
}
