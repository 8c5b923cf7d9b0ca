/*
 * Retrofit service that posts a prebuilt JSON body to restgetcertificate.php and maps the reply to
 * CertModel.
 */
package com.ellelor.network.eucloud.request;

import com.ellelor.network.httpbean.CertModel;

import f.a.l_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Create03 {


    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("restgetcertificate.php")
    l_2<CertModel> getCreate03(@Body RequestBody requestBody);
}
