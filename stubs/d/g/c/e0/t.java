// Facade: Gson's Primitives under its obfuscated name.
package d.g.c.e0;

import com.google.gson.internal.Primitives;

public final class t {
    public static <T> Class<T> a(Class<T> type) {
        return Primitives.wrap(type);
    }
}
