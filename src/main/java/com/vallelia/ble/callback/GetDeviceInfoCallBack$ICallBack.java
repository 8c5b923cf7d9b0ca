package com.vallelia.ble.callback;

import d.j.a.r.model.ActivityDataCount;
import sdk.ble.core.data.model.BasicInfo;
import sdk.ble.core.data.model.BatteryInfo;
import sdk.ble.core.data.model.DeviceSummarySoftVersionInfo;
import sdk.ble.core.data.model.HidInfo;
import sdk.ble.core.data.model.LiveData;
import sdk.ble.core.data.model.NoticeCenterSwitchStatus;
import sdk.ble.core.data.model.SNInfo;
import sdk.ble.core.data.model.SupportFunctionInfo;
import sdk.ble.core.data.model.TimeInfo;

/**
 * Device-info listener; during config sync, most callbacks reach only the default listener.
 */
public abstract interface GetDeviceInfoCallBack$ICallBack {
    public abstract void onGetBasicInfo(BasicInfo basicInfo);

    public abstract void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo);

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
    public abstract void onGetSNInfo(SNInfo snInfo);

    /**
     * Its dispatcher always passes null.
     */
    @Deprecated
    public abstract void onGetNoticeCenterSwitchStatus(NoticeCenterSwitchStatus switchStatus);

    public abstract void onGetLiveData(LiveData liveData);

    public abstract void onGetHIDInfo(HidInfo hidInfo);

    public abstract void onGetActivityCount(ActivityDataCount activityDataCount);

    /**
     * Called for every listener regardless of config-sync state.
     */
    public abstract void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo info);//设备汇总软件版本号
}
