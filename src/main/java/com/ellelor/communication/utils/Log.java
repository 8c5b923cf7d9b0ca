package com.ellelor.communication.utils;

import java.util.Arrays;

/**
 * The device layer's logger. Plain lines go to android.util.Log; {@link #p} writes one line of a
 * method name and its arguments at the given level.
 */
public class Log {

    public enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null msg into "null", which android.util.Log would not accept.
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs "method(arg1, arg2, ...)" under tag at level: the first argument names the method.
     */
    public static void p(String tag, Level level, Object... args) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; args != null && i < args.length; i++) {
            // Only object arrays are spelled out, nested ones too. A primitive array prints as its
            // type and hash.
            Object a = args[i] instanceof Object[] ? Arrays.deepToString((Object[]) args[i]) : args[i];
            // ("save", 1, "a") gives "save(1, a)". A single argument gives just the name.
            line.append(i == 1 ? "(" : i > 1 ? ", " : "").append(a);
        }
        // Closes the bracket only when one was opened.
        if (args != null && args.length > 1) {
            line.append(')');
        }
        switch (level) {
            case VERBOSE:
                v(tag, line.toString());
                break;
            case DEBUG:
                d(tag, line.toString());
                break;
            case INFO:
                i(tag, line.toString());
                break;
            case WARN:
                w(tag, line.toString());
                break;
            // ERROR lands here. A null level throws at the switch.
            default:
                e(tag, line.toString());
                break;
        }
    }
}
