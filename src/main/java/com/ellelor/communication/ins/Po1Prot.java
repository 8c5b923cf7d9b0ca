/*
 * Talks to a pulse oximeter through a BleCommProtocol2 built with head byte 0xac and this object
 * as its data callback. identify sends the identification frame; the device's 0xfb handshake
 * request is deciphered and answered, then 0xfd reports the connection as up and 0xfe drops the
 * link. getBattery and openBuzzer send [0xac, command, optional argument] frames, and haveNewData
 * turns the 0xe0, 0xe1, 0xe2 and 0xee replies into JSON events for insCallback. Each reply first
 * stops the timeout for its command.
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

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Po1Prot  extends IdentifyIns2 implements NewDataCallback, GetBaseCommProtocolCallback{

    public static final String TAG = Pt3sbtInsSet.class.getSimpleName();
    public InsCallback insCallback;
    public String deviceAddress = "";
    public String deviceName = "";
    public BaseCommCallback baseCallback;
    public BaseCommProtocol commProtocol;

    public Po1Prot(String clientId, Context mContext, BaseComm sbc, String mac, String type, String userName, BaseCommCallback bCallback, InsCallback insCallback)
    {
        Log.p(TAG, Log.Level.INFO, "Pt3sbtInsSet", clientId, mac, type, userName);
        deviceAddress = mac;
        deviceName = userName;
        this.baseCallback = bCallback;
        this.insCallback = insCallback;

        char headData = 0xac;
        commProtocol = new BleCommProtocol2(mContext, sbc, mac, (byte) headData, this);

        // commProtocol must exist before this call because it is handed to the inherited
        // setInsSetCallback along with the callback, comm and context.
        setInsSetCallback(insCallback, mac, userName, sbc, commProtocol, mContext);
    }

    @Override
    public void haveNewData(int command, int length, byte[] data) {
        Log.p(TAG, Log.Level.DEBUG, "haveNewData", String.format("0x%02X", command), length, ByteBufferUtil.Bytes2HexString(data));

        String strCmd = Integer.toHexString(command&0xff);
        if(strCmd.length()==1) strCmd = '0'+strCmd;

        // Runs for every incoming command, including ones the switch ignores.
        stopTimeout(command);

        switch (command){
            case 0xee:
            {
                JSONObject json = new JSONObject();
                // data[0] is read unsigned, so a byte of 0xF0 is reported as error_id 240.
                int error = data[0] &0xff;
                try {
                    json.put("error_id",error);
                    insCallback.onNotify(deviceAddress, deviceName, "action_error_po1", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            case 0xe0:
            {
                JSONObject json = new JSONObject();
                // Frames are dropped without notification when blood oxygen is 0x7f, pulse is 0xff
                // or the pulse-force byte is 0, and a value of 100 is reported as 99. data must
                // hold at least 9 bytes: four values and five wave samples.
                int bo = data[0] &0xff;
                if (bo == 0x7f) {
                    break;
                }
                if (bo == 0x64)
                    bo = bo -1;
                int pr = data[1] &0xff;
                if (pr == 0xff) {
                    break;
                }
                // Example: bytes 0x62 0x48 0x0F 0x23 give po1_blood_oxygen 98, po1_pulse 72,
                // po1_pulse_force 1.5 and po1_pi 3, because byte 3 uses integer division (35/10).
                float pi = (data[2] &0xff)/(float)10;
                if(pi == 0){
                    break;
                }
                int perfusionIndex = (data[3] &0xff)/10;
                JSONArray baseLine = new JSONArray();
                for(int i=0; i<5;i++){
                    baseLine.put(data[i+4] & 0xff);
                }
                try {
                    json.put("po1_blood_oxygen",bo);
                    json.put("po1_pulse",pr);
                    // Formatting with Locale.ENGLISH keeps '.' as the decimal separator so
                    // parseFloat succeeds, and it rounds the value to one decimal.
                    json.put("po1_pulse_force",Float.parseFloat(String.format(Locale.ENGLISH,"%.1f", pi)));
                    json.put("po1_pi",perfusionIndex);
                    json.put("po1_wave",baseLine);
                    insCallback.onNotify(deviceAddress, deviceName, "action_bo_measurement", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            case 0xe1:
            {
                JSONObject json = new JSONObject();
                try {
                    // Success is reported without reading any reply bytes.
                    json.put("status","success");
                    insCallback.onNotify(deviceAddress, deviceName, "action_set_buzzer", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            case 0xe2: {
                JSONObject json = new JSONObject();
                int battery = data[0] & 0xFF;
                try {
                    json.put("battery", battery);
                    insCallback.onNotify(deviceAddress, deviceName, "action_get_battery", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            //设备返回状态改变
            case 0xfd:{
                baseCallback.onConnectionStateChange(
                        deviceAddress,
                        deviceName,
                        1,
                        0,
                        null);
                break;
            }
            case 0xfe:{
                // A 0xfe reply means the device rejected the handshake; the link is dropped.
                comm.disconnect(deviceAddress);
                break;
            }

            //收到握手请求
            case 0xfb:{
                data = deciphering(data, deviceName, (byte) 0xac);
                // Waits 4000 ms for command 0xfc and passes 0xfd and 0xfe, the handshake replies
                // handled above, as excluded commands.
                startTimeout(0xfc, 4000L,
                        0xfd, 0xfe);
                commProtocol.packageData(null, data);
                break;
            }
        }

    }

    public void identify(){
        Log.p(TAG, Log.Level.INFO, "identify");
        char cmd = 0xac;
        // The timeout starts before the frame is sent, and 0xfb, 0xfd and 0xfe, the handshake
        // replies this class handles, are passed as excluded commands.
        startTimeout(0xfa, 4000L,
                0xfb, 0xfd, 0xfe);
        commProtocol.packageData(deviceAddress, identify((byte)cmd));
    }

    public void getBattery() {
        char cmd = 0xe2;
        byte[] sendData = null;
        byte deviceCmd = 0;
        deviceCmd = (byte) cmd;

        // The frame is just the head byte and command, [0xac, 0xe2]; the 0xe2 reply carries the
        // level in its first byte.
        sendData = new byte[2];
        sendData[0] = (byte) 0xac;
        sendData[1] = deviceCmd;

        commProtocol.packageData(deviceAddress, sendData);
    }

    public void openBuzzer(int value) {
        char cmd = 0xe1;
        byte[] sendData = null;
        byte deviceCmd = 0;
        deviceCmd = (byte) cmd;

        sendData = new byte[3];
        sendData[0] = (byte) 0xac;
        sendData[1] = deviceCmd;
        // Only the low 8 bits of value are sent, so 256 becomes 0 and 257 becomes 1.
        sendData[2] = (byte) value;

        commProtocol.packageData(deviceAddress, sendData);
    }

    @Override
    public void haveNewDataUuid(String serviceuuid, byte[] bytes) {

    }

    @Override
    public BaseCommProtocol getBaseCommProtocol() {
        return null;
    }
}
