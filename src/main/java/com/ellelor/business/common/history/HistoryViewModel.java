/*
 * Builds the history screen's list for one measurement type at a time and sends edited records for
 * upload. loadHistory reads the current account's records from the matching repository on a
 * single-thread executor. It wraps each record in a HistoryData, puts date header items (type 111)
 * in front through addDateHeader, and posts the list to historyLiveData. Types 2 to 6 also keep
 * their raw entity lists, which getFirstMeasureTime and getLastMeasureTime read; type 1 merges
 * step, sleep, heart rate and swim records by day. uploadChanges marks checked entities as
 * changed, saves them, uploads them, and saves them again as uploaded.
 */
package com.ellelor.business.common.history;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.business.common.history.healthdata.AmResultBean;
import com.ellelor.business.common.history.healthdata.HistoryData;
import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.download.DownloadState;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.model.HsModel;
import com.ellelor.network.model.PoModel;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.response.ResponseTransformer;

import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;

import f.a.f0.a_2;
import f.a.l_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gets each repository singleton once in the constructor. historyDataList is shared by
 * loadHistory, addDateHeader, getHistoryData and the measure time getters, so those getters
 * reflect whichever load ran last.
 */
public class HistoryViewModel extends AndroidViewModel {
    public UserRepo userRepo;
    public BpRepo bpRepo;
    public HsRepo hsRepo;
    public PoRepo poRepo;
    public ThRepo thRepo;
    public AmRepo amRepo;
    public BgRepo bgRepo;
    /**
     * Raw records from the latest load of each type, in repository order. getFirstMeasureTime and
     * getLastMeasureTime read their first and last entries.
     */
    public List<BPOnlineEntity> bpOnlineList;
    public List<HSOnlineEntity> hsOnlineList;
    public List<POOnlineEntity> poOnlineList;
    public List<THOnlineEntity> thOnlineList;
    public List<BGOnlineEntity> bgOnlineList;
    /**
     * Number of records, not counting date headers, from the latest load of types 2 to 6. An AM
     * load leaves it unchanged.
     */
    public int itemCount = 0;

    /**
     * Replaced with a new list by each load on the single-thread executor and then posted to
     * LiveData, so a list already posted is not changed afterwards.
     */
    public List<HistoryData> historyDataList = new ArrayList<>();
    public final MutableLiveData<List<HistoryData>> historyLiveData = new MutableLiveData<>();

    /**
     * Receives 0 from each upload in uploadChanges, right after the edited records are saved
     * locally and before the request is made.
     */
    public final MutableLiveData<Integer> uploadStatus = new MutableLiveData<>();
    public MutableLiveData<DownloadState> downloadState = new MutableLiveData<>();

    /**
     * Receives the data type chosen by postFirstDataType.
     */
    public MutableLiveData<Integer> dataTypeLive = new MutableLiveData<>();

    // th
    public Map<String, THUserEntity> thUsersByAccount;

    public HistoryViewModel(@NonNull Application application) {
        super(application);
        // Keyed by TH user id, not by account; it is cleared and refilled on each type 5 load.
        thUsersByAccount = new HashMap<>();
        userRepo = UserRepo.getInstance();
        bpRepo = BpRepo.getInstance();
        hsRepo = HsRepo.getInstance();
        poRepo = PoRepo.getInstance();
        thRepo = ThRepo.getInstance();
        amRepo = AmRepo.getInstance();
        bgRepo = BgRepo.getInstance();
    }


    //设置第一个要展示的数据item
    public void postFirstDataType() {
        // Asks for one record per type in the order BP (2), HS (3), PO (4), TH (5), BG (6) and
        // posts the first type that has any. AM (1) is never chosen. The queries run on the
        // calling thread, and postValue lets this run off the main thread.
        String account = UserRepo.getInstance().getCurrentAccount();
        List<BPOnlineEntity> bpTenList = bpRepo.getBpOnlineLimit(account, 1);
        if (HealthUtils.isNotEmpty(bpTenList)) {
            dataTypeLive.postValue(2);
            return;
        }
        List<HSOnlineEntity> hsTenList = hsRepo.getHsResultsLimit(account, 1);
        if (HealthUtils.isNotEmpty(hsTenList)) {
            dataTypeLive.postValue(3);
            return;
        }
        List<POOnlineEntity> poOnlineEntities = poRepo.getPoOnlineLimit(account, 1);
        if (HealthUtils.isNotEmpty(poOnlineEntities)) {
            dataTypeLive.postValue(4);
            return;
        }
        List<THOnlineEntity> thResultsLimit = thRepo.getThResultsLimit(account, 1);
        if (HealthUtils.isNotEmpty(thResultsLimit)) {
            dataTypeLive.postValue(5);
            return;
        }
        List<BGOnlineEntity> bgResultsLimit = bgRepo.getBgResultsLimit(account, 1);
        if (HealthUtils.isNotEmpty(bgResultsLimit)) {
            dataTypeLive.postValue(6);
        } else {
            // None of the probed types has a record, so BP is posted as the fallback.
            dataTypeLive.postValue(2);
        }
    }

