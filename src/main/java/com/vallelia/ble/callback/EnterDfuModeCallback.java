/*
 * Delivers the outcome of a request to enter DFU mode to every listener in CallBackManager's
 * enterDfuModeCallBacks list. SuccessTask calls onSuccess, and ErrorTask calls onError with one
 * DfuError. Each task copies the list first and walks the copy, so a listener added or removed
 * during a callback takes effect only on the next task. No task picks a thread: each runs on
 * whatever thread calls run().
 */
package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A task that tells the DFU listeners something; execute() does the telling, on the thread that
 * runs it.
 */
public abstract class EnterDfuModeCallback implements Runnable {
    /**
     * Subclasses put their work here; run() calls it directly with no extra handling.
     */
    protected abstract void execute();

    @Override
    public void run() {
        execute();
    }

    public enum DfuError {
       LOW_BATTERY, DEVICE_NOT_SUPPORT, PARA_ERROR, PARA_OTHER;
    
       DfuError() {}
    }

    public interface ICallBack {
        public abstract void onSuccess();

        public abstract void onError(DfuError dfuError);
    }

    public static final class SuccessTask
            implements Runnable {
        @Override
        public void run() {
            ArrayList<EnterDfuModeCallback.ICallBack> irCallBacks = new ArrayList<>();
            irCallBacks.addAll(CallBackManager.getInstance().enterDfuModeCallBacks);
            Iterator<EnterDfuModeCallback.ICallBack> iterator = irCallBacks.iterator();
            while (iterator.hasNext()) {
                EnterDfuModeCallback.ICallBack irCallBack = iterator.next();
                irCallBack.onSuccess();
            }
        }
    }

    public static final class ErrorTask
            implements Runnable {
        /**
         * Handed unchanged to every listener; the constructor does no null check.
         */
        public final EnterDfuModeCallback.DfuError dfuError;

        public ErrorTask(EnterDfuModeCallback.DfuError dfuError) {
            this.dfuError = dfuError;
        }

        @Override
        public void run() {
            ArrayList<EnterDfuModeCallback.ICallBack> irCallBacks = new ArrayList<>();
            irCallBacks.addAll(CallBackManager.getInstance().enterDfuModeCallBacks);
            Iterator<EnterDfuModeCallback.ICallBack> iterator = irCallBacks.iterator();
            while (iterator.hasNext()) {
                EnterDfuModeCallback.ICallBack irCallBack = iterator.next();
                irCallBack.onError(dfuError);
            }
        }
    }
}
