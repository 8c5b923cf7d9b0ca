/*
 * Drives one activity monitor over a BleCommProtocol2 framed with the 0xAA head. Commands leave
 * through send, which builds [head, code, args...] and starts a timeout, and each reply comes back
 * through haveNewData under its code. Codes 0xFB, 0xFD and 0xFE carry on the identification
 * handshake begun by identify. Any other code is named by action and decoded by json, and the pair
 * goes to insCallback.onNotify. The decoders are static and keep no state, while destroy releases
 * the protocol and so must be the last call.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;

import app.ble.protocol.BleCommProtocol2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * Instruction set of the AM3S and AM4 activity monitors (vendor frames with the 0xAA head, first
 * identification handshake). Each command is answered under its own code; the answer becomes one
 * action with its JSON. Times travel as [year-2000, month, day, hour, minute(, second)] and
 * multi-byte numbers big-endian.
 */
public class AaInsSet extends IdentifyIns implements NewDataCallback {
    /**
     * Stamped first in every outgoing payload, and also handed to BleCommProtocol2 and to the
     * handshake helpers identify and deciphering.
     */
    public static final byte HEAD = (byte) 0xAA;

    /**
     * Each code doubles as the code its reply comes back under. The high nibble groups them: 0x1x
     * picture, 0x2x user, 0x3x alarms and reminder, 0x4x state and clock, 0x5x data sync, 0x6x
     * random and reset, 0x7x swimming.
     */
    public static final int GET_PICTURE = 0x10, SET_PICTURE = 0x11;
    public static final int GET_USER_ID = 0x20, SET_USER_ID = 0x21, GET_USER_INFO = 0x22, SET_USER_INFO = 0x23, SET_BMR = 0x24;
    public static final int GET_ALARM_NUM = 0x30, GET_ALARM_DETAIL = 0x31, SET_ALARM = 0x32, DELETE_ALARM = 0x33;
    public static final int GET_ACTIVITY_REMIND = 0x34, SET_ACTIVITY_REMIND = 0x35;
    public static final int QUERY_STATE = 0x40, SYNC_TIME = 0x41, SET_HOUR_MODE = 0x42;
    public static final int SYNC_ACTIVITY = 0x50, SYNC_SLEEP = 0x51, SYNC_STAGE = 0x52, SYNC_REAL = 0x53;
    public static final int SEND_RANDOM = 0x60, RESET = 0x61;
    public static final int GET_SWIM = 0x70, SET_SWIM = 0x71;

    /**
     * Monday comes first because bit n of an alarm's day byte is read as WEEK[n].
     */
    public static final String[] WEEK = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    public final Context context;
    public final String mac;
    public final String type;
    public BaseCommCallback commCallback;
    public BleCommProtocol2 commProtocol;

    public AaInsSet(Context context, BaseComm comm, String mac, String type,
                    BaseCommCallback commCallback, InsCallback insCallback) {
        this.context = context;
        this.mac = mac;
        this.type = type;
        this.commCallback = commCallback;
        // The protocol gets this object as its NewDataCallback, so decoded frames return to
        // haveNewData. It is built before setInsSetCallback, which receives it.
        this.commProtocol = new BleCommProtocol2(context, comm, mac, HEAD, this);
        setInsSetCallback(insCallback, mac, type, comm, commProtocol, context);
    }

    public void identify() {
        // The timeout is keyed on 0xFA and lists 0xFB, 0xFD and 0xFE, the replies the handshake
        // can continue with.
        startTimeout(0xFA, 4000, 0xFB, 0xFD, 0xFE);
        commProtocol.packageData(mac, identify(HEAD));
    }

