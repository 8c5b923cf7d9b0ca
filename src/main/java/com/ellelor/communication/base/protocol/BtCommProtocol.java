/*
 * Registers itself with the transport on construction and unregisters in destroy, so the
 * transport's incoming bytes flow into unPackageData. There partial frames wait in a stream buffer
 * until complete, and each complete frame goes to the BleUnPackageData reader. Outgoing payloads
 * are wrapped one frame per call, with a sequence number kept between calls.
 */
package com.ellelor.communication.base.protocol;

import com.ellelor.communication.base.ble.BleUnPackageData;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.NewDataCallback;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * The vendor frames over classic Bluetooth: a command goes whole as one frame
 * [0xB0, len, 0, seq, payload…, checksum]; the device's byte stream is cut back into its frames
 * ([hdr, len, …], len + 3 bytes each), which are read as over BLE.
 */
public class BtCommProtocol implements BaseCommProtocol {

    public final BaseComm comm;
    public final BleUnPackageData reader = new BleUnPackageData();
    public final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    /**
     * Odd numbers only: starts at 1 and grows by 2 per frame (1, 3, 5…). The byte written keeps
     * only the low 8 bits.
     */
    public int sequence = 1;

    public BtCommProtocol(BaseComm comm, NewDataCallback callback) {
        this.comm = comm;
        reader.addBleCommCallback(callback);
        comm.addCommNotify(this);
    }

    /**
     * Sums the bytes from index 2 up to the one before the last, leaving out the header, the
     * length byte and the checksum slot. E.g. payload [1, 2] with sequence 1 gives 0 + 1 + 1 + 2 =
     * 4.
     */
    public static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = 2; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        return (byte) sum;
    }

    @Override
    public void packageData(byte[] data) {
        packageData(null, data);
    }

    @Override
    public synchronized void packageData(String mac, byte[] data) {
        byte[] frame = new byte[data.length + 5];
        frame[0] = (byte) 0xB0;
        frame[1] = (byte) (data.length + 2);
        frame[3] = (byte) sequence;
        System.arraycopy(data, 0, frame, 4, data.length);
        frame[frame.length - 1] = checksum(frame);
        sequence += 2;
        comm.sendData(mac, frame);
    }

    @Override
    public void packageDataAsk(byte[] data) {
        packageData(null, data);
    }

    @Override
    public void packageDataFinish() {
    }

    @Override
    public synchronized void unPackageData(byte[] data) {
        stream.write(data, 0, data.length);
        byte[] buffer = stream.toByteArray();
        int offset = 0;
        // The first check makes sure the length byte exists before it is read. A 4-byte buffer
        // starting [hdr, 3] needs 6 bytes, so it stays buffered.
        while (buffer.length - offset >= 2 && buffer.length - offset >= (buffer[offset + 1] & 0xff) + 3) {
            int length = (buffer[offset + 1] & 0xff) + 3;
            reader.unPackageData(Arrays.copyOfRange(buffer, offset, offset + length));
            offset += length;
        }
        // Keeps only the unread tail, so the next chunk is appended to the incomplete frame.
        stream.reset();
        stream.write(buffer, offset, buffer.length - offset);
    }

    @Override
    public void unPackageDataUuid(String uuid, byte[] data) {
    }

    @Override
    public void setInsSet(NewDataCallback callback) {
        reader.addBleCommCallback(callback);
    }

    @Override
    public boolean isIdentified() {
        return false;
    }

    @Override
    public void destroy() {
        comm.removeCommNotify(this);
    }
}
