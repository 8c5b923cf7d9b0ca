/*
 * Delivers each piece of device information to the listeners returned by
 * CallBackManager.getDeviceInfoCallBacks(), with one Runnable task per kind of answer. Each task
 * holds its value in a final field set by the constructor. Most tasks check the static
 * Protocol.IS_SYNC_CONFIG flag: when it is false every listener is called in list order, and when
 * it is true only listeners whose class is exactly DefaultListener are called. BatteryInfoTask,
 * SnInfoTask, NoticeCenterSwitchStatusTask and SummarySoftVersionInfoTask skip the flag and always
 * call every listener. The tasks iterate the live list rather than a copy.
 */
package com.vallelia.ble.callback;

import d.j.a.r.model.ActivityDataCount;
import lib.ble.internal.protocol.model.BasicInfo;
import lib.ble.internal.protocol.model.BatteryInfo;
import d.j.a.r.model.BloodAdjustData;
import lib.ble.internal.protocol.model.HidInfo;
import d.j.a.r.model.LiveData2;
import lib.ble.internal.protocol.model.NoticeCenterSwitchStatus;
import lib.ble.internal.protocol.model.SnInfo;
import lib.ble.internal.protocol.model.FunctionTable;
import lib.ble.internal.protocol.model.TimeInfo;
import com.veryfit.multi.nativeprotocol.Protocol;
import sdk.ble.core.store.adapter.StoreAdapter.DefaultListener;
import d.j.a.callback.CallBackManager;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Listeners for device information; the tasks nested below hand each answer to them.
 */
public class GetDeviceInfoCallBack {
    /**
     * Each task calls exactly one of these methods; the deprecated ones are still called by
     * TimeTask, BatteryInfoTask, SnInfoTask and NoticeCenterSwitchStatusTask.
     */
    public interface ICallBack {
        public abstract void onGetBasicInfo(BasicInfo basicInfo);

        public abstract void onGetFunctionTable(FunctionTable supportFunctionInfo);

        @Deprecated
        public abstract void onGetTime(TimeInfo timeInfo);

        public abstract void onGetMacAddress(String macAddress);

        @Deprecated
        public abstract void onGetBatteryInfo(BatteryInfo batteryInfo);

        @Deprecated
        public abstract void onGetSNInfo(SnInfo snInfo);

        @Deprecated
        public abstract void onGetNoticeCenterSwitchStatus(NoticeCenterSwitchStatus switchStatus);

        public abstract void onGetLiveData(LiveData2 liveData);

        public abstract void onGetHIDInfo(HidInfo hidInfo);

        public abstract void onGetActivityCount(ActivityDataCount activityDataCount);

        /**
         * Reached only through SummarySoftVersionInfoTask, which calls it on every listener even
         * while config is syncing.
         */
        public abstract void onGetDeviceSummarySoftVersionInfo(BloodAdjustData info);//设备汇总软件版本号
    }

