package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class RebootCallback$1 implements Runnable {
    public final Boolean val$isSuccess;
    public void run() {
        // A snapshot of rebootCallBacks is taken, so listeners may unregister inside onSuccess or
        // onFailed without disturbing the loop.
        final ArrayList<RebootCallback.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(CallBackManager.getInstance().rebootCallBacks);
        final Iterator<RebootCallback.ICallBack> iterator = callBacks.iterator();
        while (iterator.hasNext()) {
            final RebootCallback.ICallBack next = iterator.next();
            // A null isSuccess fails here on unboxing.
            if (val$isSuccess) {
                next.onSuccess();
            }
            else {
                next.onFailed();
            }
        }
    }

    public RebootCallback$1(Boolean isSuccess) {
        val$isSuccess = isSuccess;
    }
}
