/*
 * Uploads records kept in local repositories to a server and syncs the current account's devices,
 * with one static method per record type. Each upload method checks and sets its own static int
 * flag, then builds an RxJava chain on the io scheduler. The chain reads the pending rows and
 * sends them through a network model, with the current account and token except for the anonymous
 * kinds. On a response it marks every sent row uploaded, writes the rows back and, for all kinds
 * but the th user rows, calls a ToChangeType delete for the account. An AtomicReference carries
 * the list read in the first step to the success step, and retry() re-runs the whole chain after
 * an error, re-reading the database each time, in every upload method except upThUserData.
 * syncUserDevices has no flag and no retry, and runs a sync request, a local save and a
 * device-list download in that order.
 */
package com.ellelor.network.upload;

import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.BpRepo;
import app.upload.states.BpUploadState;
import app.upload.states.WorkoutUploadState;
import app.upload.states.SwimDetailUploadState;
import app.upload.states.SwimReportUploadState;
import app.upload.states.SportDetailUploadState;
import app.upload.states.SleepReportUploadState;
import app.upload.states.SleepDetailUploadState;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.AmModel;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.model.HsModel;
import com.ellelor.network.model.PoModel;
import com.ellelor.network.model.ThModel;
import com.ellelor.network.response.ResponseTransformer;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Has only static members, so the flags below live as long as the class is loaded and one set of
 * flags serves every caller in the process.
 */
public class UPLoadData {
    
    /**
     * Busy value. The guards compare with UPLOAD_STATE_FINISH rather than with this constant, so
     * any value other than FINISH would also block a new call.
     */
    public static final int UPLOAD_STATE_START  = 0;
    /**
     * This is the idle value. All flags start here, and the empty, success and error paths set it
     * again.
     */
    public static final int UPLOAD_STATE_FINISH = 1;
    
    /** 上传进行中时状态为UPLOAD_STATE_START，此时不会再次发起上传请求；
     *  没有待上传数据或上传出错时状态恢复为UPLOAD_STATE_FINISH */
    
    //bg
    public static int bgAnonymousUploadState = UPLOAD_STATE_FINISH;
    /**
     * Guards upBGData; the anonymous flag above guards upBGAnonymousData, so the account-bound and
     * anonymous uploads of this kind are gated apart and can be in flight together.
     */
    public static int bgUploadState = UPLOAD_STATE_FINISH;
    //bp
    public static int bpAnonymousUploadState = UPLOAD_STATE_FINISH;
    /**
     * Guards upBPData. That method sets it back to FINISH here only on the empty and error paths;
     * on success it passes the response to BpUploadState.INSTANCE and does not write this field
     * itself.
     */
    public static int bpUploadState = UPLOAD_STATE_FINISH;
    //hs
    public static int hsAnonymousUploadState = UPLOAD_STATE_FINISH;
    /**
     * Guards upHsData, which resets it in its own success step as well as on the empty and error
     * paths.
     */
    public static int hsUploadState = UPLOAD_STATE_FINISH;
    //po
    public static int poAnonymousUploadState = UPLOAD_STATE_FINISH;
    /**
     * Guards upPoData; as with the other pairs, the anonymous flag above is a separate field with
     * its own method.
     */
    public static int poUploadState = UPLOAD_STATE_FINISH;
    //th
    public static int thUserUploadState = UPLOAD_STATE_FINISH;
    /**
     * Guards upThData. Its neighbour thUserUploadState guards upThUserData, whose chain has no
     * retry(), so that flag returns to FINISH after a single failed attempt.
     */
    public static int thUploadState = UPLOAD_STATE_FINISH;
    //am
    public static int amSleepReportUploadState = UPLOAD_STATE_FINISH;
    /**
     * One flag per AM record type, so a busy sleep-report upload does not block the sport,
     * workout, heart-rate or swim uploads.
     */
    public static int amSleepDetailUploadState = UPLOAD_STATE_FINISH;
    public static int amSportReportUploadState = UPLOAD_STATE_FINISH;
    /**
     * upAMSportDetail hands its success response to SportDetailUploadState.INSTANCE instead of
     * setting this flag, while amSportReportUploadState is reset inside upAMSportReport itself.
     */
    public static int amSportDetailUploadState = UPLOAD_STATE_FINISH;
    public static int amWorkoutUploadState = UPLOAD_STATE_FINISH;
    /**
     * Reset to FINISH inside upAMHeartRate's own success step, after the update and delete calls.
     */
    public static int amHeartRateUploadState = UPLOAD_STATE_FINISH;
    public static int amSwimReportUploadState = UPLOAD_STATE_FINISH;
    /**
     * Like the sleep, sport-detail, swim-report and workout flags, this one is set to FINISH in
     * this class only on the empty and error paths; on success upAMSwimDetail calls
     * SwimDetailUploadState.INSTANCE instead.
     */
    public static int amSwimDetailUploadState = UPLOAD_STATE_FINISH;
    
