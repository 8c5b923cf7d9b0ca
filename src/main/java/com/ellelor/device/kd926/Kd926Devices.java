/*
 * Gives callers KD-926 notifications and BPControl commands, following Kd723Devices but using
 * getBp926Control and the "KD-926" type. Notifications enter through miCallback, which is
 * registered and tagged in the constructor. They are passed to mEmitter as one-entry
 * action-to-message maps only when their mac equals mAddress. Command methods such as setTime and
 * getData set mAddress, call the BPControl found for deviceID straight away, and return the single
 * mObservable created in the constructor. mEmitter is shared by mObservable's lambda and the
 * lambdas made in registerObservableListener and queryDeviceCloudInfo; the one that ran last
 * receives notifications.
 */
package com.ellelor.device.kd926;

import android.util.Log;

import com.ellelor.communication.control.BPControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.helpers.AppHelper;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.util.Map;

/**
 * KD-926
 */

public class Kd926Devices {
    public static final String TAG = "Kd926Devices";
    public static Kd926Devices sInstance;
    public m_2<Map<String, String>> mEmitter;
    public l_2<Map<String, String>> mObservable;
    public String mAddress;

    public Kd926Devices() {
        int userIndex = iHealthDevicesManager.getInstance().registerClientCallback(miCallback);
        // Uses the index just returned by registerClientCallback, so these two calls must stay in
        // this order.
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(userIndex, "KD-926");

        // This is the only l_2 the command methods return; mEmitter stays null until one of the
        // lambdas that set it has run.
        mObservable = l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
        });
    }

    public static Kd926Devices getInstance() {
        if (sInstance == null) {
            synchronized (Kd926Devices.class) {
                // Checked again inside the lock so concurrent first calls build one instance and
                // register one callback.
                if (sInstance == null) {
                    sInstance = new Kd926Devices();
                }
            }
        }
        return sInstance;
    }

    private iHealthDevicesCallback miCallback = new iHealthDevicesCallback() {
        @Override
        public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manufactorData) {

        }

        @Override
        public void onDeviceNotify(String mac, String deviceType, String action, String message) {
            Log.i(TAG, AppHelper.buildFiveStrings("Kd926Devices - mac: ", mac, " - action: ", action, " message: ").append(message).toString());
            //只转发当前设备的通知
            if (mAddress != null && mAddress.equals(mac)) {
                // For mAddress "AA" and mac "AA", action "a" with message "b" yields {a=b}; mac
                // "aa" would not match, since equals is case-sensitive.
                Map<String, String> mStringStringMap = AppHelper.singletonMap(action, message);
                if (mEmitter != null) {
                    mEmitter.b(mStringStringMap);
                }
            }
        }
    };

    public l_2<Map<String, String>> registerObservableListener() {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
        });
    }

    public l_2<Map<String, String>> queryDeviceCloudInfo(String mac, String currentFirmwareVersion,
                                                         String currentHardwareVersion, String sn) {
        // Recording mac lets this device's notifications through the filter in onDeviceNotify; the
        // query itself carries only the type, the versions and the serial.
        this.mAddress = mac;
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            UpgradeControl mUpgradeControl = UpgradeControl.getInstance();
            mUpgradeControl.queryDeviceCloudInfo("KD-926",
                    currentFirmwareVersion, currentHardwareVersion, sn);
        });
    }

    public boolean isConnect(String deviceID) {
        BPControl control = iHealthDevicesManager.getInstance().getBp926Control(deviceID);
        // True only when getBp926Control finds a control for deviceID.
        return control != null;
    }

    //断开连接
    public l_2<Map<String, String>> disconnect(String deviceID){
        // mAddress is set before the control is called, so any notification for deviceID that
        // reaches the callback afterwards passes the filter.
        this.mAddress = deviceID;
        BPControl control = iHealthDevicesManager.getInstance().getBp926Control(deviceID);
        if (control != null)
            control.disconnect();
        return mObservable;
    }

    //设置用户
    public l_2<Map<String, String>> commandSetUser(String deviceID, int user){
        this.mAddress = deviceID;
        BPControl control = iHealthDevicesManager.getInstance().getBp926Control(deviceID);
        // Calls the control only when present, like disconnect and setTime.
        if (control != null)
            control.commandSetUser(user);
        return mObservable;
    }

    //同步时间
    public l_2<Map<String, String>> setTime(String deviceID){
        this.mAddress = deviceID;
        BPControl control = iHealthDevicesManager.getInstance().getBp926Control(deviceID);
        if (control != null)
            control.setTime();
        return mObservable;
    }


    //获取电量
    public l_2<Map<String, String>> getBattery(String deviceID){
        this.mAddress = deviceID;
        BPControl control = iHealthDevicesManager.getInstance().getBp926Control(deviceID);
        // Calls the control only when present, like the KD-723 version.
        if (control != null)
            control.getBattery();
        return mObservable;
    }

    //获取数据
    public l_2<Map<String, String>> getData(String deviceID){
        this.mAddress = deviceID;
        BPControl control = iHealthDevicesManager.getInstance().getBp926Control(deviceID);
        // Calls the control only when present.
        if (control != null)
            control.getData();
        return mObservable;
    }


    public l_2<Map<String, String>> getFeature(String deviceID){
        this.mAddress = deviceID;
        BPControl control = iHealthDevicesManager.getInstance().getBp926Control(deviceID);
        // As in the other commands, the result is the shared mObservable whether or not a control
        // was found.
        if (control != null)
            control.getFeature();
        return mObservable;
    }

}
