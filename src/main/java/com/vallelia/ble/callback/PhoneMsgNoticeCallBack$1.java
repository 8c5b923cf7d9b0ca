package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.Iterator;

public final class PhoneMsgNoticeCallBack$1 implements Runnable {
    /**
     * The live callback list is iterated, so a callback that unregisters during onCalling may
     * break the loop.
     */
    public void run() {
        final Iterator<PhoneMsgNoticeCallBack.ICallBack> iterator = CallBackManager.getInstance().getPhoneMsgNoticeCallBacks().iterator();
        while (iterator.hasNext()) {
            iterator.next().onCalling();
        }
    }
}
