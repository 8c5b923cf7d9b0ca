/*
 * Pulls a PT3SBT thermometer's stored history onto the phone, keeps it as offline readings and
 * shows them as a date-grouped list, and also saves any live measurement that arrives. The methods
 * are steps of a chain: loadHistoryCount asks the device for its record count, parseHistoryCount
 * requests the records only when that count is positive, parseHistoryData stores them and asks the
 * device to delete its copy, and parseResult reacts to that delete by reloading the list. The
 * error handlers, the delete confirmation, upload success and row deletion all end in
 * loadOfflineData, which rebuilds anonymousDataList and posts it through dataState. deviceMac must
 * be set before any device call.
 */
package com.ellelor.business.device.th.viewmodel;

import app.logging.Logger;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellelor.business.device.bean.ThAnonymousData;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.th.THOfflineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.ThDataState;
import com.ellelor.device.pt3sbt.Pt3OfflineData;
import com.ellelor.device.pt3sbt.Pt3OfflineDataList;
import com.ellelor.device.pt3sbt.Pt3sbtDevices;
import com.ellelor.device.pt3sbt.ThMeasureData;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.response.ResponseTransformer;

import app.error.ErrorIgnorer;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.helpers.AppHelper;

import f.a.f0.a_2;
import f.a.l_2;
import f.a.m_2;
import f.a.o;
import f.a.z.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Pt3AnonymousDataVM extends ViewModel {
    /**
     * Receives one ThDataState tagged "action_get_history_data" per loadOfflineData call;
     * postValue lets that call run off the main thread.
     */
    public MutableLiveData<ThDataState> dataState;
    public String deviceMac;
    /**
     * Rows for the list screen: date rows, built with 111 and a date string, mixed with reading
     * rows, built with 5 and an offline entity. loadOfflineData clears and refills it.
     */
    public List<ThAnonymousData> anonymousDataList;
    /**
     * Holds the entities parseHistoryData builds, which are handed as a whole to
     * insertThOfflineResults.
     */
    public List<THOfflineEntity> offlineEntities;
    public List<THUserEntity> thUserList;
    public ThRepo thRepo;
    /**
     * First set from the device's reported count in parseHistoryCount, then overwritten by
     * loadOfflineData with the number of offline rows stored for deviceMac.
     */
    public int historyCount;
    /**
     * Becomes true only once the device confirms that its history was deleted.
     */
    public boolean historyDeleted;
    /**
     * Disposed when the delete confirmation or onError arrives; a null value is skipped.
     */
    public c_2 disposable;

    public Pt3AnonymousDataVM() {
        historyCount = 0;
        historyDeleted = false;
        dataState = new MutableLiveData<>();
        anonymousDataList = new ArrayList<>();
        offlineEntities = new ArrayList<>();
        thRepo = ThRepo.getInstance();
    }

    /**
     * Loads the current account's thermometer users into thUserList, then returns the device's
     * history-count request for deviceMac.
     */
    public o loadHistoryCount(Integer integer) {
        String currentAccount = UserRepo.getInstance().getCurrentAccount();
        thUserList = thRepo.getThUserResults(currentAccount);

        Pt3sbtDevices sbtDevices = Pt3sbtDevices.getInstance();
        return sbtDevices.getHistoryCount(deviceMac);
    }

    /**
     * Reads the count from the JSON under "action_get_history_count", for example {"count":4}. A
     * count above 0 returns the history-data request. A count of 0 or less, or a missing key,
     * returns l_2.b built from a Throwable whose message tells these two cases apart.
     */
    public final l_2<Map<String, String>> parseHistoryCount(Map<String, String> resultMap) {
        if (AppHelper.dispatchMapContains(resultMap, AppHelper.newBuilder("--parseHistoryCount--result:"), Logger.tag("Pt3AnonymousDataVM"), "action_get_history_count")) {
            final String countValue = resultMap.get("action_get_history_count");
            JSONObject jsonObject = JSON.parseObject(countValue);
            // getInteger yields null when "count" is absent, and unboxing that null into the int
            // field throws a NullPointerException.
            historyCount = jsonObject.getInteger("count");
            if (historyCount > 0) {
                com.orhanobut.logger.Logger.t("Pt3AnonymousDataVM").i("**********-getHistory-getHistoryStart--");
                return Pt3sbtDevices.getInstance().getHistoryData(deviceMac);
            }
            return l_2.b(new Throwable("dateSize == 0"));
        }
        return l_2.b(new Throwable("parseHistoryCount error"));
    }

    /**
     * Turns the device's history JSON into offline entities and stores them. Every branch returns
     * the device's delete-history request, including a missing key and an empty history.
     */
    public final l_2<Map<String, String>> parseHistoryData(Map<String, String> resultMap) {
        if (AppHelper.dispatchMapContains(resultMap, AppHelper.newBuilder("--parseHistoryData--result:"), Logger.tag("Pt3AnonymousDataVM"), "action_get_history_data")) {
            String resultStr = resultMap.get("action_get_history_data");
            Pt3OfflineDataList offlineDataList = (Pt3OfflineDataList) AppHelper.parseJsonTo(resultStr, Pt3OfflineDataList.class);
            List<Pt3OfflineData> history = offlineDataList.getHistory();
            // An empty history skips storage but still returns the delete request.
            if (!HealthUtils.isNotEmpty(history)) {
                return Pt3sbtDevices.getInstance().deleteHistory(deviceMac);
            }
            for (Pt3OfflineData offlineData : history) {
                String accountId = UserRepo.getInstance().getCurrentAccount();

                // Tbody is divided by 100 before conversion, so 3700 becomes 37.0. The converted
                // value is both stored and used in the data ID.
                final float thValue = HealthUtils.celsiusToFahrenheit(offlineData.getTbody() / 100f, 3);
                // Offline readings keep the device's own timestamp as measure time. The change and
                // creation times below use the phone's current seconds instead.
                long timeStamp = offlineData.getTS();
                com.orhanobut.logger.Logger.t("Pt3AnonymousDataVM").d("--parseHistoryData--thResult:" + thValue + ",timeStamp:" + timeStamp);
                THOfflineEntity thOfflineEntity = new THOfflineEntity();
                // The ID is built from the measurement time, so each stored reading gets its own
                // ID however fast the records are processed.
                String dataId = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, thValue + "", timeStamp));
                thOfflineEntity.setDataID(dataId);
                thOfflineEntity.setDeviceMac(deviceMac);
                thOfflineEntity.setDeviceName("PT3SBT");
                thOfflineEntity.setMeasureTime(timeStamp);
                thOfflineEntity.setTh(thValue);
                thOfflineEntity.setBlackBody(offlineData.getTobj());
                thOfflineEntity.setThInNTC(offlineData.getTamb());
                thOfflineEntity.setThOutNTC(offlineData.getTex());
                thOfflineEntity.setThDistance(offlineData.getDistance());
                // Offline rows carry battery 0, an empty user id and measure type 2. Live readings
                // in parseResult instead use the device voltage, accountId plus "IH0" and type 0.
                thOfflineEntity.setThBattery(0);
                thOfflineEntity.setThUserId("");
                thOfflineEntity.setNote("");
                thOfflineEntity.setMeasureType(2);
                thOfflineEntity.setChangeType(1);
                thOfflineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                thOfflineEntity.setPhoneCreateTime(TimeUtils.getNowSeconds());
                thOfflineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                thOfflineEntity.setAccount(accountId);
                thOfflineEntity.setUpload(false);

                offlineEntities.add(thOfflineEntity);
            }
            // All collected entities are inserted in one repository call after the loop.
            thRepo.insertThOfflineResults(offlineEntities);

            com.orhanobut.logger.Logger.t("Pt3AnonymousDataVM").i("**********-getHistory-getHistoryDone--");
            // The delete request is returned only after insertion, so the records are in the local
            // store before the device copy is removed.
            return Pt3sbtDevices.getInstance().deleteHistory(deviceMac);
        }
        // A result map without the history key also returns the delete request.
        return Pt3sbtDevices.getInstance().deleteHistory(deviceMac);
    }

    /**
     * Handles device result maps. A live measurement is stored and uploaded. A delete-history
     * confirmation reloads the offline list, sets historyDeleted and disposes disposable. A map
     * holding neither key is ignored.
     */
    public final void parseResult(Map<String, String> resultMap) {
        com.orhanobut.logger.Logger.t("Pt3AnonymousDataVM").d("--parse--thread:" + Thread.currentThread().getName());
        if (AppHelper.dispatchMapContains(resultMap, AppHelper.newBuilder("--parse--result:"), Logger.tag("Pt3AnonymousDataVM"), "action_temperature_measurement")) {
            com.orhanobut.logger.Logger.d(resultMap);
            final String thResult = resultMap.get("action_temperature_measurement");
            ThMeasureData thMeasureData = (ThMeasureData) AppHelper.parseJsonTo(thResult, ThMeasureData.class);
            if (thMeasureData != null) {
                // Live readings are stamped with the phone's current seconds, which feed the
                // measure time, the change and creation times and the data ID.
                long timeStamp = TimeUtils.getNowSeconds();
                String accountId = UserRepo.getInstance().getCurrentAccount();

                final float thValue = HealthUtils.celsiusToFahrenheit(thMeasureData.getTbody() / 100f, 3);
                com.orhanobut.logger.Logger.t("Pt3AnonymousDataVM").d("--saveThData--thResult:" + thValue);
                THOnlineEntity thOnlineEntity = new THOnlineEntity();
                String dataId = MD5.md5String(ByteBufferUtil.getDataID(deviceMac, thValue + "", timeStamp));
                thOnlineEntity.setDataID(dataId);
                thOnlineEntity.setDeviceMac(deviceMac);
                thOnlineEntity.setDeviceName("PT3SBT");
                thOnlineEntity.setMeasureTime(timeStamp);
                thOnlineEntity.setTh(thValue);
                thOnlineEntity.setBlackBody(thMeasureData.getTobj());
                thOnlineEntity.setThInNTC(thMeasureData.getTamb());
                thOnlineEntity.setThOutNTC(thMeasureData.getTex());
                thOnlineEntity.setThDistance(thMeasureData.getDistance());
                thOnlineEntity.setThBattery(thMeasureData.getVoltage());
                thOnlineEntity.setThUserId(accountId + "IH0");
                thOnlineEntity.setNote("");
                thOnlineEntity.setMeasureType(0);
                thOnlineEntity.setChangeType(1);
                thOnlineEntity.setLastChangeTime(timeStamp);
                thOnlineEntity.setPhoneCreateTime(timeStamp);
                thOnlineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                thOnlineEntity.setAccount(accountId);
                thOnlineEntity.setUpload(false);

                // The reading is saved locally before the upload starts, so it is kept whatever
                // the upload outcome.
                HealthAndDBInsert.getInstance().insertThData(thOnlineEntity);

                List<THOnlineEntity> thOnlineEntityList = new ArrayList<>();
                // The upload takes a list, so the single reading is wrapped. On success the same
                // entity is marked uploaded and written back through ThRepo.
                thOnlineEntityList.add(thOnlineEntity);

                // upload
                ThModel.thUpload(accountId, UserRepo.getInstance().getCurrentToken(), thOnlineEntityList)
                        .b(a_2.c)
                        .a(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(back -> {
                            thOnlineEntity.setUpload(true);
                            ThRepo.getInstance().updateThResult(thOnlineEntity);
                        })
                        .a(ErrorIgnorer.INSTANCE)
                        .c();
            }
        } else if (resultMap.containsKey("action_delete_history_data")) {
            // The device has confirmed the deletion, so the list is rebuilt from local storage,
            // the flag is set and the history chain's disposable is released.
            loadOfflineData();
            historyDeleted = true;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * After any failure in the history chain, what is already stored locally is still shown, and
     * disposable is disposed if it is set and still live.
     */
    public void onError(Throwable e) {
        loadOfflineData();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Unlike onError, this leaves disposable untouched and only reloads the stored list.
     */
    public void onLoadError(Throwable throwable) {
        loadOfflineData();
    }

    /**
     * Rebuilds anonymousDataList from the offline rows stored for deviceMac, adding a date row
     * whenever a reading's formatted date differs from the previous reading's. For example,
     * readings on day A, day A and day B give: date A, reading, reading, date B, reading. Same-day
     * rows that are not adjacent each start a new date row.
     */
    public void loadOfflineData() {
        com.orhanobut.logger.Logger.t("Pt3AnonymousDataVM").d("--getThOfflineData--");
        // This local shadows the offlineEntities field, which stays unchanged here.
        List<THOfflineEntity> offlineEntities = thRepo.getThOfflineResults(deviceMac);
        historyCount = offlineEntities.size();
        anonymousDataList.clear();
        // dateTag holds the previous reading's formatted date, and each change adds a date row
        // before the reading.
        String dateTag = "";
        for (THOfflineEntity offlineEntity : offlineEntities) {
            ThAnonymousData itemData = new ThAnonymousData(5);
            itemData.setThOfflineEntity(offlineEntity);
            // Reading rows start selected; date rows start unselected.
            itemData.setSelect(true);
            String date = TimeUtils.formatMediumDate(offlineEntity.getMeasureTime());
            if (!dateTag.equals(date)) {
                ThAnonymousData dateData = new ThAnonymousData(111);
                dateData.setDate(date);
                dateData.setSelect(false);
                anonymousDataList.add(dateData);
            }
            anonymousDataList.add(itemData);
            dateTag = date;
        }

        // Posted even when nothing is stored, so observers then receive an empty list.
        ThDataState dataState = new ThDataState("action_get_history_data");
        dataState.setThAnonymousDataList(anonymousDataList);
        this.dataState.postValue(dataState);
    }

    /**
     * Deletes deleteList from offline storage first, then returns the upload request for
     * uploadList under the current account and token. The local delete has already happened
     * whatever the upload later does.
     */
    public o deleteAndUploadOffline(List deleteList, List uploadList, Integer integer) {
        thRepo.deleteThOfflineResults(deleteList);
        // upload
        String accountId = UserRepo.getInstance().getCurrentAccount();
        return ThModel.thUpload(accountId, UserRepo.getInstance().getCurrentToken(), uploadList);
    }

    /**
     * Treats uploadList as online entities, marks each one uploaded, writes them all back in one
     * update, then reloads the offline list.
     */
    public void onUploadSuccess(List uploadList, CommonUploadBack back) {
        for (THOnlineEntity entity : (List<THOnlineEntity>) uploadList) {
            entity.setUpload(true);
        }
        thRepo.updateThResults(uploadList);
        loadOfflineData();
    }

    /**
     * Maps the selected rows to their offline entities, deletes them together, and reloads the
     * list so the screen matches storage.
     */
    public void deleteSelected(List deleteList, m_2 subscription) {
        List<THOfflineEntity> deleteEntityList = new ArrayList<>();
        for (ThAnonymousData deleteData : (List<ThAnonymousData>) deleteList) {
            deleteEntityList.add(deleteData.getThOfflineEntity());
        }
        thRepo.deleteThOfflineResults(deleteEntityList);
        loadOfflineData();
    }
}
