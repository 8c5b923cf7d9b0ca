/*
 * Sends commands to "PO3" devices and forwards the notifications it receives to one stored
 * emitter. The constructor registers a callback with iHealthDevicesManager. Each request method
 * records the address in mAddress, then passes l_2.a a lambda that stores its emitter in mEmitter
 * before asking the device's Po3Control, or UpgradeControl, to act. With a single mEmitter, the
 * emitter stored last receives every later notification, including replies to commands started
 * through an earlier emitter.
 */
package com.ellelor.device.po3;

import android.util.Log;

import com.ellelor.communication.control.Po3Control;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import f.a.m_2;

import java.util.HashMap;
import java.util.Map;

public class Po3Devices {
    public static final String TAG = "Po3Devices";
    public static Po3Devices sInstance;
    /**
     * Null until the first lambda runs; while it is null, onDeviceNotify only logs.
     */
    public m_2<Map<String, String>> mEmitter;
    /**
     * Set when a method is called, not when its lambda runs, so it holds the address from the most
     * recent call even if that request was never sent.
     */
    public String mAddress;

    /**
     * Lazy creation with a locked recheck, so concurrent first callers do not each build an
     * instance and register a separate callback.
     */
    public static Po3Devices getInstance() {
        if (sInstance == null) {
            synchronized (Po3Devices.class) {
                if (sInstance == null) {
                    sInstance = new Po3Devices();
                }
            }
        }
        return sInstance;
    }

    public Po3Devices() {
        iHealthDevicesCallback mCallback = new iHealthDevicesCallback() {
            // Connection state changes are dropped here and never reach an emitter.
            @Override
            public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID,
                    Map manufactorData) {
            }

            /**
             * 将设备返回的 action 与 message 转发给当前订阅者
             *
             * @param mac        设备mac
             * @param deviceType 设备型号
             * @param action     返回数据的类型
             * @param message    返回数据
             */
            @Override
            public void onDeviceNotify(String mac, String deviceType, String action, String message) {
                Log.i(TAG, "Po3Devices - mac: " + mac + " - action: " + action + " message: " + message);
                // A notification with action A and message M becomes the one-entry map {A=M};
                // nothing is kept between notifications.
                Map<String, String> map = new HashMap<>();
                map.put(action, message);
                if (mEmitter != null) {
                    mEmitter.b(map);
                }
            }
        };
        // The id returned by registration links the "PO3" filter to this callback.
        int callbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(callbackId, "PO3");
    }

    /**
     * 断开连接
     *
     * @param address 设备mac地址
     */
    public l_2<Map<String, String>> disconnect(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            // Storing the emitter before the command means notifications that arrive after the
            // command reach this emitter. A missing Po3Control sends nothing but still replaces
            // the previous emitter.
            mEmitter = emitter;
            Po3Control mPo3Control = iHealthDevicesManager.getInstance().getPo3Control(address);
            if (mPo3Control != null) {
                mPo3Control.disconnect();
            }
        });
    }

    /**
     * 获取电量
     */
    public l_2<Map<String, String>> getBattery(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Po3Control mPo3Control = iHealthDevicesManager.getInstance().getPo3Control(address);
            if (mPo3Control != null) {
                mPo3Control.getBattery();
            }
        });
    }

    /**
     * 历史数据获取
     */
    public l_2<Map<String, String>> getHistoryData(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Po3Control mPo3Control = iHealthDevicesManager.getInstance().getPo3Control(address);
            if (mPo3Control != null) {
                mPo3Control.getHistoryData();
            }
        });
    }

    /**
     * True only means the manager holds a Po3Control for the address; no request is sent to the
     * device.
     */
    public boolean isConnect(String address) {
        Po3Control mPo3Control = iHealthDevicesManager.getInstance().getPo3Control(address);
        if (mPo3Control != null) {
            return true;
        }
        return false;
    }

    /**
     * 查询设备云端信息
     *
     * @param address 设备mac地址
     */
    public l_2<Map<String, String>> queryDeviceCloudInfo(String address, String mac, String apiType,
            String apiSecret) {
        // address is only recorded in mAddress; the query itself uses mac, with no Po3Control
        // lookup.
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            UpgradeControl.getInstance().queryDeviceCloudInfo("PO3", mac, apiType, apiSecret);
        });
    }


    /**
     * Sends no command; it only redirects later notifications to the new emitter.
     */
    public l_2<Map<String, String>> registerObservableListener(String address) {
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
        });
    }

    /**
     * 开始测量
     */
    public l_2<Map<String, String>> startMeasure(String address) {
        // Uses the same order as the other commands: the emitter is stored first, then
        // startMeasure is called on the Po3Control if one exists.
        mAddress = address;
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Po3Control mPo3Control = iHealthDevicesManager.getInstance().getPo3Control(address);
            if (mPo3Control != null) {
                mPo3Control.startMeasure();
            }
        });
    }
}
