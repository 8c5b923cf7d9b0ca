/*
 * Declares the Retrofit form-POST calls that bind, unbind, list and sync a user's devices and that
 * handle network-device upgrades. Activity-monitor bindings use AmBindBack and
 * AmBindListDownloadBack beans. Network devices map straight to NetDeviceEntity, and the user
 * device sync returns DeviceEntity rows, so replies feed the db entity classes directly.
 */
package com.ellelor.network.request;

import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.device.NetDeviceEntity;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.httpbean.device.AmBindBack;
import com.ellelor.network.httpbean.device.AmBindListDownloadBack;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceRequest {
    @FormUrlEncoded
    @POST("api5/ambinding.htm")
    l_2<Response<AmBindBack>> amDeviceBind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/amunbinding.htm")
    l_2<Response<AmBindBack>> amDeviceUnBind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/amsearch.htm")
    l_2<Response<AmBindListDownloadBack>> amDeviceBindListDownload(@FieldMap Map<String, String> params);

    /**
     * Bind and unbind both return a list of NetDeviceEntity records rather than a single result,
     * while the listing below wraps the same type in CommonDownloadBack.
     */
    @FormUrlEncoded
    @POST("api5/user_netdevice_unbind.htm")
    l_2<Response<List<NetDeviceEntity>>> netDeviceUnBind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/user_netdevice_bind.htm")
    l_2<Response<List<NetDeviceEntity>>> netDeviceBind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/netdevices_of_user_get.htm")
    l_2<Response<CommonDownloadBack<NetDeviceEntity>>> netDeviceListDownload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/user_device_sync.htm")
    l_2<Response<List<DeviceEntity>>> syncUserDevices(@FieldMap Map<String, String> params);

    /**
     * The upgrade info call returns one NetDeviceEntity; the auth call that follows parses its
     * reply only as a plain Object.
     */
    @FormUrlEncoded
    @POST("api5/netdevice_upgrade_info_get.htm")
    l_2<Response<NetDeviceEntity>> getUpgradeInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api5/netdevice_upgrade_auth.htm")
    l_2<Response<Object>> netDeviceUpgradeAuth(@FieldMap Map<String, String> params);
}
