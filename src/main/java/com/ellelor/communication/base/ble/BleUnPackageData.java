/*
 * Rebuilds BLE packets into payloads and passes them to a NewDataCallback. unPackageData reads
 * byte 2 as a frame type: types 0 and 0xF0 are single frames delivered at once, types below 0xA0
 * carry a frame count and index, and other types are dropped. Multi-frame pieces are stored by
 * sequence number in packetMap, ordered by packetOrder, and joined by addPacket once all arrive. A
 * callback must be set through addBleCommCallback before packets arrive.
 */
package com.ellelor.communication.base.ble;

import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class BleUnPackageData {

    public NewDataCallback callback;
    /**
     * Keyed by the byte-3 sequence number; holds the cut bytes of the multi-frame message now
     * being collected.
     */
    public final Map<Integer, byte[]> packetMap = new HashMap<>();
    /**
     * Sequence numbers in joining order; null until the first multi-frame packet arrives.
     */
    public int[] packetOrder = null;
    /**
     * Starts at -1 so the first single frame is always accepted, since sequences read from one
     * byte range from 0 to 255.
     */
    public int lastSequence = -1;
    public int dataType;

    /**
     * constructor
     */
    public BleUnPackageData() {
        packetMap.clear();
    }

    /**
     * 保存一帧数据，收齐所有帧后按顺序拼接并回调
     */
    public final void addPacket(int packageNum, int packageIndex, int seq, byte[] packet) {
        // An already stored sequence is skipped, so a resent frame neither overwrites nor counts
        // twice.
        if (packetMap.get(seq) == null) {
            // The frame whose index is packageNum-1 supplies dataType from byte 5 and is cut at
            // offset 6; the others are cut at offset 5.
            if (packageNum - 1 == packageIndex) {
                if (packet.length < 6) {
                    Log.w("AndroidBle_Unpackage", "invalid packet length");
                    return;
                }
                dataType = packet[5] & 0xff;
                byte[] data = ByteBufferUtil.bytesCuttForProductProtocol(6, packet);
                packetMap.put(seq, data);
            } else {
                byte[] data = ByteBufferUtil.bytesCuttForProductProtocol(5, packet);
                packetMap.put(seq, data);
            }

            // Completion is the number of distinct stored sequences reaching packageNum; with 3
            // frames, the third distinct sequence triggers the join.
            if (packetMap.size() == packageNum) {
                int totalDataLen = 0;
                for (Map.Entry<Integer, byte[]> entry : packetMap.entrySet()) {
                    totalDataLen += entry.getValue().length;
                }
                byte[] totalData = new byte[totalDataLen];
                int index = 0;
                // Joins in packetOrder order, because HashMap iteration order is not defined.
                for (int i = 0; i < packetOrder.length; i++) {
                    byte[] data = packetMap.get(packetOrder[i]);
                    // If an expected sequence is absent, nothing is delivered and the stored
                    // frames are kept.
                    if (data == null) {
                        Log.w("AndroidBle_Unpackage", "missing packet in sequence");
                        return;
                    }
                    for (int j = 0; j < data.length; j++) {
                        totalData[index] = data[j];
                        index++;
                    }
                }
                // The map is not cleared here, so later frames with these sequences are skipped
                // until a sequence outside packetOrder starts a new message.
                callback.haveNewData(dataType, 0, totalData);
            }
        }
    }

    /**
     * 添加callback
     * 
     * @param callback callback
     */
    public void addBleCommCallback(NewDataCallback callback) {
        this.callback = callback;
    }

    /**
     * unpackage data
     * 
     * @param packet packet
     */
    public synchronized void unPackageData(byte[] packet) {
        // Bytes 2 and 3 are read on every path, and the single-frame paths also need byte 5.
        if (packet == null || packet.length < 4) {
            Log.w("AndroidBle_Unpackage", "invalid packet length");
            return;
        }
        int frameType = packet[2] & 0xFF;
        if (frameType == 0) { // 单帧数据包
            if (packet.length < 6) {
                Log.w("AndroidBle_Unpackage", "invalid packet length");
                return;
            }
            // Byte 5 goes into the first callback argument, the same slot addPacket fills with
            // dataType.
            int playloadLen = packet[5] & 0xFF;

            int seq = packet[3] & 0xFF;
            // Repeats are detected only against the previous single frame; both single-frame types
            // share lastSequence, and multi-frame packets do not update it.
            if (lastSequence != seq) {
                lastSequence = seq;
                byte[] data = ByteBufferUtil.bytesCuttForProductProtocol(6, packet);
                callback.haveNewData(playloadLen, 0, data);
            } else {
                // 重复命令包
                Log.w("AndroidBle_Unpackage", "repeat command");
            }

        } else if (frameType == 240) {
            if (packet.length < 6) {
                Log.w("AndroidBle_Unpackage", "invalid packet length");
                return;
            }
            int playloadLen = packet[5] & 0xFF;

            int seq = packet[3] & 0xFF;
            if (lastSequence != seq) {
                lastSequence = seq;
                byte[] data = ByteBufferUtil.bytesCuttForProductProtocol(6, packet);
                // Differs from type 0 only in passing the sequence as the second argument instead
                // of 0.
                callback.haveNewData(playloadLen, lastSequence, data);
            } else {
                // 重复命令包
                Log.w("AndroidBle_Unpackage", "repeat command");
            }

        } else if (frameType < 0xA0) { // 0xA0 多帧数据包
            // The high nibble is the frame count minus one and the low nibble is the index, e.g.
            // 0x21 gives 3 frames, index 1.
            int packageNum = (frameType >> 4) + 1;
            int packageIndex = (frameType & 0x0F);
            // E.g. 0x05 gives 1 frame with index 5, which is rejected.
            if (packageIndex >= packageNum) {
                Log.w("AndroidBle_Unpackage", "invalid package index");
                return;
            }

            int seq = packet[3] & 0xFF;

            // 当前序号不在已知帧序列中，说明是新的多帧数据
            boolean needChangePacketOrder = false;
            // A sequence not in the known order means a new message, so the partial frames and
            // dataType are discarded.
            if (packetOrder != null) {
                needChangePacketOrder = true;
                for (int order : packetOrder) {
                    if (order == seq) {
                        needChangePacketOrder = false;
                        break;
                    }
                }
            }
            if (needChangePacketOrder) {
                dataType = 0;
                packetMap.clear();
            }

            if (packetOrder == null || needChangePacketOrder) {
                // Builds the order assuming sequences step by 2 per frame, with higher indexes
                // first; seq 10 with type 0x20 gives [6,8,10], and seq 1 gives [253,255,1].
                packetOrder = new int[packageNum];
                packetOrder = null;
                packetOrder = new int[packageNum];
                packetOrder[packageIndex] = seq;
                int midPackageIndex = packageNum - packageIndex - 1;
                for (int i = 0; i <= midPackageIndex; i++) {
                    int offset = seq - (midPackageIndex - i) * 2;
                    // Wraps below 0 back into the one-byte range 0 to 255.
                    if (offset < 0) {
                        offset += 256;
                    }
                    packetOrder[i] = offset;
                }
                for (int i = midPackageIndex + 1; i < packageNum; i++) {
                    int offset = seq + (i - midPackageIndex) * 2;
                    // Wraps above 255 back to the start of the range.
                    if (offset > 255) {
                        offset -= 256;
                    }
                    packetOrder[i] = offset;
                }
            }

            addPacket(packageNum, packageIndex, seq, packet);
        }

    }
}
