/*
 * Wraps one shared Bpm1Control, built with a callback that turns each action/message pair it
 * reports into a one-entry map for mEmitter. Each request method returns an l_2 whose lambda
 * stores its emitter in mEmitter, then calls the matching Bpm1Control method. Replies therefore go
 * to whichever lambda stored its emitter last. The callback does no filtering by device id, so
 * every notification reaches the current emitter whatever device sent it.
 */
package com.ellelor.device.bpm1;

import com.ellelor.base.MyApplication;
import com.ellelor.communication.base.wifi.iHealthDeviceBPM1Callback;
import com.ellelor.communication.control.Bpm1Control;

import com.orhanobut.logger.Logger;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Bpm1Devices {

    public static final String TAG = "Bpm1Devices";

    public static Bpm1Devices sInstance;

    public l_2<Map<String, String>> mObservable;

    public m_2<Map<String, String>> mEmitter;

    /**
     * Static, so it outlives any instance; the constructor builds it only while it is null, and
     * each request method skips its command while it is null.
     */
    public static Bpm1Control bpm1Control;

    /**
     * The callback captures this instance's mEmitter. A later instance built while bpm1Control
     * already exists gets no callback of its own, so its emitter would never be fed.
     */
    public Bpm1Devices() {
        if (bpm1Control == null) {
            iHealthDeviceBPM1Callback callback = new iHealthDeviceBPM1Callback() {
                @Override
                public void onNewDataNotify(String deviceId, String action, String message) {
                    Logger.t(TAG).d("Bpm1Devices - onNewDataNotify type: " + deviceId + " - action: " + action + ", message: " + message + ", mEmitter:" + mEmitter);
                    Map<String, String> map = new HashMap<>();
                    map.put(action, message);
                    // Unlike the BP7 wrappers, a notification that finds no emitter is logged as
                    // an error rather than dropped silently.
                    if (mEmitter != null) {
                        Logger.t(TAG).d("Bpm1Devices - onNewDataNotify mEmitter: " + mEmitter.hashCode());
                        mEmitter.b(map);
                    } else {
                        Logger.t(TAG).e("Bpm1Devices - onNewDataNotify mEmitter is null");
                    }
                }
            };
            bpm1Control = new Bpm1Control(MyApplication.getInstance().getApplicationContext(), "BPM1", callback);
        }
    }

    public static Bpm1Devices getInstance() {
        if (sInstance == null) {
            synchronized (Bpm1Devices.class) {
                if (sInstance == null) {
                    sInstance = new Bpm1Devices();
                }
            }
        }
        return sInstance;
    }

    public l_2<Map<String, String>> registerObservableListener() {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
        });
    }

    /**
     * Like every request here, it stores the emitter before sending, so the replies to this call
     * reach the new emitter.
     */
    public l_2<Map<String, String>> connectConfiguration(String configuration) {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            if (bpm1Control != null) {
                bpm1Control.connectConfiguration(configuration);
            }
        });
    }

    /**
     * The configuration and connectTimeout are forwarded unchanged.
     */
    public l_2<Map<String, String>>  connectDevice(String configuration, long connectTimeout) {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            if (bpm1Control != null) {
                bpm1Control.connectDevice(configuration, connectTimeout);
            }
        });
    }

    public l_2<Map<String, String>>  disconnect() {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            if (bpm1Control != null) {
                bpm1Control.disconnect();
            }
        });
    }

    /**
     * Copies seven RouterBean fields into one JSONObject under fixed keys and sends it. If a put
     * throws JSONException, the send is skipped and only a stack trace is printed; the emitter is
     * told nothing.
     */
    public l_2<Map<String, String>>  sendRouter(RouterBean routerBean) {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            if (bpm1Control != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("router_ssid_bpm1", routerBean.getSSID());
                    jsonObject.put("router_channel_bpm1", routerBean.getChannel());
                    jsonObject.put("router_security_bpm1", routerBean.getSecurity());
                    jsonObject.put("router_rssi_bpm1", routerBean.getRSSI());
                    jsonObject.put("router_url_bpm1", routerBean.getUrl());
                    jsonObject.put("router_pid_bpm1", routerBean.getPid());
                    jsonObject.put("router_pwd_bpm1", routerBean.getPsd());

                    bpm1Control.sendRouter(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs the request and sends it; the IDPS reply arrives later through the callback, not from
     * this lambda.
     */
    public l_2<Map<String, String>> getIDPS() {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            if (bpm1Control != null) {
                Logger.d("--bpm1Control--getIDPS()");
                bpm1Control.getIDPS();
            }
        });
    }

    /**
     * Same pattern: the router list comes back as a notification to the emitter stored here.
     */
    public l_2<Map<String, String>>  getRouters() {
        return l_2.a((n_2<Map<String, String>>) emitter -> {
            mEmitter = emitter;
            if (bpm1Control != null) {
                Logger.d("--bpm1Control--getRouters()");
                bpm1Control.getRouters();
            }
        });
    }
}
