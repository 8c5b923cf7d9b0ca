/*
 * Runs commands on an AM5 device through the Am5Control that iHealthDevicesManager holds for a
 * given MAC. Each command comes in two forms: a plain call that logs and sends the command, and an
 * Ob variant that wraps the same work in l_2.a. Every method first stores the target MAC in
 * mAddress. When an Ob lambda runs, it also stores its emitter argument in mEmitter. Device
 * replies come back through the callback registered in the constructor, which forwards only
 * notifications whose mac equals mAddress, as a one-entry action-to-message map passed to
 * mEmitter.b. These two shared fields hold only the most recent command's target and emitter.
 */
package com.ellelor.device.am5;

import android.util.Log;

import com.ellelor.communication.control.Am5Control;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceConnectThrowable;

import app.helpers.AppHelper;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.util.HashMap;
import java.util.Map;

public class AM5Devices {
  public static final String TAG = "AM5Devices";
  public String mAddress;
  /**
   * Set inside each Ob lambda when it runs and read by the notify callback. It stays null until
   * the first such lambda has run.
   */
  public m_2<Map<String, String>> mEmitter;
  /**
   * Created lazily by getInstance. Each construction registers another manager callback.
   */
  public static AM5Devices sInstance;
  /**
   * Key of the single entry isBindOb passes to mEmitter.b, with the value "true" or "false".
   */
  public static final String IS_BIND = "isBind";

  public AM5Devices() {
    // Connection-state changes are ignored here, so only onDeviceNotify carries results back to
    // callers.
    iHealthDevicesCallback mCallback =
        new iHealthDevicesCallback() {
          @Override
          public void onDeviceConnectionStateChange(String mac, String deviceType, int status,
              int errorID, Map manager) {}

          @Override
          public void onDeviceNotify(String mac, String deviceType, String action, String message) {
            Log.i(TAG, AppHelper.buildFiveStrings(
                "AM4Devices - mac: ",mac," - action: ",action," message: ")
                    .append(message).toString());
            // Keeps only notifications for the MAC of the latest command. A notification for
            // another device, or one that arrives before any command has set mAddress, is dropped.
            if (mAddress != null && mAddress.equals(mac)) {
              // Each notification becomes its own one-entry map keyed by the action, so a caller
              // gets one map per device message.
              Map<String, String> msMap =
                  AppHelper.singletonMap(action, message);
              // Plain calls set mAddress but not mEmitter, so their replies go nowhere until some
              // Ob method has run its lambda.
              if (mEmitter != null) {
                mEmitter.b(msMap);
              }
            }
          }
        };
    // The returned id is what attaches the "AM5" device-type filter below to this particular
    // callback.
    int mCallbackId = iHealthDevicesManager.getInstance().registerClientCallback(mCallback);
    iHealthDevicesManager.getInstance()
        .addCallbackFilterForDeviceType(mCallbackId, "AM5");
  }

  public static AM5Devices getInstance() {
    // The outer check skips locking once the instance exists. The inner check stops two threads
    // that both saw null from each building an instance.
    if (sInstance == null) {
      synchronized (AM5Devices.class) {
        if (sInstance == null) {
          sInstance = new AM5Devices();
        }
      }
    }
    return sInstance;
  }

  /**
   * Does nothing, not even log, when the manager has no Am5Control for mac. Any reply goes through
   * the notify callback to whatever mEmitter currently holds.
   */
  public void bindDevice(String mac) {
    mAddress = mac;
    // A null control means the manager holds nothing for this MAC, which isConnect reads as not
    // connected.
    Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
    if (sAm5Control != null) {
      String bindDeviceTag = "AM5Devices - mac: " + mac + "--start bindDevice";
      Log.d(TAG, bindDeviceTag);
      sAm5Control.bindDevice();
    }
  }

