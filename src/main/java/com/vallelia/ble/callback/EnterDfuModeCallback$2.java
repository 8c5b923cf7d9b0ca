package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runnable that passes one DFU-entry error to every registered listener.
 */
public final class EnterDfuModeCallback$2
        implements Runnable {
    public final EnterDfuModeCallback.DfuError val$dfuError;

    public EnterDfuModeCallback$2(EnterDfuModeCallback.DfuError dfuError) {
        val$dfuError = dfuError;
    }

    @Override
    public void run() {
        // Works on a copy, so a listener can unregister itself inside onError.
        ArrayList<EnterDfuModeCallback.ICallBack> irCallBacks = new ArrayList<>();
        irCallBacks.addAll(CallBackManager.getInstance().enterDfuModeCallBacks);
        Iterator<EnterDfuModeCallback.ICallBack> iterator = irCallBacks.iterator();
        while (iterator.hasNext()) {
            EnterDfuModeCallback.ICallBack irCallBack = iterator.next();
            irCallBack.onError(val$dfuError);
        }
    }
}
