/*
 * Sends device responses to every listener in CallBackManager's deviceResponseCommonCallBacks, in
 * two forms: JSON payload bytes with an event type and error code, and system events carrying a
 * base, type, error and value. Each method posts its loop through runOnMainThread and walks a
 * fresh copy of the listener list, so every listener must handle both kinds.
 */
package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;

import java.util.ArrayList;
import java.util.Iterator;

public class DeviceResponseCommonCallBack {
    /**
     * The same jsonData array reaches every listener. If one listener alters its bytes, later
     * listeners in the loop see the altered bytes.
     */
    public static void onCallBackJsonData(final byte[] jsonData, final int evt_type, final int err) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<DeviceResponseCommonCallBack.ICallBack> irCallBacks = new ArrayList<>();
                irCallBacks.addAll(CallBackManager.getInstance().deviceResponseCommonCallBacks);
                Iterator iterator = irCallBacks.iterator();

                while (iterator.hasNext()) {
                    DeviceResponseCommonCallBack.ICallBack irCallBack = (DeviceResponseCommonCallBack.ICallBack) iterator.next();
                    irCallBack.onCallBackJsonData(jsonData, evt_type, err);
                }

            }
        });
    }

    public static void onCallBackSysEvt(final int evt_base, final int evt_type, final int error, final int value) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<DeviceResponseCommonCallBack.ICallBack> irCallBacks = new ArrayList<>();
                // The snapshot is taken inside run. The listeners called are therefore those
                // registered when the posted task executes, not when onCallBackSysEvt was invoked.
                irCallBacks.addAll(CallBackManager.getInstance().deviceResponseCommonCallBacks);
                Iterator iterator = irCallBacks.iterator();

                while (iterator.hasNext()) {
                    DeviceResponseCommonCallBack.ICallBack irCallBack = (DeviceResponseCommonCallBack.ICallBack) iterator.next();
                    irCallBack.onCallBackSysEvt(evt_base, evt_type, error, value);
                }

            }
        });
    }

    public interface ICallBack {
        void onCallBackJsonData(byte[] jsonData, int evtType, int err);

        void onCallBackSysEvt(int evtBase, int evtType, int error, int value);
    }
}
