package com.ellelor.communication.base.ble;

/**
 * {@link BleUnPackageData} that also acknowledges each reply's command id to the protocol that
 * sent the command, so it stops waiting for it.
 */
public class BleUnPackageData2 extends BleUnPackageData {

    public interface UnPackageDataInterface {
        void ack(int commandId);
    }

    public final UnPackageDataInterface ackListener;

    public BleUnPackageData2(UnPackageDataInterface ackListener) {
        this.ackListener = ackListener;
    }

    @Override
    public synchronized void unPackageData(byte[] packet) {
        super.unPackageData(packet);
        // A packet under 6 bytes has no command id at index 5, but the base class above still
        // reads it.
        if (packet == null || packet.length < 6 || ackListener == null) {
            return;
        }
        int frameType = packet[2] & 0xFF;
        // The command id stands at index 5 of a single frame and of the first of several frames.
        boolean first = frameType < 0xA0 && (frameType >> 4) == (frameType & 0x0F);
        // Example: 0x22 acknowledges (both nibbles 2, below 0xA0); 0x21 does not; from 0xA0 up
        // only 0xF0 does.
        if (frameType == 0 || frameType == 0xF0 || first) {
            ackListener.ack(packet[5] & 0xFF);
        }
    }
}