    /** 同步用户设备，并重新下载服务端设备列表 */
    public static void syncUserDevices(String device) {
        // Posts the account's pending devices along with device, saves the list the server
        // returns, then downloads and saves the server's device list. Nothing gates concurrent
        // calls and there is no retry(): an error at any step skips the remaining steps, and
        // doOnError only prints the stack trace.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Reads the account that is current when the io thread runs this lambda, which
                    // can differ from the one current when syncUserDevices was called.
                    List<DeviceEntity> upDevices = DeviceRepo.getInstance().getUpDevices(UserRepo.getInstance()
                            .getCurrentAccount());
                    // Replaces null with an empty list so the request always gets a list; an empty
                    // result is swapped for another empty list, so only the null case changes what
                    // is sent.
                    if (upDevices == null || upDevices.size() == 0) {
                        upDevices = new ArrayList<>();
                    }
                    // The response passes through ResponseTransformer.handleResult() before its
                    // device list reaches the next flatMap.
                    return DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(), device, upDevices);
                }).compose(ResponseTransformer.handleResult())
                .flatMap(deviceList -> {
                    // Saves the synced list before asking for the server's list, so the download
                    // starts only after the sync response is stored; if saveDevice throws, no
                    // download is made.
                    DeviceRepo.getInstance().saveDevice(UserRepo.getInstance().getCurrentAccount(), deviceList);
                    // Sends the literal arguments 50 and 0L with the account and token; the result
                    // goes through handleResult() and its data is stored by saveNetDevice.
                    return DeviceModel.netDeviceListDownload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), 50, 0L);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> DeviceRepo.getInstance().saveNetDevice(back.getData()))
                .doOnError(Throwable::printStackTrace)
                .subscribe();
    }
    
    
    /**
     * Uploads the rows from getAmHeartRateUp for the current account. The call only builds and
     * subscribes the chain and returns; the work runs later on an io thread, and
     * amHeartRateUploadState shows whether that chain is still open.
     */
    public static void upAMHeartRate() {
        // Returns without reading or sending anything while an earlier chain holds the flag at
        // START.
        if (amHeartRateUploadState != UPLOAD_STATE_FINISH) return;
        // Set on the calling thread, before subscribeOn moves the work to io, so a second call
        // made right after this one already sees the busy value.
        amHeartRateUploadState = UPLOAD_STATE_START;
        // Passes the list read in flatMap to doOnNext, since back, the upload response, does not
        // carry the entities; a final holder is used because lambdas can only capture effectively
        // final locals. Each attempt overwrites it.
        final AtomicReference<List<AMOfflineHeartEntity>> waitToUp = new AtomicReference<>();
        // just(1) only starts the chain and its value is ignored. Because retry() further down
        // resubscribes to this source after any error, each retry runs flatMap again, reads the
        // database afresh and sends whatever is pending at that moment, with no limit on the
        // number of attempts.
        Observable.just(1)
                 .subscribeOn(Schedulers.io())
                 .flatMap(integer -> {
                     // Needed because doOnError resets the flag to FINISH just before retry()
                     // resubscribes; this line marks the flag busy again for the new attempt.
                     amHeartRateUploadState = UPLOAD_STATE_START;
                     // Whatever this query returns goes out in one request: if it returns 3 rows,
                     // one upload carries all 3 and the success step marks those same 3.
                     List<AMOfflineHeartEntity> amHeartRateUp = AmRepo.getInstance().getAmHeartRateUp(UserRepo.getInstance().getCurrentAccount());
                     // Null and empty both end the attempt here: the flag goes back to FINISH and
                     // Observable.empty() sends no request.
                     if (amHeartRateUp == null || amHeartRateUp.size() == 0) {
                         amHeartRateUploadState = UPLOAD_STATE_FINISH;
                         return Observable.empty();
                     }
                     // Stored before the request so the success step marks exactly the rows that
                     // were sent, not rows added to the database while the request was in flight.
                     waitToUp.set(amHeartRateUp);
                     // Sends the list with the current account and token; the result passes
                     // through ResponseTransformer.handleResult() before doOnNext sees it.
                     return AmModel.amHeartRateUpload(UserRepo.getInstance().getCurrentAccount()
                             ,UserRepo.getInstance().getCurrentToken(),amHeartRateUp);
                 }).compose(ResponseTransformer.handleResult())
          .doOnNext(back -> {
              // Takes the list stored by this same attempt; the response value back itself is not
              // read.
              List<AMOfflineHeartEntity> amOfflineHeartEntities = waitToUp.get();
              // Marks each sent entity uploaded in memory only; nothing is persisted until the
              // update call below.
              for (AMOfflineHeartEntity entity: amOfflineHeartEntities) {
                entity.setUpload(true);
              }
              // Writes the marked list back in one call. If this or the delete throws, the
              // exception becomes an error, doOnError resets the flag and retry() starts a new
              // attempt from the database read.
              AmRepo.getInstance().updateAmHeartRateResults(amOfflineHeartEntities);
            // Runs after the update, for the account current at this point.
            AmRepo.getInstance().deleteAmHeartRatToChangeType(UserRepo.getInstance().getCurrentAccount());
            // From here a new call to upAMHeartRate can start a fresh chain.
            amHeartRateUploadState = UPLOAD_STATE_FINISH;
          })
        .doOnError(throwable -> amHeartRateUploadState = UPLOAD_STATE_FINISH)
        .retry()
        .subscribe();
    }
    
    /**
     * Same flow as upAMHeartRate for rows from getAmSleepDetailUp, sent by
     * AmModel.amSleepDetailsUpload. On success this method does not set amSleepDetailUploadState;
     * after the database writes, each response goes to SleepDetailUploadState.INSTANCE as a second
     * doOnNext.
     */
    public static void upAMSleepDetail() {
        // Only this flag is checked; other AM uploads may be running at the same time.
        if (amSleepDetailUploadState != UPLOAD_STATE_FINISH) return;
        amSleepDetailUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<AMOfflineSleepDetailEntity>> waitToUp = new AtomicReference<>();
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Marks busy again on each resubscription that retry() makes after doOnError
                    // set FINISH.
                    amSleepDetailUploadState = UPLOAD_STATE_START;
                    List<AMOfflineSleepDetailEntity> amSleepDetailUp = AmRepo.getInstance().getAmSleepDetailUp(UserRepo.getInstance().getCurrentAccount());
                    // With nothing pending, the flag returns to FINISH and no request goes out.
                    if (amSleepDetailUp == null || amSleepDetailUp.size() == 0) {
                        amSleepDetailUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Kept so the success step updates the same rows that went into the request.
                    waitToUp.set(amSleepDetailUp);
                    return AmModel.amSleepDetailsUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),amSleepDetailUp);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<AMOfflineSleepDetailEntity> amOfflineSleepDetailEntities = waitToUp.get();
                    for (AMOfflineSleepDetailEntity entity: amOfflineSleepDetailEntities) {
                        entity.setUpload(true);
                    }
                    // The update runs before deleteAmSleepDetailToChangeType; a throw from either
                    // turns into an error, so the chain retries from the database read.
                    AmRepo.getInstance().updateAmSleepDetailsResults(amOfflineSleepDetailEntities);
                    // This doOnNext completes before SleepDetailUploadState.INSTANCE receives the
                    // same response.
                    AmRepo.getInstance().deleteAmSleepDetailToChangeType(UserRepo.getInstance().getCurrentAccount());
                })
                .doOnNext(SleepDetailUploadState.INSTANCE)
                .doOnError(throwable -> amSleepDetailUploadState = UPLOAD_STATE_FINISH)
                .retry()
                .subscribe();
    }
    
    /**
     * Uploads rows from getAmSleepPeriodUp through AmModel.amSleepPeriodUpload, gated by
     * amSleepReportUploadState. The success path ends with SleepReportUploadState.INSTANCE; this
     * method sets the flag to FINISH only when nothing is pending or on an error.
     */
    public static void upAMSleepReport() {
        if (amSleepReportUploadState != UPLOAD_STATE_FINISH) return;
        amSleepReportUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<AMOfflineSleepReportEntity>> waitToUp = new AtomicReference<>();
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Re-marks busy for each attempt that retry() starts.
                    amSleepReportUploadState = UPLOAD_STATE_START;
                    List<AMOfflineSleepReportEntity> amSleepPeriodUp = AmRepo.getInstance().getAmSleepPeriodUp(UserRepo.getInstance().getCurrentAccount());
                    // A null or empty query result ends the chain without an upload.
                    if (amSleepPeriodUp == null || amSleepPeriodUp.size() == 0) {
                        amSleepReportUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    waitToUp.set(amSleepPeriodUp);
                    return AmModel.amSleepPeriodUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),amSleepPeriodUp);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    // Marks the rows stored for this attempt; rows saved after the read are left
                    // for a later call.
                    List<AMOfflineSleepReportEntity> amOfflineSleepReportEntities = waitToUp.get();
                    for (AMOfflineSleepReportEntity entity: amOfflineSleepReportEntities) {
                        entity.setUpload(true);
                    }
                    // Writes the rows back first, then the delete runs for the current account; an
                    // exception in either goes to doOnError and retry().
                    AmRepo.getInstance().updateAmSleepPeriodResults(amOfflineSleepReportEntities);
                    AmRepo.getInstance().deleteAmSleepPeriodToChangeType(UserRepo.getInstance().getCurrentAccount());
                })
                .doOnNext(SleepReportUploadState.INSTANCE)
                .doOnError(throwable -> amSleepReportUploadState = UPLOAD_STATE_FINISH)
                .retry()
                .subscribe();
    }
    
    /**
     * Uploads rows from getAmSportDetailsUp via AmModel.amSportDetailsUpload. As in the sleep
     * uploads, success passes the response to SportDetailUploadState.INSTANCE after the writes
     * instead of setting the flag here.
     */
    public static void upAMSportDetail() {
        if (amSportDetailUploadState != UPLOAD_STATE_FINISH) return;
        amSportDetailUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<AMOfflineSportDetailEntity>> waitToUp = new AtomicReference<>();
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Busy again for each retry attempt, since doOnError had just reset the flag.
                    amSportDetailUploadState = UPLOAD_STATE_START;
                    List<AMOfflineSportDetailEntity> amSportDetailsUp = AmRepo.getInstance().getAmSportDetailsUp(UserRepo.getInstance().getCurrentAccount());
                    // Nothing pending: flag back to FINISH, chain completes with no request.
                    if (amSportDetailsUp == null || amSportDetailsUp.size() == 0) {
                        amSportDetailUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Holds the rows this request carries, for the success step.
                    waitToUp.set(amSportDetailsUp);
                    return AmModel.amSportDetailsUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),amSportDetailsUp);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<AMOfflineSportDetailEntity> amOfflineSportDetailEntities = waitToUp.get();
                    for (AMOfflineSportDetailEntity entity: amOfflineSportDetailEntities) {
                        entity.setUpload(true);
                    }
                    // Persists the marked rows before the ToChangeType delete for the current
                    // account.
                    AmRepo.getInstance().updateAmSportDetailsResults(amOfflineSportDetailEntities);
                    AmRepo.getInstance().deleteAmSportDetailsToChangeType(UserRepo.getInstance().getCurrentAccount());
                })
                .doOnNext(SportDetailUploadState.INSTANCE)
                .doOnError(throwable -> amSportDetailUploadState = UPLOAD_STATE_FINISH)
                .retry()
                .subscribe();
    }
    
    /**
     * Uploads rows from getAmSportReportUp through AmModel.amSportDailyUpload. Unlike
     * upAMSportDetail, this method resets amSportReportUploadState itself once the update and
     * delete have run.
     */
    public static void upAMSportReport() {
        if (amSportReportUploadState != UPLOAD_STATE_FINISH) return;
        amSportReportUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<AMOfflineSportReportEntity>> waitToUp = new AtomicReference<>();
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Re-marked busy on every attempt, including those started by retry().
                    amSportReportUploadState = UPLOAD_STATE_START;
                    List<AMOfflineSportReportEntity> amSportReportUp = AmRepo.getInstance().getAmSportReportUp(UserRepo.getInstance().getCurrentAccount());
                    // Empty or null ends the attempt with the flag at FINISH.
                    if (amSportReportUp == null || amSportReportUp.size() == 0) {
                        amSportReportUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Stored so the success step marks only the rows that were sent.
                    waitToUp.set(amSportReportUp);
                    return AmModel.amSportDailyUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),amSportReportUp);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<AMOfflineSportReportEntity> amOfflineSportReportEntities = waitToUp.get();
                    for (AMOfflineSportReportEntity entity: amOfflineSportReportEntities) {
                        entity.setUpload(true);
                    }
                    // Update first, then the delete for the current account.
                    AmRepo.getInstance().updateAmSportReportResults(amOfflineSportReportEntities);
                    AmRepo.getInstance().deleteAmSportReportToChangeType(UserRepo.getInstance().getCurrentAccount());
                    // Last step of the success path; if either call above throws, this is skipped
                    // and doOnError resets the flag instead before retry().
                    amSportReportUploadState = UPLOAD_STATE_FINISH;
                })
                .doOnError(throwable -> amSportReportUploadState = UPLOAD_STATE_FINISH)
                .retry()
                .subscribe();
    }

    /**
     * Uploads rows from getAmSwimReportUp with AmModel.amSwimReportUpload; after the update and
     * delete, the response goes to SwimReportUploadState.INSTANCE and the flag is not set here on
     * success.
     */
    public static void upAMSwimReport() {
        if (amSwimReportUploadState != UPLOAD_STATE_FINISH) return;
        amSwimReportUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<AMOfflineSwimReportEntity>> waitToUp = new AtomicReference<>();
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Busy again for each retry attempt.
                    amSwimReportUploadState = UPLOAD_STATE_START;
                    List<AMOfflineSwimReportEntity> amSwimReportUp = AmRepo.getInstance().getAmSwimReportUp(UserRepo.getInstance().getCurrentAccount());
                    // No pending rows means no request and the flag back at FINISH.
                    if (amSwimReportUp == null || amSwimReportUp.size() == 0) {
                        amSwimReportUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // The rows held here are the ones marked on success.
                    waitToUp.set(amSwimReportUp);
                    return AmModel.amSwimReportUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),amSwimReportUp);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<AMOfflineSwimReportEntity> amOfflineSwimReportEntities = waitToUp.get();
                    for (AMOfflineSwimReportEntity entity: amOfflineSwimReportEntities) {
                        entity.setUpload(true);
                    }
                    // Writes the marked rows, then runs the delete for the current account; either
                    // throwing leads to a retry.
                    AmRepo.getInstance().updateAmSwimReportResults(amOfflineSwimReportEntities);
                    AmRepo.getInstance().deleteAmSwimReportToChangeType(UserRepo.getInstance().getCurrentAccount());
                })
                .doOnNext(SwimReportUploadState.INSTANCE)
                .doOnError(throwable -> amSwimReportUploadState = UPLOAD_STATE_FINISH)
                .retry()
                .subscribe();
    }

    /**
     * Uploads rows from getAmSwimDetailUp via AmModel.amSwimDetailsUpload and writes them back
     * with updateAmSwimDetailResults; success ends at SwimDetailUploadState.INSTANCE rather than a
     * flag reset in this method.
     */
    public static void upAMSwimDetail() {
        if (amSwimDetailUploadState != UPLOAD_STATE_FINISH) return;
        amSwimDetailUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<AMOfflineSwimDetailEntity>> waitToUp = new AtomicReference<>();
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Re-marked busy on each resubscription by retry().
                    amSwimDetailUploadState = UPLOAD_STATE_START;
                    List<AMOfflineSwimDetailEntity> amSwimDetailUp = AmRepo.getInstance().getAmSwimDetailUp(UserRepo.getInstance().getCurrentAccount());
                    // Null or empty ends the chain with the flag at FINISH.
                    if (amSwimDetailUp == null || amSwimDetailUp.size() == 0) {
                        amSwimDetailUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Keeps this attempt's rows for the success step.
                    waitToUp.set(amSwimDetailUp);
                    return AmModel.amSwimDetailsUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),amSwimDetailUp);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<AMOfflineSwimDetailEntity> amOfflineSwimDetailEntities = waitToUp.get();
                    for (AMOfflineSwimDetailEntity entity: amOfflineSwimDetailEntities) {
                        entity.setUpload(true);
                    }
                    // Persists the marked rows before the delete for the current account.
                    AmRepo.getInstance().updateAmSwimDetailResults(amOfflineSwimDetailEntities);
                    AmRepo.getInstance().deleteAmSwimDetailToChangeType(UserRepo.getInstance().getCurrentAccount());
                })
                .doOnNext(SwimDetailUploadState.INSTANCE)
                .doOnError(throwable -> amSwimDetailUploadState = UPLOAD_STATE_FINISH)
                .retry()
                .subscribe();
    }
    
    /**
     * Uploads the AMOfflineWorkoutDetailEntity rows from getAmWorkOutUp through
     * AmModel.amWorkOutUpload; success passes the response to WorkoutUploadState.INSTANCE after
     * the writes, and the flag is set to FINISH here only on the empty and error paths.
     */
    public static void upAMWorkout() {
        if (amWorkoutUploadState != UPLOAD_STATE_FINISH) return;
        amWorkoutUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<AMOfflineWorkoutDetailEntity>> waitToUp = new AtomicReference<>();
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Busy again on every attempt started by retry().
                    amWorkoutUploadState = UPLOAD_STATE_START;
                    List<AMOfflineWorkoutDetailEntity> amWorkOutUp = AmRepo.getInstance().getAmWorkOutUp(UserRepo.getInstance().getCurrentAccount());
                    // Nothing to send: flag back to FINISH.
                    if (amWorkOutUp == null || amWorkOutUp.size() == 0) {
                        amWorkoutUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Stored so exactly the sent rows are marked.
                    waitToUp.set(amWorkOutUp);
                    return AmModel.amWorkOutUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),amWorkOutUp);
                }).compose(ResponseTransformer.handleResult())
          .doOnNext(back -> {
              List<AMOfflineWorkoutDetailEntity> amOfflineWorkoutDetailEntities = waitToUp.get();
              for (AMOfflineWorkoutDetailEntity entity: amOfflineWorkoutDetailEntities) {
                  entity.setUpload(true);
              }
              // Update, then delete for the current account; a throw in either sends the chain to
              // doOnError and retry().
              AmRepo.getInstance().updateAmWorkoutResults(amOfflineWorkoutDetailEntities);
              AmRepo.getInstance().deleteAmWorkoutToChangeType(UserRepo.getInstance().getCurrentAccount());
          })
        .doOnNext(WorkoutUploadState.INSTANCE)
        .doOnError(throwable -> amWorkoutUploadState = UPLOAD_STATE_FINISH)
        .retry()
        .subscribe();
    }

    
    /** bg相关数据 */
    
    //anonymous
    public static void upBGAnonymousData() {
        // Uploads rows from getBgOfflineUpResults(), a query that takes no account, and sends them
        // with BgModel.bgAnonymousUpload without account or token; only the delete on success is
        // given the current account. Returns at once while bgAnonymousUploadState is at START.
        if (bgAnonymousUploadState != UPLOAD_STATE_FINISH) return;
        bgAnonymousUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<BGOfflineEntity>> waitToUp = new AtomicReference<>();
    
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Re-marked busy for each attempt started by retry().
                    bgAnonymousUploadState = UPLOAD_STATE_START;
                    // The query is not scoped to an account, unlike getBgOnlineUpResultList in
                    // upBGData.
                    List<BGOfflineEntity> bgOfflineUpResults = BgRepo.getInstance().getBgOfflineUpResults();
                    if (bgOfflineUpResults == null || bgOfflineUpResults.size() == 0) {
                        bgAnonymousUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Stored so the success step marks the rows that were sent.
                    waitToUp.set(bgOfflineUpResults);
                    return BgModel.bgAnonymousUpload(bgOfflineUpResults);
                }).compose(ResponseTransformer.handleResult())
        .doOnNext(back -> {
            // Writes a debug log line each time a response reaches the success step.
            Logger.d("upBGAnonymousData ----  doOnNext");
            List<BGOfflineEntity> bgOfflineEntities = waitToUp.get();
            for (BGOfflineEntity entity: bgOfflineEntities) {
                entity.setUpload(true);
            }
            // Persists the marked rows, then calls the delete for the account current now, even
            // though the rows were read without one.
            BgRepo.getInstance().updateBgOfflineResults(bgOfflineEntities);
            BgRepo.getInstance().deleteBGOfflineToChangeType(UserRepo.getInstance().getCurrentAccount());
            // Reset on success here; doOnError below covers the failure path.
            bgAnonymousUploadState = UPLOAD_STATE_FINISH;
        })
        .doOnError(e -> {
            Logger.t("upBGAnonymousData ----  doOnError");
            bgAnonymousUploadState = UPLOAD_STATE_FINISH;
        })
        .retry()
        .subscribe();
    }
    
    /**
     * Uploads rows from getBgOnlineUpResultList for the current account through BgModel.bgUpload
     * with account and token, and resets bgUploadState itself on success.
     */
    public static void upBGData() {
        if (bgUploadState != UPLOAD_STATE_FINISH) return;
        bgUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<BGOnlineEntity>> waitToUp = new AtomicReference<>();
    
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Busy again after doOnError reset the flag and retry() resubscribed.
                    bgUploadState = UPLOAD_STATE_START;
                    List<BGOnlineEntity> bgOnlineUpResultList = BgRepo.getInstance().getBgOnlineUpResultList(UserRepo.getInstance().getCurrentAccount());
                    // Null or empty ends the attempt without a request.
                    if (bgOnlineUpResultList == null || bgOnlineUpResultList.size() == 0) {
                        bgUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Holds the rows the request carries.
                    waitToUp.set(bgOnlineUpResultList);
                    return BgModel.bgUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),bgOnlineUpResultList);
                }).compose(ResponseTransformer.handleResult())
        .doOnNext(back -> {
            List<BGOnlineEntity> bgOnlineEntities = waitToUp.get();
            for (BGOnlineEntity entity: bgOnlineEntities) {
                entity.setUpload(true);
            }
            // Update first, then the delete for the current account.
            BgRepo.getInstance().updateBgOnlineResults(bgOnlineEntities);
            BgRepo.getInstance().deleteBGOnlineToChangeType(UserRepo.getInstance().getCurrentAccount());
            // Only reached when both calls above return normally.
            bgUploadState = UPLOAD_STATE_FINISH;
        })
        .doOnError(throwable -> bgUploadState = UPLOAD_STATE_FINISH)
        .retry()
        .subscribe();
    }
    
    /** bp相关数据 */
    
    //anonymous
    public static void upBPAnonymousData() {
        // Same shape as upBGAnonymousData for BpRepo and BpModel: rows from the account-free
        // getBpOfflineUpResults(), sent by bpAnonymousUpload without account or token, with the
        // delete given the current account.
        if (bpAnonymousUploadState != UPLOAD_STATE_FINISH) return;
        bpAnonymousUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<BPOfflineEntity>> waitToUp = new AtomicReference<>();
    
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Re-marked busy on every retry attempt.
                    bpAnonymousUploadState = UPLOAD_STATE_START;
                    // Not scoped to an account; the account-bound rows go through upBPData.
                    List<BPOfflineEntity> bpOfflineUpResults = BpRepo.getInstance().getBpOfflineUpResults();
                    if (bpOfflineUpResults == null || bpOfflineUpResults.size() == 0) {
                        bpAnonymousUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Kept for the success step.
                    waitToUp.set(bpOfflineUpResults);
                    return BpModel.bpAnonymousUpload(bpOfflineUpResults);
                }).compose(ResponseTransformer.handleResult())
          .doOnNext(back -> {
              Logger.t("upBPAnonymousData ----  doOnNext");
              List<BPOfflineEntity> bpOfflineEntities = waitToUp.get();
              for (BPOfflineEntity entity: bpOfflineEntities) {
                  entity.setUpload(true);
              }
              // Writes the marked rows back before the delete runs for the current account.
              BpRepo.getInstance().updateBpOfflineResults(bpOfflineEntities);
              BpRepo.getInstance().deleteBPOfflineToChangeType(UserRepo.getInstance().getCurrentAccount());
              // Reset here on success; a throw above skips this and doOnError resets the flag
              // instead.
              bpAnonymousUploadState = UPLOAD_STATE_FINISH;
          })
          .doOnError(e -> {
              Logger.t("upBPAnonymousData ----  doOnError");
              bpAnonymousUploadState = UPLOAD_STATE_FINISH;
          })
        .retry()
        .subscribe();
    }
    
    /**
     * Uploads rows from getBpOnlineUpResultList for the current account through BpModel.bpUpload;
     * success ends by passing the response to BpUploadState.INSTANCE, with no flag reset in this
     * method.
     */
    public static void upBPData() {
        if (bpUploadState != UPLOAD_STATE_FINISH) return;
        bpUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<BPOnlineEntity>> waitToUp = new AtomicReference<>();
    
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Busy again for each attempt that retry() starts.
                    bpUploadState = UPLOAD_STATE_START;
                    List<BPOnlineEntity> bpOnlineUpResultList = BpRepo.getInstance().getBpOnlineUpResultList(UserRepo.getInstance().getCurrentAccount());
                    // Empty or null: flag back to FINISH and no request.
                    if (bpOnlineUpResultList == null || bpOnlineUpResultList.size() == 0) {
                        bpUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Stored so the same rows are marked on success.
                    waitToUp.set(bpOnlineUpResultList);
                    return BpModel.bpUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),bpOnlineUpResultList);
                }).compose(ResponseTransformer.handleResult())
          .doOnNext(back -> {
              List<BPOnlineEntity> bpOnlineEntities = waitToUp.get();
              for (BPOnlineEntity entity: bpOnlineEntities) {
                  entity.setUpload(true);
              }
              // Update, then delete for the current account, both before BpUploadState.INSTANCE
              // receives the response.
              BpRepo.getInstance().updateBpOnlineResults(bpOnlineEntities);
              BpRepo.getInstance().deleteBPOnlineToChangeType(UserRepo.getInstance().getCurrentAccount());
          })
        .doOnNext(BpUploadState.INSTANCE)
        .doOnError(throwable -> bpUploadState = UPLOAD_STATE_FINISH)
        .retry()
        .subscribe();
    }
    
    /** hs相关数据 */
    
    //anonymous
    public static void upHsAnonymousData() {
        // Uploads rows from the account-free getHsAnonymousUpResults() via
        // HsModel.hsAnonymousUpload; on success they are written back with
        // updateHsAnonymousResults and deleteHSOfflineToChangeType runs for the current account.
        if (hsAnonymousUploadState != UPLOAD_STATE_FINISH) return;
        hsAnonymousUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<HSOfflineEntity>> waitToUp = new AtomicReference<>();
    
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Re-marked busy on every retry attempt.
                    hsAnonymousUploadState = UPLOAD_STATE_START;
                    List<HSOfflineEntity> hsAnonymousUpResults = HsRepo.getInstance().getHsAnonymousUpResults();
                    // Nothing pending ends the chain with the flag at FINISH.
                    if (hsAnonymousUpResults == null || hsAnonymousUpResults.size() == 0) {
                        hsAnonymousUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Holds this attempt's rows for the success step.
                    waitToUp.set(hsAnonymousUpResults);
                    return HsModel.hsAnonymousUpload(hsAnonymousUpResults);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<HSOfflineEntity> hsOfflineEntities = waitToUp.get();
                    for (HSOfflineEntity entity: hsOfflineEntities) {
                        entity.setUpload(true);
                    }
                    // Writes the marked rows before the delete.
                    HsRepo.getInstance().updateHsAnonymousResults(hsOfflineEntities);
                    HsRepo.getInstance().deleteHSOfflineToChangeType(UserRepo.getInstance().getCurrentAccount());
                    // Reset on success once both database calls have returned.
                    hsAnonymousUploadState = UPLOAD_STATE_FINISH;
                })
        .doOnError(throwable -> hsAnonymousUploadState = UPLOAD_STATE_FINISH)
        .retry()
        .subscribe();
    }
    
    /**
     * Uploads rows from getHsUpResults for the current account through HsModel.hsUpload with
     * account and token, and resets hsUploadState itself on success.
     */
    public static void upHsData() {
        if (hsUploadState != UPLOAD_STATE_FINISH) return;
        hsUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<HSOnlineEntity>> waitToUp = new AtomicReference<>();
    
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Busy again after each error-driven resubscription.
                    hsUploadState = UPLOAD_STATE_START;
                    List<HSOnlineEntity> hsUpResults = HsRepo.getInstance().getHsUpResults(UserRepo.getInstance().getCurrentAccount());
                    // Null or empty ends the attempt without a request.
                    if (hsUpResults == null || hsUpResults.size() == 0) {
                        hsUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Stored so exactly the sent rows are marked.
                    waitToUp.set(hsUpResults);
                    return HsModel.hsUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),hsUpResults);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<HSOnlineEntity> hsOnlineEntities = waitToUp.get();
                    for (HSOnlineEntity entity: hsOnlineEntities) {
                        entity.setUpload(true);
                    }
                    // Update, then the delete for the current account; a throw in either leads to
                    // retry().
                    HsRepo.getInstance().updateHsResults(hsOnlineEntities);
                    HsRepo.getInstance().deleteHSOnlineToChangeType(UserRepo.getInstance().getCurrentAccount());
                    // Reached only when both calls above succeed.
                    hsUploadState = UPLOAD_STATE_FINISH;
                })
        .doOnError(throwable -> hsUploadState = UPLOAD_STATE_FINISH)
        .retry()
        .subscribe();
    }
    
    /** po相关数据 */
    
    //anonymous
    public static void upPoAnonymousData() {
        // Uploads rows from the account-free getPoOfflineUpResults() via
        // PoModel.poAnonymousUpload; success writes them back and calls
        // deletePoOfflineToChangeType for the current account.
        if (poAnonymousUploadState != UPLOAD_STATE_FINISH) return;
        poAnonymousUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<POOfflineEntity>> waitToUp = new AtomicReference<>();
    
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Re-marked busy for each retry attempt.
                    poAnonymousUploadState = UPLOAD_STATE_START;
                    // The query takes no account argument.
                    List<POOfflineEntity> poOfflineUpResults = PoRepo.getInstance().getPoOfflineUpResults();
                    if (poOfflineUpResults == null || poOfflineUpResults.size() == 0) {
                        poAnonymousUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Kept so the success step marks the sent rows.
                    waitToUp.set(poOfflineUpResults);
                    return PoModel.poAnonymousUpload(poOfflineUpResults);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<POOfflineEntity> poOfflineEntities = waitToUp.get();
                    for (POOfflineEntity entity: poOfflineEntities) {
                        entity.setUpload(true);
                    }
                    // Persists the marked rows before the delete.
                    PoRepo.getInstance().updatePoOfflineResults(poOfflineEntities);
                    PoRepo.getInstance().deletePoOfflineToChangeType(UserRepo.getInstance().getCurrentAccount());
                    // Reset on success; the error path resets in doOnError.
                    poAnonymousUploadState = UPLOAD_STATE_FINISH;
                })
        .doOnError(throwable -> poAnonymousUploadState = UPLOAD_STATE_FINISH)
        .retry()
        .subscribe();
    }
    
    /**
     * Uploads rows from getPoOnlineUpResults for the current account through PoModel.poUpload, and
     * resets poUploadState itself on success.
     */
    public static void upPoData() {
        if (poUploadState != UPLOAD_STATE_FINISH) return;
        poUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<POOnlineEntity>> waitToUp = new AtomicReference<>();
    
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Busy again for each attempt retry() starts.
                    poUploadState = UPLOAD_STATE_START;
                    List<POOnlineEntity> poOnlineUpResults = PoRepo.getInstance().getPoOnlineUpResults(UserRepo.getInstance().getCurrentAccount());
                    // Nothing pending: flag back to FINISH, no request.
                    if (poOnlineUpResults == null || poOnlineUpResults.size() == 0) {
                        poUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Holds the rows the request carries.
                    waitToUp.set(poOnlineUpResults);
                    return PoModel.poUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),poOnlineUpResults);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<POOnlineEntity> poOnlineEntities = waitToUp.get();
                    for (POOnlineEntity entity: poOnlineEntities) {
                        entity.setUpload(true);
                    }
                    // Update, then deletePOOnlineToChangeType for the current account.
                    PoRepo.getInstance().updatePoOnlineResults(poOnlineEntities);
                    PoRepo.getInstance().deletePOOnlineToChangeType(UserRepo.getInstance().getCurrentAccount());
                    // Only reached if both calls above return normally.
                    poUploadState = UPLOAD_STATE_FINISH;
                })
        .doOnError(throwable -> poUploadState = UPLOAD_STATE_FINISH)
        .retry()
        .subscribe();
    }
    
    /** th相关数据 */
    
    //user data
    public static void upThUserData() {
        // Uploads rows from getThUserUpResults for the current account through
        // ThModel.thUserUpload. The chain has no retry(): one failure ends it with the flag back
        // at FINISH, and the rows stay pending until the next call. Success only updates the rows;
        // no delete follows.
        if (thUserUploadState != UPLOAD_STATE_FINISH) return;
        thUserUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<THUserEntity>> waitToUp = new AtomicReference<>();
    
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // The flag is not re-marked here because, without retry(), this lambda runs
                    // once per call and the START set just before subscribing still holds.
                    List<THUserEntity> thUserUpResults = ThRepo.getInstance().getThUserUpResults(UserRepo.getInstance().getCurrentAccount());
                    if (thUserUpResults == null || thUserUpResults.size() == 0) {
                        // Null or empty ends the chain with the flag at FINISH.
                        thUserUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Stored so the success step marks the rows that were sent.
                    waitToUp.set(thUserUpResults);
                    return ThModel.thUserUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),thUserUpResults);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<THUserEntity> thUserEntities = waitToUp.get();
                    for (THUserEntity entity: thUserEntities) {
                        entity.setUpload(true);
                    }
                    // Writes the marked rows back; unlike the other uploads, no ToChangeType
                    // delete follows.
                    ThRepo.getInstance().updateThUserResults(thUserEntities);
                    // Reset on success; after an error, doOnError resets it and the chain ends.
                    thUserUploadState = UPLOAD_STATE_FINISH;
                })
        .doOnError(throwable -> thUserUploadState = UPLOAD_STATE_FINISH)
        .subscribe();
    }
    
    /**
     * Uploads rows from getThUpResults for the current account through ThModel.thUpload with
     * account and token; unlike upThUserData it retries after errors and calls
     * deleteThOnlineToChangeType on success.
     */
    public static void upThData() {
        if (thUploadState != UPLOAD_STATE_FINISH) return;
        thUploadState = UPLOAD_STATE_START;
        final AtomicReference<List<THOnlineEntity>> waitToUp = new AtomicReference<>();
    
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // Busy again after doOnError reset the flag and retry() resubscribed.
                    thUploadState = UPLOAD_STATE_START;
                    List<THOnlineEntity> thUpResults = ThRepo.getInstance().getThUpResults(UserRepo.getInstance().getCurrentAccount());
                    // Nothing pending ends the attempt without a request.
                    if (thUpResults == null || thUpResults.size() == 0) {
                        thUploadState = UPLOAD_STATE_FINISH;
                        return Observable.empty();
                    }
                    // Holds the rows the request carries.
                    waitToUp.set(thUpResults);
                    return ThModel.thUpload(UserRepo.getInstance().getCurrentAccount()
                            ,UserRepo.getInstance().getCurrentToken(),thUpResults);
                }).compose(ResponseTransformer.handleResult())
                .doOnNext(back -> {
                    List<THOnlineEntity> thOnlineEntities = waitToUp.get();
                    for (THOnlineEntity entity: thOnlineEntities) {
                        entity.setUpload(true);
                    }
                    // Update first, then the delete for the current account; a throw in either
                    // leads to retry().
                    ThRepo.getInstance().updateThResults(thOnlineEntities);
                    ThRepo.getInstance().deleteThOnlineToChangeType(UserRepo.getInstance().getCurrentAccount());
                    // Reached only after both database calls succeed, so a new call can start.
                    thUploadState = UPLOAD_STATE_FINISH;
                })
        .doOnError(throwable -> thUploadState = UPLOAD_STATE_FINISH)
        .retry()
        .subscribe();
    }
}
