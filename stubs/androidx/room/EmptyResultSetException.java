// Replacement for room-rxjava2's EmptyResultSetException (not served for room-runtime 2.5.0).
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
