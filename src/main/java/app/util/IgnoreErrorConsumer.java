/*
 * Singleton c_2 for Throwable whose accept does nothing, so any error given to it is silently
 * dropped.
 */
package app.util;

import f.a.b0.c_2;

public final class IgnoreErrorConsumer implements c_2<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
