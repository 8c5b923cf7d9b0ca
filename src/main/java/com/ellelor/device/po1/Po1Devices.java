/*
 * Sends commands to "PO1" devices and forwards the notifications it receives to one
 * caller-supplied emitter. The constructor registers a callback with iHealthDevicesManager. Each
 * request method passes l_2.a a lambda that stores its emitter in mEmitter and then issues a
 * command through the device's Po1Control or through UpgradeControl. Because mEmitter is a single
 * field, the emitter stored last receives all later notifications, whichever method stored it.
 */
package com.ellelor.device.po1;

import android.util.Log;

import com.ellelor.communication.control.Po1Control;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import f.a.m_2;

import java.util.HashMap;
import java.util.Map;

public class Po1Devices {
    public static final String TAG = "Po1Devices";
    public static Po1Devices sInstance;
    /**
     * Shared by all request methods and read by onDeviceNotify; while it is null, incoming
     * notifications are only logged.
     */
    public m_2<Map<String, String>> mEmitter;

    /**
     * Created lazily; the locked recheck stops two threads that both saw null from building two
     * instances, each of which would register its own callback.
     */
    public static Po1Devices getInstance() {
        if (sInstance == null) {
            synchronized (Po1Devices.class) {
                if (sInstance == null) {
                    sInstance = new Po1Devices();
                }
            }
        }
        return sInstance;
    }

    public Po1Devices() {
        iHealthDevicesCallback mCallback = new iHealthDevicesCallback() {
            // Connection state changes are ignored here and never reach an emitter.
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
                Log.i(TAG, "Po1Devices - mac: " + mac + " - action: " + action + " message: " + message);
                // Each notification becomes a new one-entry map, so action A with message M gives
                // {A=M}.
                Map<String, String> map = new HashMap<>();
                map.put(action, message);
                if (mEmitter != null) {
                    mEmitter.b(map);
                }
            }
        };
        int callbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(callbackId, "PO1");
    }

    /**
     * 断开连接
     *
     * @param address 设备mac地址
     */
    public l_2<Map<String, String>> disconnect(String address) {
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            // The emitter is stored before the command is sent, so notifications arriving
            // afterwards reach this emitter. When getPo1Device returns null nothing is sent, yet
            // the earlier emitter is still replaced.
            mEmitter = emitter;
            Po1Control mPo1Control = iHealthDevicesManager.getInstance().getPo1Device(address);
            if (mPo1Control != null) {
                mPo1Control.disconnect();
            }
        });
    }

    /**
     * 获取电量
     */
    public l_2<Map<String, String>> getBattery(String address) {
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            Po1Control mPo1Control = iHealthDevicesManager.getInstance().getPo1Device(address);
            if (mPo1Control != null) {
                mPo1Control.getBattery();
            }
        });
    }

    /**
     * True only means the manager returns a Po1Control for the address; nothing is asked of the
     * device.
     */
    public boolean isConnect(String address) {
        Po1Control mPo1Control = iHealthDevicesManager.getInstance().getPo1Device(address);
        if (mPo1Control != null) {
            return true;
        }
        return false;
    }

    /**
     * 查询设备云端信息
     */
    public l_2<Map<String, String>> queryDeviceCloudInfo(String mac, String apiType, String apiSecret) {
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            // Uses mac with no Po1Control lookup, so the query is issued whether or not a control
            // exists.
            UpgradeControl.getInstance().queryDeviceCloudInfo("PO1", mac, apiType, apiSecret);
        });
    }


    /**
     * Sends nothing; it only makes the new emitter the receiver of later notifications.
     */
    public l_2<Map<String, String>> registerObservableListener() {
        return l_2.a((f.a.n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
        });
    }
}
