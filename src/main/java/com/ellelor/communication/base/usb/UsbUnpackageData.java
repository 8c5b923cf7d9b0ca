/*
 * Splits a stream of USB bytes into frames and passes each complete frame to the attached
 * protocol. Incoming chunks are appended to one shared byte queue. When the protocol reports it is
 * identified, frames start with 0xC0 and carry a two-byte big-endian length; otherwise they start
 * with 0xA0 and carry a one-byte length. A partial frame stays queued until later chunks complete
 * it, and the protocol must be attached before data arrives.
 */
package com.ellelor.communication.base.usb;

import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.utils.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class UsbUnpackageData {

    /**
     * Holds bytes that have been received but not yet cut into a frame; both parsers read from it.
     */
    public Queue<Byte> buffer = new LinkedList<Byte>();

    public BaseCommProtocol protocol;

    /**
     * Holds the last 0xA0 frame that was cut from the queue.
     */
    public byte[] frame;

    /**
     * Set once an 0xA0 header has been removed from the queue, so a later call can finish that
     * frame when more bytes arrive.
     */
    public boolean isHead = false;
    public int pendingLength = 0;

    /**
     * 解析数据帧
     */
    public final void parseFrame(){
        if (buffer.size() < 6) {
            return;
        }

        if(0xA0 == (buffer.peek().byteValue() & 0xff)){
            isHead = true;
            buffer.poll();
        }

        if(isHead)
        {
            // A frame is the header, the length byte and length+1 more bytes. For example, length
            // 4 needs 6 queued bytes and yields a 7-byte frame.
            int length = buffer.peek().byteValue() & 0xff;

            if(buffer.size() >= length + 2)
            {
                byte[] meaasge = new byte[length + 3];

                meaasge[0] = ((byte)0xA0);
                for (int i = 1; i < meaasge.length; i++) {
                    Byte temp = buffer.poll().byteValue();
                    if(temp != null){
                        meaasge[i] = temp;
                    }
                }

                if(meaasge.length > 3){
                    frame = new byte[meaasge.length];
                    for (int i = 0; i < frame.length; i++) {
                        frame[i] = meaasge[i];
                    }
                    isHead = false;

                    if(protocol != null){
                        protocol.unPackageData(frame);
                    }
                }
            }
        }
        else
        {
            // With no pending header, the front byte cannot start a frame, so it is dropped to
            // move toward the next header.
            buffer.poll();
        }
    }

    public void addBtCommProtocol(BaseCommProtocol protocol){
        this.protocol = protocol;
    }

    public void addReadUsbData(byte[] sBuffer, int aByte) {

        try {
            // A null protocol throws here; the exception is caught below and only logged.
            if(protocol.isIdentified()){
                for (int i = 0; i < aByte; i++) {
                    buffer.offer(sBuffer[i]);
                }
                int before;
                // Parsing repeats while a call consumed bytes and at least 7 remain, so one chunk
                // holding several frames is drained.
                do {
                    before = buffer.size();
                    parseUuidFrame(sBuffer);
                } while (buffer.size() < before && buffer.size() >= 7);
            }
            else{
                // Each parseFrame call handles at most one header or drops one byte. The loop
                // therefore runs once per 0xA0 byte in the chunk, plus three more. For example,
                // one 0xA0 gives k = 3 and four calls.
                int k = 2;

                for (int i = 0; i < aByte; i++) {
                    if(sBuffer[i] == (byte)0xa0){
                        k += 1;
                    }
                    buffer.offer(sBuffer[i]);
                }

                for (int i = 0; i <= k; i++) {
                    parseFrame();
                }
            }

        } catch (Exception e) {
            Log.w("UsbUnpackageData","uncaughtException:" + e.toString());
        }
    }

    /**
     * 解析queue数据中的数据帧
     */
    public final synchronized void parseUuidFrame(byte[] sBuffer) {

        int index = 0;

        // If the queue does not start with 0xC0, the whole queue is discarded, including any
        // partial frame.
        if (buffer.size() < 7 || buffer.peek().byteValue() != (byte)0xc0) {
            buffer.clear();
            return;
        }

        // The length is read from bytes 1 and 2 of the queue, right after the 0xC0 header.
        Iterator<Byte> it = buffer.iterator();
        it.next();
        pendingLength = ((it.next() & 0xff) << 8) + (it.next() & 0xff);

        // A whole frame is the header, two length bytes and pendingLength+1 more bytes. For
        // example, length 0x0005 needs 9 queued bytes. Until that many bytes are queued, nothing
        // is removed.
        if (pendingLength + 4 > buffer.size()) {
            return;
        } else {
            buffer.poll();
            byte lenH=buffer.poll().byteValue();
            byte lenL=buffer.poll().byteValue();
            pendingLength=((lenH & 0xff) << 8) + (lenL & 0xff);

            // A length below 3 is rejected. Its following length+1 bytes are dropped, and the next
            // call starts after them.
            if (pendingLength + 4 < 7) {
                for (int i = 0; i <= pendingLength; i++) {
                    buffer.poll();
                }
                pendingLength = 0;
                Log.e("UsbUnpackageData", "length error");
                return;
            }
            // The header and length bytes are written back ahead of the remaining bytes, so the
            // queue starts with 0xC0 again.
            if (pendingLength + 1 > buffer.size()) {
                // incomplete frame: put header and remaining bytes back into the queue
                byte[] dataBytes = new byte[buffer.size() + 3];
                dataBytes[index++] = (byte) 0xC0;
                dataBytes[index++] = lenH;
                dataBytes[index++] = lenL;
                while (buffer.size() > 0) {
                    dataBytes[index++] = buffer.poll().byteValue();
                }
                buffer.clear();

                for (byte b : dataBytes) {
                    buffer.offer(b);
                }
                Log.e("UsbUnpackageData", "length error");
                return;
            }

            byte[] dataBytes = new byte[pendingLength + 4];

            dataBytes[0] = (byte) 0xc0;
            dataBytes[1] = lenH;
            dataBytes[2] = lenL;
            for (int i = 3; i < pendingLength + 4; i++) {

                dataBytes[i] = buffer.poll().byteValue();
            }
            pendingLength = 0;

            if (protocol != null) {
                // The complete frame, including its header and length bytes, goes to the protocol
                // with null as the first argument.
                protocol.unPackageDataUuid(null, dataBytes);
            }
        }
    }
}
