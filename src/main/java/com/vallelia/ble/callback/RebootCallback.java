/*
 * Reports whether a reboot request succeeded to every listener in CallBackManager's
 * rebootCallBacks. ResultTask copies the list first, so changes a listener makes during its
 * callback apply only to later results.
 */
package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Listeners for the result of a reboot request.
 */
public class RebootCallback {
    public interface ICallBack {
        void onSuccess();
    
        void onFailed();
    }

    public static final class ResultTask implements Runnable {
        /**
         * Boxed flag: a null value is unboxed at the if in run() and throws NullPointerException
         * before any listener is called.
         */
        public final Boolean isSuccess;
        public void run() {
            final ArrayList<RebootCallback.ICallBack> callBacks = new ArrayList<>();
            callBacks.addAll(CallBackManager.getInstance().rebootCallBacks);
            final Iterator<RebootCallback.ICallBack> iterator = callBacks.iterator();
            while (iterator.hasNext()) {
                final RebootCallback.ICallBack next = iterator.next();
                if (isSuccess) {
                    next.onSuccess();
                }
                else {
                    next.onFailed();
                }
            }
        }

        public ResultTask(Boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }
}
