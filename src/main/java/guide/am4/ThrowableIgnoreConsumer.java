/*
 * Shared singleton with an empty accept, so any value passed to it is dropped.
 */
package guide.am4;

import f.a.b0.c_2;

public final class ThrowableIgnoreConsumer implements c_2 {

    public static final ThrowableIgnoreConsumer instance = new ThrowableIgnoreConsumer();

    private ThrowableIgnoreConsumer() {
    }

    @Override
    public final void accept(Object o) {
    }
}
