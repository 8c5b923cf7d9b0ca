package com.ellelor.communication.base.comm;

/**
 * Fans decoded device data out to the callbacks attached to it.
 */
public interface DataNotify {

    void attach(NewDataCallback callback);

    void detach(NewDataCallback callback);

    /**
     * Called once for each decoded command; every attached callback gets it.
     */
    void haveNewData(int command, int flag, byte[] data);
}
