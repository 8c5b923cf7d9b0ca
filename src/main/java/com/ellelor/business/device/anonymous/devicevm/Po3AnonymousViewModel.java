/*
 * Handles pulse-oximeter maps from the PO3 device identified by tag. getBpDataState starts the
 * device history stream and hands each map to parseResponse, which branches on the map's key.
 * Offline batches are checked for impossible dates, buffered in the inherited poOfflineEntityList,
 * inserted through poRepo, uploaded and cleared. Live results with a positive oxygen value are
 * inserted, uploaded and then marked uploaded. The inherited isLoading flag records that the
 * offline phase has ended, and every branch that ends it calls loadOfflineData(4, tag); the nested
 * Factory builds the model with its tag.
 */
package com.ellelor.business.device.anonymous.devicevm;

import app.logging.Logger;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.anonymous.AnonymousDataViewModel;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BpDataState;
import com.ellelor.device.po3.POLiveResultData;
import com.ellelor.device.po3.POOfflineDataList;
import com.ellelor.device.po3.POOfflineResultData;
import com.ellelor.device.po3.Po3Devices;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.network.upload.UPLoadData;

import app.helpers.AppHelper;
import app.util.TimeUtils;
import app.util.HealthUtils;


import f.a.b0.c_2;
import f.a.f0.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Po3AnonymousViewModel extends AnonymousDataViewModel {

    public Po3AnonymousViewModel(@NonNull Application application, String tag) {
        super(application, tag);
    }


    @Override
    public LiveData<BpDataState> getBpDataState() {

        // accept forwards every map from the history stream to parseResponse, and the inherited
        // bpDataState is returned rather than anything built from PO3 data.
        Po3Devices.getInstance().getHistoryData(tag)
                .b(a_2.c).a(a_2.c)
                .b(new c_2<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> map) throws Exception {
                        parseResponse(map);
                    }
                }).c();

        return bpDataState;
    }

    public final void parseResponse(Map<String, String> map) {
        com.orhanobut.logger.Logger.t("Po3AnonymousViewModel").d("--parse--thread:" + Thread.currentThread().getName());
        // Branches are tried in order, so a map holding several keys is handled only by the first
        // match; offlineData_po goes through AppHelper.dispatchMapContains, the other keys through
        // containsKey.
        if(AppHelper.dispatchMapContains(map, new StringBuilder("--parse--result:"), Logger.tag("Po3AnonymousViewModel"), "offlineData_po")) {      // 离线数据主动回调
            com.orhanobut.logger.Logger.t("Po3AnonymousViewModel").d("--parseHistoryData--result:" + JSON.toJSONString(map));
            POOfflineDataList listData = (POOfflineDataList) AppHelper.parseJsonTo(map.get("offlineData_po"),
                    POOfflineDataList.class);
            List<POOfflineResultData> dataList = listData.getOfflineData();
            // A missing or empty list stores nothing but still triggers loadOfflineData, just like
            // the no-offline-data branch.
            if (null == dataList || dataList.size() == 0) {
                loadOfflineData(4, tag);
            } else {
                for (POOfflineResultData data : dataList) {
                    if (null != data) {

                        // isWrongTime starts false and every failed check only sets it to true, so
                        // one bad field drops the record and no later check can restore it.
                        boolean isWrongTime = false;
                        String timeStr = data.getMeasureDate();
                        try {
                            long nowTimeInSecond = TimeUtils.getNowSeconds();
                            Date noteDate = null;
                            if (timeStr != null) {
                                try {

                                    // A new formatter is built for each record, and a parse
                                    // failure only prints a stack trace, leaving noteDate null.
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                    noteDate = format.parse(timeStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Fields are cut from the date formatted as yyyy-MM-dd HH:mm:ss by fixed
                            // positions (0-4, 5-7 and so on); any parse failure lands in the outer
                            // catch and the record is kept.
                            String mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(noteDate);
                            com.orhanobut.logger.Logger.t("Po3AnonymousViewModel").d("isWrongTime--补偿的时间:" + mTime);
                            int year = Integer.valueOf((String) mTime.subSequence(0, 4));
                            int month = Integer.valueOf((String) mTime.subSequence(5, 7));
                            int day = Integer.valueOf((String) mTime.subSequence(8, 10));
                            int hour = Integer.valueOf((String) mTime.subSequence(11, 13));
                            int minute = Integer.valueOf((String) mTime.subSequence(14, 16));
                            int second = Integer.valueOf((String) mTime.subSequence(17, 19));
                            com.orhanobut.logger.Logger.t("Po3AnonymousViewModel").d("year:" + year + "--month:" + month + "--day:" + day + "--hour:"
                                    + hour + "--minite:" + minute + "--second:" + second);
                            // If noteTime, from TimeUtils.parseDayStart, is greater than the
                            // current seconds, the record is dropped as future time and the field
                            // checks below are skipped.
                            long noteTime = TimeUtils.parseDayStart(mTime);
                            if (noteTime > nowTimeInSecond) {
                                com.orhanobut.logger.Logger.t("Po3AnonymousViewModel").d("未来时间");
                                isWrongTime = true;
                            } else {
                                // The year is the first four characters of mTime, so only values
                                // from 2000 to 2099 start with "20"; a year such as 1999 drops the
                                // record.
                                if (!String.valueOf(year).startsWith("20")) {
                                    isWrongTime = true;
                                }
                                if (month <= 0 || month > 12) {
                                    isWrongTime = true;
                                }
                                // Day limits follow the month: the seven 31-day months allow 1 to
                                // 31 and April, June, September and November allow 1 to 30; a
                                // month outside 1 to 12 is already marked wrong and its day goes
                                // unchecked.
                                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                                        || month == 10 || month == 12) {
                                    if (day <= 0 || day > 31) {
                                        isWrongTime = true;
                                    }
                                }
                                if (month == 4 || month == 6 || month == 9 || month == 11) {
                                    if (day <= 0 || day > 30) {
                                        isWrongTime = true;
                                    }
                                }
                                if (month == 2) {
                                    // With && binding tighter than ||, a year is leap when
                                    // divisible by 4 but not by 100, or divisible by 400; a year
                                    // divisible by 100 but not 400 caps February at 28, one
                                    // divisible by 400 allows 29.
                                    if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                        if (day <= 0 || day > 29) {
                                            isWrongTime = true;
                                        }
                                    } else {
                                        if (day <= 0 || day > 28) {
                                            isWrongTime = true;
                                        }
                                    }
                                }
                                if (hour < 0 || hour > 24) {
                                    isWrongTime = true;
                                }
                                if (minute < 0 || minute > 60) {
                                    isWrongTime = true;
                                }
                                if (second < 0 || second > 60) {
                                    isWrongTime = true;
                                }
                            }
                        } catch (Exception e) {
                            // a time that cannot be checked is kept
                            isWrongTime = false;
                        }
                        // Records that passed, or whose checks threw, become POOfflineEntity rows;
                        // measureTime comes from parsing the device's date string again with
                        // TimeUtils.parseDayStart.
                        if (!isWrongTime) {
                            long measureTime = TimeUtils.parseDayStart(data.getMeasureDate());

                            POOfflineEntity po = new POOfflineEntity();
                            po.setMeasureTime(measureTime);
                            po.setPo(data.getBloodoxygen());
                            po.setHeart(data.getHeartrate());
                            // Offline rows carry a fixed pi of 0 and, further down, a flowRate of
                            // 0.
                            po.setPi(0);
                            po.setNote("");
                            po.setMeasureType(2);
                            po.setChangeType(1);
                            // lastChangeTime and phoneCreateTime take the phone clock at parse
                            // time, not the device's measurement date.
                            po.setLastChangeTime(TimeUtils.getNowSeconds());
                            po.setDataID(data.getDataID());
                            po.setPhoneCreateTime(TimeUtils.getNowSeconds());
                            po.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                            po.setNoteTS(0);
                            po.setDeviceName("PO3");
                            po.setDeviceMac(tag);
                            po.setAccount(UserRepo.getInstance().getCurrentAccount());
                            po.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
                            po.setLat(MyApplication.getInstance().getLat());
                            po.setLon(MyApplication.getInstance().getLon());
                            po.setUpload(false);
                            po.setFlowRate(0);
                            poOfflineEntityList.add(po);
                        }
                    }
                }
                // Insert and upload run only when the batch produced at least one entity, so a
                // batch whose records were all rejected writes nothing.
                String msg = "--handelPoOfflineDataDone--poDeviceOfflineList:" + poOfflineEntityList.size();
                com.orhanobut.logger.Logger.d(msg);
                if (null != poOfflineEntityList && !poOfflineEntityList.isEmpty()) {
                    poRepo.insertPoOfflineResults(poOfflineEntityList);
                    // 上传离线数据
                    UPLoadData.upPoAnonymousData();
                }
                // loadOfflineData runs before the buffer is cleared, and the clear lets the next
                // offlineData_po batch start empty instead of re-inserting earlier rows.
                loadOfflineData(4, tag);
                poOfflineEntityList.clear();
            }
            isLoading = true;  // 加载结束
        } else if(map.containsKey("noOfflineData_po")) {           // 没有离线数据(主动回调)
            loadOfflineData(4, tag);
            isLoading = true;  // 加载结束
        } else if(map.containsKey("liveData_po")) {
            // While isLoading is still false, no offline or no-offline-data map has ended the
            // phase, so the first live map calls loadOfflineData itself; the flag then stops later
            // live maps from repeating it.
            if(!isLoading) {
                com.orhanobut.logger.Logger.t("Po3AnonymousViewModel").d("--parse--ACTION_LIVEDA_PO--isGetOfflineDone:" + isLoading);
                loadOfflineData(4, tag);
                isLoading = true;  // 加载结束
            }
        } else if(map.containsKey("resultData_po")) {
            POLiveResultData data = (POLiveResultData) AppHelper.parseJsonTo(
                    map.get("resultData_po"), POLiveResultData.class);
            // Only a positive blood-oxygen reading is stored; a zero or negative one is skipped,
            // but the isLoading check below still runs.
            if(data.getBloodoxygen() > 0) {
                POOnlineEntity onLine = new POOnlineEntity();
                // Live readings take the phone's current seconds as their measure time, unlike
                // offline rows, which use the device date.
                onLine.setMeasureTime(TimeUtils.getNowSeconds());
                onLine.setPo(data.getBloodoxygen());
                onLine.setHeart(data.getHeartrate());
                onLine.setPi(0);
                onLine.setNote("");
                onLine.setMeasureType(0);//在线数据是0，离线数据是2
                onLine.setChangeType(1);
                onLine.setLastChangeTime(TimeUtils.getNowSeconds());
                onLine.setDataID(data.getDataID());
                onLine.setPhoneCreateTime(TimeUtils.getNowSeconds());
                AppHelper.applyEntityFields(onLine, (int) HealthUtils.getTimeZoneOffsetHours(), 0L, "PO3");
                onLine.setDeviceMac(tag);
                onLine.setAccount(UserRepo.getInstance().getCurrentAccount());

                //当前的时区（偏移小时）
                onLine.setTimeZone((int)HealthUtils.getTimeZoneOffsetHours());
                // The pi of 0 set above is replaced here by the device's pi, cast to float.
                onLine.setPi((float) data.getPi());
                onLine.setLat(MyApplication.getInstance().getLat());
                onLine.setLon(MyApplication.getInstance().getLon());
                onLine.setFlowRate(0);
                onLine.setUpload(false);
                // The row is inserted with upload false first; the lambda in the upload chain then
                // sets upload true on the same object and updates the stored row through poRepo.
                HealthAndDBInsert.getInstance().insertPoData(onLine);
                AppHelper.uploadPoData(UserRepo.getInstance().getCurrentAccount(), AppHelper.singletonEntityList(onLine))
                        .b(a_2.c).a(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(uploadData -> {
                            onLine.setUpload(true);
                            poRepo.updatePoOnlineResult(onLine);
                        }).c();
            }
            if(!isLoading) {
                com.orhanobut.logger.Logger.t("Po3AnonymousViewModel").d("--parse--ACTION_RESULTDATA_PO--isGetOfflineDone:" + isLoading);
                loadOfflineData(4, tag);
                isLoading = true;  // 加载结束
            }
        } else if(map.containsKey("error_po")) {
            com.orhanobut.logger.Logger.t("Po3AnonymousViewModel").d("--parse--ACTION_ERROR_PO--");
            // An error map ends the offline phase and requests offline data again, whatever
            // isLoading was before.
            isLoading = true;
            loadOfflineData(4, tag);
        }
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;
        public String tag;

        public Factory(Application application, String tag) {
            this.application = application;
            this.tag = tag;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and a Po3AnonymousViewModel is always built, so the unchecked
            // cast holds only when that class is requested.
            return (T)new Po3AnonymousViewModel(application, tag);
        }
    }
}
