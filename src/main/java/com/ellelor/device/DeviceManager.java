/*
 * Connects the iHealthDevicesManager SDK to l_2 results. init builds the single instance, whose
 * constructor initialises the SDK and registers one callback that routes scan and connection
 * events to stored m_2 emitters. findDevice, findDeviceById, connectDevice and registerStateChange
 * each overwrite the shared mTargetMac and return an l_2 whose n_2 stores the emitter it is given
 * in a weak reference, and the first three then start discovery or a connection. The callback
 * filters events against mTargetMac, so only the latest call's target counts. For BG5S, BG5 and
 * BG1S meters it also records strip insertion in the application's strip-status map, keyed by
 * current account plus MAC.
 */
package com.ellelor.device;

import android.app.Application;
import android.text.TextUtils;

import com.ellelor.base.MyApplication;
import com.ellelor.communication.manager.DiscoveryTypeEnum;
import com.ellelor.communication.manager.iHealthDevicesCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.DeviceConnectThrowable;
import com.ellelor.device.base.ScanConnectDevice;

import app.helpers.AppHelper;
import app.logging.Logger;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceManager {
    /**
     * Assigned only by init, and getInstance throws while it is still null.
     */
    public static DeviceManager sInstance;
    /**
     * Shared by all four request methods, so the last call wins. Null or empty lets every scanned
     * device through onScanDevice, while disconnect and failure events are passed on only when
     * this equals the event's MAC.
     */
    public String mTargetMac;
    /**
     * The manager does not keep emitters alive: once one is collected, get() returns null and its
     * events are dropped. Each new request replaces the reference, so at most one scan listener
     * and one connection listener receive events.
     */
    public WeakReference<m_2<ScanConnectDevice>>
            mFoundDeviceEmitter, mConnectDeviceEmitter;

    public DeviceManager(Application application) {
        iHealthDevicesManager.getInstance().init(application, 2, 2);
        // Forwards SDK scan and connection events to the currently subscribed emitters
        iHealthDevicesCallback callback = new iHealthDevicesCallback() {
            @Override
            public void onDeviceConnectionStateChange(String mac, String deviceType, int status, int errorID,
                                                      Map manufactorData) {
                StringBuilder log = new StringBuilder();
                log.append(AppHelper.buildFiveStrings("--onDeviceConnectionStateChange--mac:", mac, ", deviceType:", deviceType, ", status:")).append(status);
                log.append(", errorID:").append(errorID);
                Logger.debug(log.toString());

                // With no live connect emitter the whole event is ignored, including the strip
                // reset for glucose meters below.
                if (mConnectDeviceEmitter == null || mConnectDeviceEmitter.get() == null) {
                    return;
                }

                // Status 1 goes to the emitter's b for any MAC, not only mTargetMac, so another
                // device connecting during a connectDevice call is also reported.
                if (1 == status) {
                    mConnectDeviceEmitter.get().b(new ScanConnectDevice(mac, deviceType));
                } else if (2 == status) {
                    // mTargetMac may be null here; findDevice sets it to the empty string, so
                    // connection events after a plain scan never match.
                    if (mTargetMac != null && mTargetMac.equals(mac)) {
                        mConnectDeviceEmitter.get().a(new DeviceConnectThrowable("disconnect", mac, deviceType, status, errorID));
                    }
                    // The strip flag is cleared for a disconnecting glucose meter whatever its
                    // MAC, but only while a connect emitter is held.
                    if (!TextUtils.isEmpty(deviceType) && (deviceType.equals("BG5S") || deviceType.equals("BG5") || deviceType.equals("BG1S"))) {
                        MyApplication.getInstance().getBgStripStatus().put(UserRepo.getInstance().getCurrentAccount() + mac, false);
                    }
                } else if (3 == status) {
                    // Status 3 with errorID 1 yields the manual-bind throwable, and any other
                    // errorID yields "connection fail". Statuses other than 1, 2 and 3 are
                    // ignored.
                    if (mTargetMac != null && mTargetMac.equals(mac)) {
                        if (errorID == 1) {
                            mConnectDeviceEmitter.get().a(new DeviceConnectThrowable("error_need_manual_bind_bluetooth", mac, deviceType, status, errorID));
                        } else {
                            mConnectDeviceEmitter.get().a(new DeviceConnectThrowable("connection fail", mac, deviceType, status, errorID));
                        }
                    }

                }
            }

            @Override
            public void onDeviceNotify(String mac, String deviceType, String action, String message) {
                super.onDeviceNotify(mac, deviceType, action, message);
                // Notifications from other device types are neither logged nor processed here.
                if (!TextUtils.isEmpty(deviceType) && (deviceType.equals("BG5S") || deviceType.equals("BG5") || deviceType.equals("BG1S"))) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(AppHelper.appendThree(AppHelper.buildFiveStrings("DeviceManager--onDeviceNotify--mac:", mac, ", deviceType:", deviceType, ", action:"), action, ", message:", message));
                    Logger.debug(builder.toString());
                    handleBgStripStatus(mac, action, message);
                }
            }

            @Override
            public void onScanDevice(String mac, String deviceType, int rssi, Map<String, Object> manufactorData) {
                StringBuilder log = new StringBuilder();
                log.append(AppHelper.buildFiveStrings("--onScanDevice--mac:", mac, ", deviceType:", deviceType, ", rssi:")).append(rssi);
                Logger.debug(log.toString());

                if (mFoundDeviceEmitter != null && mFoundDeviceEmitter.get() != null) {
                    // Example: after findDevice the target is "", so every scanned device reaches
                    // b. After findDeviceById("BG5", m) only a scan result whose MAC equals m
                    // does.
                    if (mTargetMac == null || mTargetMac.length() == 0) {
                        mFoundDeviceEmitter.get().b(new ScanConnectDevice(mac, deviceType));
                    } else if (mTargetMac.equals(mac)) {
                        mFoundDeviceEmitter.get().b(new ScanConnectDevice(mac, deviceType));
                    }
                }
            }

            @Override
            public void onScanError(String reason, long timestamp) {
                super.onScanError(reason, timestamp);
                // Only logged: the find emitter gets neither an error nor a completion, so its
                // holder keeps waiting unless onScanFinish follows.
                Logger.error("--iHealthDevicesCallback--reason:" + reason + ", latency:" + timestamp);
            }

            @Override
            public void onScanFinish() {
                // Completion is signalled by calling a() whether or not the target MAC was ever
                // seen.
                if (mFoundDeviceEmitter != null && mFoundDeviceEmitter.get() != null) {
                    mFoundDeviceEmitter.get().a();
                }
            }
        };
        iHealthDevicesManager.getInstance().registerClientCallback(callback);
    }

    /**
     * Maps a device-type string to the SDK's discovery filter. Matches are exact except HS2S,
     * which is a prefix test, for example "HS2S-X" gives HS2S. "HS2" is tested first, so it keeps
     * HS2. Some enum names differ from the strings: "KN-550BT" gives BP550BT, "ABP100" gives ABPM
     * and "ECGUSB" gives ECG3USB. Null or any unlisted string gives All, which scans without a
     * type filter.
     */
    private DiscoveryTypeEnum getDiscoveryType(String deviceType){
        if ("AM3".equals(deviceType)) {
            return DiscoveryTypeEnum.AM3;
        } else if ("AM3S".equals(deviceType)) {
            return DiscoveryTypeEnum.AM3S;
        } else if ("AM4".equals(deviceType)) {
            return DiscoveryTypeEnum.AM4;
        } else if ("AM5".equals(deviceType)) {
            return DiscoveryTypeEnum.AM5;
        } else if ("PO1".equals(deviceType)) {
            return DiscoveryTypeEnum.PO1;
        } else if ("PO3".equals(deviceType)) {
            return DiscoveryTypeEnum.PO3;
        } else if ("HS2".equals(deviceType)) {
            return DiscoveryTypeEnum.HS2;
        } else if (deviceType != null && deviceType.startsWith("HS2S")) {
            return DiscoveryTypeEnum.HS2S;
        } else if ("HS3".equals(deviceType)) {
            return DiscoveryTypeEnum.HS3;
        } else if ("HS4".equals(deviceType)) {
            return DiscoveryTypeEnum.HS4;
        } else if ("HS4S".equals(deviceType)) {
            return DiscoveryTypeEnum.HS4S;
        } else if ("HS5BT".equals(deviceType)) {
            return DiscoveryTypeEnum.HS5_BT;
        } else if ("BP3L".equals(deviceType)) {
            return DiscoveryTypeEnum.BP3L;
        } else if ("BP3M".equals(deviceType)) {
            return DiscoveryTypeEnum.BP3M;
        } else if ("BP5".equals(deviceType)) {
            return DiscoveryTypeEnum.BP5;
        } else if ("BP5S".equals(deviceType)) {
            return DiscoveryTypeEnum.BP5S;
        } else if ("KN-550BT".equals(deviceType)) {
            return DiscoveryTypeEnum.BP550BT;
        } else if ("BP7".equals(deviceType)) {
            return DiscoveryTypeEnum.BP7;
        } else if ("BP7S".equals(deviceType)) {
            return DiscoveryTypeEnum.BP7S;
        } else if ("KD-723".equals(deviceType)) {
            return DiscoveryTypeEnum.KD723;
        } else if ("KD-926".equals(deviceType)) {
            return DiscoveryTypeEnum.KD926;
        } else if ("ABP100".equals(deviceType)) {
            return DiscoveryTypeEnum.ABPM;
        } else if ("FDIR-V3".equals(deviceType)) {
            return DiscoveryTypeEnum.FDIR_V3;
        } else if ("TS28B".equals(deviceType)) {
            return DiscoveryTypeEnum.TS28B;
        } else if ("ECG3".equals(deviceType)) {
            return DiscoveryTypeEnum.ECG3;
        } else if ("ECGUSB".equals(deviceType)) {
            return DiscoveryTypeEnum.ECG3USB;
        } else if ("PT3SBT".equals(deviceType)) {
            return DiscoveryTypeEnum.PT3SBT;
        }else if ("BG5S".equals(deviceType)) {
            return DiscoveryTypeEnum.BG5S;
        } else if ("BG5".equals(deviceType)) {
            return DiscoveryTypeEnum.BG5;
        } else if ("BG1S".equals(deviceType)) {
            return DiscoveryTypeEnum.BG1S;
        }

        return DiscoveryTypeEnum.All;
    }


    /**
     * Throws NullPointerException instead of creating the instance, because construction needs the
     * Application that only init receives.
     */
    public static DeviceManager getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("DeviceManager is not initialized");
        }
        return sInstance;
    }

    /**
     * Keys are current account plus MAC, so the same meter has separate flags per account.
     * Strip-in actions set true and strip-out actions set false. For insertion_status, 1 sets
     * true, 2 sets false, and any other value leaves the entry unchanged. A measure error with
     * error_num 9 clears the flag. Malformed JSON or a missing key only prints the JSONException
     * and changes nothing. The string switch dereferences action, so action must not be null.
     */
    private void handleBgStripStatus(String mac, String action, String message) {
        switch (action) {
            case "action_strip_in":
            case "action_measure_strip_in":
                MyApplication.getInstance().getBgStripStatus().put(UserRepo.getInstance().getCurrentAccount() + mac, true);
                break;
            case "action_strip_out":
            case "action_measure_strip_out":
                MyApplication.getInstance().getBgStripStatus().put(UserRepo.getInstance().getCurrentAccount() + mac, false);
                break;
            case "action_strip_insertion_status":
                try {
                    JSONObject object = new JSONObject(message);
                    int status = object.getInt("insertion_status");
                    if (status == 1) {
                        MyApplication.getInstance().getBgStripStatus().put(UserRepo.getInstance().getCurrentAccount() + mac, true);
                    } else if (status == 2) {
                        MyApplication.getInstance().getBgStripStatus().put(UserRepo.getInstance().getCurrentAccount() + mac, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "action_measure_error":
                try {
                    JSONObject object = new JSONObject(message);
                    int errorNum = object.getInt("error_num");
                    if (errorNum == 9) {
                        MyApplication.getInstance().getBgStripStatus().put(UserRepo.getInstance().getCurrentAccount() + mac, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Repeat calls are no-ops, so the SDK is initialised and the callback registered only once.
     */
    public static void init(Application application) {
        if (sInstance == null) {
            synchronized (DeviceManager.class) {
                if (sInstance == null)
                    sInstance = new DeviceManager(application);
            }
        }
    }

    /**
     * mTargetMac is set at call time, not when the n_2 runs, so a later request made before that
     * point replaces the target this connection is filtered by.
     */
    public l_2<ScanConnectDevice> connectDevice(String targetMac, String deviceType) {
        mTargetMac = targetMac;
        return l_2.a(new n_2<ScanConnectDevice>() {
            @Override
            public void a(m_2<ScanConnectDevice> emitter
            ) {
                // Stored before the SDK call so that state changes arriving while the connection
                // starts already find an emitter.
                mConnectDeviceEmitter = new WeakReference<>(emitter);
                iHealthDevicesManager.getInstance().connectDevice("", targetMac, deviceType);
            }
        });
    }

    /**
     * BPM1 and HS6 are logged but never passed to the SDK. A null type throws at equals.
     */
    public void disconnectDevice(String mac, String type) {
        String message = AppHelper.concatFour("--disconnectDevice--mac:", mac, ", type:", type);
        Logger.printer.log(message);
        if (type.equals("BPM1") || type.equals("HS6")) {
            return;
        }
        iHealthDevicesManager.getInstance().disconnectDevice(mac, type);
    }

    /**
     * Setting "" lets every scan result of the chosen type through, and disconnect or failure
     * events stop matching until another method sets a real MAC.
     */
    public l_2<ScanConnectDevice> findDevice(String deviceType) {
        mTargetMac = "";
        return l_2.a(new n_2<ScanConnectDevice>() {
            @Override
            public void a(m_2<ScanConnectDevice> emitter) {
                mFoundDeviceEmitter = new WeakReference<>(emitter);
                Logger.printer.log("--findDevice--startDiscovery");
                iHealthDevicesManager.getInstance().startDiscovery(getDiscoveryType(deviceType));
            }
        });
    }


    /**
     * Same scan as findDevice, but only results whose MAC equals deviceMac reach the emitter.
     * onScanFinish still calls a() if it never appears.
     */
    public l_2<ScanConnectDevice> findDeviceById(String deviceType, String deviceMac) {
        mTargetMac = deviceMac;
        return l_2.a(new n_2<ScanConnectDevice>() {
            @Override
            public void a(m_2<ScanConnectDevice> emitter) {
                mFoundDeviceEmitter = new WeakReference<>(emitter);
                iHealthDevicesManager.getInstance().startDiscovery(getDiscoveryType(deviceType));
            }
        });
    }

    /**
     * Only installs the connect emitter and target without starting a connection, so it reports
     * state changes for a device the SDK is already connecting or connected to.
     */
    public l_2<ScanConnectDevice> registerStateChange(String targetMac, String deviceType) {
        mTargetMac = targetMac;
        return l_2.a(new n_2<ScanConnectDevice>() {
            @Override
            public void a(m_2<ScanConnectDevice> emitter
            ) {
                mConnectDeviceEmitter = new WeakReference<>(emitter);
            }
        });
    }

    /**
     * Neither clears mFoundDeviceEmitter nor calls its a(), so completion reaches the emitter only
     * if the SDK then reports onScanFinish.
     */
    public void stopDiscovery() {
        iHealthDevicesManager.getInstance().stopDiscovery();
    }
}
