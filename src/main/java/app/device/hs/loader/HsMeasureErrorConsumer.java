/*
 * Singleton c_2 whose accept ignores any throwable; the private constructor leaves INSTANCE as the
 * only instance.
 */
package app.device.hs.loader;

import f.a.b0.c_2;

public final class HsMeasureErrorConsumer implements c_2 {

    public static final HsMeasureErrorConsumer INSTANCE = new HsMeasureErrorConsumer();

    private HsMeasureErrorConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        // Errors are ignored.
    }

}
