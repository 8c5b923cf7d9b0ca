/*
 * Drives one pulse oximeter over a BleCommProtocol2 framed with the 0xAC head. The named command
 * methods all go through send, which frames [head, code, args...] and starts a timeout. Replies
 * and pushed frames return through haveNewData. There, 0xFB, 0xFD and 0xFE continue the handshake
 * begun by identify, and other codes become JSON reports through report. A reply too short for its
 * layout is reported as error_po instead of escaping as an exception, and destroy must be the last
 * call.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.utils.ByteBufferUtil;

import app.ble.protocol.BleCommProtocol2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Instruction set of the PO3 pulse oximeter (vendor frames with the 0xAC head, first
 * identification handshake). Each command is named after its code:
 * <ul>
 * <li>0xC1 battery: answered [percent];</li>
 * <li>0xA5 starts a measurement: answered at once, then 0xA6 live values [SpO2, pulse, pulse
 * strength, PI×10, up to 3 wave points] and 0xA7 the result [SpO2, pulse, PI×10];</li>
 * <li>0xA9 asks for the stored records: answered [count], then, when there are some, 0xAA with
 * 8 bytes per record [year-2000, month, day, hour, minute, second, SpO2, pulse];</li>
 * <li>0xC4 [type, times, port] stops the measurement, 0xC5 turns the oximeter's Bluetooth off;</li>
 * <li>0xAF [code] reports an error of the oximeter.</li>
 * </ul>
 */
public class AcInsSet extends IdentifyIns implements NewDataCallback {
    public static final byte HEAD = (byte) 0xAC;
    public static final int START = 0xA5, LIVE = 0xA6, RESULT = 0xA7, HISTORY_COUNT = 0xA9, HISTORY = 0xAA, ERROR = 0xAF;
    public static final int BATTERY = 0xC1, STOP = 0xC4, BLUETOOTH_OFF = 0xC5;

    public final Context context;
    public final String mac;
    public final String type;
    public BaseCommCallback commCallback;
    public BleCommProtocol2 commProtocol;

    public AcInsSet(String deviceType, Context context, BaseComm comm, String mac, String userName, String clientId,
                    BaseCommCallback commCallback, InsCallback insCallback) {
        this.context = context;
        this.mac = mac;
        this.type = deviceType;
        this.commCallback = commCallback;
        // This object becomes the protocol's NewDataCallback, so decoded frames come back to
        // haveNewData.
        this.commProtocol = new BleCommProtocol2(context, comm, mac, HEAD, this);
        setInsSetCallback(insCallback, mac, deviceType, comm, commProtocol, context);
    }

    public void identify() {
        // Same handshake as the monitor's: the timeout keyed on 0xFA expects 0xFB, 0xFD or 0xFE.
        startTimeout(0xFA, 4000, 0xFB, 0xFD, 0xFE);
        commProtocol.packageData(mac, identify(HEAD));
    }

    public void send(int command, int... args) {
        // Arguments are cut to their low byte: c4Ins(1, 2, 3) sends {0xAC, 0xC4, 0x01, 0x02,
        // 0x03}.
        byte[] payload = new byte[2 + args.length];
        payload[0] = HEAD;
        payload[1] = (byte) command;
        for (int i = 0; i < args.length; i++) {
            payload[2 + i] = (byte) args[i];
        }
        // ERROR is listed beside the command, so an 0xAF error frame also ends the wait.
        startTimeout(command, 4000, command, ERROR);
        commProtocol.packageData(mac, payload);
    }

    /** Starts a measurement. */
    public void a5Ins() {
        send(START);
    }

    /** Asks for the stored records. */
    public void a9Ins() {
        send(HISTORY_COUNT);
    }

    /** Asks for the battery level. */
    public void c1Ins() {
        send(BATTERY);
    }

    /** Stops the measurement. */
    public void c4Ins(int type, int times, int port) {
        send(STOP, type, times, port);
    }

    /** Turns the oximeter's Bluetooth off. */
    public void c5Ins() {
        send(BLUETOOTH_OFF);
    }

