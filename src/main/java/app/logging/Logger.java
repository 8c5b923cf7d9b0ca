/*
 * Every write ends in Log.println with a priority and a tag, after format has joined the message
 * with its arguments. The static methods all go through DEFAULT, so they share its tag, while tag
 * and t build a separate printer for another tag. Priorities follow android.util.Log, and the
 * plain log and print names write at DEBUG.
 */
package app.logging;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's logger, written to android.util.Log. Static calls go to the default tag; tag(t) gives
 * a printer for one tag. The static fields are the default printer under the names callers use.
 * A message with arguments is formatted when it holds a % pattern, else the arguments follow it.
 */
public class Logger {

    public static final String TAG = "MyVitalsPro";
    public static final LogPrinter DEFAULT = new LogPrinter(TAG);
    public static final LogPrinter printer = DEFAULT;
    public static final LogPrinter INSTANCE = DEFAULT;
    public static final LogPrinter instance = DEFAULT;
    public static final LogPrinter global = DEFAULT;
    public static final LogPrinter log = DEFAULT;

    /**
     * Each call builds a new printer; a printer holds nothing but its tag, so callers may keep one
     * or simply ask again.
     */
    public static LogPrinter tag(String tag) {
        return new LogPrinter(tag);
    }

    public static LogPrinter t(String tag) {
        return tag(tag);
    }

    public static void log(Object msg, Object... args) {
        DEFAULT.log(msg, args);
    }

    public static void print(Object msg, Object... args) {
        DEFAULT.log(msg, args);
    }

    public static void v(Object msg, Object... args) {
        DEFAULT.println(Log.VERBOSE, msg, args);
    }

    public static void verbose(Object msg, Object... args) {
        DEFAULT.println(Log.VERBOSE, msg, args);
    }

    public static void d(Object msg, Object... args) {
        DEFAULT.println(Log.DEBUG, msg, args);
    }

    public static void debug(Object msg, Object... args) {
        DEFAULT.println(Log.DEBUG, msg, args);
    }

    public static void info(Object msg, Object... args) {
        DEFAULT.println(Log.INFO, msg, args);
    }

    public static void warn(Object msg, Object... args) {
        DEFAULT.println(Log.WARN, msg, args);
    }

    public static void error(Object msg, Object... args) {
        DEFAULT.println(Log.ERROR, msg, args);
    }

    /**
     * Skips format: the message is String.valueOf of the throwable, and Log.e writes its stack
     * trace after it.
     */
    public static void logError(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    /**
     * Example: ("x=%d", 5) gives "x=5"; ("load 100%", 7) makes String.format throw, so the result
     * is "load 100% 7". String.format ignores arguments beyond those the pattern uses.
     */
    static String format(Object msg, Object... args) {
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return text;
        }
        if (text.contains("%")) {
            try {
                return String.format(text, args);
            } catch (RuntimeException e) {
                // not a format pattern: fall through and append the arguments
            }
        }
        // deepToString also spells out nested arrays; its outer brackets are cut, so the arguments
        // 1 and "a" become "1, a".
        String rest = Arrays.deepToString(args);
        return text + " " + rest.substring(1, rest.length() - 1);
    }

    /** Writes the messages of one tag. */
    public static class LogPrinter {
        public final String tag;

        public LogPrinter(String tag) {
            this.tag = tag;
        }

        public void println(int priority, Object msg, Object... args) {
            Log.println(priority, tag, format(msg, args));
        }

        /** priority as in android.util.Log; throwable may be null. */
        public void log(int priority, Throwable throwable, String msg, Object... args) {
            // The trace joins the message before formatting, so when arguments are given it
            // becomes part of the pattern too.
            println(priority, throwable == null ? msg : msg + "\n" + Log.getStackTraceString(throwable), args);
        }

        public void log(Object msg, Object... args) {
            println(Log.DEBUG, msg, args);
        }

        public void print(Object msg, Object... args) {
            println(Log.DEBUG, msg, args);
        }

        /**
         * No arguments are passed, so the object's text is written as is, even when it holds a %.
         */
        public void logObject(Object object) {
            println(Log.DEBUG, object);
        }

        public void d(Object msg, Object... args) {
            println(Log.DEBUG, msg, args);
        }

        public void debug(Object msg, Object... args) {
            println(Log.DEBUG, msg, args);
        }

        public void info(Object msg, Object... args) {
            println(Log.INFO, msg, args);
        }

        public void w(Object msg, Object... args) {
            println(Log.WARN, msg, args);
        }

        public void e(Object msg, Object... args) {
            println(Log.ERROR, msg, args);
        }
    }
}
