/*
 * Broadcasts a changed device parameter to every listener in CallBackManager's
 * deviceParaChangedCallBacks. The delivery loop is posted through runOnMainThread instead of
 * running on the caller's thread.
 */
package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.PlaceholderData;

import java.util.ArrayList;
import java.util.Iterator;

public class DeviceParaChangedCallBack {
    public static void onChanged(final PlaceholderData deviceChangedPara) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ICallBack> irCallBacks = new ArrayList<>();
                // The listeners are copied first. A listener that registers or unregisters during
                // this pass changes the shared collection, not the list being walked.
                irCallBacks.addAll(CallBackManager.getInstance().deviceParaChangedCallBacks);
                Iterator iterator = irCallBacks.iterator();

                while (iterator.hasNext()) {
                    DeviceParaChangedCallBack.ICallBack irCallBack = (DeviceParaChangedCallBack.ICallBack) iterator.next();
                    irCallBack.onChanged(deviceChangedPara);
                }

            }
        });
    }

    public interface ICallBack {
        void onChanged(PlaceholderData deviceChangedPara);
    }
}
