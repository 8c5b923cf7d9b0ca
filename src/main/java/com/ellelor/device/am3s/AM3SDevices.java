/*
 * Sends commands to an AM3S device identified by MAC and routes the device's replies back through
 * one shared emitter. The constructor registers an iHealthDevicesCallback with
 * iHealthDevicesManager, filtered to the "AM3S" device type. Each command method records its MAC
 * in mAddress and hands l_2.a a lambda that stores its emitter in mEmitter, looks up the
 * Am3sControl for that MAC and issues one command. Replies are not returned by the command call;
 * they reach onDeviceNotify, which forwards them only when the notifying MAC equals mAddress.
 * Because both fields are single values, the call that last set them decides what passes and who
 * receives it.
 */
package com.ellelor.device.am3s;

import android.util.Log;

import com.ellelor.communication.control.Am3sControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.device.base.DeviceConnectThrowable;

import app.helpers.AppHelper;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Usually reached through getInstance. The constructor is public, and every instance built with it
 * registers another callback with the manager.
 */
public class AM3SDevices {

    /**
     * Log tag used by the callback's notification log.
     */
    public static final String TAG = "AM3SDevices";

    /**
     * MAC whose notifications are forwarded to mEmitter. It stays null until a command method,
     * getPicture, setPicture or reset assigns it, and while it is null every notification is
     * dropped. Each call overwrites it and nothing restores the earlier value, so after
     * getUserId("A") and then syncRealData("B"), replies from A are no longer forwarded.
     */
    public String mAddress;

    /**
     * Target for forwarded notification maps (through b) and for disconnect errors (through a).
     * Every command lambda replaces it, so notifications go only to the emitter stored last,
     * whichever call stored it.
     */
    public m_2<Map<String, String>> mEmitter;

    /**
     * Shared instance, created by getInstance on first use.
     */
    public static AM3SDevices sInstance;

    /**
     * Registers the callback as soon as the instance is built, so notifications can arrive before
     * any command has set mAddress or mEmitter; such notifications are logged and then dropped.
     */
    public AM3SDevices(){
        // Anonymous callback that reads mAddress and mEmitter from the enclosing instance on every
        // notification, so changes made by later command calls take effect immediately.
        iHealthDevicesCallback mCallback = new iHealthDevicesCallback() {
            /**
             * The action of device callback data
             * @param mac
             * @param deviceType
             * @param action
             * @param message
             */
            @Override
            public void onDeviceNotify(String mac, String deviceType, String action,
                                       String message) {
                // Runs before the MAC check, so every AM3S notification is logged, including the
                // ones that are not forwarded.
                Log.i(TAG, "AM3SDevices - mac: " + mac + " - " + "action: " + action + " message: "
                        + message);

                // The comparison is done on mAddress, so a null mac from the manager never
                // matches. Example: with mAddress "X" and a notification from "Y", the message is
                // logged but not forwarded.
                if (mAddress != null && mAddress.equals(mac)) {
                    //get data from AM device
                    HashMap<String, String> result = AppHelper.singletonMap(action, message);
                    // The map is built from the action and message just received. If no lambda has
                    // stored an emitter yet, the map is discarded.
                    if (mEmitter != null) mEmitter.b(result);
                }
            }

            /**
             * The action of device connection state changes
             * @param mac
             * @param deviceType
             * @param status
             * @param errorID
             * @param manager
             */
            @Override
            public void onDeviceConnectionStateChange(
                    String mac, String deviceType, int status, int errorID, Map manager) {}
        };

        //register iHealthDevicesCallback
        int callbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
        //add AM3S filter
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(callbackId, "AM3S");
    }

