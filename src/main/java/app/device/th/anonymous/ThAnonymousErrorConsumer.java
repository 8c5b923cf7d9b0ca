/*
 * Singleton c_2 whose accept drops any throwable; the private constructor keeps INSTANCE as the
 * only instance.
 */
package app.device.th.anonymous;

import f.a.b0.c_2;

public final class ThAnonymousErrorConsumer implements c_2 {
    public static final ThAnonymousErrorConsumer INSTANCE = new ThAnonymousErrorConsumer();

    private ThAnonymousErrorConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        // Errors are ignored.
    }
}
