/*
 * Runs the app side of a device challenge-response handshake and a block-by-block firmware upgrade
 * sent through a per-device protocol object. identify sends a random challenge. deciphering checks
 * the device's encrypted echo with a key built by getKa, then answers with the device's nonce,
 * encrypted. For the upgrade, queryInformation, startUpdate and stopUpdate send two-byte frames.
 * haveNewDataForUpgrade handles each device reply: it parses it, notifies the InsCallback and
 * sends the next frame, going from info query to start, ready, block transfer and finish. One
 * Timer task, armed by startTimeout with the replies it waits for and disarmed by stopTimeout,
 * reports errors or timeouts when the device stays silent; the six-argument setInsSetCallback must
 * run first, since every outgoing frame needs protocol and macAddress.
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

import app.cloud.firmware.SematextPoster;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyIns2 extends IdentifyInterface {
    private final static String TAG = "IdentifyIns2";

    public IdentifyIns2() {
    }

    /**
     * Upgrade command codes, sent as the second byte of an outgoing frame and seen as originalCmd
     * in replies; Communicate_Timeout is 500, which does not fit in one byte, unlike the others.
     */
    public enum Command {
        Unknown(0),
        GetUpgradeInfo(0xD0),//208
        FirmwareTransmission_Start(0xD1),//209
        Upgrade_Ready(0xD2),//210
        FirmwareTransmission_InProgress(0xD3),//211
        FirmwareTransmission_Finish(0xD5),//213
        Upgrade_Stop(0xD6),//214
        Communicate_Timeout(500);//通信超时自定义指令


        public int code;

        Command(int code) {
            this.code = code;
        }

        /**
         * Linear search over values; any code without a constant, such as 0xD4, maps to Unknown,
         * and haveNewDataForUpgrade's switch has no case for Unknown.
         */
        public static Command fromCode(int code) {
            for (Command c : Command.values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return Unknown;
        }

        @Override
        public String toString() {
            // Example: Upgrade_Ready prints as Upgrade_Ready(0xD2); %02X only sets a minimum
            // width, so 500 prints as 0x1F4.
            return String.format("%s(0x%02X)", name(), code);
        }
    }

    //16个随机数 ----使用时要求正数
    public byte[] r1 = new byte[16];
    /**
     * Encrypted challenge echoed by the device, taken from reply bytes 16 to 35 in deciphering.
     */
    public byte[] r1Stroke = new byte[20];
    /**
     * Challenge recovered by decrypting r1Stroke, then compared with r1 to accept the device.
     */
    public byte[] _r1 = new byte[16];
    /**
     * Device nonce from reply bytes 0 to 15; it is encrypted and sent back as the handshake
     * answer.
     */
    public byte[] r2_plain = new byte[16];
    public byte[] r2_stroke = new byte[16];
    //下位机的key 解密的时候用
    public byte[] deviceKey = new byte[16];
    public byte[] kn550btKey = new byte[16];

    // 各设备的key
    public byte[] hs2Key = new byte[16];
    /**
     * Per-type master keys chosen by getKa; HS2S and HS2SPRO share hs2Key, and both KN-550BT type
     * names use kn550btKey.
     */
    public byte[] bg1sKey = new byte[16];
    public byte[] pt3sbtKey = new byte[16];
    public byte[] po1Key = new byte[16];
    public byte[] bg5sKey = new byte[16];

    /**
     * First byte of every upgrade frame built here; the handshake frames use the identifyHead
     * argument instead.
     */
    public byte header = (byte) 0xF0;
    public FirmWare firmWare;
    /**
     * Firmware split into blocks; the index the device requests during transfer is the index in
     * this list, and firmWare.getCrcList() is read at the same index.
     */
    public List<byte[]> blocks;
    /**
     * Payload sent after header and 0xD2 once the device reports it is ready; setInfo must fill it
     * before then.
     */
    public List<Byte> infoBytes;
    public byte[] blockInfo;
    public String macAddress;
    public BaseComm comm;
    public String deviceType;
    public BaseCommProtocol protocol;
    public InsCallback callback;
    public DeviceInfoCallback deviceInfoCallback;

    /**
     * Command the current timer task is waiting on; the task reads it when it fires to choose how
     * the timeout is reported.
     */
    public int timeoutCommand;
    /**
     * Reply codes that cancel the current timer task; stopTimeout compares only their low eight
     * bits.
     */
    public int[] expectCommand;
    /**
     * One Timer serves every timeout of this instance; startTimeout cancels the previous task
     * before it schedules a new one.
     */
    public final Timer timer = new Timer();
    public TimerTask timeoutTask;
    /**
     * Up-type string per MAC, taken from the info reply and later used to pick the timeout between
     * block requests.
     */
    public Map<String, String> upModes = new HashMap<String, String>();
    /**
     * Raw map from MAC to Boolean, used through getCurrentState and setCurrentState.
     */
    public Map currentStates = new ConcurrentHashMap();
    /**
     * Set by stopUpdate and cleared by startUpdate; while it is set, block requests are dropped
     * and a device-side stop is not echoed back.
     */
    public boolean isStoped = false;

    @Override
    public byte[] identify(byte identifyHead) {
        byte[] identifyCommand;
        SecureRandom random = new SecureRandom();
        // Fills r1 with 16 secure random bytes; the loop that follows replaces each negative byte
        // with its negation.
        random.nextBytes(r1);
        for (int i = 0; i < 16; i++) {
            if (r1[i] < 0)
                r1[i] = (byte) (0 - r1[i]);
        }
        Log.v(TAG, "发送给下位机的  R1: " + ByteBufferUtil.Bytes2HexString(r1));
        // Frame is identifyHead, 0xFA, then the 16 challenge bytes, 18 bytes in all.
        identifyCommand = new byte[r1.length + 2];
        identifyCommand[0] = identifyHead;//header
        identifyCommand[1] = (byte) 0xFA;
        int i = 2;
        while (i < identifyCommand.length) {
            identifyCommand[i] = r1[i - 2];
            i++;
        }
        return identifyCommand;
    }

    @Override
    public byte[] deciphering(byte[] bytes, String deviceType, byte identifyHead) {
        byte[] identifyCommand;
        Log.v(TAG, "deciphering: " + deviceType);
        // Only a 52-byte reply is split up; any other length leaves r2_plain, r1Stroke and
        // deviceKey holding whatever an earlier call stored.
        if (bytes.length == 52) {
            for (int i = 0; i < bytes.length; i++) {
                if (i < 16)
                    r2_plain[i] = bytes[i];
                else if (i < 36)
                    r1Stroke[i - 16] = bytes[i];
                else if (i < 52)
                    deviceKey[i - 36] = bytes[i];
            }
        }
        // Session key is the device value encrypted with its type's master key; getKa returns null
        // for types it does not list.
        byte[] calculateK = getKa(deviceKey, deviceType);
        Log.v(TAG, "      K:" + ByteBufferUtil.Bytes2HexString(calculateK));
        Log.v(TAG, "      R1_stroke:" + ByteBufferUtil.Bytes2HexString(r1Stroke));
        _r1 = XXTEA2.decrypt(r1Stroke, calculateK);
        Log.v(TAG, "           R1:" + ByteBufferUtil.Bytes2HexString(r1));
        Log.v(TAG, "      R1_back:" + ByteBufferUtil.Bytes2HexString(_r1));

        // Device passes only if the decrypted echo equals the challenge from identify, so identify
        // must run first on this instance; on a mismatch null is returned and no answer frame is
        // built.
        if (Arrays.equals(_r1, r1)) {
            r2_stroke = XXTEA2.encrypt(r2_plain, calculateK);
            Log.v(TAG, "      R2_stroke:" + ByteBufferUtil.Bytes2HexString(r2_stroke));
            // Answer frame is identifyHead, 0xFC, then the encrypted device nonce.
            identifyCommand = new byte[r2_stroke.length + 2];
            identifyCommand[0] = identifyHead;//header
            identifyCommand[1] = (byte) 0xFC;
            int i = 2;
            while (i < identifyCommand.length) {
                identifyCommand[i] = r2_stroke[i - 2];
                i++;
            }
            return identifyCommand;
        }
        return null;
    }

    /**
     * Maps the type name to its master key by exact, case-sensitive match and encrypts key with
     * it; an unlisted type, or null, yields null.
     */
    public byte[] getKa(byte[] key, String deviceType) {
        Log.i(TAG, "getKa: " + deviceType);
        if ("HS2S".equals(deviceType)) {
            return XXTEA2.encrypt(key, hs2Key);
        } else if ("HS2SPRO".equals(deviceType)) {
            return XXTEA2.encrypt(key, hs2Key);
        } else if ("BG1S".equals(deviceType)) {
            return XXTEA2.encrypt(key, bg1sKey);
        } else if ("PT3SBT".equals(deviceType)) {
            return XXTEA2.encrypt(key, pt3sbtKey);
        } else if ("PO1".equals(deviceType)) {
            return XXTEA2.encrypt(key, po1Key);
        } else if ("BG5S".equals(deviceType)) {
            return XXTEA2.encrypt(key, bg5sKey);
        } else if ("KN-550BT".equals(deviceType) || "KN-550BT_BPAV21".equals(deviceType)) {
            return XXTEA2.encrypt(key, kn550btKey);
        } else {
            return null;
        }
    }

    @Override
    public void setFirmWare(FirmWare firmWare, List<byte[]> blocks) {
        logInfo("setFirmWare", firmWare.toString(), blocks.toString());
        // Keeps the given references; the transfer later indexes both blocks and the firmware CRC
        // list by block number.
        this.firmWare = firmWare;
        this.blocks = blocks;
    }

    @Override
    public void setInfo(List<Byte> infoBytes) {
        logInfo("setInfo", infoBytes);
        this.infoBytes = infoBytes;
    }

    @Override
    public void startUpdate() {
        logInfo("startUpdate");
        // Clearing the stop flag before sending 0xD1 lets block requests be served again after an
        // earlier stop.
        isStoped = false;
        byte[] data = new byte[]{header, (byte) 0xD1};
        // Waits 8 seconds for the start reply; a 0xD1, 0xD2 or 0xD6 reply cancels the wait.
        startTimeout(Command.FirmwareTransmission_Start.code, 1000 * 8, Command.FirmwareTransmission_Start.code, Command.Upgrade_Ready.code, Command.Upgrade_Stop.code);
        protocol.packageData(macAddress, data);
    }

    /**
     * Unlike the six-argument overload, this leaves protocol unchanged and registers no disconnect
     * receiver.
     */
    public void setInsSetCallback(InsCallback insCallback, String macAddress, String deviceType, BaseComm comm) {
        this.callback = insCallback;
        this.macAddress = macAddress;
        this.deviceType = deviceType;
        this.comm = comm;
    }

    @Override
    public void stopUpdate() {
        logInfo("stopUpdate");
        // The flag is set before sending, so the device's 0xD6 reply, handled in
        // haveNewDataForUpgrade, is not echoed back as a second stop.
        isStoped = true;
        byte[] data = new byte[]{header, (byte) 0xD6};
        // Allows 4 seconds for the stop reply and replaces any pending transfer timeout, since
        // only one task is kept.
        startTimeout(Command.Upgrade_Stop.code, 1000 * 4, Command.Upgrade_Stop.code);
        protocol.packageData(macAddress, data);
        stopTimeout(Command.FirmwareTransmission_InProgress.code);
    }

    @Override
    public void queryInformation(DeviceInfoCallback infoCallback) {
        logInfo("queryInformation");
        // Kept so the info reply can hand it the parsed JSON, block count included.
        this.deviceInfoCallback = infoCallback;
        byte[] data = new byte[]{header, (byte) 0xD0};
        startTimeout(Command.GetUpgradeInfo.code, 1000 * 4, Command.GetUpgradeInfo.code, Command.Upgrade_Stop.code);
        protocol.packageData(macAddress, data);
        callback.expectAction("action.up.device.up.info");
    }

    @Override
    public String getCommandDescription(int commandCode) {
        Command cmd = Command.fromCode(commandCode);
        // Only four commands have names; the rest, including 0xD3, 0xD5 and 500, fall through to a
        // hex string such as 0xD3.
        switch (cmd) {
            case GetUpgradeInfo:
                return "queryUpgradeInfoFromDeviceAndCloud()";
            case FirmwareTransmission_Start:
                return "startUpdate()";
            case Upgrade_Ready:
                return "readyUpdate()";
            case Upgrade_Stop:
                return "stopUpgrade()";
        }
        return String.format("0x%02X", commandCode);
    }

    @Override
    public void haveNewDataForUpgrade(int originalCmd, int cmd, byte[] data) {
        Log.p(TAG, Log.Level.DEBUG, "haveNewData", Command.fromCode(originalCmd), cmd, ByteBufferUtil.Bytes2HexString(data));

        // Cancels the pending timeout only if originalCmd's low byte is one the timer was armed
        // for; the matching case below runs either way.
        stopTimeout(originalCmd);

        switch (Command.fromCode(originalCmd)) {
            case GetUpgradeInfo:
                // Reply layout: bytes 0-1 device block count, little-endian; 2 SDK version; 3-18
                // zero-padded model name; 19-21 hardware and 22-24 firmware version digits; 25-27
                // new firmware length; 28 status; 29-31 optional up type; 32 flag for other up
                // types.
                blockInfo = new byte[2];
                blockInfo[0] = data[0];
                blockInfo[1] = data[1];
                // Example: bytes 0x2C, 0x01 give 0x2C + 0x01 * 256 = 300 blocks.
                int blockNum = ((blockInfo[0] & 0xff) + ((blockInfo[1] & 0xff) << 8));
                byte[] a = new byte[1];
                a[0] = data[2];
                String t = ByteBufferUtil.Bytes2HexString(a);
                String SDKversion = "";
                if (t.length() < 2) {
                    SDKversion = new StringBuilder().append("0x0").append(t).toString();
                } else {
                    SDKversion = new StringBuilder().append("0x").append(t).toString();
                }
                byte[] name = new byte[16];
                System.arraycopy(data, 3, name, 0, 16);
                String s1 = "";
                int nameLength = 0;
                // The name ends at the first zero byte, or after 16 bytes if there is none.
                for (int i = 0; i < 16; i++) {
                    if (name[i] == 0x00) {
                        break;
                    } else {
                        nameLength++;
                    }
                }
                try {
                    s1 = new String(ByteBufferUtil.bufferCut(name, 0, nameLength), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                byte[] hv = new byte[3];
                System.arraycopy(data, 19, hv, 0, 3);
                String hv1 = new String(hv);
                byte[] fv = new byte[3];
                System.arraycopy(data, 22, fv, 0, 3);
                String fv1 = new String(fv);
                // Each of the three characters becomes one version field, e.g. bytes '1','2','3'
                // give 1.2.3.
                String sb = hv1.substring(0, 1) + "." + hv1.substring(1, 2) + "." + hv1.substring(2, 3);
                String sb1 = fv1.substring(0, 1) + "." + fv1.substring(1, 2) + "." + fv1.substring(2, 3);

                int bytes26 = data[28] & 0xff;

                String strType = "100";
                // A reply shorter than 32 bytes carries no up type and is treated as type 100.
                if (data.length >= 32) {
                    byte[] upType = new byte[3];
                    System.arraycopy(data, 29, upType, 0, 3);
                    strType = new String(upType);
                }

                // The mode is stored per MAC so that later block requests can choose their timeout
                // from it.
                upModes.put(macAddress, strType);
                // 特殊的硬件版本编码对应固定的版本号
                if (data[19] == 0 && data[20] == '1' && data[21] == '0') {
                    // A hardware field made of a zero byte then '1','0' or '5','0' is reported as
                    // the fixed version 5.0.1 or 5.0.3 instead of the digit form.
                    sb = "5.0.1";
                }
                if (data[19] == 0 && data[20] == '5' && data[21] == '0') {
                    sb = "5.0.3";
                }
                int upgradeFlag = 0;
                // For types 100 and 101 the flag is computed: the new firmware length is a 24-bit
                // little-endian value rounded up to 128-byte blocks, and the flag is 1 when the
                // device's nonzero block count is smaller. Example: length 300 gives 2 remainder
                // 44, so 3 blocks, and a block count of 2 sets the flag. Other types read the flag
                // from byte 32.
                if (strType.equals("100") || strType.equals("101")) {
                    int newversionLength0 = data[25] & 0xff;
                    int newversionLength1 = data[26] & 0xff;
                    int newversionLength2 = data[27] & 0xff;
                    int newversionLength = newversionLength0 + newversionLength1 * 256;
                    int nlen = newversionLength2 * 256 * 256 + newversionLength;
                    int block = nlen / 128;
                    int intDic = nlen % 128;
                    if (intDic != 0) {
                        block++;
                    }
                    if (blockNum != 0 && blockNum < block) {
                        upgradeFlag = 1;
                    } else {
                        upgradeFlag = 0;
                    }
                } else {
                    upgradeFlag = data[32] & 0xff;
                }
                JSONObject obj = new JSONObject();
                // Status is byte 28 of the reply.
                int status = bytes26;
                try {
                    obj.put("up.device.up.type", deviceType);
                    obj.put("up.device.up.mac.address", macAddress);
                    obj.put("up.device.mode", s1);
                    obj.put("up.device.hardware.version", sb);
                    obj.put("up.device.firmware.version", sb1);
                    obj.put("status", status);
                    obj.put("up.device.up.mode", strType);
                    obj.put("up.device.upgrade.flag", upgradeFlag);
                    this.callback.onNotify(this.macAddress, this.deviceType, "action.up.device.up.info", obj.toString());
                    // The block count is added after the callback string was built, so only
                    // deviceInfoCallback receives it.
                    obj.put("up.device.block.num", blockNum);
                    resetUpDeviceState();
                    if (deviceInfoCallback != null) {
                        deviceInfoCallback.setData(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case FirmwareTransmission_Start:
                // Any nonzero start flag ends the session with stopUpdate, except on BG5S, which
                // waits 10 seconds for the ready reply whatever the flag.
                int startflag = data[0] & 0xff;
                if (deviceType.equals("BG5S")) {
                    startTimeout(Command.Upgrade_Ready.code, 1000 * 10, Command.Upgrade_Ready.code, Command.Upgrade_Stop.code);
                } else {
                    if (startflag == 0) {
                        startTimeout(Command.Upgrade_Ready.code, 1000 * 8, Command.Upgrade_Ready.code, Command.Upgrade_Stop.code);
                    } else {
                        stopUpdate();
                    }
                }
                JSONObject startObj = new JSONObject();
                try {
                    startObj.put("status", startflag);
                    // The start flag is reported in every case, including after stopUpdate was
                    // sent.
                    callback.onNotify(macAddress, deviceType, "action.device.start.up", startObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Upgrade_Ready: {
                logInfo("readyUpdate");
                // Frame is header, 0xD2, then infoBytes, which setInfo must have supplied before
                // the device reports ready.
                byte[] info = new byte[infoBytes.size() + 2];
                info[0] = header;
                info[1] = (byte) 0xD2;
                for (int i = 0; i < infoBytes.size(); i++) {
                    info[i + 2] = infoBytes.get(i);
                }
                // Armed under the Upgrade_Ready code, but the first block request (0xD3) or a stop
                // cancels it.
                startTimeout(Command.Upgrade_Ready.code, 1000 * 8, Command.FirmwareTransmission_InProgress.code, Command.Upgrade_Stop.code);
                protocol.packageData(macAddress, info);
                break;
            }
            case Upgrade_Stop:
                // A stop the app did not request is acknowledged with a 0xD6 frame; a stop that
                // follows stopUpdate is not.
                if (!this.isStoped) {
                    sendCommand((byte) 0xD6);
                }
                if (null != this.callback) {
                    this.callback.onNotify(this.macAddress, deviceType, "action.up.device.stop.up", null);
                }
                resetUpDeviceState();
                break;
            case FirmwareTransmission_InProgress:
                // Block requests that arrive after a stop are dropped, with no reply and no
                // progress.
                if (isStoped) return;
                int is = 0;
                is = data[0] & 0xff;
                is = is + (data[1] & 0xff) * 256;
                // The requested index is bytes 0-1, little-endian; progress is that index's share
                // of all blocks, capped at 100. Example: index 150 of 200 blocks gives 150 * 100 /
                // 200 = 75.
                int progress = (is) * 100 / (blocks.size());
                if (progress > 100) progress = 100;
                logInfo("queryData", is, macAddress, progress);
                try {
                    byte[] info = blocks.get(is);
                    byte[] infoCrc = firmWare.getCrcList().get(is);
                    // Block frame: header, 0xD3, index low and high byte, the block's two CRC
                    // bytes, then the block data, six bytes more than the block itself.
                    byte[] blockData = new byte[info.length + 6];
                    blockData[0] = header;
                    blockData[1] = (byte) 0xD3;
                    blockData[2] = (byte) (is & 0xff);
                    blockData[3] = (byte) (is >> 8 & 0xff);
                    blockData[4] = infoCrc[0];
                    blockData[5] = infoCrc[1];
                    System.arraycopy(info, 0, blockData, 6, info.length);
                    String mValue = upModes.get(macAddress);
                    // The wait for the next request depends on up type and stage: above 90
                    // percent, type 100 waits 16 seconds and type 101 waits 8; otherwise it waits
                    // 10. A 0xD3, 0xD5 or 0xD6 reply cancels it.
                    if (mValue != null && mValue.equals("100") && progress > 90) {
                        startTimeout(Command.FirmwareTransmission_InProgress.code, 1000 * 16, Command.FirmwareTransmission_InProgress.code, Command.FirmwareTransmission_Finish.code, Command.Upgrade_Stop.code);
                    } else if (mValue != null && mValue.equals("101") && progress > 90) {
                        startTimeout(Command.FirmwareTransmission_InProgress.code, 1000 * 8, Command.FirmwareTransmission_InProgress.code, Command.FirmwareTransmission_Finish.code, Command.Upgrade_Stop.code);
                    } else {
                        startTimeout(Command.FirmwareTransmission_InProgress.code, 1000 * 10, Command.FirmwareTransmission_InProgress.code, Command.FirmwareTransmission_Finish.code, Command.Upgrade_Stop.code);
                    }
                    protocol.packageData(macAddress, blockData);
                } catch (Exception e) {
                    // An index outside blocks or the CRC list, or any other failure while building
                    // the frame, is reported as device error 406, and no block is sent.
                    e.printStackTrace();
                    JSONObject objErroy = new JSONObject();
                    try {
                        objErroy.put("device.up.error", 406);
                        callback.onNotify(macAddress, deviceType, "action.device.error", objErroy.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // Progress is reported even when the block could not be sent.
                JSONObject progressObj = new JSONObject();
                try {
                    progressObj.put("progress", progress);
                    callback.onNotify(macAddress, deviceType, "com.device.up.progress", progressObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FirmwareTransmission_Finish:
                // The finish reply is acknowledged with a 0xD5 frame before it is parsed.
                sendCommand((byte) 0xD5);
                int end = data[0] & 0xff;
                Log.i(TAG, "固件升级结束，升级结果结果： " + end);
                try {
                    JSONObject objFinish = new JSONObject();
                    objFinish.put("device.finish.up.flag", end);
                    // Burn rate is read only for types outside this list and only when the result
                    // is zero: a 24-bit little-endian value from bytes 1-3, e.g. 0x10, 0x27, 0x00
                    // gives 16 + 39 * 256 = 10000.
                    if (!(deviceType.equals("BG5S") || deviceType.equals("ECGUSB") || deviceType.equals("HS2S") || deviceType.equals("BG1S") || deviceType.equals("PT3SBT") || deviceType.equals("BP5S"))) {
                        if (end == 0) {
                            int len0 = data[1] & 0xff;
                            int len1 = data[2] & 0xff;
                            int len2 = data[3] & 0xff;
                            int len = len0 + len1 * 256;
                            int burnRate = len2 * 256 * 256 + len;
                            objFinish.put("device.burning.rate", burnRate);
                        }
                    }
                    // For BG5S and BP5S, a result of 1 carries the pause reason in byte 1 and the
                    // pause time in byte 2.
                    if ((deviceType.equals("BG5S") || deviceType.equals("BP5S")) && end == 1) {
                        int pasuedRs0 = data[1] & 0xff;
                        int pasuedRs1 = data[2] & 0xff;
                        objFinish.put("pause.reason", pasuedRs0);
                        objFinish.put("pause.time", pasuedRs1);
                    }
                    callback.onNotify(macAddress, deviceType, "action.up.device.finish.up", objFinish.toString());
                } catch (Exception e) {
                    // If parsing fails, e.g. on a short reply, the result flag alone is still
                    // reported under the same action.
                    e.printStackTrace();
                    JSONObject objErroy = new JSONObject();
                    try {
                        objErroy.put("device.finish.up.flag", end);
                        callback.onNotify(macAddress, deviceType, "action.up.device.finish.up", objErroy.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                resetUpDeviceState();
                // Every type other than HS4S and ECGUSB casts comm to AndroidBle here, so for
                // those types comm must be an AndroidBle or the cast throws.
                if (!deviceType.equals("HS4S") && !deviceType.equals("ECGUSB"))
                    ((AndroidBle) comm).refresh(macAddress);
                break;
            case Communicate_Timeout:
                // The description is built from cmd, not originalCmd, to name the command that
                // timed out.
                if (null != callback) {
                    JSONObject timeoutObj = new JSONObject();
                    try {
                        timeoutObj.put("communication_timeout_description", String.format("%1$s's %2$s method is timeout.", deviceType, getCommandDescription(cmd)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onNotify(macAddress, deviceType, "action_communication_timeout", timeoutObj.toString());
                }
                break;
        }
    }

    /**
     * Looks up this MAC and type's control in the UpgradeControl singleton and sets its state to
     * false; it does nothing if none is registered.
     */
    public final void resetUpDeviceState() {
        UpgradeControl upgradeControl = UpgradeControl.getInstance();
        UpDeviceControl upDeviceControl = upgradeControl.getUpDeviceControl(macAddress, deviceType);
        if (upDeviceControl != null) {
            upDeviceControl.setCurrentState(false);
        }
    }

    @Override
    public synchronized void startTimeout(int originalCmd, long timeout, int... expectedCmd) {
        expectCommand = expectedCmd;
        timeoutCommand = originalCmd;
        if (timeoutTask != null)
            timeoutTask.cancel();
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                // With no callback set, the task does nothing when it fires.
                if (IdentifyIns2.this.callback != null) {
                    if (null != timeoutTask) {
                        timeoutTask.cancel();
                    }
                    timeoutTask = null;
                    // Three outcomes by timeoutCommand: codes 0xD0 to 0xD6 mark the MAC idle,
                    // report device error 301 and post under upgrade; codes of 240 or more
                    // disconnect and post a certification failure with no callback notice; any
                    // other code is reported as a communication timeout and posted under product.
                    boolean isUpgradeTimeout = false;
                    // 升级相关指令超时
                    if (timeoutCommand >= Command.GetUpgradeInfo.code && timeoutCommand <= Command.Upgrade_Stop.code) {
                        setCurrentState(macAddress, false);
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("device.up.error", 301);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onNotify(macAddress, deviceType, "action.device.error", obj.toString());
                        try {
                            // A failure to post the remote log message is printed and ignored, so
                            // the timeout handling still finishes.
                            SematextPoster.Holder.INSTANCE.postMessage2(macAddress, deviceType, "1012", String.format("%1$s's %2$s method is timeout.", deviceType, getCommandDescription(timeoutCommand)), "upgrade");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else if (timeoutCommand >= 240) {
                        if (comm != null)
                            comm.disconnect(macAddress);
                        isUpgradeTimeout = true;
                        try {
                            SematextPoster.Holder.INSTANCE.postMessage2(macAddress, deviceType, "1011", "failed commandId = " + timeoutCommand, "certification");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!isUpgradeTimeout) {
                        if (callback != null) {
                            JSONObject timeoutObj = new JSONObject();
                            try {
                                String description = String.format("%1$s's %2$s method is timeout.", deviceType, getCommandDescription(timeoutCommand));
                                timeoutObj.put("communication_timeout_description", description);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            callback.onNotify(macAddress, deviceType, "action_communication_timeout", timeoutObj.toString());
                        }
                        try {
                            SematextPoster.Holder.INSTANCE.postMessage2(macAddress, deviceType, "1012", String.format("%1$s's %2$s method is timeout.", deviceType, getCommandDescription(timeoutCommand)), "product");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        };
        timer.schedule(timeoutTask, timeout);
    }

    @Override
    public void stopTimeout(int cmd) {
        // Before the first startTimeout there is nothing to cancel.
        if (null == expectCommand) {
            return;
        }
        // The Communicate_Timeout code cancels whatever task is pending, whatever the expected
        // codes are.
        if (cmd == Command.Communicate_Timeout.code) {
            if (null != timeoutTask) {
                timeoutTask.cancel();
            }
            timeoutTask = null;
        } else {
            for (int i = 0; i < expectCommand.length; i++) {
                // Only the low byte of the expected code is compared, e.g. an expected 500 matches
                // cmd 0xF4; expectCommand itself stays in place after a match.
                if ((expectCommand[i] & 0xff) == (cmd)) {//只比较期望指令的低八位
                    if (null != timeoutTask) {
                        timeoutTask.cancel();
                    }
                    timeoutTask = null;
                    break;
                }
            }
        }
    }

    @Override
    public void setCurrentState(String mac, boolean state) {
        logInfo("setCurrentState", mac, state);
        // ConcurrentHashMap rejects null keys, so mac must not be null.
        currentStates.put(mac, state);
    }

    @Override
    public boolean getCurrentState(String mac) {
        logInfo("getCurrentState", mac);
        // A MAC that was never set reads as false.
        if (!currentStates.isEmpty()) {
            if (currentStates.get(mac) != null) {
                return (boolean) currentStates.get(mac);
            }
        }
        return false;
    }

    /**
     * Set by the six-argument setInsSetCallback; it lets unregisterDisconnectReceiver remove the
     * receiver only once.
     */
    public boolean receiverRegistered = false;

    public synchronized void unregisterDisconnectReceiver(
            Context context) {
        if (disconnectReceiver != null && receiverRegistered) {
            receiverRegistered = false;
            // Unregisters through the application context, the same context setInsSetCallback
            // registered it on.
            context.getApplicationContext().unregisterReceiver(disconnectReceiver);
        }
    }

    /**
     * On the disconnect action, cancels the pending timeout only if 0xD6 is among its expected
     * codes, as it is after stopUpdate, then unregisters itself.
     */
    public BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ihealth_disconnect".equals(action)) {
                // 移除超时任务
                stopTimeout(Command.Upgrade_Stop.code);
                unregisterDisconnectReceiver(context);
            }
        }
    };

    /* (non-Javadoc)
     * @see com.ellelor.communication.ins.IdentifyInterface#setInsSetCallback(com.ellelor.communication.ins.InsCallback, java.lang.String, java.lang.String, com.ellelor.communication.base.comm.BaseComm, com.ellelor.communication.base.protocol.BaseCommProtocol, android.content.Context)
     */
    @Override
    public void setInsSetCallback(InsCallback callback, String mac, String deviceType, BaseComm comm, BaseCommProtocol protocol, Context ctx) {
        this.callback = callback;
        this.macAddress = mac;
        this.deviceType = deviceType;
        this.comm = comm;
        this.protocol = protocol;
        IntentFilter filter = new IntentFilter();
        filter.addAction("ihealth_disconnect");
        // The receiver is registered on the application context, and the flag below lets
        // unregisterDisconnectReceiver remove it.
        ctx.getApplicationContext().registerReceiver(disconnectReceiver, filter);
        receiverRegistered = true;
    }


    public static void logInfo(String method, Object... message) {
        Log.p(TAG, Log.Level.INFO, method, message);
    }


    /**
     * Sends a bare two-byte frame, header then command; it acknowledges stop and finish replies.
     */
    public final void sendCommand(byte command) {
        byte[] data = new byte[]{header, command};
        protocol.packageData(macAddress, data);
    }

}
