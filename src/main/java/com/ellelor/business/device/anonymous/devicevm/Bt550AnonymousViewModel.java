/*
 * Reads the stored blood-pressure readings from a BT550 monitor for the anonymous-data screen and
 * turns them into offline records. getBpDataState asks Bt550Devices for the stored-reading count
 * of the device named by tag. It passes each reply to parseHistoryCount, which either requests the
 * readings or ends early, and passes the resulting replies to handleParseResult. Records collect
 * in the inherited bpOfflineEntityList and are finished by handleBpHistoryDone, while callers
 * observe the inherited bpDataState.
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
import com.ellelor.device.bt550.BpOfflineDataList;
import com.ellelor.device.bt550.Bt550Devices;

import app.helpers.AppHelper;
import app.logging.Logger;
import app.util.HealthUtils;
import app.util.TimeUtils;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;

import java.util.List;
import java.util.Map;

public class Bt550AnonymousViewModel extends AnonymousDataViewModel {

    public Bt550AnonymousViewModel(@NonNull Application application, String tag) {
        super(application, tag);
    }

    /**
     * Builds the view model with the device MAC as its tag; create returns a
     * Bt550AnonymousViewModel whatever modelClass is requested, so the cast to T holds only for
     * this class or a supertype.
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
            return (T) new Bt550AnonymousViewModel(application, deviceMac);
        }
    }

    /**
     * Returns bpDataState at once, before any reply arrives; the LiveData is filled later by the
     * handlers in the chain, not by this method.
     */
    @Override
    public LiveData<BpDataState> getBpDataState(){
        Bt550Devices.getInstance()
                .getOfflineNum(tag)
                .a(a_2.c)
                .a((d_2<Map<String, String>, l_2<Map<String, String>>>) this::parseHistoryCount)
                .a(a_2.c)
                .b((c_2<Map<String, String>>) this::handleParseResult)
                .c();
        return bpDataState;
    }

    /**
     * Acts only on a reply carrying the readings key or a timeout key; a timeout finishes the
     * history with no new records, and any other reply is ignored.
     */
    public final void handleParseResult(Map<String, String> map) {
        Logger.tag("Bt550AnonymousViewModel")
                .log("--parse--thread:" + Thread.currentThread().getName());
        if (AppHelper.dispatchMapContains(map, new StringBuilder("--parse--result:"), Logger.tag("Bt550AnonymousViewModel"), HEALTHDATA_BP)) {
            Logger.tag("Bt550AnonymousViewModel").log("--parseHistoryData--result:" + JSON.toJSONString(map));
            List<BpOfflineDataList.BpOfflineDataBean> bpDatas = ((BpOfflineDataList) AppHelper.parseJson(map.get(HEALTHDATA_BP),
                    BpOfflineDataList.class)).getData();
            // A reply whose parsed list is null falls back to loadOfflineData(2, tag) instead of
            // finishing through handleBpHistoryDone.
            if (bpDatas == null){
                loadOfflineData(2,tag);
            }else {
                // Null entries are skipped, and each other entry becomes one BPOfflineEntity; the
                // list is handed on by handleBpHistoryDone only after the whole loop.
                for (BpOfflineDataList.BpOfflineDataBean mBt550Datas : bpDatas) {
                    if (mBt550Datas != null) {
                        BPOfflineEntity items = new BPOfflineEntity();
                        items.setDataID(mBt550Datas.getDataID());
                        items.setDeviceMac(tag);
                        items.setLevel(HealthUtils.getBpLevel(mBt550Datas.getDia(), mBt550Datas.getSys()));
                        // The device time string is parsed to milliseconds and divided by 1000 to
                        // store seconds, so 1,700,000,000,000 ms becomes 1,700,000,000. Measure
                        // time gets the same value, while lastChangeTime takes the phone clock at
                        // processing time.
                        items.setPhoneCreateTime(TimeUtils.parseDateTime(mBt550Datas.getTime()) / 1000L);
                        items.setMeasureType(2);
                        items.setDeviceName("KN-550BT");
                        items.setChangeType(1);
                        items.setNote("");
                        items.setMeasureTime(TimeUtils.parseDateTime(mBt550Datas.getTime()) / 1000L);
                        items.setHeart(mBt550Datas.getHeartRate());
                        items.setSys(mBt550Datas.getSys());
                        items.setDia(mBt550Datas.getDia());
                        items.setAccount(UserRepo.getInstance().getCurrentAccount());
                        items.setArrhythmia(mBt550Datas.isArrhythmia() ? 1 : 0);
                        items.setLastChangeTime(System.currentTimeMillis() / 1000L);
                        items.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                        items.setNoteTS(0L);
                        items.setLat(MyApplication.getInstance().getLat());
                        items.setLon(MyApplication.getInstance().getLon());
                        items.setUpload(false);
                        bpOfflineEntityList.add(items);
                    }
                }
                handleBpHistoryDone();
            }
            // Set after any reply carrying the readings key, including one whose list was null.
            isLoading = true;
        } else if (map.containsKey("action_communication_timeout")) {
            handleBpHistoryDone();
        }
    }

    /**
     * Decides the next step from the stored-reading count. A count above zero returns the device's
     * stored-data request, whose replies flow on to handleParseResult. Zero or less calls
     * loadOfflineData(2, tag) instead, and a timeout finishes the history with no data.
     */
    public final l_2<Map<String, String>> parseHistoryCount(Map<String,String> map) {
        if (AppHelper.dispatchMapContains(map, new StringBuilder("--parseHistoryNum--result:"), Logger.tag("Bt550AnonymousViewModel"), HEALTHDATA_BP_OFFLINE_COUNT)) {
            // The value under the count key is itself a JSON object that holds the count under the
            // same key, so a reply mapping offlinenum to an object with offlinenum 3 gives i = 3.
            int i = JSON.parseObject(map.get(HEALTHDATA_BP_OFFLINE_COUNT)).getInteger(HEALTHDATA_BP_OFFLINE_COUNT).intValue();
            if (i > 0) {
                return Bt550Devices.getInstance().getOfflineData(tag);
            }else{
                loadOfflineData(2,tag);
                return l_2.d();
            }
        } else if (map.containsKey("action_communication_timeout")) {
            handleBpHistoryDone();
            return l_2.d();
        } else {
            // Any other reply without the count key becomes an error on the stream, so
            // handleParseResult is not called for it.
            return l_2.b(new Throwable("parseHistoryCount error"));
        }
    }

    /**
     * Keys in the device reply maps: the first holds the readings JSON and the second holds the
     * count JSON.
     */
    private static final String HEALTHDATA_BP = "historicaldata_bp";
    private static final String HEALTHDATA_BP_OFFLINE_COUNT = "offlinenum";
}
