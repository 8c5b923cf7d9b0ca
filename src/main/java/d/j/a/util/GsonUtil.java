package d.j.a.util;

import android.text.TextUtils;

import d.g.c.e0.t;
import d.g.c.k_2;

import java.lang.reflect.Type;

public class GsonUtil {
    public static k_2 gson = new k_2();

    public static <T> T fromJson(String data, Class<T> clazz) {
        if (TextUtils.isEmpty(data))
            return null;
        // An empty or null string returns null without parsing; otherwise the parsed object is
        // cast to the requested class.
        Object result = gson.a(data, (Type) clazz);
        return t.a(clazz).cast(result);
    }

    public static String toJson(Object model) {
        return gson.a(model);
    }

}
