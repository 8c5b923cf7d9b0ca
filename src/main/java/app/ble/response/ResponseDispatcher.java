/*
 * Turns protocol replies into results for callers: most on* methods check the reply status through
 * ProtocolStatus, parse the JSON held in the reply bytes with Gson or org.json on success, and
 * post a callback task to the main thread through CallBackManager, with null standing for failure.
 * Bind success and bind error also update the bind state and report statistics, while the status
 * reply is stored in PrefsStore instead of being passed to a callback. The is* methods only
 * classify command ids for callers.
 */
package app.ble.response;

import analytics.sdk.core.data.log.event.StatEvent;

import d.j.a.callback.CallBackManager;
import app.device.connect.ConnectHelper;
import app.ble.connect.BaseConnect;
import app.ble.connect.ConnectManager;
import app.logging.Logger;
import app.health.store.PrefsStore;
import d.ble.sdk.data.model.StatusInfo;
import vendor.ble.core.protocol.model.DeviceStatus;
import lib.ble.internal.protocol.model.BasicInfo;
import lib.ble.internal.protocol.model.FunctionTable;
import d.j.a.r.model.LiveData2;
import d.j.a.r.model.NotDisturbPara;
import app.ble.sdk.report.data.event.BindErrorReporter;
import app.ble.sdk.report.data.event.EventReporter;
import app.ble.sdk.statistics.core.EventLogger;
import d.j.a.util.ByteStringUtil;

import com.google.gson.Gson;

import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.GetDeviceParaCallBack;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.RebootCallback;

import com.veryfit.multi.nativeprotocol.ProtocolStatus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统一处理命令回复
 * 对命令结果进行内部处理用于本地调用和上报给第三方用户
 */
public final class ResponseDispatcher {

    /**
     * 处理绑定
     */
    public static void onBindSuccess() {
        Logger.info("IDO_CMD", "[BIND_UNBIND] bind ok!");
        ConnectHelper.setBound(true);
        //保存当前的连接设备
        String mac;
        // The address comes from the current connection's device; when no connection or device is
        // known, an empty string is saved as the bound address.
        BaseConnect connect = ((ConnectManager) ConnectManager.getInstance()).currentConnect;
        if (connect != null && connect.bleDevice != null) {
            mac = connect.bleDevice.mDeviceAddress;
        } else {
            mac = "";
        }
        ConnectHelper.saveBindDeviceAddress(mac);
        //统计绑定成功
        StatEvent event = new StatEvent();
        event.put("log_type", "bind");
        event.put("protocol_status", "\u6210\u529f");
        EventLogger.log(event);
        // The same event object is logged locally and then reported.
        EventReporter.report(event, null);
        // Mode is set to 1 before the success task is queued, so bind listeners run after the mode
        // change.
        DeviceUtils.setMode(1);
        CallBackManager.getInstance().runOnMainThread(new BindCallBack.SuccessTask());
    }

    public static void onGetDeviceInfo(byte[] value, int status) {
        // Any status other than SUCCESS yields a task with null info, so listeners must handle
        // null.
        if (ProtocolStatus.SUCCESS != ProtocolStatus.fromCode(status)) {
            CallBackManager.getInstance().runOnMainThread(new GetDeviceInfoCallBack.BasicInfoTask(null));
        } else {
            // The reply bytes become a JSON string that Gson maps field by field onto BasicInfo.
            String json = ByteStringUtil.bytesToString(value);
            BasicInfo info = new Gson().fromJson(json, BasicInfo.class);
            CallBackManager.getInstance().runOnMainThread(new GetDeviceInfoCallBack.BasicInfoTask(info));
        }
    }

    public static void onReboot(int code) {
        // Only code 0 counts as success; any other code, such as 1 or -1, reports false.
        Boolean success = code == 0;
        CallBackManager.getInstance().runOnMainThread(new RebootCallback.ResultTask(success));
    }

    public static void onGetDeviceConfig(byte[] value, int status) {
        if (ProtocolStatus.SUCCESS != ProtocolStatus.fromCode(status)) {
            CallBackManager.getInstance().runOnMainThread(new GetDeviceInfoCallBack.LiveDataTask(null));
        } else {
            LiveData2 config = new Gson().fromJson(ByteStringUtil.bytesToString(value), LiveData2.class);
            CallBackManager.getInstance().runOnMainThread(new GetDeviceInfoCallBack.LiveDataTask(config));
        }
    }

    public static void onGetMacAddress(byte[] value, int status) {
        if (ProtocolStatus.SUCCESS == ProtocolStatus.fromCode(status)) {
            String json = ByteStringUtil.bytesToString(value);
            try {
                // Expects an object with a macAddr array of integers; a missing key or a
                // non-integer entry throws and falls through to the null callback below.
                JSONArray jsonArray = new JSONObject(json).getJSONArray("macAddr");
                byte[] macBytes = new byte[jsonArray.length()];
                for (int index = 0; index < jsonArray.length(); index++) {
                    // Each value is narrowed to a byte in array order, so 255 becomes -1 and 256
                    // becomes 0.
                    macBytes[index] = (byte) jsonArray.getInt(index);
                }
                String mac = ByteStringUtil.toMacAddress(macBytes);
                CallBackManager.getInstance().runOnMainThread(new GetDeviceInfoCallBack.MacAddressTask(mac));
                // Returning here skips the failure task below, so each call posts exactly one
                // task.
                return;
            } catch (Exception e) {
                // 解析失败时按失败回调
            }
        }
        // Reached on a non-success status or on any exception while parsing.
        CallBackManager.getInstance().runOnMainThread(new GetDeviceInfoCallBack.MacAddressTask(null));
    }

