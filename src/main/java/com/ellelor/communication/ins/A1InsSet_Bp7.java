package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.utils.Log;

/**
 * The wrist cuff: a measurement starts with the wrist's angle, which the cuff reports (0x24
 * [degrees]) until the user holds it right and the app confirms it (0x25); the cuff then
 * measures as the other A1 cuffs do.
 */
public class A1InsSet_Bp7 extends A1InsSet_Bp5s {

    public static final int ANGLE = 0x24;
    public static final int CONFIRM_ANGLE = 0x25;

    public A1InsSet_Bp7(Context context, BaseComm comm, String userName, String mac, String deviceType, InsCallback insCallback,
                        BaseCommCallback commCallback, boolean flag, IdentifyIns identifyIns) {
        super(context, comm, userName, mac, deviceType, insCallback, commCallback, flag, identifyIns);
    }

    public void conformAngle() {
        Log.p(tag, Log.Level.INFO, "conformAngle");
        isStopMeasure = false;
        send(CONFIRM_ANGLE);
    }

    @Override
    public void haveNewData(int command, int ackFlag, byte[] data) {
        if (command == ANGLE) {
            // The cuff reports the angle again and again until it is confirmed; each report is
            // read unsigned and sent as angle_bp {value}.
            identify.stopTimeout(command);
            report("angle_bp", "value", data[0] & 0xFF);
        } else {
            // Everything else, including the 0x25 answer and the measurement that follows, is
            // handled as for the BP5.
            super.haveNewData(command, ackFlag, data);
        }
    }
}
