/*
 * Speaks the scales' framed protocol: identify runs a challenge handshake, and send builds [0xA6,
 * command, args…] frames, each with a 4000 ms timeout. Replies arrive in haveNewData, which first
 * stops the reply's timeout. It then finishes the handshake (0xFB answered, 0xFD connected, 0xFE
 * disconnected) or turns data replies into JSON actions on insCallback. unit and userId are kept
 * between setUnitAndUserId and the 0x31 frame that stopLink sends. A reply that fails to parse
 * becomes error_hs 400.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.base.protocol.BtCommProtocol;
import com.ellelor.communication.utils.ByteBufferUtil;

import app.ble.protocol.BleCommProtocol2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Instruction set of the HS2, HS3, HS4 and HS4S scales (vendor frames with the 0xA6 head, first
 * identification handshake). Weights travel as big-endian kg×100, record times as
 * [year-2000, month, day, hour, minute].
 * <ul>
 * <li>0x20 battery: answered [percent];</li>
 * <li>0x31 [unit, user id (4 bytes)] starts a measurement: answered at once, then 0x32 [weight]
 * while the weight settles and 0x33 [weight] with the result;</li>
 * <li>0x40 asks for the stored records: answered [count], then, when there are some, 0x41 with
 * 7 bytes per record [time, weight];</li>
 * <li>0x38 [code] reports an error of the scale.</li>
 * </ul>
 */
public class A6InsSet extends IdentifyIns implements NewDataCallback {
    public static final byte HEAD = (byte) 0xA6;
    public static final int BATTERY = 0x20, MEASURE = 0x31, LIVE = 0x32, RESULT = 0x33, ERROR = 0x38;
    public static final int HISTORY_COUNT = 0x40, HISTORY = 0x41;
    /** stopLink: the online measurement, or the stored records. */
    public static final int LINK_MEASURE = 1, LINK_HISTORY = 2;

    public final Context context;
    public final String mac;
    public final String type;
    public BaseCommCallback commCallback;
    public BaseCommProtocol commProtocol;
    /**
     * Defaults to 1 (kg) until setUnitAndUserId is called.
     */
    public int unit = 1;
    public int userId;

    public A6InsSet(String type, Context context, BaseComm comm, String mac, String clientId,
                    BaseCommCallback commCallback, InsCallback insCallback) {
        // clientId is not used; this path always picks the BLE protocol.
        this(type, context, comm, mac, commCallback, insCallback, false);
    }

    /** Over BLE, or over classic Bluetooth (the HS3). */
    public A6InsSet(String type, Context context, BaseComm comm, String mac, BaseCommCallback commCallback,
                    InsCallback insCallback, boolean classic) {
        this.context = context;
        this.mac = mac;
        this.type = type;
        this.commCallback = commCallback;
        // This object is passed as the protocol's data callback, so every decoded reply comes back
        // to haveNewData.
        this.commProtocol = classic ? new BtCommProtocol(comm, this) : new BleCommProtocol2(context, comm, mac, HEAD, this);
        setInsSetCallback(insCallback, mac, type, comm, commProtocol, context);
    }

    public void identify() {
        // Timeout 0xFA with a 4000 ms limit, waiting on the handshake's three possible replies.
        startTimeout(0xFA, 4000, 0xFB, 0xFD, 0xFE);
        commProtocol.packageData(mac, identify(HEAD));
    }

    public void send(int command, int... args) {
        byte[] payload = new byte[2 + args.length];
        payload[0] = HEAD;
        payload[1] = (byte) command;
        for (int i = 0; i < args.length; i++) {
            // The byte cast keeps only the low 8 bits, so callers can pass shifted ints; 0x1234 >>
            // 8 becomes 0x12.
            payload[2 + i] = (byte) args[i];
        }
        // Either the same command or a 0x38 error reply ends this timeout.
        startTimeout(command, 4000, command, ERROR);
        commProtocol.packageData(mac, payload);
    }

    public void getBattery() {
        send(BATTERY);
    }

    /** The unit (1 kg, 2 lb, 3 st) and user the next measurement is for. */
    public void setUnitAndUserId(int unit, int userId) {
        this.unit = unit;
        this.userId = userId;
    }

    /** Starts the online measurement (1) or the reading of the stored records (2). */
    public void stopLink(int mode) {
        if (mode == LINK_MEASURE) {
            // The user id goes out big-endian in 4 bytes: userId 258 gives 0, 0, 1, 2. With unit
            // 2, the frame is [A6, 31, 02, 00, 00, 01, 02].
            send(MEASURE, unit, userId >>> 24, userId >> 16, userId >> 8, userId);
        } else if (mode == LINK_HISTORY) {
            send(HISTORY_COUNT);
        }
    }

