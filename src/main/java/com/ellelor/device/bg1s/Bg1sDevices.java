/*
 * Wraps BG1S commands for a given MAC from iHealthDevicesManager into direct calls and into l_2
 * streams of single-entry action-to-message maps. The constructor registers a callback whose
 * onDeviceNotify forwards each notification to the shared mEmitter field. Each ...Obs method and
 * registerObservableListener replace mEmitter with the emitter handed to their lambda. So only the
 * most recently started stream receives notifications, whatever MAC or command they come from.
 * Direct methods send the command without touching mEmitter, so their replies reach whichever
 * stream is current, or are only logged if there is none.
 */
package com.ellelor.device.bg1s;

import android.util.Log;

import com.ellelor.communication.control.Bg1sControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import f.a.l_2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class Bg1sDevices {

	public static final String TAG = "Bg1sDevices";
	public Bg1sDevices() {
		// Registered per instance; the callback ID is passed with the string "BG1S" to the
		// manager's device-type filter.
		iHealthDevicesCallback callback = new iHealthDevicesCallback() {
			// Connection changes are ignored here; isConnect instead asks the manager for a
			// control on demand.
			@Override
			public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID,Map manager) {

			}

			@Override
			public void onDeviceNotify(String mac, String deviceType, String action, String message) {
				Log.i(TAG, "Bg1sDevices - mac: " + mac +" - action: " + action + " message: " + message);
				// A fresh one-entry map is built per notification, e.g. action "a" with message
				// "m" becomes {a=m}; the message is passed on unparsed.
				Map<String, String> map = new HashMap<>();
				map.put(action, message);

				// Until some stream has stored an emitter, notifications are only logged.
				if (mEmitter != null) {
					mEmitter.onNext(map);
				}
			}
		};
		int callbackID_get_wifi = iHealthDevicesManager.getInstance().registerClientCallback(callback);
		iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(callbackID_get_wifi, "BG1S");
	}

	public static Bg1sDevices sInstance;
	
    /**
     * Lazily builds sInstance under the class lock; the second null check stops two threads that
     * both passed the first check from constructing, and so registering a callback, twice.
     */
    public static Bg1sDevices getInstance() {
		if (sInstance == null) {
			synchronized (Bg1sDevices.class) {
				if (sInstance == null) {
					sInstance = new Bg1sDevices();
				}
			}
		}
        return sInstance;
    }
    
    public ObservableEmitter<Map<String, String>> mEmitter;
    public String mAddress;
	public void disconnect(String mac) {
		Bg1sControl mCurControl = iHealthDevicesManager.getInstance().getBg1sControl(mac);
		if (mCurControl != null) {
			mCurControl.disconnect();
		}
	}

	/**
	 * True exactly when the manager returns a control for this MAC; nothing is sent to the device.
	 */
	public boolean isConnect(String mac) {
		Bg1sControl mCurControl = iHealthDevicesManager.getInstance().getBg1sControl(mac);
		return mCurControl != null;
	}
	/**
	 * 查詢設備信息
	 */
	public void getDeviceStatus(String mac) {
		this.mAddress=mac;
        Bg1sControl mCurControl = iHealthDevicesManager.getInstance().getBg1sControl(mac);
        if (mCurControl != null) {
			Log.d(TAG,"Bg1sDevices - mac: " + mac+"--start getDeviceStatus");
            mCurControl.getDeviceStatus();
        }
    }
	public l_2<Map<String, String>> getDeviceStatusObs(String mac) {
		this.mAddress=mac;
		// The lambda stores its emitter before sending the command, so a reply arriving through
		// onDeviceNotify can reach this stream; if no control exists for the MAC, nothing is sent
		// and nothing is emitted.
		return  l_2.create(e -> {
			Bg1sDevices.this.mEmitter = e;
			Bg1sControl mCurControl = iHealthDevicesManager.getInstance().getBg1sControl(mac);
			if (mCurControl != null) {
				Log.d(TAG,"Bg1sDevices - mac: " + mac+"--start getStatusInfoObs");
				mCurControl.getDeviceStatus();
			}
		});
	}
	
	
	public void setDeviceCode(String mac,byte[] deviceCode) {
		this.mAddress=mac;
        Bg1sControl mCurControl = iHealthDevicesManager.getInstance().getBg1sControl(mac);
        if (mCurControl != null) {
			Log.d(TAG,"Bg1sDevices - mac: " + mac+"--start setDeviceCode");
            mCurControl.setDeviceCode(deviceCode);
        }
    }
	public l_2<Map<String, String>> setDeviceCodeObs( final String mac,final byte[] deviceCode) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg1sDevices.this.mEmitter = e;
			Bg1sControl mCurControl = iHealthDevicesManager.getInstance().getBg1sControl(mac);
			if (mCurControl != null) {
				mCurControl.setDeviceCode(deviceCode);
			}
		});
	}

	
	
	public void queryDeviceCode(String mac) {
		this.mAddress=mac;
        Bg1sControl mCurControl = iHealthDevicesManager.getInstance().getBg1sControl(mac);
        if (mCurControl != null) {
			Log.d(TAG,"Bg1sDevices - mac: " + mac+"--start queryDeviceCode");
            mCurControl.queryDeviceCode();
        }
	}
	public l_2<Map<String, String>> queryDeviceCodeObs( final String mac) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg1sDevices.this.mEmitter = e;
			Bg1sControl mCurControl = iHealthDevicesManager.getInstance().getBg1sControl(mac);
			if (mCurControl != null) {
				mCurControl.queryDeviceCode();
			}
		});
	}
	

	/**
	 * Only swaps in the new emitter, letting a caller receive replies to the direct, non-stream
	 * commands sent afterwards.
	 */
	public l_2<Map<String, String>> registerObservableListener() {
		return  l_2.create(e -> {
			Bg1sDevices.this.mEmitter = e;
		});
	}
	
	public l_2<Map<String, String>> setMeasureModeObs(final String mac ,final int mode) {
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg1sDevices.this.mEmitter = e;
			Bg1sControl mCurControl = iHealthDevicesManager.getInstance().getBg1sControl(mac);
			if (mCurControl != null) {
				Log.d(TAG,"Bg1sDevices - mac: " + mac+"--start setMeasureModeObs mode:"+mode);
				mCurControl.setMeasureMode(mode);
			}
		});
	}
	public void setMeasureMode(String mac,int measureMode) {
		this.mAddress=mac;
        Bg1sControl mCurControl = iHealthDevicesManager.getInstance().getBg1sControl(mac);
        if (mCurControl != null) {
			Log.d(TAG,"Bg1sDevices - mac: " + mac+"--start setMeasureMode mode:"+measureMode);
            mCurControl.setMeasureMode(measureMode);
        }
	}
	
	
	/**
	 * 查詢設備在雲端是否有新版本
	 */
	public l_2<Map<String, String>> queryDeviceCloudInfo(String mac, String userName, String passWord, String mClientID) {
		// The MAC is only recorded; the query itself goes to UpgradeControl with the fixed type
		// "BG1S" and the given credentials, after the emitter is stored.
		this.mAddress=mac;
		return  l_2.create(e -> {
			Bg1sDevices.this.mEmitter = e;
			UpgradeControl.getInstance().queryDeviceCloudInfo("BG1S",userName, passWord, mClientID);
		});
	}

}