    /**
     * Under config sync this task stops after the first DefaultListener it reaches, so a second
     * DefaultListener in the list is never called. The same holds for FunctionTableTask, TimeTask,
     * MacAddressTask, LiveDataTask and ActivityCountTask.
     */
    public static final class BasicInfoTask
            implements Runnable {
        public final BasicInfo basicInfo;

        @Override
        public void run() {
            // getDeviceInfoCallBacks() must return an ArrayList: the double cast is unchecked for
            // the element type and throws ClassCastException if the object is another class. The
            // live list is iterated, so a listener that registers or unregisters inside its
            // callback can make the ArrayList iterator throw ConcurrentModificationException on
            // the next step.
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            // The loop ends only through a return: when the list is used up, or right after the
            // DefaultListener is served during config sync. An empty list returns at once with
            // nobody called.
            while (true) {
                if (iterator.hasNext()) {
                    GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                    // The flag is read again for each listener, so if it flips during the loop the
                    // remaining listeners follow the new mode.
                    if (!Protocol.IS_SYNC_CONFIG) {
                        irCallBack.onGetBasicInfo(basicInfo);
                    } else {
                        // while config is syncing only the default listener is notified
                        if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                            // Logged once per listener visited, not once per task, while the list
                            // has more than one entry. Worked example: the list [A,
                            // DefaultListener, B] with the flag set visits A (size 3, log,
                            // skipped), then DefaultListener (log again, called, return). That
                            // gives two log lines, and B is never reached. With a single listener
                            // nothing is logged, even when it is skipped.
                            Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                        }
                        // getClass() is compared exactly, so a subclass of DefaultListener is
                        // skipped like any other listener.
                        if (irCallBack.getClass() != DefaultListener.class) {
                            continue;
                        }
                        irCallBack.onGetBasicInfo(basicInfo);
                        // Returning here makes the default listener the last one touched during
                        // config sync.
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        /**
         * Stores the value as given; null is passed on to listeners unchecked.
         */
        public BasicInfoTask(BasicInfo basicInfo) {
            this.basicInfo = basicInfo;
        }
    }

    /**
     * Same delivery rules as BasicInfoTask, carrying the function table to onGetFunctionTable.
     */
    public static final class FunctionTableTask
            implements Runnable {
        public final FunctionTable supportFunctionInfo;

        @Override
        public void run() {
            // Same unchecked ArrayList cast and live-list iteration as BasicInfoTask.
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                    if (!Protocol.IS_SYNC_CONFIG) {
                        irCallBack.onGetFunctionTable(supportFunctionInfo);
                    } else {
                        // while config is syncing only the default listener is notified
                        if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                            Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                        }
                        if (irCallBack.getClass() != DefaultListener.class) {
                            continue;
                        }
                        irCallBack.onGetFunctionTable(supportFunctionInfo);
                        // Stops after the first exact DefaultListener; later ones in the list miss
                        // this table.
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        public FunctionTableTask(FunctionTable supportFunctionInfo) {
            this.supportFunctionInfo = supportFunctionInfo;
        }
    }

    /**
     * Delivers to onGetTime, which the interface marks deprecated, under the same sync-config
     * filter as BasicInfoTask.
     */
    public static final class TimeTask
            implements Runnable {
        public final TimeInfo time;

        @Override
        public void run() {
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                    if (!Protocol.IS_SYNC_CONFIG) {
                        irCallBack.onGetTime(time);
                    } else {
                        // while config is syncing only the default listener is notified
                        if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                            Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                        }
                        // Only an exact DefaultListener passes while config syncs.
                        if (irCallBack.getClass() != DefaultListener.class) {
                            continue;
                        }
                        irCallBack.onGetTime(time);
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        public TimeTask(TimeInfo time) {
            this.time = time;
        }
    }

    /**
     * Forwards the address string as stored, with no format or null check, under the BasicInfoTask
     * rules.
     */
    public static final class MacAddressTask
            implements Runnable {
        public final String macAddress;

        @Override
        public void run() {
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                    if (!Protocol.IS_SYNC_CONFIG) {
                        irCallBack.onGetMacAddress(macAddress);
                    } else {
                        // while config is syncing only the default listener is notified
                        if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                            Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                        }
                        if (irCallBack.getClass() != DefaultListener.class) {
                            continue;
                        }
                        irCallBack.onGetMacAddress(macAddress);
                        // Ends the task after the first default listener during config sync.
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        public MacAddressTask(String macAddress) {
            this.macAddress = macAddress;
        }
    }

    /**
     * Every listener is notified with the stored battery info.
     */
    public static final class BatteryInfoTask
            implements Runnable {
        /**
         * Delivered to every listener, whatever the state of Protocol.IS_SYNC_CONFIG.
         */
        public final BatteryInfo batteryInfo;

        public BatteryInfoTask(BatteryInfo batteryInfo) {
            this.batteryInfo = batteryInfo;
        }

        @Override
        public void run() {
            // Unlike the filtered tasks, there is no sync-config check and no early return, so
            // during config sync listeners other than DefaultListener still get this value. The
            // live list is iterated, so listeners must not register or unregister from inside the
            // callback.
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks  = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (iterator.hasNext()) {
                GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                // Listeners receive the stored battery info here.
                irCallBack.onGetBatteryInfo(batteryInfo);
            }
        }
    }

    /**
     * Every listener is notified with the stored SN info.
     */
    public static final class SnInfoTask
            implements Runnable {
        public final SnInfo snInfo;

        public SnInfoTask(SnInfo snInfo) {
            this.snInfo = snInfo;
        }

        @Override
        public void run() {
            // No sync-config filter here either; every listener gets the SN info in list order.
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (iterator.hasNext()) {
                GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                // Listeners receive the stored SN info here.
                irCallBack.onGetSNInfo(snInfo);
            }
        }
    }

    /**
     * Every listener is notified with the stored switch status.
     */
    public static final class NoticeCenterSwitchStatusTask
            implements Runnable {
        public final NoticeCenterSwitchStatus info;

        public NoticeCenterSwitchStatusTask(NoticeCenterSwitchStatus info) {
            this.info = info;
        }

        @Override
        public void run() {
            // Same unfiltered loop as BatteryInfoTask; an empty list simply calls nobody.
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (iterator.hasNext()) {
                GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                // Listeners receive the stored switch status here.
                irCallBack.onGetNoticeCenterSwitchStatus(info);
            }
        }
    }

    /**
     * Carries live data under the BasicInfoTask rules: all listeners normally, and only the first
     * exact DefaultListener while config syncs.
     */
    public static final class LiveDataTask
            implements Runnable {
        public final LiveData2 liveData;

        @Override
        public void run() {
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    GetDeviceInfoCallBack.ICallBack irCallBack = iterator.next();
                    if (!Protocol.IS_SYNC_CONFIG) {
                        irCallBack.onGetLiveData(liveData);
                    } else {
                        // while config is syncing only the default listener is notified
                        if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                            Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                        }
                        if (irCallBack.getClass() != DefaultListener.class) {
                            continue;
                        }
                        irCallBack.onGetLiveData(liveData);
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        public LiveDataTask(LiveData2 liveData) {
            this.liveData = liveData;
        }
    }

    /**
     * The one filtered task that keeps going after a default listener: during config sync every
     * exact DefaultListener in the list is called, not just the first. Example: the list
     * [DefaultListener, X, DefaultListener] gets two onGetHIDInfo calls and X is skipped, where
     * the other filtered tasks would call only the first.
     */
    public static final class HidInfoTask
            implements Runnable {
        public final HidInfo hidInfo;

        @Override
        public void run() {
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    GetDeviceInfoCallBack.ICallBack dataCallBack = iterator.next();
                    // The test is inverted compared with the other tasks: outside config sync the
                    // whole block is skipped and every listener falls through to the call below.
                    if (Protocol.IS_SYNC_CONFIG) {
                        // while config is syncing only the default listener is notified
                        if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                            Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                        }
                        if (dataCallBack.getClass() != DefaultListener.class) {
                            continue;
                        }
                    }
                    // Shared by both modes; with no return after it, the loop always runs to the
                    // end of the list.
                    dataCallBack.onGetHIDInfo(hidInfo);
                } else {
                    return;
                }
            }
        }

        public HidInfoTask(HidInfo hidInfo) {
            this.hidInfo = hidInfo;
        }
    }

    /**
     * Delivers the activity data count under the BasicInfoTask rules, stopping at the first exact
     * DefaultListener during config sync.
     */
    public static final class ActivityCountTask
            implements Runnable {
        public final ActivityDataCount activityDataCount;

        @Override
        public void run() {
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    GetDeviceInfoCallBack.ICallBack dataCallBack = iterator.next();
                    if (!Protocol.IS_SYNC_CONFIG) {
                        dataCallBack.onGetActivityCount(activityDataCount);
                    } else {
                        // while config is syncing only the default listener is notified
                        if (((ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks()).size() > 1) {
                            Logger.log("IDO_CMD", "[GET_INFO] is in 'sync config' state, 'GetDeviceInfoCallBack.ICallBack' is disable!");
                        }
                        if (dataCallBack.getClass() != DefaultListener.class) {
                            // Non-default listeners are passed over silently apart from the log
                            // line above.
                            continue;
                        }
                        dataCallBack.onGetActivityCount(activityDataCount);
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        public ActivityCountTask(ActivityDataCount activityDataCount) {
            this.activityDataCount = activityDataCount;
        }
    }

    /**
     * Bypasses the sync-config filter: every listener gets the summary software version, even
     * during config sync.
     */
    public static final class SummarySoftVersionInfoTask
            implements Runnable {
        public final BloodAdjustData info;

        public SummarySoftVersionInfoTask(BloodAdjustData info) {
            this.info = info;
        }

        @Override
        public void run() {

            // Same unchecked cast and live-list iteration as the other tasks; there is no early
            // return, so all listeners are called in order.
            ArrayList<GetDeviceInfoCallBack.ICallBack> mCallBacks = (ArrayList<GetDeviceInfoCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceInfoCallBacks();
            Iterator<GetDeviceInfoCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (iterator.hasNext()) {
                GetDeviceInfoCallBack.ICallBack dataCallBack = iterator.next();
                dataCallBack.onGetDeviceSummarySoftVersionInfo(info);
            }
        }
    }
}