    public void destroy() {
        // After this, a late 0xFD no longer reports a connection, because haveNewData checks
        // commCallback for null.
        commCallback = null;
        if (commProtocol != null) {
            commProtocol.destroy();
        }
        commProtocol = null;
    }

    @Override
    public void haveNewDataUuid(String uuid, byte[] data) {
    }

    @Override
    public void haveNewData(int command, int flag, byte[] data) {
        // Runs for every reply, handshake ones included, before the command is dispatched.
        stopTimeout(command);
        switch (command) {
            case 0xFB:
                // The scale's challenge is answered with the deciphered bytes, and a new timeout
                // waits on success (0xFD) or refusal (0xFE).
                startTimeout(0xFC, 4000, 0xFD, 0xFE);
                commProtocol.packageData(mac, deciphering(data, type, HEAD));
                return;
            case 0xFD:
                if (commCallback != null) {
                    // Identification succeeded; it is reported as connection state 1.
                    commCallback.onConnectionStateChange(mac, type, 1, 0, null);
                }
                return;
            case 0xFE:
                // The scale refused the handshake, so the link is dropped.
                comm.disconnect(mac);
                return;
            default:
                break;
        }
        try {
            switch (command) {
                case BATTERY:
                    report("battery_hs", new JSONObject().put("battery", data[0] & 0xff));
                    break;
                case MEASURE:
                    report("ready_measure_hs", new JSONObject());
                    break;
                case LIVE:
                    report("live_data_hs", new JSONObject().put("value", weight(data, 0)));
                    break;
                case RESULT: {
                    float value = weight(data, 0);
                    report("online_result_hs", new JSONObject().put("value", value)
                            .put("dataID", ByteBufferUtil.getDataID(mac, value + "", ByteBufferUtil.getTs())));
                    break;
                }
                case HISTORY_COUNT:
                    // No frame is sent after a non-zero count; the scale follows with 0x41 by
                    // itself, and only a timeout on 0x41 is started here.
                    if ((data[0] & 0xff) == 0) {
                        report("action_no_historical_data", new JSONObject());
                    } else {
                        startTimeout(HISTORY, 4000, HISTORY);
                    }
                    break;
                case HISTORY:
                    // One 0x41 packet carries every record, so completion is reported right after
                    // it.
                    report("historical_data_hs", history(mac, data));
                    report("action_historical_data_complete_hs", new JSONObject());
                    break;
                case ERROR:
                    report("error_hs", new JSONObject().put("error_num", data[0] & 0xff)
                            .put("error_description", "Scale error " + (data[0] & 0xff)));
                    break;
                default:
                    break;
            }
        } catch (JSONException | RuntimeException e) {
            // Short or malformed data, such as an index past the end of the array, becomes error
            // 400 naming the command number.
            insCallback.onNotify(mac, type, "error_hs", "{\"error_num\":400,\"error_description\":\"bad reply "
                    + command + "\"}");
        }
    }

    public void report(String action, JSONObject json) {
        insCallback.onNotify(mac, type, action, json.toString());
    }

    public static float weight(byte[] d, int i) {
        // Two bytes, big-endian, in hundredths of a kg: 0x1D, 0x4C is 7500, giving 75.0.
        return ((d[i] & 0xff) << 8 | (d[i + 1] & 0xff)) / 100f;
    }

    /** The stored records: {history_data: [{dataID, measurement_date_hs, value}]}. */
    public static JSONObject history(String mac, byte[] d) throws JSONException {
        JSONArray records = new JSONArray();
        // Only whole 7-byte records are read: 15 bytes give 2 records, and the last byte is
        // ignored.
        for (int i = 0; i + 7 <= d.length; i += 7) {
            // The year byte is added to 2000, and the seconds are always 00.
            String time = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00", 2000 + (d[i] & 0xff), d[i + 1],
                    d[i + 2], d[i + 3], d[i + 4]);
            float value = weight(d, i + 5);
            // dataID is built from the full time string, while measurement_date_hs keeps only its
            // first 10 characters (the yyyy-MM-dd date).
            records.put(new JSONObject().put("dataID", ByteBufferUtil.getDataID(mac, value + "", ByteBufferUtil.String2TS(time)))
                    .put("measurement_date_hs", time.substring(0, 10)).put("value", value));
        }
        return new JSONObject().put("history_data", records);
    }
}