    /**
     * Runs on the single-thread executor so that loads happen one at a time in call order; each
     * case replaces historyDataList with a new list only after its query returns, then posts the
     * filled list. An
     * unknown dataType posts the list unchanged.
     */
    public void loadHistory(int dataType) {
        ExecutorHelper.getInstance()
                .singleThreadExecutor
                .execute(() -> {
                    String account = userRepo.getCurrentAccount();
                    // Date of the last header added. Starting empty makes the first record of a
                    // type open a header.
                    String nowDate = "";
                    switch (dataType) {
                        case 1:
                            // All four AM queries are read up front. The loop below matches sleep,
                            // heart rate and swim records to each sport report by formatted
                            // calendar day and removes matched entries, so each record counts
                            // toward at most one report.
                            Log.e("LIST_TYPE_AMStart", String.valueOf(System.currentTimeMillis()));
                            //step时间
                            List<AMOfflineSportReportEntity> sportReportList = amRepo.getAmSportReportEntity(account);
                            //睡眠时间段
                            List<AMOfflineSleepReportEntity> sleepPeriodList = amRepo.getAmSleepPeriod(account);
                            //心率
                            List<AMOfflineHeartEntity> heartRateList = amRepo.getAmHeartRate(account);
                            //游泳
                            List<AMOfflineSwimReportEntity> swimSectionList = amRepo.getAmSwimSection(account);
                            Log.e("LIST_TYPE_AMend", String.valueOf(System.currentTimeMillis()));

                            Log.e("setHistoryDataAmStart", String.valueOf(System.currentTimeMillis()));
                            // Replaced before any header is added, because addDateHeader appends
                            // to this field and not to a local list.
                            historyDataList = new ArrayList<>();
                            for (AMOfflineSportReportEntity e : sportReportList) {
                                //把每一条AM数据的属性放到对象里
                                HistoryData historyData = new HistoryData(1);
                                AmResultBean historyDataBean = new AmResultBean();
                                // The note flag is set only when a comment exists and its note is
                                // non-empty.
                                if (e.getComment() != null && !TextUtils.isEmpty(e.getComment().getNote())) {
                                    historyDataBean.setNote(true);
                                }
                                if (sleepPeriodList != null) {
                                    int sleep = 0, deep = 0, lightTime = 0, offTime = 0;
                                    // Sums every sleep period whose end time falls on the same
                                    // formatted day as the sport report.
                                    for (int sp = 0; sp < sleepPeriodList.size(); sp ++) {
                                        AMOfflineSleepReportEntity sportReportEntity = sleepPeriodList.get(sp);
                                        String amDate = TimeUtils.formatMediumDate(e.getMeasureTime());
                                        String sleepFormatDate = TimeUtils.formatMediumDate(sportReportEntity.getSleepEndTime());
                                        if (amDate.equals(sleepFormatDate)) {
                                            sleep += sportReportEntity.getSleep();
                                            deep += sportReportEntity.getDeepSleep();
                                            offTime += sportReportEntity.getAwake();
                                            lightTime += sportReportEntity.getFallSleep();
                                            // Removing shifts the next entry into index sp, so sp
                                            // steps back to visit it. Removed periods are never
                                            // seen by later reports.
                                            sleepPeriodList.remove(sleepPeriodList.get(sp));
                                            sp--;
                                        }
                                    }

                                    // Deep sleep is added into the sleep total. With no sleep at
                                    // all, only efficiency 0 and minutes "0" are set, and sleep
                                    // hours stay unset.
                                    sleep = sleep + deep;
                                    if (sleep == 0) {
                                        historyDataBean.setEfficiency(0);
                                        historyDataBean.setSleepMin("0");
                                    } else {
                                        //储存睡眠时间和分钟
                                        int totalSleepMin = sleep + offTime;
                                        // The sums are multiplied by 5 to get minutes, then split
                                        // into hours and a remainder. Example: sleep 50 plus deep
                                        // 20 gives 70, and awake 10 makes 80, which is 400
                                        // minutes, stored as 6 and 40.
                                        int totalSleepTMin = totalSleepMin * 5;
                                        historyDataBean.setSleepHours(String.valueOf(totalSleepTMin / 60));
                                        historyDataBean.setSleepMin(String.valueOf(totalSleepTMin % 60));
                                        //计算睡眠效率并储存
                                        totalSleepMin = totalSleepMin - lightTime;
                                        // Efficiency is sleep divided by (total minus fall-asleep
                                        // time), with a zero divisor giving 0, capped at 1.0, then
                                        // turned into a percent. Continuing the example with
                                        // fall-asleep 4: 70 / 76 = 0.921, stored as 92.
                                        float efficiency = totalSleepMin == 0 ? 0 : sleep / (float)totalSleepMin;
                                        efficiency = efficiency > 1.0f ? 1.0f : efficiency;
                                        historyDataBean.setEfficiency(Math.round(efficiency * 100));
                                    }
                                } else {
                                    historyDataBean.setEfficiency(0);
                                    historyDataBean.setSleepMin("0");
                                }
                                // The heart flag turns true on the first heart record from the
                                // same day, and all same-day records are removed so later reports
                                // skip them. A non-null list with no match never calls setHeart.
                                if (heartRateList != null) {
                                    for (int h = 0; h < heartRateList.size(); h++) {
                                        AMOfflineHeartEntity heart = heartRateList.get(h);
                                        String amDate = TimeUtils.formatMediumDate(e.getMeasureTime());
                                        String heartFormatDate = TimeUtils.formatMediumDate(heart.getMeasureTime());
                                        if (amDate.equals(heartFormatDate)) {
                                            //有这一天的心率数据，保存真
                                            historyDataBean.setHeart(true);
                                            heartRateList.remove(heart);
                                            // Steps back because the removal shifted the next
                                            // record into index h.
                                            h--;
                                        }
                                    }
                                } else {
                                    //没有这一天的心率数据，保存假
                                    historyDataBean.setHeart(false);
                                }
                                // Swim records are matched by their phone creation time rather
                                // than a measure time, using the same remove-and-step-back scan.
                                if (swimSectionList != null) {
                                    for (int s = 0; s < swimSectionList.size(); s++) {
                                        AMOfflineSwimReportEntity swim = swimSectionList.get(s);
                                        String amDate = TimeUtils.formatMediumDate(e.getMeasureTime());
                                        String swimFormatDate = TimeUtils.formatMediumDate(swim.getPhoneCreateTime());
                                        if (amDate.equals(swimFormatDate)) {
                                            historyDataBean.setSwim(true);
                                            swimSectionList.remove(swim);
                                            s--;
                                        }
                                    }
                                } else {
                                    //没有这一天的游泳数据，保存假
                                    historyDataBean.setSwim(false);
                                }

                                historyDataBean.setSteps(e.getSteps());
                                historyDataBean.setSportDataId(e.getDataID());

                                //保存日期时间
                                historyDataBean.setMeasureTime(e.getMeasureTime());
                                historyData.setAmDetailBean(historyDataBean);

                                //每条AM数据前都添加日期item
                                addDateHeader("", historyDataBean.getMeasureTime());
                                historyDataList.add(historyData);
                            }

                            Log.e("setHistoryDataAmEnd", String.valueOf(System.currentTimeMillis()));
                            break;
                        case 2:
                            // Kept in this.bpOnlineList for the measure time getters. The date
                            // returned by addDateHeader is carried into the next record, so
                            // consecutive records on one day share one header; cases 3 to 6 follow
                            // the same pattern.
                            List<BPOnlineEntity> bpOnlineList = bpRepo.getBpOnlineByTime(account, false);
                            this.bpOnlineList = bpOnlineList;
                            historyDataList = new ArrayList<>();
                            itemCount = bpOnlineList.size();
                            for (BPOnlineEntity bpOnlineEntity : bpOnlineList) {
                                HistoryData historyData = new HistoryData(2);
                                historyData.setBpOnlineEntity(bpOnlineEntity);
                                historyData.setSelect(false);
                                nowDate = addDateHeader(nowDate, bpOnlineEntity.getMeasureTime());
                                historyDataList.add(historyData);
                            }
                            break;

                        case 3:
                            List<HSOnlineEntity> hsResultsList = hsRepo.getHsResultsByTime(account, false);
                            this.hsOnlineList = hsResultsList;
                            historyDataList = new ArrayList<>();
                            itemCount = hsResultsList.size();
                            for (HSOnlineEntity hsOfflineBean : hsResultsList) {
                                HistoryData historyData = new HistoryData(3);
                                // The entity's BMI is overwritten in place with
                                // HealthUtils.getValidBmi of its weight and stored BMI before it
                                // is wrapped for display.
                                hsOfflineBean.setBMI(HealthUtils.getValidBmi(hsOfflineBean.getWeight(), hsOfflineBean.getBMI()));
                                historyData.setHSOnline(hsOfflineBean);
                                historyData.setSelect(false);
                                nowDate = addDateHeader(nowDate, hsOfflineBean.getMeasureTime());
                                historyDataList.add(historyData);
                            }
                            break;

                        case 4:
                            List<POOnlineEntity> poOnlineList = poRepo.getPoOnlineByTime(account, false);
                            this.poOnlineList = poOnlineList;
                            historyDataList = new ArrayList<>();
                            itemCount = poOnlineList.size();
                            for (POOnlineEntity poOnlineEntity : poOnlineList) {
                                HistoryData historyData = new HistoryData(4);
                                historyData.setPoOnlineEntity(poOnlineEntity);
                                historyData.setSelect(false);
                                nowDate = addDateHeader(nowDate, poOnlineEntity.getMeasureTime());
                                historyDataList.add(historyData);
                            }
                            break;
                        case 5:
                            List<THUserEntity> thUserResults = thRepo.getThUserResults(account);
                            // Cleared first so users from an earlier load do not remain. A
                            // repeated user id keeps the entity that comes last.
                            thUsersByAccount.clear();
                            for (THUserEntity userEntity : thUserResults) {
                                thUsersByAccount.put(userEntity.getThUserId(), userEntity);
                            }
                            List<THOnlineEntity> thOnlineList = thRepo.getThResultsByTime(account, false);
                            this.thOnlineList = thOnlineList;
                            historyDataList = new ArrayList<>();
                            itemCount = thOnlineList.size();
                            for (THOnlineEntity thOnlineEntity : thOnlineList) {
                                HistoryData historyData = new HistoryData(5);
                                historyData.setThOnlineEntity(thOnlineEntity);
                                historyData.setSelect(false);
                                nowDate = addDateHeader(nowDate, thOnlineEntity.getMeasureTime());
                                historyDataList.add(historyData);
                            }
                            break;
                        case 6:
                            List<BGOnlineEntity> bgOnlineList = bgRepo.getBgResultsByTime(account, false);
                            this.bgOnlineList = bgOnlineList;
                            historyDataList = new ArrayList<>();
                            itemCount = bgOnlineList.size();
                            for (BGOnlineEntity bgOnlineEntity : bgOnlineList) {
                                HistoryData historyData = new HistoryData(6);
                                historyData.setBgOnlineEntity(bgOnlineEntity);
                                historyData.setSelect(false);
                                nowDate = addDateHeader(nowDate, bgOnlineEntity.getMeasureTime());
                                historyDataList.add(historyData);
                            }
                            break;
                    }
                    Log.i("HistoryViewModel", "postValue");
                    // Observers get the list on the main thread. If a newer load posts before
                    // delivery, only the newer list is dispatched.
                    historyLiveData.postValue(historyDataList);
                });
    }

