/*
 * Robolectric tests of the vendor BLE framing. `Wire` is a fake transport that records each packet
 * `BleCommProtocol2` writes, and `Received` records each decoded command as hex command and bytes.
 * One test checks that a long command is cut into slices, with the next slice released only by
 * `packageDataFinish`, which reports a completed write. Another runs those completions on a
 * separate thread. The last feeds hand-built frames to `BleUnPackageData2` to check that a repeat
 * is dropped and that a multi-frame message is joined.
 */
package com.ellelor.communication.base.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.ble.protocol.BleCommProtocol2;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The vendor frames: how commands are cut into packets, and how device frames are read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FramingTest {

    /** A transport that keeps what it is asked to send. */
    static class Wire implements BaseComm {
        /**
         * Plain list for the single-threaded tests; the concurrent test guards it with the wire's
         * own lock.
         */
        final List<byte[]> sent = new ArrayList<>();
        public void sendData(String mac, byte[] packet) { sent.add(packet); }
        public void sendData(String mac, String type, byte[] packet) { sent.add(packet); }
        public void addCommNotify(BaseCommProtocol p) { }
        public void addCommNotify(String mac, BaseCommProtocol p) { }
        public void addCommContinueNotify(String mac, BaseCommProtocol p) { }
        public void removeCommNotify(BaseCommProtocol p) { }
        public void removeCommNotify(String mac) { }
        public void disconnect(String mac) { }
        public void disconnect() { }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    static class Received implements NewDataCallback {
        final List<String> data = new ArrayList<>();
        public void haveNewData(int command, int flag, byte[] bytes) {
            // Records the hex command and the payload, so a frame with command 0xE2 and byte 80
            // becomes `e2:[80]`.
            data.add(Integer.toHexString(command) + ":" + java.util.Arrays.toString(bytes));
        }
        public void haveNewDataUuid(String uuid, byte[] bytes) { }
    }

    /**
     * Sums the signed bytes from index 2 up to, but not including, the last byte and keeps the low
     * 8 bits; for `B0 04 00 01 AC E2` that is 0 + 1 − 84 − 30 = −113, or 0x8F.
     */
    static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = 2; i < frame.length - 1; i++) sum += frame[i];
        return (byte) sum;
    }

    @Test
    public void commandsAreFramedWithSequenceAndChecksumAndLongOnesWaitForEachWrite() {
        Wire wire = new Wire();
        BleCommProtocol2 protocol = new BleCommProtocol2(wire.getContext(), wire, "AA", (byte) 0xAC, new Received());

        protocol.packageData("AA", new byte[]{(byte) 0xAC, (byte) 0xE2});
        byte[] first = wire.sent.get(0);
        // The length 4 counts the two sequence bytes and the two payload bytes, and the checksum
        // covers them all.
        assertArrayEquals(new byte[]{(byte) 0xB0, 4, 0, 1, (byte) 0xAC, (byte) 0xE2, checksum(first)}, first);

        // Reports the first write as complete, which lets the next command go out.
        protocol.packageDataFinish();
        byte[] payload = new byte[22];
        payload[0] = (byte) 0xAC;
        payload[1] = (byte) 0xFC;
        for (int i = 2; i < payload.length; i++) payload[i] = (byte) i;
        protocol.packageData("AA", payload);
        // Only the first 20-byte slice of the 22-byte command is written until the write is
        // reported complete.
        assertEquals("the second slice waits for the first write", 2, wire.sent.size());
        byte[] head = wire.sent.get(1);
        assertEquals(20, head.length);
        // The sequence moves from 1 to 3 between the two commands, and the length is 22 + 2 = 24.
        assertEquals(3, head[3]);
        assertEquals(24, head[1]);
        protocol.packageDataFinish();
        assertEquals(3, wire.sent.size());
        // 27 bytes = header and length (2) + 24 + checksum (1); the slices of 20 and 7 bytes are
        // joined to check the one checksum at the end.
        byte[] whole = new byte[27];
        System.arraycopy(head, 0, whole, 0, 20);
        System.arraycopy(wire.sent.get(2), 0, whole, 20, wire.sent.get(2).length);
        assertEquals(checksum(whole), whole[26]);
        protocol.destroy();
    }

    /** Writes complete on the radio's thread while the next commands are framed, as on a phone. */
    @Test
    public void everySliceIsSentOnceWhileWritesCompleteOnTheRadioThread() throws Exception {
        ExecutorService radio = Executors.newSingleThreadExecutor();
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        // A one-element array lets the wire's callback reach a protocol that is built only after
        // the wire.
        BleCommProtocol2[] protocol = new BleCommProtocol2[1];
        Wire wire = new Wire() {
            @Override
            public synchronized void sendData(String mac, byte[] packet) {
                sent.add(packet);
                radio.execute(() -> {
                    try {
                        protocol[0].packageDataFinish();
                    } catch (Throwable t) {
                        // Failures on the executor would not fail the test, so they are collected
                        // and asserted afterwards.
                        failures.add(t);
                    }
                });
            }
        };
        protocol[0] = new BleCommProtocol2(wire.getContext(), wire, "AA", (byte) 0xAC, new Received());
        byte[] payload = new byte[22];
        payload[0] = (byte) 0xAC;
        payload[1] = (byte) 0xFC;
        for (int i = 0; i < 5000; i++) {
            protocol[0].packageData("AA", payload);
        }
        // Polls for up to 500 × 20 ms = 10 s until 5000 commands × 2 slices = 10000 packets have
        // been written.
        for (int i = 0; i < 500 && wire.sent.size() < 10000; i++) {
            Thread.sleep(20);
        }
        radio.shutdown();
        assertEquals(failures.toString(), 0, failures.size());
        // `sent` is filled under the wire's lock, so its size is read under the same lock.
        synchronized (wire) {
            assertEquals("two slices for each of 5000 commands", 10000, wire.sent.size());
        }
        protocol[0].destroy();
    }

    @Test
    public void deviceFramesAreReadOnceAndSeveralFramesAreJoinedInOrder() {
        Received received = new Received();
        List<Integer> acks = new ArrayList<>();
        // Command bytes the unpacker acknowledges are collected in `acks`.
        BleUnPackageData2 unpacker = new BleUnPackageData2(acks::add);
        unpacker.addBleCommCallback(received);

        byte[] single = {(byte) 0xA0, 3, 0, 2, (byte) 0xAC, (byte) 0xE2, 80, 0};
        single[7] = checksum(single);
        unpacker.unPackageData(single);
        // The same sequence number arrives twice, and only the first copy is delivered.
        unpacker.unPackageData(single);
        assertEquals("a repeated sequence is dropped", 1, received.data.size());
        assertEquals("e2:[80]", received.data.get(0));
        assertTrue(acks.contains(0xE2));

        // Two frames, sent with index 1 then 0: the first carries the command.
        byte[] a = {(byte) 0xA0, 5, 0x11, 4, (byte) 0xAC, (byte) 0xFB, 1, 2, 0};
        byte[] b = {(byte) 0xA0, 4, 0x10, 6, (byte) 0xAC, 3, 4, 0};
        a[8] = checksum(a);
        b[7] = checksum(b);
        unpacker.unPackageData(a);
        // After the first frame nothing new is delivered, because the message is still incomplete.
        assertEquals(1, received.data.size());
        unpacker.unPackageData(b);
        // The payloads of the two frames are joined in order under the command carried by the
        // first frame.
        assertEquals("fb:[1, 2, 3, 4]", received.data.get(1));
        assertTrue(acks.contains(0xFB));
    }
}
