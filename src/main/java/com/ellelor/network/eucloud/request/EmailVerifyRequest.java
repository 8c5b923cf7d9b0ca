/*
 * Retrofit service for three form-encoded posts under userauthapi: requesting an email captcha,
 * checking it, and registering. Each call returns a Response wrapper.
 */
package com.ellelor.network.eucloud.request;

import com.ellelor.network.httpbean.center.UserRegisterBack;
import com.ellelor.network.response.Response;

import f.a.l_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EmailVerifyRequest {

    /**
     * 邮箱验证
     */
    @FormUrlEncoded
    @POST("userauthapi/getverifycaptcha.htm")
    l_2<Response<String>> getVerifyCode(@FieldMap Map<String, String> map);

    /**
     * The reply data is left untyped as Object.
     */
    @FormUrlEncoded
    @POST("userauthapi/verifycaptcha.htm")
    l_2<Response<Object>> confirmVerifyCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("userauthapi/register.htm")
    l_2<Response<UserRegisterBack>> register(@FieldMap Map<String, String> map);
}
