package com.ellelor.communication.base.audio;

/**
 * Receives what the BG1 sends over the audio line: one message (the bytes of one burst) per call.
 */
public interface BG1_Command_Interface {

    /**
     * Each call carries one whole burst, with its bytes in arrival order.
     */
    void msgBytes(byte[] value);
}
