/*
 * Declares the Retrofit form-POST endpoints for weight readings, their anonymous variants,
 * weight-plan sync and temperature-humidity downloads. Account downloads map to HSOnlineEntity and
 * anonymous ones to HSOfflineEntity.
 */
package com.ellelor.network.request;

import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.httpbean.hs.HsWeightPlanSyncBack;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HsRequest {
    @FormUrlEncoded
    @POST("api5/weight_upload.htm")
    l_2<Response<Object>> hsUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/weight_download.htm")
    l_2<Response<CommonDownloadBack<HSOnlineEntity>>> hsDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/anonymousweight_upload.htm")
    l_2<Response<Object>> anonymousHsUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/anonymousweight_download.htm")
    l_2<Response<CommonDownloadBack<HSOfflineEntity>>> anonymousHsDownload(@FieldMap Map<String, String> params);

    /**
     * Upload and download of the weight plan post to the same sync path and both parse
     * HsWeightPlanSyncBack, so the direction is set only by the fields in the map.
     */
    @FormUrlEncoded
    @POST("api5/user_planweight_sync.htm")
    l_2<Response<HsWeightPlanSyncBack>> uploadUserWeightPlan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/user_planweight_sync.htm")
    l_2<Response<HsWeightPlanSyncBack>> downloadUserWeightPlan(@FieldMap Map<String, String> params);

    /**
     * USBaseUrlRequest declares the same path and return type; which host answers depends on the
     * Retrofit instance each interface is built from.
     */
    @FormUrlEncoded
    @POST("api5/humidityTemperature_down.htm")
    l_2<Response<CommonDownloadBack<TemperatureHumidityEntity>>> downloadHumidityTemperature(@FieldMap Map<String, String> params);
}
