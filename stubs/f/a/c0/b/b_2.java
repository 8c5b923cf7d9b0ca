// Facade: RxJava 2 internal ObjectHelper under its obfuscated name.
package f.a.c0.b;

import io.reactivex.internal.functions.ObjectHelper;

public final class b_2 {
    public static <T> T a(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
