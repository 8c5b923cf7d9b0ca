package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.Iterator;

public final class PhoneMsgNoticeCallBack$4 implements Runnable {
    /**
     * Dispatches the deprecated onUnReadMessage to every registered phone-message callback, in
     * list order.
     */
    public void run() {
        final Iterator<PhoneMsgNoticeCallBack.ICallBack> iterator = CallBackManager.getInstance().getPhoneMsgNoticeCallBacks().iterator();
        while (iterator.hasNext()) {
            iterator.next().onUnReadMessage();
        }
    }
}