  /**
   * mAddress is set right away, but the emitter is captured and the command sent only when l_2
   * invokes the n_2 lambda. If no control exists for mac, nothing reaches the emitter.
   */
  public l_2<Map<String, String>> bindDeviceOb(String mac) {
    mAddress = mac;
    return l_2.a(
        (n_2<Map<String, String>>) emitter -> {
          mEmitter = emitter;
          Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
          if (sAm5Control != null) {
            sAm5Control.bindDevice();
          }
        });
  }

  public void disconnect(String mac) {
    mAddress = mac;
    Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
    if (sAm5Control != null) {
      String disconnectTag = "AM5Devices - mac: " + mac + "--start disconnect";
      Log.d(TAG, disconnectTag);
      sAm5Control.disconnect();
    }
  }

  /**
   * Unlike bindDeviceOb, a missing control is reported: the emitter gets a DeviceConnectThrowable
   * through a(...) and then a {disconnect=disconnect} map through b(...).
   */
  public l_2<Map<String, String>> disconnectOb(String mac) {
    mAddress = mac;
    return l_2.a(
        (n_2<Map<String, String>>) emitter -> {
          mEmitter = emitter;
          Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
          if (sAm5Control != null) {
            sAm5Control.disconnect();
          } else {
            // Status and errorID are fixed at 0 here, not taken from any connection event. The
            // message, mac and "AM5" type identify the failed call.
            DeviceConnectThrowable throwable =
                new DeviceConnectThrowable(
                    "disconnect",
                    mac,
                    "AM5",
                    0,
                    0);
            mEmitter.a(throwable);
            Map<String, String> map = new HashMap<>();
            map.put("disconnect", "disconnect");
            mEmitter.b(map);
          }
        });
  }

  public void getBasicInfo(String mac) {
    mAddress = mac;
    Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
    if (sAm5Control != null) {
      String getBasicInfoTag = "AM5Devices - mac: " + mac + "--start getBasicInfo";
      Log.d(TAG, getBasicInfoTag);
      sAm5Control.getBasicInfo();
    }
  }

  public l_2<Map<String, String>> getBasicInfoOb(String mac) {
    mAddress = mac;
    return l_2.a(
        (n_2<Map<String, String>>) emitter -> {
          mEmitter = emitter;
          Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
          if (sAm5Control != null) {
            sAm5Control.getBasicInfo();
          }
        });
  }

  /**
   * Answers synchronously from the control. It returns false both when the device reports unbound
   * and when no control exists for mac.
   */
  public boolean isBind(String mac) {
    mAddress = mac;
    Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
    if (sAm5Control != null) {
      String isBindTag = "AM5Devices - mac: " + mac + "--start isBind";
      Log.d(TAG, isBindTag);
      return sAm5Control.isBind();
    }
    return false;
  }

  /**
   * Unlike the other Ob methods, this one builds its reply itself instead of waiting for a
   * notification. It passes {isBind=true} or {isBind=false} to b, and false also covers a missing
   * control.
   */
  public l_2<Map<String, String>> isBindOb(String mac) {
    mAddress = mac;
    return l_2.a(
        (n_2<Map<String, String>>) emitter -> {
          mEmitter = emitter;
          Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
          Map<String, String> map = new HashMap<>();
          if (sAm5Control != null) {
            map.put(IS_BIND, String.valueOf(sAm5Control.isBind()));
          } else {
            map.put(IS_BIND, String.valueOf(false));
          }
          mEmitter.b(map);
        });
  }

  /**
   * Connected here only means the manager has an Am5Control for mac. This method neither sets
   * mAddress nor contacts the device.
   */
  public boolean isConnect(String mac) {
    return iHealthDevicesManager.getInstance().getAm5Control(mac) != null;
  }

  public void reboot(String mac) {
    mAddress = mac;
    Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
    if (sAm5Control != null) {
      String rebootTag = "AM5Devices - mac: " + mac + "--start reboot";
      Log.d(TAG, rebootTag);
      sAm5Control.reboot();
    }
  }

