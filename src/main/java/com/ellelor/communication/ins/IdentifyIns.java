/*
 * Runs a device's firmware-upgrade exchange and the frames of its identification handshake over a
 * command protocol. setInsSetCallback must run first, because every sender uses the protocol,
 * device address and callback it stores. Callers send the query, start and stop frames through
 * queryInformation, startUpdate and stopUpdate. Replies come back through haveNewDataForUpgrade,
 * which parses them, reports JSON events to the InsCallback and sends the next frame, block by
 * block, until the device reports the end. Each step arms one shared timeout that a matching reply
 * disarms, and identify and deciphering build handshake frames with XXTEA.encrypt.
 */
package com.ellelor.communication.ins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ellelor.communication.base.ble.AndroidBle;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.control.UpDeviceControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.FirmWare;
import com.ellelor.communication.utils.Log;

import app.helpers.AppHelper;
import app.cloud.firmware.SematextPoster;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyIns extends IdentifyInterface {


    /**
     * the description of this command
     */
    @Override
    public String getCommandDescription(int commandId) {
        // An empty default that the switch always overwrites; ids outside the four named upgrade
        // commands fall through to a hex label.
        String description = "";
        // Ids with no matching constant map to Unknown, so the switch never sees null and lands in
        // default.
        Command command = Command.fromCode(commandId);
        switch (command) {
            case GetUpgradeInfo:
                description = "queryUpgradeInfoFromDeviceAndCloud()";
                break;

            case FirmwareTransmission_Start:
                description = "startUpdate()";
                break;

            case Upgrade_Ready:
                description = "readyUpdate()";
                break;

            case Upgrade_Stop:
                description = "stopUpgrade()";
                break;

            default:
                // Formats the raw id, for example 0xD3 gives "0xD3" and the timeout code 500 gives
                // "0x1F4".
                description = String.format("0x%02X", commandId);
                break;
        }
        return description;
    }

    /**
     * Maps the second byte of each upgrade frame to a constant; Communicate_Timeout is a value
     * above the byte range, so no frame byte can collide with it.
     */
    public enum Command {
        Unknown(0),

        GetUpgradeInfo(0xD0),
        FirmwareTransmission_Start(0xD1),
        Upgrade_Ready(0xD2),

        FirmwareTransmission_InProgress(0xD3),

        FirmwareTransmission_Finish(0xD5),

        Upgrade_Stop(0xD6),

        Communicate_Timeout(500)
        ;

        public int code;

        private Command(int code) {
            this.code = code;
        }

        /**
         * Does a linear search over all constants; the first match wins, and an unmatched code
         * returns Unknown rather than null.
         */
        public static Command fromCode(int code) {
            for (Command command : values()) {
                if (command.code == code) {
                    return command;
                }
            }
            return Unknown;
        }

        @Override
        public String toString() {
            // Shows both the name and the code in hex, for example "Upgrade_Ready(0xD2)", which is
            // the form the debug log prints.
            return String.format("%s(0x%02X)", this.name(), this.code);
        }
    }

    // 随机数
    public byte[] ka = new byte[16];
    /**
     * Filled from bytes 16 to 31 of a 48-byte reply in deciphering.
     */
    public byte[] kb = new byte[16];
    /**
     * Filled from bytes 32 to 47 of a 48-byte reply in deciphering, and the source of the response
     * frame.
     */
    public byte[] kc = new byte[16];
    /**
     * Filled from the first 16 bytes of a 48-byte reply; deciphering encrypts it to produce the
     * key for the response.
     */
    public byte[] deviceId = new byte[16];
    public GenerateKap generateKap = new GenerateKap();

    // xxtea秘钥。
    public byte[] encrptXXTEA = new byte[]{0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00};

    /**
     * Payload bytes appended after the 0xD2 header when the device signals ready; setInfo must
     * supply them before that reply arrives.
     */
    public List<Byte> infos;
    /**
     * The command the pending timeout belongs to; the timer task reads it to choose which failure
     * path to report.
     */
    public int currentCommandId;
    public InsCallback insCallback;
    public BaseCommProtocol protocol;
    public String deviceMac;
    public String deviceType;
    public BaseComm comm;

    public com.ellelor.communication.utils.FirmWare firmWare;
    /**
     * Firmware blocks indexed by block number; its size is the denominator of the progress
     * percentage, so it must be set before transmission starts.
     */
    public List<byte[]> list;
    /**
     * One background thread runs every timeout task, so tasks for this instance never overlap one
     * another.
     */
    public final Timer timer = new Timer();

    /* 计时器对象 */
    public TimerTask timeoutTask;

    //固件升级方式
    public Map<String, String> upgradeMode = new HashMap<String, String>();

    /**
     * Device address to Boolean upgrading flag, read and written from both caller threads and the
     * timer thread; ConcurrentHashMap rejects null keys, so a null address throws.
     */
    public Map currentState = new ConcurrentHashMap();
    public boolean receiverRegistered = false;

    public DeviceInfoCallback mDeviceInfoCallback;
    /**
     * Routes every public entry point through one INFO log line tagged with the method name and
     * its arguments.
     */
    public static void logCall(String methodName, Object...params) {
        Log.p("IdentifyIns", Log.Level.INFO, methodName, params);
    }

    /**
     * Reply codes that may cancel the pending timeout; each startTimeout call replaces the whole
     * list.
     */
    public int timeoutCommandIds[];

    /**
     * Set timeout for command
     *
     * @param id       the command being timed
     * @param duration milliseconds
     * @param ids      command ids that cancel this timeout
     */

    @Override
    public synchronized void startTimeout(int id, final long duration, int...ids) {
        // The new list and id replace the old ones before the old task is cancelled, so a late
        // reply to the previous command no longer matches.
        timeoutCommandIds = ids;
        this.currentCommandId = id;
        // Only one timeout is armed at a time: a new command always cancels the previous one
        // instead of stacking tasks.
        if (null != timeoutTask) {
            timeoutTask.cancel();

        }
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                // With no callback yet registered, nothing can be reported, so an expired timeout
                // is dropped silently.
                if(insCallback == null){
                    return;
                }
                if (null != timeoutTask) {
                    timeoutTask.cancel();
                }
                timeoutTask = null;
                boolean isDisconnect = false;
                // Ids from 0xF0 up are handshake-level commands, whose timeout drops the
                // connection and logs a certification failure instead of notifying the caller.
                if(currentCommandId >= 0xF0){
                    isDisconnect = true;
                    if (comm != null) {
                        comm.disconnect(deviceMac);
                    }

                    try {
                        SematextPoster.SingletonHolder.instance.postMessage2(deviceMac,deviceType,"1011","failed commandId = "+currentCommandId,"certification");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }else if(currentCommandId >= 0xD0 && currentCommandId <= 0xD6){
                    setCurrentState(deviceMac, false);
                    JSONObject data = new JSONObject();
                    // Flags this case as handled so the generic communication-timeout notice below
                    // is skipped.
                    isDisconnect = true;
                    try {
                        data.put("device.up.error", 301);
                        insCallback.onNotify(deviceMac, deviceType,
                                "action.device.error", data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        SematextPoster.SingletonHolder.instance.postMessage2(deviceMac,deviceType,"1012",String.format("%1$s %2$s method is timeout.", deviceType, getCommandDescription(currentCommandId)),"upgrade");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached only for ids below 0xD0 or between 0xD7 and 0xEF, which get the generic
                // timeout notice.
                if(!isDisconnect){
                    if (null != insCallback) {
                        JSONObject data = new JSONObject();
                        String errorInfo = "";
                        try {
                            errorInfo = String.format("%1$s %2$s method is timeout.", deviceType, getCommandDescription(currentCommandId));
                            data.put("communication_timeout_description", errorInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IllegalFormatConversionException e1){
                            e1.printStackTrace();
                        }

                        insCallback.onNotify(deviceMac, deviceType,
                                "action_communication_timeout", data
                                .toString());
                    }
                    try {
                        SematextPoster.SingletonHolder.instance.postMessage2(deviceMac,deviceType,"1012",String.format("%1$s %2$s method is timeout.", deviceType, getCommandDescription(currentCommandId)),"product");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        };
        // Fires once after duration milliseconds; for example queryInformation passes 4000 on most
        // device types.
        timer.schedule(timeoutTask, duration);
    }

    /**
     * stop timeout task
     *
     * @param commandId the timeout handler committer
     */
    @Override
    public void stopTimeout(int commandId) {
        // Before any startTimeout call the list is null, so there is nothing to cancel.
        if (timeoutCommandIds == null) {
            return;
        }
        // The timeout pseudo-command cancels unconditionally, whatever list the current timeout
        // carries.
        if (commandId == Command.Communicate_Timeout.code) {
            if (null != timeoutTask) {
                timeoutTask.cancel();

            }
            timeoutTask = null;
            return;
        }

        // Any other code cancels only if it is in the list registered by the last startTimeout;
        // for example after startUpdate, a 0xD2 reply cancels but a 0xD3 does not.
        for (int i = 0; i < timeoutCommandIds.length; i++) {
            if (timeoutCommandIds[i] == commandId) {
                if (null != timeoutTask) {
                    timeoutTask.cancel();
                }
                timeoutTask = null;
                break;
            }
        }
    }

    // 标志是否 让 停止 升级 了
    public boolean isOrEnd = false;

    @Override
    public void setInsSetCallback(InsCallback idCallback,
                                  String uuid, String name, BaseComm comm,
                                  BaseCommProtocol protocol, Context context) {

        // Stores the connection pieces every later send uses; the command methods dereference
        // protocol, deviceMac and insCallback, so calling them first throws.
        this.insCallback = idCallback;
        this.deviceMac = uuid;
        this.deviceType = name;
        this.comm = comm;
        this.protocol = protocol;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ihealth_disconnect");
        // Registers on the application context so the receiver outlives the caller's component;
        // the flag lets unregisterDisconnectReceiver skip a second unregister.
        context.getApplicationContext().registerReceiver(disconnectReceive,
                intentFilter);
        receiverRegistered = true;
    }

    public void setInsSetCallback(InsCallback callback, String uuid, String name, BaseComm comm) {
    }

    public BroadcastReceiver disconnectReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On the disconnect broadcast, passing the stop code cancels the pending timeout,
            // because every list set in this class contains 0xD6, then unregisters the receiver.
            if ("ihealth_disconnect".equals(intent.getAction())) {
                stopTimeout(Command.Upgrade_Stop.code);
                unregisterDisconnectReceiver(context);
            }
        }
    };

    public synchronized void unregisterDisconnectReceiver(Context context) {
        // Clearing the flag under the lock means concurrent calls unregister at most once; Android
        // throws if a receiver is unregistered twice.
        if (disconnectReceive != null && receiverRegistered) {
            receiverRegistered = false;
            context.getApplicationContext().unregisterReceiver(disconnectReceive);
        }
    }

    /**
     * set device mac to know which device is upgrade in progress
     *
     * @param mac
     * @param isUpgrading true means upgrading
     */
    @Override
    public void setCurrentState(String mac, boolean isUpgrading) {
        logCall("setCurrentState", mac, isUpgrading);
        // Records the upgrading flag per device address; the upgrade-command timeout path writes
        // false here.
        currentState.put(mac, isUpgrading);
    }

    /**
     * get device mac which device is upgrade in progress
     *
     * @param mac
     */
    @Override
    public boolean getCurrentState(String mac) {
        logCall("getCurrentState", mac);
        // A device never recorded reads as not upgrading, both for an empty map and for an unknown
        // address.
        if (currentState.isEmpty()) {
            return false;
        }
        if (currentState.get(mac) != null) {
            return (Boolean) currentState.get(mac);
        }
        return false;

    }

    @Override
    public void setFirmWare(com.ellelor.communication.utils.FirmWare firmWare, List<byte[]> list) {
        logCall("setFirmWare", firmWare, list);
        // Both the firmware (for its CRC list) and the block list are read by the 0xD3 handler, so
        // they must be set before transmission.
        this.firmWare = firmWare;
        this.list = list;
    }

    @Override
    public void setInfo(List<Byte> infos) {
        logCall("setInfo", infos);
        this.infos = infos;
    }

    public byte[] getDeviceId() {
        return deviceId;
    }

    /**
     * Query device upgrade info use this API
     */
    @Override
    public void queryInformation(DeviceInfoCallback deviceInfoCallback) {
        logCall("queryInformation");
        // Held so the parsed 0xD0 reply, including the block number, can be handed back to this
        // caller.
        this.mDeviceInfoCallback = deviceInfoCallback;
        byte[] dataHead = new byte[2];
        dataHead[0] = commandHeader;
        dataHead[1] = (byte) 0xD0;
        // One device type gets 10 seconds to answer; all others get 4. Either the info reply or a
        // stop reply cancels the timeout.
        if (deviceType.equals("BG5S")) {
            startTimeout(Command.GetUpgradeInfo.code, 10000, Command.GetUpgradeInfo.code, Command.Upgrade_Stop.code);
        } else {
            startTimeout(Command.GetUpgradeInfo.code, 4000, Command.GetUpgradeInfo.code, Command.Upgrade_Stop.code);
        }
        // Arms the timeout before sending so a reply arriving quickly cannot hit the previous
        // command's list.
        protocol.packageData(deviceMac, dataHead);
        // Registers the action name that the 0xD0 reply handler later notifies with.
        insCallback.registerAction("action.up.device.up.info");
    }

    /**
     * Start upgrade use this API
     */
    @Override
    public void startUpdate() {
        logCall("startUpdate");
        // Clears the stop flag so 0xD3 block requests are answered again after an earlier stop.
        isOrEnd = false;
        byte[] dataHead = new byte[2];
        dataHead[0] = commandHeader;
        dataHead[1] = (byte) 0xD1;

        if (deviceType.equals("BG5S")) {
            // The start reply, a ready reply or a stop reply each cancel this timeout.
            startTimeout(Command.FirmwareTransmission_Start.code, 10000, Command.FirmwareTransmission_Start.code,
                    Command.Upgrade_Ready.code, Command.Upgrade_Stop.code);
        } else {
            startTimeout(Command.FirmwareTransmission_Start.code, 8000, Command.FirmwareTransmission_Start.code,
                    Command.Upgrade_Ready.code, Command.Upgrade_Stop.code);
        }
        protocol.packageData(deviceMac, dataHead);

    }

    /**
     * Stop upgrade use this API
     */
    @Override
    public void stopUpdate() {
        logCall("stopUpdate");
        // Setting the flag first makes later 0xD3 requests get ignored and keeps the 0xD6 handler
        // from echoing a stop back.
        isOrEnd = true;
        byte[] dataHead = new byte[2];
        dataHead[0] = commandHeader;
        dataHead[1] = (byte) 0xD6;
        // Only a stop reply cancels this 4-second wait.
        startTimeout(Command.Upgrade_Stop.code, 4000, Command.Upgrade_Stop.code);
        protocol.packageData(deviceMac, dataHead);
        stopTimeout(Command.FirmwareTransmission_InProgress.code);

    }

    /**
     * New data received here while upgrade process.
     *
     * @param action   command id of the received data
     * @param length   command id used for the timeout description
     * @param dataByte New data received from the device
     */
    @Override
    public void haveNewDataForUpgrade(int action, int length, byte[] dataByte) {
        // Unknown codes map to Unknown and reach the empty default branch, so stray frames are
        // logged and then ignored.
        Command action1 = Command.fromCode(action);

        Log.p("IdentifyIns", Log.Level.DEBUG, "haveNewData", action1, length, ByteBufferUtil.Bytes2HexString(dataByte));

        // Any reply whose code is in the pending timeout's list cancels it before the reply is
        // handled.
        stopTimeout(action);

        JSONObject data = new JSONObject();
        switch (action1) {
            case GetUpgradeInfo:
                // The first two bytes hold the last block number in little-endian order, for
                // example 0x10 then 0x02 gives 16 + 512 = 528.
                lastBlockNumber = new byte[2];
                lastBlockNumber[0] = dataByte[0];
                lastBlockNumber[1] = dataByte[1];

                int blockNumber = (lastBlockNumber[0] & 0xFF) + ((lastBlockNumber[1] & 0xFF) << 8);
                String statusHex = ByteBufferUtil.Bytes2HexString(new byte[]{dataByte[2]});
                if (statusHex.length() < 2) {
                    statusHex = "0x0" + statusHex;
                } else {
                    statusHex = "0x" + statusHex;
                }
                // Bytes 3 to 18 hold the model name; the loop stops at the first zero byte, so a
                // name filling all 16 bytes is kept whole.
                byte[] deviceTypeByte = new byte[16];
                System.arraycopy(dataByte, 3, deviceTypeByte, 0, 16);
                int length1 = 0;
                for (int i = 0; i < 16; i++) {
                    if (deviceTypeByte[i] != (byte) 0) {
                        length1++;
                    } else {
                        break;
                    }
                }
                String deviceModel = "";
                try {
                    deviceModel = new String(ByteBufferUtil.bufferCut(deviceTypeByte, 0, length1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Bytes 19 to 21 and 22 to 24 hold hardware and firmware versions as three
                // characters, formatted with dots, for example "123" becomes "1.2.3".
                byte[] hardwareByte = new byte[3];
                System.arraycopy(dataByte, 19, hardwareByte, 0, 3);
                String hardwareVersion = new String(hardwareByte);
                byte[] firmwareByte = new byte[3];
                System.arraycopy(dataByte, 22, firmwareByte, 0, 3);
                String firmwareVersion = new String(firmwareByte);
                hardwareVersion = String.format("%s.%s.%s", hardwareVersion.substring(0, 1), hardwareVersion.substring(1, 2), hardwareVersion.substring(2, 3));
                firmwareVersion = String.format("%s.%s.%s", firmwareVersion.substring(0, 1), firmwareVersion.substring(1, 2), firmwareVersion.substring(2, 3));
                // Byte 28 is passed to the caller unchanged as status.
                int flag = dataByte[28] & 0xFF;
                int size;
                String upMode = "";
                // A reply of 32 bytes or more carries the mode in bytes 29 to 31; shorter replies
                // default to mode "100".
                if (dataByte.length >= 32) {
                    byte[] updateModeBytes = new byte[3];
                    System.arraycopy(dataByte, 29, updateModeBytes, 0, updateModeBytes.length);
                    upMode = new String(updateModeBytes);
                } else {
                    upMode = "100";
                }
                // Kept per device address because the 0xD3 handler picks its timeout from this
                // mode.
                upgradeMode.put(deviceMac, upMode);

                // Two specific byte patterns in the hardware field override the formatted version
                // with fixed strings.
                if (dataByte[19] == (byte) 0x00 && dataByte[20] == (byte) 0x31 && dataByte[21] == (byte) 0x30) {
                    hardwareVersion = "5.0.1";
                }

                if (dataByte[19] == (byte) 0x00 && dataByte[20] == (byte) 0x35 && dataByte[21] == (byte) 0x30) {
                    hardwareVersion = "5.0.3";
                }

                int hasNewVersion = 0;
                // For modes "100" and "101" the firmware size is built from bytes 25 to 27 and
                // turned into 128-byte blocks, rounding up; for example size 1000 gives 7 full
                // blocks plus 1, so 8.
                if ("100".equals(upMode) || "101".equals(upMode)) {
                    int size1 = (dataByte[25] & 0xff) + (dataByte[26] & 0xff) * 256;
                    size = AppHelper.linearIndex(dataByte[27] & 0xff, 256,256, size1);

                    int block = size % 128 == 0 ? size / 128 : size / 128 + 1;
                    // A new version is flagged only when the device reports a nonzero last block
                    // that is below the block count; zero means no flag.
                    if (blockNumber != 0 && blockNumber < block) {
                        hasNewVersion = 1;
                    }
                } else {
                    // Other modes carry the new-version flag directly in byte 32.
                    hasNewVersion = dataByte[32] & 0xff;
                }

                try {
                    data.put("up.device.up.type", deviceType);
                    data.put("up.device.up.mac.address", deviceMac);
                    data.put("up.device.mode", deviceModel);
                    data.put("up.device.hardware.version", hardwareVersion);
                    data.put("up.device.firmware.version", firmwareVersion);
                    data.put("status", flag);
                    data.put("up.device.up.mode", upMode);
                    data.put("up.device.upgrade.flag", hasNewVersion);
                    // The callback is notified before the block number is added, so only
                    // mDeviceInfoCallback receives up.device.block.num.
                    insCallback.onNotify(deviceMac, deviceType,
                            "action.up.device.up.info", data
                            .toString());

                    data.put("up.device.block.num", blockNumber);

                    //重置升级进度在这里做
                    clearUpgradeState();
                    if (mDeviceInfoCallback != null) {
                        mDeviceInfoCallback.setData(data);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case FirmwareTransmission_Start:

                // The first byte is the device's start status, reported unchanged to the caller.
                int state = dataByte[0] & 0xFF;
                int reportedState = state;

                // The start reply arms a wait for the ready reply: 10 seconds for one device type,
                // 8 for the rest.
                if (deviceType.equals("BG5S")) {
                    startTimeout(Command.Upgrade_Ready.code, 10000, Command.Upgrade_Ready.code,
                            Command.Upgrade_Stop.code);
                    reportedState = state;

                } else {
                    startTimeout(Command.Upgrade_Ready.code, 8000, Command.Upgrade_Ready.code,
                            Command.Upgrade_Stop.code);
                }


                try {
                    data.put("status", reportedState);
                    insCallback.onNotify(deviceMac, deviceType,
                            "action.device.start.up", data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Upgrade_Ready:
                logCall("readyUpdate");

                // The reply frame is the 0xF0 header, 0xD2, then every byte of infos in order.
                byte[] dataHead2 = new byte[2 + infos.size()];
                dataHead2[0] = commandHeader;
                dataHead2[1] = (byte) 0xD2;
                for (int i = 0; i < infos.size(); i++) {
                    dataHead2[i + 2] = infos.get(i);
                }

                // Arms the wait for the first 0xD3 block request, which a stop reply can also
                // cancel.
                startTimeout(Command.Upgrade_Ready.code, 8000, Command.FirmwareTransmission_InProgress.code,
                        Command.Upgrade_Stop.code);
                protocol.packageData(deviceMac, dataHead2);
                break;
            case FirmwareTransmission_InProgress:
                // After a local stop, block requests still cancel the timeout above but get no
                // answer and no progress event.
                if (isOrEnd) {
                    return;
                }
                // The requested block number is little-endian in bytes 0 and 1; progress is its
                // share of the list, for example block 45 of 200 gives 4500 / 200 = 22 percent,
                // capped at 100.
                int offset = ((dataByte[1] & 0xFF) << 8) + (dataByte[0] & 0xFF);
                int process = (offset * 100 / list.size());
                if (process > 100) {
                    process = 100;
                }
                // One device type asks for several blocks at once; byte 2 holds the count.
                if (deviceType.equals("ECGUSB")) {
                    ecgPacketCount = ((dataByte[2] & 0xFF));
                }
                logCall("queryData", offset, deviceMac, process);
                try {
                    final byte[] dataToWrite;
                    if (deviceType.equals("ECGUSB")) {
                        // Each packet is 132 bytes: a 2-byte block number, the 2-byte CRC, then
                        // the block data at offset 4.
                        byte[] datas = new byte[132 * ecgPacketCount];
                        for (int count = 0; count < ecgPacketCount; count++) {
                            byte[] blockNumberByte = new byte[2];
                            blockNumberByte[0] = (byte) ((offset + count) & 0xFF);
                            blockNumberByte[1] = (byte) (((offset + count) >> 8) & 0XFF);

                            byte[] crc = (byte[]) firmWare.getCrcList().get(offset + count);
                            byte[] blockData = list.get(offset + count);
                            System.arraycopy(blockNumberByte, 0, datas, 0 + (132 * count), blockNumberByte.length);
                            System.arraycopy(crc, 0, datas, (132 * count + 2), crc.length);
                            System.arraycopy(blockData, 0, datas, 132 * count + 4, blockData.length);
                        }
                        dataToWrite = new byte[2 + datas.length];
                        dataToWrite[0] = commandHeader;
                        dataToWrite[1] = (byte) 0xD3;
                        System.arraycopy(datas, 0, dataToWrite, 0 + 2, datas.length);
                    } else {
                        // Other types get one block per frame: header, 0xD3, the little-endian
                        // block number, the first two CRC bytes, then the data.
                        byte[] blockData = list.get(offset);
                        byte[] crc = (byte[]) firmWare.getCrcList().get(offset);
                        dataToWrite = new byte[2 + 2 + 2 + blockData.length];
                        dataToWrite[0] = commandHeader;
                        dataToWrite[1] = (byte) 0xD3;
                        dataToWrite[2] = (byte) (offset & 0xFF);
                        dataToWrite[3] = (byte) ((offset >> 8) & 0XFF);
                        dataToWrite[4] = crc[0];
                        dataToWrite[5] = crc[1];
                        System.arraycopy(blockData, 0, dataToWrite, 2 + 2 + 2, blockData.length);
                    }
                    String currentMode = upgradeMode.get(deviceMac);
                    // Past 90 percent the wait depends on the mode: 16 seconds for "100", 8 for
                    // "101"; otherwise 10. A further block request, a finish or a stop cancels it.
                    if (currentMode != null && currentMode.equals("100") && process > 90) {
                        startTimeout(Command.FirmwareTransmission_InProgress.code, 16000, Command.FirmwareTransmission_InProgress.code,
                                Command.FirmwareTransmission_Finish.code, Command.Upgrade_Stop.code);
                    } else if (currentMode != null && currentMode.equals("101") && process > 90) {
                        startTimeout(Command.FirmwareTransmission_InProgress.code, 8000, Command.FirmwareTransmission_InProgress.code,
                                Command.FirmwareTransmission_Finish.code, Command.Upgrade_Stop.code);
                    } else {
                        startTimeout(Command.FirmwareTransmission_InProgress.code, 10000, Command.FirmwareTransmission_InProgress.code,
                                Command.FirmwareTransmission_Finish.code, Command.Upgrade_Stop.code);
                    }
                    protocol.packageData(deviceMac, dataToWrite);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        JSONObject jsob = new JSONObject();
                        jsob.put("device.up.error", 406);
                        insCallback.onNotify(deviceMac, deviceType,
                                "action.device.error", jsob.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // Progress is reported even when the block could not be sent.
                try {
                    data.put("progress", process);
                    insCallback.onNotify(deviceMac, deviceType,
                            "com.device.up.progress", data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 固件升级结束
            case FirmwareTransmission_Finish:
                // Acknowledges the finish with a bare 0xD5 frame before reporting it.
                sendCommand((byte) 0xD5);
                int stateNobr = dataByte[0] & 0xFF;

                Log.i("IdentifyIns", "完成升级： FirmwareTransmission_Finish  stateNumber： " + stateNobr);

                try {
                    data = new JSONObject();
                    data.put("device.finish.up.flag", stateNobr);
                    // Three device types skip this; for the rest a zero state adds a rate built
                    // from bytes 1 to 3.
                    if (!deviceType.equals("BG5S") && !deviceType.equals("ECGUSB") && !deviceType.equals("BP5S")) {
                        if (stateNobr == 0) {
                            int rate;

                            int v1 = (dataByte[1] & 0xFF) + (dataByte[2] & 0xFF) * 256;
                            rate = AppHelper.linearIndex(dataByte[3] & 0xFF, 256, 256,v1);

                            Log.i("IdentifyIns","DEVICE_BURNING_RATE    rate：" + rate + "  mType：" + deviceType);
                            data.put("device.burning.rate", rate);
                        }
                    }
                    // Two device types report a pause on state 1, with the reason in byte 1 and
                    // the time in byte 2.
                    if((deviceType.equals("BG5S") || deviceType.equals("BP5S")) && stateNobr == 1 ){
                        data.put("pause.reason", dataByte[1] & 0xFF);
                        data.put("pause.time", dataByte[2] & 0xFF);

                        Log.i("IdentifyIns", "DEVICE_PAUSE_REASON   command[1]： " + (dataByte[1] & 0xFF) + "command[2]： " + (dataByte[2] & 0xFF) + " mType： " + deviceType);
                    }
                    insCallback.onNotify(deviceMac, deviceType, "action.up.device.finish.up", data.toString());
                    Log.i("IdentifyIns", "带暂停原因的固件升级：   all is ok ");
                } catch (Exception e2) {
                    Log.i("IdentifyIns", AppHelper.newBuilder("带暂停原因的固件升级   Exception： ").append(e2.toString()).toString());
                    e2.printStackTrace();
                    try {
                        data = new JSONObject();
                        data.put("device.finish.up.flag", stateNobr);
                        insCallback.onNotify(deviceMac, deviceType, "action.up.device.finish.up", data.toString());
                    } catch (JSONException e1) {
                        Log.i("IdentifyIns", AppHelper.newBuilder("带暂停原因的固件升级   Exception2： ").append(e2.toString()).toString());
                        e1.printStackTrace();
                    }
                }
                // 重置升级进度在这里做
                clearUpgradeState();


                // 蓝牙刷新
                if (!deviceType.equals("HS4S") && !deviceType.equals("ECGUSB")) {
                    ((AndroidBle) comm).refresh(deviceMac);
                }
                break;
            // The length argument carries the command id here, so the description names the
            // command that timed out.
            case Communicate_Timeout:
                if (insCallback != null) {
                    JSONObject data1 = new JSONObject();
                    try {
                        String errorInfo = String.format("%1$s's %2$s method is timeout.", deviceType, getCommandDescription(length));
                        data1.put("communication_timeout_description", errorInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    insCallback.onNotify(deviceMac, deviceType,
                            "action_communication_timeout", data1.toString());
                }
                break;
            // 升级停止
            case Upgrade_Stop:
                // When the device stopped on its own, the stop is echoed back; after a local
                // stopUpdate the flag is set and nothing is resent.
                if (!isOrEnd) {
                    sendCommand((byte) 0xD6);
                }
                if (insCallback != null) {
                    insCallback.onNotify(deviceMac, deviceType, "action.up.device.stop.up", null);
                }
                // Whatever side stopped, the device's upgrade controller is marked idle.
                clearUpgradeState();
                break;
            default:
                break;
        }
    }


    public byte[] lastBlockNumber;
    public int ecgPacketCount = 0;
    /**
     * First byte of every frame built in this class except identify and deciphering, which take
     * their header as a parameter.
     */
    public byte commandHeader = (byte) 0xf0;

    /**
     * Sends a two-byte frame of the header and one command code with no payload.
     */
    public final void sendCommand(byte commandCode) {
        byte[] dataCommand = new byte[2];
        dataCommand[0] = commandHeader;
        dataCommand[1] = commandCode;
        protocol.packageData(deviceMac, dataCommand);
    }

    public final void clearUpgradeState() {
        // Looks up the controller for this address and type; when none exists there is nothing to
        // reset.
        UpDeviceControl upDeviceControl = UpgradeControl.getInstance().getUpDeviceControl(deviceMac, deviceType);
        if (upDeviceControl != null) {
            upDeviceControl.setCurrentState(false);
        }
    }

    /**
     * Swaps the two 4-bit halves of every byte, for example 0x3A becomes 0xA3; masking before
     * shifting keeps the sign bit out.
     */
    public final byte[] swapHalves(byte[] srcData) {
        byte b1, b2;
        byte[] tmp = new byte[srcData.length];
        for (int i = 0; i < srcData.length; i++) {
            b1 = (byte) ((srcData[i] & 0x0f) << 4);
            b2 = (byte) ((srcData[i] & 0xf0) >> 4);
            tmp[i] = (byte) (b1 | b2);
        }
        return tmp;
    }

    // 解密数据
    @Override
    public byte[] deciphering(byte[] data, String macAddr, byte dataHead) {
        // Only a 48-byte reply refreshes deviceId, kb and kc; any other length reuses the values
        // from the last 48-byte reply.
        if (data.length == 48) {
            for (int i = 0; i < 16; i++) {
                deviceId[i] = data[i];
                kb[i] = data[i + 16];
                kc[i] = data[i + 32];
            }
        }

        // The encrypted deviceId, keyed with the per-address key from getKa, becomes the key for
        // encrypting kc.
        byte[] deviceIds = XXTEA.encrypt(reverseWords(deviceId), getKa(macAddr));

        XXTEA.encrypt(reverseWords(kb), deviceIds);
        // The word order is reversed before encryption and restored after, so the response keeps
        // the device's byte order.
        byte[] kc1 = XXTEA.encrypt(reverseWords(kc), deviceIds);
        kc1 = reverseWords(kc1);
        // The response is the caller's header, 0xFC, then 16 bytes, since reverseWords always
        // returns 16 bytes: 18 bytes in all.
        byte[] dataId = new byte[2 + kc1.length];
        dataId[0] = dataHead;
        dataId[1] = (byte) 0xFC;
        for (int i = 2; i < dataId.length; i++) {
            dataId[i] = kc1[i - 2];
        }
        return dataId;
    }


    // 反转16字节数组中的每个4字节字。
    public final byte[] reverseWords(byte[] srcBytes) {
        byte[] tmp = new byte[16];
        for (int i = 0; i < 4; i++) {
            tmp[i] = srcBytes[3 - i];
            tmp[i + 4] = srcBytes[7 - i];
            tmp[i + 8] = srcBytes[11 - i];
            tmp[i + 12] = srcBytes[15 - i];
        }
        return tmp;
    }

    /**
     * 启动设备识别命令
     */
    @Override
    public byte[] identify(byte dataHead) {
        // The random bytes stay in the ka field; getKa below derives its key from generateKap, not
        // from this field.
        new SecureRandom().nextBytes(ka);
        for (int i = 0; i < 16; i++) {
            if (ka[i] < 0) {
                ka[i] = (byte) (0 - ka[i]);
            }
        }
        // The challenge frame is the caller's header, 0xFA, then the 16 word-reversed bytes: 18
        // bytes in all.
        byte[] srcData1 = reverseWords(ka);
        byte[] srcData = new byte[2 + srcData1.length];
        srcData[0] = dataHead;
        srcData[1] = (byte) 0xFA;
        for (int i = 2; i < srcData.length; i++) {
            srcData[i] = srcData1[i - 2];
        }
        return srcData;
    }

    public byte[] getKa(String macAddr) {
        // Both the generated per-address bytes and the key field are nibble-swapped before
        // XXTEA.encrypt combines them.
        return XXTEA.encrypt(swapHalves(generateKap.getKa(macAddr)), swapHalves(encrptXXTEA));
    }
}
