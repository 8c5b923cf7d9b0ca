/*
 * Shared single instance whose accept casts its argument to Throwable and does nothing more; a
 * non-Throwable argument raises ClassCastException.
 */
package app.device.am.rx;

public final class AmErrorSinkX implements f.a.b0.c_2 {
    public static final AmErrorSinkX instance = new AmErrorSinkX();

    private AmErrorSinkX() {
    }

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable)object;
    }
}