    /**
     * Maps an adapter position to a data item, resolving a header to the item after it. Example:
     * for [header, A, B], position 0 gives A, position 1 gives A, and position 3 is past the end
     * and gives B from index 2.
     */
    public HistoryData getHistoryData(int position) {
        HistoryData data;
        //位置超出列表时取前一条
        if (historyDataList.size() <= position) {
            data = historyDataList.get(position - 1);
        } else {
            data = historyDataList.get(position);
        }
        //日期item(111)取其后一条数据，已在末尾则取当前位置
        if (data.getDataType() == 111) {
            // A header with no item after it is returned as is.
            if (historyDataList.size() <= position + 1) {
                data = historyDataList.get(position);
            } else {
                data = historyDataList.get(position + 1);
            }
        }

        return data;
    }

    /** Data types in the order of the history screen's title dropdown. */
    public static final int[] DROPDOWN_TYPES = {4, 5, 2, 3, 1, 6};

    /** The data type of a dropdown entry. */
    public int getType(int position) {
        // Throws ArrayIndexOutOfBoundsException for a position outside 0 to 5. Example: position 0
        // gives 4 and position 4 gives 1.
        return DROPDOWN_TYPES[position];
    }

    /** The dropdown entry of a data type; the first entry for a type not listed. */
    public int getPosition(int type) {
        // Linear search over the six entries. Example: type 2 returns 2, and an unlisted type such
        // as 7 returns 0.
        for (int i = 0; i < DROPDOWN_TYPES.length; i++) {
            if (DROPDOWN_TYPES[i] == type) {
                return i;
            }
        }
        return 0;
    }

