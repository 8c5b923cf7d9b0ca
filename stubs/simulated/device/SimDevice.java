package simulated.device;

/*
 * Stand-in for the physical device: one simulated device with its reading. It speaks the
 * vendor frame format of the app's protocols and answers the identification handshake through
 * the app's own XXTEA2 with the keys as the app holds them.
 */

import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.ins.XXTEA2;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A simulated device: its model, MAC and reading, and its side of the link: it reassembles the
 * app's frames, checks them, answers the handshake and hands the other commands to its model.
 */
public class SimDevice {
    public final String type;
    public final String mac;
    public final ModelResponder model;
    public final Map<String, String> reading = new ConcurrentHashMap<>();
    public final SimulatedComm comm;
    public final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    public final SecureRandom random = new SecureRandom();
    public int sequence = 0;
    public byte[] sessionKey;
    public byte[] r2;
    public boolean identified;
    /** The classic Bluetooth link of a classic device. */
    public SimulatedClassic link;
    /** The USB link of a USB device. */
    public SimulatedUsb usb;

    public SimDevice(SimulatedComm comm, String type, String mac, ModelResponder model) {
        this.comm = comm;
        this.type = type;
        this.mac = mac;
        this.model = model;
    }

    /** A value of the reading, or the default. */
    public int reading(String key, int defaultValue) {
        String v = reading.get(key);
        return v == null ? defaultValue : Integer.parseInt(v.trim());
    }

    /** A packet the app wrote: once a whole frame is in, it is checked and answered. */
    public synchronized void receive(byte[] packet) {
        incoming.write(packet, 0, packet.length);
        byte[] buffer = incoming.toByteArray();
        if (buffer.length < 2 || buffer.length < (buffer[1] & 0xff) + 3) {
            return;
        }
        incoming.reset();
        byte[] frame = Arrays.copyOf(buffer, (buffer[1] & 0xff) + 3);
        if (frame[frame.length - 1] != checksum(frame) || frame.length < 6) {
            return;
        }
        int command = frame[5] & 0xff;
        byte[] args = Arrays.copyOfRange(frame, 6, frame.length - 1);
        if (command == 0xFA) {
            challenge(args);
        } else if (command == 0xFC) {
            verify(args);
        } else if (command >= 0xD0 && command <= 0xD6) {
            FirmwareUpdate.onCommand(this, command, args);
        } else {
            model.onCommand(this, command, args);
        }
    }

    /** The app's challenge r1: answered with r2, r1 sealed with the session key, and the device key. */
    public void challenge(byte[] r1) {
        byte[] typeKey = model.handshakeKey();
        if (typeKey == null) {
            byte[] ids = new byte[48];
            random.nextBytes(ids);
            reply(0xFB, ids);
            return;
        }
        byte[] deviceKey = new byte[16];
        random.nextBytes(deviceKey);
        r2 = new byte[16];
        random.nextBytes(r2);
        sessionKey = XXTEA2.encrypt(deviceKey, typeKey);
        byte[] r1Stroke = XXTEA2.encrypt(r1, sessionKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(r2, 0, 16);
        out.write(r1Stroke, 0, r1Stroke.length);
        out.write(deviceKey, 0, 16);
        reply(0xFB, out.toByteArray());
    }

    /** The app's answer: r2 sealed with the session key passes (0xFD), else it fails (0xFE). */
    public void verify(byte[] r2Stroke) {
        if (sessionKey == null) {
            identified = true;
            reply(0xFD);
            return;
        }
        identified = Arrays.equals(XXTEA2.decrypt(r2Stroke, sessionKey), r2);
        reply(identified ? 0xFD : 0xFE);
    }

    /** A standard-profile device sends the value of a characteristic (a notification or a read). */
    public void notifyUuid(final String characteristic, final byte[] value) {
        final BaseCommProtocol protocol = comm.continueProtocols.get(mac);
        if (protocol != null) {
            comm.onRadio(new Runnable() {
                @Override
                public void run() {
                    protocol.unPackageDataUuid(characteristic, value);
                }
            });
        }
    }

    public static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = 2; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        return (byte) sum;
    }

    /** Sends the app a command's answer: one frame, or several for more than 13 data bytes. */
    public void reply(int command, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        reply(command, bytes);
    }

    public synchronized void reply(int command, byte[] data) {
        if (usb != null) {
            usb.reply(command, data);
            return;
        }
        if (link != null) {
            link.send(frames(command, data));
            return;
        }
        BaseCommProtocol protocol = comm.protocols.get(mac);
        if (protocol == null) {
            return;
        }
        for (byte[] frame : frames(command, data)) {
            comm.deliver(protocol, frame);
        }
    }

    /** The frames of one answer: [hdr, len, kind, seq, type, (cmd), data…, checksum]. */
    public byte[][] frames(int command, byte[] data) {
        if (data.length <= 13) {
            return new byte[][]{frame(0, command, true, data)};
        }
        int count = 1 + (data.length - 13 + 13) / 14;
        byte[][] frames = new byte[count][];
        int offset = 0;
        for (int i = 0; i < count; i++) {
            int size = Math.min(i == 0 ? 13 : 14, data.length - offset);
            int kind = ((count - 1) << 4) | (count - 1 - i);
            frames[i] = frame(kind, command, i == 0, Arrays.copyOfRange(data, offset, offset + size));
            offset += size;
        }
        return frames;
    }

    public byte[] frame(int kind, int command, boolean withCommand, byte[] data) {
        int head = withCommand ? 6 : 5;
        byte[] frame = new byte[head + data.length + 1];
        frame[0] = (byte) 0xA0;
        frame[1] = (byte) (frame.length - 3);
        frame[2] = (byte) kind;
        sequence = (sequence + 2) & 0xff;
        frame[3] = (byte) sequence;
        frame[4] = model.header();
        if (withCommand) {
            frame[5] = (byte) command;
        }
        System.arraycopy(data, 0, frame, head, data.length);
        frame[frame.length - 1] = checksum(frame);
        return frame;
    }
}
