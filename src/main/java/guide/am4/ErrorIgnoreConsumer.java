/*
 * Shared singleton whose accept discards its argument, serving as a do-nothing handler.
 */
package guide.am4;

import f.a.b0.c_2;

public final class ErrorIgnoreConsumer implements c_2 {

    public static final ErrorIgnoreConsumer instance = new ErrorIgnoreConsumer();

    private ErrorIgnoreConsumer() {
    }

    @Override
    public final void accept(Object o) {
    }
}
