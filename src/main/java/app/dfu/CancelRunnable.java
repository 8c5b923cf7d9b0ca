/*
 * Acts only while manager.running is true, and release clears that flag, so a repeated cancel does
 * nothing.
 */
package app.dfu;

import app.dfu.state.TimeoutWatcher;
import app.logging.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Cancels a running upgrade: releases the manager, reports it to listeners as an error, then stops
 * the no-response watcher.
 */
public class CancelRunnable implements Runnable {
    public final DfuManager manager;
    public CancelRunnable(DfuManager manager){
        this.manager = manager;
    }
    @Override
    public void run() {
        if(manager.running) {
            Logger.info("ACME_BLE_DFU", "[DFUManager] upgrade canceled, exit!");
            // release runs before the error notice, so listeners already see running as false.
            manager.release();
            CallbackDispatcher dispatcher = CallbackDispatcher.getInstance();
            dispatcher.notifyError(DfuError.OTHER);
            // stop the no-response watcher
            TimeoutWatcher watcher = (TimeoutWatcher) manager.watcher;
            // manager.watcher must be a TimeoutWatcher: any other type fails the cast above, and
            // null fails on the next field write, both after release and the notice.
            Logger.verbose("ACME_BLE_DFU", "[check no response state]------------end-----------");
            watcher.lastResponse = 0L;
            TimerTask timerTask = watcher.timerTask;
            if(timerTask != null){
                timerTask.cancel();
            }
            Timer timer = watcher.timer;
            if(timer != null){
                timer.cancel();
            }
        }
    }
}
