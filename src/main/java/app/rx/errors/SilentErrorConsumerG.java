/*
 * Shared single instance of a c_2 consumer whose accept discards the Throwable without logging or
 * rethrowing.
 */
package app.rx.errors;

import f.a.b0.c_2;

public final class SilentErrorConsumerG
        implements c_2<Throwable> {

    public static final SilentErrorConsumerG INSTANCE
            = new SilentErrorConsumerG();

    private SilentErrorConsumerG() {}

    @Override
    public final void accept(Throwable e) {
        // 默认异常处理，do nothing.
    }
}