    /**
     * After this, send and identify would dereference the null commProtocol. insCallback stays
     * set, so report still works.
     */
    public void destroy() {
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
        // Stopped first, so an ERROR frame or any other reply ends the wait for that code.
        stopTimeout(command);
        switch (command) {
            case 0xFB:
                startTimeout(0xFC, 4000, 0xFD, 0xFE);
                commProtocol.packageData(mac, deciphering(data, type, HEAD));
                return;
            case 0xFD:
                if (commCallback != null) {
                    // The finished handshake is reported as connection state 1; on 0xFE the link
                    // is dropped instead.
                    commCallback.onConnectionStateChange(mac, type, 1, 0, null);
                }
                return;
            case 0xFE:
                comm.disconnect(mac);
                return;
            default:
                break;
        }
        try {
            switch (command) {
                case BATTERY:
                    report("battery_po", new JSONObject().put("battery", data[0] & 0xff));
                    break;
                case START:
                    // The START answer carries no data. The 0xA6 live frames and the 0xA7 result
                    // that follow get no timeout of their own.
                    report("ready_measure_po", new JSONObject());
                    break;
                case LIVE: {
                    JSONArray wave = new JSONArray();
                    // Only bytes 4 to 6 hold wave points: a 5-byte frame gives one point and a
                    // 4-byte frame none.
                    for (int i = 4; i < data.length && i < 7; i++) {
                        wave.put(data[i] & 0xff);
                    }
                    // PI arrives in tenths, so 25 gives 2.5.
                    report("liveData_po", new JSONObject().put("bloodoxygen", data[0] & 0xff)
                            .put("heartrate", data[1] & 0xff).put("pulsestrength", data[2] & 0xff)
                            .put("pi", (data[3] & 0xff) / 10.0).put("pulseWave", wave));
                    break;
                }
                case RESULT: {
                    int spo2 = data[0] & 0xff;
                    report("resultData_po", new JSONObject().put("bloodoxygen", spo2).put("heartrate", data[1] & 0xff)
                            .put("pi", (data[2] & 0xff) / 10.0)
                            .put("dataID", ByteBufferUtil.getDataID(mac, spo2 + "", ByteBufferUtil.getTs())));
                    break;
                }
                case HISTORY_COUNT:
                    // With a count of zero, only noOfflineData_po is reported. Otherwise nothing
                    // is sent, and a timeout is armed for the 0xAA frame the oximeter pushes next;
                    // the count itself is never reported.
                    if ((data[0] & 0xff) == 0) {
                        report("noOfflineData_po", new JSONObject());
                    } else {
                        startTimeout(HISTORY, 4000, HISTORY);
                    }
                    break;
                case HISTORY:
                    report("offlineData_po", history(mac, data));
                    break;
                case STOP:
                    report("action_stop_measurement", new JSONObject());
                    break;
                case BLUETOOTH_OFF:
                    report("action_close_bluetooth", new JSONObject());
                    break;
                case ERROR:
                    report("error_po", new JSONObject().put("error_num", data[0] & 0xff));
                    break;
                default:
                    break;
            }
        } catch (JSONException | RuntimeException e) {
            // A short frame throws ArrayIndexOutOfBoundsException, which ends up here. It is
            // reported with error_num 400 and the code in decimal, so 0xA7 shows as 167.
            insCallback.onNotify(mac, type, "error_po", "{\"error_num\":400,\"description\":\"bad reply " + command + "\"}");
        }
    }

    public void report(String action, JSONObject json) {
        // insCallback is used without a null check.
        insCallback.onNotify(mac, type, action, json.toString());
    }

    /** The stored records: {offlineData: [{dataID, measureDate, bloodoxygen, heartrate, pulseWave}]}. */
    public static JSONObject history(String mac, byte[] d) throws JSONException {
        JSONArray records = new JSONArray();
        // Steps 8 bytes per record, ignoring a short remainder, so an empty frame gives
        // {"offlineData": []}.
        for (int i = 0; i + 8 <= d.length; i += 8) {
            // Only the year byte is masked; month through second print as signed bytes.
            String time = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", 2000 + (d[i] & 0xff), d[i + 1],
                    d[i + 2], d[i + 3], d[i + 4], d[i + 5]);
            int spo2 = d[i + 6] & 0xff;
            // The id is made from the formatted time parsed back by String2TS, so it depends on
            // the record, not the moment it is read. pulseWave is always empty because stored
            // records carry no wave.
            records.put(new JSONObject().put("dataID", ByteBufferUtil.getDataID(mac, spo2 + "", ByteBufferUtil.String2TS(time)))
                    .put("measureDate", time).put("bloodoxygen", spo2).put("heartrate", d[i + 7] & 0xff)
                    .put("pulseWave", new JSONArray()));
        }
        return new JSONObject().put("offlineData", records);
    }
}
