/*
 * Posts a device-status request with device id, user name and token as URL path segments instead
 * of a form body, and returns an l_2 of Bpm1Response.
 */
package com.ellelor.network.request;

import com.ellelor.network.response.Bpm1Response;

import f.a.l_2;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Bpm1Request {
    @POST("getDevice/{deviceId}/{userName}/{token}")
    l_2<Bpm1Response> getDeviceStatus(@Path("deviceId") String deviceId, @Path("userName") String userName,
                                      @Path("token") String token);
}
