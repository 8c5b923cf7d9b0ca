/*
 * Declares the Retrofit form-POST endpoints for body-temperature readings and for temperature user
 * records. Both uploads parse CommonUploadBack replies, and both downloads unwrap
 * CommonDownloadBack lists of the matching db entity.
 */
package com.ellelor.network.request;

import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ThRequest {
    @FormUrlEncoded
    @POST("api5/bodytemperature_upload.htm")
    l_2<Response<CommonUploadBack>> thUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/bodytemperature_download.htm")
    l_2<Response<CommonDownloadBack<THOnlineEntity>>> thDownload(@FieldMap Map<String, String> params);

    /**
     * The user records travel on their own upload and download paths, separate from the readings,
     * and map to THUserEntity.
     */
    @FormUrlEncoded
    @POST("api5/temperatureuser_upload.htm")
    l_2<Response<CommonUploadBack>> thUserUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/temperatureuser_download.htm")
    l_2<Response<CommonDownloadBack<THUserEntity>>> thUserDownload(@FieldMap Map<String, String> params);
}
