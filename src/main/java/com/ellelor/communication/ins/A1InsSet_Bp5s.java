package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;
import com.ellelor.communication.utils.MD5;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cuffs that measure from the app and keep what they measured alone: the live measurement of
 * {@link A1InsSet_Bp3l}, the function info (0x21), the stored records (count 0x40, records 0x46,
 * end 0x47), and the settings of the A1 family:
 * <ul>
 * <li>0x22 [on]: records measured without the app are kept (1) or not (0); the same reply with
 * no argument reads the setting back.</li>
 * <li>0x23 [unit]: the unit the cuff shows (0 mmHg, 1 kPa).</li>
 * <li>0x41: the stored records are deleted.</li>
 * </ul>
 * A record is 10 bytes: [yy | arrhythmia 0x80, MM | hsd 0x80, dd, hh, mm, sys - dia, dia, pulse,
 * 0, 0]; a records packet is [0, more, records…, 0], where more is 0 on the last one.
 */
public class A1InsSet_Bp5s extends A1InsSet_Bp3l {

    public static final int SET_OFFLINE = 0x22;
    public static final int SET_UNIT_DISPLAY = 0x23;
    public static final int OFFLINE_NUM = 0x40;
    public static final int DELETE_MEMORY = 0x41;
    public static final int OFFLINE_DATA = 0x46;
    public static final int OFFLINE_OVER = 0x47;

    /**
     * Collects records across 0x46 packets; it is reset when a read starts and after the records
     * are reported.
     */
    public final ByteArrayOutputStream records = new ByteArrayOutputStream();

    public A1InsSet_Bp5s(Context context, BaseComm comm, String userName, String mac, String deviceType, InsCallback insCallback,
                         BaseCommCallback commCallback, boolean flag, IdentifyIns identifyIns) {
        super(context, comm, userName, mac, deviceType, insCallback, commCallback, flag, identifyIns);
        tag = "A1InsSet_" + deviceType;
    }

    public void setOffLineDataOpen(boolean open) {
        Log.p(tag, Log.Level.INFO, "setOffLineDataOpen", open);
        send(SET_OFFLINE, open ? 1 : 0);
    }

    /** Whether the cuff keeps what it measures alone: the 0x22 reply without an argument. */
    public void isEnableOffline() {
        Log.p(tag, Log.Level.INFO, "isEnableOffline");
        send(SET_OFFLINE);
    }

    public void setUnitDisplay(int unit) {
        Log.p(tag, Log.Level.INFO, "setUnitDisplay", unit);
        send(SET_UNIT_DISPLAY, unit);
    }

    public void deleteMemoryData() {
        Log.p(tag, Log.Level.INFO, "deleteMemoryData");
        send(DELETE_MEMORY);
    }

    /**
     * The frame is [device type, command, args…], each argument cut to its low byte; send(0x22, 1)
     * gives [type, 0x22, 0x01]. The timeout keyed on the command ends on that command or on 56.
     */
    public final void send(int command, int... args) {
        byte[] data = new byte[2 + args.length];
        data[0] = deviceType;
        data[1] = (byte) command;
        for (int i = 0; i < args.length; i++) {
            data[2 + i] = (byte) args[i];
        }
        identify.startTimeout(command, 4000, command, 56);
        protocol.packageData(serialNumber, data);
    }

