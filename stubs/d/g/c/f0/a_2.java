// Facade: Gson TypeToken under its obfuscated name.
package d.g.c.f0;

import com.google.gson.reflect.TypeToken;

public class a_2<T> extends TypeToken<T> {
    protected a_2() {
    }
}
