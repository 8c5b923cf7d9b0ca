// Facade: RxJava 2 CompositeException under its obfuscated name (wraps the final real one; raised by the call adapter).
package f.a.a0;

import io.reactivex.exceptions.CompositeException;

public class c_2 extends RuntimeException {
    public c_2(CompositeException cause) {
        super(cause.getMessage(), cause);
    }
}
