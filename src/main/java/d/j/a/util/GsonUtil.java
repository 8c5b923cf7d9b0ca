/*
 * Shared Gson instance for JSON conversion. fromJson returns null for null or empty text and casts
 * through the wrapper type, so int.class yields an Integer.
 */
package d.j.a.util;

import android.text.TextUtils;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
    public static Gson gson = new Gson();

    public static <T> T fromJson(String data, Class<T> clazz) {
        if (TextUtils.isEmpty(data))
            return null;
        Object result = gson.fromJson(data, (Type) clazz);
        return Primitives.wrap(clazz).cast(result);
    }

    public static String toJson(Object model) {
        return gson.toJson(model);
    }

}
