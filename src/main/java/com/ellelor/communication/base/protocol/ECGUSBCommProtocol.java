/*
 * Frames outgoing payloads for a link and parses incoming frames, handing each accepted payload to
 * the attached callbacks. The send methods build a frame from a header, a length, a sequence byte,
 * the data and a one-byte additive checksum. Two of them keep the frame in pendingPackets, and
 * each advances the sequence by two before passing the frame to comm. The receive methods check
 * length and checksum, drop the pending frame one sequence below the received one, continue the
 * sequence from the received value, skip repeats and notify. Both directions share the sequence
 * and repeat-tracking fields, so the next send depends on the last frame received.
 */
package com.ellelor.communication.base.protocol;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.DataNotify;
import com.ellelor.communication.base.comm.DataNotifyImpl;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.utils.Log;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class ECGUSBCommProtocol implements BaseCommProtocol {

    private static final String TAG = "ECGUSBCommProtocol >>>";

    public BaseComm comm;
    public DataNotify notify;
    public byte head = (byte) 0xb0;
    public boolean identified = false;
    /**
     * Kept in 0..255 by incrementSequence, but the receive methods assign a raw signed byte here,
     * so it can briefly be negative.
     */
    public int sequence = 0x01;
    /**
     * Keyed by the unsigned sequence a frame was sent with; an entry is removed when a frame
     * carrying the following sequence arrives.
     */
    public ConcurrentHashMap<Integer, byte[]> pendingPackets = new ConcurrentHashMap<Integer, byte[]>();
    /**
     * Holds the sequence byte of the last delivered frame; a frame with the same sequence is
     * dropped unless lastType is 240.
     */
    public int lastCommand = -1;
    public int lastType = -1;


    /**
     * Registers this protocol with the link, then attaches the first callback to a new notifier;
     * setInsSet attaches more to the same notifier.
     */
    public ECGUSBCommProtocol(BaseComm comm, NewDataCallback callback) {
        this.comm = comm;
        this.comm.addCommNotify(this);
        notify = new DataNotifyImpl();
        notify.attach(callback);
    }

    @Override
    public void packageData(byte[] data) {
        //这个是USB的打包发送数据
        int j = 0;
        // Layout is head, length, zero, sequence, data, then checksum. For data {0x05} at sequence
        // 1 this gives {head, 3, 0, 1, 5, 6}.
        byte[] packet = new byte[data.length + 2 + 3];
        packet[0] = this.head;
        packet[1] = ((byte) (data.length + 2));
        packet[2] = 0x00;
        packet[3] = ((byte) this.sequence);
        System.arraycopy(data, 0, packet, 4, data.length);
        int k = packet.length;
        int i = 2;
        // Sums from index 2 through the byte before the checksum, so the head is left out; the
        // byte cast keeps the low 8 bits.
        while (i < k - 1) {
            j += packet[i];
            i++;
        }
        packet[(packet.length - 1)] = ((byte) j);
        this.pendingPackets.put(0xFF & this.sequence, packet);
        // Called twice, so the sequence steps by two, e.g. 254 becomes 0 through 255.
        incrementSequence();
        incrementSequence();
        this.comm.sendData(null, packet);
    }

    @Override
    public void packageData(String uuid, byte[] data) {
        byte[] packet = new byte[4 + (2 + data.length)];

        packet[0] = (byte) -48;
        // Big-endian 16-bit length of data plus two: 3 data bytes give 0x00 in byte 1 and 0x05 in
        // byte 2.
        packet[1] = ((byte) (0xFF & (2 + data.length >> 8)));
        packet[2] = ((byte) (0xFF & (2 + data.length - 0)));
        packet[3] = ((byte) 0);
        packet[4] = ((byte) this.sequence);

        System.arraycopy(data, 0, packet, 5, data.length);

        packet[(-1 + packet.length)] = calcChecksum(packet);

        this.pendingPackets.put(0xFF & this.sequence, packet);
        incrementSequence();
        incrementSequence();

        this.comm.sendData(null, packet);
    }

    @Override
    public void packageDataAsk(byte[] data) {
        // Same layout as the uuid variant except byte 3; this frame is not stored in
        // pendingPackets.
        byte[] packet = new byte[4 + (2 + data.length)];
        packet[0] = (byte) -48;
        packet[1] = ((byte) (0xFF & (2 + data.length >> 8)));
        packet[2] = ((byte) (0xFF & (2 + data.length - 0)));
        packet[3] = (byte) -96;
        packet[4] = ((byte) this.sequence);
        System.arraycopy(data, 0, packet, 5, data.length);
        packet[(-1 + packet.length)] = calcChecksum(packet);
        incrementSequence();
        incrementSequence();
        this.comm.sendData(null, packet);
    }

    public final void incrementSequence() {
        if (this.sequence == 255) {
            this.sequence = 0;
            return;
        }
        this.sequence = (1 + this.sequence);
    }


    @Override
    public void setInsSet(NewDataCallback callback) {
        this.notify.attach(callback);
    }

    @Override
    public void unPackageData(byte[] data) {
        int n;
        if (this.notify == null) {
            Log.e(TAG, "btNotify is null ");
            return;
        }
        if (data.length < 2) {
            Log.w(TAG, "This is not full command");
            return;
        }
        if (data[0] != -96) {
            Log.w(TAG, "head byte is not A0");
            return;
        }
        int i = 0xFF & data[1];
        // A 6-byte frame is taken as an acknowledgement and produces no callback.
        if (data.length == 6) {
            Log.v(TAG, "ACK");
            return;
        }
        if (data.length < 7) {
            Log.w(TAG, "This is not full command");
            return;
        }


        int k = 0xFF & data[3];
        if (k != 0) {
            // The pending frame to release is the one sent one sequence before the received byte,
            // with 0 wrapping to 255.
            n = k - 1;
        } else {
            n = 255;
        }
        this.pendingPackets.remove(Integer.valueOf(n));
        this.sequence = data[3];
        // Byte 1 must equal the total length minus 3; an 8-byte frame needs 5 here.
        if (i != data.length - 2 - 1) {
            Log.w(TAG, "This is not full command");
            return;
        }
        if (!verifyChecksum(2, -2 + data.length, data)) {
            Log.w(TAG, "checksum is wrong");
            return;
        }
        // Payload runs from index 6 through the byte before the checksum, so an 8-byte frame
        // yields one byte.
        byte[] payload = copyRange(6, -2 + data.length, data);
        // The next outgoing frame uses the received sequence plus one.
        incrementSequence();

        int j = (data[3] & 0xFF);
        if (lastType != 240 && lastCommand == j) {
            Log.w(TAG, "repeat command");
            return;
        }
        lastCommand = j;
        this.notify.haveNewData(0xFF & data[5], 0xFF & data[2], payload);
        lastType = (0xFF & data[2]);

    }

    @Override
    public void unPackageDataUuid(String uuid, byte[] data) {
        int i;
        if (this.notify == null) {
            Log.e(TAG, "btNotify is null ");
            return;
        }
        // Here 7 bytes mean an acknowledgement, one more than the unPackageData variant because of
        // the two-byte length.
        if (data.length == 7) {
            Log.v(TAG, "ACK");
            return;
        }
        if (data.length < 8) {
            Log.w(TAG, "This is not full command");
            return;
        }

        int receivedSequence = data[4];
        if (receivedSequence != 0) {
            i = (receivedSequence & 0xFF) - 1;
        } else {
            i = 255;
        }
        this.pendingPackets.remove(Integer.valueOf(i));
        this.sequence = receivedSequence;
        if (!verifyChecksum(3, -2 + data.length, data)) {
            Log.w(TAG, "checksum is wrong");
            // A bad checksum still delivers the payload, with -1 in place of byte 6, and leaves
            // the sequence at the received value.
            byte[] payload = copyRange(7, -2 + data.length, data);
            this.notify.haveNewData(-1, data[3] & 0xFF, payload);
            return;
        }
        byte[] payload = copyRange(7, -2 + data.length, data);
        incrementSequence();

        int j = (data[4] & 0xFF);
        if (lastType != 240 && lastCommand == j) {
            Log.w(TAG, "repeat command");
            return;
        }
        lastCommand = j;

        this.notify.haveNewData(0xFF & data[6], 0xFF & data[3], payload);
        lastType = (0xFF & data[3]);
    }

    /**
     * The checksum byte sits at end + 1; bytes from start through end are summed modulo 256 and
     * compared with it unsigned.
     */
    public final boolean verifyChecksum(int start, int end, byte[] data) {
        boolean valid = true;
        int sum = 0;
        int checksumIndex = end + 1;
        int checksum = data[checksumIndex] & 0xFF;
        for (int i = start; i < checksumIndex; i++)
            sum = 0xFF & sum + data[i];
        if (sum != checksum)
            valid = false;
        return valid;
    }

    public final byte calcChecksum(byte[] packet) {
        int sum = 0;
        // Sums from index 3, the byte after the length, up to the byte before the checksum.
        for (int i = 3; i < -1 + packet.length; i++)
            sum += packet[i];
        return (byte) sum;
    }


    /**
     * The end index is inclusive: (6, 8) copies three bytes.
     */
    public final byte[] copyRange(int start, int end, byte[] data) {
        byte[] range = new byte[1 + (end - start)];
        System.arraycopy(data, start, range, 0, range.length);
        return range;
    }

    /**
     * Formats each byte as two uppercase hex digits followed by a space, e.g. {0x0A, 0xFF} becomes
     * "0A FF ".
     */
    public String Bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < bytes.length; index++) {
            String digit = Integer.toHexString(0xFF & bytes[index]);
            if (digit.length() == 1)
                digit = '0' + digit;
            sb.append(digit.toUpperCase(Locale.US) + " ");
        }
        return sb.toString();
    }

    @Override
    public boolean isIdentified() {
        return identified;
    }

    public void setIdentified(boolean identified) {
        this.identified = identified;
    }


    @Override
    public void destroy() {

    }

    @Override
    public void packageDataFinish() {

    }
}