    public static void onGetDeviceFeature(byte[] value, int status) {
        if (ProtocolStatus.SUCCESS != ProtocolStatus.fromCode(status)) {
            CallBackManager.getInstance().runOnMainThread(new GetDeviceInfoCallBack.FunctionTableTask(null));
        } else {
            String json = ByteStringUtil.bytesToString(value);
            // The feature reply is parsed the same way as basic info, into a FunctionTable.
            FunctionTable feature = new Gson().fromJson(json, FunctionTable.class);
            CallBackManager.getInstance().runOnMainThread(new GetDeviceInfoCallBack.FunctionTableTask(feature));
        }
    }

    public static void onGetLiveData(byte[] value, int status) {
        if (ProtocolStatus.SUCCESS != ProtocolStatus.fromCode(status)) {
            CallBackManager.getInstance().runOnMainThread(new GetDeviceInfoCallBack.LiveDataTask(null));
        } else {
            LiveData2 liveData = new Gson().fromJson(ByteStringUtil.bytesToString(value), LiveData2.class);
            CallBackManager.getInstance().runOnMainThread(new GetDeviceInfoCallBack.LiveDataTask(liveData));
        }
    }

    public static void onGetDoNotDisturb(byte[] value, int status) {
        // Null marks failure here too, but the result goes to GetDeviceParaCallBack directly
        // rather than through runOnMainThread.
        NotDisturbPara para;
        if (ProtocolStatus.SUCCESS != ProtocolStatus.fromCode(status)) {
            para = null;
        } else {
            String json = ByteStringUtil.bytesToString(value);
            para = new Gson().fromJson(json, NotDisturbPara.class);
        }
        GetDeviceParaCallBack.onGetDoNotDisturbPara(para);
    }

    public static void onSetResult(int code, OtherProtocolCallBack.SettingType type) {
        // Code 0 is success; every other code, negatives included, is reported as failure for the
        // given setting type.
        switch (code) {
            case 0:
                OtherProtocolCallBack.onSetCallBack(true, type);
                break;
            default:
                OtherProtocolCallBack.onSetCallBack(false, type);
                break;
        }
    }

    public static void onBindError(String error) {
        // The error is logged, reported and then ConnectHelper is notified; unlike onBindSuccess,
        // the bound flag and saved address are left unchanged.
        Logger.error("IDO_CMD", "[BIND_UNBIND] " + error);
        BindErrorReporter.report(error);
        ConnectHelper.notifyBind();
    }

    /**
     * 是否为设置类命令
     */
    public static final boolean isSetCmd(int cmdId) {
        // Matches 3, 100 to 119, 122 to 126, 150 to 152 and 154; 120, 121 and 153 fall through and
        // return false.
        switch (cmdId) {
            case 3:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 122:
            case 123:
            case 124:
            case 125:
            case 126:
            case 150:
            case 151:
            case 152:
            case 154:
                return true;
        }
        return false;
    }

    /**
     * 是否为来电相关命令
     */
    public static boolean isCallCmd(int cmdId) {
        // Matches 300, 301, 303 to 310 and 315; 302 and 311 to 314 return false.
        switch (cmdId){
            case 300:
            case 301:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 308:
            case 309:
            case 310:
            case 315:
                return true;
            default: return false;
        }
    }

    /**
     * The codes of the device-information replies: feature 0x12c, config 0x12d, status 0x12f,
     * basic info 0x130, activity count 0x135, MAC address 0x136 and version summary 0x13b.
     */
    public static boolean isExtendedCommandId(int cmdId) {
        // In decimal these are 300, 301, 303, 304, 309, 310 and 315, all of which isCallCmd also
        // accepts, so a caller testing both checks gets true from each.
        switch (cmdId) {
            case 0x12c:
            case 0x12d:
            case 0x12f:
            case 0x130:
            case 0x135:
            case 0x136:
            case 0x13b:
                return true;
            default:
                return false;
        }
    }

    /**
     * The query codes that are answered with a result rather than data: the blood pressure
     * adjustment query 0x7e.
     */
    public static boolean isSupportedCommandId(int cmdId) {
        // 0x7e is 126 in decimal, which isSetCmd also accepts.
        return cmdId == 0x7e;
    }

    /**
     * Keeps the band's status when the reply succeeded: its notice switches and its status switch.
     */
    public static void onGetDeviceStatus(byte[] value, int status) {
        // Non-success replies leave the stored values untouched.
        if (ProtocolStatus.SUCCESS == ProtocolStatus.fromCode(status)) {
            String json = ByteStringUtil.bytesToString(value);
            // The same JSON is parsed twice, once into DeviceStatus and once into StatusInfo, and
            // each result is saved under its own key; Gson throws on malformed JSON, so a bad
            // reply ends the method before anything is saved.
            PrefsStore.getInstance().save(PrefsStore.KEY_DEVICE_STATUS, new Gson().fromJson(json, DeviceStatus.class));
            PrefsStore.getInstance().save(PrefsStore.KEY_STATUS_INFO, new Gson().fromJson(json, StatusInfo.class));
        }
    }
}