    /** Sends one command and waits for its answer. */
    public void send(int command, int... args) {
        // Each int argument is cut to its low byte: send(SET_PICTURE, 3) gives {0xAA, 0x11, 0x03},
        // and an argument of 300 would travel as 0x2C.
        byte[] payload = new byte[2 + args.length];
        payload[0] = HEAD;
        payload[1] = (byte) command;
        for (int i = 0; i < args.length; i++) {
            payload[2 + i] = (byte) args[i];
        }
        // The timeout is started before the frame goes out, keyed on and expecting the same code
        // that haveNewData later stops it with.
        startTimeout(command, 4000, command);
        commProtocol.packageData(mac, payload);
    }

    public void x10Ins() {
        send(GET_PICTURE);
    }

    public void x11Ins(int index) {
        send(SET_PICTURE, index);
    }

    public void checkSwimPara() {
        send(GET_SWIM);
    }

    public void syncRealTime() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; the year less 2000 fits one byte for years
        // 2000 to 2255.
        send(SYNC_TIME, now.get(Calendar.YEAR) - 2000, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    /**
     * After this, send and identify would dereference the null commProtocol. A late 0xFD no longer
     * reaches commCallback.
     */
    public void destroy() {
        commCallback = null;
        if (commProtocol != null) {
            commProtocol.destroy();
        }
        commProtocol = null;
    }

    /**
     * Left empty: this device's replies arrive by command code through haveNewData, not by
     * characteristic.
     */
    @Override
    public void haveNewDataUuid(String uuid, byte[] data) {
    }

    @Override
    public void haveNewData(int command, int flag, byte[] data) {
        // The timeout is stopped before dispatch, so every reply ends its wait, even one that
        // action cannot name.
        stopTimeout(command);
        switch (command) {
            case 0xFB:
                // The device's challenge in data is answered with deciphering's result, under a
                // new timeout that waits for 0xFD or 0xFE.
                startTimeout(0xFC, 4000, 0xFD, 0xFE);
                commProtocol.packageData(mac, deciphering(data, type, HEAD));
                return;
            case 0xFD:
                if (commCallback != null) {
                    // The finished handshake is reported as connection state 1.
                    commCallback.onConnectionStateChange(mac, type, 1, 0, null);
                }
                return;
            case 0xFE:
                // A refused handshake drops the link without any report.
                comm.disconnect(mac);
                return;
            default:
                break;
        }
        try {
            // Codes that action cannot name, such as 0xFC, report nothing.
            String action = action(command);
            if (action != null) {
                insCallback.onNotify(mac, type, action, json(command, data).toString());
            }
        } catch (JSONException | RuntimeException e) {
            // A reply too short for its layout throws ArrayIndexOutOfBoundsException in json. It
            // is reported as error_am with the code in decimal, so 0x22 shows as 34.
            insCallback.onNotify(mac, type, "error_am", "{\"error\":" + command + ",\"description\":\"bad reply\"}");
        }
    }

    /**
     * Returns null for the handshake codes and for unknown codes, which haveNewData then drops.
     */
    public static String action(int command) {
        switch (command) {
            case GET_PICTURE: return "get_picture_am";
            case SET_PICTURE: return "set_picture_success_am";
            case GET_USER_ID: return "userid_am";
            case SET_USER_ID: return "set_userid_success_am";
            case GET_USER_INFO: return "get_userinfo_am";
            case SET_USER_INFO: return "set_userinfo_success_am";
            case SET_BMR: return "set_bmr_success_am";
            case GET_ALARM_NUM: return "get_alarmnum_am";
            case GET_ALARM_DETAIL: return "get_alarminfo_am";
            case SET_ALARM: return "set_alarm_success_am";
            case DELETE_ALARM: return "delete_alarm_success_am";
            case GET_ACTIVITY_REMIND: return "get_activity_remind_am";
            case SET_ACTIVITY_REMIND: return "set_activityremind_success_am";
            case QUERY_STATE: return "query_state_am";
            case SYNC_TIME: return "set_sync_time_success_am";
            case SET_HOUR_MODE: return "set_hour_mode_success_am";
            case SYNC_ACTIVITY: return "sync_activity_data_am";
            case SYNC_SLEEP: return "sync_sleep_data_am";
            case SYNC_STAGE: return "sync_stage_data_am";
            case SYNC_REAL: return "sync_real_data_am";
            case SEND_RANDOM: return "get_random_am";
            case RESET: return "reset_am";
            case GET_SWIM: return "get_swiminfo_am";
            case SET_SWIM: return "set_swimpara_success_am";
            default: return null;
        }
    }

    public static int u16(byte[] d, int i) {
        // Masking stops sign extension: {0x01, 0x2C} at i gives 256 + 44 = 300, and {0xFF, 0xFF}
        // gives 65535 rather than -1.
        return (d[i] & 0xff) << 8 | (d[i + 1] & 0xff);
    }

    public static String time(byte[] d, int i, boolean seconds) {
        // Only the year byte is masked, so 0 to 255 maps to 2000 to 2255. The other bytes print as
        // signed values, and with seconds false only five bytes are read and the seconds print as
        // 00.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", 2000 + (d[i] & 0xff), d[i + 1], d[i + 2],
                d[i + 3], d[i + 4], seconds ? d[i + 5] : 0);
    }

