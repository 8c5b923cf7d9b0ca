/*
 * Saves measurements from blood pressure, scale, oximeter, thermometer and sport devices to their
 * local repositories, and copies them to Google Fit when the user has switched Fit on and the
 * Google Fit app is installed. Single-record inserts, except the sport one, first derive day and
 * month keys from the measure time, which is in seconds. A scale reading also runs a chain that
 * stores it, uploads the user profile with the new weight, saves that profile locally and uploads
 * the reading. One shared instance holds a reference to each repository.
 */
package com.ellelor.db;

import android.content.Context;
import android.text.TextUtils;

import b.a.b.b.g.i_2;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.zza;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.ellelor.base.MyApplication;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.AmModel;
import com.ellelor.network.model.HsModel;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.response.Response;
import com.ellelor.network.response.ResponseTransformer;
import com.orhanobut.logger.Logger;

import d.g.b.b.g.d.b_2;

import app.ble.response.DeviceUtils;
import app.error.ErrorIgnorer;
import app.event2.EventMessage;
import app.googlefit.GoogleFitManager;
import app.googlefit.GoogleFitUploader;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TimeUtils;

import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class HealthAndDBInsert {

    public static HealthAndDBInsert mInstance;

    public BpRepo bpRepo = BpRepo.getInstance();
    public HsRepo hsRepo = HsRepo.getInstance();
    public PoRepo poRepo = PoRepo.getInstance();
    public AmRepo amRepo = AmRepo.getInstance();
    public ThRepo thRepo = ThRepo.getInstance();

    /**
     * Synchronized so that concurrent first calls through this method create only one instance.
     */
    public synchronized static HealthAndDBInsert getInstance() {
        if (mInstance == null) {
            mInstance = new HealthAndDBInsert();
        }
        return mInstance;
    }

    /**
     * Fit counts as on only when the stored token is exactly "googleFitOn"; a null or empty token
     * means off.
     */
    private boolean isOpenGoogleFit() {
        String googleFitToken = MealTimeUtils.getGoogleFitToken();
        return !TextUtils.isEmpty(googleFitToken) && googleFitToken.equals("googleFitOn");
    }

    /**
     * Stores the report, mirrors it to Fit if enabled, then sends it to the server as a
     * one-element list whether or not Fit is on. Unlike the other single inserts, it sets no day
     * or month keys.
     */
    public void insertAmData(AMOfflineSportReportEntity offline) {
        amRepo.insertAmSportDailyResults(offline);
        //google fit
        if (isOpenGoogleFit() && DeviceUtils.isPackageInstalled(MyApplication.getInstance(), "com.google.android.apps.fitness")) {
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance();
            List<AMOfflineSportReportEntity> list = new ArrayList<>();
            list.add(offline);
            googleFitManager.uploadAmData(list);
        }
        List<AMOfflineSportReportEntity> listNet = new ArrayList<>();
        listNet.add(offline);
        AmModel.amSportDailyUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), listNet)
                .a(a_2.c).b(a_2.c).c();
    }

    public void insertBpData(BPOnlineEntity bgOnline) {
        // Measure time is in seconds; the 1000L factor turns it into milliseconds in long
        // arithmetic, e.g. 1700000000 becomes 1700000000000.
        Date date = new Date(bgOnline.getMeasureTime() * 1000L);
        bgOnline.setDataDay(TimeUtils.formatDate(date));
        bgOnline.setDataMonth(TimeUtils.formatYearMonth(date));
        bpRepo.insertBpOnlineResult(bgOnline);
        //google fit
        if (isOpenGoogleFit() && DeviceUtils.isPackageInstalled(MyApplication.getInstance(), "com.google.android.apps.fitness")) {
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance();
            List<BPOnlineEntity> list = new ArrayList<>();
            list.add(bgOnline);
            googleFitManager.uploadHeartDataByBp(list);
        }
    }

    /**
     * Needs a current user: the profile copy below reads currentUserInfo without a null check. The
     * Fit upload here runs before the local insert, which only happens inside the chain further
     * down.
     */
    public void insertHsData(HSOnlineEntity hsOnline) {
        final UserTableEntity currentUserInfo = UserRepo.getInstance().getCurrentUserInfo();
        Date date = new Date(hsOnline.getMeasureTime() * 1000L);
        hsOnline.setDataDay(TimeUtils.formatDate(date));
        hsOnline.setDataMonth(TimeUtils.formatYearMonth(date));
        //google fit
        if (isOpenGoogleFit() && DeviceUtils.isPackageInstalled(MyApplication.getInstance(), "com.google.android.apps.fitness")) {
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance();
            List<HSOnlineEntity> list = new ArrayList<>();
            list.add(hsOnline);
            googleFitManager.uploadWeightData(list);
        }
        // The profile is copied field by field with the weight replaced by this reading, so any
        // UserTableEntity field not listed here keeps its default in both the uploaded and the
        // locally saved copy.
        final UserTableEntity userTable = new UserTableEntity();
        userTable.setAccount(currentUserInfo.getAccount());
        userTable.setActivityLevel(currentUserInfo.getActivityLevel());
        userTable.setAmMac(currentUserInfo.getAmMac());
        userTable.setAthlete(currentUserInfo.getAthlete());
        userTable.setAvatarBean(currentUserInfo.getAvatarBean());
        userTable.setBirthday(currentUserInfo.getBirthday());
        userTable.setBmr(currentUserInfo.getBmr());
        userTable.setGender(currentUserInfo.getGender());
        userTable.setHeight(currentUserInfo.getHeight());
        userTable.setLanguage(currentUserInfo.getLanguage());
        userTable.setLoginLastTime(currentUserInfo.getLoginLastTime());
        userTable.setLoginState(currentUserInfo.isLoginState());
        userTable.setNation(currentUserInfo.getNation());
        userTable.setNickName(currentUserInfo.getNickName());
        userTable.setPassWord(currentUserInfo.getPassWord());
        userTable.setUserID(currentUserInfo.getUserID());
        userTable.setWeight(hsOnline.getWeight());
        userTable.setUserNation(currentUserInfo.getUserNation());

        // Steps run in order: insert the reading, upload the profile, then on that response save
        // the profile, remember the measure type, ask the main screen to refresh and upload the
        // reading. Errors are handed to ErrorIgnorer, so the caller never sees them.
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2) ((d_2<Integer, o>) integer -> {
                    // The local insert comes first in the chain, so it happens before any network
                    // call.
                    hsRepo.insertHsResult(hsOnline);
                    return UserModel.userInfoUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), userTable);
                }))
                .a((d_2) ((d_2<Response, o>) response -> {
                    UserRepo.getInstance().updateUsers(userTable);
                    // The key is prefixed with the account, so each account keeps its own last
                    // measure type.
                    MealTimeUtils.saveIntPref(UserRepo.getInstance().getCurrentAccount() + "_IHUserWeightType", hsOnline.getMeasureType());
                    DeviceUtils.sendToDevice(new EventMessage("event_msg_refresh_main"));
                    List<HSOnlineEntity> list = new ArrayList<>();
                    list.add(hsOnline);
                    return HsModel.hsUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), list);
                }))
                .a(ResponseTransformer.handleResult())
                .b(response -> {
                    // This runs only after the reading upload's response has passed
                    // ResponseTransformer.handleResult(). The stored row is then updated with the
                    // upload flag set.
                    hsOnline.setUpload(true);
                    HsRepo.getInstance().updateHsResults(hsOnline);
                })
                .a(ErrorIgnorer.INSTANCE)
                .c();
    }

    public void insertPoData(POOnlineEntity poOnline) {
        Date date = new Date(poOnline.getMeasureTime() * 1000L);
        poOnline.setDataDay(TimeUtils.formatDate(date));
        poOnline.setDataMonth(TimeUtils.formatYearMonth(date));
        poRepo.insertPoOnlineResult(poOnline);
        //google fit
        if (isOpenGoogleFit() && DeviceUtils.isPackageInstalled(MyApplication.getInstance(), "com.google.android.apps.fitness")) {
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance();
            List<POOnlineEntity> list = new ArrayList<>();
            list.add(poOnline);
            googleFitManager.uploadHeartDataByPo(list);
        }
    }

    /**
     * Single temperature readings are stored only; they are not sent to Fit.
     */
    public void insertThData(THOnlineEntity thOnline) {
        Date date = new Date(thOnline.getMeasureTime() * 1000L);
        thOnline.setDataDay(TimeUtils.formatDate(date));
        thOnline.setDataMonth(TimeUtils.formatYearMonth(date));
        thRepo.insertThResult(thOnline);
    }

    /**
     * The list is stored as given, with no day or month keys derived here. Unlike the other list
     * inserts, it builds the Fit request itself instead of handing the list to GoogleFitManager.
     */
    public void insertThData(List<THOnlineEntity> listTh) {
        thRepo.insertThResults(listTh);
        //google fit
        if (isOpenGoogleFit() && DeviceUtils.isPackageInstalled(MyApplication.getInstance(), "com.google.android.apps.fitness")) {
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance();
            Logger.t("GoogleFit").d("--uploadAmData--");
            // Without a Fit account and permission, only an error is logged and nothing is sent.
            if (googleFitManager.getAccount() != null && googleFitManager.hasPermission()) {
                GoogleFitUploader fitHelper = googleFitManager.uploader;
                if (HealthUtils.isNotEmpty(listTh)) {
                    zza application = zza.a(fitHelper.holder.context.getPackageName());
                    DataType dataType = d.g.b.b.g.d.a_2.d_4;
                    i_2.a(true, "Must specify a valid stream name");
                    i_2.a(dataType != null, "Must set data type");
                    i_2.a(true, "Must set data source type");
                    DataSource source = new DataSource(dataType, 0, null, application, "GoogleFit - temperature count");
                    // at most 1000 points per request; entries without a measure time are skipped
                    ArrayList<DataPoint> dataPointList = new ArrayList<>();
                    // Start and end are reset to the first valid entry's time in the loop, so an
                    // entry without a measure time cannot widen the request range.
                    long startTime = listTh.get(0).getMeasureTime();
                    long endTime = listTh.get(0).getMeasureTime();
                    for (THOnlineEntity thOnline : listTh) {
                        if (thOnline.getMeasureTime() <= 0L) {
                            continue;
                        }
                        // The check comes after the skip, so the cap counts only entries with a
                        // valid time; the loop stops when the 1001st valid entry is reached.
                        if (dataPointList.size() >= 1000) {
                            break;
                        }
                        if (dataPointList.isEmpty()) {
                            startTime = thOnline.getMeasureTime();
                            endTime = thOnline.getMeasureTime();
                        }
                        // Example: measure times 0, 100 and 50 give start 50 and end 100; the 0
                        // entry is skipped.
                        startTime = Math.min(startTime, thOnline.getMeasureTime());
                        endTime = Math.max(endTime, thOnline.getMeasureTime());
                        DataPoint.a_2 pointBuilder = DataPoint.a(source);
                        // Each point's timestamp is the measure time converted from seconds to
                        // milliseconds.
                        pointBuilder.a(thOnline.getMeasureTime() * 1000L, TimeUnit.MILLISECONDS);
                        pointBuilder.a(b_2.z, thOnline.getTh());
                        pointBuilder.a(b_2.A, 2);
                        dataPointList.add(pointBuilder.a());
                    }
                    DataSet.a_2 dataSetBuilder = DataSet.a(source);
                    dataSetBuilder.a(dataPointList);
                    Logger.t("GoogleFit").d("--packageTsDataList--dataPointList:" + dataPointList.size()
                            + ", startTime:" + startTime + ", endTime:" + endTime);
                    DataUpdateRequest.a_2 requestBuilder = new DataUpdateRequest.a_2();
                    requestBuilder.a(dataSetBuilder.a());
                    // The range is converted from seconds to milliseconds. If every entry had a
                    // time of 0 or less, the point list is empty and the range is just the first
                    // entry's time.
                    requestBuilder.a(startTime * 1000L, endTime * 1000L, TimeUnit.MILLISECONDS);
                    DataUpdateRequest request = requestBuilder.a();
                    Context context = fitHelper.context;
                    // Success and failure are reported asynchronously through the GoogleFitUploader
                    // callbacks; the method returns before the upload finishes.
                    Task<Void> task = d.g.b.b.g.a_2.a(context, Objects.requireNonNull(i_2.a(context))).a(request);
                    task.addOnSuccessListener(GoogleFitUploader::onTsUploaded);
                    task.addOnFailureListener(GoogleFitUploader::onTsUploadFailed);
                    // Returning here skips the "list unAvailable" log below, which is reached only
                    // for an empty list.
                    return;
                }
                Logger.t("GoogleFit").i("uploadTsDataList list unAvailable!");
            } else {
                Logger.t("GoogleFit").e("--no google Permission--");
            }
        }
    }

    /**
     * Stores the list and hands it whole to the Fit manager. No day or month keys are derived and
     * nothing goes to the server.
     */
    public void insertBpData(List<BPOnlineEntity> listBp) {
        bpRepo.insertBpOnlineResults(listBp);
        //google fit
        if (isOpenGoogleFit() && DeviceUtils.isPackageInstalled(MyApplication.getInstance(), "com.google.android.apps.fitness")) {
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance();
            googleFitManager.uploadHeartDataByBp(listBp);
        }
    }

    public void insertPoData(List<POOnlineEntity> listPo) {
        poRepo.insertPoOnlineResults(listPo);
        //google fit
        if (isOpenGoogleFit() && DeviceUtils.isPackageInstalled(MyApplication.getInstance(), "com.google.android.apps.fitness")) {
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance();
            googleFitManager.uploadHeartDataByPo(listPo);
        }
    }

    /**
     * Unlike the single-report insert, the list is not uploaded to the server.
     */
    public void insertAmData(List<AMOfflineSportReportEntity> listAm) {
        amRepo.insertAmSportDailyResults(listAm);
        //google fit
        if (isOpenGoogleFit() && DeviceUtils.isPackageInstalled(MyApplication.getInstance(), "com.google.android.apps.fitness")) {
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance();
            googleFitManager.uploadAmData(listAm);
        }
    }

    /**
     * Unlike the single-reading insert, this neither updates the user profile nor uploads to the
     * server.
     */
    public void insertHsData(List<HSOnlineEntity> listHs) {
        hsRepo.insertHsResults(listHs);
        //google fit
        if (isOpenGoogleFit() && DeviceUtils.isPackageInstalled(MyApplication.getInstance(), "com.google.android.apps.fitness")) {
            GoogleFitManager googleFitManager = GoogleFitManager.getInstance();
            googleFitManager.uploadWeightData(listHs);
        }
    }
}
