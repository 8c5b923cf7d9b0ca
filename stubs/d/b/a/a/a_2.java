// Facade: a merged static helper under its obfuscated name: a preference write, and Gson reads.
package d.b.a.a;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class a_2 {
    public static void a(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static <T> T a(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static Object b(String json, Class<?> type) {
        return new Gson().fromJson(json, (Type) type);
    }
}
