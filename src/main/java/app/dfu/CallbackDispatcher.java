/*
 * Fans upgrade events out to registered DfuCallback listeners on the main thread. A lazily created
 * shared instance holds the listener list. notifyError, like the notify runnables, iterates a
 * snapshot copy of that list, and post either runs the work at once when already on the main
 * looper or queues it on a main-looper Handler.
 */
package app.dfu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CallbackDispatcher {
    public static CallbackDispatcher instance;
    public Handler handler = new Handler(Looper.getMainLooper());
    public List<DfuCallback> callbacks = new ArrayList<>();

    public static CallbackDispatcher getInstance(){
        if(instance == null){
            instance = new CallbackDispatcher();
        }
        return instance;
    }
    public void notifyError(final DfuError dfuError){
        final CallbackDispatcher from = this;
        post(new Runnable() {
            @Override
            public void run() {
                List<DfuCallback> callbacks = CallbackDispatcher.snapshot(from);
                for (final DfuCallback callback : callbacks) {
                    callback.onError(dfuError);
                }
            }
        });
    }

    /**
     * Iterating a copy means a listener that adds or removes callbacks inside its own handler does
     * not change the list being looped over, which would make the ArrayList iterator fail.
     */
    public static List snapshot(CallbackDispatcher from) {
        final List<DfuCallback> callbacks = new ArrayList<>();
        callbacks.addAll(from.callbacks);
        return callbacks;
    }

    // 在主线程执行
    public void post(Runnable runnable){
        if(Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        }else{
            handler.post(runnable);
        }
    }

}
