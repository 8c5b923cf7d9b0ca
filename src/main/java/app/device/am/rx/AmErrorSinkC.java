/*
 * Shared single instance whose accept casts its argument to Throwable and does nothing more; a
 * non-Throwable argument raises ClassCastException.
 */
package app.device.am.rx;

public final class AmErrorSinkC implements f.a.b0.c_2 {
    public static final AmErrorSinkC instance = new AmErrorSinkC();

    private AmErrorSinkC() {
    }

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable)object;
    }
}