    public long getLastMeasureTime(int typposition) {
        // Falls back to the current time in seconds when the type's data is empty or the type is
        // unknown. Type 1 reads the last item of historyDataList, so it is only meaningful while
        // that list holds an AM load; types 2 to 6 read the last raw entry from their latest load.
        long lastMeasureTime = TimeUtils.getNowSeconds();
        switch (typposition) {
            case 1:
                if (HealthUtils.isNotEmpty(historyDataList)) {
                    HistoryData bp = historyDataList.get(historyDataList.size() - 1);
                    lastMeasureTime = bp.getAmDetailBean().getMeasureTime();
                }
                break;
            case 2:
                if (HealthUtils.isNotEmpty(bpOnlineList)) {
                    BPOnlineEntity bp = bpOnlineList.get(bpOnlineList.size() - 1);
                    lastMeasureTime = bp.getMeasureTime();
                }
                break;
            case 3:
                if (HealthUtils.isNotEmpty(hsOnlineList)) {
                    HSOnlineEntity bp = hsOnlineList.get(hsOnlineList.size() - 1);
                    lastMeasureTime = bp.getMeasureTime();
                }
                break;
            case 4:
                if (HealthUtils.isNotEmpty(poOnlineList)) {
                    POOnlineEntity bp = poOnlineList.get(poOnlineList.size() - 1);
                    lastMeasureTime = bp.getMeasureTime();
                }
                break;
            case 5:
                if (HealthUtils.isNotEmpty(thOnlineList)) {
                    THOnlineEntity bp = thOnlineList.get(thOnlineList.size() - 1);
                    lastMeasureTime = bp.getMeasureTime();
                }
                break;
            case 6:
                if (HealthUtils.isNotEmpty(bgOnlineList)) {
                    BGOnlineEntity bp = bgOnlineList.get(bgOnlineList.size() - 1);
                    lastMeasureTime = bp.getMeasureTime();
                }
                break;
        }
        return lastMeasureTime;
    }

