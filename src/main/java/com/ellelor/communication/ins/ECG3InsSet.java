/*
 * Drives a Bluetooth ECG device through a command/response exchange: the public command methods
 * send frames through protocol4 and arm a response timer, and the device's answers come back
 * through haveNewData. Each reply is matched to a Command code, its timer is stopped, and the
 * result is forwarded as a JSON string to insCallback2 or, for authentication, to commCallback.
 * Authentication must come first: identify() triggers a challenge, the challenge is answered, and
 * success reports the connection as established. During online measurement the class checks packet
 * order, feeds each 12-byte packet to an ECGOnline filter, and re-initialises that filter after an
 * electrode-loss status.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.ecg.ECGOnline;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.base.protocol.BleCommProtocol;
import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;

import app.cloud.firmware.SematextPoster;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ECG3InsSet extends IdentifyIns implements NewDataCallback {

    /**
     * Device address used in every frame, callback and event report; the constructor fills it from
     * deviceMac, not from the mac argument.
     */
    public String mac = "";
    public String deviceType4 = "";
    public BaseComm comm4;
    public BaseCommProtocol protocol4;
    public Context context;
    public InsCallback insCallback2;
    public BaseCommCallback commCallback;

    /**
     * Last electrode status byte received; only a value of exactly 1 makes the next data packet
     * re-initialise the filter.
     */
    public int onlineState = 0;
    /**
     * Created lazily on the first valid data packet, then reused across packets.
     */
    public ECGOnline ecgOnline;
    /**
     * -1 means no data packet has been seen yet, so the first index is accepted whatever it is.
     */
    public int lastPacketIndex = -1;

    /**
     * Maps the command byte of an incoming frame to a handler case; Unknown is the fallback for
     * any byte not listed.
     */
    public enum Command {
        Unknown(0x00),
        Verification_Feedback(0xFB),
        Verification_Success(0xFD),
        Verification_Failed(0xFE),
        SetTime_Success(0xA1),
        StartMeasure_Success(0xA2),
        Online_Data(0xA3),
        StopMeasure_Success(0xA4),
        Electrode_Status(0xA5),
        GetBattery_Success(0xA6),
        ;

        public int code;

        private Command(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return String.format("", this.name(), this.code);
        }
    }

    public ECG3InsSet(String mac, BaseComm comm, Context context, String deviceMac,
                      String deviceType, BaseCommCallback commCallback, InsCallback insCallback) {
        //设置基本属性
        this.comm4 = comm;
        // The protocol gets 0xAB as the frame header and this object as its data callback, which
        // is how parsed frames reach haveNewData.
        this.protocol4 = new BleCommProtocol(context, comm, deviceMac, (byte) 0xAB, this);
        this.context = context;
        this.mac = deviceMac;
        this.deviceType4 = deviceType;
        this.insCallback2 = insCallback;
        this.commCallback = commCallback;
        setInsSetCallback(insCallback, deviceMac, deviceType, comm, protocol4, context);
    }

    /**
     * Sends an error code and details to the remote event poster; any exception is swallowed so a
     * failed report never breaks frame handling.
     */
    public final void reportEvent(int error, String detail, String serial) {
        try {
            SematextPoster.Holder.INSTANCE.postMessage2(this.mac, this.deviceType4, "" + error, detail, serial);
        } catch (Exception e) { }
    }

    /**
     * Drops the callbacks and context and tears down the protocol before clearing the reference.
     */
    public void destroy() {
        this.commCallback = null;
        this.insCallback2 = null;
        this.context = null;
        if (protocol4 != null)
            protocol4.destroy();
        protocol4 = null;
    }

    @Override
    public void haveNewDataUuid(String uid, byte[] newData) {

    }

    @Override
    public void haveNewData(int command, int packageIndex, byte[] newData) {
        // Linear scan over the enum values; a code with no match stays Unknown, is logged in hex
        // and then falls through to the default case.
        Command tmpCommand = Command.Unknown;
        for (Command ins:Command.values()) {
            if (ins.code == command) {
                tmpCommand = ins;
                break;
            }
        }
        if (tmpCommand == Command.Unknown)
            Log.p("", Log.Level.DEBUG, "haveNewData", String.format("Command(0x%02X)", command), packageIndex, ByteBufferUtil.Bytes2HexString(newData));
        else
            Log.p("", Log.Level.DEBUG, "haveNewData", tmpCommand, packageIndex, ByteBufferUtil.Bytes2HexString(newData));
        //停止命令自己的定时器
        stopTimeout(command);

        JSONObject data = new JSONObject();
        switch (tmpCommand) {
            case Verification_Feedback: {
                //回复下位机验证码
                byte[] newKey = deciphering(newData, deviceType4, (byte)0xAB);
                // The answer is sent under a new timer that only the success (0xFD) or failure
                // (0xFE) reply will satisfy.
                startTimeout(0xFC, 4000, 0xFD, 0xFE);
                // The deciphered key is sent with a null address, unlike the other commands, which
                // pass mac.
                this.protocol4.packageData(null, newKey);
                break;
            }
            case Verification_Failed: {
                //认证失败，断开连接
                this.comm4.disconnect(mac);
                //上报错误
                reportEvent(1011, "", "certification");
                break;
            }
            case Verification_Success: {
                //认证成功通知到上层
                this.commCallback.onConnectionStateChange(mac, deviceType4, 1, 0, null);
                break;
            }
            case GetBattery_Success: {
                try {
                    // The battery value is the first payload byte read as unsigned, giving 0 to
                    // 255.
                    data.put("battery", newData[0]&0xFF);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.insCallback2.onNotify(mac, deviceType4, "action_get_battery", data.toString());
                break;
            }
            case SetTime_Success: {
                //设置历史记录时间成功
                this.insCallback2.onNotify(mac, deviceType4, "action_set_time", data.toString());
                break;
            }
            case StartMeasure_Success: {
                //设备开始工作
                this.insCallback2.onNotify(mac, deviceType4, "action_start_online_measurement", data.toString());
                StatisticalManager.getInstance().statisticalPoint(1, null, deviceType4, mac);
                break;
            }
            case StopMeasure_Success: {
                this.insCallback2.onNotify(mac, deviceType4, "action_stop_online_measurement", data.toString());
                break;
            }
            case Online_Data: {
                //判断包是否丢失
                boolean isPacketIndexGood = true;
                // Indices must rise by 2 per packet and wrap at 0x100; for example, last 0xFE
                // followed by 0x00 passes the second test, while last 0x10 followed by 0x14 is
                // reported as a lost packet.
                if (packageIndex != lastPacketIndex+0x02) {
                    if ((packageIndex != lastPacketIndex+0x02-0x100) && (lastPacketIndex != -1))
                        isPacketIndexGood = false;
                }
                if (!isPacketIndexGood) {
                    reportEvent(2001, "lose online " + " packet " + lastPacketIndex + " " + packageIndex, "");
                }
                // Updated even when a gap was detected, so only one report is made per gap.
                lastPacketIndex = packageIndex;
                //判断实时节点必要的信息
                if (newData.length != 12) {
                    Log.w("", "data Length less than 12");
                    try {
                        data.put("description", "data length error");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.insCallback2.onNotify(mac, deviceType4, "action_error", data.toString());
                    //上报数据长度不对
                    reportEvent(2001, "data length error < 12", "");
                    break;
                }
                //初始化算法
                if (ecgOnline == null) {
                    ecgOnline = new ECGOnline();
                    ecgOnline.onlineInit();
                }
                // Status 1 means the electrode came off, so the filter is restarted on clean data
                // and the flag is cleared so this happens only once.
                if (onlineState == 1) {
                    //电极脱落后重新初始化算法
                    ecgOnline.onlineInit();
                    //清除标志
                    onlineState = 0;
                }

                // The returned bits say what is ready: 0x02 means a heart rate and 0x01 means a
                // block of waveform samples, so a state of 3 yields both.
                int state = ecgOnline.onlineDataFiltering(newData);
                int online_hr = 0;
                if ((state & 0x02) != 0) {
                    //心律
                    online_hr = ecgOnline.getOnlineHR();
                }
                // Nothing is sent to the app until a waveform block is ready; a heart rate on its
                // own is only kept until then.
                if ((state & 0x01) != 0) {
                    //波形
                    float[] waveData = ecgOnline.getOnlineData();
                    JSONArray array = new JSONArray();
                    for (float f : waveData) {
                        array.put(Float.valueOf(f));
                    }

                    JSONObject json2 = new JSONObject();
                    try {
                        json2.put("", online_hr);
                        json2.put("data", array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.insCallback2.onNotify(mac, deviceType4, "action_sync_online_data", json2.toString());
                }
                break;
            }
            case Electrode_Status: {
                // The raw status is stored so the next data packet can see whether the electrode
                // was lost.
                onlineState = newData[0]&0xFF;
                //解析故障码
                int errorStatus = newData[0]&0xFF;
                // Every status except electrode loss is acknowledged by echoing the header and the
                // command byte back to the device.
                if (errorStatus != 0x01) {
                    //非电极脱落时回复设备
                    byte cmd = (byte) command;
                    try {
                        byte[] bytes = new byte[]{(byte) 0xab, cmd};
                        this.protocol4.packageData(mac, bytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Codes 1 to 3 are electrode events and go out as action_electrode_status; 4 and
                // above are device faults and go out as action_error, so 0x06 yields error_number
                // 6 with "Low Power.".
                if (errorStatus < 0x04) {
                    //一般性错误
                    try {
                        data.put("status", errorStatus);
                        data.put("description", describeError(errorStatus));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.insCallback2.onNotify(mac, deviceType4, "action_electrode_status", data.toString());
                } else {
                    //特详细的错误
                    try {
                        data.put("error_number", errorStatus);
                        data.put("description", describeError(errorStatus));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.insCallback2.onNotify(mac, deviceType4, "action_error", data.toString());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * This must be called before any other command, because authentication gates the rest of the
     * exchange.
     */
    public void identify() {
        //发送验证命令
        startTimeout(0xFA, 4000, 0xFB, 0xFD, 0xFE);
        this.protocol4.packageData(mac, this.identify((byte) 0xAB));
    }

    /**
     * 获取电量
     */
    public void getBattery() {
        Log.p("", Log.Level.INFO, "getBattery");
        byte[] data = {};
        // The frame sent here is empty.
        this.protocol4.packageData(mac, data);
        //start timer to get battery
        startTimeout(0xA6, 4000, 0xA6);
    }

    /**
     * 同步时间
     */
    public void setTime() {
        Log.p("", Log.Level.INFO, "setTime");
        // Frame layout: header 0xAB, command 0xA1, then one byte each for year, month, day, hour,
        // minute and second in local time.
        byte[] data = new byte[8];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getDefault());
        String dateString = formatter.format(new Date(System.currentTimeMillis()));
        // The year is sent as its offset from 2000 so that it fits in one byte.
        Integer year = Integer.parseInt(dateString.split(" ")[0].split("-")[0]) - 2000;
        Integer month = Integer.parseInt(dateString.split(" ")[0].split("-")[1]);
        Integer day = Integer.parseInt(dateString.split(" ")[0].split("-")[2]);
        Integer hour = Integer.parseInt(dateString.split(" ")[1].split(":")[0]);
        Integer minute = Integer.parseInt(dateString.split(" ")[1].split(":")[1]);
        Integer second = Integer.parseInt(dateString.split(" ")[1].split(":")[2]);

        data[0] = (byte) 0xAB;
        data[1] = (byte) 0xA1;
        data[2] = year.byteValue();
        data[3] = month.byteValue();
        data[4] = day.byteValue();
        data[5] = hour.byteValue();
        data[6] = minute.byteValue();
        data[7] = second.byteValue();

        this.protocol4.packageData(mac, data);
        //start timer to setTime
        startTimeout(0xA1, 4000, 0xA1);
    }

    /**
     * 开始实时测量
     */
    public void startMeasure() {
        Log.p("", Log.Level.INFO, "startMeasure");
        byte[] data = {};
        this.protocol4.packageData(mac, data);
        //start timer to start measure
        startTimeout(0xA2, 4000, 0xA2, 0xA3);
    }

    /**
     * 结束实时测量
     */
    public void stopMeasure() {
        Log.p("", Log.Level.INFO, "stopMeasure");
        byte[] data = {};
        this.protocol4.packageData(mac, data);
        startTimeout(0xA4, 4000, 0xA4);
    }

    /**
     * Turns a status or error code from the device into text; anything outside 1 to 7 gives
     * "Unknown".
     */
    public final String describeError(int errorNumber) {
        switch (errorNumber) {
            case 0x01:      return "Electrode Loss.";
            case 0x02:      return "Electrode Loss Recovery.";
            case 0x03:      return "Electrode Loss Timeout.";
            case 0x04:      return "SDCard Communication Error.";
            case 0x05:      return "Collection Module Error.";
            case 0x06:      return "Low Power.";
            case 0x07:      return "Device Memory Full.";
        }
        return "Unknown";
    }
}
