/*
 * Reads a blood-pressure cuff over Bluetooth LE using standard characteristic UUIDs. Requests go
 * straight to BleComm, and every reply comes back through haveNewDataUuid, fed by the protocol
 * built in the constructor. Measurement packets are decoded by parseMeasurement, filtered by the
 * selected user and passed to the InsCallback as JSON, while battery and feature reads are
 * reported directly. Each measurement indication, and the enable confirmation, restarts one shared
 * quiet timer, so a read ends with a timeout report only after QUIET_MILLIS without data. destroy
 * stops the timer, clears the callback and destroys the protocol.
 */
package com.ellelor.communication.ins;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BleCommContinueProtocol;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;
import com.ellelor.communication.utils.MD5;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The methods of the cuffs that speak the standard Bluetooth blood-pressure profile (KD-723,
 * KD-926): their stored measurements come as indications of the measurement characteristic once
 * it is enabled, the battery and the features are read, and the clock is written as a date time.
 * A read ends when no measurement has come for a while, with a communication timeout.
 */
public class BPMethod implements NewDataCallback {

    public static final String BP_SERVICE = "00001810-0000-1000-8000-00805f9b34fb";
    public static final String BP_MEASUREMENT = "00002a35-0000-1000-8000-00805f9b34fb";
    public static final String BP_FEATURE = "00002a49-0000-1000-8000-00805f9b34fb";
    public static final String DATE_TIME = "00002a08-0000-1000-8000-00805f9b34fb";
    public static final String BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb";
    public static final String BATTERY_LEVEL = "00002a19-0000-1000-8000-00805f9b34fb";
    public static final String DEVICE_INFORMATION = "0000180a-0000-1000-8000-00805f9b34fb";
    /** How long a read waits for the next measurement before it ends. */
    public static final long QUIET_MILLIS = 3000;

    public final BleComm comm;
    public final String mac;
    public final String type;
    public InsCallback callback;
    public BleCommContinueProtocol protocol;
    /** The user whose measurements are read; -1 for all. */
    public int user = -1;
    /**
     * Set once the measurement characteristic answers with null data, which is taken as the sign
     * that indications are on; getData then only restarts the quiet timer instead of enabling them
     * again.
     */
    public boolean enabled;
    /**
     * One background Timer thread per instance runs the quiet tasks; destroy cancels it.
     */
    public final Timer timer = new Timer();
    /**
     * The pending quiet timeout, replaced on every waitQuiet call so only the latest one can fire.
     */
    public TimerTask quietTask;

    public BPMethod(BleComm comm, String mac, String type, InsCallback callback) {
        this.comm = comm;
        this.mac = mac;
        this.type = type;
        this.callback = callback;
        // The protocol receives this object as its NewDataCallback, which is how characteristic
        // data reaches haveNewDataUuid.
        protocol = new BleCommContinueProtocol(comm, mac, this);
    }

    public void getBattery() {
        comm.Obtain(mac, UUID.fromString(BATTERY_SERVICE), UUID.fromString(BATTERY_LEVEL));
    }

    public void getFeature() {
        comm.Obtain(mac, UUID.fromString(BP_SERVICE), UUID.fromString(BP_FEATURE));
    }

