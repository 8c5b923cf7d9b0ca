/*
 * Sends commands to AM4 devices through the shared devices manager and passes the device's replies
 * to one stored receiver. Each command method first records the target MAC in mAddress and returns
 * an l_2 built from an n_2. That n_2's a method stores the given m_2 in mEmitter, looks up the
 * Am4Control for the MAC, and sends the command if a control exists; otherwise it passes a
 * DeviceConnectThrowable to the m_2's a method. Replies do not come back from the command call:
 * the callback registered in the constructor receives each notification, drops those from any
 * other MAC, and passes the rest to mEmitter's b method. mAddress and mEmitter are single shared
 * fields, so each new command replaces the target and receiver of the one before.
 */
package com.ellelor.device.am4;

import android.util.Log;

import com.ellelor.communication.control.Am4Control;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.device.base.DeviceConnectThrowable;

import app.helpers.AppHelper;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.util.Map;

/**
 * getInstance is the only place that caches an instance, but the constructor is public, and each
 * construction registers one more callback with the manager.
 */
public class AM4Devices {
    /**
     * Tag for the logcat line written for every device notification, whether or not it is
     * forwarded.
     */
    public static final String TAG = "AM4Devices";

    /**
     * MAC whose notifications are forwarded. It stays null until a command method runs, so until
     * then every notification is only logged.
     */
    public String mAddress;
    public static AM4Devices sInstance;
    /**
     * Receiver for forwarded notifications. Every command and registerObservableListener
     * overwrites it inside its n_2, so only the most recently stored one gets later notifications.
     */
    public m_2<Map<String, String>> mEmitter;//订阅者

