/*
 * Signs the user in to Google Fit and uploads locally stored health records to it. fitSignIn must
 * run first: it stores the context, creates the GoogleFitUploader and builds the options extension
 * that hasPermission and getAccount read, and it starts the sign-in screen when the needed scopes
 * are not all granted. Each upload method takes the same path: check the context and the
 * permission, turn the list entries into data points under a data source tied to this app's
 * package, wrap them in a data set and an update request covering their time range, and send that
 * as a task. GoogleFitUploader's static callbacks log the task's outcome. The singleton holds this
 * shared state for every caller.
 */
package app.googlefit;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import b.a.b.b.g.i_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.zza;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;

import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import d.g.b.b.b.a.h.g_2;
import d.g.b.b.g.b_2;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class GoogleFitManager {
    /**
     * Created lazily by getInstance and never reset in this class.
     */
    public static GoogleFitManager instance;
    /**
     * Set by fitSignIn to the context it is given. The sign-in path casts it to Activity, and the
     * upload methods do nothing while it is null.
     */
    public Context context;
    /**
     * Replaced by a new GoogleFitUploader on each fitSignIn call. The upload methods throw
     * NullPointerException while it is still null and the permission check passes.
     */
    public GoogleFitUploader uploader;
    /**
     * Assigned only in fitSignIn, so hasPermission, getAccount and every upload method depend on
     * fitSignIn having run first.
     */
    public b_2 optionsExtension;

    /**
     * The class lock is taken twice, once by the synchronized modifier and once by the inner
     * block. Either one alone keeps two concurrent first calls from creating two instances.
     */
    public static synchronized GoogleFitManager getInstance() {
        GoogleFitManager fitManager;
        synchronized (GoogleFitManager.class) {
            if (instance == null) {
                instance = new GoogleFitManager();
            }
            fitManager = instance;
        }
        return fitManager;
    }

    /**
     * Records the context and rebuilds the uploader and extension on every call. It stops early
     * when the context is null or the scopes are already granted. Otherwise it builds sign-in
     * options from the extension's scopes and the current account's email, then launches the
     * sign-in screen for a result.
     */
    public void fitSignIn(Context context) {
        Logger.t("GoogleFit").d("--fitSignIn--");
        this.context = context;
        this.uploader = new GoogleFitUploader(context);
        // The five data types added below are exactly those the upload methods use. Each is
        // registered with the same second argument, 1.
        b_2.a_2 extensionBuilder = new b_2.a_2(null);
        extensionBuilder.a(DataType.z, 1);
        extensionBuilder.a(DataType.n, 1);
        extensionBuilder.a(DataType.e, 1);
        extensionBuilder.a(DataType.j, 1);
        extensionBuilder.a(DataType.r, 1);
        this.optionsExtension = new b_2(extensionBuilder, null);
        // The extension is built before this check because hasPermission reads it. With a null
        // context nothing further happens, so no sign-in screen is shown.
        if (this.context == null || hasPermission()) {
            Logger.t("GoogleFit").d("--already google Permission--");
            return;
        }
        // A context that is not an Activity fails here with ClassCastException.
        Activity activity = (Activity) this.context;
        GoogleSignInAccount account = getAccount();
        b_2 extension = this.optionsExtension;
        i_2.a(activity, "Please provide a non-null Activity");
        i_2.a(extension, "Please provide a non-null GoogleSignInOptionsExtension");
        Scope[] scopes = i_2.a(extension.a());
        i_2.a(activity, "Please provide a non-null Activity");
        i_2.a(scopes, "Please provide at least one scope");
        // Because this is a set, adding the first scope twice has no effect, and repeated scopes
        // collapse into one.
        HashSet scopeSet = new HashSet();
        HashMap<Integer, GoogleSignInOptionsExtensionParcelable> extensions = new HashMap<>();
        if (scopes.length > 0) {
            scopeSet.add(scopes[0]);
            scopeSet.addAll(Arrays.asList(scopes));
        }
        Account googleAccount;
        // An account without an email leaves the account name unset in the options.
        if (account != null && !TextUtils.isEmpty(account.getEmail())) {
            String accountName = account.getEmail();
            i_2.a((Object) accountName);
            i_2.c(accountName);
            googleAccount = new Account(accountName, "com.google");
        } else {
            googleAccount = null;
        }
        // When both games scopes are present, games lite is dropped and only games is kept.
        if (scopeSet.contains(new Scope(Scopes.GAMES)) && scopeSet.contains(new Scope(Scopes.GAMES_LITE))) {
            Scope scope = new Scope(Scopes.GAMES_LITE);
            scopeSet.remove(scope);
        }
        // Each remaining scope is requested. A HashSet has no defined order, so the request order
        // may vary between runs.
        GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder();
        for (Object requested : scopeSet) {
            optionsBuilder.requestScopes((Scope) requested);
        }
        if (googleAccount != null) {
            optionsBuilder.setAccountName(googleAccount.name);
        }
        GoogleSignInOptions googleSignInOptions = optionsBuilder.build();
        d.g.b.b.b.a.h.a_2 signInClient = new d.g.b.b.b.a.h.a_2(activity, googleSignInOptions);
        Context clientContext = signInClient.a;
        Intent intent;
        // The sign-in intent depends on the sign-in implementation that is available.
        switch (g_2.a[signInClient.b() - 1]) {
            case 1: {
                GoogleSignInOptions fallbackOptions = (GoogleSignInOptions) signInClient.c;
                d.g.b.b.b.a.h.b.g_2.a.a("getFallbackSignInIntent()");
                intent = d.g.b.b.b.a.h.b.g_2.a(clientContext, fallbackOptions);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                intent = d.g.b.b.b.a.h.b.g_2.a(clientContext, (GoogleSignInOptions) signInClient.c);
                break;
            default: {
                GoogleSignInOptions noImplOptions = (GoogleSignInOptions) signInClient.c;
                d.g.b.b.b.a.h.b.g_2.a.a("getNoImplementationSignInIntent()");
                intent = d.g.b.b.b.a.h.b.g_2.a(clientContext, noImplOptions);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }
        // The result comes back to the activity's onActivityResult under request code 100. Nothing
        // in this class reads that result.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Returns true only when the account's granted scopes contain every scope taken from the
     * extension. An empty scope array gives true. Granted scopes beyond the required ones do not
     * matter.
     */
    public final boolean hasPermission() {
        GoogleSignInAccount account = getAccount();
        b_2 extension = this.optionsExtension;
        i_2.a(extension, "Please provide a non-null GoogleSignInOptionsExtension");
        Scope[] scopes = i_2.a(extension.a());
        if (account == null) {
            return false;
        }
        HashSet<Scope> requiredScopes = new HashSet<>();
        Collections.addAll(requiredScopes, scopes);
        return new HashSet<>(account.getGrantedScopes()).containsAll(requiredScopes);
    }

    /**
     * Uses the account that i_2.a(context) returns, or the default account when that is null. It
     * then adds the extension's scopes as extra scopes on that account.
     */
    public final GoogleSignInAccount getAccount() {
        Context context = this.context;
        b_2 extension = this.optionsExtension;
        i_2.a(context, "please provide a valid Context object");
        i_2.a(extension, "please provide valid GoogleSignInOptionsExtension");
        GoogleSignInAccount account = i_2.a(context);
        if (account == null) {
            account = GoogleSignInAccount.createDefault();
        }
        Scope[] scopes = i_2.a(extension.a());
        // If even the default account is null, throw null raises NullPointerException.
        if (account == null) {
            throw null;
        }
        // A null scope array leaves the account unchanged.
        if (scopes != null) {
            account.requestExtraScopes(scopes);
        }
        return account;
    }

    /**
     * Uploads daily activity reports as three separate requests, one each for steps, calories and
     * distance. Each request holds at most 1000 points.
     */
    public void uploadAmData(List<AMOfflineSportReportEntity> list) {
        Logger.t("GoogleFit").d("--uploadAmData--");
        // Without a context or a full scope grant, only an error is logged and nothing is sent.
        if (this.context != null && hasPermission()) {
            GoogleFitUploader uploader = this.uploader;
            // A missing uploader raises NullPointerException before the list is checked.
            if (uploader == null) {
                throw null;
            }
            // list.get(0) below needs a non-empty list, and this check is what guards it. An empty
            // list is only logged.
            if (HealthUtils.isNotEmpty(list)) {
                ContextHolder uploaderHolder = uploader.holder;
                if (uploaderHolder == null) {
                    throw null;
                }
                ArrayList<DataUpdateRequest> requests = new ArrayList<>();
                // The three data sources share this app's package name and differ only in data
                // type and source name. Their points go into three parallel lists.
                zza stepApplication = zza.a(uploaderHolder.context.getPackageName());
                DataType stepType = DataType.e;
                i_2.a(true, "Must specify a valid stream name");
                DataSource stepSource = AppHelper.createDataSource(stepType != null, "Must set data type", true, "Must set data source type", stepType, 0, null, stepApplication, "GoogleFit - step count");
                zza calorieApplication = zza.a(uploaderHolder.context.getPackageName());
                DataType calorieType = DataType.j;
                i_2.a(true, "Must specify a valid stream name");
                DataSource calorieSource = AppHelper.createDataSource(calorieType != null, "Must set data type", true, "Must set data source type", calorieType, 0, null, calorieApplication, "GoogleFit - calories count");
                zza distanceApplication = zza.a(uploaderHolder.context.getPackageName());
                DataType distanceType = DataType.r;
                i_2.a(true, "Must specify a valid stream name");
                DataSource distanceSource = AppHelper.createDataSource(distanceType != null, "Must set data type", true, "Must set data source type", distanceType, 0, null, distanceApplication, "GoogleFit - distance count");
                ArrayList<DataPoint> stepPoints = new ArrayList<>();
                ArrayList<DataPoint> caloriePoints = new ArrayList<>();
                ArrayList<DataPoint> distancePoints = new ArrayList<>();
                // The min/max are seeded from the first element and reset by the first report
                // that is used.
                long measureTime = list.get(0).getMeasureTime();
                long measureTime2 = list.get(0).getMeasureTime();
                for (AMOfflineSportReportEntity aMReportByDay : list) {
                    // Reports with a zero or negative time are skipped and do not count toward the
                    // cap.
                    if (aMReportByDay.getMeasureTime() > 0) {
                        // Only stepPoints is measured, but all three lists grow together, so each
                        // stays at or below 1000 points. The first accepted report past the cap
                        // ends the loop, and later reports are dropped.
                        if (stepPoints.size() < 1000) {
                            measureTime = stepPoints.isEmpty() ? aMReportByDay.getMeasureTime() : Math.min(measureTime, aMReportByDay.getMeasureTime());
                            measureTime2 = stepPoints.isEmpty() ? aMReportByDay.getMeasureTime() : Math.max(measureTime2, aMReportByDay.getMeasureTime());
                            // Each report covers the whole day of its measurement.
                            String day = TimeUtils.formatDate(aMReportByDay.getMeasureTime());
                            // For a report on day D, the point spans TimeUtils' parse of D
                            // 00:00:00 to D 23:59:59. Two reports on the same day therefore give
                            // points with the same interval.
                            long dayStart = TimeUtils.parseDateTime(day + " 00:00:00");
                            long dayEnd = TimeUtils.parseDateTime(day + " 23:59:59");
                            DataPoint.a_2 stepBuilder = DataPoint.a(stepSource);
                            stepBuilder.a(dayStart, dayEnd, TimeUnit.MILLISECONDS);
                            stepBuilder.a(Field.g, aMReportByDay.getSteps());
                            stepPoints.add(stepBuilder.a());
                            DataPoint.a_2 calorieBuilder = DataPoint.a(calorieSource);
                            calorieBuilder.a(dayStart, dayEnd, TimeUnit.MILLISECONDS);
                            calorieBuilder.a(Field.B, aMReportByDay.getCalories());
                            caloriePoints.add(calorieBuilder.a());
                            DataPoint.a_2 distanceBuilder = DataPoint.a(distanceSource);
                            distanceBuilder.a(dayStart, dayEnd, TimeUnit.MILLISECONDS);
                            // Distance is step length times steps divided by 100. For example, a
                            // step length of 70 and 1000 steps give 70000 / 100 = 700.
                            distanceBuilder.a(Field.s, aMReportByDay.getStepLength() * aMReportByDay.getSteps() / 100);
                            distancePoints.add(distanceBuilder.a());
                        } else {
                            break;
                        }
                    }
                }
                // The request range runs from the start of the earliest accepted day to the end of
                // the latest one. For example, reports on days D1 and D3 give D1 00:00:00 to D3
                // 23:59:59, which covers every point's interval.
                long totalStart = TimeUtils.parseDateTime(TimeUtils.formatDate(measureTime) + " 00:00:00");
                long totalEnd = TimeUtils.parseDateTime(TimeUtils.formatDate(measureTime2) + " 23:59:59");
                Logger.t("GoogleFit").d(AppHelper.newBuilder("--packageAmDataList--stepDataPointList:").append(stepPoints.size()).append(", totalStartTime:").append(totalStart).append(", totalEndTime:").append(totalEnd).toString());
                // The three requests are built the same way and share one range; only the data
                // source and its points differ.
                DataUpdateRequest.a_2 stepRequest = new DataUpdateRequest.a_2();
                DataSet.a_2 stepSet = DataSet.a(stepSource);
                stepSet.a(stepPoints);
                stepRequest.a(stepSet.a());
                stepRequest.a(totalStart, totalEnd, TimeUnit.MILLISECONDS);
                requests.add(stepRequest.a());
                DataUpdateRequest.a_2 calorieRequest = new DataUpdateRequest.a_2();
                DataSet.a_2 calorieSet = DataSet.a(calorieSource);
                calorieSet.a(caloriePoints);
                calorieRequest.a(calorieSet.a());
                calorieRequest.a(totalStart, totalEnd, TimeUnit.MILLISECONDS);
                requests.add(calorieRequest.a());
                DataUpdateRequest.a_2 distanceRequest = new DataUpdateRequest.a_2();
                DataSet.a_2 distanceSet = DataSet.a(distanceSource);
                distanceSet.a(distancePoints);
                distanceRequest.a(distanceSet.a());
                distanceRequest.a(totalStart, totalEnd, TimeUnit.MILLISECONDS);
                requests.add(distanceRequest.a());
                // Each request is sent as its own task, and the tasks are not chained. One can
                // fail while the others succeed, and each outcome is logged separately by the
                // shared callbacks.
                Iterator<DataUpdateRequest> it = requests.iterator();
                while (it.hasNext()) {
                    DataUpdateRequest dataUpdateRequest = it.next();
                    Context context = uploader.context;
                    // The client is created from the uploader's context. requireNonNull throws
                    // NullPointerException when i_2.a(context) yields null.
                    Task<Void> task = d.g.b.b.g.a_2.a(context, Objects.requireNonNull(i_2.a(context))).a(dataUpdateRequest);
                    task.addOnSuccessListener(GoogleFitUploader::onAmUploaded);
                    task.addOnFailureListener(GoogleFitUploader::onAmUploadFailed);
                }
                return;
            }
            Logger.t("GoogleFit").i("uploadAmDataList list unAvailable!");
            return;
        }
        Logger.t("GoogleFit").e("--no google Permission--");
    }

    /**
     * Uploads the heart values of POOnlineEntity records as a single request of single-instant
     * points. Only values from 40 to 180 inclusive are kept, up to 1000 points.
     */
    public void uploadHeartDataByPo(List<POOnlineEntity> list) {
        Logger.t("GoogleFit").d("--uploadHeartDataByPo--");
        if (this.context != null && hasPermission()) {
            GoogleFitUploader uploader = this.uploader;
            if (uploader == null) {
                throw null;
            }
            // list.get(0) below relies on this non-empty check.
            if (HealthUtils.isNotEmpty(list)) {
                zza application = zza.a(uploader.holder.context.getPackageName());
                DataType dataType = DataType.n;
                i_2.a(true, "Must specify a valid stream name");
                // This source name and data type are the same as those in uploadHeartDataByBp.
                DataSource dataSource = AppHelper.createDataSource(dataType != null, "Must set data type", true, "Must set data source type", dataType, 0, null, application, "GoogleFit - bp rate count");
                ArrayList<DataPoint> dataPoints = new ArrayList<>();
                long measureTime = list.get(0).getMeasureTime();
                long measureTime2 = list.get(0).getMeasureTime();
                for (POOnlineEntity pOReportByDay : list) {
                    // For example, a heart value of 39 or 181 is dropped, while 40 and 180 are
                    // kept. Dropped records and records with a non-positive time do not count
                    // toward the cap.
                    if (pOReportByDay.getMeasureTime() > 0 && pOReportByDay.getHeart() >= 40 && pOReportByDay.getHeart() <= 180) {
                        if (dataPoints.size() < 1000) {
                            measureTime = dataPoints.isEmpty() ? pOReportByDay.getMeasureTime() : Math.min(measureTime, pOReportByDay.getMeasureTime());
                            measureTime2 = dataPoints.isEmpty() ? pOReportByDay.getMeasureTime() : Math.max(measureTime2, pOReportByDay.getMeasureTime());
                            DataPoint.a_2 pointBuilder = DataPoint.a(dataSource);
                            // The measure time is multiplied by 1000 before it is given as
                            // milliseconds. For example, 1,700,000,000 becomes 1,700,000,000,000.
                            pointBuilder.a(pOReportByDay.getMeasureTime() * 1000, TimeUnit.MILLISECONDS);
                            // The heart value is cast to float before it is set on the field.
                            pointBuilder.a(Field.m, (float) pOReportByDay.getHeart());
                            dataPoints.add(pointBuilder.a());
                        } else {
                            break;
                        }
                    }
                }
                DataSet.a_2 setBuilder = DataSet.a(dataSource);
                setBuilder.a(dataPoints);
                // The logged start and end are the unscaled measure times.
                Logger.t("GoogleFit").d(AppHelper.newBuilder("--packageHeartDataListByPo--dataPointList:").append(dataPoints.size()).append(", startTime:").append(measureTime).append(", endTime:").append(measureTime2).toString());
                DataUpdateRequest.a_2 requestBuilder = new DataUpdateRequest.a_2();
                requestBuilder.a(setBuilder.a());
                // The range is scaled to milliseconds in the same way as the points. It covers the
                // accepted points, or the first element's time when none is accepted.
                requestBuilder.a(measureTime * 1000, measureTime2 * 1000, TimeUnit.MILLISECONDS);
                DataUpdateRequest request = requestBuilder.a();
                Context context = uploader.context;
                // Built the same way as the client in uploadAmData, so a null i_2.a(context) also
                // throws NullPointerException here.
                Task<Void> task = d.g.b.b.g.a_2.a(context, Objects.requireNonNull(i_2.a(context))).a(request);
                task.addOnSuccessListener(GoogleFitUploader::onHeartByPoUploaded);
                task.addOnFailureListener(GoogleFitUploader::onHeartByPoUploadFailed);
                return;
            }
            Logger.t("GoogleFit").i("uploadHeartDataListByPo list unAvailable!");
            return;
        }
        Logger.t("GoogleFit").e("--no google Permission--");
    }

    /**
     * Takes the same path as uploadHeartDataByPo, for BPOnlineEntity records. It uses the same 40
     * to 180 filter, the same 1000-point cap and the same data source name, with its own pair of
     * callbacks.
     */
    public void uploadHeartDataByBp(List<BPOnlineEntity> list) {
        Logger.t("GoogleFit").d("--uploadHeartDataByBp--");
        if (this.context != null && hasPermission()) {
            GoogleFitUploader uploader = this.uploader;
            if (uploader == null) {
                throw null;
            }
            if (HealthUtils.isNotEmpty(list)) {
                zza application = zza.a(uploader.holder.context.getPackageName());
                DataType dataType = DataType.n;
                i_2.a(true, "Must specify a valid stream name");
                DataSource dataSource = AppHelper.createDataSource(dataType != null, "Must set data type", true, "Must set data source type", dataType, 0, null, application, "GoogleFit - bp rate count");
                ArrayList<DataPoint> dataPoints = new ArrayList<>();
                long measureTime = list.get(0).getMeasureTime();
                long measureTime2 = list.get(0).getMeasureTime();
                for (BPOnlineEntity bPHisEntity : list) {
                    // A record must have a positive time and a heart value from 40 to 180 to
                    // become a point.
                    if (bPHisEntity.getMeasureTime() > 0 && bPHisEntity.getHeart() >= 40 && bPHisEntity.getHeart() <= 180) {
                        if (dataPoints.size() < 1000) {
                            measureTime = dataPoints.isEmpty() ? bPHisEntity.getMeasureTime() : Math.min(measureTime, bPHisEntity.getMeasureTime());
                            measureTime2 = dataPoints.isEmpty() ? bPHisEntity.getMeasureTime() : Math.max(measureTime2, bPHisEntity.getMeasureTime());
                            DataPoint.a_2 pointBuilder = DataPoint.a(dataSource);
                            // The time is scaled by 1000 to milliseconds, as in
                            // uploadHeartDataByPo.
                            pointBuilder.a(bPHisEntity.getMeasureTime() * 1000, TimeUnit.MILLISECONDS);
                            pointBuilder.a(Field.m, (float) bPHisEntity.getHeart());
                            dataPoints.add(pointBuilder.a());
                        } else {
                            break;
                        }
                    }
                }
                DataSet.a_2 setBuilder = DataSet.a(dataSource);
                setBuilder.a(dataPoints);
                Logger.t("GoogleFit").d(AppHelper.newBuilder("--packageHeartDataListByBp--dataPointList:").append(dataPoints.size()).append(", startTime:").append(measureTime).append(", endTime:").append(measureTime2).toString());
                DataUpdateRequest.a_2 requestBuilder = new DataUpdateRequest.a_2();
                requestBuilder.a(setBuilder.a());
                // When only one record is accepted, start and end are equal, so the range is a
                // single instant.
                requestBuilder.a(measureTime * 1000, measureTime2 * 1000, TimeUnit.MILLISECONDS);
                DataUpdateRequest request = requestBuilder.a();
                Context context = uploader.context;
                Task<Void> task = d.g.b.b.g.a_2.a(context, Objects.requireNonNull(i_2.a(context))).a(request);
                task.addOnSuccessListener(GoogleFitUploader::onHeartByBpUploaded);
                task.addOnFailureListener(GoogleFitUploader::onHeartByBpUploadFailed);
                return;
            }
            Logger.t("GoogleFit").i("uploadHeartDataListByBp list unAvailable!");
            return;
        }
        Logger.t("GoogleFit").e("--no google Permission--");
    }

    /**
     * Uploads HSOnlineEntity weights as single-instant points. Unlike the heart methods, there is
     * no value range filter, only the positive-time check and the 1000-point cap.
     */
    public void uploadWeightData(List<HSOnlineEntity> list) {
        Logger.t("GoogleFit").d("--uploadWeightData--");
        if (this.context != null && hasPermission()) {
            GoogleFitUploader uploader = this.uploader;
            if (uploader == null) {
                throw null;
            }
            if (HealthUtils.isNotEmpty(list)) {
                zza application = zza.a(uploader.holder.context.getPackageName());
                // This data type is the one in the sign-in extension that no other upload method
                // uses.
                DataType dataType = DataType.z;
                i_2.a(true, "Must specify a valid stream name");
                DataSource dataSource = AppHelper.createDataSource(dataType != null, "Must set data type", true, "Must set data source type", dataType, 0, null, application, "GoogleFit - weight count");
                ArrayList<DataPoint> dataPoints = new ArrayList<>();
                long measureTime = list.get(0).getMeasureTime();
                long measureTime2 = list.get(0).getMeasureTime();
                for (HSOnlineEntity hsReportByDay : list) {
                    if (hsReportByDay.getMeasureTime() > 0) {
                        if (dataPoints.size() < 1000) {
                            measureTime = dataPoints.isEmpty() ? hsReportByDay.getMeasureTime() : Math.min(measureTime, hsReportByDay.getMeasureTime());
                            measureTime2 = dataPoints.isEmpty() ? hsReportByDay.getMeasureTime() : Math.max(measureTime2, hsReportByDay.getMeasureTime());
                            DataPoint.a_2 pointBuilder = DataPoint.a(dataSource);
                            pointBuilder.a(hsReportByDay.getMeasureTime() * 1000, TimeUnit.MILLISECONDS);
                            // The weight is set unchanged; no rounding or unit conversion is done
                            // here.
                            pointBuilder.a(Field.u, hsReportByDay.getWeight());
                            dataPoints.add(pointBuilder.a());
                        } else {
                            break;
                        }
                    }
                }
                DataSet.a_2 setBuilder = DataSet.a(dataSource);
                setBuilder.a(dataPoints);
                Logger.t("GoogleFit").d(AppHelper.newBuilder("--packageHsDataList--dataPointList:").append(dataPoints.size()).append(", startTime:").append(measureTime).append(", endTime:").append(measureTime2).toString());
                DataUpdateRequest.a_2 requestBuilder = new DataUpdateRequest.a_2();
                requestBuilder.a(setBuilder.a());
                // The range runs from the earliest accepted time to the latest, each scaled by
                // 1000 like the points. If no record is accepted, it falls back to the first
                // element's time.
                requestBuilder.a(measureTime * 1000, measureTime2 * 1000, TimeUnit.MILLISECONDS);
                DataUpdateRequest request = requestBuilder.a();
                Context context = uploader.context;
                Task<Void> task = d.g.b.b.g.a_2.a(context, Objects.requireNonNull(i_2.a(context))).a(request);
                task.addOnSuccessListener(GoogleFitUploader::onHsUploaded);
                task.addOnFailureListener(GoogleFitUploader::onHsUploadFailed);
                return;
            }
            Logger.t("GoogleFit").i("uploadHsDataList list unAvailable!");
            return;
        }
        Logger.t("GoogleFit").e("--no google Permission--");
    }
}
