/*
 * Retrofit service that form-posts its map to the FirstConnection endpoint and maps the reply to
 * OTPModel.
 */
package com.ellelor.network.eucloud.request;

import com.ellelor.network.httpbean.OTPModel;

import f.a.l_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OTPRequest {

    @FormUrlEncoded
    @POST("api5/FirstConnection.asmx/FirstConnection")
    l_2<OTPModel> getOTP(@FieldMap Map<String, String> map);
}
