package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.InsCallback;

/**
 * Control of the HS4S scale, which measures and keeps records as the HS4 does.
 */
public class Hs4sControl extends Hs4Control {

    /**
     * No behaviour of its own: the same instruction set, commands and command cache as Hs4Control.
     */
    public Hs4sControl(Context context, BaseComm comm, String mac, String type, BaseCommCallback callback, InsCallback insCallback) {
        super(context, comm, mac, type, callback, insCallback);
    }
}
