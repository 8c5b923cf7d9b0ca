/*
 * Exposes BG5 commands for a given MAC both as direct calls and as l_2 streams of single-entry
 * action-to-message maps, all routed to the Bg5Control that the manager holds for that MAC. A
 * callback registered in the constructor forwards each notification to the shared mEmitter. Each
 * ...Ob method and registerObservableListener overwrite mEmitter, so only the latest stream hears
 * replies. The same callback tracks isStartMeasure, and on one error code it marks the strip
 * status for the current account and MAC as false in the application-wide map.
 */
package com.ellelor.device.bg5;

import android.util.Log;

import com.ellelor.base.MyApplication;
import com.ellelor.communication.control.Bg5Control;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.repo.UserRepo;

import f.a.l_2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Bg5Devices {
	public static final String TAG = "Bg5Devices";
	public static final int STRIP_TYPE_GDH = 2;

	/**
	 * Set true on "action_measure_get_blood" and false on "result"; other actions leave it alone,
	 * and setStartMeasure can override it.
	 */
	public boolean isStartMeasure = false;

	public Bg5Devices() {
		iHealthDevicesCallback callback = new iHealthDevicesCallback() {
			@Override
			public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID,Map manager) {

			}

			@Override
			public void onDeviceNotify(String mac, String deviceType, String action, String message) {

				Log.i(TAG, "Bg5Devices - mac: " + mac+" - action: " + action + " message: " + message);
				// Updated before the map is emitted, so a subscriber reacting to these actions
				// already sees the new value through isStartMeasure().
				if ("action_measure_get_blood".equals(action)) {
					isStartMeasure = true;
				} else if ("result".equals(action)) {
					isStartMeasure = false;
				}

				// Only error code 9 touches the strip-status map, under the key current account +
				// MAC; e.g. account "u1" and MAC "AA" give "u1AA", mapped to false.
				if("action_measure_error".equals(action)){
					try {
						JSONObject jsonObject = new JSONObject(message);
						int errorNum = jsonObject.getInt("error_num");
						if(errorNum == 9){
							Map<String, Boolean> bgStripStatus = MyApplication.getInstance().getBgStripStatus();
							bgStripStatus.put(UserRepo.getInstance().getCurrentAccount() + mac, false);
						}
					} catch (JSONException e) {
						// A message that is not JSON or lacks error_num is only printed, and the
						// notification is still emitted below.
						e.printStackTrace();
					}
				}

				// Every notification, errors included, becomes a one-entry map and goes to the
				// current emitter, if one is stored.
				Map<String, String> map = new HashMap<>();
				map.put(action, message);

				if (mEmitter != null) {
					mEmitter.onNext(map);
				}
			}
		};
		int callbackid_bg =iHealthDevicesManager.getInstance().registerClientCallback(callback);
		iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(callbackid_bg, "BG5");
	}

	public static Bg5Devices sInstance;
    /**
     * Double-checked lazy creation under the class lock, so concurrent first calls build, and
     * register a callback for, one instance rather than two.
     */
    public static Bg5Devices getInstance() {
		if (sInstance == null) {
			synchronized (Bg5Devices.class) {
				if (sInstance == null) {
					sInstance = new Bg5Devices();
				}
			}
		}
        return sInstance;
    }

	public boolean isStartMeasure() {
		return isStartMeasure;
	}



	public void setStartMeasure(boolean startMeasure) {
		isStartMeasure = startMeasure;
	}

	/**
	 * Shared by all streams: the last one started owns it, and this code never completes it.
	 */
	public ObservableEmitter<Map<String, String>> mEmitter;
	public String mAddress;
	public void setTime(String mac) {
		this.mAddress=mac;
		Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
		if (mCurControl != null) {
			Log.d(TAG,"Bg5Devices - mac: " + mac+"--start setTime");
			mCurControl.setTime();
		}
	}
	public void disconnect(String mac) {
		this.mAddress=mac;
		Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
		if (mCurControl != null) {
			Log.d(TAG,"Bg5Devices - mac: " + mac+"--start disconnect");
			mCurControl.disconnect();
		}
	}

	/**
	 * True when the manager returns a control for the MAC; nothing is sent to the device.
	 */
	public boolean isConnect(String mac) {
		Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
		return mCurControl != null;
	}
	public void setUnit(String mac,int unit) {
		this.mAddress=mac;
		Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
		if (mCurControl != null) {
			Log.d(TAG,"Bg5Devices - mac: " + mac+"--start setUnit");
			mCurControl.setUnit(unit);
		}
	}
	public void holdLink(String mac) {
		this.mAddress=mac;
		Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
		if (mCurControl != null) {
			Log.d(TAG,"Bg5Devices - mac: " + mac+"--start holdLink");
			mCurControl.holdLink();
		}
	}

	/**
	 * Only installs the new emitter, so replies to later direct calls such as startMeasure reach
	 * this stream.
	 */
	public l_2<Map<String, String>> registerObservableListener() {
		return  l_2.create(e -> {
			Bg5Devices.this.mEmitter = e;
		});
	}
	public void getBattery(String mac) {
		this.mAddress=mac;
		Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
		if (mCurControl != null) {
			Log.d(TAG,"Bg5Devices - mac: " + mac+"--start holdLink");
			mCurControl.getBattery();
		}
	}
	/**
	 * Like every ...Ob method, the lambda stores its emitter and then sends the command; without a
	 * control for the MAC nothing is sent and the stream emits nothing.
	 */
	public l_2<Map<String, String>> getBatteryOb(final String mac) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg5Devices.this.mEmitter = e;
			Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
			if (mCurControl != null) {
				mCurControl.getBattery();
			}
		});
	}
	public void getOfflineData(String mac) {
		this.mAddress=mac;
		Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
		if (mCurControl != null) {
			Log.d(TAG,"Bg5Devices - mac: " + mac+"--start startMeasure");
			mCurControl.getOfflineData();
		}
	}
	public l_2<Map<String, String>> getOfflineDataOb(final String mac) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg5Devices.this.mEmitter = e;
			Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
			if (mCurControl != null) {
				mCurControl.getOfflineData();
			}
		});
	}
	public void deleteOfflineData(String mac) {
		this.mAddress=mac;
		Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
		if (mCurControl != null) {
			Log.d(TAG,"Bg5Devices - mac: " + mac+"--start startMeasure");
			mCurControl.deleteOfflineData();
		}
	}
	public l_2<Map<String, String>> deleteOfflineDataOb(final String mac) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg5Devices.this.mEmitter = e;
			Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
			if (mCurControl != null) {
				mCurControl.deleteOfflineData();
			}
		});
	}
	public l_2<Map<String, String>> holdLinkOb(final String mac) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg5Devices.this.mEmitter = e;
			Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
			if (mCurControl != null) {
				mCurControl.holdLink();
			}
		});
	}
	public l_2<Map<String, String>> disconnectOb(final String mac) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg5Devices.this.mEmitter = e;
			Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
			if (mCurControl != null) {
				mCurControl.disconnect();
			}
		});
	}
	public l_2<Map<String, String>> startMeasureOb(final String mac, final int type) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg5Devices.this.mEmitter = e;
			Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
			if (mCurControl != null) {
				mCurControl.startMeasure(type);
			}
		});
	}
	public l_2<Map<String, String>> setUnitOb(final String mac , final int unit) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg5Devices.this.mEmitter = e;
			Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
			if (mCurControl != null) {
				mCurControl.setUnit(unit);
			}
		});
	}
	public l_2<Map<String, String>> setTimeOb(final String mac) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg5Devices.this.mEmitter = e;
			Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
			if (mCurControl != null) {
				mCurControl.setTime();
			}
		});
	}
	public void setBottleMessageWithInfo(String mac, int type) {
		this.mAddress=mac;
		Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
		// stripNum is 1 only for type STRIP_TYPE_GDH (2); any other type, e.g. 1, gives 0xff
		// (255).
		int stripNum = STRIP_TYPE_GDH == type ? 1 : 0xff;
		if (mCurControl != null) {
			Log.d(TAG,"Bg5Devices - mac: " + mac+"--start setBottleMessageWithInfo --stripNum---"+stripNum+"---type----"+type);
			// Passes the constant 2, the caller's type, an empty string, stripNum and a fixed date
			// string; only type and stripNum vary between calls.
			mCurControl.setBottleMessageWithInfo(2, type, "", stripNum, "2099-12-16");
		}
	}
	/**
	 * Direct counterpart of startMeasureOb: the measurement's notifications reach only an emitter
	 * stored earlier, e.g. by registerObservableListener.
	 */
	public void startMeasure(String mac, int type) {
		this.mAddress=mac;
		Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
		if (mCurControl != null) {
			Log.d(TAG,"Bg5Devices - mac: " + mac+"--start startMeasure----type"+type);
			mCurControl.startMeasure(type);
		}
	}

	public l_2<Map<String, String>> setBottleMessageWithInfoOb(String mac, int type) {
		this.mAddress=mac;
		// Computed from type exactly as in setBottleMessageWithInfo, outside the lambda; the
		// lambda then stores its emitter before sending the same fixed arguments.
		int stripNum = STRIP_TYPE_GDH == type ? 1 : 0xff;
		return  l_2.create(e -> {
			Bg5Devices.this.mEmitter = e;
			Bg5Control mCurControl = iHealthDevicesManager.getInstance().getBg5Control(mac);
			if (mCurControl != null) {
				mCurControl.setBottleMessageWithInfo(2, type, "", stripNum, "2099-12-16");
			}
		});
	}
}
