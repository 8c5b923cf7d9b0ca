/*
 * Extends Bp3lControl for the BP5 by passing an A1InsSet_Bp5s to the shared constructor, so
 * queueing, identification, measuring and the firmware update come from the parent. The methods
 * here add offline-record and offline-mode requests. Each is queued with a 4500 ms timeout and
 * ends on its action, error_bp or action_communication_timeout.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.A1InsSet_Bp5s;
import com.ellelor.communication.ins.IdentifyIns;
import com.ellelor.communication.ins.InsCallback;

/**
 * BP5: the arm cuff over classic Bluetooth that measures from the app, and keeps what it measures
 * alone when that is enabled.
 */
public class Bp5Control extends Bp3lControl {

    public Bp5Control(Context context, BaseComm comm, String clientId, String mac, String deviceType,
                      BaseCommCallback callback, InsCallback insCallback) {
        this(comm, mac, deviceType, insCallback,
                new A1InsSet_Bp5s(context, comm, clientId, mac, deviceType, insCallback, callback, false, new IdentifyIns()));
    }

    public Bp5Control(BaseComm comm, String mac, String deviceType, InsCallback insCallback, A1InsSet_Bp5s insSet) {
        super(comm, mac, deviceType, insCallback, insSet);
    }

    /**
     * Casts the insSet field held by Bp3lControl, which both constructors here fill with an
     * A1InsSet_Bp5s.
     */
    public A1InsSet_Bp5s insSet() {
        return (A1InsSet_Bp5s) insSet;
    }

    /** The stored records: their count first, then, when there are any, the records. */
    public void getOfflineData() {
        queue(4500, () -> {
            insSet().getOfflineData = true;
            insSet().setMemory_Size(1);
            insSet().getOfflineDataNum();
        }, "historicaldata_bp");
    }

    public void getOfflineNum() {
        // Unlike the KN-550BT's count request, this one also sets the memory size to 1 before
        // asking for the count.
        queue(4500, () -> {
            insSet().getOfflineData = false;
            insSet().setMemory_Size(1);
            insSet().getOfflineDataNum();
        }, "offlinenum");
    }

    public void getFunctionInfo() {
        queue(4500, () -> insSet().getFunctionInfo(), "function_info_bp");
    }

    public void enbleOffline() {
        queue(4500, () -> insSet().setOffLineDataOpen(true), "action_set_mode");
    }

    public void disableOffline() {
        queue(4500, () -> insSet().setOffLineDataOpen(false), "action_set_mode");
    }

    /**
     * Ends on action_set_mode, the same action used when enabling and disabling the offline mode.
     */
    public void isEnableOffline() {
        queue(4500, () -> insSet().isEnableOffline(), "action_set_mode");
    }
}
