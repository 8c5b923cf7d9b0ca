/*
 * Frames outgoing command bytes for one BLE device and sends them one radio packet at a time, with
 * acknowledgement tracking and a timed resend check. packageData copies the payload into
 * sendQueue. packageShort or packageLong then builds a frame of marker, length, zero byte,
 * sequence, payload and checksum, and cuts it into packets on commandQueue. sendNextCommand sends
 * the head packet and records it in pendingCommands, and packageDataFinish sends the next packet
 * after each write completes. Replies go to BleUnPackageData2, whose ack callback drops the
 * matching pending entry. The queues, the sending flag and the repeat task are changed under this
 * object's lock, which RepeatSendTask also takes.
 */
package app.ble.protocol;

import android.content.Context;

import com.ellelor.communication.base.ble.BleUnPackageData2;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class BleCommProtocol2 implements BaseCommProtocol {

    /**
     * 下层解析类
     */
    public BleUnPackageData2 unpackager;

    /**
     * 通信类
     */
    public BaseComm comm;

    /**
     * 下位机地址
     */
    public String deviceAddress;

    /**
     * 当前序列号
     */
    public int sequence = 1;

    /**
     * 指令缓存区
     */
    public Queue<Byte> sendQueue = new LinkedList<Byte>();

    /**
     * 要发送的低层包
     */
    public Queue<PendingCommand> commandQueue = new LinkedList<PendingCommand>();

    /**
     * 包的大小
     */
    public int packageSize = 20;

    /**
     * 是否正在发送一个低层包
     */
    public boolean sending = false;

    /**
     * 等待回复的包
     */
    public Map<Integer, PendingCommand> pendingCommands = Collections
            .synchronizedMap(new LinkedHashMap<Integer, PendingCommand>());

    /**
     * 定时器，用于重发
     */
    public Timer timer = new Timer();

    /**
     * 重发任务
     */
    public TimerTask repeatTask;

    /**
     * 重发的最大次数
     */
    public int repeatCount = 0;

    /**
     * 构造器：必须注册通信类
     *
     * @param comm 通信类
     */
    public BleCommProtocol2(Context context, BaseComm comm, String address,
                            byte protocolType, NewDataCallback callback) {
        this.comm = comm;
        this.deviceAddress = address;

        // The parser's ack callback removes the pending entry for the acknowledged ID, so later
        // repeat runs no longer see it.
        unpackager = new BleUnPackageData2(new BleUnPackageData2.UnPackageDataInterface() {
            @Override
            public void ack(int commandId) {
                removeTimedOutCommand(commandId);
            }
        });
        unpackager.addBleCommCallback(callback);
        // Registers this protocol with comm under the device address; destroy undoes this with
        // removeCommNotify.
        comm.addCommNotify(address, this);
    }

    /**
     * 释放缓存的包
     */
    public final void removeTimedOutCommand(int commandId) {
        // Masking maps a sign-extended byte such as -16 to 240, the same form sendNextCommand uses
        // as the map key.
        commandId &= 0xff;
        if (pendingCommands.containsKey(commandId)) {
            pendingCommands.remove(commandId);
            Log.e("BleCommProtocol2",
                    "移除超时指令  指令ID: 0x" + Integer.toHexString(commandId));
        }
    }


    /**
     * 获取当前序列号
     */
    public final synchronized byte currentSequence() {
        // Only the low 8 bits go into the frame: stepping by 2 from 1 gives 1, 3, …, 255, then 257
        // wraps back to 1.
        return (byte) (sequence & 0xff);
    }

    /**
     * 让序列号向前推动 length 个位置
     */
    public final synchronized void advanceSequence(int length) {
        sequence += length;
    }

    /**
     * 校验和
     *
     * @param data
     * @return
     */
    public final byte checksum(byte[] data) {
        // Sums from index 2 up to the byte before the checksum slot, skipping the marker and
        // length bytes, and keeps the low 8 bits; bytes 00 01 05 06 give 0x0C.
        int sum = 0;
        for (int i = 2; i < data.length - 1; i++) {
            sum += data[i];
        }
        return (byte) sum;
    }

    /**
     * 包装下层指令
     *
     * @param address
     * @param data
     */
    @Override
    public synchronized void packageData(String address, byte[] data) {
        // Clearing first keeps leftover bytes from an earlier call out of this frame.
        sendQueue.clear();
        for (byte d : data) {
            sendQueue.offer(d);
        }
        // Payload room in one packet is 20 − 4 header bytes − 1 checksum = 15, so a 15-byte
        // payload makes a 20-byte frame and 16 bytes need two packets.
        int sendCount = packageSize - 4 - 1;
        if (sendQueue.size() <= sendCount) {
            packageShort();
        } else {
            packageLong();
        }
    }

    /**
     * Only the overload that takes an address frames and sends data; this one leaves all state
     * unchanged.
     */
    @Override
    public void packageData(byte[] data) {

    }

    @Override
    public void packageDataAsk(byte[] data) {

    }

    /**
     * 包装本地的短指令
     */
    public final void packageShort() {

        int length = sendQueue.size();
        byte[] command = new byte[4 + length + 1];
        command[0] = (byte) 0xb0;
        // Set to the payload length plus 2, so a 3-byte payload gives 5.
        command[1] = (byte) (length + 2);
        command[2] = 0x0;
        command[3] = currentSequence();
        for (int i = 0; i < length; i++) {
            command[4 + i] = sendQueue.poll();
        }
        command[command.length - 1] = checksum(command);
        // The command ID is the second payload byte, so the payload must hold at least two bytes.
        byte cmdId = command[5];
        // 加入要发送的命令的队列
        PendingCommand comm = new PendingCommand();
        comm.data = command;
        comm.commandId = cmdId;
        commandQueue.offer(comm);
        advanceSequence(2);

        // 如果当前没有正在发送，那么就发送队列中的第一个
        if (!sending) {
            sendNextCommand();
        }

        // Any earlier repeat task is cancelled, and the new one first runs after 1000 ms, then
        // every 500 ms. With repeatCount at 0 it re-queues nothing: it sends what is still queued
        // while idle, or else cancels itself and removes this ID from pendingCommands.
        cancelRepeat();
        repeatCount = 0;
        repeatTask = new RepeatSendTask(this, cmdId);
        timer.schedule(repeatTask, 1000, 500);

    }

    /**
     * 包装本地的长指令
     */

    public final void packageLong() {
        // The first packet holds the 4 header bytes plus 16 payload bytes, and left is the payload
        // that remains after them.
        int sendCount = packageSize - 4;
        int left = sendQueue.size() - sendCount;
        // For a 30-byte payload, left = 14, so packageCount = 2 and lastCount = 14, giving sizes
        // [20, 15] for the 35-byte frame.
        int packageCount = 1 + left / packageSize + 1;
        int lastCount = left % packageSize;
        int[] arrCount = new int[packageCount];
        arrCount[0] = packageSize;
        for (int i = 1; i < packageCount - 1; i++) {
            arrCount[i] = packageSize;
        }
        // The extra byte carries the checksum; a 36-byte payload gives sizes [20, 20, 1] for a
        // 41-byte frame.
        arrCount[packageCount - 1] = lastCount + 1;
        byte[] command = new byte[4 + sendQueue.size() + 1];
        command[0] = (byte) 0xb0;
        command[1] = (byte) (sendQueue.size() + 2);
        command[2] = 0;
        command[3] = currentSequence(); // 序列号
        int length = sendQueue.size();
        for (int i = 0; i < length; i++) {
            command[4 + i] = sendQueue.poll();
        }
        command[command.length - 1] = checksum(command);
        advanceSequence(2);

        byte commandId = command[5];

        // 将要发送的包加入主列表
        for (int i = 0; i < packageCount; i++) {
            // Packet i is cut from offset i × 20 of the frame.
            byte[] realPackage = new byte[arrCount[i]];
            for (int j = 0; j < arrCount[i]; j++) {
                realPackage[j] = command[i * packageSize + j];
            }
            PendingCommand comm = new PendingCommand();
            // Every packet of the frame carries the same ID, taken from the frame's second payload
            // byte.
            comm.commandId = commandId;
            comm.data = realPackage;
            commandQueue.offer(comm);
        }

        // 发送第一个包
        if (!sending) {
            sendNextCommand();
        }

        cancelRepeat();
        repeatCount = 0;
        repeatTask = new RepeatSendTask(this, commandId);
        timer.schedule(repeatTask, 1000, 500);
    }

    /**
     * 发送下一条命令
     */
    public final void sendNextCommand() {
        // Each caller checks that commandQueue is non-empty first; sending stays true until
        // packageDataFinish finds the queue empty.
        sending = true;
        // 取出主列表中的第一个包
        PendingCommand command = commandQueue.poll();
        // pendingCommands keeps one entry per ID, so each packet of a long frame replaces the
        // previous packet under that key.
        byte[] realSendData = command.data;

        // 将其添加到等待列表
        pendingCommands.put(command.commandId & 0xff, command);

        // 发送
        Log.e("BleCommProtocol2",
                "流协议底层向设备发送数据  指令ID:0x"
                        + Integer.toHexString(command.commandId & 0xff)
                        .toLowerCase());
        Log.e("BleCommProtocol2",
                "发送： " + ByteBufferUtil.Bytes2HexString(command.data));
        comm.sendData(deviceAddress, realSendData);
    }

    /**
     * 取消重发机制的task
     */
    public final void cancelRepeat() {
        // Cancelling stops future runs of the task, and nulling it lets the next packaging call
        // start a fresh one.
        if (repeatTask != null) {
            repeatTask.cancel();
            repeatTask = null;
        }
    }

    @Override
    public synchronized void packageDataFinish() {
        Log.e("BleCommProtocol2",
                "当前包发包成功 packageDataFinish 指令队列中缓存的 commandQueue.size():"
                        + commandQueue.size());
        // Packets are sent one at a time; each completion pulls the next one from the queue. It
        // comes in on the radio's thread, so it holds the lock that packaging and the repeat task
        // hold while they change the queue and the sending flag.
        if (commandQueue.size() > 0) {
            // 发送第一个包
            sendNextCommand();
        } else {
            // 全部都发送完成
            sending = false;
        }
    }

    @Override
    public void unPackageDataUuid(String uuid, byte[] data) {
        
    }

    @Override
    public void setInsSet(NewDataCallback bleCommCallback) {
        unpackager.addBleCommCallback(bleCommCallback);
    }

    /**
     * 解包返回得数据 参数：data 带包头包尾
     *
     * @param data
     */
    @Override
    public synchronized void unPackageData(byte[] data) {
        // Runs under the object lock, so ack callbacks raised while parsing do not interleave with
        // packaging or repeat runs.
        unpackager.unPackageData(data);
    }

    @Override
    public boolean isIdentified() {
        // Always reports false.
        return false;
    }

    @Override
    public void destroy() {
        // Unregisters from comm before clearing state; cancelling the timer also stops any
        // scheduled repeat task.
        if (comm != null)
            comm.removeCommNotify(deviceAddress);
        comm = null;
        unpackager = null;

        if (pendingCommands != null)
            pendingCommands.clear();
        pendingCommands = null;

        if (commandQueue != null)
            commandQueue.clear();
        commandQueue = null;

        if (timer != null)
            timer.cancel();
        timer = null;

        cancelRepeat();

        repeatCount = 0;
    }

    /**
     * 等待回复的指令
     */
    public class PendingCommand {
        // 指令码

        public byte commandId;

        // 指令数据

        public byte[] data;
    }
}
