package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.protocol.BtCommProtocol;
import com.ellelor.communication.ins.Bg5sInsSet;
import com.ellelor.communication.ins.IdentifyIns;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;

import app.command.cache.CommandCacheControl;

import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controls a BG5 over classic Bluetooth. The meter speaks the glucose meters' instruction set
 * (Bg5sInsSet, with the first identification handshake) in whole vendor frames over the serial
 * link. What the instruction set reports is passed on under the BG5's own action names:
 * <ul>
 * <li>status asked for the battery: action_battery_bg {battery}</li>
 * <li>code set for a bottle: action_set_bottle_message_success {start_mode}, where start_mode is 2
 * when the meter holds readings taken away from the phone and 1 otherwise; for a control-solution
 * bottle action_setbottleid_success</li>
 * <li>strip in, blood, strip out: action_measure_strip_in, action_measure_get_blood,
 * action_measure_strip_out</li>
 * <li>result: action_value_bg {result, dataID}</li>
 * <li>stored readings: action_historicaldata_bg {his_data_bg: {history: [{date, value, dataID,
 * timeProofing}]}}; their deletion: action_delete_historical_data</li>
 * <li>error: action_measure_error {error_num, error_description}</li>
 * </ul>
 * The other actions keep their names.
 */
public class Bg5Control implements DeviceControl {
    public static final String TAG = "Bg5Control";
    public static final long TIMEOUT = 4500L;

    public final String mac;
    public final String type;
    public final BaseComm comm;
    public final InsCallback insCallback;
    public final Bg5sInsSet insSet;
    public final CommandCacheControl cacheControl;
    /** The pending status request is for the battery. */
    public volatile boolean batteryWanted;
    /** The measure type of the pending bottle message (2: control solution). */
    public volatile int bottleType;

