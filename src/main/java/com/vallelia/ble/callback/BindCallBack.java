package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

/**
 * A task that tells the bind listeners something; execute() does the telling, on the thread that
 * runs it.
 */
public abstract class BindCallBack implements Runnable {
    /**
     * Subclasses notify here; run() only forwards, so the thread is whichever one runs the task.
     */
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

    /**
     * SuccessTask, FailedTask, RejectTask and NeedAuthTask each drive one of these methods for
     * every registered listener.
     */
    public interface ICallBack {
        void onSuccess();

        void onFailed(BindFailedError error);

        /** The band asks for an auth code before the bind completes. */
        void onNeedAuth();

        /** The user rejected the bind on the band. */
        void onReject();

        void onCancel();
    }

    /**
     * Runnable that tells every bind listener that the bind succeeded.
     */
    public static final class SuccessTask implements Runnable {
        @Override
        public void run() {
            // Listeners are called in the order getBindCallBacks() yields them; one that throws
            // stops the rest.
            for (BindCallBack.ICallBack callBack : CallBackManager.getInstance().getBindCallBacks()) {
                callBack.onSuccess();
            }
        }
    }

    /**
     * Runnable that tells every bind listener why the bind failed.
     */
    public static final class FailedTask implements Runnable {
        public final BindCallBack.BindFailedError error;

        /**
         * Fixed at construction, so every listener gets the same error value.
         */
        public FailedTask(BindCallBack.BindFailedError error) {
            this.error = error;
        }

        @Override
        public void run() {
            for (BindCallBack.ICallBack callBack : CallBackManager.getInstance().getBindCallBacks()) {
                callBack.onFailed(error);
            }
        }
    }

    /**
     * Runnable that tells every bind listener that the bind was rejected on the band.
     */
    public static final class RejectTask implements Runnable {
        @Override
        public void run() {
            for (BindCallBack.ICallBack callBack : CallBackManager.getInstance().getBindCallBacks()) {
                callBack.onReject();
            }
        }
    }

    /**
     * Runnable that tells every bind listener that the band wants an auth code.
     */
    public static final class NeedAuthTask implements Runnable {
        @Override
        public void run() {
            for (BindCallBack.ICallBack callBack : CallBackManager.getInstance().getBindCallBacks()) {
                callBack.onNeedAuth();
            }
        }
    }
}
