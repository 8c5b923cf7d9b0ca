/*
 * Declares the user-account HTTP endpoints as a Retrofit interface under the userauthapi path.
 * Each method returns an Observable of the server's Response wrapper, which callers unwrap with
 * ResponseTransformer. Most calls post form fields built from a key-value map.
 */
package com.ellelor.network.request;

import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.network.httpbean.center.UserRegisterBack;
import com.ellelor.network.httpbean.user.UserInfoUploadBack;
import com.ellelor.network.httpbean.user.UserLogInBack;
import com.ellelor.network.httpbean.user.UserRefreshTokenBack;
import com.ellelor.network.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * login and loginEU post to the same verify path. login sends form-encoded fields, while loginEU
 * sends a prebuilt RequestBody with JSON content-type and accept headers. Field names and values
 * come entirely from the caller's map or body.
 */
public interface UserRequest {

    /**
     * 登录
     *
     * @param paramMap 业务参数
     */
    @POST("userauthapi/verify.htm")
    @FormUrlEncoded
    Observable<Response<UserLogInBack>> login(
            @FieldMap Map<String, String> paramMap);

    /**
     * 注册
     *
     * @param paramMap 业务参数
     */
    @POST("userauthapi/register.htm")
    @FormUrlEncoded
    Observable<Response<UserRegisterBack>> register(
            @FieldMap Map<String, String> paramMap);

    /**
     * Refresh token
     *
     * @param paramMap 业务参数
     */
    @POST("userauthapi/token_refresh.htm")
    @FormUrlEncoded
    Observable<Response<UserRefreshTokenBack>> refreshToken(
            @FieldMap Map<String, String> paramMap);


    /**
     * 获取user信息
     *
     * @param paramMap 业务参数
     */
    @POST("userauthapi/user_download.htm")
    @FormUrlEncoded
    Observable<Response<UserTableEntity>> userInfoDownload(
            @FieldMap Map<String, String> paramMap);

    /**
     * 上传user信息
     *
     * @param paramMap 业务参数
     */
    @POST("userauthapi/user_upload.htm")
    @FormUrlEncoded
    Observable<Response<UserInfoUploadBack>> userInfoUpload(
            @FieldMap Map<String, String> paramMap);



    /**
     * 上传 user的 单位信息
     *
     * @param paramMap 业务参数
     */
    @POST("userauthapi/sync_unit.htm")
    @FormUrlEncoded
    Observable<Response<UnitTableEntity>> uploadUserUnit(
            @FieldMap Map<String, String> paramMap);


    /**
     * 普通超云登录
     *
     * @param requestBody 业务参数 requestBody
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("userauthapi/verify.htm")
    Observable<Response<UserLogInBack>> loginEU(
            @Body RequestBody requestBody);
}
