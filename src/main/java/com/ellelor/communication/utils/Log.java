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
     * Logs "method(arg1, arg2, ...)" under tag at level.
     */
    public static void p(String tag, Level level, String method, Object... args) {
        String line = method + Arrays.deepToString(args == null ? new Object[]{null} : args)
                .replaceFirst("^\\[", "(").replaceFirst("]$", ")");
        switch (level) {
            case VERBOSE:
                v(tag, line);
                break;
            case DEBUG:
                d(tag, line);
                break;
            case INFO:
                i(tag, line);
                break;
            case WARN:
                w(tag, line);
                break;
            default:
                e(tag, line);
                break;
        }
    }
}
