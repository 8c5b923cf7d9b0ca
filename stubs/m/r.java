// Facade: Retrofit's internal Utils under its obfuscated name (checkNotNull).
package m;

import java.util.Objects;

public final class r {
    public static <T> T a(T object, String message) {
        return Objects.requireNonNull(object, message);
    }
}
