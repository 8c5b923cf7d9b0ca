/*
 * A static front end for the band: commands are serialized to JSON and written with a command
 * code, and replies are matched back by that code. Each setting write gets an entry in
 * pendingSettings with a timeout, and that entry is removed by the band's answer or by the
 * timeout, whichever comes first. The syncingHealth and syncingActivity flags gate the sync events
 * the band reports, and Protocol.IS_SYNC_CONFIG marks a configuration sync that ends in
 * onConfigSynced or stopSyncConfigInfo. init must run before any of this, because it is the only
 * place that adds responseListener to the common-response listeners.
 */
package com.vallelia.ble;

import android.content.Context;

import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.PhoneMsgNoticeCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.veryfit.multi.nativeprotocol.Protocol;

import app.ble.response.DeviceUtils;
import app.ble.response.ProtocolReceiver;
import app.ble.response.ResponseDispatcher;
import app.device.connect.ConnectHelper;
import d.ble.sdk.BleSdk;
import d.j.a.callback.CallBackManager;
import d.j.a.r.model.AlarmClock;
import d.j.a.r.model.LongSitReminder;
import d.j.a.r.model.NewMessageInfo;
import d.j.a.r.model.NotDisturbPara;
import d.j.a.r.model.QuickSportMode;
import d.j.a.util.AppUtil;
import d.j.a.util.ByteStringUtil;
import d.j.a.util.GsonUtil;
import d.j.a.util.TimeoutManager;
import lib.ble.internal.protocol.model.GoalSettings;
import lib.ble.internal.protocol.model.HandGestureSettings;
import lib.ble.internal.protocol.model.HandWearMode;
import lib.ble.internal.protocol.model.HeartRateInterval;
import lib.ble.internal.protocol.model.HeartRateMode;
import lib.ble.internal.protocol.model.IncomingCallInfo;
import lib.ble.internal.protocol.model.TimeInfo;
import lib.ble.internal.protocol.model.UnitSettings;
import lib.ble.internal.protocol.model.UserInfo;
import sdk.ble.core.store.adapter.StoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The band SDK's entry point. Commands go to the band as JSON through the native protocol; its
 * replies come back through ResponseDispatchTask (records and information) and through the
 * common response callback here (settings, unbind, reboot, and the sync events).
 */
public class BLEManager {
    /** Command codes; a reply carries the code of its command. */
    public static final int CMD_BIND = 0xc8;
    public static final int CMD_UNBIND = 0xc9;
    public static final int CMD_FUNCTION_TABLE = 0x12c;
    public static final int CMD_LIVE_DATA = 0x12d;
    public static final int CMD_BASIC_INFO = 0x130;
    public static final int CMD_ACTIVITY_COUNT = 0x135;
    public static final int CMD_MAC_ADDRESS = 0x136;
    public static final int CMD_REBOOT = 0x99;
    public static final int CMD_INCOMING_CALL = 800;
    public static final int CMD_STOP_INCOMING_CALL = 801;
    public static final int CMD_NEW_MESSAGE = 803;
    /** Setting commands, one per setting type in its order, from this code on. */
    public static final int CMD_SETTING_BASE = 100;

    /** System event of data sync, with the events the app sets and the ones the band reports. */
    public static final int EVT_SYNC = 0x20;
    /**
     * SYNC_HEALTH, SYNC_ACTIVITY and SYNC_STOP are sent by the start and stop methods below;
     * SYNC_PROGRESS, SYNC_HEALTH_DONE and SYNC_ACTIVITY_DONE are the values onCallBackSysEvt
     * reacts to.
     */
    public static final int SYNC_HEALTH = 1, SYNC_ACTIVITY = 2, SYNC_STOP = 3;
    public static final int SYNC_PROGRESS = 4, SYNC_HEALTH_DONE = 5, SYNC_ACTIVITY_DONE = 6;

    /** A setting the band has not answered within this time counts as failed. */
    public static final long SETTING_TIMEOUT = 5000L;

