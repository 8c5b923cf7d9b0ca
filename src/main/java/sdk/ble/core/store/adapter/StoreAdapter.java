/*
 * Saves what the band reports about itself into LocalDataManager. DefaultListener stores only the
 * basic information and the function table, and ignores the other device-info callbacks.
 */
package sdk.ble.core.store.adapter;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;

import d.j.a.r.model.ActivityDataCount;
import d.j.a.r.model.BloodAdjustData;
import d.j.a.r.model.LiveData2;
import lib.ble.internal.protocol.model.BasicInfo;
import lib.ble.internal.protocol.model.BatteryInfo;
import lib.ble.internal.protocol.model.FunctionTable;
import lib.ble.internal.protocol.model.HidInfo;
import lib.ble.internal.protocol.model.NoticeCenterSwitchStatus;
import lib.ble.internal.protocol.model.SnInfo;
import lib.ble.internal.protocol.model.TimeInfo;

/**
 * Stores what the band reports into LocalDataManager.
 */
public class StoreAdapter {
    /**
     * The device-info listener of the configuration sync; while that sync runs it is the only one
     * told. The basic information, read last, ends the sync.
     */
    public static class DefaultListener implements GetDeviceInfoCallBack.ICallBack {
        @Override
        public void onGetBasicInfo(BasicInfo basicInfo) {
            // A null basic info skips the save but still reaches onConfigSynced, so the
            // configuration sync ends even when the band sent nothing usable.
            if (basicInfo != null) {
                LocalDataManager.saveBasicInfo(basicInfo);
            }
            // This runs after the save, so LocalDataManager already holds the basic info when the
            // end of the sync is signalled.
            BLEManager.onConfigSynced();
        }

        @Override
        public void onGetFunctionTable(FunctionTable functionTable) {
            // A null table is skipped. Receiving the table does not end the sync; only
            // onGetBasicInfo does that.
            if (functionTable != null) {
                LocalDataManager.saveFunctionTable(functionTable);
            }
        }

        /**
         * This and each callback below are empty: time, MAC address, battery, serial number,
         * notice switches, live data, HID, activity count and version summary are not stored by
         * this listener.
         */
        @Override
        public void onGetTime(TimeInfo timeInfo) {
        }

        @Override
        public void onGetMacAddress(String macAddress) {
        }

        @Override
        public void onGetBatteryInfo(BatteryInfo batteryInfo) {
        }

        @Override
        public void onGetSNInfo(SnInfo snInfo) {
        }

        @Override
        public void onGetNoticeCenterSwitchStatus(NoticeCenterSwitchStatus switchStatus) {
        }

        @Override
        public void onGetLiveData(LiveData2 liveData) {
        }

        @Override
        public void onGetHIDInfo(HidInfo hidInfo) {
        }

        @Override
        public void onGetActivityCount(ActivityDataCount activityDataCount) {
        }

        @Override
        public void onGetDeviceSummarySoftVersionInfo(BloodAdjustData info) {
        }
    }
}