    /** Writes the phone's clock: [year (LE16), month, day, hours, minutes, seconds]. */
    public void setTime() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // The year goes low byte first, and Calendar months are zero-based, so one is added to
        // give 1 for January.
        comm.sendData(mac, DATE_TIME, new byte[]{(byte) year, (byte) (year >> 8), (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY), (byte) now.get(Calendar.MINUTE),
                (byte) now.get(Calendar.SECOND)});
        // Success is reported as soon as the write is handed to BleComm, without waiting for any
        // reply from the cuff.
        callback.onNotify(mac, type, "action_set_time_success", new JSONObject().toString());
    }

    public void setUser(int user) {
        this.user = user;
        report("action_set_user_success", "user", user);
    }

    /** Enables the measurement indications, after which the cuff sends what it stored. */
    public void getData() {
        if (enabled) {
            waitQuiet();
        } else {
            // The first call enables the measurement characteristic through BleComm; its
            // confirmation arrives in haveNewDataUuid, which sets enabled and starts the quiet
            // timer.
            comm.getService(mac, BP_SERVICE, null, BP_MEASUREMENT, DEVICE_INFORMATION, true);
        }
    }

    /**
     * Synchronized because it is reached both from callers and from data callbacks; cancelling the
     * previous task before scheduling means a steady stream of measurements keeps pushing the
     * timeout back.
     */
    public synchronized void waitQuiet() {
        if (quietTask != null) {
            quietTask.cancel();
        }
        quietTask = new TimerTask() {
            @Override
            public void run() {
                report("action_communication_timeout", "communication_timeout_description",
                        type + " getData() method is timeout.");
            }
        };
        // Fires once, QUIET_MILLIS after the last call, on the Timer thread.
        timer.schedule(quietTask, QUIET_MILLIS);
    }

    public final void report(String action, String key, Object value) {
        try {
            // After destroy clears the callback, late reports such as a quiet timeout are dropped
            // here.
            if (callback != null) {
                callback.onNotify(mac, type, action, new JSONObject().put(key, value).toString());
            }
        } catch (JSONException e) {
            Log.p("BPMethod", Log.Level.WARN, "Exception", e.getMessage());
        }
    }

    @Override
    public void haveNewData(int command, int flag, byte[] data) {
    }

    @Override
    public void haveNewDataUuid(String uuid, byte[] data) {
        if (BP_MEASUREMENT.equals(uuid)) {
            if (data == null) {
                enabled = true;
            } else {
                JSONObject record = parseMeasurement(data);
                // A record passes when no user is selected, when it carries no user id, or when
                // its id equals the selected user; a parse failure yields null and is skipped.
                if (record != null && (user < 0 || record.optInt("bp_user_id_flag") == 0 || record.optInt("bp_user_id") == user)) {
                    try {
                        callback.onNotify(mac, type, "action_history_data", new JSONObject().put("history_data", record).toString());
                    } catch (JSONException e) {
                        Log.p("BPMethod", Log.Level.WARN, "Exception", e.getMessage());
                    }
                }
            }
            // Every measurement packet, kept or filtered out, and the enable confirmation all
            // restart the quiet window.
            waitQuiet();
        } else if (BATTERY_LEVEL.equals(uuid) && data != null && data.length > 0) {
            // The battery level is one unsigned byte, so 0x64 is reported as 100.
            report("action_battery", "battery", data[0] & 0xFF);
        } else if (BP_FEATURE.equals(uuid) && data != null && data.length > 1) {
            // The feature value is two bytes, low byte first; bytes 0x03, 0x01 give 0x0103, that
            // is 259.
            report("action_feature", "feature", (data[0] & 0xFF) | (data[1] & 0xFF) << 8);
        }
    }

    /** An IEEE-11073 16-bit float: a 4-bit exponent and a 12-bit mantissa, both signed. */
    public static float sfloat(byte[] data, int offset) {
        // Example: bytes 0xE2, 0xF4 give raw 0xF4E2, mantissa 0x4E2 = 1250 and exponent 0xF, which
        // sign-extends to -1, so the result is 125.0.
        int raw = (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
        int mantissa = raw & 0x0FFF;
        int exponent = raw >> 12;
        // Both fields are two's complement within their width, so values at or above half the
        // range are shifted down by the full range.
        if (mantissa >= 0x0800) {
            mantissa -= 0x1000;
        }
        if (exponent >= 0x8) {
            exponent -= 0x10;
        }
        return (float) (mantissa * Math.pow(10, exponent));
    }

    /** A blood-pressure measurement: flags, systolic, diastolic, mean, then the fields the flags name. */
    public final JSONObject parseMeasurement(byte[] data) {
        // Seven bytes are the flags byte plus the three two-byte pressures; anything shorter
        // cannot be decoded.
        if (data.length < 7) {
            Log.e("BPMethod", "Invalid measurement");
            return null;
        }
        int flags = data[0] & 0xFF;
        // Optional fields follow in flag-bit order, and offset advances only past those present.
        // Example: flags 0x1E puts the timestamp at bytes 7 to 13, pulse at 14 and 15, user id at
        // 16 and status at 17 and 18, so 19 bytes are needed. A shorter packet throws
        // ArrayIndexOutOfBoundsException, which is caught below and returns null.
        int offset = 7;
        JSONObject json = new JSONObject();
        try {
            int sys = Math.round(sfloat(data, 1));
            int dia = Math.round(sfloat(data, 3));
            json.put("bp_unit", flags & 0x01);
            json.put("bp_sys", sys);
            json.put("bp_dia", dia);
            json.put("bp_map", Math.round(sfloat(data, 5)));
            // Without a stored timestamp, the record is stamped with the time from
            // ByteBufferUtil.getTs.
            String time = ByteBufferUtil.TS2String(ByteBufferUtil.getTs());
            json.put("bp_timestamp_flag", flags >> 1 & 0x01);
            if ((flags & 0x02) != 0) {
                // The date layout matches what setTime writes: year low byte first, then month,
                // day, hour, minute and second, one byte each.
                time = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8,
                        data[offset + 2], data[offset + 3], data[offset + 4], data[offset + 5], data[offset + 6]);
                offset += 7;
            }
            json.put("bp_timestamp", time);
            int pulse = 0;
            json.put("bp_pulse_rate_flag", flags >> 2 & 0x01);
            if ((flags & 0x04) != 0) {
                pulse = Math.round(sfloat(data, offset));
                offset += 2;
            }
            json.put("bp_pulse_rate", pulse);
            json.put("bp_user_id_flag", flags >> 3 & 0x01);
            if ((flags & 0x08) != 0) {
                json.put("bp_user_id", data[offset] & 0xFF);
                offset += 1;
            }
            json.put("bp_measure_status_flag", flags >> 4 & 0x01);
            // Without a status field, every status bit below reads as 0.
            int status = (flags & 0x10) != 0 ? (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 : 0;
            json.put("bp_body_movement", status & 0x01);
            json.put("bp_cuf_fit", status >> 1 & 0x01);
            json.put("bp_irregular", status >> 2 & 0x01);
            // Bits 3 and 4 form a two-bit range value; status 0x0C gives irregular 1 and range 1.
            json.put("bp_pulse_rate_range", status >> 3 & 0x03);
            json.put("bp_position", status >> 5 & 0x01);
            json.put("bp_hsd_flag", 0);
            // The id hashes the address, the sum of systolic and pulse as text, and the timestamp.
            // For example, systolic 120 with pulse 72 contributes "192", and two records sharing
            // all three values get the same id.
            json.put("dataID", MD5.md5String(ByteBufferUtil.getBPDataID(mac, "" + (sys + pulse), ByteBufferUtil.String2TS(time))));
            return json;
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            Log.p("BPMethod", Log.Level.WARN, "Exception", e.getMessage());
            return null;
        }
    }

    /**
     * Cancelling the timer discards any pending quiet task, and clearing the callback stops report
     * from delivering anything afterwards.
     */
    public void destroy() {
        timer.cancel();
        callback = null;
        if (protocol != null) {
            protocol.destroy();
        }
        protocol = null;
    }
}
