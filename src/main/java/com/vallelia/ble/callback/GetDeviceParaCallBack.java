/*
 * Delivers a NotDisturbPara value to every listener in CallBackManager's deviceParaCallBacks,
 * posting the delivery loop through runOnMainThread.
 */
package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.NotDisturbPara;

import java.util.ArrayList;
import java.util.Iterator;

public class GetDeviceParaCallBack {
    public static void onGetDoNotDisturbPara(final NotDisturbPara para) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CallBackManager managerInstance = CallBackManager.getInstance();
                ArrayList<GetDeviceParaCallBack.ICallBack> mDeviceParaCallBacks = new ArrayList<GetDeviceParaCallBack.ICallBack>();
                // Copying into a new list lets a listener add or remove itself inside
                // onGetDoNotDisturbPara without disturbing this loop. Listeners are called in the
                // shared collection's iteration order.
                mDeviceParaCallBacks.addAll(managerInstance.deviceParaCallBacks);
                Iterator<GetDeviceParaCallBack.ICallBack> iterator = mDeviceParaCallBacks.iterator();

                while(iterator.hasNext()) {
                    ICallBack c = iterator.next();
                    c.onGetDoNotDisturbPara(para);
                }

            }
        });
    }

    /**
     * Each implementation receives the same para instance, with no per-listener copy.
     */
    public interface ICallBack {
        void onGetDoNotDisturbPara(NotDisturbPara para);
    }
}
