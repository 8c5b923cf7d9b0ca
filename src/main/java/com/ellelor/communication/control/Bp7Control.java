package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.A1InsSet_Bp7;
import com.ellelor.communication.ins.IdentifyIns;
import com.ellelor.communication.ins.InsCallback;

/**
 * BP7: the wrist cuff over classic Bluetooth. Its measurement starts with the wrist's angle; once
 * the angle is confirmed it measures as the BP5 does.
 */
public class Bp7Control extends Bp5Control {

    public Bp7Control(Context context, BaseComm comm, String clientId, String mac, String deviceType,
                      BaseCommCallback callback, InsCallback insCallback) {
        // A1InsSet_Bp7 extends A1InsSet_Bp5s, so insSet() and every BP5 command still work here.
        super(comm, mac, deviceType, insCallback,
                new A1InsSet_Bp7(context, comm, clientId, mac, deviceType, insCallback, callback, false, new IdentifyIns()));
    }

    /**
     * Same as enbleOffline.
     */
    public void enableOffline() {
        enbleOffline();
    }

    /** The measurement at the confirmed angle: no timeout, as startMeasure. */
    public void conformAngle() {
        // Ends on a result, an interruption or a stop; -1 gives it no time limit.
        queue(-1, () -> ((A1InsSet_Bp7) insSet).conformAngle(), "online_result_bp", "interrupted_bp", "stop");
    }
}
