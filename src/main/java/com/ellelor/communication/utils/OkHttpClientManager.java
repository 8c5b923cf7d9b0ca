/*
 * Shares one lazily created OkHttp client with ten-second timeouts and posts JSON through it
 * synchronously. Results go to a callback: onSuccess for a successful status, onError for any
 * other status or an I/O failure.
 */
package com.ellelor.communication.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON for the SDK's licence and statistics calls, on the caller's thread.
 */
public class OkHttpClientManager {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static OkHttpClientManager instance;

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public abstract static class HttpCallback {
        public abstract void onSuccess(String body);

        public void onError(String message) {
            Log.w("OkHttpClientManager", "request failed: " + message);
        }
    }

    public void postJson(String url, String json, HttpCallback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        // try-with-resources closes the response whichever callback runs.
        try (Response response = client.newCall(request).execute()) {
            // The body is read before the status is checked, so error replies can hand their text
            // to onError. A missing body counts as empty.
            String body = response.body() == null ? "" : response.body().string();
            if (response.isSuccessful()) {
                callback.onSuccess(body);
            } else {
                // For example, a 404 reply with the body "not found" calls onError with "404 not
                // found".
                callback.onError(response.code() + " " + body);
            }
        } catch (IOException e) {
            callback.onError(String.valueOf(e.getMessage()));
        }
    }
}
