package app.error.silent;

import f.a.b0.c_2;

/**
 * Consumer that swallows the errors passed to it.
 */
public final class ErrorSinkAlt implements c_2 {
    public static final ErrorSinkAlt INSTANCE = new ErrorSinkAlt();

    private ErrorSinkAlt() {
    }

    @Override
    public final void accept(Object o) {
        // Non-Throwable input fails the cast; otherwise the error is dropped silently.
        Throwable th = (Throwable) o;
    }
}
