/*
 * Single shared instance whose accept does nothing with its argument, a no-op handler.
 */
package guide.am4;

import f.a.b0.c_2;

public final class ResponseNoopConsumer implements c_2 {

    public static final ResponseNoopConsumer instance = new ResponseNoopConsumer();

    private ResponseNoopConsumer() {
    }

    @Override
    public final void accept(Object o) {
    }
}
