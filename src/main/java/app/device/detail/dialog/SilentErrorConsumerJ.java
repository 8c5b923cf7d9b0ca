/*
 * Singleton handler whose accept casts its argument to Throwable and discards it, so a
 * non-Throwable argument throws ClassCastException instead.
 */
package app.device.detail.dialog;

import f.a.b0.c_2;

/**
 * @description: ignores the error
 */
public final class SilentErrorConsumerJ implements c_2 {
    public static final SilentErrorConsumerJ instance = new SilentErrorConsumerJ();

    private SilentErrorConsumerJ() {}

    @Override
    public final void accept(Object value) {
        Throwable it = (Throwable) value;
    }
}
