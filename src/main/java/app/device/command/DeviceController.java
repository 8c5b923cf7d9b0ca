/*
 * Turns each activity-monitor request into a queued command whose callback sends an instruction
 * over the connection when the queue runs it. The request counts as done when its named action,
 * the error action or the timeout action arrives. The constructor creates that queue for this
 * device address and registers it in the devices manager's map. Results that skip the queue, the
 * IDPS lookup and errors, go straight to the InsCallback with this device's address and type.
 */
package app.device.command;

import com.ellelor.communication.control.DeviceControl;
import com.ellelor.communication.ins.AaInsSet;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The control of an AM activity monitor (AM3S, AM4): each request is queued and sent over the
 * connection, the monitor's instruction set, when the one before it has its answer.
 */
public abstract class DeviceController implements DeviceControl {
    /**
     * Reported as the action of every error, and one of the three actions that end each queued
     * request.
     */
    public static final String ERROR = "error_am";

    public final String mac;
    public final String type;
    public final InsCallback callback;
    public final AaInsSet connection;
    public final CommandCacheControl commandCache;

    public DeviceController(AaInsSet connection, String mac, String type, InsCallback callback) {
        this.connection = connection;
        this.mac = mac;
        this.type = type;
        this.callback = callback;
        commandCache = new CommandCacheControl(mac, type, ERROR);
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, commandCache);
    }

    /** Queues a request that ends with the given action, an error or a timeout. */
    public void queue(String action, CommandCallback command) {
        commandCache.enqueue(Arrays.asList(action, ERROR, "action_communication_timeout"), 4500L, command);
    }

    /**
     * The instruction code and its arguments are captured now and sent only when the queue runs
     * the callback.
     */
    public void queue(String action, final int command, final int... args) {
        queue(action, new CommandCallback() {
            @Override
            public void execute() {
                connection.send(command, args);
            }
        });
    }

    public void reportError(int code, String description) {
        JSONObject json = new JSONObject();
        // A JSONException is only printed; the callback is still told, with whatever the object
        // holds.
        try {
            json.put("error", code).put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onNotify(mac, type, ERROR, json.toString());
    }

    @Override
    public void init() {
        connection.identify();
    }

    @Override
    public void disconnect() {
        connection.comm.disconnect(mac);
    }

    @Override
    public void destroy() {
        // Pending requests are dropped before the connection is destroyed, so no queued callback
        // runs against it afterwards.
        commandCache.clear();
        connection.destroy();
    }

    public void getIdps() {
        callback.onNotify(mac, type, "get_idps_am", String.valueOf(iHealthDevicesManager.getInstance().getDevicesIDPS(mac)));
    }

    public void getUserId() {
        queue("userid_am", AaInsSet.GET_USER_ID);
    }

    public void setUserId(int id) {
        // The values are passed unmasked: id 0x01020304 gives 0x01, 0x0102, 0x010203 and
        // 0x01020304, whose low bytes are the id's four bytes, high first.
        queue("set_userid_success_am", AaInsSet.SET_USER_ID, id >> 24, id >> 16, id >> 8, id);
    }

    public void getUserInfo() {
        queue("get_userinfo_am", AaInsSet.GET_USER_INFO);
    }

    public void setUserBmr(int bmr) {
        // Same high-first split in two: a BMR of 1500 (0x5DC) gives 5 and 1500, whose low bytes
        // are 0x05 and 0xDC.
        queue("set_bmr_success_am", AaInsSet.SET_BMR, bmr >> 8, bmr);
    }

    public void getAlarmClockNum() {
        queue("get_alarmnum_am", AaInsSet.GET_ALARM_NUM);
    }

    public void getAlarmClockDetail(int... ids) {
        queue("get_alarminfo_am", AaInsSet.GET_ALARM_DETAIL, ids);
    }

    /**
     * @param weeks one entry per weekday, Monday first; non-zero repeats the alarm on that day
     */
    public void setAlarmClock(int id, int hour, int minute, boolean on, int[] weeks, boolean repeat) {
        // Weekday flags become a bit mask, Monday in bit 0; entries past the seventh are ignored,
        // so {1,0,1,0,0,0,0} gives 5.
        int mask = 0;
        for (int day = 0; day < weeks.length && day < 7; day++) {
            if (weeks[day] != 0) {
                mask |= 1 << day;
            }
        }
        // The last argument packs repeat into bit 0 and on into bit 1, so an alarm that is on and
        // repeats sends 3.
        queue("set_alarm_success_am", AaInsSet.SET_ALARM, id, hour, minute, mask, (repeat ? 1 : 0) | (on ? 2 : 0));
    }

    public void deleteAlarmClock(int id) {
        queue("delete_alarm_success_am", AaInsSet.DELETE_ALARM, id);
    }

    public void getActivityRemind() {
        queue("get_activity_remind_am", AaInsSet.GET_ACTIVITY_REMIND);
    }

    public void setActivityRemind(int hour, int minute, boolean on) {
        queue("set_activityremind_success_am", AaInsSet.SET_ACTIVITY_REMIND, hour, minute, on ? 1 : 0);
    }

    public void queryAMState() {
        queue("query_state_am", AaInsSet.QUERY_STATE);
    }

    public void syncRealTime() {
        queue("set_sync_time_success_am", new CommandCallback() {
            @Override
            public void execute() {
                // Uses the connection's own time sync instead of a raw instruction code.
                connection.syncRealTime();
            }
        });
    }

    public void setHourMode(int mode) {
        queue("set_hour_mode_success_am", AaInsSet.SET_HOUR_MODE, mode);
    }

    public void syncActivityData() {
        queue("sync_activity_data_am", AaInsSet.SYNC_ACTIVITY);
    }

    public void syncSleepData() {
        queue("sync_sleep_data_am", AaInsSet.SYNC_SLEEP);
    }

    public void syncStageReprotData() {
        queue("sync_stage_data_am", AaInsSet.SYNC_STAGE);
    }

    public void syncRealData() {
        queue("sync_real_data_am", AaInsSet.SYNC_REAL);
    }

    /** The monitor shows a random number the user types in to prove the pairing. */
    public void sendRandom() {
        queue("get_random_am", AaInsSet.SEND_RANDOM);
    }

    public void reset(long id) {
        // As in setUserId but from a long: the low bytes of the four int casts hold bits 31-24,
        // 23-16, 15-8 and 7-0 of the id, so higher bits of the id are not sent in them.
        queue("reset_am", AaInsSet.RESET, (int) (id >> 24), (int) (id >> 16), (int) (id >> 8), (int) id);
    }
}
