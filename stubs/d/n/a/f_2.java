// Facade: orhanobut LoggerPrinter under its obfuscated name; hands on to com.orhanobut.logger.Logger.
package d.n.a;

import android.util.Log;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    /** The log adapters; adding one registers it with the Logger. */
    public final List<LogAdapter> b = new ArrayList<LogAdapter>() {
        @Override
        public boolean add(LogAdapter adapter) {
            Logger.addLogAdapter(adapter);
            return super.add(adapter);
        }
    };

    public void a(Object object) {
        Logger.d(object);
    }

    public void a(String message) {
        Logger.d(message);
    }

    public void b(String message) {
        Logger.d(message);
    }

    public void a(String message, Object... args) {
        Logger.d(message, args);
    }

    public synchronized void a(int priority, Throwable throwable, String message, Object... args) {
        switch (priority) {
            case Log.VERBOSE:
                Logger.v(message, args);
                break;
            case Log.INFO:
                Logger.i(message, args);
                break;
            case Log.WARN:
                Logger.w(message, args);
                break;
            case Log.ERROR:
                Logger.e(throwable, message, args);
                break;
            case Log.ASSERT:
                Logger.wtf(message, args);
                break;
            default:
                Logger.d(message, args);
                break;
        }
    }
}
