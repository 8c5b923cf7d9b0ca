/*
 * Turns a raw response body into the declared result type, normally a Response. The ResultMessage
 * status is read first. "100" gets a full Gson parse, and any other status gets a hand-built
 * Response for ResponseTransformer to reject or pass on.
 */
package com.ellelor.network.response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;

import retrofit2.Converter;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class CustomResponseConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public TypeAdapter<T> adapter;
    public Type mType;

    public CustomResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.mType = type;
    }

    @Override
    public T convert(ResponseBody value) {
        Response<T> base_resp = new Response();
        try {
            // The body is read once as a string so it can be parsed twice, first as JSONObject and
            // then by Gson.
            String responseJson = value.string();
            JSONObject object = new JSONObject(responseJson);
            // getString throws if ResultMessage is missing, and that surfaces as the
            // RuntimeException below.
            String result = object.getString("ResultMessage");
            if (result.equals("208")) {
                // Status "208" keeps ReturnValue as the raw JSON value, unparsed. The unchecked
                // cast holds because the declared type is a Response.
                return (T) base_resp
                        .setQueueNum(object.optInt("QueueNum"))
                        .setResult(object.optString("Result"))
                        .setResultMessage(object.optString("ResultMessage"))
                        .setTS(object.optLong("TS"))
                        .setReturnValue(object.opt("ReturnValue"));
            } else if (result.equals("100")) {
                return gson.fromJson(responseJson, mType);
            } else {
                // Other non-"100" statuses drop ReturnValue, so error handlers see an empty
                // message.
                return
                        (T) base_resp
                                .setQueueNum(object.optInt("QueueNum"))
                                .setResult(object.optString("Result"))
                                .setResultMessage(object.optString("ResultMessage"))
                                .setTS(object.optLong("TS"))
                                .setReturnValue(null);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            // The body is closed in every case, including after a parse failure.
            value.close();
        }
    }
}