    /**
     * Holds at most one timeout record per setting code, because a newer write of the same setting
     * replaces the older record. The map is read and changed only inside blocks synchronized on
     * itself, since band replies and the timeout both remove entries.
     */
    public static final Map<Integer, TimeoutManager.TimeoutRecord> pendingSettings = new HashMap<>();
    /**
     * Added to the device-info listeners by startSyncConfigInfo, at most once; it is what calls
     * onConfigSynced when the basic information arrives.
     */
    public static final StoreAdapter.DefaultListener configListener = new StoreAdapter.DefaultListener();
    /**
     * Each flag is set by its start method and cleared by its stop method or its done event. While
     * a flag is false, progress and done events of that sync are ignored.
     */
    public static boolean syncingHealth;
    public static boolean syncingActivity;

    /**
     * Takes the application context and joins the native protocol's callbacks to the app. Called
     * once when the device layer starts.
     */
    public static void init(Context context) {
        // The application context is kept rather than the one passed in, so a passed-in activity
        // is not held for the life of the SDK.
        BleSdk.context = context.getApplicationContext();
        Protocol.getInstance().setCallback(new ProtocolReceiver());
        // The contains check lets init be called more than once without adding responseListener
        // twice, which would deliver every result twice.
        if (!CallBackManager.getInstance().deviceResponseCommonCallBacks.contains(responseListener)) {
            CallBackManager.getInstance().deviceResponseCommonCallBacks.add(responseListener);
        }
    }

    /** Results that come only as a code and a status (the phone notices among them), and the sync events. */
    public static final DeviceResponseCommonCallBack.ICallBack responseListener = new DeviceResponseCommonCallBack.ICallBack() {
        @Override
        public void onCallBackJsonData(byte[] jsonData, int code, int err) {
            // Setting codes are tested first, so any code that isSetCmd accepts goes only to
            // onSettingResult and never to the branches below.
            if (ResponseDispatcher.isSetCmd(code)) {
                onSettingResult(code, err);
            } else if (code == CMD_UNBIND) {
                // Only a successful unbind clears the bound state; a failed one leaves the band
                // bound and reports onFailed.
                if (err == 0) {
                    ConnectHelper.setBound(false);
                }
                // The loop runs over a copy, so a listener may unregister itself inside onSuccess
                // or onFailed without breaking the iteration.
                for (UnbindCallBack.ICallBack callBack : new ArrayList<>(CallBackManager.getInstance().unbindCallBacks)) {
                    if (err == 0) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFailed();
                    }
                }
            } else if (code == CMD_REBOOT) {
                ResponseDispatcher.onReboot(err);
            } else if (err == 0 && code == CMD_INCOMING_CALL) {
                CallBackManager.getInstance().post(new PhoneMsgNoticeCallBack.CallingTask());
            } else if (err == 0 && code == CMD_STOP_INCOMING_CALL) {
                CallBackManager.getInstance().post(new PhoneMsgNoticeCallBack.StopCallTask());
            } else if (err == 0 && code == CMD_NEW_MESSAGE) {
                CallBackManager.getInstance().post(new PhoneMsgNoticeCallBack.NewMessageTask());
            }
        }

