package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;

/**
 * Instruction set of the HS3 scale: the scales' commands over classic Bluetooth.
 */
public class Hs3InsSet extends A6InsSet {
    public final String serverIp;

    public Hs3InsSet(String serverIp, BaseComm comm, Context context, String mac, String clientId,
                     BaseCommCallback commCallback, InsCallback insCallback) {
        super(clientId, context, comm, mac, commCallback, insCallback, true);
        this.serverIp = serverIp;
    }

    /** Opens the link: the identification handshake. */
    public void createChannel() {
        identify();
    }

    /** Reads the records the scale stored. */
    public void getOffLineDataNum() {
        stopLink(LINK_HISTORY);
    }
}
