package com.ellelor.network.interceptor;

import app.util.AppInfo;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Adds the parameters every cloud call carries, which app and which phone is asking, to each form
 * request. Other bodies pass unchanged.
 */
public class ParamsInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only form bodies are rebuilt. Requests with no body or another body type pass as they
        // are.
        if (!(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody form = (FormBody) request.body();
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < form.size(); i++) {
            // addEncoded keeps the caller's values as already encoded, so they are not encoded
            // twice.
            builder.addEncoded(form.encodedName(i), form.encodedValue(i));
        }
        // Added after the caller's fields, so a field with the same name appears twice.
        builder.add("appId", AppInfo.getAppId())
                .add("deviceId", AppInfo.getDeviceId())
                .add("osVersion", AppInfo.osVersion)
                .add("deviceModel", AppInfo.deviceModel)
                .add("language", AppInfo.language);
        // post() makes the rebuilt request a POST, whatever method carried the form before.
        return chain.proceed(request.newBuilder().post(builder.build()).build());
    }
}
