package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runnable that tells every registered listener that entering DFU mode succeeded.
 */
public final class EnterDfuModeCallback$1
        implements Runnable {
    @Override
    public void run() {
        // Works on a copy, so a listener can unregister itself inside onSuccess.
        ArrayList<EnterDfuModeCallback.ICallBack> irCallBacks = new ArrayList<>();
        irCallBacks.addAll(CallBackManager.getInstance().enterDfuModeCallBacks);
        Iterator<EnterDfuModeCallback.ICallBack> iterator = irCallBacks.iterator();
        while (iterator.hasNext()) {
            EnterDfuModeCallback.ICallBack irCallBack = iterator.next();
            irCallBack.onSuccess();
        }
    }
}
