/*
 * Pulls a scale's stored history and then its live readings for the device identified by tag, and
 * turns each result map into weight records carrying the current account, the BMI for the user's
 * height, time-zone offset and location. History readings go as a batch to handleHsOfflineDone,
 * while a confirmed online reading is inserted directly through HealthAndDBInsert. Two flags
 * decide the side effects: the inherited isLoading, which limits calls to loadOfflineData, and an
 * application-wide result-saved flag, which stops one reading from being stored twice. Factory
 * builds instances for ViewModelProvider.
 */
package com.ellelor.business.device.anonymous.devicevm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.anonymous.AnonymousDataViewModel;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BpDataState;
import com.ellelor.device.hs2.Hs2HistoryData;
import com.ellelor.device.hs2.Hs2MeasureDate;
import com.ellelor.device.hs4.Hs4Devices;

import app.util.TimeUtils;
import app.util.HealthUtils;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The inherited isLoading is only ever set to true in this class, and once it is true, live and
 * online results no longer call loadOfflineData.
 */
public class HS4AnonymousViewModel extends AnonymousDataViewModel {

    public HS4AnonymousViewModel(@NonNull Application application, String mac) {
        super(application, mac);
    }

    /**
     * Each call starts a new history read and measurement, and returns the inherited bpDataState
     * at once, so no result comes through the return value itself.
     */
    @Override
    public LiveData<BpDataState> getBpDataState() {
        // Read the offline history first, then start a live measurement and parse its results
        Hs4Devices.getInstance().getOfflineData(tag)
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .b(map -> {
                    // The history map is parsed before measure is requested, so stored records are
                    // handled ahead of any live reading.
                    onParseResult(map);
                    // The stored weight unit is sent shifted by one: a unit of 0 goes to the
                    // device as 1.
                    return Hs4Devices.getInstance().measure(tag,
                            UserRepo.getInstance().getCurrentUserUnit().getWeightUnit() + 1,
                            UserRepo.getInstance().getCurrentUserInfo().getUserID());
                })
                .a(f.a.f0.a_2.c)
                .b((c_2<Map>) this::onParseResult)
                .c();
        return bpDataState;
    }

