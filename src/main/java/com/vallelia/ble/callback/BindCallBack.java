package com.vallelia.ble.callback;

/**
 * A task that tells the bind listeners something; execute() does the telling, on the thread that
 * runs it.
 */
public abstract class BindCallBack implements Runnable {
    protected abstract void execute();

    @Override
    public void run() {
        execute();
    }

    public enum BindFailedError {
        ERROR_DEVICE_ALREADY_IN_BIND_STATE,
        /** The band refused the bind or its reply could not be read. */
        ERROR_BIND_FAILED
    }

    public interface ICallBack {
        void onSuccess();

        void onFailed(BindFailedError error);

        /** The band asks for an auth code before the bind completes. */
        void onNeedAuth();

        /** The user rejected the bind on the band. */
        void onReject();

        void onCancel();
    }
}
