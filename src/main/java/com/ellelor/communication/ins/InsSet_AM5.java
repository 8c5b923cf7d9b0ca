/*
 * Connects one wearable, driven through BLEManager, to a single InsCallback. The constructor
 * registers nine listener objects with BLEManager. The public methods turn plain arguments into
 * protocol model objects and issue BLEManager requests. The listeners turn the replies into JSON
 * strings and pass them to callback.onNotify, together with deviceMac, deviceName and an action
 * name. Lifecycle replies use a small JSON object with a numeric status, while data replies are
 * Gson serializations of the model object the library hands over. Two flags, shared between the
 * setters and the setting listener, decide whether time and alarm results reach the callback, and
 * onDestory removes the listeners the constructor registered.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.PhoneMsgNoticeCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.ellelor.communication.model.AM5Alarm;
import com.ellelor.communication.utils.Log;

import com.google.gson.Gson;
import app.health.data.db.entity.ActivityData;
import app.health.data.db.entity.BloodPressureData;
import app.health.data.db.entity.BloodPressureItem;
import app.health.data.db.entity.HealthHeartRate;
import app.health.data.db.entity.HeartRateItem;
import app.health.data.db.entity.HealthSleep;
import app.health.data.db.entity.SleepItem;
import app.health.data.db.entity.HealthSport;
import app.health.data.db.entity.SportItem;
import d.j.a.r.model.ActivityDataCount;
import d.j.a.r.model.AlarmClock;
import lib.ble.internal.protocol.model.BasicInfo;
import lib.ble.internal.protocol.model.BatteryInfo;
import d.j.a.r.model.BloodAdjustData;
import lib.ble.internal.protocol.model.FunctionTable;
import lib.ble.internal.protocol.model.GoalSettings;
import lib.ble.internal.protocol.model.HandGestureSettings;
import lib.ble.internal.protocol.model.HandWearMode;
import lib.ble.internal.protocol.model.HeartRateInterval;
import lib.ble.internal.protocol.model.HeartRateMode;
import lib.ble.internal.protocol.model.HidInfo;
import lib.ble.internal.protocol.model.IncomingCallInfo;
import d.j.a.r.model.LiveData2;
import d.j.a.r.model.LongSitReminder;
import d.j.a.r.model.NewMessageInfo;
import d.j.a.r.model.NotDisturbPara;
import lib.ble.internal.protocol.model.NoticeCenterSwitchStatus;
import d.j.a.r.model.QuickSportMode;
import lib.ble.internal.protocol.model.SnInfo;
import lib.ble.internal.protocol.model.TimeInfo;
import lib.ble.internal.protocol.model.UnitSettings;
import lib.ble.internal.protocol.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one device's identity and the listener objects registered for it. Every listener reports
 * through the same callback field, so all results for this device reach one receiver, each
 * labelled with an action name.
 */
public class InsSet_AM5
{
    /**
     * Sent as the first argument of every onNotify call; the constructor sets it and no method of
     * this class changes it afterwards.
     */
    public String deviceMac;
    /**
     * Sent as the second argument of every onNotify call alongside deviceMac; set once by the
     * constructor.
     */
    public String deviceName;
    /**
     * Receiver of every notification. Each listener dereferences it without a null check, so it
     * must be non-null before any BLEManager reply arrives.
     */
    public InsCallback callback;
    // Time and alarm results are only reported for requests started through this class
    public boolean timeSetPending = false;
    /**
     * Set by setAlarm and cleared by the next ALARM setting result, whether it succeeded or
     * failed, so at most one result is forwarded per setAlarm call.
     */
    public boolean alarmSetPending = false;
    
    /**
     * Maps bind outcomes to the status codes used throughout the class: 3 for success, 4 for
     * failure and 5 for cancel, all under action_user_bind. onNeedAuth and onReject are empty, so
     * in those two cases the callback hears nothing.
     */
    public BindCallBack.ICallBack bindCallBack = new BindCallBack.ICallBack() {
        @Override
        public void onFailed(BindCallBack.BindFailedError paramAnonymousBindFailedError)
        {
            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 4);
                localJSONObject.put("action", "action_user_bind");
                // The failure value the library supplies is stored as the description, so its text
                // depends on that value rather than on a fixed string as in the other branches.
                localJSONObject.put("description", paramAnonymousBindFailedError);
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            // The action name goes in the third argument and the JSON payload in the fourth, the
            // same order sendNotify uses when it calls onNotify.
            callback.onNotify(deviceMac, deviceName, "action_user_bind", localJSONObject.toString());
        }
        