    public long getFirstMeasureTime(int typposition) {
        // Has the same fallback as getLastMeasureTime. Type 1 reads index 1 because index 0 is the
        // header before the first AM item; other types read their first raw entry.
        long firstMeasureTime = TimeUtils.getNowSeconds();
        switch (typposition) {
            case 1:
                if (HealthUtils.isNotEmpty(historyDataList)) {
                    HistoryData bp = historyDataList.get(1);
                    firstMeasureTime = bp.getAmDetailBean().getMeasureTime();
                }
                break;
            case 2:
                if (HealthUtils.isNotEmpty(bpOnlineList)) {
                    BPOnlineEntity bp = bpOnlineList.get(0);
                    firstMeasureTime = bp.getMeasureTime();
                }
                break;
            case 3:
                if (HealthUtils.isNotEmpty(hsOnlineList)) {
                    HSOnlineEntity bp = hsOnlineList.get(0);
                    firstMeasureTime = bp.getMeasureTime();
                }
                break;
            case 4:
                if (HealthUtils.isNotEmpty(poOnlineList)) {
                    POOnlineEntity bp = poOnlineList.get(0);
                    firstMeasureTime = bp.getMeasureTime();
                }
                break;
            case 5:
                if (HealthUtils.isNotEmpty(thOnlineList)) {
                    THOnlineEntity bp = thOnlineList.get(0);
                    firstMeasureTime = bp.getMeasureTime();
                }
                break;
            case 6:
                if (HealthUtils.isNotEmpty(bgOnlineList)) {
                    BGOnlineEntity bp = bgOnlineList.get(0);
                    firstMeasureTime = bp.getMeasureTime();
                }
                break;
        }
        return firstMeasureTime;
    }

