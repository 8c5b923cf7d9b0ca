/*
 * Shared singleton whose accept ignores whatever it receives, acting as a no-op handler.
 */
package guide.am4;

import f.a.b0.c_2;

public final class ResponseIgnoreConsumer implements c_2 {

    public static final ResponseIgnoreConsumer instance = new ResponseIgnoreConsumer();

    private ResponseIgnoreConsumer() {
    }

    @Override
    public final void accept(Object o) {
    }
}
