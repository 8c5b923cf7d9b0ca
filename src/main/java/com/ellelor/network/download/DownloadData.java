/*
 * Copies measurement records from the server into local repositories for the BP, BG, HS, PO, TH,
 * HS6 and AM categories, one page of up to 50 records per request. Each start method reads the
 * category's last server timestamp from NetTsRepo on an io thread, inserting a zero entry and
 * starting from 0 when that read fails, and hands it to the matching get method. The get method
 * requests records newer than that timestamp, saves the returned TS, prepares and writes the
 * records, and posts a DownloadState to the shared LiveData. Paging runs through the static
 * DownloadHandler: while records are left, the get method sends its category's message code and
 * handleMessage calls the start method again, so each page rereads the stored timestamp.
 * downloadData must run first, because it creates the handler, clears the cancel flag and sets the
 * LiveData that every callback uses. The per-category state fields keep a second BP, BG, HS, PO or
 * TH download from starting while one is running.
 */
package com.ellelor.network.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ellelor.db.entity.NetTsEntity;
import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.NetTsRepo;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.model.AmModel;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.model.HsModel;
import com.ellelor.network.model.PoModel;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.response.ResponseTransformerTS;

import app.util.HealthUtils;
import app.util.NationChecker;
import app.util.TimeUtils;
import app.logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 下载数据工具类
 */

@SuppressLint("CheckResult")
public class DownloadData {
    /**
     * Log tag used by downloadData when it logs the current account name.
     */
    public static final String TAG = "DownloadData";