        @Override
        public void onCallBackSysEvt(int evtBase, int evtType, int error, int value) {
            if (evtBase != EVT_SYNC) {
                return;
            }
            // The band's progress value is passed to the health listeners unchanged, and only
            // while a health sync is running.
            if (evtType == SYNC_PROGRESS && syncingHealth) {
                for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
                    callBack.onProgress(value);
                }
            } else if (evtType == SYNC_HEALTH_DONE && syncingHealth) {
                // The flag is cleared before the listeners run, so a repeated done event is
                // ignored. A listener that starts a new sync from onSuccess also keeps its flag
                // set.
                syncingHealth = false;
                for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
                    if (error == 0) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFailed();
                    }
                }
            } else if (evtType == SYNC_ACTIVITY_DONE && syncingActivity) {
                syncingActivity = false;
                for (SyncCallBack.IActivityCallBack callBack : CallBackManager.getInstance().getActivityCallBacks()) {
                    if (error == 0) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFailed();
                    }
                }
            }
        }
    };

    /**
     * Called by responseListener with the band's err, or by the timeout with -1. Whichever comes
     * first removes the record; the later call finds none and returns, so each write reports
     * exactly once. For example, if the timeout fires at 5 s and the answer comes at 6 s, the
     * answer is dropped.
     */
    public static void onSettingResult(int code, int err) {
        TimeoutManager.TimeoutRecord record;
        synchronized (pendingSettings) {
            record = pendingSettings.remove(code);
        }
        if (record == null) {
            return;
        }
        TimeoutManager.cancel(record);
        // The code is turned back into a type by subtracting the base. For example, code 103 gives
        // values()[3], the type whose ordinal is 3. Only codes that setting() stored reach this
        // line, so the index is in range.
        SettingCallBack.SettingType type = SettingCallBack.SettingType.values()[code - CMD_SETTING_BASE];
        // Units are saved locally only after the band confirms them; sentUnits holds the units
        // that setUnit last sent.
        if (err == 0 && type == SettingCallBack.SettingType.UNIT) {
            LocalDataManager.saveUnits(LocalDataManager.sentUnits);
        }
        SettingCallBack.onSetResult(err == 0, type);
    }

    /** Writes a setting; its result reaches the setting listeners, as a failure if the band stays silent. */
    public static void setting(final SettingCallBack.SettingType type, Object model) {
        // The wire code comes from the enum's ordinal, so reordering SettingType changes the codes
        // sent to the band.
        final int code = CMD_SETTING_BASE + type.ordinal();
        // The timeout's result is posted to the main handler, so a timed-out setting reaches the
        // listeners on the main thread as a failure with err -1.
        TimeoutManager.TimeoutRecord record = TimeoutManager.start(SETTING_TIMEOUT, new TimeoutManager.Callback() {
            @Override
            public void onTimeout() {
                CallBackManager.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSettingResult(code, -1);
                    }
                });
            }
        });
        synchronized (pendingSettings) {
            // put returns the record of an earlier unanswered write of the same setting, if there
            // is one. Cancelling it stops that timer, so only the newest write is awaited and
            // reported.
            TimeoutManager.cancel(pendingSettings.put(code, record));
        }
        // The record is stored before the write goes out, so even an immediate reply finds it.
        write(model, code);
    }

    public static void write(Object model, int code) {
        // The model is turned into JSON by Gson, encoded as UTF-8 and written with the command
        // code that identifies it to the band.
        DeviceUtils.writeJsonData(ByteStringUtil.getUtf8Bytes(GsonUtil.toJson(model)), code);
    }

    public static void bind() {
        DeviceUtils.writeEmptyJson(CMD_BIND);
    }

    public static void unbind() {
        DeviceUtils.writeEmptyJson(CMD_UNBIND);
    }

    public static boolean isBind() {
        return ConnectHelper.isBound();
    }

    public static boolean isConnected() {
        return ConnectHelper.isConnected();
    }

    public static void disConnect() {
        ConnectHelper.disconnect();
    }

    public static void reBoot() {
        DeviceUtils.writeEmptyJson(CMD_REBOOT);
    }

    public static void getActivityCount() {
        DeviceUtils.writeEmptyJson(CMD_ACTIVITY_COUNT);
    }

    public static void getBasicInfo() {
        DeviceUtils.writeEmptyJson(CMD_BASIC_INFO);
    }

    public static void getFunctionTables() {
        DeviceUtils.writeEmptyJson(CMD_FUNCTION_TABLE);
    }

    public static void getLiveData() {
        DeviceUtils.writeEmptyJson(CMD_LIVE_DATA);
    }

    public static void getMacAddress() {
        DeviceUtils.writeEmptyJson(CMD_MAC_ADDRESS);
    }

    public static void setTime() {
        setTime(AppUtil.getCurrentTime(true));
    }

    public static void setTime(TimeInfo timeInfo) {
        setting(SettingCallBack.SettingType.TIME, timeInfo);
    }

    public static void setAlarm(ArrayList<AlarmClock> alarms) {
        setting(SettingCallBack.SettingType.ALARM, alarms);
    }

    public static void setGoal(GoalSettings goal) {
        setting(SettingCallBack.SettingType.GOAL, goal);
    }

    public static void setLongSit(LongSitReminder reminder) {
        setting(SettingCallBack.SettingType.LONG_SIT, reminder);
    }

    public static void setUserInfo(UserInfo userInfo) {
        setting(SettingCallBack.SettingType.USER_INFO, userInfo);
    }

    /** Keeps the user info to be written by the next configuration sync. */
    public static void setUserInfoPending(UserInfo userInfo) {
        // Nothing is sent here; startSyncConfigInfo writes this user info and clears it.
        LocalDataManager.pendingUserInfo = userInfo;
    }

    public static void setUnit(UnitSettings units) {
        // The units are kept until the reply, so onSettingResult saves only units the band has
        // accepted.
        LocalDataManager.sentUnits = units;
        setting(SettingCallBack.SettingType.UNIT, units);
    }

    public static void setHandWearMode(HandWearMode mode) {
        setting(SettingCallBack.SettingType.HAND_MODE, mode);
    }

    public static void setNotDisturbPara(NotDisturbPara para) {
        setting(SettingCallBack.SettingType.NOT_DISTURB, para);
    }

    public static void setHeartRateInterval(HeartRateInterval interval) {
        setting(SettingCallBack.SettingType.HEART_RATE_INTERVAL, interval);
    }

    public static void setHeartRateMeasureMode(HeartRateMode mode) {
        setting(SettingCallBack.SettingType.HEART_RATE_MEASURE_MODE, mode);
    }

    public static void setUpHandGesture(HandGestureSettings settings) {
        setting(SettingCallBack.SettingType.UP_HAND_GESTURE, settings);
    }

    public static void setQuickSportMode(QuickSportMode mode) {
        setting(SettingCallBack.SettingType.QUICK_SPORT_MODE, mode);
    }

    public static void setIncomingCallInfo(IncomingCallInfo info) {
        // This goes through write rather than setting, so it has no timeout. Its reply comes back
        // as CMD_INCOMING_CALL to responseListener.
        write(info, CMD_INCOMING_CALL);
    }

    public static void setStopInComingCall() {
        DeviceUtils.writeEmptyJson(CMD_STOP_INCOMING_CALL);
    }

    public static void setNewMessageDetailInfo(NewMessageInfo info) {
        write(info, CMD_NEW_MESSAGE);
    }

    /**
     * The band sends its sport, sleep, heart-rate and blood-pressure days from the stored offsets
     * on; each one is saved and handed to the health listeners, then the sync ends.
     */
    public static void startSyncHealthData() {
        // The flag is set before the event is sent, so the band's first progress event is not
        // ignored.
        syncingHealth = true;
        PhoneMsgNoticeCallBack.restoreSyncOffsets();
        PhoneMsgNoticeCallBack.registerSyncListener();
        DeviceUtils.setSystemEventSimple(EVT_SYNC, SYNC_HEALTH);
    }

    public static void stopSyncHealthData() {
        // Clearing the flag first means a done event that arrives after the stop is ignored, and
        // listeners get onStop rather than a late onSuccess or onFailed.
        syncingHealth = false;
        DeviceUtils.setSystemEventSimple(EVT_SYNC, SYNC_STOP);
        for (SyncCallBack.IHealthCallBack callBack : CallBackManager.getInstance().getHealthCallBacks()) {
            callBack.onStop();
        }
    }

    public static void startSyncActivityData() {
        syncingActivity = true;
        // Activity listeners get onStart here; the health sync has no matching onStart call.
        for (SyncCallBack.IActivityCallBack callBack : CallBackManager.getInstance().getActivityCallBacks()) {
            callBack.onStart();
        }
        DeviceUtils.setSystemEventSimple(EVT_SYNC, SYNC_ACTIVITY);
    }

    public static void stopSyncActivityData() {
        syncingActivity = false;
        DeviceUtils.setSystemEventSimple(EVT_SYNC, SYNC_STOP);
        for (SyncCallBack.IActivityCallBack callBack : CallBackManager.getInstance().getActivityCallBacks()) {
            callBack.onStop();
        }
    }

    /**
     * Writes the stored configuration to the band (time, units, pending user info), then reads its
     * basic information; the default listener keeps that and ends the sync.
     */
    public static void startSyncConfigInfo() {
        // This flag is what stopSyncConfigInfo checks, so a stop only reports while a
        // configuration sync is running.
        Protocol.IS_SYNC_CONFIG = true;
        for (SyncCallBack.IConfigCallBack callBack : CallBackManager.getInstance().getConfigCallBacks()) {
            callBack.onStart();
        }
        // The contains check keeps repeated syncs from adding the default listener more than once.
        if (!CallBackManager.getInstance().deviceInfoCallBacks.contains(configListener)) {
            CallBackManager.getInstance().deviceInfoCallBacks.add(configListener);
        }
        setTime();
        // Units are sent only if some are stored. Each write goes through setting() and has its
        // own timeout and result.
        if (LocalDataManager.getUnits() != null) {
            setUnit(LocalDataManager.getUnits());
        }
        if (LocalDataManager.pendingUserInfo != null) {
            setUserInfo(LocalDataManager.pendingUserInfo);
            // The pending user info is cleared as soon as it is sent, whatever the band answers,
            // so a failed write is not repeated by the next sync.
            LocalDataManager.pendingUserInfo = null;
        }
        // Basic information is asked for last, after the writes, and its arrival is what ends the
        // sync through the default listener.
        getBasicInfo();
    }

    public static void stopSyncConfigInfo() {
        // The guard keeps onStop from reaching listeners when no sync is running, including after
        // onConfigSynced has already ended it.
        if (!Protocol.IS_SYNC_CONFIG) {
            return;
        }
        Protocol.IS_SYNC_CONFIG = false;
        for (SyncCallBack.IConfigCallBack callBack : CallBackManager.getInstance().getConfigCallBacks()) {
            callBack.onStop();
        }
    }

    /** Called by the default listener when the band's basic information has come. */
    public static void onConfigSynced() {
        // Unlike the stop path, this ends the sync without checking the flag, and listeners get
        // onSuccess.
        Protocol.IS_SYNC_CONFIG = false;
        for (SyncCallBack.IConfigCallBack callBack : CallBackManager.getInstance().getConfigCallBacks()) {
            callBack.onSuccess();
        }
    }

    /**
     * Each register method adds the object to its list in CallBackManager. The caller must
     * unregister that same object to stop receiving calls.
     */
    public static void registerBindCallBack(BindCallBack.ICallBack callBack) {
        CallBackManager.getInstance().bindCallBacks.add(callBack);
    }

    public static void unregisterBindCallBack(BindCallBack.ICallBack callBack) {
        CallBackManager.getInstance().bindCallBacks.remove(callBack);
    }

    public static void registerUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unbindCallBacks.add(callBack);
    }

    public static void unregisterUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        CallBackManager.getInstance().unbindCallBacks.remove(callBack);
    }

    public static void registerGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        CallBackManager.getInstance().deviceInfoCallBacks.add(callBack);
    }

    public static void unregisterGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        CallBackManager.getInstance().deviceInfoCallBacks.remove(callBack);
    }

    public static void registerSettingCallBack(SettingCallBack.ICallBack callBack) {
        CallBackManager.getInstance().settingCallBacks.add(callBack);
    }

    public static void unregisterSettingCallBack(SettingCallBack.ICallBack callBack) {
        CallBackManager.getInstance().settingCallBacks.remove(callBack);
    }

    public static void registerPhoneMsgNoticeCallBack(PhoneMsgNoticeCallBack.ICallBack callBack) {
        CallBackManager.getInstance().phoneMsgNoticeCallBacks.add(callBack);
    }

    public static void unregisterPhoneMsgNoticeCallBack(PhoneMsgNoticeCallBack.ICallBack callBack) {
        CallBackManager.getInstance().phoneMsgNoticeCallBacks.remove(callBack);
    }

    public static void registerAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        CallBackManager.getInstance().appControlDeviceCallBacks.add(callBack);
    }

    public static void unregisterAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        CallBackManager.getInstance().appControlDeviceCallBacks.remove(callBack);
    }

    public static void registerSyncConfigCallBack(SyncCallBack.IConfigCallBack callBack) {
        CallBackManager.getInstance().configCallBacks.add(callBack);
    }

    public static void unregisterSyncConfigCallBack(SyncCallBack.IConfigCallBack callBack) {
        CallBackManager.getInstance().configCallBacks.remove(callBack);
    }

    public static void registerSyncHealthCallBack(SyncCallBack.IHealthCallBack callBack) {
        CallBackManager.getInstance().healthCallBacks.add(callBack);
    }

    public static void unregisterSyncHealthCallBack(SyncCallBack.IHealthCallBack callBack) {
        CallBackManager.getInstance().healthCallBacks.remove(callBack);
    }

    public static void registerSyncActivityCallBack(SyncCallBack.IActivityCallBack callBack) {
        CallBackManager.getInstance().activityCallBacks.add(callBack);
    }

    public static void unregisterSyncActivityCallBack(SyncCallBack.IActivityCallBack callBack) {
        CallBackManager.getInstance().activityCallBacks.remove(callBack);
    }
}
