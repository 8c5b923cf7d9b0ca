/*
 * Declares the Retrofit endpoints for blood-pressure readings, plus the calls that configure and
 * bind network blood-pressure devices. Readings follow the upload/download split used by the other
 * measurement interfaces, with anonymous downloads mapped to BPOfflineEntity. The device calls
 * return model beans from the bpm1 package instead of download lists.
 */
package com.ellelor.network.request;

import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.network.httpbean.bpm1.DeviceWithUserModel;
import com.ellelor.network.httpbean.bpm1.GetDeviceConfigModel;
import com.ellelor.network.httpbean.bpm1.NetDeviceInfoModel;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BpRequest {
    @FormUrlEncoded
    @POST("api5/bp_upload.htm")
    l_2<Response<Object>> bpUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/bp_download.htm")
    l_2<Response<CommonDownloadBack<BPOnlineEntity>>> bpDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/anonymousbp_upload.htm")
    l_2<Response<Object>> anonymousBpUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/anonymousbp_download.htm")
    l_2<Response<CommonDownloadBack<BPOfflineEntity>>> anonymousBpDownload(@FieldMap Map<String, String> params);

    /**
     * The config pair posts to api5 paths; the getter returns a parsed GetDeviceConfigModel, the
     * setter only a plain Object body.
     */
    @FormUrlEncoded
    @POST("api5/Bpm1AEgetDeviceConfig.htm")
    l_2<Response<GetDeviceConfigModel>> getDeviceConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/Bpm1AEsetDeviceConfig.htm")
    l_2<Response<Object>> setDeviceConfig(@FieldMap Map<String, String> params);

    /**
     * Unlike the downloads above, this reply is a bare List with no CommonDownloadBack wrapper.
     */
    @FormUrlEncoded
    @POST("api5/GetDeviceWithUser.htm")
    l_2<Response<List<DeviceWithUserModel>>> getDeviceWithUser(@FieldMap Map<String, String> params);

    /**
     * These three paths have no api5 prefix, and all three parse a NetDeviceInfoModel, including
     * unbind; the base URL of the building Retrofit instance decides where they land.
     */
    @FormUrlEncoded
    @POST("NetdeviceBind/api/NetdeviceBind")
    l_2<Response<NetDeviceInfoModel>> netDeviceBind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("NetdeviceBind/api/NetDeviceBindWithUpload")
    l_2<Response<NetDeviceInfoModel>> netDeviceBindWithUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("NetdeviceBind/api/NetdeviceUnBind")
    l_2<Response<NetDeviceInfoModel>> netDeviceUnBind(@FieldMap Map<String, String> params);
}
