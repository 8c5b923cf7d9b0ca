/*
 * Drives one class of Bluetooth device, tagged by the type byte 0xa1, over a BaseComm link. The
 * constructor picks a protocol framer. Each public command arms a timeout on identifyInterface and
 * then hands a payload to protocol.packageData; replies come back through haveNewData. When given
 * IDPS bytes, parseIdps broadcasts the device details and then either hands the link to
 * AbiControlSubManager or starts the identify handshake. In that handshake, a 251 challenge is
 * deciphered and sent back, 253 reports the connection and 254 disconnects. protocolString, set by
 * parseIdps, and isSupportDisplayConfig, set in the constructor, decide which deciphering key
 * haveNewData uses, so parseIdps must run before the challenge for protocolString to count.
 */
package com.ellelor.communication.ins;

import android.content.Context;
import android.content.Intent;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.base.protocol.BleCommProtocol;
import com.ellelor.communication.base.protocol.BtCommProtocol;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.privatecontrol.AbiControlSubManager;
import com.ellelor.communication.utils.IDPS;
import com.ellelor.communication.utils.Log;

import app.ble.protocol.BleCommProtocol2;
import app.cloud.firmware.SematextPoster;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class A1InsSetCommon implements NewDataCallback {

    public Context context;// 上下文
    public BaseComm comm;// 通讯接口
    public BaseCommCallback commCallback;

    /**
     * True until startMeasure runs, and set back to true by interruptMeasure after its packet has
     * been handed to the protocol.
     */
    public boolean isStopMeasure = true;

    /**
     * Only written by setMemory_Size; it stays 1 until that is called.
     */
    public int memorySize = 1;

    public String type;
    /**
     * Device address used as the key for every packet sent through protocol.packageData and for
     * the IDPS lookup in the constructor.
     */
    public String serialNumber;
    /** The serial number (the device's MAC) under the name the model subclasses use. */
    public String SNID;
    // Tag
    public String tag = "";
    /**
     * Sent as the first byte of the payloads built by sendCommand and getFunctionInfo, and passed
     * to the protocol and to identify and deciphering.
     */
    public static final byte deviceType = (byte) 0xa1; // 该值用于标识这一类设备
    public BaseCommProtocol protocol;
    public InsCallback callback;
    /**
     * Name string read from the IDPS bytes in parseIdps; it stays null until then, and haveNewData
     * skips the protocolString check while it is null.
     */
    public String protocolString;
    public boolean isSupportDisplayConfig = false;
    public String userName;
    public IdentifyInterface identifyInterface;

    public boolean getOfflineData = false;

    /**
     * 构造方法
     *
     * @param context
     * @param mComm
     * @param sn
     * @param type
     * @param callback
     * @param checkNetwork 为true时使用BleCommProtocol2
     */
    public A1InsSetCommon(Context context, BaseComm mComm, String mUserName, String sn, String type,
                   InsCallback callback, BaseCommCallback commCallback, boolean checkNetwork, IdentifyInterface identifyInterface) {
        // Fields are set before the protocol is built because the protocol receives this instance
        // as its data callback.
        this.context = context;
        this.comm = mComm;
        this.serialNumber = sn;
        this.SNID = sn;
        this.type = type;
        this.callback = callback;
        this.commCallback = commCallback;
        this.userName = mUserName;
        this.identifyInterface = identifyInterface;


        // The type decides the protocol: some types use BtCommProtocol, otherwise checkNetwork
        // chooses BleCommProtocol2, and the plain BLE path is the only one that registers the
        // callback and protocol with identifyInterface.
        if ((type.equals(""))
                || (type.equals(""))
                || (type.equals(""))
                || (type.equals(""))) {
            protocol = new BtCommProtocol(mComm, this);
        } else if (checkNetwork) {
            protocol = new BleCommProtocol2(context, mComm, serialNumber, deviceType, this);
        } else {
            protocol = new BleCommProtocol(context, mComm, serialNumber, deviceType, this);
            identifyInterface.setInsSetCallback(callback, serialNumber, type, mComm, protocol, this.context);
        }

        // Without cached IDPS for this address, isSupportDisplayConfig keeps its default of false.
        IDPS idps = iHealthDevicesManager.getInstance().getIdps(serialNumber);
        if (idps != null) {
            isSupportDisplayConfig = idps.getProtoclString().equals("");
        }


    }


    /**
     * 释放资源
     */
    public void destroy() {
        // After this, protocol and comm are null, so no command method may be called on this
        // instance again.
        Log.p(tag, Log.Level.INFO, "destroy");
        if (protocol != null) {
            protocol.destroy();
        }
        protocol = null;
        comm = null;

    }


    public void getOfflineDataOver() {
        Log.p(tag, Log.Level.INFO, "getOfflineDataOver");
        // Each command method arms the timeout before sending, so a reply that arrives immediately
        // still finds the timeout registered.
        identifyInterface.startTimeout(71, 4000, 71, 0x38);
        byte[] data = {};
        protocol.packageData(serialNumber, data);
    }

    /**
     * 获取实时测量数据
     */
    public void startMeasure() {
        Log.p(tag, Log.Level.INFO, "startMeasure");

        isStopMeasure = false;
        // 启动测量
        byte[] data = {};
        identifyInterface.startTimeout(49, 4000, 48, 50, 58, 59, 60, 61, 62,
                54, 55, 56);
        protocol.packageData(serialNumber, data);
    }

    /**
     * Builds and sends exactly the same packet and timeout as the no-argument startMeasure.
     */
    public void startMeasure(int o, int i, int m, int color) {
        Log.p(tag, Log.Level.INFO, "startMeasure");

        isStopMeasure = false;
        // 启动测量
        byte[] data = {};
        identifyInterface.startTimeout(49, 4000, 48, 50, 58, 59, 60, 61, 62,
                54, 55, 56);
        protocol.packageData(serialNumber, data);
    }

    /**
     * 中断测量
     */
    public void interruptMeasure() {
        Log.p(tag, Log.Level.INFO, "interruptMeasure");

        // The stop flag is set only after the packet has been handed to the protocol.
        byte[] data = {};
        protocol.packageData(serialNumber, data);
        isStopMeasure = true;

        if (type.equals("") || type.equals("") || type.equals(""))
        {
            // For the listed types, a new Timer thread waits 500 ms, then clears timeout 55 and
            // reports "interrupted_bp"; the callback therefore runs on that timer thread, not the
            // caller's.
            new Timer().schedule(new TimerTask() {
                public void run() {
                    identifyInterface.stopTimeout(55);
                    callback.onNotify(serialNumber, type, "interrupted_bp", null);
                }
            }, 500);
        }
    }

    /**
     * 查询存储的数据条数
     */
    public void getOfflineDataNum() {
        Log.p(tag, Log.Level.INFO, "getOfflineDataNum");

        byte[] data = {};
        identifyInterface.startTimeout(64, 4000, 64, 0x38);
        protocol.packageData(serialNumber, data);
    }

    /**
     * 获取离线数据
     */
    public void getOfflineData() {
        Log.p(tag, Log.Level.INFO, "getOfflineData");
        byte[] data = {};
        identifyInterface.startTimeout(70, 4000, 70, 0x38);
        protocol.packageData(serialNumber, data);
    }

    /**
     * 向血压设备发送识别码
     */
    public void identify() {
        Log.p(tag, Log.Level.INFO, "identify");
        identifyInterface.startTimeout(250, 4000, 251, 253, 254);
        protocol.packageData(serialNumber, identifyInterface.identify(deviceType));
    }

    /**
     * 请求电池电量
     */
    public void getBattery() {
        Log.p(tag, Log.Level.INFO, "getBattery");
        identifyInterface.startTimeout(32, 4000, 32);
        byte[] data = {};
        protocol.packageData(serialNumber, data);
        // Only for the matching type is the battery request also announced through notifyAction,
        // after the packet has been sent.
        if (type.equals("")) {
            callback.notifyAction("battery_bp");
        }

    }

    /**
     * 获取命令的描述
     */
    public String getCommandDescription(int cmd) {
        // The initial value is replaced by every branch below, and codes not listed here are
        // resolved by identifyInterface; for example, 70 and 74 both give "getOfflineData()".
        String description = "getOfflineData()";
        switch (cmd) {
            case 49:
                description = "startMeasure()";
                break;
            case 55:
                description = "interruptMeasure()";
                break;
            case 32:
                description = "getBattery()";
                break;
            case 70:
            case 74:
                description = "getOfflineData()";
                break;
            case 64:
                description = "getOfflineNum()";
                break;
            case 71:
                description = "getOfflineDataOver()";
                break;
            case 250:
                description = "identify()";
                break;
            case 33:
                description = "getFunctionInfo()";
                break;
            case 241:
                description = "getIDPS()";
                break;
            default:
                description = identifyInterface.getCommandDescription(cmd);
                break;
        }
        return description;
    }

    /**
     * 根据返回的错误码获取错误描述
     *
     * @param errorCode 错误码
     * @return
     */
    public String getErrorDescription(int errorCode) {
        String description;

        // Codes with no case, such as 15 or 18, fall to "UNKNOWN ERROR".
        switch (errorCode) {
            case 0:
                description = "Not find a suitable zero in 20s.";
                break;
            case 1:
                description = "Not find high pressure.";
                break;
            case 2:
                description = "Not find low pressure or the high pressure value is lower than the low pressure value.";
                break;
            case 3:
                description = "Pressurization fast.";
                break;
            case 4:
                description = "Pressurization slow.";
                break;
            case 5:
                description = "Pressure exceeds 300mmHg.";
                break;
            case 6:
                description = "Time of pressure greater than 15 mmHg exceeds 160s.";
                break;
            case 7:
                description = "EE read and write error.";
                break;
            case 8:
                description = "EE three backup data error.";
                break;
            case 9:
                description = "Retention";
                break;
            case 10:
                description = "SPAN value error.";
                break;
            case 11:
                description = "CRC errors.";
                break;
            case 12:
                description = "Connect error.";
                break;
            case 13:
                description = "Low power tips.";
                break;
            case 14:
                description = "High or low pressure value of measurement exceeds the set upper limit.";
                break;
            case 16:
                description = "High or low pressure value of measurement exceeds the set lower limit.";
                break;
            case 17:
                description = "Arm movement during the measurement over the machine set point.";
                break;
            case 32:
                description = "device is measuring, can't respond directive";
                break;
            case 400:
                description = "the argument of method is illegal.";
                break;
            case 401:
                description = "the operation is illegal.";
                break;
            default:
                description = "UNKNOWN ERROR";
                break;
        }

        return description;
    }

    @Override
    public void haveNewData(int cmd, int hand, byte[] data) {
        // Dispatches handshake replies: 255 sends identify, 251 answers the challenge, 253 reports
        // the link as connected, 254 disconnects, and every other code goes to the upgrade
        // handler.
        switch (cmd) {
            case 255:
                identify();
                break;
            case 251: {
                // The three deciphering calls override one another in order, so
                // isSupportDisplayConfig wins over a protocolString match, which wins over the
                // type-based key.
                byte[] _3_dataByte = identifyInterface.deciphering(data, type, deviceType);
                if (protocolString != null) {
                    if (protocolString.contains(""))
                        _3_dataByte = identifyInterface.deciphering(data, "BPweixin", (byte) 0xA1);
                }
                if (isSupportDisplayConfig)
                    _3_dataByte = identifyInterface.deciphering(data, "", (byte) 0xA1);
                // 发出解密码后的命令
                identifyInterface.startTimeout(252, 4000, 253, 254);
                protocol.packageData(serialNumber, _3_dataByte);
                break;
            }
            case 253:
                // Reports connection state 1 to the comm callback with no extra data.
                commCallback.onConnectionStateChange(serialNumber, type, 1, 0, null);
                break;
            case 254:
                // The post is wrapped so that any exception it throws is only printed and the
                // disconnect below still runs.
                try {
                    SematextPoster.SingletonHolder.instance.postMessage2(serialNumber, type, "1011",
                            "", "certification");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                comm.disconnect();
                break;
            default:
                identifyInterface.haveNewDataForUpgrade(cmd, hand, data);
                break;
        }
    }

    @Override
    public void haveNewDataUuid(String uuid, byte[] data) {

    }

    /**
     * 发送单字节命令
     */
    public void sendCommand(byte command) {
        // Two-byte payload: the device type byte followed by the caller's command, sent without
        // arming any timeout.
        byte[] data = {(byte) 0xa1, command};
        protocol.packageData(serialNumber, data);
    }

    public void setMemory_Size(int memory_size) {
        Log.p(tag, Log.Level.INFO, "setMemory_Size", memory_size);
        this.memorySize = memory_size;
    }

    public void getIdps() {
        Log.p(tag, Log.Level.INFO, "getIdps");
        identifyInterface.startTimeout(241, 4000, 240, 255);
        protocol.packageData(serialNumber, new byte[]{});
    }

    /*
    * 获取字符串长度
    * */
    public final int getStringLength(byte[] bytes, int index) {
        // Counts non-zero bytes from index up to the first zero or the array end, stopping once
        // the count reaches 16. For example, 'A','B',0 from index 0 gives 2, and an index at or
        // past the end gives 0.
        int lenth = 0;
        for (int i = index; i < bytes.length; i++) {
            if (bytes[i] != 0) {
                lenth++;
                if (lenth > 15) {
                    break;
                }
            } else {
                break;
            }
        }
        return lenth;
    }

    /*
    * 获取idps里的信息
    * */
    public void parseIdps(byte[] bytes) {

        // Reads the IDPS layout: name from offset 0, accessory name from 16, three firmware bytes
        // at 32, three hardware bytes at 35, manufacturer from 38 and model from 0x36, each string
        // capped at 16 bytes by getStringLength.
        int nameLength = getStringLength(bytes, 0);
        byte[] name = new byte[nameLength];

        int accessoryNameLength = getStringLength(bytes, 16);
        byte[] accessoryName = new byte[accessoryNameLength];

        byte[] firmwareversion = new byte[3];
        byte[] hardwareversion = new byte[3];
        String manufacture;
        int manufactureLength = getStringLength(bytes, 38);

        byte[] manufactureBytes = new byte[manufactureLength];

        int bytesLength = getStringLength(bytes, 0x36);
        // When the model field starts with a zero byte, a full 16 bytes are still copied from
        // 0x36, which needs the array to hold at least 70 bytes; a shorter array lands in the
        // generic catch, so nothing is broadcast and identify is not called.
        if (bytesLength == 0) {
            bytesLength = 16;
        }
        byte[] modelNum = new byte[bytesLength];
        String modenumber;

        try {
            System.arraycopy(bytes, 0, name, 0, nameLength);
            System.arraycopy(bytes, 16, accessoryName, 0, accessoryNameLength);

            for (int i = 0; i < 3; i++) {
                // Version bytes below ASCII '0' are treated as raw digits and shifted into ASCII.
                // For example, a raw 2 becomes '2' (0x32), while a byte that is already '2' is
                // kept unchanged.
                firmwareversion[i] = bytes[32 + i] < 0x30 ? (byte) (bytes[32 + i] + 0x30) : bytes[32 + i];
            }
            for (int i = 0; i < 3; i++) {
                hardwareversion[i] = bytes[35 + i] < 0x30 ? (byte) (bytes[35 + i] + 0x30) : bytes[35 + i];
            }
            System.arraycopy(bytes, 38, manufactureBytes, 0, manufactureLength);

            System.arraycopy(bytes, 0x36, modelNum, 0, bytesLength);

            protocolString = new String(name, "UTF-8");
            String accessoryNameString = new String(accessoryName, "UTF-8");
            String firmwareversionString = String.format("", firmwareversion[0], firmwareversion[1], firmwareversion[2]);
            String hardwareversionString = String.format("", hardwareversion[0], hardwareversion[1], hardwareversion[2]);
            Log.i(tag, "" + firmwareversionString);
            Log.i(tag, "" + hardwareversionString);
            if (hardwareversionString.equals("0.0.0")) {
                hardwareversionString = "1.0.0";
            }

            // A model field that starts with 'B' is taken from the device as is; otherwise the
            // model name is derived from the type, with "BPx 11070" for any unmatched type.
            if (modelNum[0] == (byte) 'B') {
                modenumber = new String(modelNum, "UTF-8");
            } else {
                if (type.equals("")) {
                    if (protocolString.contains("")) {
                        modenumber = "";
                    } else {
                        modenumber = "";
                    }
                    if (firmwareversionString.equals("2.1.1")) {
                        hardwareversionString = "1.0.0";
                    }
                } else if (type.equals("")) {
                    modenumber = "";
                    if (firmwareversionString.equals("2.2.1")) {
                        hardwareversionString = "1.0.0";
                    }
                } else if (type.equals("")) {
                    modenumber = "";
                } else {
                    modenumber = "BPx 11070";
                }
            }

            manufacture = new String(manufactureBytes, "UTF-8");


            Intent intent = new Intent("msg.idps.");
            intent.putExtra("protocolstring", protocolString);
            intent.putExtra("accessoryname", accessoryNameString);
            intent.putExtra("firmwareversion", firmwareversionString);
            intent.putExtra("hardwareversion", hardwareversionString);
            intent.putExtra("modenumber", modenumber);
            intent.putExtra("manufacture", manufacture);
            intent.putExtra("serialnumber", serialNumber);
            intent.putExtra("type", type);

            // setPackage limits delivery of the broadcast to receivers in this app's own package.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);


            Log.i(tag, " -----modeNumber----- " + modenumber + " -----mac----- " + serialNumber + " -----mType----- " + type + " -----mUserName----- " + userName);


            // Each model match hands the link to AbiControlSubManager and returns, so identify
            // runs only when no match was taken.
            if (modenumber.contains("")) {
                AbiControlSubManager.getInstance().createControlUp(this.context, comm, protocol, userName, serialNumber, type, "",
                        callback, commCallback);
                return;
            }

            if (modenumber.contains("")) {
                AbiControlSubManager.getInstance().createControlUp(this.context, comm, protocol, userName, serialNumber, type, "",
                        callback, commCallback);
                return;
            }

            if (modenumber.contains("")) {
                AbiControlSubManager.getInstance().createControlDown(this.context, comm, protocol, userName, serialNumber, type, "",
                        callback, commCallback);
                return;
            }

            if (modenumber.contains("")) {
                AbiControlSubManager.getInstance().createControlDown(this.context, comm, protocol, userName, serialNumber, type, "",
                        callback, commCallback);
                return;
            }

            if (modenumber.contains("")) {
                AbiControlSubManager.getInstance().createControlUnkonwn(this.context, comm, protocol, userName, serialNumber, type, "abi_unknown",
                        callback, commCallback);
                return;
            }


            // Starts the identify handshake that haveNewData continues through codes 251, 253 and
            // 254.
            identify();


        } catch (UnsupportedEncodingException e) {
            Log.p(tag, Log.Level.WARN, "Exception", e.getMessage());
        } catch (Exception e) {
            Log.p(tag, Log.Level.WARN, "Exception", e.getMessage());
        }
    }


    /*
    * 设置时间
    * */
    public void getFunctionInfo() {
        Log.p(tag, Log.Level.INFO, "getFunctionInfo");
        // Payload layout: type byte, command 33, then year minus 2000, month, day, hour, minute
        // and second of the local clock.
        byte[] data = new byte[8];
        Calendar calendar = Calendar.getInstance();// 获取当前系统时间
        calendar.setTimeZone(TimeZone.getDefault());// 设置时区
        int year = calendar.get(Calendar.YEAR) - 2000;// 后两位
        // Calendar months start at 0, so an index of 2 is sent as 3, and HOUR_OF_DAY gives 14
        // rather than 2 for an afternoon hour.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        data[0] = (byte) 0xa1;
        data[1] = 33;
        data[2] = (byte) year;
        data[3] = (byte) month;
        data[4] = (byte) day;
        data[5] = (byte) hour;
        data[6] = (byte) minute;
        data[7] = (byte) second;

        // The timeout is armed before the packet is sent, so the reply for command 33 cannot
        // arrive unmatched.
        identifyInterface.startTimeout(33, 4000, 33, 0x38);
        protocol.packageData(serialNumber, data);

    }
}
