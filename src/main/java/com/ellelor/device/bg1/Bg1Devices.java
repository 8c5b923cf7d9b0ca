/*
 * Tracks a headset-jack glucose meter driven through Bg1Control and turns its broadcasts into
 * string maps for one listener. getInstance creates one shared instance, and with it the shared
 * Bg1Control. The constructor registers a receiver on the application context for headset plug and
 * meter actions. Each handled broadcast updates the static AUDIO_STATE, CONNECT_STATE, STRIP_IN
 * and currentMac fields and hands a map to whichever emitter connectOb, sendCodeOb or
 * registerObservableListener stored last. initMac and resetMac decide which device address is
 * followed, and handleBG1MeasureError turns an error number into a localized message,
 * disconnecting for every number except 1, 3, 12 and 13.
 */
package com.ellelor.device.bg1;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.base.AppManager;
import com.ellelor.base.MyApplication;
import com.ellelor.communication.control.Bg1Control;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;
import app.util.PermissionHelper;
import app.util.PermissionCallback;
import com.orhanobut.logger.Logger;

import f.a.l_2;
import f.a.m_2;
import f.a.n_2;

import java.util.HashMap;
import java.util.Map;

public class Bg1Devices {
    /**
     * Key under which headset plug events report the new AUDIO_STATE value as text, for example
     * "-1" after unplugging.
     */
    public static final String AUDIO_KEY = "AUDIO_STATE";
    public static String RESULT_VALUE = "result_value";
    public static String BG1_ERROR_NUMBER = "bg1_error_number";
    /**
     * Set and initialised only inside getInstance, and kept when unregisterReceiver clears
     * sInstance, so a later instance reuses it without calling init again.
     */
    public static Bg1Control mBg1Control;
    public BroadcastReceiver receiver;
    /**
     * Set true by a connect result of 0, by any send-code result, or by errors 3, 12 and 13.
     * Cleared by unplug, standby, other errors and disconnect().
     */
    public static boolean CONNECT_STATE = false;
    /**
     * Address of the device being followed. Empty means none, which lets initMac adopt the next
     * address it is given.
     */
    public static String currentMac = "";
    public static int AUDIO_STATE = -1; //-1--耳机拔出，0--耳机插入，1--idps，2--已连接，3--连接失败， 4--试纸插入，5--试纸拔出
    /**
     * Receives every event map through sendMessage. connectOb, sendCodeOb and
     * registerObservableListener each overwrite it, so only the most recently started one gets
     * events.
     */
    public m_2<Map<String, String>> mEmitter;
    /**
     * Cleared by unregisterReceiver, so the next getInstance builds a fresh instance, which
     * registers a new receiver.
     */
    public static Bg1Devices sInstance;
    public static boolean isOnStart = false;
    /**
     * These app-side numbers share handleBG1MeasureError's switch with the meter's own error
     * numbers. A value equal to another case label would not compile.
     */
    public  static final int CONNECT_FAILED = 607;
    public static final int BG1_SLEEP = 330;
    public static final int  BG1_ERROR_UNPLUG= 606;
    public static final int BG1_TIME_OUT=32;
    /**
     * True between a strip-in and a strip-out broadcast; an unplug also clears it.
     */
    public static boolean STRIP_IN = false;
    public static final int AUDIO_HEADSET_PLUG_OUT = -1;
    public static final int AUDIO_HEADSET_PLUG_IN = 0;
    public static final int AUDIO_IDPS = 1;
    public static final int AUDIO_CONNECT = 2;
    public static final int AUDIO_CONNECT_FAILED = 3;
    public static final int AUDIO_STRIP_IN = 4;
    public static final int AUDIO_STRIP_OUT = 5;

    /**
     * The null check is repeated inside the lock so two racing callers build only one instance.
     * Bg1Control is fetched and initialised with the application context, the current account, 0
     * and true only on the path that creates the instance.
     */
    public static Bg1Devices getInstance() {
        if (sInstance == null) {
            synchronized (Bg1Devices.class) {
                if (sInstance == null) {
                    sInstance = new Bg1Devices();
                }
                if (mBg1Control == null) {
                    mBg1Control = Bg1Control.getInstance();
                    mBg1Control.init(MyApplication.getInstance().getApplicationContext(), UserRepo.getInstance().getCurrentAccount(), 0, true);
                }
            }
        }
        return sInstance;
    }