    /**
     * Appends a type 111 header whenever the formatted day of measureTime differs from nowDate,
     * and returns the day to pass with the next record. It must run after historyDataList is
     * replaced and before the record is added, so the header lands in front of it. Example: two
     * records from one day add one header; passing "" each time adds one per record.
     */
    public String addDateHeader(String nowDate, long measureTime) {
        //添加时间日期的list
        String thisDate = TimeUtils.formatMediumDate(measureTime);
        boolean isDateSame = nowDate.equals(thisDate);
        if (!isDateSame) {
            nowDate = thisDate;
            HistoryData historyData = new HistoryData(111);
            historyData.setDate(nowDate);
            historyData.setSelect(false);
            historyDataList.add(historyData);
        }
        return nowDate;
    }

    /**
     * Handles types 2 to 6; type 1 and any other value do nothing. Each case first edits the
     * checked items' entities: changeType 2, lastChangeTime now, upload false. The chain then
     * saves them, posts 0, sends them with the current account and token, passes the response
     * through ResponseTransformer.handleResult(), and in the next step sets upload true and saves
     * again.
     */
    public void uploadChanges(int typePosition, List<HistoryData> checkedItems) {
        switch (typePosition) {
            case 2:
                List<BPOnlineEntity> bpOnlineUpload = new ArrayList<>();

                for (HistoryData historyData : checkedItems) {
                    //发送修改数据
                    BPOnlineEntity entity = historyData.getBpOnlineEntity();
                    // changeType 2 is written both here and in the success step; only the upload
                    // flag differs between the two saves.
                    entity.setChangeType(2);
                    entity.setLastChangeTime(TimeUtils.getNowSeconds());
                    entity.setUpload(false);
                    bpOnlineUpload.add(entity);
                }

                l_2.a(1)
                        .b(a_2.c)
                        .b(ignore -> {
                            // Saving before the request keeps the edit stored locally with upload
                            // false until the success step marks it true.
                            bpRepo.updateBpOnlineResults(bpOnlineUpload);
                            uploadStatus.postValue(0);
                            return BpModel.bpUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), bpOnlineUpload);
                        })
                        .a(ResponseTransformer.handleResult())
                        .b(aBoolean -> {
                            // The success step refreshes lastChangeTime to the time of that step
                            // and flips upload to true before the second save.
                            for (BPOnlineEntity bpOnlineEntity : bpOnlineUpload) {
                                bpOnlineEntity.setChangeType(2);
                                bpOnlineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                                bpOnlineEntity.setUpload(true);
                            }
                            bpRepo.updateBpOnlineResults(bpOnlineUpload);

                        })
                        .a((f.a.b0.c_2<Throwable>) throwable -> {
                        })
                        .c();

                break;
            case 3:
                List<HSOnlineEntity> hsOnlineUpload = new ArrayList<>();
                for (HistoryData historyData : checkedItems) {
                    //发送修改数据
                    HSOnlineEntity entity = historyData.getHSOnline();
                    entity.setChangeType(2);
                    entity.setLastChangeTime(TimeUtils.getNowSeconds());
                    entity.setUpload(false);
                    hsOnlineUpload.add(entity);
                }

