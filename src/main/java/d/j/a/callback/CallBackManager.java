/*
 * Keeps one shared registry of listener lists, one list per kind of device event, along with a
 * Handler bound to the main looper. Listeners are registered and removed by changing the public
 * lists directly, because the class has no add or remove methods. For about half of the lists, a
 * getter returns a fresh copy, so a dispatcher can loop over the listeners while the underlying
 * list changes. runOnMainThread, and post, which forwards to it, let a dispatcher deliver an event
 * on the main thread from whatever thread it is called on.
 */
package d.j.a.callback;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.AppSendDataCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.BloodPressureMeasureCallBack;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.DeviceExchangeDataCallBack;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.callback.EnterDfuModeCallback;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.GetDeviceParaCallBack;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.PhoneMsgNoticeCallBack;
import com.vallelia.ble.callback.QueryStatusCallBack;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.callback.SyncV3CallBack;
import com.vallelia.ble.callback.UnbindCallBack;

import java.util.ArrayList;
import java.util.List;

public final class CallBackManager {
    /**
     * Set by the first getInstance call; code that reads this public field directly before then
     * sees null.
     */
    public static CallBackManager instance;

    /**
     * Each list keeps listeners in the order they were added and accepts the same listener twice,
     * since ArrayList does not check for duplicates; a listener added twice is copied twice by the
     * getters.
     */
    public List<ScanCallBack.ICallBack> scanCallBacks = new ArrayList<ScanCallBack.ICallBack>();
    public List<ConnectCallBack.ICallBack> connectCallBacks = new ArrayList<ConnectCallBack.ICallBack>();
    public List<SettingCallBack.ICallBack> settingCallBacks = new ArrayList<SettingCallBack.ICallBack>();
    public List<BindCallBack.ICallBack> bindCallBacks = new ArrayList<BindCallBack.ICallBack>();
    public List<UnbindCallBack.ICallBack> unbindCallBacks = new ArrayList<UnbindCallBack.ICallBack>();
    public List<AppExchangeDataCallBack.ICallBack> appExchangeDataCallBacks = new ArrayList<AppExchangeDataCallBack.ICallBack>();
    public List<DeviceExchangeDataCallBack.ICallBack> deviceExchangeDataCallBacks = new ArrayList<DeviceExchangeDataCallBack.ICallBack>();
    public List<AppSendDataCallBack.ICallBack> appSendDataCallBacks = new ArrayList<AppSendDataCallBack.ICallBack>();
    public List<BloodPressureMeasureCallBack.ICallBack> bloodPressureMeasureCallBacks = new ArrayList<BloodPressureMeasureCallBack.ICallBack>();
    public List<AppControlDeviceCallBack.ICallBack> appControlDeviceCallBacks = new ArrayList<AppControlDeviceCallBack.ICallBack>();
    public List<DeviceControlAppCallBack.ICallBack> deviceControlAppCallBacks = new ArrayList<DeviceControlAppCallBack.ICallBack>();
    public List<GetDeviceInfoCallBack.ICallBack> deviceInfoCallBacks = new ArrayList<GetDeviceInfoCallBack.ICallBack>();
    public List<PhoneMsgNoticeCallBack.ICallBack> phoneMsgNoticeCallBacks = new ArrayList<PhoneMsgNoticeCallBack.ICallBack>();
    public List<SyncCallBack.IHealthCallBack> healthCallBacks = new ArrayList<SyncCallBack.IHealthCallBack>();
    public List<SyncCallBack.IActivityCallBack> activityCallBacks = new ArrayList<SyncCallBack.IActivityCallBack>();
    public List<SyncCallBack.IConfigCallBack> configCallBacks = new ArrayList<SyncCallBack.IConfigCallBack>();
    public List<RebootCallback.ICallBack> rebootCallBacks = new ArrayList<>();
    public List<EnterDfuModeCallback.ICallBack> enterDfuModeCallBacks = new ArrayList<>();
    public List<QueryStatusCallBack.ICallBack> queryStatusCallBacks = new ArrayList<>();
    /**
     * GattCallBack is this package's own interface for raw characteristic notifications and write
     * results; like the other lists without a copying getter, it is read through the field itself.
     */
    public List<GattCallBack> gattCallBacks = new ArrayList<>();
    public List<OtherProtocolCallBack.ICallBack> otherProtocolCallBacks = new ArrayList<>();
    public List<SyncV3CallBack.ICallBack> syncV3CallBacks = new ArrayList<>();
    public List<GetDeviceParaCallBack.ICallBack> deviceParaCallBacks = new ArrayList<>();
    public List<DeviceParaChangedCallBack.ICallBack> deviceParaChangedCallBacks = new ArrayList<>();
    public List<DeviceResponseCommonCallBack.ICallBack> deviceResponseCommonCallBacks = new ArrayList<>();