    /** The JSON of one answer, by its command. */
    public static JSONObject json(int command, byte[] d) throws JSONException {
        // Codes without a case, such as the confirmations of the SET commands, get an empty object
        // and so report {}.
        JSONObject json = new JSONObject();
        switch (command) {
            case GET_PICTURE:
                return json.put("get_picture_am", d[0]);
            case GET_USER_ID:
                // Casting to long before the shift keeps a high half of 0x8000 or more positive:
                // {0x80, 0, 0, 1} gives 2147483649.
                return json.put("userid", (long) u16(d, 0) << 16 | u16(d, 2));
            case GET_USER_INFO:
                // Needs seven bytes. Age, gender and swim_target stay signed bytes; height and
                // weight are unsigned; step is the u16 at offset 4.
                return json.put("age", d[0]).put("height", d[1] & 0xff).put("gender", d[2]).put("weight", d[3] & 0xff)
                        .put("step", u16(d, 4)).put("swim_target", d[6]);
            case GET_ALARM_NUM: {
                JSONArray ids = new JSONArray();
                // d[0] is reported as the count and every later byte as an id, with no check that
                // the two agree. A one-byte reply gives an empty id array.
                for (int i = 1; i < d.length; i++) {
                    ids.put(d[i]);
                }
                return json.put("alarmclocknumber", d[0]).put("alarmclocknumberid", ids);
            }
            case GET_ALARM_DETAIL: {
                JSONArray alarms = new JSONArray();
                // Records are 5 bytes: [id, hour, minute, days, flags]. Trailing bytes too few for
                // a whole record are skipped.
                for (int i = 0; i + 5 <= d.length; i += 5) {
                    JSONObject week = new JSONObject();
                    for (int day = 0; day < 7; day++) {
                        // A day byte of 0x41 sets Mon and Sun to true and the other five days to
                        // false.
                        week.put(WEEK[day], (d[i + 3] >> day & 1) != 0);
                    }
                    // In the flags byte, bit 0 is repeat and bit 1 is switch, so 0x03 turns both
                    // on.
                    alarms.put(new JSONObject().put("alarmid", d[i])
                            .put("time", String.format(Locale.US, "%02d:%02d", d[i + 1], d[i + 2]))
                            .put("get_alarm_week", week).put("repeat", (d[i + 4] & 1) != 0).put("switch", (d[i + 4] & 2) != 0));
                }
                return json.put("alarmclockdetail", alarms);
            }
            case GET_ACTIVITY_REMIND:
                // The reply is [hour, minute, switch], and any nonzero switch byte counts as on.
                return json.put("time", String.format(Locale.US, "%02d:%02d", d[0], d[1])).put("switch", d[2] != 0);
            case QUERY_STATE:
                return json.put("query_state", d[0]).put("battery_percent", d[1]);
            case SYNC_ACTIVITY: {
                JSONArray records = new JSONArray();
                // Records are 9 bytes: a 5-byte time without seconds, steps at +5 and calories at
                // +7, both u16.
                for (int i = 0; i + 9 <= d.length; i += 9) {
                    records.put(new JSONObject().put("time", time(d, i, false)).put("step", u16(d, i + 5)).put("calorie", u16(d, i + 7)));
                }
                return json.put("activity", records);
            }
            case SYNC_SLEEP: {
                JSONArray records = new JSONArray();
                // Records are 6 bytes: a 5-byte time, then the sleep level as a signed byte.
                for (int i = 0; i + 6 <= d.length; i += 6) {
                    records.put(new JSONObject().put("time", time(d, i, false)).put("level", d[i + 5]));
                }
                return json.put("sleep", records);
            }
            case SYNC_STAGE:
                return json.put("stage_data", stages(d));
            case SYNC_REAL:
                // Needs 8 bytes: a 32-bit step count built as in GET_USER_ID, then calorie and
                // total calories as u16.
                return json.put("step", (long) u16(d, 0) << 16 | u16(d, 2)).put("calorie", u16(d, 4)).put("totalcalories", u16(d, 6));
            case SEND_RANDOM:
                // A 24-bit number padded to six digits: {0x00, 0x30, 0x39} gives 12345, which
                // becomes "012345". Values above 999999 print with more digits.
                return json.put("random", String.format(Locale.US, "%06d", (d[0] & 0xff) << 16 | u16(d, 1)));
            case RESET:
                return json.put("reset", d[0]);
            case GET_SWIM:
                // Only the pool length is unsigned; the switch, cut-out hour and minute, and unit
                // stay signed bytes.
                return json.put("get_swim_switch_am", d[0]).put("get_swim_pool_length_am", d[1] & 0xff)
                        .put("get_swim_cutout_hour_am", d[2]).put("get_swim_cutout_min_am", d[3]).put("get_swim_unit_am", d[4]);
            default:
                return json;
        }
    }

