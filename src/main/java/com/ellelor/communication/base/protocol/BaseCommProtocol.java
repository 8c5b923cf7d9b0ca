package com.ellelor.communication.base.protocol;

import com.ellelor.communication.base.comm.NewDataCallback;

/**
 * Frames an instruction set's payloads for a transport, and decodes what the transport receives.
 */
public interface BaseCommProtocol {

    void packageData(byte[] data);

    void packageData(String mac, byte[] data);

    void packageDataAsk(byte[] data);

    /** The transport finished writing the last packet; the next one may go. */
    void packageDataFinish();

    /**
     * Raw bytes from the transport; they may hold part of a frame or several frames.
     */
    void unPackageData(byte[] data);

    void unPackageDataUuid(String uuid, byte[] data);

    void setInsSet(NewDataCallback callback);

    boolean isIdentified();

    /**
     * Unregisters from the transport, so no more data arrives.
     */
    void destroy();
}
