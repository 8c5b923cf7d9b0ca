/*
 * Offers one shared instance through the static field, with a private constructor. Its accept
 * casts the argument to Throwable and does nothing more, so another type raises
 * ClassCastException.
 */
package app.device.anonymous;

import f.a.b0.c_2;

public final class AnonymousErrorSinkQ implements c_2 {
    public static final AnonymousErrorSinkQ instance = new AnonymousErrorSinkQ();

    private AnonymousErrorSinkQ() {
    }

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable)object;
    }
}
