// Facade: Gson under its obfuscated name; hands on to com.google.gson.Gson.
package d.g.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class k_2 {
    private final Gson gson = new Gson();

    public k_2() {
    }

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String a(Object src) {
        return gson.toJson(src);
    }
}
