/*
 * Retrofit service for EU login, session check and logout. The first two calls post a prebuilt
 * JSON RequestBody with JSON headers, while logout is form-encoded.
 */
package com.ellelor.network.eucloud.request;

import com.ellelor.network.httpbean.LoginEUModel;

import f.a.l_2;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserEURequest {

    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("authenticationids/restloginservice.php")
    l_2<LoginEUModel> loginEU(@Body RequestBody map);

    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("authenticationids/restisloggedservice.php")
    l_2<Object> loggedServiceEU(@Body RequestBody map);

    /**
     * sessionId is used as the whole Cookie header value, so the caller must supply the name too,
     * as in sessionids=<id>.
     */
    @FormUrlEncoded
    @POST("authenticationids/restlogoffservice.php")
    l_2<Object> logOut(@FieldMap Map<String, String> map, @Header("Cookie") String sessionId);

}
