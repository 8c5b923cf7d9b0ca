/*
 * Declares the Retrofit form-POST endpoints for blood-oxygen readings: upload and download for the
 * account, plus anonymous counterparts. Uploads return Response<Object>. Downloads parse
 * CommonDownloadBack lists of POOnlineEntity on the account path and POOfflineEntity on the
 * anonymous one.
 */
package com.ellelor.network.request;

import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PoRequest {
    @FormUrlEncoded
    @POST("api5/oxygen_upload.htm")
    l_2<Response<Object>> poUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/oxygen_download.htm")
    l_2<Response<CommonDownloadBack<POOnlineEntity>>> poDownload(@FieldMap Map<String, String> params);

    /**
     * The anonymous pair mirrors the account pair but lands on separate anonymousoxygen paths.
     */
    @FormUrlEncoded
    @POST("api5/anonymousoxygen_upload.htm")
    l_2<Response<Object>> anonymousPoUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/anonymousoxygen_download.htm")
    l_2<Response<CommonDownloadBack<POOfflineEntity>>> anonymousPoDownload(@FieldMap Map<String, String> params);


}