    /**
     * Created together with the instance and bound to the main looper, so anything posted through
     * it runs on the main thread in the order it was posted.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CallBackManager getInstance() {
        if (instance == null) {
            instance = new CallBackManager();
        }
        return instance;
    }

    /**
     * Returns a new list holding the current listeners instead of the field itself, so a caller
     * looping over the result is not disturbed when a listener removes itself: with [a, b]
     * registered, a removing itself during the loop still leaves b called, and the loop raises no
     * ConcurrentModificationException. All the getters below follow this pattern.
     */
    public List<ScanCallBack.ICallBack> getScanCallBacks() {
        List<ScanCallBack.ICallBack> list = new ArrayList<ScanCallBack.ICallBack>();
        list.addAll(this.scanCallBacks);
        return list;
    }

    public List<ConnectCallBack.ICallBack> getConnectCallBacks() {
        List<ConnectCallBack.ICallBack> list = new ArrayList<ConnectCallBack.ICallBack>();
        list.addAll(this.connectCallBacks);
        return list;
    }

    public List<BindCallBack.ICallBack> getBindCallBacks() {
        List<BindCallBack.ICallBack> list = new ArrayList<BindCallBack.ICallBack>();
        list.addAll(this.bindCallBacks);
        return list;
    }

    public List<DeviceControlAppCallBack.ICallBack> getDeviceControlAppCallBacks() {
        List<DeviceControlAppCallBack.ICallBack> list = new ArrayList<DeviceControlAppCallBack.ICallBack>();
        list.addAll(this.deviceControlAppCallBacks);
        return list;
    }

    public List<GetDeviceInfoCallBack.ICallBack> getDeviceInfoCallBacks() {
        List<GetDeviceInfoCallBack.ICallBack> list = new ArrayList<GetDeviceInfoCallBack.ICallBack>();
        list.addAll(this.deviceInfoCallBacks);
        return list;
    }

    public List<AppExchangeDataCallBack.ICallBack> getAppExchangeDataCallBacks() {
        List<AppExchangeDataCallBack.ICallBack> list = new ArrayList<AppExchangeDataCallBack.ICallBack>();
        list.addAll(this.appExchangeDataCallBacks);
        return list;
    }

    public List<DeviceExchangeDataCallBack.ICallBack> getDeviceExchangeDataCallBacks() {
        List<DeviceExchangeDataCallBack.ICallBack> list = new ArrayList<DeviceExchangeDataCallBack.ICallBack>();
        list.addAll(this.deviceExchangeDataCallBacks);
        return list;
    }

    public List<PhoneMsgNoticeCallBack.ICallBack> getPhoneMsgNoticeCallBacks() {
        List<PhoneMsgNoticeCallBack.ICallBack> list = new ArrayList<PhoneMsgNoticeCallBack.ICallBack>();
        list.addAll(this.phoneMsgNoticeCallBacks);
        return list;
    }

    public List<SyncCallBack.IHealthCallBack> getHealthCallBacks() {
        List<SyncCallBack.IHealthCallBack> list = new ArrayList<SyncCallBack.IHealthCallBack>();
        list.addAll(this.healthCallBacks);
        return list;
    }

    public List<SyncCallBack.IActivityCallBack> getActivityCallBacks() {
        List<SyncCallBack.IActivityCallBack> list = new ArrayList<SyncCallBack.IActivityCallBack>();
        list.addAll(this.activityCallBacks);
        return list;
    }

    public List<SyncCallBack.IConfigCallBack> getConfigCallBacks() {
        List<SyncCallBack.IConfigCallBack> list = new ArrayList<SyncCallBack.IConfigCallBack>();
        list.addAll(this.configCallBacks);
        return list;
    }

    public List<SyncV3CallBack.ICallBack> getSyncV3CallBacks() {
        List<SyncV3CallBack.ICallBack> list = new ArrayList<>();
        list.addAll(this.syncV3CallBacks);
        return list;
    }

    /**
     * Compares the calling thread's looper with the main looper. On the main thread the task runs
     * before this method returns; otherwise it is queued on mainHandler and runs later, after the
     * tasks already queued there, so a caller on a background thread must not assume the task has
     * run when this returns.
     */
    public void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper())
            task.run();
        else
            mainHandler.post(task);
    }

    /**
     * Same as runOnMainThread.
     */
    public void post(Runnable task) {
        runOnMainThread(task);
    }
}
