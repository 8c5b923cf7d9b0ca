/*
 * Reads stored blood-pressure records from a BP7 unit for the address in tag and turns each one
 * into a BPOfflineEntity in the inherited bpOfflineEntityList. getBpDataState requests the read
 * through Bp7Devices, guarded by offlineReadStarted, and returns the inherited bpDataState
 * straight away. onParseResult handles each result map. A history payload is converted and closed
 * with handleBpHistoryDone, a payload without a list falls back to loadOfflineData(2, tag), and a
 * communication-timeout map also ends in handleBpHistoryDone.
 */
package com.ellelor.business.device.anonymous.devicevm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.anonymous.AnonymousDataViewModel;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BpDataState;
import com.ellelor.device.bp7.Bp7Devices;
import com.ellelor.device.bt550.BpOfflineDataList;

import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.logging.Logger;

import f.a.f0.a_2;

import java.util.List;
import java.util.Map;

public class Bp7AnonymousViewModel extends AnonymousDataViewModel {

    /**
     * False until getBpDataState first runs, and never reset afterwards.
     */
    private boolean offlineReadStarted;

    public Bp7AnonymousViewModel(@NonNull Application application, String deviceMac) {
        super(application, deviceMac);
    }

    public final void onParseResult(Map<String, String> result) {
        Logger.t("Bp7AnonymousViewModel").w("--parse--thread:" + Thread.currentThread().getName());
        // A map is parsed only when dispatchMapContains reports the history key. Any other map
        // falls to the timeout check, and a map with neither key is ignored.
        if (AppHelper.dispatchMapContains(result, new StringBuilder("--parse--result:"), Logger.t("Bp7AnonymousViewModel"), "historicaldata_bp")) {
            Logger.t("Bp7AnonymousViewModel").w("--parseHistoryData--result:" + JSON.toJSONString(result));
            String parseResult = result.get("historicaldata_bp");
            BpOfflineDataList bpOfflineDataList = AppHelper.parseJsonTo(parseResult, BpOfflineDataList.class);
            List<BpOfflineDataList.BpOfflineDataBean> dataBeans = bpOfflineDataList.getData();
            // A payload whose list is null gets loadOfflineData(2, tag) instead. An empty list
            // still goes through handleBpHistoryDone.
            if (dataBeans != null) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    BpOfflineDataList.BpOfflineDataBean bean = dataBeans.get(i);
                    if (bean != null) {
                        BPOfflineEntity bpOfflineEntity = new BPOfflineEntity();
                        bpOfflineEntity.setDataID(bean.getDataID());
                        bpOfflineEntity.setDeviceMac(tag);
                        bpOfflineEntity.setLevel(HealthUtils.getBpLevel(bean.getDia(), bean.getSys()));
                        // The parsed time and currentTimeMillis below are divided by 1000 with
                        // integer division, so 1,700,000,000,999 becomes 1,700,000,000.
                        bpOfflineEntity.setPhoneCreateTime(TimeUtils.parseDateTime(bean.getTime()) / 1000L);
                        bpOfflineEntity.setMeasureType(2);
                        bpOfflineEntity.setDeviceName("BP7");
                        bpOfflineEntity.setChangeType(1);
                        bpOfflineEntity.setNote("");
                        bpOfflineEntity.setMeasureTime(TimeUtils.parseDateTime(bean.getTime()) / 1000L);
                        bpOfflineEntity.setHeart(bean.getHeartRate());
                        bpOfflineEntity.setSys(bean.getSys());
                        bpOfflineEntity.setDia(bean.getDia());
                        bpOfflineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        bpOfflineEntity.setArrhythmia(bean.isArrhythmia() ? 1 : 0);
                        bpOfflineEntity.setLastChangeTime(System.currentTimeMillis() / 1000L);
                        // The int cast drops any fractional offset, so 5.5 hours would be stored
                        // as 5.
                        bpOfflineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                        bpOfflineEntity.setNoteTS(0L);
                        bpOfflineEntity.setLat(MyApplication.getInstance().getLat());
                        bpOfflineEntity.setLon(MyApplication.getInstance().getLon());
                        bpOfflineEntity.setUpload(false);
                        bpOfflineEntityList.add(bpOfflineEntity);

                    }
                }
                handleBpHistoryDone();
            } else { // load
                loadOfflineData(2, tag);
            }
            // Set only after the branch above has run, so handleBpHistoryDone and loadOfflineData
            // still see the value isLoading had before this payload.
            isLoading = true;
        } else if (result.containsKey("action_communication_timeout")) {
            handleBpHistoryDone();
        }
    }


    /**
     * The first call starts a read on the device; later calls return the same state without reading again.
     */
    @Override
    public LiveData<BpDataState> getBpDataState() {
        if (!offlineReadStarted) {
            // The flag is set before the read is requested, so if that request throws, later calls
            // still do not try again.
            offlineReadStarted = true;
            Bp7Devices.getInstance()
                    .getOfflineData(tag)
                    .a(a_2.c)
                    .b(this::onParseResult).c();
        }
        return bpDataState;
    }

    /**
     * create ignores modelClass and always builds this view model from the stored application and
     * address. The unchecked cast fails with ClassCastException where the result is used if
     * another class was requested.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;
        public String deviceMac;

        public Factory(Application application, String deviceMac) {
            this.application = application;
            this.deviceMac = deviceMac;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new Bp7AnonymousViewModel(application, deviceMac);
        }
    }
}