    /**
     * Only the first key found, in the order history, no-history, live, online, error, is acted
     * on; a map with none of them is only logged.
     */
    public final void onParseResult(Map<String, String> map) {
        Logger.d(map);
        if (map.containsKey("historical_data_hs")) {
            Logger.t("HS4AnonymousViewModel").d("--parse--ACTION_HISTORICAL_DATA_HS--isGetOfflineDone:" + isLoading);
            String block = map.get("historical_data_hs");
            Hs2HistoryData hsHistoryData = new Gson().fromJson(block, Hs2HistoryData.class);
            List<Hs2HistoryData.HistoryDataBean> dataBeans = hsHistoryData.getHistory_data();
            if (dataBeans != null) {
                ArrayList<HSOfflineEntity> offlineEntities = new ArrayList<>();
                for (Hs2HistoryData.HistoryDataBean data : dataBeans) {
                    // The day start in seconds fills the measure, change and create times alike,
                    // so readings from the same day share one timestamp.
                    long dayStartSeconds = TimeUtils.parseDayStart(data.getMeasurement_date_hs());
                    HSOfflineEntity hsOffline = new HSOfflineEntity();
                    hsOffline.setDeviceMac(tag);
                    hsOffline.setAccount(UserRepo.getInstance().getCurrentAccount());
                    hsOffline.setWeight(data.getValue());
                    hsOffline.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(), data.getValue()));
                    hsOffline.setLastChangeTime(dayStartSeconds);
                    hsOffline.setDataID(data.getDataID());
                    hsOffline.setDeviceName("HS4");
                    // Type 2 marks history records; the online branch uses 0.
                    hsOffline.setMeasureType(2);
                    hsOffline.setMeasureTime(dayStartSeconds);
                    hsOffline.setPhoneCreateTime(dayStartSeconds);
                    hsOffline.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                    hsOffline.setLat(MyApplication.getInstance().getLat());
                    hsOffline.setLon(MyApplication.getInstance().getLon());
                    hsOffline.setUpload(false);
                    offlineEntities.add(hsOffline);
                }
                // Reached only for a non-null list; an empty list is still passed on.
                handleHsOfflineDone(offlineEntities);
            }
            // Set even when the history list is null and nothing was handed on.
            isLoading = true;
        } else if (map.containsKey("action_no_historical_data")) {
            Logger.t("HS4AnonymousViewModel").d("--parse--ACTION_NO_HISTORICALDATA--isGetOfflineDone:" + isLoading);
            isLoading = true;
            // Runs whatever isLoading was, so it can follow an earlier call from the live or
            // online branch.
            loadOfflineData(3, tag);
        } else if (map.containsKey("live_data_hs")) {
            // Clearing the flag lets the next online result be stored; the flag sits on the
            // application singleton, so every holder of it sees the change.
            MyApplication.getInstance().setHSResultSave(false);
            // Only the first live or online result in this instance starts the offline load; for
            // example, two live maps in a row call loadOfflineData once.
            if (!isLoading) {
                Logger.t("HS4AnonymousViewModel").d("--parse--ACTION_LIVEDATA_HS--isGetOfflineDone:" + isLoading);
                loadOfflineData(3, tag);
                isLoading = true;
            }
        } else if (map.containsKey("online_result_hs")) {
            String json = map.get("online_result_hs");
            // A reading is stored at most once per live session: the first online result after a
            // live map is inserted, and repeats are skipped until another live map arrives.
            if (!MyApplication.getInstance().isHSResultSave()) {
                Hs2MeasureDate hs4MeasureData = new Gson().fromJson(json, Hs2MeasureDate.class);
                HSOnlineEntity hsOnLine = new HSOnlineEntity();
                hsOnLine.setWeight(hs4MeasureData.getValue());
                if (!TextUtils.isEmpty(hs4MeasureData.getDataID())) {
                    // Seconds, like the day start stored in the same fields for offline records.
                    long nowSeconds = TimeUtils.getNowSeconds();
                    hsOnLine.setDeviceMac(tag);
                    hsOnLine.setAccount(UserRepo.getInstance().getCurrentAccount());
                    hsOnLine.setWeight(hs4MeasureData.getValue());
                    hsOnLine.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(), hs4MeasureData.getValue()));
                    hsOnLine.setLastChangeTime(nowSeconds);
                    hsOnLine.setDataID(hs4MeasureData.getDataID());
                    hsOnLine.setDeviceName("HS4");
                    hsOnLine.setMeasureType(0);
                    hsOnLine.setMeasureTime(nowSeconds);
                    hsOnLine.setPhoneCreateTime(nowSeconds);
                    hsOnLine.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                    hsOnLine.setLat(MyApplication.getInstance().getLat());
                    hsOnLine.setLon(MyApplication.getInstance().getLon());
                    hsOnLine.setUpload(false);
                    HealthAndDBInsert.getInstance().insertHsData(hsOnLine);
                }
            }
            MyApplication.getInstance().setHSResultSave(true);

            if (!isLoading) {
                Logger.t("HS4AnonymousViewModel").d("--parse--ACTION_ONLINE_RESULT_HS--isGetOfflineDone:" + isLoading);
                loadOfflineData(3, tag);
                isLoading = true;
            }
        } else if (map.containsKey("error_hs")) {
            Logger.t("HS4AnonymousViewModel").d("--parse--ACTION_ERROR_HS--");
            isLoading = true;
            // Like the no-history branch, this loads whatever isLoading was.
            loadOfflineData(3, tag);
        }
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;
        public String mac;

        public Factory(Application application, String mac) {
            this.application = application;
            this.mac = mac;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not consulted; each call builds a new view model from the stored
            // application and MAC.
            return (T) new HS4AnonymousViewModel(application, mac);
        }
    }
}
