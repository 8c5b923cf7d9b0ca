/*
 * Sends commands to BG5S devices, addressed by MAC, through one lazily created shared instance.
 * Each command looks up the device's control object from iHealthDevicesManager and does nothing if
 * there is none. Replies come back only through the callback registered in the constructor, which
 * turns each notification into a one-entry map of action to message and passes it to whatever
 * emitter mEmitter holds. The Obs methods hand l_2.a a lambda that first stores its emitter in
 * mEmitter and then sends the command, so the most recently stored emitter receives every BG5S
 * notification.
 */
package com.ellelor.device.bg5s;

import android.util.Log;

import com.ellelor.communication.control.Bg5sControl;
import com.ellelor.communication.control.UpgradeControl;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.util.HealthUtils;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Bg5sDevices {

    public static Bg5sDevices sInstance ;
    public static final String TAG = Bg5sDevices.class.getSimpleName() ;

    /**
     * Shared by every Obs method and by registerObservableListener. Each store replaces the
     * previous emitter, and while the field is null, notifications are dropped.
     */
    public m_2<Map<String, String>> mEmitter ;
    /**
     * Written by most commands but read only by adjustOfflineData.
     */
    public String mAddress ;

    /**
     * Checks for null twice so that threads racing on first use create only one instance under the
     * class lock.
     */
    public static Bg5sDevices getInstance() {
        if (sInstance == null) {
            synchronized (Bg5sDevices.class) {
                if (sInstance == null) {
                    sInstance = new Bg5sDevices() ;
                }
            }
        }
        return sInstance ;
    }

    /**
     * Each construction, including direct calls outside getInstance, registers a further callback
     * with the manager.
     */
    public Bg5sDevices() {
        iHealthDevicesCallback iHealthDevicesCallback = new iHealthDevicesCallback() {

            @Override
            public void onDeviceNotify(String mac, String deviceType, String action, String message) {

                Log.i(TAG, Bg5sDevices.class.getSimpleName() + " - mac: " + mac + " - action: " + action + " message: " + message);

                // Keyed by action, so a consumer tells the kind of reply from the map's single
                // key; the MAC and device type are not passed on.
                Map<String, String> map = new HashMap<>() ;
                map.put(action, message) ;

                if (mEmitter != null) {
                    mEmitter.b(map);
                }
            }

            @Override
            public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID, Map manager) {

            }
        };

        // The returned ID is used only to limit this callback to BG5S devices and is not kept.
        int clientCallbackID = iHealthDevicesManager.getInstance().registerClientCallback(iHealthDevicesCallback);
        iHealthDevicesManager.getInstance().addCallbackFilterForDeviceType(clientCallbackID, "BG5S");
    }

    public void disconnect(String mac) {

        Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
        if (control != null) {
            control.disconnect();
        }
    }

    /**
     * Reports a connection purely by whether the manager holds a control for this MAC.
     */
    public boolean isConnect(String mac) {

        if (iHealthDevicesManager.getInstance().getBg5sControl(mac) == null)
            return false ;

        return true ;
    }

    public void setTime(String mac) {

        mAddress = mac ;

        Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
        if (control != null) {

            Log.d(TAG, Bg5sDevices.class.getSimpleName() + " - mac: " + mac + "--start setTime");

            // Sends the phone's current time together with the local offset in hours from
            // HealthUtils.
            control.setTime(new Date(), HealthUtils.getTimeZoneOffsetHours());
        }
    }

    public l_2<Map<String, String>> setTimeObs (String mac) {

        mAddress = mac ;

        return l_2.a((n_2<Map<String, String>>) emitter -> {

            // Stored before the command is sent, so a reply arriving through the callback already
            // finds this emitter.
            mEmitter = emitter;

            Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
            // With no control for the MAC nothing is sent, and this code never signals the emitter
            // itself.
            if (control != null) {

                control.setTime(new Date(), HealthUtils.getTimeZoneOffsetHours());
            }
        });
    }

    public l_2<Map<String, String>> getStatusInfoObs (String mac) {

        mAddress = mac ;

        return l_2.a((n_2<Map<String, String>>) emitter -> {

            mEmitter = emitter;

            Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
            if (control != null) {

                Log.d(TAG, Bg5sDevices.class.getSimpleName() + " - mac: " + mac + "--start getStatusInfoObs");

                control.getStatusInfo();
            }
        });
    }

    public void setOfflineMeasurementMode(String mac, boolean status) {

        mAddress = mac ;

        Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
        if (control != null) {

            Log.d(TAG, Bg5sDevices.class.getSimpleName() + " - mac: " + mac + "--start setOfflineMeasurementMode");

            control.setOfflineMeasurementMode(status);
        }
    }

    public void getOfflineData(String mac) {

        mAddress = mac ;

        Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
        if (control != null) {

            Log.d(TAG, Bg5sDevices.class.getSimpleName() + " - mac: " + mac + "--start getOfflineData");

            control.getOfflineData();
        }
    }

    /**
     * Sends the same command as deleteOfflineDataObs but stores no emitter, so its reply goes to
     * whichever emitter was stored before.
     */
    public void deleteOfflineData(String mac) {

        mAddress = mac ;

        Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
        if (control != null) {

            Log.d(TAG, Bg5sDevices.class.getSimpleName() + " - mac: " + mac + "--start deleteOfflineData");

            control.deleteOfflineData();
        }
    }

    public l_2<Map<String, String>> deleteOfflineDataObs (String mac) {

        mAddress = mac ;

        return l_2.a((n_2<Map<String, String>>) emitter -> {

            mEmitter = emitter;

            Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
            if (control != null) {

                control.deleteOfflineData();
            }
        });
    }

    public void setUnit(String mac, int unitType) {

        mAddress = mac ;

        Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
        if (control != null) {
            Log.d(TAG, Bg5sDevices.class.getSimpleName() + " - mac: " + mac + "--start setUnit unitType:" + unitType);
            control.setUnit(unitType);
        }
    }

    public l_2<Map<String, String>> setUnitObs (String mac, int unitType) {

        mAddress = mac ;

        return l_2.a((n_2<Map<String, String>>) emitter -> {

            mEmitter = emitter;

            Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
            if (control != null) {

                control.setUnit(unitType);
            }
        });
    }

    public void startMeasure(String mac, int type) {

        mAddress = mac ;

        Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
        if (control != null) {

            Log.d(TAG, Bg5sDevices.class.getSimpleName() + " - mac: " + mac + "--start startMeasure");

            control.startMeasure(type);
        }
    }

    public l_2<Map<String, String>> startMeasureObs (String mac, int type) {

        mAddress = mac ;

        return l_2.a((n_2<Map<String, String>>) emitter -> {

            mEmitter = emitter;

            Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
            if (control != null) {

                control.startMeasure(type);
            }
        });
    }

    /**
     * The MAC only updates mAddress. The query is sent through UpgradeControl with device type
     * BG5S rather than through a device control.
     */
    public l_2<Map<String, String>> queryDeviceCloudInfo (String mac, String appId, String appKey, String model) {
        mAddress = mac ;

        return l_2.a((n_2<Map<String, String>>) emitter -> {

            mEmitter = emitter;

            UpgradeControl.getInstance().queryDeviceCloudInfo("BG5S", appId, appKey, model);
        });
    }

    /**
     * Only stores the emitter, so replies to commands sent by the plain non-Obs methods can be
     * received.
     */
    public l_2<Map<String, String>> registerObservableListener () {

        return l_2.a((n_2<Map<String, String>>) emitter -> {

            mEmitter = emitter;
        });
    }

    public l_2<Map<String, String>> getOfflineDataObs(String mac) {

        mAddress = mac ;

        return l_2.a((n_2<Map<String, String>>) emitter -> {

            mEmitter = emitter;

            Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
            if (control != null) {

                control.getOfflineData();
            }
        });
    }

    /**
     * Unlike the other commands this one is synchronous: it returns the control's result, or
     * addedData unchanged when no control is found.
     */
    public String adjustOfflineData(String mac, String offlineData, String addedData) {

        mAddress = mac ;

        Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mAddress) ;
        if (control != null) {

            Log.d(TAG, Bg5sDevices.class.getSimpleName() + " - mac: " + mAddress + "--start adjustOfflineData");

            return control.adjustOfflineData(offlineData, addedData);
        }

        return addedData ;
    }

    public void deleteUsedStrip(String mac) {

        mAddress = mac ;

        Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
        if (control != null) {

            Log.d(TAG, Bg5sDevices.class.getSimpleName() + " - mac: " + mac + "--start deleteUsedStrip");

            control.deleteUsedStrip();
        }
    }

    public l_2<Map<String, String>> deleteUsedStripObs (String mac) {

        mAddress = mac ;

        return l_2.a((n_2<Map<String, String>>) emitter -> {

            mEmitter = emitter;

            Bg5sControl control = iHealthDevicesManager.getInstance().getBg5sControl(mac) ;
            if (control != null) {

                control.deleteUsedStrip();
            }
        });
    }
}