    /**
     * 下载数据类型
     */
    @IntDef({DownloadType.ALL, DownloadType.BP, DownloadType.HS, DownloadType.PO, DownloadType.TH, DownloadType.AM, DownloadType.BG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadType {
        // ALL is accepted only by downloadData, where it starts the five single-category chains
        // and the AM group together; handleMessage has no case for it, so a message with this code
        // does nothing.
        int ALL = 0;
        int BP = 1;
        int HS = 2;
        int PO = 3;
        int TH = 4;
        // Every value in this interface is distinct, so each one works both as a downloadData
        // argument and as a handler message code without two categories colliding in the switch of
        // handleMessage.
        int BG = 20;

        // AM is only a downloadData argument and the type carried by AM DownloadStates. The codes
        // from 11 to 19, apart from 15, are handler message codes: each is sent by one AM get
        // method when the server reports records left, and each routes back to the matching AM
        // start method.
        int AM = 10;
        int AM_SPORT = 11;
        int AM_HEART_RATE = 12;
        int AM_WORK_OUT = 13;
        // AM_SLEEP_DETAILS pages the sleep-period download, which stores its timestamp under
        // am_sleep_details_last_ts, while AM_SLEEP pages the sleep-details download under
        // am_sleep_last_ts; pair codes and downloads through the switch in handleMessage rather
        // than by name.
        int AM_SLEEP_DETAILS = 14;
        int AM_SPORT_DAILY = 16;
        int AM_SLEEP = 17;
        int AM_SWIM = 18;
        int AM_SWIM_REPORT = 19;

        // HS6 messages are queued by the device download and handled by handleMessage.
        int HS6 = 15;

        // The FINISH codes have two roles. As values of the state fields they mean that no
        // download of that category is running, and as message codes they make handleMessage start
        // the anonymous-data downloads for BP, BG, HS and PO. TH_FINISH is never sent as a
        // message, and its case in handleMessage is empty.
        int BP_FINISH = 6;
        int HS_FINISH = 7;
        int PO_FINISH = 8;
        int TH_FINISH = 9;
        int BG_FINISH = 21;
    }

    /**
     * Used by every get method to post next-page and finish messages. downloadData replaces it on
     * each call, so any start or get method that can page needs downloadData to have run first and
     * set this field. Because it is built with the no-argument Handler constructor, it is bound to
     * the Looper of the thread that calls downloadData, and handleMessage runs on that thread.
     */
    public static DownloadHandler handler;

    /**
     * Index into the list of net_device_mac_list entries that the HS6 chain is working through.
     * getHS6Data advances it when a device has no records left, startGetNetHSData stops once it
     * reaches the list size, and only the cancel branch of handleMessage resets it to 0, so a
     * later HS6 chain begins at the index the previous one reached.
     */
    public static int position = 0;
    /**
     * Set by cancelDownload and cleared by downloadData. It is read only in handleMessage, so it
     * stops a chain at its next queued message rather than interrupting a request that is already
     * under way.
     */
    public static boolean cancel = false;

    /**
     * 下载状态，防止重复更新
     */
    public static int bgDownloadState = DownloadType.BG_FINISH;
    /**
     * Each state field, like bgDownloadState above, holds the category's plain code, for example
     * BP, while its chain runs and its FINISH code otherwise. The start method sets the plain
     * code; the get method sets FINISH on the last page or on a request error, and handleMessage
     * does so when it drops a page message after a cancel. downloadData checks the field only for
     * a single-category request; ALL and AM do not check it.
     */
    public static int bpDownloadState = DownloadType.BP_FINISH;
    public static int hsDownloadState = DownloadType.HS_FINISH;
    public static int poDownloadState = DownloadType.PO_FINISH;
    public static int thDownloadState = DownloadType.TH_FINISH;

    /**
     * Receiver for DownloadState results: status 0 for success, 1 for a failed request, plus the
     * category in downloadType. It is replaced on every downloadData call and may be null, so
     * every post is guarded; postValue is used because the callbacks run on io threads.
     */
    public static MutableLiveData<DownloadState> mLiveData;

    /**
     * Routes each queued message code to the start method of its category or, for a FINISH code,
     * to the anonymous-data downloads, working only with the static fields of the outer class.
     */
    public static class DownloadHandler extends Handler {
        public String macList;
        public String[] json;

        /**
         * Private, so instances come only from downloadData.
         */
        private DownloadHandler() {}

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // With cancel set, the message is dropped instead of dispatched. For a BG, BP, HS, PO
            // or TH page message the matching state field is also put back to FINISH, because
            // otherwise that chain would stay marked as running and downloadData would refuse the
            // next request of that type. AM, HS6 and FINISH messages are simply discarded.
            if (cancel) {
                position = 0;
                if (msg.what == DownloadType.BG) bgDownloadState = DownloadType.BG_FINISH;
                if (msg.what == DownloadType.BP) bpDownloadState = DownloadType.BP_FINISH;
                if (msg.what == DownloadType.HS) hsDownloadState = DownloadType.HS_FINISH;
                if (msg.what == DownloadType.PO) poDownloadState = DownloadType.PO_FINISH;
                if (msg.what == DownloadType.TH) thDownloadState = DownloadType.TH_FINISH;
                return;
            }
            // The account is read again for each message, so a page continues under whatever
            // account is current when the message is handled, not the one the chain started with.
            String userName = UserRepo.getInstance().getCurrentAccount();
            switch (msg.what) {
                case DownloadType.BG:
                    startGetBGData(userName);
                    break;
                case DownloadType.BP:
                    startGetBPData(userName);
                    break;
                case DownloadType.HS:
                    startGetHSData(userName);
                    break;
                case DownloadType.PO:
                    startGetPOData(userName);
                    break;
                case DownloadType.TH:
                    startGetTHData(userName);
                    break;
                // HS6 is sent only by getHS6Data; each one reruns startGetNetHSData, which reloads
                // the device list and downloads for the device at position.
                case DownloadType.HS6:
                    startGetNetHSData(userName);
                    break;
                case DownloadType.BG_FINISH:
                    // After the BG chain's last page, every NetTs entry stored under
                    // bg_anonymous_mac_list for the current account is loaded and each is passed
                    // to a new DownloadAnonymousData. A failure reading the list is ignored and
                    // posts no DownloadState.
                    NetTsRepo.getInstance().getNetTSResults(UserRepo.getInstance().getCurrentAccount(), "bg_anonymous_mac_list")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(netTsEntities -> {
                                // Runs on the main thread because of observeOn; an empty list
                                // starts nothing.
                                for (NetTsEntity mangr : netTsEntities) {
                                    new DownloadAnonymousData().getBGAnonymousData(mangr);
                                }
                            })
                            .doOnError(throwable -> {
                            })
                            .subscribe();
                    break;
                case DownloadType.BP_FINISH:
                    // Same as the BG_FINISH case, for the bp_anonymous_mac_list entries and
                    // getBPAnonymousDownload.
                    NetTsRepo.getInstance().getNetTSResults(UserRepo.getInstance().getCurrentAccount(), "bp_anonymous_mac_list")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(netTsEntities -> {
                                for (NetTsEntity mangr : netTsEntities) {
                                    new DownloadAnonymousData().getBPAnonymousDownload(mangr);
                                }
                            })
                            .doOnError(throwable -> {
                            })
                            .subscribe();
                    break;
                case DownloadType.HS_FINISH:
                    // Same as the BG_FINISH case, for the hs_anonymous_mac_list entries and
                    // getHSAnonymousData.
                    NetTsRepo.getInstance().getNetTSResults(UserRepo.getInstance().getCurrentAccount(), "hs_anonymous_mac_list")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(netTsEntities -> {
                                for (NetTsEntity mangr : netTsEntities) {
                                    new DownloadAnonymousData().getHSAnonymousData(mangr);
                                }
                            })
                            .doOnError(throwable -> {
                            })
                            .subscribe();
                    break;
                case DownloadType.PO_FINISH:
                    // Same as the BG_FINISH case, for the po_anonymous_mac_list entries and
                    // getPOAnonymousData.
                    NetTsRepo.getInstance().getNetTSResults(UserRepo.getInstance().getCurrentAccount(), "po_anonymous_mac_list")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess(netTsEntities -> {
                                for (NetTsEntity mangr : netTsEntities) {
                                    new DownloadAnonymousData().getPOAnonymousData(mangr);
                                }
                            })
                            .doOnError(throwable -> {
                            })
                            .subscribe();
                    break;
                case DownloadType.TH_FINISH:
                    break;

                // AM page messages carry no state change: each AM start method rereads its stored
                // timestamp and requests the next page.
                case DownloadType.AM_SPORT:
                    startAmSportData();
                    break;
                case DownloadType.AM_HEART_RATE:
                    startAmHeartRateData();
                    break;
                case DownloadType.AM_WORK_OUT:
                    startAmWorkOutData();
                    break;
                case DownloadType.AM_SLEEP_DETAILS:
                    startAmSleepPeriodData();
                    break;
                case DownloadType.AM_SPORT_DAILY:
                    startAMSportDailyData();
                    break;
                case DownloadType.AM_SLEEP:
                    startAMAmSleepDetailsData();
                    break;
                case DownloadType.AM_SWIM:
                    startAmSwimDetails();
                    break;
                case DownloadType.AM_SWIM_REPORT:
                    startAmSwimReportData();
                    break;
            }
        }
    }

    /**
     * The flag takes effect only when the handler next processes a message, so a request already
     * sent still stores its page; the anonymous downloads receive their own cancel call.
     */
    public static void cancelDownload() {
        cancel = true;
        DownloadAnonymousData.cancelDownload();
    }

    /**
     * The handler, the cleared cancel flag and the LiveData are set before the running check, so
     * even a request refused because its category is busy swaps in a new handler and receiver,
     * which the chain already running then uses for its remaining messages and results.
     */
    public static void downloadData(MutableLiveData<DownloadState> liveData, @DownloadType int type) {
        handler = new DownloadHandler();
        cancel = false;
        mLiveData = liveData;
        // a download of this type is still running
        if ((type == DownloadType.BP && bpDownloadState != DownloadType.BP_FINISH) ||
                (type == DownloadType.BG && bgDownloadState != DownloadType.BG_FINISH)||
                (type == DownloadType.HS && hsDownloadState != DownloadType.HS_FINISH) ||
                (type == DownloadType.PO && poDownloadState != DownloadType.PO_FINISH) ||
                (type == DownloadType.TH && thDownloadState != DownloadType.TH_FINISH)) {
            // A busy category returns quietly; no DownloadState is posted for the refused request.
            return;
        }
        // The account is read once here and passed to the BP, BG, HS, PO and TH start methods; the
        // AM start methods read it again themselves.
        String userName = UserRepo.getInstance().getCurrentAccount();

        Log.i(TAG, "userName: " + userName);
        switch (type) {
            case DownloadType.BP:
                startGetBPData(userName);
                break;
            case DownloadType.BG:
                startGetBGData(userName);
                break;
            case DownloadType.HS:
                startGetHSData(userName);
                break;
            case DownloadType.PO:
                startGetPOData(userName);
                break;
            case DownloadType.TH:
                startGetTHData(userName);
                break;
            // ALL starts every chain at once without waiting for any of them, so the chains run at
            // the same time on io threads and each reports its own DownloadState; the HS6 chain is
            // not started here.
            case DownloadType.ALL:
                startGetBPData(userName);
                startGetBGData(userName);
                startGetTHData(userName);
                startGetPOData(userName);
                startGetHSData(userName);
                getAmData(userName);
                break;
            case DownloadType.AM:
                getAmData(userName);
                break;
        }
    }

    /**
     * Starts the six AM downloads that run for every user, then the sleep-details and heart-rate
     * downloads only when there is no current user info or NationChecker does not support the
     * user's nation. For example, with user info present and isSupported returning true, six
     * chains start; with null user info, all eight start.
     */
    public static void getAmData(String userName) {
        startAmSportData();
        startAMSportDailyData();
        startAmSleepPeriodData();
        startAmWorkOutData();
        startAmSwimDetails();
        startAmSwimReportData();
        // The null test comes first, and the short-circuit || keeps getUserNation from being
        // called when user info is missing.
        if (Objects.equals(UserRepo.getInstance().getCurrentUserInfo(), null) ||
                !NationChecker.getInstance().isSupported(UserRepo.getInstance().getCurrentUserInfo().getUserNation())) {
            startAMAmSleepDetailsData();
            startAmHeartRateData();
        }
    }

    /**
     * Begins one BG page: marks the category running, reads the stored bg_last_ts entry on an io
     * thread and passes its value to getBGData. If the read fails, a new entry with value 0 and
     * mac BG is inserted and the page is requested from timestamp 0. Both paths end in getBGData,
     * so the paging chain continues the same way.
     */
    public static void startGetBGData(String userName) {
        bgDownloadState = DownloadType.BG;
        NetTsRepo.getInstance().getNetTSResult(userName, "bg_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getBGData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    Logger.INSTANCE.log("--startGetBPData--doOnError--");
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("bg_last_ts");
                    netTsResults.setMac("BG");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getBGData(userName, 0);
                })
                .subscribe();

    }

