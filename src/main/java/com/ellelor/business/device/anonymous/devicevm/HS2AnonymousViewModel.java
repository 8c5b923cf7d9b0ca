/*
 * Reads an HS2 scale's stored weight records and then its live measurement, turning both into
 * weight entities for the anonymous-data screen. getBpDataState requests stored data for the
 * device named by tag and hands that reply to handleParseResult. It then starts a measurement with
 * the current user's weight unit and ID, and passes each of its replies to handleParseResult too.
 * handleParseResult branches on the key a reply carries: stored history goes to
 * handleHsOfflineDone, and a saved live result is inserted through HealthAndDBInsert. The
 * no-history and error replies fall back to loadOfflineData(3, tag), and so do live replies while
 * isLoading is unset; the application-wide save flag keeps one weighing from being inserted twice.
 */
package com.ellelor.business.device.anonymous.devicevm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.base.MyApplication;
import com.ellelor.business.device.anonymous.AnonymousDataViewModel;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BpDataState;
import com.ellelor.device.hs2.Hs2Devices;
import com.ellelor.device.hs2.Hs2HistoryData;
import com.ellelor.device.hs2.Hs2MeasureDate;

import app.helpers.AppHelper;
import app.logging.Logger;
import app.util.HealthUtils;
import app.util.TimeUtils;
import com.google.gson.internal.Primitives;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HS2AnonymousViewModel extends AnonymousDataViewModel {


    public HS2AnonymousViewModel(@NonNull Application application, String tag) {
        super(application, tag);
    }


    /**
     * Builds the view model with the device MAC as its tag; create returns an
     * HS2AnonymousViewModel whatever modelClass is requested, so the cast to T holds only for this
     * class or a supertype.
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
            return (T) new HS2AnonymousViewModel(application, deviceMac);
        }
    }

    /**
     * The stored-data reply is handled inside the step that starts the measurement, so history is
     * processed before that measurement is requested. bpDataState is returned at once and filled
     * later by the handlers.
     */
    @Override
    public LiveData<BpDataState> getBpDataState(){
        Hs2Devices.getInstance()
                .getOfflineData(tag)
                .b(a_2.c)
                .a(a_2.c)
                .b((d_2<Map<String, String>, l_2<Map<String, String>>>) map -> {
                    // handle the offline result, then start a live measurement
                    handleParseResult(map);
                    // The value passed for the weight unit is the user's stored unit plus one;
                    // replies from this measurement reach handleParseResult in the final step.
                    return Hs2Devices.getInstance()
                            .measure(tag, UserRepo.getInstance().getCurrentUserUnit().getWeightUnit() + 1,
                                    UserRepo.getInstance().getCurrentUserInfo().getUserID());
                })
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::handleParseResult)
                .c();
        return bpDataState;
    }

    public final void handleParseResult(Map<String, String> map) {
        Logger.printer.logObject(map);
        // The keys are checked in this order and only the first match is acted on, so a map
        // carrying both history and live keys is handled as history only.
        if (map.containsKey("historical_data_hs")) {
            Logger.tag("HS2AnonymousViewModel")
                    .log("--parse--ACTION_HISTORICAL_DATA_HS--isGetOfflineDone:" + isLoading);
            List<Hs2HistoryData.HistoryDataBean> hs2HistoryData = ((Hs2HistoryData) AppHelper.parseJson(map.get("historical_data_hs"),
                    Hs2HistoryData.class)).getHistory_data();
            // A null history list produces no entities and skips handleHsOfflineDone, but
            // isLoading is still set below.
            if (hs2HistoryData != null) {
                ArrayList<HSOfflineEntity> offlineEntities = new ArrayList<>();
                for (Hs2HistoryData.HistoryDataBean hs2HistoryDatum : hs2HistoryData) {
                    // Each record's date is reduced to the start of its day, and that one value
                    // serves as the last-change, measure and phone-create time.
                    long measurement_date = TimeUtils.parseDayStart(hs2HistoryDatum.getMeasurement_date_hs());
                    HSOfflineEntity offline = new HSOfflineEntity();
                    offline.setDeviceMac(tag);
                    offline.setAccount(UserRepo.getInstance().getCurrentAccount());
                    offline.setWeight(hs2HistoryDatum.getValue());
                    // BMI uses the current user's height at import time together with the record's
                    // weight.
                    offline.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(), hs2HistoryDatum.getValue()));
                    offline.setLastChangeTime(measurement_date);
                    offline.setDataID(hs2HistoryDatum.getDataID());
                    offline.setDeviceName("HS2");
                    offline.setMeasureType(2);
                    offline.setMeasureTime(measurement_date);
                    offline.setPhoneCreateTime(measurement_date);
                    offline.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                    offline.setLat(MyApplication.getInstance().getLat());
                    offline.setLon(MyApplication.getInstance().getLon());
                    offline.setUpload(false);
                    offlineEntities.add(offline);
                }
                handleHsOfflineDone(offlineEntities);
            }
            isLoading = true;
        } else if (map.containsKey("action_no_historical_data")) {
            Logger.tag("HS2AnonymousViewModel")
                    .log("--parse--ACTION_NO_HISTORICALDATA--isGetOfflineDone:" + isLoading);
            isLoading = true;
            loadOfflineData(3,tag);
        } else if (map.containsKey("live_data_hs")) {
            // Clearing the save flag lets the next final result be inserted; the first live
            // reading also loads offline data when isLoading is still unset.
            MyApplication.getInstance().setHSResultSave(false);
            if (!isLoading) {
                Logger.tag("HS2AnonymousViewModel")
                        .log("--parse--ACTION_LIVEDATA_HS--isGetOfflineDone:" + isLoading);
                loadOfflineData(3,tag);
                isLoading = true;
            }
        } else if (map.containsKey("online_result_hs")) {
            String hs2MeasureDateStr = map.get("online_result_hs");
            // The flag is cleared by live_data_hs and set after every online result, so repeated
            // result replies for one weighing insert only the first.
            if (!MyApplication.getInstance().isHSResultSave()){
                Object parsed = AppHelper.parseJson(hs2MeasureDateStr, Hs2MeasureDate.class);
                Hs2MeasureDate hs2MeasureDate = Primitives.wrap(Hs2MeasureDate.class).cast(parsed);
                HSOnlineEntity online = new HSOnlineEntity();
                online.setWeight(hs2MeasureDate.getValue());
                // Only a result with a non-empty data ID is stored; without an ID nothing is
                // inserted, yet the save flag below is still set.
                if (!TextUtils.isEmpty(hs2MeasureDate.getDataID())) {
                    // The phone's current time, not a device time, serves as the last-change,
                    // measure and phone-create time.
                    long time = TimeUtils.getNowSeconds();
                    online.setDeviceMac(tag);
                    online.setAccount(UserRepo.getInstance().getCurrentAccount());
                    online.setWeight(hs2MeasureDate.getValue());
                    online.setBMI(HealthUtils.calculateBmi(UserRepo.getInstance().getCurrentUserInfo().getHeight(), hs2MeasureDate.getValue()));
                    online.setLastChangeTime(time);
                    online.setDataID(hs2MeasureDate.getDataID());
                    online.setDeviceName("HS2");
                    online.setMeasureType(0);
                    online.setMeasureTime(time);
                    online.setPhoneCreateTime(time);
                    online.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
                    online.setLat(MyApplication.getInstance().getLat());
                    online.setLon(MyApplication.getInstance().getLon());
                    online.setUpload(false);
                    HealthAndDBInsert.getInstance().insertHsData(online);
                }
            }
            MyApplication.getInstance().setHSResultSave(true);
            if (!isLoading){
                Logger.tag("HS2AnonymousViewModel")
                        .log("--parse--ACTION_ONLINE_RESULT_HS--isGetOfflineDone:" + isLoading);
                loadOfflineData(3,tag);
                isLoading = true;
            }
        } else if (map.containsKey("error_hs")) {
            // An error reply ends the wait: isLoading is set and offline data is loaded.
            Logger.tag("HS2AnonymousViewModel").log("--parse--ACTION_ERROR_HS--");
            isLoading = true;
            loadOfflineData(3,tag);
        }
    }
}
