/*
 * Declares the Retrofit form-POST endpoints for blood-glucose readings: upload and download for
 * the account, anonymous counterparts, and a download of custom medicine entries. Uploads return
 * Response<Object>, while downloads unwrap into CommonDownloadBack lists of the matching db
 * entity.
 */
package com.ellelor.network.request;

import com.ellelor.db.entity.bg.BGMedicineEntity;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BgRequest {
    @FormUrlEncoded
    @POST("api5/bg_upload.htm")
    l_2<Response<Object>> bgUpload(@FieldMap Map<String, String> params);

    /**
     * Account downloads map to BGOnlineEntity, while the anonymous download below maps to
     * BGOfflineEntity, so the two paths fill different entity types.
     */
    @FormUrlEncoded
    @POST("api5/bg_download.htm")
    l_2<Response<CommonDownloadBack<BGOnlineEntity>>> bgDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/anonymousbg_upload.htm")
    l_2<Response<Object>> anonymousBgUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/anonymousbg_download.htm")
    l_2<Response<CommonDownloadBack<BGOfflineEntity>>> anonymousBgDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/custommedicine_download.htm")
    l_2<Response<CommonDownloadBack<BGMedicineEntity>>> customMedicineBgDownload(@FieldMap Map<String, String> params);
}
