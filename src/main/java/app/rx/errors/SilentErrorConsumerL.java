/*
 * Shared single instance of a c_2 consumer whose accept discards the Throwable without logging or
 * rethrowing.
 */
package app.rx.errors;

import f.a.b0.c_2;

public final class SilentErrorConsumerL implements c_2<Throwable>
{
    public static final SilentErrorConsumerL INSTANCE = new SilentErrorConsumerL();
    
    private SilentErrorConsumerL() {}
    
    @Override
    public final void accept(final Throwable throwable)
    {
        // 默认异常处理，do nothing.
    }
}
