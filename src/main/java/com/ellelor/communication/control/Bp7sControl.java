package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.A1InsSet_Bp5s;
import com.ellelor.communication.ins.IdentifyIns;
import com.ellelor.communication.ins.InsCallback;

/**
 * BP7S: the wrist cuff over BLE that measures alone; the app reads what it stored, and sets the
 * unit it shows.
 */
public class Bp7sControl extends Bp5Control {

    public Bp7sControl(Context context, BaseComm comm, String clientId, String mac, String deviceType,
                       BaseCommCallback callback, InsCallback insCallback) {
        // The BP5's instruction set, unchanged; only the unit command is added here.
        super(comm, mac, deviceType, insCallback,
                new A1InsSet_Bp5s(context, comm, clientId, mac, deviceType, insCallback, callback, false, new IdentifyIns()));
    }

    /**
     * The unit is the 0x23 argument (0 mmHg, 1 kPa); only its low byte is sent.
     */
    public void setUnit(int unit) {
        queue(4500, () -> insSet().setUnitDisplay(unit), "action_show_unit_display");
    }
}
