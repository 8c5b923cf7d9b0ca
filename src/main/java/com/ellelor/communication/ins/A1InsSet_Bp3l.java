/*
 * Decodes packets from a blood-pressure measuring device by command code into JSON events, which
 * it delivers through the inherited callback's onNotify, and passes any code it does not handle to
 * A1InsSetCommon. Each incoming packet first cancels the pending timeout for its own code through
 * the identify interface. Zeroing, pressure and wave packets then arm a new 4000 ms timeout with a
 * list of command codes. The inherited isStopMeasure flag, set by result, error and stop packets,
 * silences later zeroing, pressure and wave packets. Wave packets also share lastId, the previous
 * packet's sequence byte, which decides how many samples the next one carries.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;
import com.ellelor.communication.utils.MD5;

import app.helpers.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class A1InsSet_Bp3l extends A1InsSetCommon {

    public String tag = "A1InsSet_Bp3l";
    /**
     * Sequence byte of the last wave packet, starting at 0; sendPulseWave overwrites it on every
     * call, even when the notification fails.
     */
    public int lastId = 0;
    /**
     * Same interface handed to the superclass; used here to stop and start the per-command
     * response timeouts.
     */
    public IdentifyInterface identify;

    public A1InsSet_Bp3l(Context context, BaseComm comm, String userName, String mac, String deviceType, InsCallback insCallback, BaseCommCallback commCallback, boolean flag, IdentifyInterface identifyInterface) {
        super(context, comm, userName, mac, deviceType, insCallback, commCallback, flag, identifyInterface);
        Log.p(
            this.tag,
            Log.Level.INFO,
            "A1InSet_KN550BT  Constructor",
            userName,
            mac,
            deviceType);
        this.identify = identifyInterface;
    }

    /**
     * Turns a wave packet laid out as sequence byte, two pressure bytes, then samples into an
     * online_pulsewave_bp event, with isPrt sent as the heartbeat field. Data needs at least 8
     * bytes for a packet that follows the previous one, and 13 otherwise.
     */
    public final void sendPulseWave(byte[] data, boolean isPrt) {
        int index = data[0] & 0xFF;
        // Convert the raw two-byte pressure reading
        int pressure = (150 + 300 * ((data[1] & 0xFF) * 256 + (data[2] & 0xFF))) / 4096;
        // Pressure is big-endian bytes 1 and 2 scaled by 300/4096 with integer division: raw 2048
        // gives (150 + 614400) / 4096 = 150, raw 4095 gives 299 and raw 0 gives 0.
        String waveText;
        // A packet that directly follows the previous one carries five samples, otherwise ten
        if ((index == 0 && this.lastId == 255) || (index == 1 + this.lastId)) {
            int[] wave = new int[5];
            // Bytes are stored sign-extended, so each sample is masked with 0xFF when formatted,
            // turning byte -1 into 255.
            for (int i = 3; i < 8; i++)
                wave[(i - 3)] = data[i];
            StringBuilder builder = AppHelper.newBuilder("[");

            AppHelper.appendIntAndString(wave[0] & 0xFF, builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[1], builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[2], builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[3], builder, ",");
            // The last sample closes the bracket, giving text like [a,b,c,d,e] with no trailing
            // comma.
            waveText = builder.append(String.valueOf(0xFF & wave[4])).append("]").toString();
        } else {
            int[] wave = new int[10];
            for (int i = 3; i < 13; i++)
                wave[(i - 3)] = data[i];

            StringBuilder builder = AppHelper.newBuilder("[");

            // Ten samples are emitted as data bytes 8 to 12 first, then bytes 3 to 7.
            AppHelper.appendIntAndString(wave[5] & 0xFF, builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[6], builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[7], builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[8], builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[9], builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[0], builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[1], builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[2], builder, ",");
            AppHelper.appendIntAndString(0xFF & wave[3], builder, ",");

            waveText = builder.append(String.valueOf(0xFF & wave[4])).append("]").toString();
        }

        JSONObject json = new JSONObject();
        try {
            json.put("pressure", pressure);
            json.put("wave", waveText);
            json.put("heartbeat", isPrt);
            // Any exception, including one thrown by onNotify, is only logged and the event is
            // dropped.
            this.callback.onNotify(this.SNID, this.type, "online_pulsewave_bp", json.toString());
        } catch (Exception e) {
            Log.p(this.tag, Log.Level.WARN, "Exception", e.getMessage());
        }
        // Stored after the notification, so the next continuity test compares against this index
        // whether or not the event went out.
        this.lastId = index;
    }

    @Override
    public void destroy() {
        Log.p(this.tag, Log.Level.INFO, "destroy");
        super.destroy();
    }

    /**
     * Dispatches one packet by command code. No branch checks the data length, so each relies on
     * the device sending enough bytes for the offsets it reads.
     */
    @Override
    public void haveNewData(int command, int ackFlag, byte[] data) {
        Log.p(this.tag, Log.Level.DEBUG, "haveNewData", String.format("0x%02X", new Object[]{command}), ackFlag, ByteBufferUtil.Bytes2HexString(data));
        // Runs before the switch, so every arriving code clears its own pending timeout, including
        // codes passed to the superclass.
        this.identify.stopTimeout(command);
        int value;
        JSONObject json;
        switch (command) {
            case 32:
                // Battery percentage from byte 0; 0 and anything above 100 are reported as 100, so
                // 0 and 150 both yield 100 while 57 stays 57.
                value = data[0] & 0xFF;
                if ((value <= 0) || (value > 100)) {
                    value = 100;
                }
                json = new JSONObject();
                try {
                    ((JSONObject) json).put("battery", value);
                    this.callback.onNotify(this.SNID, this.type, "battery_bp", ((JSONObject) json).toString());
                } catch (JSONException e) {
                    Log.p(this.tag, Log.Level.WARN, "Exception", e.getMessage());
                }
                break;
            case 48:
                // Ignored once the measurement has stopped; otherwise a timeout is armed and an
                // empty JSON object is sent as the payload.
                if (!this.isStopMeasure) {
                    this.identify.startTimeout(48, 4000L, new int[]{48, 50, 59, 56, 55});
                    callback.onNotify(this.SNID, this.type, "zoreing_bp", new JSONObject().toString());
                }
                break;
            case 50:
                if (!this.isStopMeasure) {
                    this.identify.startTimeout(50, 4000L, new int[]{50, 62, 59, 56, 55});
                    // Echoes the command code back to the device before reporting that zeroing is
                    // over.
                    sendCommand((byte) command);
                    callback.onNotify(this.SNID, this.type, "zoreover_bp", new JSONObject().toString());
                }
                break;
            case 54:
                // The result is handled even when isStopMeasure is already set, and it sets the
                // flag itself.
                isStopMeasure = true;
                StatisticalManager.getInstance().statisticalPoint(1, null, type, SNID);
                value = data[0] & 0xFF;
                int dia = data[1] & 0xFF;
                int heartRate = data[2] & 0xFF;
                int arrhythmia = data[3] & 0xFF;
                int hsd = data[4] & 0xFF;
                try {
                    JSONObject resultJson = new JSONObject();
                    // Byte 0 is added to the diastolic value to form systolic, so bytes 40 and 80
                    // give sys 120 and dia 80.
                    resultJson.put("sys", value + dia);
                    resultJson.put("dia", dia);
                    resultJson.put("heartRate", heartRate);
                    // Any nonzero arrhythmia or hsd byte becomes true.
                    if (arrhythmia == 0) {
                        resultJson.put("arrhythmia", false);
                    } else {
                        resultJson.put("arrhythmia", true);
                    }
                    if (hsd == 0) {
                        resultJson.put("hsd", false);
                    } else {
                        resultJson.put("hsd", true);
                    }
                    // The dataID input joins SNID, the decimal sum of byte 0, heart rate and
                    // diastolic, and a timestamp; for bytes 40, 80 and 72 the sum part is "192".
                    // The result is hashed with MD5.
                    String dataIdSource = ByteBufferUtil.getBPDataID(this.SNID, "" + (value + (heartRate + dia)), ByteBufferUtil.getTs());

                    resultJson.put("dataID", MD5.md5String(dataIdSource));

                    this.callback.onNotify(this.SNID, this.type, "online_result_bp", resultJson.toString());
                } catch (JSONException e) {
                    Log.p(this.tag, Log.Level.WARN, "Exception", e.getMessage());
                }
                break;
            case 55:
                // Interrupted and stop events carry a null payload instead of JSON.
                callback.onNotify(this.SNID, this.type, "interrupted_bp", null);
                break;
            case 56:
                // An error ends the measurement. The command is echoed back after the
                // notification, even if building the JSON failed.
                isStopMeasure = true;
                value = 0xFF & data[0];
                JSONObject errorJson = new JSONObject();
                try {
                    errorJson.put("type", this.type);
                    errorJson.put("error", value);
                    errorJson.put("description", getErrorDescription(value));
                    callback.onNotify(this.SNID, this.type, "error_bp", errorJson.toString());
                } catch (JSONException e) {
                    Log.p(this.tag, Log.Level.WARN, "Exception", e.getMessage());
                }

                sendCommand((byte) command);
                break;
            case 59:
                isStopMeasure = true;
                callback.onNotify(this.SNID, this.type, "stop", null);
                break;
            case 60:
                if (!this.isStopMeasure) {
                    // Codes 60 and 61 differ only in the heartbeat flag passed to sendPulseWave;
                    // their timeout list also holds 255.
                    this.identify.startTimeout(60, 4000L, new int[]{60, 61, 62, 54, 59, 56, 55, 255});
                    sendPulseWave(data, false);
                }
                break;
            case 61:
                if (!this.isStopMeasure) {
                    this.identify.startTimeout(61, 4000L, new int[]{60, 61, 62, 54, 59, 56, 55, 255});
                    sendPulseWave(data, true);
                }
                break;
            case 62:
                if (!this.isStopMeasure) {
                    this.identify.startTimeout(62, 4000L, new int[]{62, 60, 61, 59, 56, 55, 255});
                    // Pressure-only packet with no sequence byte: the raw value comes from bytes 0
                    // and 1 on the same scale as the wave packets.
                    int raw = (data[0] & 0xFF) * 256 + (data[1] & 0xFF);
                    int pressure = (150 + 300 * raw) / 4096;
                    JSONObject pressureJson = new JSONObject();
                    try {
                        pressureJson.put("pressure", pressure);
                        callback.onNotify(this.SNID, this.type, "online_pressure_bp", pressureJson.toString());
                    } catch (JSONException e) {
                        Log.p(this.tag, Log.Level.WARN, "Exception", e.getMessage());
                    }
                }
                break;
            default:
                // Every other code, including 255 from the timeout lists, goes to the superclass.
                super.haveNewData(command, ackFlag, data);
        }
    }
}
