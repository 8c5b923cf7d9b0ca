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

/**
 * Listeners for device information; the numbered runnables of this name hand each answer to them.
 */
public class GetDeviceInfoCallBack {
    /**
     * Device-info listener; during config sync, most callbacks reach only the default listener.
     */
    public interface ICallBack {
        public abstract void onGetBasicInfo(BasicInfo basicInfo);

        public abstract void onGetFunctionTable(FunctionTable supportFunctionInfo);

        @Deprecated
        public abstract void onGetTime(TimeInfo timeInfo);

        public abstract void onGetMacAddress(String macAddress);

        /**
         * Its dispatcher always passes null.
         */
        @Deprecated
        public abstract void onGetBatteryInfo(BatteryInfo batteryInfo);

        /**
         * Its dispatcher always passes null.
         */
        @Deprecated
        public abstract void onGetSNInfo(SnInfo snInfo);

        /**
         * Its dispatcher always passes null.
         */
        @Deprecated
        public abstract void onGetNoticeCenterSwitchStatus(NoticeCenterSwitchStatus switchStatus);

        public abstract void onGetLiveData(LiveData2 liveData);

        public abstract void onGetHIDInfo(HidInfo hidInfo);

        public abstract void onGetActivityCount(ActivityDataCount activityDataCount);

        /**
         * Called for every listener regardless of config-sync state.
         */
        public abstract void onGetDeviceSummarySoftVersionInfo(BloodAdjustData info);//设备汇总软件版本号
    }
}
