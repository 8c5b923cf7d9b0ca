// Facade: orhanobut Logger under its obfuscated name; hands on to com.orhanobut.logger.Logger.
package d.n.a;

import com.orhanobut.logger.Logger;

public final class e_2 {
    /** The printer every call goes through. */
    public static final f_2 a = new f_2();

    public static f_2 a(String tag) {
        Logger.t(tag);
        return a;
    }

    public static void a(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void b(String message) {
        Logger.d(message);
    }
}
