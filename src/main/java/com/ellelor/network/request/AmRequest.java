/*
 * Declares the Retrofit endpoints that move activity-monitor records between the app and the
 * server: sleep reports and details, daily sport reports, plan revisions, sport details, heart
 * rate, workouts, and swim goals, reports and activities. Every method posts its parameter map as
 * a form-encoded body and returns an l_2 wrapping a Response. Most uploads parse the reply as a
 * CommonUploadBack. Downloads parse it as a CommonDownloadBack typed by the db entity class the
 * records map onto, so results can feed the local tables with no separate model. The interface
 * holds no state and imposes no call order.
 */
package com.ellelor.network.request;

import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each relative path resolves against the base URL of whichever Retrofit instance creates this
 * interface, so the host is chosen there, not here.
 */
public interface AmRequest {
    @FormUrlEncoded
    @POST("api5/amsleepperiodreport_upload.htm")
    l_2<Response<CommonUploadBack>> amSleepPeriodUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/amsleepperiodreport_download.htm")
    l_2<Response<CommonDownloadBack<AMOfflineSleepReportEntity>>> amSleepPeriodDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/amsportdaily_upload.htm")
    l_2<Response<CommonUploadBack>> amSportDailyUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/amplanrevise_upload.htm")
    l_2<Response<CommonUploadBack>> amSportDailyPlanReviseUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/amsportdaily_download.htm")
    l_2<Response<CommonDownloadBack<AMOfflineSportReportEntity>>> amSportDailyDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/amsport_upload.htm")
    l_2<Response<CommonUploadBack>> amSportDetailsUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/amsport_download.htm")
    l_2<Response<CommonDownloadBack<AMOfflineSportDetailEntity>>> amSportDetailsDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/amsleep_upload.htm")
    l_2<Response<CommonUploadBack>> amSleepDetailsUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/amsleep_download.htm")
    l_2<Response<CommonDownloadBack<AMOfflineSleepDetailEntity>>> amSleepDetailsDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/heartrate_upload.htm")
    l_2<Response<CommonUploadBack>> amHeartRateUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/heartrate_download.htm")
    l_2<Response<CommonDownloadBack<AMOfflineHeartEntity>>> amHeartRateDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/workout_download.htm")
    l_2<Response<CommonDownloadBack<AMOfflineWorkoutDetailEntity>>> amWorkOutDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/workout_upload.htm")
    l_2<Response<CommonUploadBack>> amWorkOutUpload(@FieldMap Map<String, String> params);

    /**
     * Like the plan revision above, the swim goal is only uploaded; this interface has no download
     * for it.
     */
    @FormUrlEncoded
    @POST("api5/swimTarget_upload.htm")
    l_2<Response<CommonUploadBack>> amSwimGoalUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/swimReport_download.htm")
    l_2<Response<CommonDownloadBack<AMOfflineSwimReportEntity>>> amSwimReportDownload(@FieldMap Map<String, String> params);

    /**
     * Unlike the other uploads here, the swim report reply is parsed into a plain Object, so
     * callers get no CommonUploadBack fields from it.
     */
    @FormUrlEncoded
    @POST("api5/swimReport_upload.htm")
    l_2<Response<Object>> amSwimReportUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/swimActivity_upload.htm")
    l_2<Response<CommonUploadBack>> amSwimDetailsUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/swimActivity_download.htm")
    l_2<Response<CommonDownloadBack<AMOfflineSwimDetailEntity>>> amSwimDetailsDownload(@FieldMap Map<String, String> params);
}
