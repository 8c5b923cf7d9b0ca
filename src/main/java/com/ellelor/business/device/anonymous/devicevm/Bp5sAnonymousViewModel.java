/*
 * Reads stored blood-pressure records from a BP5S unit in two stages: first the number of records
 * the unit reports, then the records themselves, built into BPOfflineEntity rows in the inherited
 * bpOfflineEntityList. getBpDataState asks Bp5sDevices for the count and handles that stage in a
 * lambda, then continues the chain with getOfflineData(tag) and passes onParseResult as the
 * handler. Both handlers share offlineNum and timeoutSubscription. A count result stores
 * offlineNum and starts an 8000 ms wait. History results add records until the list reaches
 * offlineNum, then the wait is disposed and handleBpHistoryDone runs. The wait's callback and a
 * communication-timeout map are the other ways the read ends.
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
import com.ellelor.device.bp5s.Bp5sDevices;
import com.ellelor.device.bt550.BpOfflineDataList;

import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.logging.Logger;

import f.a.l_2;
import f.a.f0.a_2;
import f.a.z.c_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Bp5sAnonymousViewModel extends AnonymousDataViewModel {
    public Bp5sAnonymousViewModel(@NonNull Application application, String deviceMac) {
        super(application, deviceMac);
    }

    /**
     * Record count last reported by the unit. It stays 0 until a count map arrives and is compared
     * with the list size to decide when history is complete.
     */
    public int offlineNum;
    /**
     * Handle for the pending wait started on a count map. It is set to null once disposed, so the
     * null checks below skip it.
     */
    public c_2 timeoutSubscription;

    public final void onParseResult(Map<String, String> result) {

        if (AppHelper.dispatchMapContains(result, new StringBuilder("--parse--result:"), Logger.t("Bp5sAnonymousViewModel"), "offlinenum")) {
            Logger.t("Bp5sAnonymousViewModel").w("--parseHistoryNum--result:" + JSON.toJSONString(result));
            // The value under offlinenum is itself a JSON object holding an offlinenum entry.
            // getInteger returns Integer, so a missing entry makes the unboxing into the int field
            // throw.
            offlineNum = JSON.parseObject(result.get("offlinenum")).getInteger("offlinenum");
            // fallback in case the history data does not arrive within 8 seconds
            timeoutSubscription = l_2.a(8000L, TimeUnit.MILLISECONDS).b(a_2.c).b(aLong -> {
                // Runs when the wait ends. If fewer records than offlineNum have arrived, for
                // example 3 of 5, the read finishes with those 3. Otherwise, as when offlineNum is
                // 0 and nothing arrived, loadOfflineData(2, tag) is called instead.
                if (offlineNum > bpOfflineEntityList.size()) {
                    isLoading = true;
                    handleBpHistoryDone();
                } else {
                    isLoading = true;
                    loadOfflineData(2, tag);
                }

            }).c();
            return;
        } else if (result.containsKey("historicaldata_bp")) {
            Logger.t("Bp5sAnonymousViewModel").w("--parseHistoryData-offlineNum:" + offlineNum + ", -result:" + JSON.toJSONString(result));
            String parseResult = result.get("historicaldata_bp");
            BpOfflineDataList bpOfflineDataList = AppHelper.parseJsonTo(parseResult, BpOfflineDataList.class);
            List<BpOfflineDataList.BpOfflineDataBean> dataBeans = bpOfflineDataList.getData();
            // This branch is entered when a list arrived or a nonzero count is known. A payload
            // with no list while offlineNum is 0 goes to loadOfflineData instead.
            if (dataBeans != null || offlineNum != 0) {
                // The null check sits in the loop condition because the branch can be entered with
                // a null list when offlineNum is nonzero.
                for (int i = 0; dataBeans != null && i < dataBeans.size(); i++) {
                    BpOfflineDataList.BpOfflineDataBean bean = dataBeans.get(i);
                    if (bean != null) {
                        BPOfflineEntity bpOfflineEntity = new BPOfflineEntity();
                        bpOfflineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        bpOfflineEntity.setDataID(bean.getDataID());
                        bpOfflineEntity.setDeviceMac(tag);
                        bpOfflineEntity.setLevel(HealthUtils.getBpLevel(bean.getDia(), bean.getSys()));
                        // Both times are divided by 1000 with integer division, like the
                        // currentTimeMillis value below, so 1,700,000,000,999 becomes
                        // 1,700,000,000.
                        bpOfflineEntity.setPhoneCreateTime(TimeUtils.parseDateTime(bean.getTime()) / 1000L);
                        bpOfflineEntity.setMeasureType(2);
                        bpOfflineEntity.setDeviceName("BP5S");
                        bpOfflineEntity.setChangeType(1);
                        bpOfflineEntity.setNote("");
                        bpOfflineEntity.setMeasureTime(TimeUtils.parseDateTime(bean.getTime()) / 1000L);
                        bpOfflineEntity.setHeart(bean.getHeartRate());
                        bpOfflineEntity.setSys(bean.getSys());
                        bpOfflineEntity.setDia(bean.getDia());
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

                // Completion test across batches. With offlineNum 3, a first batch of 2 leaves
                // size 2 and only logs. A second batch of 1 makes size 3, which disposes the wait
                // and finishes. With offlineNum 0, any list, even an empty one, finishes at once.
                if (bpOfflineEntityList.size() >= offlineNum) {
                    // Disposing first keeps the wait's callback from running after the read has
                    // already finished here.
                    if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                        timeoutSubscription.dispose();
                        timeoutSubscription = null;
                    }
                    handleBpHistoryDone();
                } else {
                    Logger.t("Bp5sAnonymousViewModel").w("--still wait receive  offline");
                }


            } else { // load
                loadOfflineData(2, tag);
            }

        } else if (result.containsKey("action_communication_timeout")) {
            // A communication timeout also cancels the pending wait, then finishes with whatever
            // records were collected.
            if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                timeoutSubscription.dispose();
                timeoutSubscription = null;
            }
            handleBpHistoryDone();
        }
    }


    @Override
    public LiveData<BpDataState> getBpDataState() {
        // The lambda receives each count-stage map and applies the same three branches as
        // onParseResult. Its return value, getOfflineData(tag), is what the chain continues with.
        Bp5sDevices.getInstance()
                .getOfflineDataNum(tag).b(a_2.c).a(a_2.c).b(result -> {
            if (AppHelper.dispatchMapContains(result, new StringBuilder("--parse--result:"), Logger.t("Bp5sAnonymousViewModel"), "offlinenum")) {
                Logger.t("Bp5sAnonymousViewModel").w("--parseHistoryNum--result:" + JSON.toJSONString(result));
                offlineNum = JSON.parseObject(result.get("offlinenum")).getInteger("offlinenum");
                // A new subscription replaces the stored reference, so if several count maps
                // arrive, only the newest wait is reached by the dispose calls.
                timeoutSubscription = l_2.a(8000L, TimeUnit.MILLISECONDS).b(a_2.c).b(aLong -> {
                    if (offlineNum > bpOfflineEntityList.size()) {
                        isLoading = true;
                        handleBpHistoryDone();
                    } else {
                        isLoading = true;
                        loadOfflineData(2, tag);
                    }

                }).c();
            } else if (result.containsKey("historicaldata_bp")) {
                Logger.t("Bp5sAnonymousViewModel").w("--parseHistoryData-offlineNum:" + offlineNum + ", -result:" + JSON.toJSONString(result));
                String parseResult = result.get("historicaldata_bp");
                BpOfflineDataList bpOfflineDataList = AppHelper.parseJsonTo(parseResult, BpOfflineDataList.class);
                List<BpOfflineDataList.BpOfflineDataBean> dataBeans = bpOfflineDataList.getData();
                // Same entry rule as in onParseResult: a null list is accepted only when
                // offlineNum is nonzero.
                if (dataBeans != null || offlineNum != 0) {
                    for (int i = 0; dataBeans != null && i < dataBeans.size(); i++) {
                        BpOfflineDataList.BpOfflineDataBean bean = dataBeans.get(i);
                        if (bean != null) {
                            BPOfflineEntity bpOfflineEntity = new BPOfflineEntity();
                            bpOfflineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                            bpOfflineEntity.setDataID(bean.getDataID());
                            bpOfflineEntity.setDeviceMac(tag);
                            bpOfflineEntity.setLevel(HealthUtils.getBpLevel(bean.getDia(), bean.getSys()));
                            bpOfflineEntity.setPhoneCreateTime(TimeUtils.parseDateTime(bean.getTime()) / 1000L);
                            bpOfflineEntity.setMeasureType(2);
                            bpOfflineEntity.setDeviceName("BP5S");
                            bpOfflineEntity.setChangeType(1);
                            bpOfflineEntity.setNote("");
                            bpOfflineEntity.setMeasureTime(TimeUtils.parseDateTime(bean.getTime()) / 1000L);
                            bpOfflineEntity.setHeart(bean.getHeartRate());
                            bpOfflineEntity.setSys(bean.getSys());
                            bpOfflineEntity.setDia(bean.getDia());
                            bpOfflineEntity.setArrhythmia(bean.isArrhythmia() ? 1 : 0);
                            bpOfflineEntity.setLastChangeTime(System.currentTimeMillis() / 1000L);
                            bpOfflineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                            bpOfflineEntity.setNoteTS(0L);
                            bpOfflineEntity.setLat(MyApplication.getInstance().getLat());
                            bpOfflineEntity.setLon(MyApplication.getInstance().getLon());
                            bpOfflineEntity.setUpload(false);
                            bpOfflineEntityList.add(bpOfflineEntity);

                        }
                    }

                    // Both handlers add to one shared list, so records from either path count
                    // toward offlineNum.
                    if (bpOfflineEntityList.size() >= offlineNum) {
                        if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                            timeoutSubscription.dispose();
                            timeoutSubscription = null;
                        }
                        handleBpHistoryDone();
                    } else {
                        Logger.t("Bp5sAnonymousViewModel").w("--still wait receive  offline");
                    }


                } else { // load
                    loadOfflineData(2, tag);
                }

            } else if (result.containsKey("action_communication_timeout")) {
                if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                    timeoutSubscription.dispose();
                    timeoutSubscription = null;
                }
                handleBpHistoryDone();
            }
            // Returned for every map the lambda handles, whichever branch ran above, including the
            // timeout branch.
            return Bp5sDevices.getInstance()
                    .getOfflineData(tag);
        }).a(a_2.c).b(this::onParseResult).c();
        return bpDataState;
    }

    /**
     * create ignores modelClass and always builds this view model from the stored fields. The
     * unchecked cast fails with ClassCastException where the result is used if another class was
     * requested.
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
            return (T) new Bp5sAnonymousViewModel(application, deviceMac);
        }
    }
}
