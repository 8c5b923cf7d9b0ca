package com.vallelia.ble.callback;

/**
 * A task that tells the DFU listeners something; execute() does the telling, on the thread that
 * runs it.
 */
public abstract class EnterDfuModeCallback implements Runnable {
    protected abstract void execute();

    @Override
    public void run() {
        execute();
    }

    /**
     * Reasons entering DFU mode can fail, passed to onError.
     */
    public enum DfuError {
       LOW_BATTERY, DEVICE_NOT_SUPPORT, PARA_ERROR, PARA_OTHER;
    
       DfuError() {}
    }

    /**
     * Result of a request to enter DFU mode: exactly one method per outcome.
     */
    public interface ICallBack {
        public abstract void onSuccess();

        public abstract void onError(DfuError dfuError);
    }
}