    /**
     * Requests up to 50 BG records changed after ts and processes one page. On success it saves
     * the returned TS, queues the next page or the finish message, prepares and filters the
     * records, inserts the kept ones, deletes those with change type 2, and posts status 0 only
     * after the last page. On a request error it marks BG finished and posts status 1; no further
     * message is sent, so the chain ends there.
     */
    public static void getBGData(String userName, long ts) {
        BgModel.bgDownload(userName, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    // A TS of 0 or less leaves the stored timestamp as it was. The update is
                    // issued before the next-page message so that the start method handling that
                    // message can read the new value.
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("bg_last_ts");
                        netTsEntity.setMac("BG");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    // A left number above 0 means the server holds more records than this page
                    // returned; the message loops through handleMessage back to startGetBGData. At
                    // 0 or below, BG_FINISH is sent, which starts the anonymous downloads, and the
                    // state is set to finished before this page's records are written.
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.BG;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = DownloadType.BG_FINISH;
                        bgDownloadState = DownloadType.BG_FINISH;
                        handler.sendMessage(message);
                    }
                    List<BGOnlineEntity> results = downloadBack.getData();
                    List<BGOnlineEntity> delResults = new ArrayList<>();
                    // Removing an element shifts the rest left, so i-- makes the loop revisit the
                    // same index. For example, with [a, b] where a has change type 2: at i = 0, a
                    // is removed, i becomes -1, the loop increments it to 0 and reads b.
                    for (int i = 0; i < results.size(); i++) {
                        BGOnlineEntity bpOnLineEntity = results.get(i);
                        // Every record is first given the account passed in and marked as
                        // uploaded; the time-zone branch below may clear the upload flag again.
                        bpOnLineEntity.setAccount(userName);
                        bpOnLineEntity.setUpload(true);
                        float timeZone = bpOnLineEntity.getTimeZone();
                        long lastChangeTime = bpOnLineEntity.getLastChangeTime();
                        long measureTime = bpOnLineEntity.getMeasureTime();
                        // Records whose time zone equals this exact marker value get both times
                        // moved back by the device's offset and are marked as not uploaded. The
                        // offset is hours times 3600 seconds, so with an offset of 8 hours a
                        // measure time of 100000 becomes 100000 - 28800 = 71200. Float equality is
                        // exact, so only that value triggers the branch.
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            results.get(i).setLastChangeTime((long) (lastChangeTime - offset));
                            results.get(i).setMeasureTime((long) (measureTime - offset));
                            results.get(i).setUpload(false);
                        }
                        // Measure times are in seconds, so they are multiplied by 1000 for Date.
                        // The day and month strings use the shifted time, since the same record
                        // object was updated above.
                        Date measureDate = new Date(bpOnLineEntity.getMeasureTime() * 1000);
                        bpOnLineEntity.setDataDay(TimeUtils.formatDate(measureDate));
                        bpOnLineEntity.setDataMonth(TimeUtils.formatYearMonth(measureDate));
                        // Change type 2 records move to the delete list instead of being inserted.
                        // Other records with a value below 20 or above 600 are dropped from both
                        // lists, so 20 and 600 are kept while 19 and 601 are discarded.
                        if (bpOnLineEntity.getChangeType() == 2) {
                            delResults.add(bpOnLineEntity);
                            results.remove(bpOnLineEntity);
                            i--;
                        } else if (bpOnLineEntity.getValue() < 20 || bpOnLineEntity.getValue() > 600) {
                            results.remove(bpOnLineEntity);
                            i--;
                        }
                    }
                    // Inserts run before deletes, and both happen after the next-page message was
                    // sent, so the next page's request may already be running while this one is
                    // stored.
                    BgRepo.getInstance().insertBgOnlineResults(results);
                    if (HealthUtils.isNotEmpty(delResults))
                        BgRepo.getInstance().deleteBgOnlineResults(delResults);
                    // Success is reported once, on the page with nothing left; pages before it
                    // post nothing.
                    if (downloadBack.getLeftNumber() <= 0 && mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(0);
                        downloadState.setDownloadType(DownloadData.DownloadType.BG);
                        mLiveData.postValue(downloadState);
                    }
                }, throwable -> {
                    // The stored timestamp changes only on success, so after an error a later BG
                    // download resumes from the last page that was saved.
                    bgDownloadState = DownloadType.BG_FINISH;
                    if (mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(1);
                        downloadState.setDownloadType(DownloadData.DownloadType.BG);
                        mLiveData.postValue(downloadState);
                    }
                });
    }

    /**
     * Same steps as startGetBGData, with the key bp_last_ts and mac BP, leading into getBPData.
     */
    public static void startGetBPData(String userName) {
        bpDownloadState = DownloadType.BP;
        NetTsRepo.getInstance().getNetTSResult(userName, "bp_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getBPData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    Logger.INSTANCE.log("--startGetBPData--doOnError--");
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("bp_last_ts");
                    netTsResults.setMac("BP");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getBPData(userName, 0);
                })
                .subscribe();
    }

    /**
     * Same paging and storage steps as getBGData, including the marker shift and the uploaded
     * flag, except that BP records have no value range check: every record other than change type
     * 2 is inserted.
     */
    public static void getBPData(String userName, long ts) {
        BpModel.bpDownload(userName, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    // Saved before the next-page message so the following startGetBPData reads the
                    // new value; a TS of 0 or less keeps the old one.
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("bp_last_ts");
                        netTsEntity.setMac("BP");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    // More records left sends BP to loop through startGetBPData; otherwise
                    // BP_FINISH starts the BP anonymous downloads after the state is marked
                    // finished.
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.BP;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = DownloadType.BP_FINISH;
                        bpDownloadState = DownloadType.BP_FINISH;
                        handler.sendMessage(message);
                    }
                    List<BPOnlineEntity> results = downloadBack.getData();
                    List<BPOnlineEntity> delResults = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        BPOnlineEntity bpOnLineEntity = results.get(i);
                        bpOnLineEntity.setAccount(userName);
                        bpOnLineEntity.setUpload(true);
                        float timeZone = bpOnLineEntity.getTimeZone();
                        long lastChangeTime = bpOnLineEntity.getLastChangeTime();
                        long measureTime = bpOnLineEntity.getMeasureTime();
                        // Same marker handling as getBGData: both times move back by offset hours
                        // times 3600 seconds and the record is marked as not uploaded.
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            results.get(i).setLastChangeTime((long) (lastChangeTime - offset));
                            results.get(i).setMeasureTime((long) (measureTime - offset));
                            results.get(i).setUpload(false);
                        }
                        Date measureDate = new Date(bpOnLineEntity.getMeasureTime() * 1000);
                        bpOnLineEntity.setDataDay(TimeUtils.formatDate(measureDate));
                        bpOnLineEntity.setDataMonth(TimeUtils.formatYearMonth(measureDate));
                        // Change type 2 records go to the delete list; i-- keeps the loop on the
                        // element that moved into the freed index.
                        if (bpOnLineEntity.getChangeType() == 2) {
                            delResults.add(bpOnLineEntity);
                            results.remove(bpOnLineEntity);
                            i--;
                        }
                    }
                    BpRepo.getInstance().insertBpOnlineResults(results);
                    if (HealthUtils.isNotEmpty(delResults))
                        BpRepo.getInstance().deleteBpOnlineResults(delResults);
                    // Status 0 only on the last page, matching the BG download.
                    if (downloadBack.getLeftNumber() <= 0 && mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(0);
                        downloadState.setDownloadType(DownloadData.DownloadType.BP);
                        mLiveData.postValue(downloadState);
                    }
                }, throwable -> {
                    bpDownloadState = DownloadType.BP_FINISH;
                    if (mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(1);
                        downloadState.setDownloadType(DownloadData.DownloadType.BP);
                        mLiveData.postValue(downloadState);
                    }
                });
    }

    /**
     * Same steps as startGetBGData, with the key hs_last_ts and mac HS, leading into getHSData.
     */
    public static void startGetHSData(String userName) {
        hsDownloadState = DownloadType.HS;
        NetTsRepo.getInstance().getNetTSResult(userName, "hs_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getHSData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("hs_last_ts");
                    netTsResults.setMac("HS");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getHSData(userName, 0);
                })
                .subscribe();
    }

    /**
     * Like getBPData, except that compose is applied after the scheduler calls, BMI is recomputed
     * for every record, the day fields come from a local shifted measure time, and the finish
     * state is set after the HS_FINISH message is sent. Records are not marked as uploaded here;
     * only the marker branch touches the flag, setting it to false.
     */
    public static void getHSData(String userName, long ts) {
        HsModel.hsDownload(userName, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ResponseTransformerTS.handleResult())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("hs_last_ts");
                        netTsEntity.setMac("HS");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    // More records left loops through startGetHSData; otherwise HS_FINISH starts
                    // the HS anonymous downloads.
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.HS;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = DownloadType.HS_FINISH;
                        handler.sendMessage(message);
                        hsDownloadState = DownloadType.HS_FINISH;
                    }
                    List<HSOnlineEntity> results = downloadBack.getData();
                    List<HSOnlineEntity> delResults = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        HSOnlineEntity hsOnLineEntity = results.get(i);
                        results.get(i).setAccount(userName);
                        float timeZone = hsOnLineEntity.getTimeZone();
                        long lastChangeTime = hsOnLineEntity.getLastChangeTime();
                        long measureTime = hsOnLineEntity.getMeasureTime();
                        // BMI is replaced by the value HealthUtils.getValidBmi derives from weight
                        // and the server BMI, before any time handling.
                        hsOnLineEntity.setBMI(HealthUtils.getValidBmi(hsOnLineEntity.getWeight(), hsOnLineEntity.getBMI()));

                        // The shifted time is also kept in measureTime, so the day and month
                        // strings below use it directly. For a negative offset the shift goes
                        // forward: with -5 hours the offset is -18000, and subtracting it adds
                        // 18000 seconds.
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            measureTime = (long) (measureTime - offset);
                            results.get(i).setLastChangeTime((long) (lastChangeTime - offset));
                            results.get(i).setMeasureTime(measureTime);
                            results.get(i).setUpload(false);
                        }
                        Date measureDate = new Date(measureTime * 1000);
                        results.get(i).setDataDay(TimeUtils.formatDate(measureDate));
                        results.get(i).setDataMonth(TimeUtils.formatYearMonth(measureDate));
                        // Change type 2 records are deleted locally instead of inserted; there is
                        // no weight range filter like the BG value check.
                        if (hsOnLineEntity.getChangeType() == 2) {
                            delResults.add(hsOnLineEntity);
                            results.remove(hsOnLineEntity);
                            i--;
                        }
                    }
                    HsRepo.getInstance().insertHsResults(results);
                    if (HealthUtils.isNotEmpty(delResults))
                        HsRepo.getInstance().deleteHSOnlineResults(delResults);
                    // Status 0 only on the last page, as in the other single-category downloads.
                    if (downloadBack.getLeftNumber() <= 0 && mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(0);
                        downloadState.setDownloadType(DownloadData.DownloadType.HS);
                        mLiveData.postValue(downloadState);
                    }
                }, throwable -> {
                    hsDownloadState = DownloadType.HS_FINISH;
                    if (mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(1);
                        downloadState.setDownloadType(DownloadData.DownloadType.HS);
                        mLiveData.postValue(downloadState);
                    }
                });
    }

    /**
     * Same steps as startGetBGData, with the key po_last_ts and mac PO, leading into getPOData.
     */
    public static void startGetPOData(String userName) {
        poDownloadState = DownloadType.PO;
        NetTsRepo.getInstance().getNetTSResult(userName, "po_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getPOData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("po_last_ts");
                    netTsResults.setMac("PO");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getPOData(userName, 0);
                })
                .subscribe();
    }

    /**
     * Like getHSData in the order of its steps and in its paging messages. Each kept record gets
     * the account, a default device name when none is set, the marker time shift and the day and
     * month strings; change type 2 records are deleted instead of inserted.
     */
    public static void getPOData(String userName, long ts) {
        PoModel.poDownload(userName, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ResponseTransformerTS.handleResult())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("po_last_ts");
                        netTsEntity.setMac("PO");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.PO;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = DownloadType.PO_FINISH;
                        handler.sendMessage(message);
                        poDownloadState = DownloadType.PO_FINISH;
                    }
                    List<POOnlineEntity> results = downloadBack.getData();
                    List<POOnlineEntity> delResults = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        POOnlineEntity poOnLineEntity = results.get(i);
                        // A record with po or heart at 0 or below is passed over by continue: it
                        // gets no account, device name, time shift or day fields, is not checked
                        // for change type 2, and stays in the list handed to
                        // insertPoOnlineResults.
                        if ((poOnLineEntity.getPo() <= 0) || (poOnLineEntity.getHeart() <= 0)) {
                            continue;
                        }
                        poOnLineEntity.setAccount(userName);
                        // TextUtils.isEmpty is true for both null and empty names, and either is
                        // replaced by a fixed default before insertion.
                        if (TextUtils.isEmpty(poOnLineEntity.getDeviceName())) {
                            results.get(i).setDeviceName("PO3");
                        }
                        float timeZone = poOnLineEntity.getTimeZone();
                        long lastChangeTime = poOnLineEntity.getLastChangeTime();
                        long measureTime = poOnLineEntity.getMeasureTime();
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            results.get(i).setLastChangeTime((long) (lastChangeTime - offset));
                            results.get(i).setMeasureTime((long) (measureTime - offset));
                            results.get(i).setUpload(false);
                        }
                        Date measureDate = new Date(poOnLineEntity.getMeasureTime() * 1000);
                        poOnLineEntity.setDataDay(TimeUtils.formatDate(measureDate));
                        poOnLineEntity.setDataMonth(TimeUtils.formatYearMonth(measureDate));
                        if (poOnLineEntity.getChangeType() == 2) {
                            delResults.add(poOnLineEntity);
                            results.remove(poOnLineEntity);
                            i--;
                        }
                    }
                    PoRepo.getInstance().insertPoOnlineResults(results);
                    if (HealthUtils.isNotEmpty(delResults))
                        PoRepo.getInstance().deletePoOnlineResult(delResults);
                    // Status 0 only on the last page.
                    if (downloadBack.getLeftNumber() <= 0 && mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(0);
                        downloadState.setDownloadType(DownloadData.DownloadType.PO);
                        mLiveData.postValue(downloadState);
                    }
                }, throwable -> {
                    poDownloadState = DownloadType.PO_FINISH;
                    if (mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(1);
                        downloadState.setDownloadType(DownloadData.DownloadType.PO);
                        mLiveData.postValue(downloadState);
                    }
                });
    }

    /**
     * Uses the key ts_last_ts with mac TH; getTHData writes the same key and mac, so both places
     * must change together.
     */
    public static void startGetTHData(String userName) {
        thDownloadState = DownloadType.TH;
        NetTsRepo.getInstance().getNetTSResult(userName, "ts_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getTHData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("ts_last_ts");
                    netTsResults.setMac("TH");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getTHData(userName, 0);
                })
                .subscribe();
    }

    /**
     * Differs from the other single-category downloads: the last page sets the state to finished
     * but sends no TH_FINISH message, a success DownloadState is posted after every page rather
     * than only the last, and change type 2 is checked before the day fields are set.
     */
    public static void getTHData(String userName, long ts) {
        ThModel.thDownload(userName, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ResponseTransformerTS.handleResult())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("ts_last_ts");
                        netTsEntity.setMac("TH");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    // More records left loops through startGetTHData; with none left only the
                    // state changes, so the TH anonymous step is never reached.
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.TH;
                        handler.sendMessage(message);
                    } else {
                        thDownloadState = DownloadType.TH_FINISH;
                    }
                    List<THOnlineEntity> results = downloadBack.getData();
                    List<THOnlineEntity> delResultList = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        THOnlineEntity thOnLineEntity = results.get(i);
                        thOnLineEntity.setAccount(userName);
                        // A missing device name and a missing user id get fixed defaults; the user
                        // id default is the account with a fixed suffix appended, so account x
                        // yields xIH0.
                        if (TextUtils.isEmpty(thOnLineEntity.getDeviceName())) {
                            thOnLineEntity.setDeviceName("TS28B");
                        }
                        if (TextUtils.isEmpty(thOnLineEntity.getThUserId())) {
                            thOnLineEntity.setThUserId(userName + "IH0");
                        }
                        float timeZone = thOnLineEntity.getTimeZone();
                        long lastChangeTime = thOnLineEntity.getLastChangeTime();
                        long measureTime = thOnLineEntity.getMeasureTime();
                        // Same marker handling as the other downloads; these records start without
                        // any uploaded flag set here, and only the marker branch sets it, to
                        // false.
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            thOnLineEntity.setLastChangeTime((long) (lastChangeTime - offset));
                            thOnLineEntity.setMeasureTime((long) (measureTime - offset));
                            thOnLineEntity.setUpload(false);
                        }
                        // After removal the local reference still points at the removed record, so
                        // that record also gets its day and month strings before the loop
                        // continues; i-- brings the next element into view.
                        if (thOnLineEntity.getChangeType() == 2) {
                            delResultList.add(thOnLineEntity);
                            results.remove(thOnLineEntity);
                            i--;
                        }
                        Date measureDate = new Date(thOnLineEntity.getMeasureTime() * 1000);
                        thOnLineEntity.setDataDay(TimeUtils.formatDate(measureDate));
                        thOnLineEntity.setDataMonth(TimeUtils.formatYearMonth(measureDate));
                    }
                    ThRepo.getInstance().insertThResults(results);
                    if (HealthUtils.isNotEmpty(delResultList))
                        ThRepo.getInstance().deleteThResults(delResultList);
                    // Posted on every page, so observers may receive several TH successes for one
                    // download.
                    if (mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(0);
                        downloadState.setDownloadType(DownloadData.DownloadType.TH);
                        mLiveData.postValue(downloadState);
                    }
                }, throwable -> {
                    // Marking TH finished on error lets a later downloadData start TH again from
                    // the last saved timestamp.
                    thDownloadState = DownloadType.TH_FINISH;
                    if (mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(1);
                        downloadState.setDownloadType(DownloadData.DownloadType.TH);
                        mLiveData.postValue(downloadState);
                    }
                });

    }

    /**
     * Loads every net_device_mac_list entry and downloads for the one at position. With a null or
     * empty list, or once position has reached the list size, nothing is requested and the HS6
     * chain ends; errors reading the list are ignored.
     */
    public static void startGetNetHSData(String userName) {
        NetTsRepo.getInstance().getNetTSResults(userName, "net_device_mac_list")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> {
                    if (netTsResults != null && netTsResults.size() > 0 && netTsResults.size() > position)
                        getHS6Data(netTsResults.get(position));
                })
                .doOnError(throwable -> {
                })
                .subscribe();
    }

    /**
     * Downloads up to 50 environment records for one device, using the device's mac and its own
     * stored timestamp rather than the account and token. It always sends another HS6 message:
     * with records left the same device is requested again, otherwise position moves to the next
     * device first. With two devices needing one page each, the sequence is device 0, position 1,
     * device 1, position 2, then startGetNetHSData finds 2 not less than 2 and stops.
     */
    public static void getHS6Data(NetTsEntity netTsEntity) {
        HsModel.downloadHumidityTemperature(netTsEntity.getMac(), 50, netTsEntity.getTsValue())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ResponseTransformerTS.handleResult())
                .doOnNext(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (response.getTS() > 0) {
                        // The new timestamp is written into the same entry that was read, keeping
                        // the key net_device_mac_list, so each device keeps its own value.
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("net_device_mac_list");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    if (response.getReturnValue().getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.HS6;
                        handler.sendMessage(message);
                    } else {
                        // Advancing position before sending the message makes the handler's next
                        // startGetNetHSData pick the following device.
                        position++;
                        Message message = Message.obtain();
                        message.what = DownloadType.HS6;
                        handler.sendMessage(message);
                    }
                    List<TemperatureHumidityEntity> results = downloadBack.getData();
                    for (int i = 0; i < results.size(); i++) {
                        TemperatureHumidityEntity allHumidityTemperature = results.get(i);
                        // Each record gets the current account and the mac of the device it was
                        // downloaded for.
                        allHumidityTemperature.setAccount(UserRepo.getInstance().getCurrentAccount());
                        allHumidityTemperature.setDeviceMac(netTsEntity.getMac());
                        double timeZone = allHumidityTemperature.getTimeZone();
                        long lastChangeTime = allHumidityTemperature.getTime();
                        // Here the time zone is a double compared with a double marker, and only
                        // the single time field is shifted by the offset in seconds.
                        if (timeZone == 9.9999999E7) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600.0;
                            results.get(i).setTime((long) (lastChangeTime - offset));
                        }
                    }
                    // Records are inserted without any change-type handling; nothing is deleted
                    // for this category.
                    HsRepo.getInstance().insertHsEnvironmentResults(results);
                })
                .doOnError(throwable -> {
                })
                .subscribe();
    }

    /**
     * Requests up to 50 AM sport detail records after ts. The next-page message is sent before the
     * new TS is saved. Records with change type 2 are skipped rather than deleted; the rest get
     * the account and, for the marker time zone, both times shifted, and only that new list is
     * inserted. Of the AM downloads, only this one and the sport daily one post a DownloadState on
     * error, reported under type AM.
     */
    public static void getAmSportData(String account, long ts) {
        AmModel.amSportDetailsDownload(account, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    // AM downloads have no running-state field and no finish message; when nothing
                    // is left, the chain simply stops after this page.
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.AM_SPORT;
                        handler.sendMessage(message);
                    }
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("am_sport_last_ts");
                        netTsEntity.setMac("am_sport_last_ts");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    List<AMOfflineSportDetailEntity> results = downloadBack.getData();
                    List<AMOfflineSportDetailEntity> list = new ArrayList<>();
                    // A separate list collects the kept records, so skipping with continue needs
                    // no index adjustment as in the BG loop.
                    for (int i = 0; i < results.size(); i++) {
                        AMOfflineSportDetailEntity sportDetailEntity = results.get(i);
                        if (sportDetailEntity.getChangeType() == 2)
                            continue;
                        sportDetailEntity.setAccount(account);
                        float timeZone = sportDetailEntity.getTimeZone();
                        long lastChangeTime = sportDetailEntity.getLastChangeTime();
                        long measureTime = sportDetailEntity.getMeasureTime();
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            results.get(i).setLastChangeTime((long) (lastChangeTime - offset));
                            results.get(i).setMeasureTime((long) (measureTime - offset));
                        }
                        list.add(sportDetailEntity);
                    }
                    AmRepo.getInstance().insertAmSportDetailsResults(list);
                }, throwable -> {
                    if (mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(1);
                        downloadState.setDownloadType(DownloadType.AM);
                        mLiveData.postValue(downloadState);
                    }
                });
    }

    /**
     * Same structure as getAmSportData for heart-rate records under am_heart_rate_last_ts; the
     * time zone is read as a double and compared with a double marker, only the last change time
     * is shifted, and request errors post no DownloadState.
     */
    public static void getAmHeartRateData(String account, long ts) {
        AmModel.amHeartRateDownload(account, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.AM_HEART_RATE;
                        handler.sendMessage(message);
                    }
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("am_heart_rate_last_ts");
                        netTsEntity.setMac("am_heart_rate_last_ts");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    List<AMOfflineHeartEntity> results = downloadBack.getData();
                    List<AMOfflineHeartEntity> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        AMOfflineHeartEntity sportDailyEntity = results.get(i);
                        if (sportDailyEntity.getChangeType() == 2)
                            continue;
                        sportDailyEntity.setAccount(account);
                        double timeZone = sportDailyEntity.getTimeZone();
                        long lastChangeTime = sportDailyEntity.getLastChangeTime();
                        if (timeZone == 9.9999999E7) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600.0;
                            sportDailyEntity.setLastChangeTime((long) (lastChangeTime - offset));
                        }
                        list.add(sportDailyEntity);
                    }
                    AmRepo.getInstance().insertAmHeartRateResults(list);
                }, throwable -> {
                });
    }

    /**
     * Same structure as getAmSportData for workout records under am_work_out_last_ts; only the
     * last change time is shifted, and request errors post no DownloadState.
     */
    public static void getAmWorkOutData(String account, long ts) {
        AmModel.amWorkOutDownload(account, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.AM_WORK_OUT;
                        handler.sendMessage(message);
                    }
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("am_work_out_last_ts");
                        netTsEntity.setMac("am_work_out_last_ts");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    List<AMOfflineWorkoutDetailEntity> results = downloadBack.getData();
                    List<AMOfflineWorkoutDetailEntity> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        AMOfflineWorkoutDetailEntity sportDailyEntity = results.get(i);
                        if (sportDailyEntity.getChangeType() == 2)
                            continue;
                        sportDailyEntity.setAccount(account);
                        float timeZone = sportDailyEntity.getTimeZone();
                        long lastChangeTime = sportDailyEntity.getLastChangeTime();
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            sportDailyEntity.setLastChangeTime((long) (lastChangeTime - offset));
                        }
                        list.add(sportDailyEntity);
                    }
                    AmRepo.getInstance().insertAmWorkOutResults(list);
                }, throwable -> {
                });

    }

    /**
     * Pages on AM_SLEEP_DETAILS and stores its timestamp under am_sleep_details_last_ts, the key
     * startAmSleepPeriodData reads; kept records go to insertAmSleepPeriodResults and both their
     * times are shifted for the marker time zone. Request errors post no DownloadState.
     */
    public static void getAmSleepPeriodData(String account, long ts) {
        AmModel.amSleepPeriodDownload(account, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.AM_SLEEP_DETAILS;
                        handler.sendMessage(message);
                    }
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("am_sleep_details_last_ts");
                        netTsEntity.setMac("am_sleep_details_last_ts");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    List<AMOfflineSleepReportEntity> results = downloadBack.getData();
                    List<AMOfflineSleepReportEntity> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        AMOfflineSleepReportEntity sportDailyEntity = results.get(i);
                        if (sportDailyEntity.getChangeType() == 2)
                            continue;
                        sportDailyEntity.setAccount(account);
                        float timeZone = sportDailyEntity.getTimeZone();
                        long lastChangeTime = sportDailyEntity.getLastChangeTime();
                        long measureTime = sportDailyEntity.getMeasureTime();
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            sportDailyEntity.setLastChangeTime((long) (lastChangeTime - offset));
                            sportDailyEntity.setMeasureTime((long) (measureTime - offset));
                        }
                        list.add(sportDailyEntity);
                    }
                    AmRepo.getInstance().insertAmSleepPeriodResults(list);
                }, throwable -> {
                });
    }

    /**
     * Pages on AM_SLEEP and stores its timestamp under am_sleep_last_ts, the key
     * startAMAmSleepDetailsData reads. getAmData starts it only for users picked by the nation
     * check, but its page messages are handled without repeating that check. Request errors post
     * no DownloadState.
     */
    public static void getAmSleepDetailsData(String account, long ts) {
        AmModel.amSleepDetailsDownload(account, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.AM_SLEEP;
                        handler.sendMessage(message);
                    }
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("am_sleep_last_ts");
                        netTsEntity.setMac("am_sleep_last_ts");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    List<AMOfflineSleepDetailEntity> results = downloadBack.getData();
                    List<AMOfflineSleepDetailEntity> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        AMOfflineSleepDetailEntity sportDailyEntity = results.get(i);
                        if (sportDailyEntity.getChangeType() == 2)
                            continue;
                        sportDailyEntity.setAccount(account);
                        float timeZone = sportDailyEntity.getTimeZone();
                        long lastChangeTime = sportDailyEntity.getLastChangeTime();
                        long measureTime = sportDailyEntity.getMeasureTime();
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            sportDailyEntity.setLastChangeTime((long) (lastChangeTime - offset));
                            sportDailyEntity.setMeasureTime((long) (measureTime - offset));
                        }
                        list.add(sportDailyEntity);
                    }
                    AmRepo.getInstance().insertAmSleepDetailsResults(list);
                }, throwable -> {
                });

    }

    /**
     * Pages on AM_SPORT_DAILY under am_sport_daily_last_ts. It posts status 0 under type AM after
     * every page, making it the only AM download that reports success; its errors post status 1
     * under type AM.
     */
    public static void getAmSportDailyData(String account, long ts) {
        AmModel.amSportDailyDownload(account, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.AM_SPORT_DAILY;
                        handler.sendMessage(message);
                    }
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("am_sport_daily_last_ts");
                        netTsEntity.setMac("am_sport_daily_last_ts");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    List<AMOfflineSportReportEntity> results = downloadBack.getData();
                    List<AMOfflineSportReportEntity> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        AMOfflineSportReportEntity sportDailyEntity = results.get(i);
                        if (sportDailyEntity.getChangeType() == 2)
                            continue;
                        sportDailyEntity.setAccount(account);
                        float timeZone = sportDailyEntity.getTimeZone();
                        long lastChangeTime = sportDailyEntity.getLastChangeTime();
                        long measureTime = sportDailyEntity.getMeasureTime();
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            sportDailyEntity.setLastChangeTime((long) (lastChangeTime - offset));
                            sportDailyEntity.setMeasureTime((long) (measureTime - offset));
                        }
                        // A negative step count is reinterpreted through its hexadecimal form
                        // before being stored; read back as unsigned, its 32 bits are kept.
                        if (sportDailyEntity.getSteps() < 0) {
                            sportDailyEntity.setSteps((int) Long.parseLong(Integer.toHexString((int) (long) sportDailyEntity.getSteps()), 16));
                        }
                        list.add(sportDailyEntity);
                    }
                    AmRepo.getInstance().insertAmSportDailyResults(list);
                    if (mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(0);
                        downloadState.setDownloadType(DownloadType.AM);
                        mLiveData.postValue(downloadState);
                    }
                }, throwable -> {
                    if (mLiveData != null) {
                        DownloadState downloadState = new DownloadState();
                        downloadState.setStatus(1);
                        downloadState.setDownloadType(DownloadData.DownloadType.AM);
                        mLiveData.postValue(downloadState);
                    }
                });

    }

    /**
     * Pages on AM_SWIM_REPORT under am_swim_report_last_ts; only the last change time is shifted
     * for the marker time zone, and request errors post no DownloadState.
     */
    public static void getAmSwimReportData(String account, long ts) {
        AmModel.amSwimReportDownload(account, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.AM_SWIM_REPORT;
                        handler.sendMessage(message);
                    }
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("am_swim_report_last_ts");
                        netTsEntity.setMac("am_swim_report_last_ts");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    List<AMOfflineSwimReportEntity> results = downloadBack.getData();
                    List<AMOfflineSwimReportEntity> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        AMOfflineSwimReportEntity sportDailyEntity = results.get(i);
                        if (sportDailyEntity.getChangeType() == 2)
                            continue;
                        sportDailyEntity.setAccount(account);
                        float timeZone = sportDailyEntity.getTimeZone();
                        long lastChangeTime = sportDailyEntity.getLastChangeTime();
                        if (timeZone == 9.9999998E7f) {
                            double offset = HealthUtils.getTimeZoneOffsetHours() * 3600;
                            sportDailyEntity.setLastChangeTime((long) (lastChangeTime - offset));
                        }
                        list.add(sportDailyEntity);
                    }
                    AmRepo.getInstance().insertAmSwimReportResults(list);
                }, throwable -> {
                });

    }

    /**
     * Pages on AM_SWIM under am_swim_last_ts; there is no time-zone handling, so kept records get
     * only the account before insertion, and request errors post no DownloadState.
     */
    public static void getAmSwimDetails(String account, long ts) {
        AmModel.amSwimDetailsDownload(account, UserRepo.getInstance().getCurrentToken(), 50, ts)
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack downloadBack = response.getReturnValue();
                    if (downloadBack.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.AM_SWIM;
                        handler.sendMessage(message);
                    }
                    if (response.getTS() > 0) {
                        NetTsEntity netTsEntity = new NetTsEntity();
                        netTsEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        netTsEntity.setTsValue(response.getTS());
                        netTsEntity.setTsKey("am_swim_last_ts");
                        netTsEntity.setMac("am_swim_last_ts");
                        NetTsRepo.getInstance().updateNetTsResults(netTsEntity);
                    }
                    List<AMOfflineSwimDetailEntity> results = downloadBack.getData();
                    List<AMOfflineSwimDetailEntity> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        AMOfflineSwimDetailEntity sportDailyEntity = results.get(i);
                        if (sportDailyEntity.getChangeType() == 2)
                            continue;
                        sportDailyEntity.setAccount(account);
                        list.add(sportDailyEntity);
                    }
                    AmRepo.getInstance().insertAmSwimDetailsResults(list);
                }, throwable -> {
                });

    }

    /**
     * Each AM start method reads the current account itself and the stored timestamp for its key;
     * on a failed read it inserts a zero entry whose mac equals the key and starts from 0. This
     * one uses am_sport_last_ts and leads into getAmSportData.
     */
    public static void startAmSportData() {

        String userName = UserRepo.getInstance().getCurrentAccount();
        NetTsRepo.getInstance().getNetTSResult(userName, "am_sport_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getAmSportData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("am_sport_last_ts");
                    netTsResults.setMac("am_sport_last_ts");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getAmSportData(userName, 0);
                })
                .subscribe();
    }

    /**
     * Same as startAmSportData for am_heart_rate_last_ts; reached from getAmData only when the
     * nation check lets it through, or from an AM_HEART_RATE page message.
     */
    public static void startAmHeartRateData() {

        String userName = UserRepo.getInstance().getCurrentAccount();
        NetTsRepo.getInstance().getNetTSResult(userName, "am_heart_rate_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getAmHeartRateData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("am_heart_rate_last_ts");
                    netTsResults.setMac("am_heart_rate_last_ts");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getAmHeartRateData(userName, 0);
                })
                .subscribe();

    }

    /**
     * Same as startAmSportData for am_work_out_last_ts, leading into getAmWorkOutData.
     */
    public static void startAmWorkOutData() {

        String userName = UserRepo.getInstance().getCurrentAccount();
        NetTsRepo.getInstance().getNetTSResult(userName, "am_work_out_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getAmWorkOutData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("am_work_out_last_ts");
                    netTsResults.setMac("am_work_out_last_ts");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getAmWorkOutData(userName, 0);
                })
                .subscribe();

    }

    /**
     * Same as startAmSportData for am_sleep_details_last_ts, leading into getAmSleepPeriodData;
     * AM_SLEEP_DETAILS messages call it.
     */
    public static void startAmSleepPeriodData() {

        String userName = UserRepo.getInstance().getCurrentAccount();
        NetTsRepo.getInstance().getNetTSResult(userName, "am_sleep_details_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getAmSleepPeriodData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("am_sleep_details_last_ts");
                    netTsResults.setMac("am_sleep_details_last_ts");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getAmSleepPeriodData(userName, 0);
                })
                .subscribe();

    }

    /**
     * Same as startAmSportData for am_sleep_last_ts, leading into getAmSleepDetailsData; AM_SLEEP
     * messages call it, and getAmData calls it only when the nation check lets it through.
     */
    public static void startAMAmSleepDetailsData() {

        String userName = UserRepo.getInstance().getCurrentAccount();
        NetTsRepo.getInstance().getNetTSResult(userName, "am_sleep_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getAmSleepDetailsData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("am_sleep_last_ts");
                    netTsResults.setMac("am_sleep_last_ts");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getAmSleepDetailsData(userName, 0);
                })
                .subscribe();

    }

    /**
     * Same as startAmSportData for am_sport_daily_last_ts, leading into getAmSportDailyData, the
     * AM download that posts DownloadStates on success.
     */
    public static void startAMSportDailyData() {

        String userName = UserRepo.getInstance().getCurrentAccount();
        NetTsRepo.getInstance().getNetTSResult(userName, "am_sport_daily_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getAmSportDailyData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("am_sport_daily_last_ts");
                    netTsResults.setMac("am_sport_daily_last_ts");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getAmSportDailyData(userName, 0);
                })
                .subscribe();

    }

    /**
     * Same as startAmSportData for am_swim_report_last_ts, leading into getAmSwimReportData.
     */
    public static void startAmSwimReportData() {

        String userName = UserRepo.getInstance().getCurrentAccount();
        NetTsRepo.getInstance().getNetTSResult(userName, "am_swim_report_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getAmSwimReportData(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("am_swim_report_last_ts");
                    netTsResults.setMac("am_swim_report_last_ts");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getAmSwimReportData(userName, 0);
                })
                .subscribe();

    }

    /**
     * Same as startAmSportData for am_swim_last_ts, leading into getAmSwimDetails.
     */
    public static void startAmSwimDetails() {

        String userName = UserRepo.getInstance().getCurrentAccount();
        NetTsRepo.getInstance().getNetTSResult(userName, "am_swim_last_ts")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(netTsResults -> getAmSwimDetails(userName, netTsResults.getTsValue()))
                .doOnError(throwable -> {
                    NetTsEntity netTsResults = new NetTsEntity();
                    netTsResults.setAccount(UserRepo.getInstance().getCurrentAccount());
                    netTsResults.setTsValue(0L);
                    netTsResults.setTsKey("am_swim_last_ts");
                    netTsResults.setMac("am_swim_last_ts");
                    NetTsRepo.getInstance().insertNetTsResults(netTsResults);
                    getAmSwimDetails(userName, 0);
                })
                .subscribe();

    }
}