  public l_2<Map<String, String>> rebootOb(String mac) {
    mAddress = mac;
    return l_2.a(
        (n_2<Map<String, String>>) emitter -> {
          mEmitter = emitter;
          Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
          if (sAm5Control != null) {
            sAm5Control.reboot();
          }
        });
  }

  public void setTime(String mac) {
    mAddress = mac;
    Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
    if (sAm5Control != null) {
      String setTimeTip = "AM5Devices - mac: " + mac + "--start setTime";
      Log.d(TAG, setTimeTip);
      sAm5Control.setTime();
    }
  }

  public l_2<Map<String, String>> setTimeOb(String mac) {
    mAddress = mac;
    return l_2.a(
        (n_2<Map<String, String>>) emitter -> {
          mEmitter = emitter;
          Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
          if (sAm5Control != null) {
            sAm5Control.setTime();
          }
        });
  }

  public void setUnit(String mac) {
    mAddress = mac;
    Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
    if (sAm5Control != null) {
      String setUnitTip = "AM5Devices - mac: " + mac + "--start setUnit";
      Log.d(TAG, setUnitTip);
      // The first argument is fixed at 0. The second is the current user's length unit plus one,
      // so a stored unit of 0 is sent as 1 and a unit of 1 is sent as 2.
      sAm5Control.setUnit(
          0,
          UserRepo.getInstance().getCurrentUserUnit().getLengthUnit() + 1);
    }
  }

  /**
   * The user's unit is read when the lambda runs, not when setUnitOb is called, so a change made
   * in between is picked up.
   */
  public l_2<Map<String, String>> setUnitOb(String mac) {
    mAddress = mac;
    return l_2.a(
        (n_2<Map<String, String>>) emitter -> {
          mEmitter = emitter;
          Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
          if (sAm5Control != null) {
            sAm5Control.setUnit(
                0,
                UserRepo.getInstance().getCurrentUserUnit().getLengthUnit() + 1);
          }
        });
  }

  public void syncHealthData(String mac) {
    mAddress = mac;
    Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
    if (sAm5Control != null) {
      String tip = "AM5Devices - mac: " + mac + "--start syncHealthData";
      Log.d(TAG, tip);
      sAm5Control.syncHealthData();
    }
  }

  public l_2<Map<String, String>> syncHealthDataOb(String mac) {
    mAddress = mac;
    return l_2.a(
        (n_2<Map<String, String>>) emitter -> {
          mEmitter = emitter;
          Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
          if (sAm5Control != null) {
            sAm5Control.syncHealthData();
          } else {
            // A missing control yields only this throwable through a(...), with no follow-up map
            // as in disconnectOb. It reuses the "disconnect" message, so the message alone does
            // not tell which command failed.
            DeviceConnectThrowable throwable =
                new DeviceConnectThrowable(
                    "disconnect",
                    mac,
                    "AM5",
                    0,
                    0);
            mEmitter.a(throwable);
          }
        });
  }

  public void unBindDevice(String mac) {
    mAddress = mac;
    Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
    if (sAm5Control != null) {
      String unBindDeviceTip = "AM5Devices - mac: " + mac + "--start unBindDevice";
      Log.d(TAG, unBindDeviceTip);
      sAm5Control.unBindDevice();
    }
  }

  /**
   * A missing control is handled as in disconnectOb: the throwable first, then the
   * {disconnect=disconnect} map.
   */
  public l_2<Map<String, String>> unBindDeviceOb(String mac) {
    mAddress = mac;
    return l_2.a(
        (n_2<Map<String, String>>) emitter -> {
          mEmitter = emitter;
          Am5Control sAm5Control = iHealthDevicesManager.getInstance().getAm5Control(mac);
          if (sAm5Control != null) {
            sAm5Control.unBindDevice();
          } else {
            DeviceConnectThrowable throwable =
                new DeviceConnectThrowable(
                    "disconnect",
                    mac,
                    "AM5",
                    0,
                    0);
            mEmitter.a(throwable);
            Map<String, String> map = new HashMap<>();
            map.put("disconnect", "disconnect");
            mEmitter.b(map);
          }
        });
  }
}
