package com.ellelor.communication.base.audio;

/**
 * A source of BG1 messages, which hands each one to the receivers attached to it.
 */
public interface BG1_Command_Interface_Notify {

    /**
     * A receiver gets messages only while it is attached.
     */
    void attach(BG1_Command_Interface notification);

    void detach(BG1_Command_Interface notification);

    void notifyBytes(byte[] value);
}
