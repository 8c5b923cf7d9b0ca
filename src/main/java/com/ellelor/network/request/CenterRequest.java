/*
 * Declares the Retrofit form-POST calls for account registration and for fetching the service host
 * list for a country. Registration replies parse into UserRegisterBack and the host lookup into
 * HostListJavaBean. Both paths sit outside api5, so their host depends on the Retrofit instance
 * that creates this interface.
 */
package com.ellelor.network.request;

import com.ellelor.network.httpbean.center.HostListJavaBean;
import com.ellelor.network.httpbean.center.UserRegisterBack;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CenterRequest {
    @FormUrlEncoded
    @POST("userauthapi/register.htm")
    l_2<Response<UserRegisterBack>> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("apicenter/ServiceHostListByCountry_get.htm")
    l_2<Response<HostListJavaBean>> getServiceHostListByCountry(@FieldMap Map<String, String> params);
}