    /**
     * Stage records of 13 bytes: kind (0 workout, 1 sleep, 2 swim), stop time (5 bytes), minutes
     * used (2), then three values: steps, distance in metres and calories for a workout; sleep
     * efficiency and whether it lasted 50 minutes for sleep; strokes, turns and calories for a swim.
     */
    public static JSONArray stages(byte[] d) throws JSONException {
        JSONArray stages = new JSONArray();
        // Steps through the data 13 bytes at a time; trailing bytes short of a record are dropped.
        for (int i = 0; i + 13 <= d.length; i += 13) {
            JSONObject stage = new JSONObject().put("stoptime", time(d, i + 1, false)).put("usedtime", u16(d, i + 6));
            // a and b are unsigned u16 values at +8 and +10, and c is a single unsigned byte at
            // +12.
            int a = u16(d, i + 8), b = u16(d, i + 10), c = d[i + 12] & 0xff;
            // Any kind byte other than 0 or 1 is decoded as a swim.
            switch (d[i]) {
                case 0:
                    // The distance in metres becomes a string in kilometres: 2500 gives "2.5".
                    stage.put("type", "stage_data_type_workout").put("stage_data_workout_step", a)
                            .put("stage_data_distance", String.valueOf(b / 1000.0)).put("calorie", c);
                    break;
                case 1:
                    // A sleep stage leaves c out of its JSON.
                    stage.put("type", "sleep").put("sleepefficiency", a).put("is50min", b);
                    break;
                default:
                    // The stroke style and process flag are always sent as 0.
                    stage.put("type", "swim").put("number of strokes", a).put("number of turns", b).put("calorie", c)
                            .put("swimming stroke", 0).put("stage_data_processflag", 0);
                    break;
            }
            stages.put(stage);
        }
        return stages;
    }
}
