/*
 * Talks to a BLE temperature device through one BleCommProtocol2 instance, protocol7. Each request
 * method builds a short frame of 0xAE, a command code and any argument bytes, and hands it to
 * protocol7 to send. Replies come back through haveNewData, where the len argument carries the
 * command code. Codes 251, 253 and 254 drive the identify handshake, codes 1 to 10 answer requests
 * or carry pushed device data, and any other code goes to the upgrade handler. Each decoded reply
 * becomes a JSON string that goes to insCallback under an action name. Downloading history keeps
 * state between replies: historyIndex and the history array persist until the device sends an
 * empty page.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;

import app.ble.protocol.BleCommProtocol2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pt3sbtInsSet extends IdentifyIns2 implements NewDataCallback, GetBaseCommProtocolCallback {

    /**
     * Address passed with every frame to protocol7 and with every callback notification.
     */
    public String mac = "";
    public String deviceType7 = "";
    /**
     * Created in the constructor; every outgoing frame in this class goes through it.
     */
    public BaseCommProtocol protocol7 = null;
    public BaseCommCallback commCallback = null;
    public InsCallback insCallback = null;

    public Pt3sbtInsSet(String tag, Context context, BaseComm comm, String mac, String username, String type, BaseCommCallback commCallback, InsCallback insCallback) {
        super();
        Log.p("Pt3sbtInsSet", Log.Level.INFO, "Pt3sbtInsSet", tag, mac, username, type);
        this.mac = mac;
        this.deviceType7 = type;
        this.commCallback = commCallback;
        this.insCallback = insCallback;
        // Passing this as the data callback routes decoded replies into haveNewData.
        protocol7 = new BleCommProtocol2(context, comm, mac, (byte) 0xAE, this);
        setInsSetCallback(insCallback, mac, type, comm, protocol7, context);

    }

    /**
     * Confirms a frame the device pushed, by sending 0xAE, the command code and two zero bytes;
     * only codes 8 and 10 are acknowledged here.
     */
    public final void sendAck(int cmd) {
        Log.p("Pt3sbtInsSet", Log.Level.INFO, "ack");
        byte[] data = new byte[4];
        data[0] = (byte) 0xAE;
        data[1] = (byte) cmd;
        protocol7.packageData(mac, data);
    }

    /*
     * delete history data
     * 删除历史数据
     */
    public void deleteHistory() {
        // The reply arrives as code 7, which also sets historyIndex back to 0.
        byte[] data = new byte[2];
        data[0] = (byte) 0xAE;
        data[1] = (byte) 0x07;
        protocol7.packageData(mac, data);
    }

    /*
         * get battery data
         * 查询电池电量
         */
    public void getBattery() {
        // The reply arrives as code 2, with the level in the first payload byte.
        byte[] data = new byte[2];
        data[0] = (byte) 0xAE;
        data[1] = (byte) 0x02;
        protocol7.packageData(mac, data);
    }

    /*
     * get factory data
     */
    public void getFactoryData() {
        // The reply arrives as code 9, with 22 payload bytes that haveNewData decodes.
        byte[] data = new byte[2];
        data[0] = (byte) 0xAE;
        data[1] = (byte) 0x09;
        protocol7.packageData(mac, data);
    }

    /*
     * get history data sum
     * 获取历史数据个数
     */
    public void getHistoryCount() {
        // The reply arrives as code 5, with the count in one unsigned byte, so it can be at most
        // 255.
        byte[] data = new byte[2];
        data[0] = (byte) 0xAE;
        data[1] = (byte) 0x05;
        protocol7.packageData(mac, data);
    }


    /*
     * get history data
     * 获取历史数据(可能有多条数据)
     */
    public int historyIndex = 0;

    public void getHistoryData() {
        byte[] data = new byte[3];
        data[0] = (byte) 0xAE;
        data[1] = (byte) 0x06;
        data[2] = (byte) historyIndex;
        // The next page is counted before the request goes out: its reply asks for that page.
        historyIndex += 1;
        protocol7.packageData(mac, data);
    }

    /*
     * get unit
     * 获取单位
     */
    public void getUnit() {
        byte[] data = new byte[2];
        data[0] = (byte) 0xAE;
        data[1] = (byte) 0x04;
        protocol7.packageData(mac, data);
    }

    @Override
    public void haveNewData(int len, int type, byte[] data) {

        Log.p("Pt3sbtInsSet", Log.Level.DEBUG, "haveNewData", String.format("0x%02X", len), type, ByteBufferUtil.Bytes2HexString(data));

        String strCmd = Integer.toHexString(0xFF & len);
        if (strCmd.length() == 1) {
            strCmd = '0' + strCmd;
        }

        // stopTimeout is called with the reply code on every frame, before the switch handles it.
        stopTimeout(len);
        switch (len) {
            case 253:
                // Code 253 is reported to commCallback as a connection state change for this
                // address, with fixed arguments.
                commCallback.onConnectionStateChange(mac, deviceType7, 1, 0, null);
                break;
            case 251:
                // The payload of code 251 is transformed by deciphering, using the device type and
                // the 0xAE prefix, and the result is sent back.
                byte[] identifyData = deciphering(data, deviceType7, (byte) 0xAE);
                // The 4000 ms timer starts before the answer is sent, so it is already running
                // when the device's next frame arrives.
                startTimeout(252, 4000L, 253, 254);//启动协议握手超时
                // Sent with a null mac, unlike the other frames in this class.
                protocol7.packageData(null, identifyData);
                break;
            case 254:
                // Code 254 ends the session by disconnecting this address.
                comm.disconnect(mac);
                break;

            case 1: {//set time
                JSONObject result = new JSONObject();
                try {
                    result.put("status", "success");
                    insCallback.onNotify(mac, deviceType7, "action_set_time", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 2: {
                JSONObject result = new JSONObject();
                // The mask reads the byte as unsigned, so 0xC8 gives 200 rather than -56.
                int power = data[0] & 0xFF;
                try {
                    result.put("battery", power);
                    insCallback.onNotify(mac, deviceType7, "action_get_battery", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 3: {
                JSONObject result = new JSONObject();
                try {
                    result.put("status", "success");
                    insCallback.onNotify(mac, deviceType7, "action_set_unit", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 4: {
                JSONObject result = new JSONObject();
                int unit = data[0] & 0xFF;
                try {
                    result.put("unit", unit);
                    insCallback.onNotify(mac, deviceType7, "action_get_unit", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 5: {//历史数据个数
                JSONObject result = new JSONObject();
                int count = data[0] & 0xFF;
                try {
                    result.put("count", count);
                    insCallback.onNotify(mac, deviceType7, "action_get_history_count", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 6: {

                JSONObject history = new JSONObject();
                int status = data[0];
                int count = data[1] & 0xFF;
                // Each record takes 16 bytes after a 2-byte header holding status and count. A
                // 34-byte payload gives (34 - 2) / 16 = 2 records, and any trailing partial record
                // is ignored.
                int available = data.length > 2 ? (data.length - 2) / 16 : 0;
                try {
                    // The loop stops at the smaller of the announced count and the records
                    // actually present, so it never reads past the end of data.
                    for (int i = 0; i < count && i < available; i++) {
                        JSONObject oxy = parseHistoryRecord(data, i * 16 + 2);
                        // Records go into the history field, not the local object of the same
                        // name, so they build up across pages.
                        this.history.put(oxy);
                    }
                    // A page with a count of zero ends the download. Everything gathered is sent
                    // in one notification under the "history" key, and the array is replaced for
                    // the next download.
                    if (count == 0) {
                        history.put("history", this.history);
                        insCallback.onNotify(mac, deviceType7, "action_get_history_data", history.toString());
                        this.history = new JSONArray();

                    } else {
                        // Otherwise the next page is requested at once; historyIndex was already
                        // advanced when this page was asked for.
                        getHistoryData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 7: {//删除历史数据

                // A delete reply restarts paging from 0, whatever its status.
                historyIndex = 0;
                JSONObject result = new JSONObject();
                int status = data[0] & 0xFF;
                try {
                    // Status byte 0 is reported as success; any other value is reported as fail.
                    if (status == 0) {
                        result.put("status", "success");
                    } else {
                        result.put("status", "fail");
                    }
                    insCallback.onNotify(mac, deviceType7, "action_delete_history_data", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 8: {
                // The device pushes this frame, so it is acknowledged first and decoded
                // afterwards.
                sendAck(8);
                JSONObject result = new JSONObject();
                // Six big-endian unsigned 16-bit values come from 12 payload bytes; for example,
                // 0x0E 0x74 gives 14 * 256 + 116 = 3700. The values are passed on raw, without
                // scaling.
                int Tbody = (data[0] & 0xFF) * 256 + (data[1] & 0xFF);
                int Tobj = (data[2] & 0xFF) * 256 + (data[3] & 0xFF);
                int Tamb = (data[4] & 0xFF) * 256 + (data[5] & 0xFF);
                int Tex = (data[6] & 0xFF) * 256 + (data[7] & 0xFF);
                int Distance = (data[8] & 0xFF) * 256 + (data[9] & 0xFF);
                int Voltage = (data[10] & 0xFF) * 256 + (data[11] & 0xFF);
                try {
                    result.put("Tbody", Tbody);
                    result.put("Tobj", Tobj);
                    result.put("Tamb", Tamb);
                    result.put("Tex", Tex);
                    result.put("Distance", Distance);
                    result.put("voltage", Voltage);
                    insCallback.onNotify(mac, deviceType7, "action_temperature_measurement", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            break;
            case 9: {//出厂测试数据
                JSONObject result = new JSONObject();
                // Nine big-endian 16-bit fields fill bytes 0 to 17, and a 4-byte date follows, so
                // data must hold at least 22 bytes.
                int k2 = (data[0] & 0x000000FF) * 256 + (data[1] & 0x000000FF);
                int ntc_res = (data[2] & 0x000000FF) * 256 + (data[3] & 0x000000FF);
                int low_black_temperature = (data[4] & 0x000000FF) * 256 + (data[5] & 0x000000FF);
                int normal_temperature = (data[6] & 0x000000FF) * 256 + (data[7] & 0x000000FF);
                int low_temperature = (data[8] & 0x000000FF) * 256 + (data[9] & 0x000000FF);
                int black_temperature = (data[10] & 0x000000FF) * 256 + (data[11] & 0x000000FF);
                int distance = (data[12] & 0x000000FF) * 256 + (data[13] & 0x000000FF);
                int ntc_temperature = (data[14] & 0x000000FF) * 256 + (data[15] & 0x000000FF);
                int version = (data[16] & 0x000000FF) * 256 + (data[17] & 0x000000FF);
                // The 256L factors make this long arithmetic, so a first byte of 0x80 or more
                // stays positive instead of overflowing an int.
                long version_date = (data[18] & 0x000000FF)*256L*256L*256L + (data[19] & 0x000000FF)*256L*256L + (data[20] & 0x000000FF)*256L + (data[21] & 0x000000FF);
                try {
                    result.put("k2", k2);
                    result.put("ntc_res", ntc_res);
                    result.put("low_black_temperature", low_black_temperature);
                    result.put("normal_temperature", normal_temperature);
                    result.put("low_temperature", low_temperature);
                    result.put("black_temperature", black_temperature);
                    result.put("black_temperature", black_temperature);
                    result.put("distance", distance);
                    result.put("ntc_temperature", ntc_temperature);
                    result.put("version", version);
                    result.put("version_date", version_date);
                    insCallback.onNotify(mac, deviceType7, "action_get_factory_data", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 10: {//发布单位  连续单位发布

                // The device pushes unit changes; each is acknowledged with code 10 before the
                // notification goes out.
                sendAck(10);
                JSONObject result = new JSONObject();
                int unit = data[0] & 0xFF;
                try {
                    result.put("unit", unit);
                    insCallback.onNotify(mac, deviceType7, "action_pub_unit", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            break;
            default:
                // Codes not matched above are passed unchanged to the upgrade handler.
                haveNewDataForUpgrade(len, type, data);
                break;
        }
    }

    public void identify() {
        Log.p("Pt3sbtInsSet", Log.Level.INFO, "identify");
        // A 4000 ms timeout is started before the identify frame is sent, so the timer covers the
        // whole wait for an answer.
        startTimeout(250, 4000L, 251, 253, 254);
        protocol7.packageData(mac, identify((byte) 0xAE));
    }

    public void setTime() {
        // Seconds since the epoch. Only the low 32 bits are sent, big-endian in bytes 2 to 5, so
        // 0x01020304 goes out as 01 02 03 04. The reply arrives as code 1.
        long now = System.currentTimeMillis() / 1000;
        Log.i("Pt3sbtInsSet", "ts: " + now);

        byte[] data = new byte[6];
        data[0] = (byte) 0xAE;
        data[1] = (byte) 0x01;
        data[2] = (byte) ((now & 0x00000000ff000000) >> 24);
        data[3] = (byte) ((now & 0x0000000000ff0000) >> 16);
        data[4] = (byte) ((now & 0x000000000000ff00) >> 8);
        data[5] = (byte) ((now & 0x00000000000000ff));
        protocol7.packageData(mac, data);

    }

    public void setUnit(int unit) {
        byte[] data = new byte[3];
        data[0] = (byte) 0xAE;
        data[1] = (byte) 0x03;
        // Only the low 8 bits of unit are sent; the reply arrives as code 3.
        data[2] = (byte) unit;
        protocol7.packageData(mac, data);
    }

    /**
     * Records gathered across history pages; the array is sent and replaced when an empty page
     * arrives.
     */
    public JSONArray history = new JSONArray();

    /**
     * Decodes one 16-byte record starting at offset: five big-endian 16-bit values in bytes 0 to
     * 9, bytes 10 and 11 skipped, and a 32-bit big-endian TS in bytes 12 to 15.
     */
    public final JSONObject parseHistoryRecord(byte[] data, int offset) {

        JSONObject result = new JSONObject();

        int Tbody = (data[offset] & 0xFF) * 256 + (data[offset + 1] & 0xFF);
        int Tobj = (data[offset + 2] & 0xFF) * 256 + (data[offset + 3] & 0xFF);
        int Tamb = (data[offset + 4] & 0xFF) * 256 + (data[offset + 5] & 0xFF);
        int Tex = (data[offset + 6] & 0xFF) * 256 + (data[offset + 7] & 0xFF);
        int Distance = (data[offset + 8] & 0xFF) * 256 + (data[offset + 9] & 0xFF);

        // d_unit is 2^24 and d_uint8 squared is 2^16, so bytes 12 to 15 weigh 2^24, 2^16, 2^8 and
        // 1. The long factors keep values of 0x80000000 and above positive.
        long d_unit = 0x01000000;
        long d_uint8 = 0x00000100;
        long dt = (data[offset + 12]  & 0xFF) * d_unit + (data[offset + 13]  & 0xFF)* d_uint8 * d_uint8 + (data[offset + 14]  & 0xFF)* d_uint8  + (data[offset + 15]  & 0xFF);

        try {
            result.put("Tbody", Tbody);
            result.put("Tobj", Tobj);
            result.put("Tamb", Tamb);
            result.put("Tex", Tex);
            result.put("Distance", Distance);
            result.put("TS", dt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void haveNewDataUuid(String uuid, byte[] data) {

    }

    @Override
    public BaseCommProtocol getBaseCommProtocol() {
        // Returns null, so callers using this interface do not get protocol7.
        return null;
    }
}
