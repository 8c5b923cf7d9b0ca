/*
 * Runnable that calls onComplete on each callback in a snapshot of the dispatcher's list; pass it
 * to CallbackDispatcher.post to run it on the main thread.
 */
package app.dfu;

import java.util.List;

public class NotifyCompleteRunnable implements Runnable {
    public final CallbackDispatcher dispatcher;
    public NotifyCompleteRunnable(CallbackDispatcher dispatcher){
        this.dispatcher = dispatcher;
    }
    @Override
    public void run() {
        List<DfuCallback> callbacks = CallbackDispatcher.snapshot(dispatcher);
        for (final DfuCallback callback : callbacks) {
            callback.onComplete();
        }
    }
}
