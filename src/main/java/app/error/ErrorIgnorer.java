package app.error;

import f.a.b0.c_2;

/**
 * Consumer that swallows the errors passed to it.
 */
public final class ErrorIgnorer implements c_2 {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    private ErrorIgnorer() {
    }

    @Override
    public final void accept(Object o) {
        // The cast fails with ClassCastException when the argument is not a Throwable; a Throwable
        // is dropped without logging.
        Throwable e = (Throwable) o;
    }
}
