/*
 * Lazy singleton with two executors: a single-thread one that runs tasks one at a time in
 * submission order, and a fixed pool of three threads for parallel work.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHelper {
    public final Executor singleThreadExecutor = Executors.newSingleThreadExecutor();
    public final Executor threadPool = Executors.newFixedThreadPool(3);

    public static ExecutorHelper instance;

    public ExecutorHelper() {
        new Handler(Looper.getMainLooper());
    }

    public static ExecutorHelper getInstance() {
        if (instance == null)
            synchronized (ExecutorHelper.class) {
                if (instance == null)
                    instance = new ExecutorHelper();
            }
        return instance;
    }


}
