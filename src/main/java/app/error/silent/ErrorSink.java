package app.error.silent;

import f.a.b0.c_2;

/**
 * Consumer that swallows the errors passed to it.
 */
public final class ErrorSink implements c_2 {
    public static final ErrorSink INSTANCE = new ErrorSink();

    private ErrorSink() {
    }

    @Override
    public final void accept(Object o) {
        // The cast fails when the argument is not a Throwable; any Throwable is then discarded.
        Throwable err = (Throwable) o;
    }
}
