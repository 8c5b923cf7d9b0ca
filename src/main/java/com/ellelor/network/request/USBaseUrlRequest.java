/*
 * Declares Retrofit form-POST calls that check whether a user exists and that download
 * temperature-humidity records. The existence check parses its reply as a plain String.
 */
package com.ellelor.network.request;

import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface USBaseUrlRequest {
    @FormUrlEncoded
    @POST("userauthapi/userexist.htm")
    l_2<Response<String>> userExist(@FieldMap Map<String, String> params);

    /**
     * Same path and types as in HsRequest; which host receives it depends on the Retrofit instance
     * this interface is built from.
     */
    @FormUrlEncoded
    @POST("api5/humidityTemperature_down.htm")
    l_2<Response<CommonDownloadBack<TemperatureHumidityEntity>>> downloadHumidityTemperature(@FieldMap Map<String, String> params);

}
