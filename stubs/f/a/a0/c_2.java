// Facade: RxJava 2 CompositeException under its obfuscated name (the real one is final, so this wraps it);
// the network call adapter raises it in place of a real one.
package f.a.a0;

import io.reactivex.exceptions.CompositeException;

public class c_2 extends RuntimeException {
    public c_2(CompositeException cause) {
        super(cause.getMessage(), cause);
    }
}
