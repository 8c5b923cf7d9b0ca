/*
 * Singleton c_2 whose accept discards any throwable it gets; the private constructor leaves
 * INSTANCE as the only instance.
 */
package app.device.details.loader;

import f.a.b0.c_2;

public final class AlarmErrorConsumer implements c_2 {

    public static final AlarmErrorConsumer INSTANCE = new AlarmErrorConsumer();

    private AlarmErrorConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        // Errors are ignored.
    }

}