    public Bg5Control(Context context, BaseComm comm, String user, String mac, String type,
                      BaseCommCallback commCallback, InsCallback insCallback) {
        this.comm = comm;
        this.mac = mac;
        this.type = type;
        this.insCallback = insCallback;
        // translator is already set here, because field initializers run before the constructor
        // body wherever they stand in the class.
        insSet = new Bg5sInsSet(type, comm, context, mac, type, commCallback, translator, false);
        // Over the serial link the frames go whole, not in BLE packets.
        insSet.protocol.destroy();
        // The identifier holds its own reference to the protocol. It must be pointed at the new
        // one too, or the handshake would go out through the destroyed protocol.
        insSet.protocol = new BtCommProtocol(comm, insSet);
        ((IdentifyIns) insSet.identifier).protocol = insSet.protocol;
        // Queued commands also end on a measure error.
        cacheControl = new CommandCacheControl(mac, type, "action_measure_error");
        com.ellelor.communication.manager.iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, cacheControl);
    }

    public final InsCallback translator = new InsCallback() {
        @Override
        public void onNotify(String address, String deviceType, String action, String message) {
            try {
                // A malformed or incomplete message is logged and not passed on at all.
                translate(address, deviceType, action, message);
            } catch (JSONException e) {
                Log.w(TAG, "translate " + action + ": " + e);
            }
        }
    };

    public void translate(String address, String deviceType, String action, String message) throws JSONException {
        // A null message is read as an empty object, so the opt lookups give their defaults.
        JSONObject in = message == null ? new JSONObject() : new JSONObject(message);
        JSONObject out = new JSONObject();
        switch (action) {
            case "action_get_status_info":
                // Status replies that getBattery did not ask for, such as the one getOfflineData
                // causes, pass on unchanged.
                if (!batteryWanted) {
                    break;
                }
                batteryWanted = false;
                action = "action_battery_bg";
                // -1 when the status carries no battery level. The value is sent as a string.
                out.put("battery", String.valueOf(in.optInt("info_battery_level", -1)));
                message = out.toString();
                break;
            case "action_send_code":
                if (bottleType == 2) {
                    action = "action_setbottleid_success";
                } else {
                    action = "action_set_bottle_message_success";
                    // offlineDataNum is read when the reply arrives, not when the code was sent.
                    out.put("start_mode", insSet.offlineDataNum > 0 ? 2 : 1);
                    message = out.toString();
                }
                break;
            case "action_strip_in":
                action = "action_measure_strip_in";
                break;
            case "action_get_blood":
                action = "action_measure_get_blood";
                break;
            case "action_strip_out":
                action = "action_measure_strip_out";
                break;
            case "action_result":
                action = "action_value_bg";
                // A result without result_value throws, so that result is not passed on.
                out.put("result", in.getInt("result_value"));
                out.put("dataID", in.optString("dataID"));
                message = out.toString();
                break;
            case "action_error":
                action = "action_measure_error";
                break;
            case "action_delete_offline_data":
                action = "action_delete_historical_data";
                break;
            case "action_get_offline_data":
                JSONArray history = new JSONArray();
                JSONArray records = in.getJSONArray("offline_data");
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    // A missing field in any record drops the whole history. The time-proof flag
                    // becomes 1 or 0.
                    history.put(new JSONObject()
                            .put("date", record.getString("data_measure_time"))
                            .put("value", record.getInt("data_value"))
                            .put("dataID", record.getString("dataID"))
                            .put("timeProofing", record.getBoolean("data_time_proof") ? 1 : 0));
                }
                action = "action_historicaldata_bg";
                message = out.put("his_data_bg", new JSONObject().put("history", history)).toString();
                break;
            default:
                break;
        }
        // Every action is passed on. Its message is the replaced one only where a case set it;
        // otherwise it is the original.
        insCallback.onNotify(address, deviceType, action, message);
    }

    @Override
    public void init() {
        insSet.identify();
    }

    @Override
    public void disconnect() {
        comm.disconnect(mac);
    }

    @Override
    public void destroy() {
        insSet.destroy();
    }

    public void queue(Runnable command, String... actions) {
        // Each command ends on one of its actions or after TIMEOUT (4.5 s).
        cacheControl.enqueue(Arrays.asList(actions), TIMEOUT, command::run);
    }

    public void getBattery() {
        queue(() -> {
            // The flag is set when the command runs, so it marks the status request actually sent.
            batteryWanted = true;
            insSet.getStatusInfo(false);
        }, "action_battery_bg");
    }

    public void setTime() {
        queue(() -> insSet.setTime(new Date(), ByteBufferUtil.getTimeZone()), "action_set_time");
    }

    public void setUnit(int unit) {
        queue(() -> insSet.setUnit(unit), "action_set_unit");
    }

    /** Keeps the link from timing out on the meter's side. */
    public void holdLink() {
        queue(() -> insSet.protocol.packageData(mac, new byte[]{(byte) 0xA2, 0x45}), "action_keep_link");
    }

    /**
     * Sets the code of a strip bottle: the meter's table for the measure type (1 blood, 2 control
     * solution). The bottle's strip type, code, strip count and expiry are the meter's own; the
     * code command carries the table alone.
     */
    public void setBottleMessageWithInfo(int stripType, int measureType, String qrCode, int stripNum, String overDate) {
        queue(() -> {
            // The type is noted when the command runs, for translating the reply to this code.
            bottleType = measureType;
            // Any measure type other than 2 gets table 1.
            insSet.sendCode(measureType == 2 ? 2 : 1);
        }, "action_set_bottle_message_success", "action_setbottleid_success");
    }

    public void startMeasure(int measureType) {
        queue(() -> insSet.startMeasure(measureType), "action_start_measure");
    }

    /**
     * Reading the stored readings is allowed 50 s, and it also ends on a measure error.
     */
    public void getOfflineData() {
        cacheControl.enqueue(Arrays.asList("action_historicaldata_bg", "action_measure_error"), 50000L,
                () -> insSet.getStatusInfo(true));
    }

    public void deleteOfflineData() {
        queue(insSet::deleteOfflineData, "action_delete_historical_data");
    }
}