    /**
     * Uses double-checked creation. The outer null test skips the lock once the instance exists.
     * The inner test, run under the class lock, stops two threads that both saw null from building
     * two instances, each of which would register its own callback.
     */
    public static AM3SDevices getInstance(){
        if (sInstance == null) {
            synchronized (AM3SDevices.class) {
                if (sInstance == null) {
                    sInstance = new AM3SDevices();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only stores the emitter and sends nothing to the device. It also leaves mAddress unchanged,
     * so this emitter receives notifications only for whatever MAC an earlier call already set.
     */
    public l_2<Map<String, String>> registerObservableListener(){
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
        });
    }

    /**
     * Treats the device as connected exactly when the manager returns an Am3sControl for this MAC.
     * No message is exchanged with the device.
     */
    public boolean isConnect(String mac){
        return iHealthDevicesManager.getInstance().getAm3sControl(mac) != null;
    }

    /**
     * 获取用户id
     */
    public l_2<Map<String, String>> getUserId(String mac) {
        // mAddress is assigned when the method is called, outside the lambda. Calling this method
        // therefore changes which MAC is forwarded even before the lambda stores its emitter.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            // The control is looked up inside the lambda rather than at call time, so connection
            // state is checked at the moment the lambda body runs.
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // The user id itself is not returned here. It reaches the emitter later as an
                // action/message map from onDeviceNotify.
                mControl.getUserId();
            }else{
                // When no control exists for the MAC, nothing is sent to the device. The stored
                // emitter instead receives a DeviceConnectThrowable carrying "disconnect", the
                // MAC, "AM3S" and two zero codes.
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 获取用户信息
     */
    public l_2<Map<String, String>> getUserInfo(String mac) {
        // Same flow as getUserId: the MAC is recorded now, and the user info arrives later through
        // onDeviceNotify.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                mControl.getUserInfo();
            }else{
                // Same disconnect error as in every other lambda; no partial command is sent.
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 设置闹钟
     *
     * @param Index  闹钟编号
     * @param hour   小时
     * @param minute 分钟
     * @param on_off 是否开启，true：打开， false：关闭
     * @param code   指定周期
     */
    public l_2<Map<String, String>> setAlarmClock(String mac,
                                                     int Index,
                                                     int hour,
                                                     int minute,
                                                     boolean on_off,
                                                     int[] code){
        // The alarm arguments are captured by the lambda unchanged and are not validated here.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // Index, hour, minute, on_off and code are passed as given, followed by a fixed
                // true final argument. The code array is passed by reference, so changing it after
                // this call changes what the lambda sends.
                mControl.setAlarmClock(Index, hour, minute, on_off, code, true);
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 删除闹钟
     *
     * @param Index  闹钟编号
     */
    public l_2<Map<String, String>> deleteAlarmClock(String mac, int Index) {
        // Records the MAC so the device's reply to the deletion is forwarded.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // Index goes to the control as given; no range check is made here.
                mControl.deleteAlarmClock(Index);
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 开始同步手表实时数据
     */
    public l_2<Map<String, String>> syncRealData(String mac) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // Real-time data from this device arrives through onDeviceNotify for as long as
                // mAddress still holds this MAC; a later command for another MAC stops the
                // forwarding.
                mControl.syncRealData();
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 获取闹钟数量
     */
    public l_2<Map<String, String>> getAlarmClockNum(String mac) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // The count is not a return value here; it arrives as a notification map.
                mControl.getAlarmClockNum();
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 获取指定闹钟详情
     *
     * @param clockIndexArray 闹钟编号数组
     */
    public l_2<Map<String, String>> getAlarmClockDetail(String mac, int... clockIndexArray) {
        // clockIndexArray is a varargs array. A call with no indices passes an empty array, and
        // the lambda forwards it unchanged.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // The same array object captured at call time is passed to the control.
                mControl.getAlarmClockDetail(clockIndexArray);
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 设置手表的时间模式
     *
     * @param showType 时间模式
     */
    public l_2<Map<String, String>> setHourMode(String mac, int showType) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // showType is forwarded without checking its value.
                mControl.setHourMode(showType);
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 设置手表的活动提醒
     *
     * @param clockHour   开始小时
     * @param clockMinute 开始分钟
     * @param notify      提醒开关
     */
    public l_2<Map<String, String>> setActivityRemind(String mac, int clockHour, int clockMinute, boolean notify) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // Hour, minute and the notify flag are forwarded in this order and are not
                // range-checked.
                mControl.setActivityRemind(clockHour, clockMinute, notify);
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 设置手表用户信息
     */
    public l_2<Map<String, String>> setUserInfo(String mac,
                                                    int sex,
                                                    int age,
                                                    float height,
                                                    int weight,
                                                    int stepLong,
                                                    int step,
                                                    int target) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // The seven values are passed positionally in the same order as the parameters.
                // height is the only float and the others are int, so swapping arguments of the
                // same type is not caught by the compiler.
                mControl.setUserInfo(sex, age, height, weight, stepLong, step, target);
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * AMState
     */
    public l_2<Map<String, String>> queryAMState(String mac) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // The device state comes back through onDeviceNotify, not from this call.
                mControl.queryAMState();
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * Reads the activity reminder.
     */
    public l_2<Map<String, String>> getActivityRemind(String mac) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                mControl.getActivityRemind();
            } else {
                // Builds the same disconnect error as the other methods, written on one line.
                this.mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM3S", 0, 0));
            }
        });
    }

    /**
     * 发送随机数
     */
    public l_2<Map<String, String>> sendRandom(String mac) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // Any reply to this command reaches the stored emitter as a notification map.
                mControl.sendRandom();
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 从手表获取活动图片
     */
    public void getPicture(String mac) {
        // Fire-and-forget variant: it stores no emitter and reports nothing when no control
        // exists. Its reply is still forwarded to whatever emitter an earlier call stored, because
        // mAddress now matches this MAC.
        this.mAddress = mac;
        Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
        if (mControl != null) {
            // Skipped silently when the device has no control.
            mControl.getPicture();
        }
    }

    /**
     * 从手表获取活动图片
     */
    public l_2<Map<String, String>> getPictureOb(String mac) {
        // Same command as getPicture, but it stores the lambda's emitter and reports a missing
        // control as a DeviceConnectThrowable.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
                    this.mEmitter = mEmitter;
                    Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
                    if (mControl != null) {
                        mControl.getPicture();
                    }else{
                        this.mEmitter.a(
                                new DeviceConnectThrowable(
                                        "disconnect",
                                        mac,
                                        "AM3S",
                                        0,
                                        0));
                    }
                });
    }

    /**
     * 设置手表显示的活动图片
     *
     * @param id     需要显示的图片下标
     */
    public void setPicture(String mac, int id) {
        // Fire-and-forget counterpart of setPictureOb: it sends nothing and reports nothing when
        // no control is found.
        this.mAddress = mac;
        Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
        if (mControl != null) {
            mControl.setPicture(id);
        }
    }

    /**
     * 设置手表显示的活动图片
     *
     * @param id     需要显示的图片下标
     */
    public l_2<Map<String, String>> setPictureOb(String mac, int id) {
        // Same command as setPicture, but through the emitter flow, so a missing control is
        // reported instead of ignored.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // id is forwarded as given; it is not checked against any picture count here.
                mControl.setPicture(id);
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * Records the MAC before the lambda runs.
     */
    public l_2<Map<String, String>> syncRealTime(String mac) {
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // Any reply arrives through onDeviceNotify while mAddress still holds this MAC.
                mControl.syncRealTime();
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 设置手表的用户ID
     *
     * @param newId  新的用户ID
     */
    public l_2<Map<String, String>> setUserId(String mac, int newId) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // newId is forwarded unchanged.
                mControl.setUserId(newId);
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 同步运动数据
     */
    public l_2<Map<String, String>> syncActivityData(String mac) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // The synced records arrive as separate notifications, and each one reaches
                // whichever emitter is stored at the time it arrives.
                mControl.syncActivityData();
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * Same flow as syncActivityData, but calls syncStageReprotData on the control.
     */
    public l_2<Map<String, String>> syncStageReprotData(String mac) {
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                mControl.syncStageReprotData();
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 同步睡眠数据
     */
    public l_2<Map<String, String>> syncSleepData(String mac) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // Sleep data arrives through onDeviceNotify, not as a return value.
                mControl.syncSleepData();
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 设置用户基础代谢率
     *
     * @param bmr    基础代谢率
     */
    public l_2<Map<String, String>> setUserBmr(String mac, int bmr) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // bmr is forwarded without validation.
                mControl.setUserBmr(bmr);
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * 获取当前IDPS
     */
    public l_2<Map<String, String>> getIDps(String mac)
    {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // The method name on the control is getIdps, which differs in case from this
                // wrapper's name.
                mControl.getIdps();
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * disconnect the device
     */
    public l_2<Map<String, String>> disconnect(String mac) {
        // Records the MAC before the lambda runs.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl mControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if (mControl != null) {
                // The disconnect command is only sent through an existing control. If the device
                // already has no control, the emitter gets the same "disconnect" throwable used by
                // every command.
                mControl.disconnect();
            }else{
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }

    /**
     * Fire-and-forget reset. uid is forwarded to the control, and when no control exists nothing
     * is sent or reported, though mAddress has already changed.
     */
    public void reset(String address, long uid){
        this.mAddress = address;
        Am3sControl am3sControl = iHealthDevicesManager.getInstance().getAm3sControl(address);
        if(am3sControl != null) am3sControl.reset(uid);
    }

    /**
     * Reset through the emitter flow. uid is captured by the lambda and forwarded unchanged, and a
     * missing control yields the usual disconnect error.
     */
    public l_2<Map<String, String>> resetOb(String mac, long uid){
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Am3sControl am3sControl = iHealthDevicesManager.getInstance().getAm3sControl(mac);
            if(am3sControl != null){
                // Only reached when a control exists for this MAC.
                am3sControl.reset(uid);
            }else{
                // Same error values as the other methods, so a caller cannot tell from the
                // throwable alone which command failed.
                this.mEmitter.a(
                        new DeviceConnectThrowable(
                                "disconnect",
                                mac,
                                "AM3S",
                                0,
                                0));
            }
        });
    }
}
