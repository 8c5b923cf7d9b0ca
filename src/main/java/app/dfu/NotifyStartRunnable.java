/*
 * Runnable that calls onStart on each callback in a snapshot of the dispatcher's list;
 * CallbackDispatcher.post runs it on the main thread.
 */
package app.dfu;

import java.util.List;

public class NotifyStartRunnable implements Runnable {
    public final CallbackDispatcher dispatcher;
    public NotifyStartRunnable(CallbackDispatcher dispatcher){
        this.dispatcher = dispatcher;
    }
    @Override
    public void run() {
        List<DfuCallback> callbacks = CallbackDispatcher.snapshot(dispatcher);
        for (final DfuCallback callback : callbacks) {
            callback.onStart();
        }
    }
}