    /**
     * The lambda stores the emitter it is given before calling connect, so the connect result
     * broadcast is delivered to that emitter.
     */
    public l_2<Map<String, String>> connectOb() {
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            mBg1Control.connect();
        });
    }

    /**
     * Same pattern as connectOb. The empty string and 2 are passed unchanged to
     * Bg1Control.sendCode along with mode.
     */
    public l_2<Map<String, String>> sendCodeOb(int mode) {
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            mBg1Control.sendCode("", 2, mode);
        });
    }

    /**
     * Stores the emitter and, when AUDIO_STATE is above -1 (plugged in or any later stage), sends
     * error 606 right away. For example, with AUDIO_STATE 2 the map holds bg1_error_number "606";
     * with -1 nothing is sent.
     */
    public l_2<Map<String, String>> registerObservableListener() {
        return l_2.a((n_2<Map<String, String>>) mEmitter -> {
            this.mEmitter = mEmitter;
            Logger.d("registerObservableListener------" + AUDIO_STATE, new Object[0]);
            if (AUDIO_STATE > AUDIO_HEADSET_PLUG_OUT) {
                Map<String, String> objectMap = new HashMap<>();
                objectMap.put(BG1_ERROR_NUMBER, String.valueOf(BG1_ERROR_UNPLUG));
                mEmitter.b(objectMap);
            }
        });
    }

    /**
     * Building the instance registers the receiver at once, so every new instance needs a matching
     * unregisterReceiver. "action_device_ready_for_bg1" is in the filter but has no case, so it
     * reaches default and is ignored.
     */
    public Bg1Devices() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Logger.d(action, new Object[0]);
                Map<String, String> objectMap = new HashMap<>();
                switch (action) {
                    // 耳机插拔状态
                    case Intent.ACTION_HEADSET_PLUG:
                        // Without a state extra the broadcast is ignored and no map is sent.
                        if (!intent.hasExtra("state")) {
                            return;
                        }
                        // 0 is handled as unplug and 1 as plug-in. Any other value, including the
                        // -1 default, changes nothing and sends nothing.
                        int headSetState = intent.getIntExtra("state", -1);
                        switch (headSetState) {
                            case 0:
                                // Unplugging forgets the address and the strip, so the next
                                // initMac call adopts any address.
                                currentMac = "";
                                AUDIO_STATE = AUDIO_HEADSET_PLUG_OUT;
                                STRIP_IN = false;
                                mBg1Control.disconnect();
                                CONNECT_STATE = false;
                                objectMap.put(AUDIO_KEY, String.valueOf(AUDIO_STATE));
                                sendMessage(objectMap);
                                break;
                            case 1:
                                // Plug-in drops any earlier session and asks for microphone
                                // permission before reporting state 0.
                                AUDIO_STATE = AUDIO_HEADSET_PLUG_IN;
                                mBg1Control.disconnect();
                                checkAudio();
                                objectMap.put(AUDIO_KEY, String.valueOf(AUDIO_STATE));
                                sendMessage(objectMap);
                                break;
                        }
                        break;
                    // IDPS回调
                    case "action_idps_for_bg1":
                        // Only the first element of the IDPS array is forwarded, as JSON text
                        // under the action name.
                        AUDIO_STATE = AUDIO_IDPS;
                        String json = intent.getStringExtra("idps_for_bg1");
                        JSONArray devEnableArray = JSON.parseObject(json).getJSONArray("IDPS");

                        Logger.d(json, new Object[0]);
                        JSONObject devObj = devEnableArray.getJSONObject(0);
                        objectMap.put("action_idps_for_bg1", devObj.toJSONString());
                        sendMessage(objectMap);
                        break;

                    // 连接耳机状态
                    case "action_connect_result_for_bg1":
                        // 0 counts as connected. Any other value, including -1 for a missing
                        // extra, counts as failed.
                        int connectResult = intent.getIntExtra("connect_result_for_bg1", -1);
                        if (connectResult == 0) {
                            AUDIO_STATE = AUDIO_CONNECT;
                            CONNECT_STATE = true;
                        } else {
                            AUDIO_STATE = AUDIO_CONNECT_FAILED;
                            CONNECT_STATE = false;
                        }
                        objectMap.put("action_connect_result_for_bg1", String.valueOf(connectResult));
                        sendMessage(objectMap);
                        break;

                    // 重置机器编码状态
                    case "action_sendcode_result_for_bg1":
                        // The result is forwarded unchanged, and CONNECT_STATE is set true for any
                        // value.
                        int result = intent.getIntExtra("sendcode_result_for_bg1", -1);
                        objectMap.put("action_sendcode_result_for_bg1", String.valueOf(result));
                        sendMessage(objectMap);
                        CONNECT_STATE = true;
                        break;

                    // 仪器测量插入试纸
                    case "action_measure_strip_in_for_bg1":
                        AUDIO_STATE = AUDIO_STRIP_IN;
                        STRIP_IN = true;
                        objectMap.put("action_measure_strip_in_for_bg1", "");
                        sendMessage(objectMap);
                        break;

                    // 仪器测量开始滴血
                    case "action_measure_get_blood_for_bg1":
                        objectMap.put("action_measure_get_blood_for_bg1", "");
                        sendMessage(objectMap);
                        break;

                    // 仪器测量结果返回
                    case "action_measure_result_for_bg1":
                        // A missing result extra becomes -1. The forwarded JSON holds result_value
                        // and dataId, for example result_value 105 and dataId "a1".
                        int measureResult = intent.getIntExtra("measure_result_for_bg1", -1);
                        String dataId = intent.getStringExtra("dataID");

                        JSONObject resultObj = new JSONObject();
                        resultObj.put(RESULT_VALUE, measureResult);
                        resultObj.put("dataId", dataId);

                        objectMap.put("action_measure_result_for_bg1", resultObj.toJSONString());
                        sendMessage(objectMap);

                        break;

                    // 仪器测量拔出试纸
                    case "action_measure_strip_out_for_bg1":
                        AUDIO_STATE = AUDIO_STRIP_OUT;
                        STRIP_IN = false;
                        objectMap.put("action_measure_strip_out_for_bg1", "");
                        sendMessage(objectMap);
                        break;

                    //仪器待机
                    case "action_measure_standby_for_bg1":
                        // Standby is reported as error 330, the number handleBG1MeasureError maps
                        // to its sleep message.
                        CONNECT_STATE = false;
                        objectMap.put(BG1_ERROR_NUMBER, String.valueOf(BG1_SLEEP));
                        sendMessage(objectMap);
                        break;

                    // 错误回调
                    case "action_measure_error_for_bg1":
                        int errorNum = intent.getIntExtra("error_num_for_bg1", -1);
                        String errorDescription = intent.getStringExtra("error_description_for_bg1");

                        Logger.d(errorDescription + "-----------" + errorNum, new Object[0]);
                        // Error 401 is dropped entirely: no map is sent and no state changes.
                        if (errorNum == 401) {
                            return;
                        }
                        objectMap.put(BG1_ERROR_NUMBER, String.valueOf(errorNum));
                        sendMessage(objectMap);
                        // Errors 3, 12 and 13 keep the connection flagged. Any other error also
                        // sets AUDIO_STATE to -1, so a later registerObservableListener sends no
                        // 606.
                        if (errorNum == 0x03 || errorNum == 0x0C || errorNum == 0x0D) {
                            CONNECT_STATE = true;
                        } else {
                            CONNECT_STATE = false;
                            AUDIO_STATE = AUDIO_HEADSET_PLUG_OUT;
                        }
                        break;
                    default:
                        break;
                }
            }

        };
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        mFilter.addAction("action_device_ready_for_bg1");
        mFilter.addAction("action_idps_for_bg1");
        mFilter.addAction("action_connect_result_for_bg1");
        mFilter.addAction("action_sendcode_result_for_bg1");
        mFilter.addAction("action_measure_error_for_bg1");
        mFilter.addAction("action_measure_strip_in_for_bg1");
        mFilter.addAction("action_measure_strip_out_for_bg1");
        mFilter.addAction("action_measure_get_blood_for_bg1");
        mFilter.addAction("action_measure_result_for_bg1");
        mFilter.addAction("action_measure_standby_for_bg1");

        Logger.d("Bg1Devices ----------- registerReceiver", new Object[0]);
        Context appContext = MyApplication.getInstance().getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, mFilter);
        }
    }

    /**
     * The receiver null check makes a second call do nothing. Clearing sInstance makes the next
     * getInstance register again; mBg1Control is kept.
     */
    public void unregisterReceiver() {
        if (receiver != null) {
            Logger.d("Bg1Devices ----------- unregisterReceiver", new Object[0]);
            MyApplication.getInstance().getApplicationContext().unregisterReceiver(receiver);
            sInstance = null;
            receiver = null;
        }
    }

    public void connect() {
        if (mBg1Control != null) {
            mBg1Control.connect();
        }
    }

    /**
     * Clears the address after disconnecting, so initMac will accept whatever address comes next.
     */
    public void disconnect() {
        mBg1Control.disconnect();
        currentMac = "";
        CONNECT_STATE = false;
    }

    public String getDeviceMac() {
        return currentMac;
    }

    public void sendCode(int mode) {
        if (mBg1Control != null) {
            mBg1Control.sendCode("", 2, mode);
        }
    }

    /**
     * Events that arrive before any emitter is stored are dropped.
     */
    private void sendMessage(Map<String, String> objectMap) {
        if (mEmitter == null) return;
        mEmitter.b(objectMap);
    }

    /**
     * 可以监听此设备返回 true，不是当前设备返回 false
     */
    public static boolean initMac(String mac){
        // If either address is empty or null, mac is stored, possibly clearing the followed
        // address, and true is returned. Otherwise only an equal address returns true, whether
        // connected or not. For example, currentMac "AA" with mac "BB" gives false, and currentMac
        // "" with mac "BB" stores "BB" and gives true.
        if(!TextUtils.isEmpty(currentMac) && !TextUtils.isEmpty(mac)){
            if(CONNECT_STATE){
                return currentMac.equals(mac);
            }else {
                if(currentMac.equals(mac)) {
                    currentMac = mac;
                    return true;
                }else {
                    return false;
                }
            }
        }else {
            currentMac = mac;
            return true;
        }
    }
    /**
     * Overwrites the followed address with no checks, unlike initMac.
     */
    public static void setDeviceMac(String mac){
        currentMac=mac;
    }

    public void resetMac(){
        // While connected the address is kept, so a call during a session changes nothing.
        if(!CONNECT_STATE) {
            currentMac = "";
        }
    }

    /**
     * Only onRequestNoAsk acts. It shows a confirm dialog on the current activity whose right
     * button opens this app's system details settings screen with request code 16062. The allow
     * and refuse callbacks do nothing.
     */
    private void checkAudio() {
        PermissionHelper.requestAudioPermission(new PermissionCallback() {
            @Override
            public void onRequestNoAsk(String permission) {
                final Activity activity = AppManager.getAppManager().currentActivity();
                DialogHelper.showResConfirmDialog(activity, R.string.permissions_opening_microphone_Android, R.string.app_settings, new PromptDialog.DialogCallback() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(localIntent, 16062);
                    }
                });
            }

            @Override
            public void onRequestAllow(String permissionName) {
            }

            @Override
            public void onRequestRefuse(String permissionName) {
            }
        });
    }

    /**
     * Calling getInstance here creates the instance and registers its receiver if none exists.
     * Errors 1, 3, 12 and 13 keep the session open; the receiver keeps CONNECT_STATE for the same
     * set minus 1.
     */
    public static String handleBG1MeasureError(final int errorID){
        Logger.d("handleDeviceError: " + errorID, new Object[0]);
        if(errorID != 0x01 && errorID != 0x03 && errorID != 0x0C && errorID != 0x0D) {
            Bg1Devices.getInstance().disconnect();
        }

        Context context = MyApplication.getInstance().getApplicationContext();
        Resources resources = context.getResources();
        // An id with no case, such as 4, keeps this empty string, so the result is just "(4)". A
        // known id such as 606 gives the unplug message followed by "(606)".
        String error = "";
        switch (errorID) {
            case 0:
                error = resources.getString(R.string.deviceError_batteryLow);
                break;
            case 1:
                error = resources.getString(R.string.deviceError_bg_outRange);
                break;
            case 2:
                error = resources.getString(R.string.deviceError_bg_2);
                break;
            case 10:
            case 11:
            case 9:
                error = resources.getString(R.string.deviceError_bg_4);
                break;

            case 5:
            case 6:
                error = resources.getString(R.string.deviceError_bg_5_6);
                break;
            case 7:
                error = resources.getString(R.string.deviceError_bg_7);
                break;
            case 3:
                error = resources.getString(R.string.deviceError_bg_3);
                break;
            case BG1_TIME_OUT:
                error = resources.getString(R.string.deviceError_bg_timeout);
                break;
            case 8:
                error = resources.getString(R.string.deviceError_communicationRetest);
                break;
            case BG1_ERROR_UNPLUG:
                error = resources.getString(R.string.deviceError_bg1_unPlugDevice);
                break;
            case CONNECT_FAILED:
                error = resources.getString(R.string.deviceError_bg1_connectFailed_Android);
                break;
            case BG1_SLEEP:
                error = resources.getString(R.string.deviceError_bg1_330_Android);
                break;
            // 高血糖提示
            case 13:
                error = resources.getString(R.string.deviceError_bg_resultHigh);
                break;
            // 低血糖提示
            case 12:
                error = resources.getString(R.string.deviceError_bg_resultLow);
                break;
            default:
                Logger.d("default error code: " + errorID, new Object[0]);
                break;
        }

        return error + "(" + errorID + ")";
    }

}