                l_2.a(1)
                        .b(a_2.c)
                        .b(ignore -> {
                            hsRepo.updateHsResults(hsOnlineUpload);
                            uploadStatus.postValue(0);
                            return HsModel.hsUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), hsOnlineUpload);
                        })
                        .b(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(aBoolean -> {
                            for (HistoryData historyData : checkedItems) {
                                //发送修改数据
                                HSOnlineEntity entity = historyData.getHSOnline();
                                entity.setChangeType(2);
                                entity.setLastChangeTime(TimeUtils.getNowSeconds());
                                entity.setUpload(true);
                                hsOnlineUpload.add(entity);
                            }
                            hsRepo.updateHsResults(hsOnlineUpload);
                        })
                        .a((f.a.b0.c_2<Throwable>) throwable -> {
                        })
                        .c();
                break;
            case 4:
                // Follows the same steps as the BP case, using poRepo and PoModel.poUpload.
                List<POOnlineEntity> poOnlineUpload = new ArrayList<>();
                for (HistoryData historyData : checkedItems) {
                    //发送修改数据
                    POOnlineEntity entity = historyData.getPoOnlineEntity();
                    entity.setChangeType(2);
                    entity.setLastChangeTime(TimeUtils.getNowSeconds());
                    entity.setUpload(false);
                    poOnlineUpload.add(entity);
                }

                l_2.a(1)
                        .b(a_2.c)
                        .b(ignore -> {
                            poRepo.updatePoOnlineResults(poOnlineUpload);
                            uploadStatus.postValue(0);
                            return PoModel.poUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), poOnlineUpload);
                        })
                        .a(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(aBoolean -> {
                            for (POOnlineEntity poOnlineEntity : poOnlineUpload) {
                                poOnlineEntity.setChangeType(2);
                                poOnlineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                                poOnlineEntity.setUpload(true);
                            }
                            poRepo.updatePoOnlineResults(poOnlineUpload);

                        }).a((f.a.b0.c_2<Throwable>) throwable -> {
                        })
                        .c();
                break;
            case 5:
                // Follows the same steps with thRepo and ThModel.thUpload.
                List<THOnlineEntity> thOnlineUpload = new ArrayList<>();
                for (HistoryData historyData : checkedItems) {
                    //发送修改数据
                    THOnlineEntity entity = historyData.getThOnlineEntity();
                    entity.setChangeType(2);
                    entity.setLastChangeTime(TimeUtils.getNowSeconds());
                    entity.setUpload(false);
                    thOnlineUpload.add(entity);
                }

                l_2.a(1)
                        .b(a_2.c)
                        .b(ignore -> {
                            thRepo.updateThResults(thOnlineUpload);
                            uploadStatus.postValue(0);
                            return ThModel.thUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), thOnlineUpload);
                        })
                        .a(a_2.c)
                        .a(ResponseTransformer.handleResult())
                        .b(aBoolean -> {
                            for (THOnlineEntity onlineEntity : thOnlineUpload) {
                                onlineEntity.setChangeType(2);
                                onlineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                                onlineEntity.setUpload(true);
                            }
                            thRepo.updateThResults(thOnlineUpload);
                        }).a((f.a.b0.c_2<Throwable>) throwable -> {
                        })
                        .c();
                break;
            case 6:
                // Follows the same steps with bgRepo and BgModel.bgUpload; the success step
                // receives the handled response as commonUploadBack.
                List<BGOnlineEntity> bgOnlineUpload = new ArrayList<>();
                for (HistoryData historyData : checkedItems) {
                    //发送修改数据
                    BGOnlineEntity entity = historyData.getBgOnlineEntity();
                    entity.setChangeType(2);
                    entity.setLastChangeTime(TimeUtils.getNowSeconds());
                    entity.setUpload(false);
                    bgOnlineUpload.add(entity);
                }

                l_2.a(1)
                        .b(a_2.c)
                        .b(ignore -> {
                            bgRepo.updateBgOnlineResults(bgOnlineUpload);
                            uploadStatus.postValue(0);
                            return BgModel.bgUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), bgOnlineUpload);
                        })
                        .a(ResponseTransformer.handleResult())
                        .b(commonUploadBack -> {
                            for (BGOnlineEntity onlineEntity : bgOnlineUpload) {
                                onlineEntity.setChangeType(2);
                                onlineEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                                onlineEntity.setUpload(true);
                            }
                            bgRepo.updateBgOnlineResults(bgOnlineUpload);

                        }).a((f.a.b0.c_2<Throwable>) throwable -> {
                        })
                        .c();
        }

    }

    /**
     * Ignores modelClass and returns a new HistoryViewModel for the stored application on every
     * create call, through an unchecked cast.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new HistoryViewModel(application);
        }
    }


}