        @Override
        public void onSuccess()
        {
            JSONObject localJSONObject = new JSONObject();
            try
            {
                // Success always carries the fixed description "no error", so callers can rely on
                // the description key being present in every bind result.
                localJSONObject.put("status", 3);
                localJSONObject.put("action", "action_user_bind");
                localJSONObject.put("description", "no error");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            callback.onNotify(deviceMac, deviceName, "action_user_bind", localJSONObject.toString());
        }
        
        @Override
        public void onNeedAuth() {}
        
        @Override
        public void onReject() {}
        
        @Override
        public void onCancel()
        {
            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 5);
                localJSONObject.put("action", "action_user_bind");
                localJSONObject.put("description", "bind cancel");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            callback.onNotify(deviceMac, deviceName, "action_user_bind", localJSONObject.toString());
        }
        
    };
    
    /**
     * Reports unbind outcomes under action_user_unbind with the same codes as binding, 4 for
     * failure and 3 for success; there is no cancel case here.
     */
    public UnbindCallBack.ICallBack unbindCallBack = new UnbindCallBack.ICallBack() {
        @Override
        public void onFailed()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 4);
                localJSONObject.put("action", "action_user_unbind");
                localJSONObject.put("description", "unBind Fail");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            callback.onNotify(deviceMac, deviceName, "action_user_unbind", localJSONObject.toString());
        }
        
        @Override
        public void onSuccess()
        {
            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 3);
                localJSONObject.put("action", "action_user_unbind");
                localJSONObject.put("description", "no error");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            callback.onNotify(deviceMac, deviceName, "action_user_unbind", localJSONObject.toString());
        }
    };
    
    /**
     * Receives the replies to the get* requests. Basic info, live data, function table and
     * activity count are serialized whole with Gson, while the MAC address is cleaned up first.
     * The summary soft version, SN, battery, notice center, time and HID handlers are empty, so
     * those replies send nothing to the callback.
     */
    public GetDeviceInfoCallBack.ICallBack deviceInfoCallBack = new GetDeviceInfoCallBack.ICallBack() {
        @Override
        public void onGetBasicInfo(BasicInfo paramAnonymousBasicInfo)
        {

            String basicInfoJson = new Gson().toJson(paramAnonymousBasicInfo);
            // sendNotify takes the payload before the action name and hands them to onNotify the
            // other way round.
            InsSet_AM5.sendNotify(InsSet_AM5.this, basicInfoJson, "action_basic_info");
        }
        
        @Override
        public void onGetLiveData(LiveData2 paramAnonymousLiveData2)
        {
            String liveData2json = new Gson().toJson(paramAnonymousLiveData2);
            InsSet_AM5.sendNotify(InsSet_AM5.this, liveData2json, "action_live_data");
        }
        
        @Override
        public void onGetMacAddress(String paramAnonymousString)
        {
            JSONObject localJSONObject = new JSONObject();
            try
            {
                // Strips every space and upper-cases the result, so "aa bb cc" becomes "AABBCC".
                // If the string is null, the exception is thrown before either key is added, and
                // an empty object "{}" is still sent.
                localJSONObject.put("macAddress", paramAnonymousString.replaceAll(" ", "").toUpperCase());
                localJSONObject.put("action", "action_mac_address");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            catch (NullPointerException localNullPointerException)
            {
                localNullPointerException.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_mac_address");
        }
        
        @Override
        public void onGetDeviceSummarySoftVersionInfo(BloodAdjustData paramAnonymousBloodAdjustData) {}
        
        @Override
        public void onGetFunctionTable(FunctionTable paramAnonymousFunctionTable)
        {
            Log.i("Am5HealthDataParser", "onGetFunctionTable");
            
            // The function table is sent as is; the callback must read feature support from the
            // serialized fields, because nothing here interprets them.
            String functionTableJson = new Gson().toJson(paramAnonymousFunctionTable);
            InsSet_AM5.sendNotify(InsSet_AM5.this, functionTableJson, "action_function_support");
        }
        
        @Override
        public void onGetSNInfo(SnInfo paramAnonymousSnInfo) {}
        
        @Override
        public void onGetActivityCount(ActivityDataCount paramAnonymousActivityDataCount)
        {
            String ActivityDataCountJson = new Gson().toJson(paramAnonymousActivityDataCount);
            InsSet_AM5.sendNotify(InsSet_AM5.this, ActivityDataCountJson, "action_activity_count");
        }
        
        @Override
        public void onGetBatteryInfo(BatteryInfo paramAnonymousBatteryInfo) {}
        
        @Override
        public void onGetNoticeCenterSwitchStatus(NoticeCenterSwitchStatus paramAnonymousNoticeCenterSwitchStatus) {}
        
        @Override
        public void onGetTime(TimeInfo paramAnonymousTimeInfo) {}
        
        @Override
        public void onGetHIDInfo(HidInfo paramAnonymousHidInfo) {}
    };
    
    /**
     * Passes every setting reply, success or failure, to sendSettingResult, which picks the action
     * name from the setting type and applies the time and alarm flags.
     */
    public SettingCallBack.ICallBack settingCallBack = new SettingCallBack.ICallBack() {
        @Override
        public void onSuccess(SettingCallBack.SettingType paramAnonymousSettingType) {
            sendSettingResult(InsSet_AM5.this, true, paramAnonymousSettingType);
        }
        
        @Override
        public void onFailed(SettingCallBack.SettingType paramAnonymousSettingType)
        {
            sendSettingResult(InsSet_AM5.this, false, paramAnonymousSettingType);
        }
    };
    
    /**
     * Each phone event sends result true under its own action name. onUnReadMessage is empty, so
     * unread-message events produce no notification.
     */
    public PhoneMsgNoticeCallBack.ICallBack phoneMsgNoticeCallBack = new PhoneMsgNoticeCallBack.ICallBack() {
        @Override
        public void onCalling()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("result", true);
                localJSONObject.put("action", "action_notice_comming_call");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_notice_comming_call");
        }
        
        @Override
        public void onStopCall()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("result", true);
                localJSONObject.put("action", "action_notice_comming_call_stop");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_notice_comming_call_stop");
        }
        
        @Override
        public void onNewMessage()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("result", true);
                localJSONObject.put("action", "action_notice_new_message");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_notice_new_message");
        }
        
        @Override
        public void onUnReadMessage() {}
    };
    
    public AppControlDeviceCallBack.ICallBack appControlCallBack = new AppControlDeviceCallBack.ICallBack() {
        @Override
        public void onSuccess(AppControlDeviceCallBack.AppControlType paramAnonymousAppControlType)
        {
            if (paramAnonymousAppControlType == AppControlDeviceCallBack.AppControlType.CAMERA_ENTER) {}
        }
        
        @Override
        public void onFailed(AppControlDeviceCallBack.AppControlType paramAnonymousAppControlType) {}
    };
    
    /**
     * An activity sync reports its lifecycle under action_sync_activity as status 0 on start, 1 on
     * stop, 3 on success and 4 on failure. Each data record arrives separately as a Gson
     * serialization under action_sync_activity_data, so callers must tell the two action names
     * apart.
     */
    public SyncCallBack.IActivityCallBack syncActivityCallBack = new SyncCallBack.IActivityCallBack() {
        @Override
        public void onGetActivityData(ActivityData paramAnonymousActivityData)
        {

            // One notification is sent per record the library delivers, so a long sync produces
            // many action_sync_activity_data notifications between status 0 and the final status.
            String activityDataJson = new Gson().toJson(paramAnonymousActivityData);
            InsSet_AM5.sendNotify(InsSet_AM5.this, activityDataJson, "action_sync_activity_data");
        }
        
        @Override
        public void onSuccess()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 3);
                localJSONObject.put("action", "action_sync_activity");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_activity");
        }
        
        @Override
        public void onFailed()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 4);
                localJSONObject.put("action", "action_sync_activity");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_activity");
        }
        
        @Override
        public void onStart()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 0);
                localJSONObject.put("action", "action_sync_activity");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_activity");
        }
        
        @Override
        public void onStop()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 1);
                localJSONObject.put("action", "action_sync_activity");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_activity");
        }
    };
    
    /**
     * Uses the same four status codes as activity sync, under action_sync_config. This listener
     * has no data handler, so only the lifecycle of a config sync reaches the callback.
     */
    public SyncCallBack.IConfigCallBack syncConfigCallBack = new SyncCallBack.IConfigCallBack() {
        @Override
        public void onFailed()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 4);
                localJSONObject.put("action", "action_sync_config");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_config");
        }
        
        @Override
        public void onSuccess()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 3);
                localJSONObject.put("action", "action_sync_config");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_config");
        }
        
        @Override
        public void onStart()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 0);
                localJSONObject.put("action", "action_sync_config");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_config");
        }
        
        @Override
        public void onStop()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 1);
                localJSONObject.put("action", "action_sync_config");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_config");
        }
    };
    
    /**
     * Health sync adds status 2 for progress. Success is always reported as status 3 with progress
     * 100, so a caller can treat it as the end of the progress sequence. Each record kind is sent
     * under its own action suffix: sleep, blood_pressure, sport or heart_rate.
     */
    public SyncCallBack.IHealthCallBack syncHealthCallBack = new SyncCallBack.IHealthCallBack() {
        @Override
        public void onGetSleepData(HealthSleep paramAnonymousHealthSleep, List<SleepItem> paramAnonymousList)
        {

             // Only the summary object is serialized; the item list argument is not part of the
             // payload. The same holds for the blood pressure, sport and heart rate handlers
             // below.
             String healthSleepJson = new Gson().toJson(paramAnonymousHealthSleep);
             InsSet_AM5.sendNotify(InsSet_AM5.this, healthSleepJson, "action_sync_health_data_sleep");
        }
        
        @Override
        public void onGetBloodPressureData(BloodPressureData paramAnonymousBloodPressureData, List<BloodPressureItem> paramAnonymousList)
        {

            String bloodPressureDataJson = new Gson().toJson(paramAnonymousBloodPressureData);
            InsSet_AM5.sendNotify(InsSet_AM5.this, bloodPressureDataJson, "action_sync_health_data_blood_pressure");
        }
        
        @Override
        public void onGetSportData(HealthSport paramAnonymousHealthSport, List<SportItem> paramAnonymousList)
        {


            String healthSportJson = new Gson().toJson(paramAnonymousHealthSport);
            InsSet_AM5.sendNotify(InsSet_AM5.this, healthSportJson, "action_sync_health_data_sport");
        }
        
        @Override
        public void onProgress(int paramAnonymousInt)
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 2);
                // The progress value is passed through exactly as the library reports it, with no
                // scaling or clamping.
                localJSONObject.put("progress", paramAnonymousInt);
                localJSONObject.put("action", "action_sync_health_data");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_health_data");
        }
        
        @Override
        public void onSuccess()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 3);
                localJSONObject.put("progress", 100);
                localJSONObject.put("action", "action_sync_health_data");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_health_data");
        }
        
        @Override
        public void onFailed()
        {
            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 4);
                // Failure is the only health sync status that carries a description.
                localJSONObject.put("description", "sync fail");
                localJSONObject.put("action", "action_sync_health_data");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_health_data");
        }
        
        @Override
        public void onStart()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 0);
                localJSONObject.put("action", "action_sync_health_data");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_health_data");
        }
        
        @Override
        public void onStop()
        {

            JSONObject localJSONObject = new JSONObject();
            try
            {
                localJSONObject.put("status", 1);
                localJSONObject.put("action", "action_sync_health_data");
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
            }
            
            InsSet_AM5.sendNotify(InsSet_AM5.this, localJSONObject.toString(), "action_sync_health_data");
        }
        
        @Override
        public void onGetHeartRateData(HealthHeartRate paramAnonymousHealthHeartRate, List<HeartRateItem> paramAnonymousList)
        {

            String detailHeartRateDataJson = new Gson().toJson(paramAnonymousHealthHeartRate);
            InsSet_AM5.sendNotify(InsSet_AM5.this, detailHeartRateDataJson, "action_sync_health_data_heart_rate");
        }
    };
    
    /**
     * Static, so it takes the owning instance explicitly. paramString1 is the JSON payload and
     * paramString2 the action name; onNotify receives them swapped, action first. The instance's
     * callback must be non-null.
     */
    public static void sendNotify(InsSet_AM5 InsSet_AM5param, String paramString1, String paramString2)
    {
        InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, paramString2, paramString1);
    }
    
    /**
     * Builds a JSON object with result and action, where action holds the setting type value
     * itself, and then chooses the action name from the type. A setting type with no case here
     * produces no notification at all. For TIME and ALARM, the pending flags decide whether
     * anything is sent.
     */
    public static void sendSettingResult(InsSet_AM5 InsSet_AM5param, boolean paramBoolean, SettingCallBack.SettingType paramSettingType)
    {
        JSONObject localJSONObject = new JSONObject();
        try
        {
            localJSONObject.put("result", paramBoolean);
            localJSONObject.put("action", paramSettingType);
        }
        catch (JSONException localJSONException1)
        {
            localJSONException1.printStackTrace();
        }
        
        // For example, a successful GOAL reply sends {"result":true, ...} under action_set_goal,
        // and a failed UNIT reply sends result false under action_set_unit.
        switch (paramSettingType)
        {
            case UNIT: 
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_unit", localJSONObject.toString());
                break;
            case USER_INFO: 
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_user_info", localJSONObject.toString());
                break;
            case GOAL: 
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_goal", localJSONObject.toString());
                break;
            case LONG_SIT: 
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_long_sit", localJSONObject.toString());
                break;
            case ALARM: 
                // The result is forwarded only if setAlarm started the request. The flag is
                // cleared either way, so an ALARM result that no setAlarm call preceded is dropped
                // silently.
                if (InsSet_AM5param.alarmSetPending) {
                    InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_alarm", localJSONObject.toString());
                }
                InsSet_AM5param.alarmSetPending = false;
                break;
            case UP_HAND_GESTURE: 
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_up_hand_gesture", localJSONObject.toString());
                break;
            case HAND_MODE: 
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_hand_wear_mode", localJSONObject.toString());
                break;
            case TIME: 
                // Same gating as ALARM: only a TIME result that follows a setTime call is
                // forwarded, and the flag is reset so that later TIME results are dropped until
                // the next setTime.
                if (InsSet_AM5param.timeSetPending) {
                    InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_time", localJSONObject.toString());
                }
                InsSet_AM5param.timeSetPending = false;
                break;
            case NOT_DISTURB: 
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_not_disturb", localJSONObject.toString());
                break;
            case ONE_KEY_RESET: 
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_one_key_reset", localJSONObject.toString());
                break;
                
            case HEART_RATE_MEASURE_MODE:
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_heart_rate_measure_mode", localJSONObject.toString());
                break;
                
            case HEART_RATE_INTERVAL: 
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_heart_rate_interval", localJSONObject.toString());
                break;
                
            case QUICK_SPORT_MODE:
                InsSet_AM5param.callback.onNotify(InsSet_AM5param.deviceMac, InsSet_AM5param.deviceName, "action_set_sport_mode", localJSONObject.toString());
                break;
        }
    }
    
    /**
     * Assigns callback, deviceMac and deviceName before any registration, so a listener that fires
     * right after being registered finds all three set. Each listener field registered here has a
     * matching unregister call in onDestory.
     */
    public InsSet_AM5(Context paramContext, String paramString1, String paramString2, InsCallback paramInsCallback)
    {
        this.callback = paramInsCallback;
        this.deviceMac = paramString1;
        this.deviceName = paramString2;
        BLEManager.registerBindCallBack(this.bindCallBack);
        BLEManager.registerUnbindCallBack(this.unbindCallBack);
        BLEManager.registerGetDeviceInfoCallBack(this.deviceInfoCallBack);
        BLEManager.registerSettingCallBack(this.settingCallBack);
        BLEManager.registerPhoneMsgNoticeCallBack(this.phoneMsgNoticeCallBack);
        BLEManager.registerAppControlDeviceCallBack(this.appControlCallBack);
        BLEManager.registerSyncConfigCallBack(this.syncConfigCallBack);
        BLEManager.registerSyncHealthCallBack(this.syncHealthCallBack);
        BLEManager.registerSyncActivityCallBack(this.syncActivityCallBack);
    }
    
    /**
     * The outcome arrives later through bindCallBack under action_user_bind, with status 3, 4 or
     * 5.
     */
    public void bindDevice()
    {
        BLEManager.bind();
    }
    
    /**
     * The count arrives through onGetActivityCount as Gson JSON under action_activity_count.
     */
    public void getActivityCount()
    {
        BLEManager.getActivityCount();
    }
    
    /**
     * The reply arrives through onGetBasicInfo as Gson JSON under action_basic_info.
     */
    public void getBasicInfo()
    {
        BLEManager.getBasicInfo();
    }
    
    /**
     * The reply arrives through onGetFunctionTable under action_function_support.
     */
    public void getFunctionInfo()
    {
        BLEManager.getFunctionTables();
    }
    
    /**
     * The reply arrives through onGetLiveData under action_live_data.
     */
    public void getLiveData()
    {
        BLEManager.getLiveData();
    }
    
    /**
     * The reply arrives through onGetMacAddress, with spaces removed and letters upper-cased,
     * under action_mac_address.
     */
    public void getMacAddress()
    {
        BLEManager.getMacAddress();
    }
    
    /**
     * Answers synchronously from BLEManager; unlike the request methods, it sends no notification.
     */
    public boolean isBind()
    {
        return BLEManager.isBind();
    }
    
    /**
     * Mirrors the constructor listener for listener, unregistering the same nine objects it
     * registered.
     */
    public void onDestory()
    {
        BLEManager.unregisterBindCallBack(this.bindCallBack);
        BLEManager.unregisterUnbindCallBack(this.unbindCallBack);
        BLEManager.unregisterGetDeviceInfoCallBack(this.deviceInfoCallBack);
        BLEManager.unregisterSettingCallBack(this.settingCallBack);
        BLEManager.unregisterPhoneMsgNoticeCallBack(this.phoneMsgNoticeCallBack);
        BLEManager.unregisterAppControlDeviceCallBack(this.appControlCallBack);
        BLEManager.unregisterSyncConfigCallBack(this.syncConfigCallBack);
        BLEManager.unregisterSyncHealthCallBack(this.syncHealthCallBack);
        BLEManager.unregisterSyncActivityCallBack(this.syncActivityCallBack);
    }
    
    public void reboot()
    {
        BLEManager.reBoot();
    }
    
    /**
     * Sets the pending flag before issuing the request, so the ALARM result is forwarded. Each
     * AM5Alarm is copied field by field into an AlarmClock, in input order, and the whole list is
     * sent in one request. An empty input list sends an empty list.
     */
    public void setAlarm(List<AM5Alarm> paramList)
    {
        this.alarmSetPending = true;
        ArrayList<AlarmClock> localArrayList = new ArrayList<>();
        int i = 0;
        for (int j = paramList.size(); i < j; i++)
        {
            AM5Alarm localAM5Alarm1 = paramList.get(i);
            AlarmClock localAlarmClock1 = new AlarmClock();
            localAlarmClock1.alarmId = localAM5Alarm1.getAlarmId();
            localAlarmClock1.alarmHour = localAM5Alarm1.getAlarmHour();
            localAlarmClock1.alarmMinute = localAM5Alarm1.getAlarmMinute();
            localAlarmClock1.alarmType = localAM5Alarm1.getAlarmType();
            localAlarmClock1.setOnOff(localAM5Alarm1.getOn_off());
            localAlarmClock1.setWeekRepeat(localAM5Alarm1.getWeekRepeat());
            localArrayList.add(localAlarmClock1);
        }
        BLEManager.setAlarm(localArrayList);
    }
    
    /**
     * Only steps is set. The string must be a decimal integer: "8000" gives 8000 steps, while
     * anything else throws NumberFormatException before any request is sent.
     */
    public void setGoal(String paramString)
    {
        GoalSettings localGoalSettings = new GoalSettings();
        localGoalSettings.steps = Integer.parseInt(paramString);
        BLEManager.setGoal(localGoalSettings);
    }
    
    /**
     * Only the values 0 and 1 are copied; any other value leaves state as a new HandWearMode has
     * it. The result arrives as action_set_hand_wear_mode.
     */
    public void setHandWearMode(int paramInt)
    {
        HandWearMode localHandWearMode = new HandWearMode();
        if (paramInt == 0) {
            localHandWearMode.state = 0;
        } else if (paramInt == 1) {
            localHandWearMode.state = 1;
        }
        BLEManager.setHandWearMode(localHandWearMode);
    }
    
    /**
     * The arguments are start hour, start minute, end hour and end minute, in that order, and are
     * copied without any range check. The result arrives as action_set_heart_rate_interval.
     */
    public void setHeartRateInterval(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        HeartRateInterval localHeartRateInterval = new HeartRateInterval();
        localHeartRateInterval.startHour = paramInt1;
        localHeartRateInterval.startMinute = paramInt2;
        localHeartRateInterval.endHour = paramInt3;
        localHeartRateInterval.endMinute = paramInt4;
        BLEManager.setHeartRateInterval(localHeartRateInterval);
    }
    
    /**
     * paramInt2 sets both mode and code: 0 gives code 170, 1 gives 85 and 2 gives 136. Any other
     * value leaves code unset but still stores it as mode. The four trailing values are copied
     * only when paramInt1 is 1. For example, setHeartRateMode(0, 2, 8, 0, 20, 0) sends code 136
     * and mode 2 without the values.
     */
    public void setHeartRateMode(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
    {
        HeartRateMode localHeartRateMode = new HeartRateMode();
        if (paramInt2 == 0) {
            localHeartRateMode.code = 170;
        } else if (paramInt2 == 1) {
            localHeartRateMode.code = 85;
        } else if (paramInt2 == 2) {
            localHeartRateMode.code = 136;
        }
        if (paramInt1 == 1)
        {
            localHeartRateMode.value1 = paramInt3;
            localHeartRateMode.value2 = paramInt4;
            localHeartRateMode.value3 = paramInt5;
            localHeartRateMode.value4 = paramInt6;
        }
        localHeartRateMode.mode = paramInt2;
        BLEManager.setHeartRateMeasureMode(localHeartRateMode);
    }
    
    /**
     * Name and number are passed through unchanged; call events from the device come back through
     * phoneMsgNoticeCallBack.
     */
    public void setIncomingCallInfo(String paramString1, String paramString2)
    {
        IncomingCallInfo localIncomingCallInfo = new IncomingCallInfo();
        localIncomingCallInfo.name = paramString1;
        localIncomingCallInfo.number = paramString2;
        BLEManager.setIncomingCallInfo(localIncomingCallInfo);
    }
    
    /**
     * Builds the reminder from start and end times, an interval, the on/off flag and a per-day
     * boolean array; the result arrives as action_set_long_sit.
     */
    public void setLongSit(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, boolean paramBoolean, boolean[] paramArrayOfBoolean)
    {
        LongSitReminder localLongSitReminder = new LongSitReminder();
        localLongSitReminder.startHour = paramInt1;
        localLongSitReminder.startMinute = paramInt2;
        localLongSitReminder.endHour = paramInt3;
        localLongSitReminder.endMinute = paramInt4;
        localLongSitReminder.interval = paramInt5;
        localLongSitReminder.repetitions = localLongSitReminder.encodeWeeks(localLongSitReminder.weeks, paramBoolean);
        
        localLongSitReminder.onOff = paramBoolean;
        localLongSitReminder.weeks = paramArrayOfBoolean;
        // This encoding uses the caller's day array and the on/off flag, and it is the repetitions
        // value that is actually sent.
        localLongSitReminder.repetitions = localLongSitReminder.encodeWeeks(paramArrayOfBoolean, paramBoolean);
        
        BLEManager.setLongSit(localLongSitReminder);
    }
    
    /**
     * Caller index 0, 1 and 2 maps to type 1, 2 and 3; any other index leaves type as a new
     * NewMessageInfo has it. For example, paramInt 1 sends type 2 with the given name, number and
     * content.
     */
    public void setNewMessageDetailInfo(int paramInt, String paramString1, String paramString2, String paramString3)
    {
        NewMessageInfo localNewMessageInfo = new NewMessageInfo();
        switch (paramInt)
        {
            case 0: 
                localNewMessageInfo.type = 1;
                break;
            case 1: 
                localNewMessageInfo.type = 2;
                break;
            case 2: 
                localNewMessageInfo.type = 3;
        }
        localNewMessageInfo.name = paramString1;
        localNewMessageInfo.number = paramString2;
        localNewMessageInfo.content = paramString3;
        BLEManager.setNewMessageDetailInfo(localNewMessageInfo);
    }
    
    public void setNotDisturbPara(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        NotDisturbPara localNotDisturbPara = new NotDisturbPara();
        // 170 when enabled, 85 when disabled
        localNotDisturbPara.onOFf = paramBoolean ? 170 : 85;
        // Start and end are copied as hour and minute pairs without range checks; the result
        // arrives as action_set_not_disturb.
        localNotDisturbPara.startHour = paramInt1;
        localNotDisturbPara.startMinute = paramInt2;
        localNotDisturbPara.endHour = paramInt3;
        localNotDisturbPara.endMinute = paramInt4;
        BLEManager.setNotDisturbPara(localNotDisturbPara);
    }
    
    /**
     * The model is passed through unchanged; the reply comes back as action_set_sport_mode.
     */
    public void setQuickSportMode(QuickSportMode paramQuickSportMode)
    {
        BLEManager.setQuickSportMode(paramQuickSportMode);
    }
    
    public void setStopInComingCall()
    {
        BLEManager.setStopInComingCall();
    }
    
    /**
     * The arguments are year, month, day, hour, minute, second and weekday. The weekday is shifted
     * down by one, so 3 becomes weekday 2; the other fields are copied as given. The pending flag
     * makes the following TIME result reach the callback.
     */
    public void setTime(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7)
    {
        TimeInfo localTimeInfo = new TimeInfo();
        localTimeInfo.year = paramInt1;
        localTimeInfo.month = paramInt2;
        localTimeInfo.day = paramInt3;
        localTimeInfo.hour = paramInt4;
        localTimeInfo.minute = paramInt5;
        localTimeInfo.second = paramInt6;
        localTimeInfo.weekday = paramInt7 - 1;
        BLEManager.setTime(localTimeInfo);
        this.timeSetPending = true;
    }
    
    /**
     * This form sends no TimeInfo of its own. The flag is set before the request, so the TIME
     * result is forwarded as action_set_time.
     */
    public void setTime()
    {
        this.timeSetPending = true;
        BLEManager.setTime();
    }

    /**
     * Changes one unit and keeps the rest. It starts from the settings LocalDataManager returns,
     * or from all zeros if none are stored, and overwrites only the field selected by paramInt1,
     * from 0 for distance through 7 for glucose. For example, setUnit(2, 1) keeps every stored
     * unit and sets weightUnit to 1. An index outside 0 to 7 resends the starting settings
     * unchanged.
     */
    public void setUnit(int paramInt1, int paramInt2) {
        UnitSettings localUnitSettings = LocalDataManager.getUnits();
        if (localUnitSettings == null)
        {
            localUnitSettings = new UnitSettings();
            localUnitSettings.distanceUnit = 0;
            localUnitSettings.energyUnit = 0;
            localUnitSettings.weightUnit = 0;
            localUnitSettings.heightUnit = 0;
            localUnitSettings.temperatureUnit = 0;
            localUnitSettings.timeFormat = 0;
            localUnitSettings.pressureUnit = 0;
            localUnitSettings.glucoseUnit = 0;
        }
        switch (paramInt1)
        {
            case 0: 
                localUnitSettings.distanceUnit = paramInt2;
                break;
            case 1: 
                localUnitSettings.energyUnit = paramInt2;
                break;
            case 2: 
                localUnitSettings.weightUnit = paramInt2;
                break;
            case 3: 
                localUnitSettings.heightUnit = paramInt2;
                break;
            case 4: 
                localUnitSettings.temperatureUnit = paramInt2;
                break;
            case 5: 
                localUnitSettings.timeFormat = paramInt2;
                break;
            case 6: 
                localUnitSettings.pressureUnit = paramInt2;
                break;
            case 7: 
                localUnitSettings.glucoseUnit = paramInt2;
        }
        BLEManager.setUnit(localUnitSettings);
    }
    
    /**
     * The arguments, in order, are gender, age, height, weight, stride and goal, copied without
     * conversion; the result arrives as action_set_user_info.
     */
    public void setUserInfo(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
    {
        UserInfo localUserInfo = new UserInfo();
        localUserInfo.gender = paramInt1;
        localUserInfo.age = paramInt2;
        localUserInfo.height = paramInt3;
        localUserInfo.weight = paramInt4;
        localUserInfo.stride = paramInt5;
        localUserInfo.goal = paramInt6;
        BLEManager.setUserInfo(localUserInfo);
    }
    
    /**
     * Uses the same field mapping as setUserInfo; only the BLEManager method that receives the
     * object differs.
     */
    public void setUserInfoPending(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
    {
        UserInfo localUserInfo = new UserInfo();
        localUserInfo.gender = paramInt1;
        localUserInfo.age = paramInt2;
        localUserInfo.height = paramInt3;
        localUserInfo.weight = paramInt4;
        localUserInfo.stride = paramInt5;
        localUserInfo.goal = paramInt6;
        BLEManager.setUserInfoPending(localUserInfo);
    }
    
    /**
     * Pairs with syncActivityData; the activity listener reports a stop as status 1 under
     * action_sync_activity.
     */
    public void stopSyncActivityData() {
        BLEManager.stopSyncActivityData();
    }
    
    /**
     * Pairs with syncConfigData; the config listener reports a stop as status 1 under
     * action_sync_config.
     */
    public void stopSyncConfigData()
    {
        BLEManager.stopSyncConfigInfo();
    }
    
    /**
     * Pairs with syncHealthData; the health listener reports a stop as status 1 under
     * action_sync_health_data.
     */
    public void stopSyncHealthData()
    {
        BLEManager.stopSyncHealthData();
    }
    
    /**
     * Start, records and the final outcome all arrive through syncActivityCallBack, beginning with
     * status 0.
     */
    public void syncActivityData()
    {
        BLEManager.startSyncActivityData();
    }
    
    /**
     * Only lifecycle statuses arrive for this sync, through syncConfigCallBack under
     * action_sync_config.
     */
    public void syncConfigData()
    {
        BLEManager.startSyncConfigInfo();
    }
    
    /**
     * Status 0, then status 2 progress updates and per-kind record notifications, then status 3 or
     * 4, arrive through syncHealthCallBack.
     */
    public void syncHealthData()
    {
        BLEManager.startSyncHealthData();
    }
    
    /**
     * state uses the same 170/85 encoding as the do-not-disturb switch, and flag is 1 or 0.
     * paramString1 is always parsed, but the four value strings are parsed only when paramBoolean2
     * is true, so they may be null or non-numeric otherwise. A non-numeric string that does get
     * parsed throws NumberFormatException, and nothing is sent.
     */
    public void toSetUpHandGesture(boolean paramBoolean1, boolean paramBoolean2, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
    {
        HandGestureSettings localHandGestureSettings = new HandGestureSettings();
        localHandGestureSettings.state = paramBoolean1 ? 170 : 85;
        localHandGestureSettings.flag = paramBoolean2 ? 1 : 0;
        localHandGestureSettings.type = Integer.parseInt(paramString1);
        if (paramBoolean2)
        {
            localHandGestureSettings.value1 = Integer.parseInt(paramString2);
            localHandGestureSettings.value2 = Integer.parseInt(paramString3);
            localHandGestureSettings.value3 = Integer.parseInt(paramString4);
            localHandGestureSettings.value4 = Integer.parseInt(paramString5);
        }
        BLEManager.setUpHandGesture(localHandGestureSettings);
    }
    
    /**
     * The result arrives through unbindCallBack under action_user_unbind, with status 3 or 4.
     */
    public void unBindDevice()
    {
        BLEManager.unbind();
    }
}
