package com.ellelor.communication.ins;

import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;

/**
 * An instruction set that owns the protocol it frames its commands with.
 */
public interface GetBaseCommProtocolCallback extends NewDataCallback {

    /**
     * Returns the protocol this instruction set frames its commands with.
     */
    BaseCommProtocol getBaseCommProtocol();
}