    public static AM4Devices getInstance() {
        // The first check avoids locking once the instance exists. The second check, under the
        // class lock, stops two threads that both saw null from each building an instance and
        // registering two callbacks.
        if (sInstance == null) {
            synchronized (AM4Devices.class) {
                if (sInstance == null) {
                    sInstance = new AM4Devices();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call registers a new callback with the manager. The returned callbackId is used only to
     * add the "AM4" type filter and is not kept in a field.
     */
    public AM4Devices() {
        /**
         * 关键步骤，设置好回调，即可接收到状态通知。
         * Key steps, set the callback to receive status notifications.
         */
        iHealthDevicesCallback callback = new iHealthDevicesCallback() {

            @Override
            public void onDeviceNotify(final String mac, final String deviceType, final String action, final String message) {
                Log.i(TAG, "AM4Devices - mac: " + mac + " - action: " + action + " message: " + message);
                // Matching is an exact string comparison on the MAC. For example, with mAddress
                // "A", a notification from "B" is logged above but not forwarded; with mAddress
                // null, nothing is forwarded.
                if (mAddress != null && mAddress.equals(mac)) {
                    // A new map is built from action and message for each notification, so the
                    // receiver gets one map per notification.
                    Map<String, String> state = AppHelper.singletonMap(action, message);
                    // A notification that arrives before any receiver is stored is dropped, not
                    // queued.
                    if (mEmitter != null) {
                        mEmitter.b(state);
                    }
                }
            }

            // This method ignores connection state changes, so no receiver is told about them.
            @Override
            public void onDeviceConnectionStateChange(final String mac, final String deviceType, final int status, int errorID, Map manager) {
            }
        };

        /**
         * 注册回调
         * Register the callback.
         */
        int callbackId = iHealthDevicesManager.getInstance().registerClientCallback(callback);

        /**
         * 添加回调接收指定类型的广播数据；参数为设备类型
         * Add callback to receive broadcast data of specified type, and the parameters are device type.
         */
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(callbackId, "AM4");
    }

    // 注册观察者
    public l_2<Map<String, String>> registerObservableListener() {
        // Unlike the command methods, this leaves mAddress as it is. It only swaps in a new
        // receiver for the device that the last command targeted.
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;
            }
        });
    }

    // 断开设备
    public l_2<Map<String, String>> disconnect(final String mac) {
        // mAddress changes when disconnect is called. mEmitter and the device lookup change only
        // when the n_2's a method runs.
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                // A null result means the manager has no control for this MAC. isConnect uses the
                // same test.
                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    am4Control.disconnect();
                } else {
                    // The failure goes to the m_2 just stored, tagged with the label "disconnect"
                    // and type "AM4". Nothing is sent to any device.
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 发送一个随机数，等待返回
    public l_2<Map<String, String>> sendRandom(final String mac) {
        // Follows the same path as disconnect: mAddress is set now, and the receiver and lookup
        // are set when a runs.
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // The device's answer is not returned here. It arrives later as a notification
                    // for this MAC and is passed to mEmitter.
                    am4Control.sendRandom();
                } else {
                    // This error carries the label "disconnect", like every command's
                    // missing-device error, so the label alone does not tell which command failed.
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 直接重置随机数
    public void reset(final String mac, final long random) {
        // Unlike resetOb, this returns nothing and has no failure path. If no control exists for
        // mac, the random value is dropped, though mAddress has still been changed.
        mAddress = mac;
        Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
        if (am4Control != null) {
            // Any reply goes to whichever receiver mEmitter already holds from an earlier call,
            // since this method never sets it.
            am4Control.reset(random);
        }
    }

    // 直接重置随机数
    public l_2<Map<String, String>> resetOb(final String mac, final long random) {
        // Sends the same reset as reset(mac, random), but through an l_2, so a missing device
        // produces a DeviceConnectThrowable instead of nothing.
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    am4Control.reset(random);
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 查询设备状态
    public l_2<Map<String, String>> queryAMState(final String mac) {
        // mAddress is switched to this MAC first, so any notification still pending from a
        // different device is no longer forwarded.
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // The reply comes back only through onDeviceNotify, keyed by this MAC.
                    am4Control.queryAMState();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 发送用户Id
    public l_2<Map<String, String>> setUserId(final String mac, final int userID) {
        // userID is captured as a final value and sent only when a runs, not when setUserId is
        // called.
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    am4Control.setUserId(userID);
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 查询设备的Idps信息
    public l_2<Map<String, String>> getIDps(final String mac) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                // Looks up the control again on each run of a, so a device that disconnected after
                // the l_2 was created is reported as an error.
                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    am4Control.getIdps();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 查询设备内的用户ID
    public l_2<Map<String, String>> getUserId(final String mac) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // Reads the user ID stored on the device; the value comes back as the message
                    // of a notification.
                    am4Control.getUserId();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 同步实时数据
    public l_2<Map<String, String>> syncRealData(final String mac) {
        // Every notification for this MAC that arrives after this runs goes to the same mEmitter,
        // one map each, until a later command replaces mEmitter or mAddress.
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    am4Control.syncRealData();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 同步历史运动数据
    public l_2<Map<String, String>> syncActivityData(final String mac) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // A sync that arrives as several notifications is delivered only while no
                    // other command has been started, because any command call resets mAddress and
                    // mEmitter.
                    am4Control.syncActivityData();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 同步阶段报告数据
    public l_2<Map<String, String>> syncStageReprotData(final String mac) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // The method name is spelled as Am4Control declares it.
                    am4Control.syncStageReprotData();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 同步睡眠数据
    public l_2<Map<String, String>> syncSleepData(final String mac) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // Sleep records arrive as notifications for this MAC, not as a return value.
                    am4Control.syncSleepData();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 设置用户信息
    public l_2<Map<String, String>> setUserInfo(final String mac, final int sex, final int age, final float height, final int weight, final int currentLevel, final int movePlanLevel,final int sportTime, final int userID) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // All eight values are passed through unchanged and in the same order; no
                    // range or unit checks happen here.
                    am4Control.setUserInfo(sex,age,height,weight,currentLevel,movePlanLevel,sportTime,userID);
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 获取用户信息
    public l_2<Map<String, String>> getUserInfo(final String mac) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // Queries the user info stored on the device and reports it the same way as
                    // the other commands.
                    am4Control.getUserInfo();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 设置代谢率
    public l_2<Map<String, String>> setUserBmr(final String mac, final int bmr) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // bmr is forwarded as an int with no check.
                    am4Control.setUserBmr(bmr);
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    /**
     * Uses the same pattern as the other commands to send syncRealTime to the control found for
     * mac.
     */
    public l_2<Map<String, String>> syncRealTime(final String mac) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    am4Control.syncRealTime();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 设置闹钟
    public l_2<Map<String, String>> setAlarmClock(final String mac, final int alarmNo, final int hour, final int min,final boolean setNext,final int[] weekSets) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;
                // hourMode is always true here, whatever mode setHourMode last sent.
                boolean hourMode = true;
                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // weekSets is passed as given, including null or an array of any length.
                    am4Control.setAlarmClock(alarmNo,hour,min,setNext,weekSets,hourMode);
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 获取闹钟数量
    public l_2<Map<String, String>> getAlarmClockNum(final String mac) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // The count comes back as a notification for this MAC.
                    am4Control.getAlarmClockNum();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 获取闹钟详情
    public l_2<Map<String, String>> getAlarmClockDetail(final String mac, final int... alarmNos) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // The varargs array is passed as it is; calling with no alarm numbers passes
                    // an empty array.
                    am4Control.getAlarmClockDetail(alarmNos);
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 删除闹钟
    public l_2<Map<String, String>> deleteAlarmClock(final String mac, final int alarmNo) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // alarmNo is forwarded without checking it against the count from
                    // getAlarmClockNum.
                    am4Control.deleteAlarmClock(alarmNo);
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 设置时间显示模式
    public l_2<Map<String, String>> setHourMode(final String mac, final int mode) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // mode is forwarded as a plain int with no check here.
                    am4Control.setHourMode(mode);
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 设置久坐提醒
    public l_2<Map<String, String>> setActivityRemind(final String mac, final int cycleTime, final int suspendTime, final boolean isOpen) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // cycleTime, suspendTime and isOpen are passed through unchanged.
                    am4Control.setActivityRemind(cycleTime,suspendTime,isOpen);
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 查询久坐提醒详细参数
    public l_2<Map<String, String>> getActivityRemind(final String mac) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // The reminder settings come back as a notification for this MAC.
                    am4Control.getActivityRemind();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 设置游泳参数
    public l_2<Map<String, String>> setSwimPara(final String mac, final boolean isResetlightOn,final int holdWristLightOnSec,final int minAutoLightOnSegLen,final int maxAutoLightOnSegLen,final int unit) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // The five swim values are forwarded unchanged and in the same order; min and
                    // max are not compared here.
                    am4Control.setSwimPara(isResetlightOn,holdWristLightOnSec,minAutoLightOnSegLen,maxAutoLightOnSegLen,unit);
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 查询游泳参数
    public l_2<Map<String, String>> checkSwimPara(final String mac) {
        mAddress = mac;
        return l_2.a(new n_2<Map<String, String>>() {
            @Override
            public void a(m_2<Map<String, String>> emitter) {
                mEmitter = emitter;

                Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mac);
                if (am4Control != null) {
                    // The swim settings come back as a notification for this MAC.
                    am4Control.checkSwimPara();
                } else {
                    mEmitter.a(new DeviceConnectThrowable("disconnect", mac, "AM4", 0, 0));
                }
            }
        });
    }

    // 判断设备是否处于连接状态
    public boolean isConnect(String mAddress) {
        // The parameter hides the field of the same name, so this check leaves the field mAddress
        // and mEmitter untouched.
        Am4Control am4Control = iHealthDevicesManager.getInstance().getAm4Control(mAddress);
        // True only if the manager holds a control for that MAC at the moment of the call.
        return am4Control != null;
    }
}