    @Override
    public void haveNewData(int command, int ackFlag, byte[] data) {
        switch (command) {
            // 33 is 0x21, the function info.
            case 33:
                identify.stopTimeout(command);
                notifyFunctionInfo(data);
                break;
            case SET_OFFLINE:
                identify.stopTimeout(command);
                // An empty reply reads as disabled.
                report("action_set_mode", "enable_offline", data.length > 0 && data[0] != 0);
                break;
            case SET_UNIT_DISPLAY:
                identify.stopTimeout(command);
                // An empty reply reports unit 0.
                report("action_show_unit_display", "unit", data.length > 0 ? data[0] & 0xFF : 0);
                break;
            case DELETE_MEMORY:
                identify.stopTimeout(command);
                callback.onNotify(SNID, type, "action_delete_all_memory_success", null);
                break;
            case OFFLINE_NUM:
                identify.stopTimeout(command);
                // The count is the second byte of the reply.
                int count = data[1] & 0xFF;
                // The getOfflineData flag chooses between reporting the count and reading the
                // records. A count of 0 reports historicaldata_bp as {} with no data key.
                if (!getOfflineData) {
                    report("offlinenum", "offlinenum", count);
                } else if (count == 0) {
                    callback.onNotify(SNID, type, "historicaldata_bp", new JSONObject().toString());
                } else {
                    // Cleared before the first 0x46 request, so bytes left by an interrupted read
                    // are not reported with the new records.
                    records.reset();
                    getOfflineData();
                }
                break;
            case OFFLINE_DATA:
                identify.stopTimeout(command);
                // Skips [0, more] at the head and the trailing 0: a 33-byte packet adds 30 bytes,
                // which is three records.
                records.write(data, 2, data.length - 3);
                // A nonzero more byte asks for the next packet. On the last one all records are
                // reported at once and the end (0x47) is requested.
                if (data[1] != 0) {
                    getOfflineData();
                } else {
                    callback.onNotify(SNID, type, "historicaldata_bp", parseRecords(records.toByteArray()));
                    records.reset();
                    getOfflineDataOver();
                }
                break;
            case OFFLINE_OVER:
                identify.stopTimeout(command);
                callback.onNotify(SNID, type, "get_historical_over_bp", null);
                break;
            default:
                super.haveNewData(command, ackFlag, data);
                break;
        }
    }

    public final void report(String action, String key, Object value) {
        try {
            callback.onNotify(SNID, type, action, new JSONObject().put(key, value).toString());
        } catch (JSONException e) {
            Log.p(tag, Log.Level.WARN, "Exception", e.getMessage());
        }
    }

    /** The function flags, as the other A1 cuffs report them. */
    public final void notifyFunctionInfo(byte[] data) {
        JSONObject info = new JSONObject();
        try {
            // Flags come from bits 0, 1, 2, 4 and 6 of data[1] and bits 0 to 2 of data[6], so the
            // reply must hold at least 7 bytes.
            info.put("upAirMeasureFlg", (data[1] & 0x01) != 0);
            info.put("armMeasureFlg", (data[1] & 0x02) != 0);
            info.put("haveAngleSensor", (data[1] & 0x04) != 0);
            info.put("haveOffline", (data[1] & 0x10) != 0);
            info.put("haveHSD", (data[1] & 0x40) != 0);
            info.put("haveAngleSet", (data[6] & 0x01) != 0);
            info.put("mutableUpload", (data[6] & 0x02) != 0);
            info.put("selfUpdate", (data[6] & 0x04) != 0);
            callback.onNotify(SNID, type, "function_info_bp", info.toString());
        } catch (JSONException e) {
            Log.p(tag, Log.Level.WARN, "Exception", e.getMessage());
        }
    }

    /** {"data": [{time, sys, dia, heartRate, arrhythmia, hsd, dataID}, …]} of whole 10-byte records. */
    public final String parseRecords(byte[] bytes) {
        JSONArray list = new JSONArray();
        try {
            // A partial record at the end is skipped.
            for (int i = 0; i + 10 <= bytes.length; i += 10) {
                // Year and month mask off their 0x80 flags: a year byte of 0x85 is year 05 with
                // the arrhythmia flag set.
                String time = String.format(Locale.US, "20%02d-%02d-%02d %02d:%02d:00", bytes[i] & 0x7F, bytes[i + 1] & 0x7F,
                        bytes[i + 2] & 0xFF, bytes[i + 3] & 0xFF, bytes[i + 4] & 0xFF);
                int dia = bytes[i + 6] & 0xFF;
                // Sys is stored as its difference from dia: bytes 40 and 80 give sys 120 and dia
                // 80.
                int sys = (bytes[i + 5] & 0xFF) + dia;
                int heartRate = bytes[i + 7] & 0xFF;
                JSONObject record = new JSONObject();
                record.put("time", time);
                record.put("sys", sys);
                record.put("dia", dia);
                record.put("heartRate", heartRate);
                record.put("arrhythmia", (bytes[i] & 0x80) != 0);
                record.put("hsd", (bytes[i + 1] & 0x80) != 0);
                // Built from the serial, sys + heart rate and the record's own time.
                record.put("dataID", MD5.md5String(ByteBufferUtil.getBPDataID(SNID, "" + (sys + heartRate),
                        ByteBufferUtil.String2TS(time))));
                list.put(record);
            }
            return new JSONObject().put("data", list).toString();
        } catch (JSONException e) {
            Log.p(tag, Log.Level.WARN, "Exception", e.getMessage());
            // A JSON failure reports {} with no data key.
            return new JSONObject().toString();
        }
    }
}
