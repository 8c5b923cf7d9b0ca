/*
 * Works like ResponseTransformer but emits the whole Response on success. That keeps TS, QueueNum
 * and Result available to the caller. Upstream errors are also written to the Android log before
 * being mapped to CustomException.
 */
package com.ellelor.network.response;

import android.util.Log;

import com.ellelor.network.exception.CustomException;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ResponseTransformerTS {
    public static final String TAG = "ResponseTransformer";

    public static <T> ObservableTransformer<Response<T>, Response<T>> handleResult() {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction<Response<T>>())
                .flatMap(new ResponseFunction<T>(), false, Integer.MAX_VALUE);
    }

    public static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<T>> {
        private ErrorResumeFunction() {
        }

        @Override
        public ObservableSource<T> apply(Throwable throwable) {
            // The original throwable is logged here because CustomException.handleException
            // replaces it in the stream.
            Log.e(TAG, "****** ErrorResumeFunction ", throwable);
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    public static class ResponseFunction<T> implements Function<Response<T>, ObservableSource<Response<T>>> {
        private ResponseFunction() {
        }

        @Override
        public ObservableSource<Response<T>> apply(Response<T> response) {
            String result = response.getResult();
            String resultMsg = response.getResultMessage();
            // Success is decided by ResultMessage alone, and a "100" reply passes through even
            // when its ReturnValue is null.
            if ("100".equals(resultMsg)) {
                return Observable.just(response);
            } else {
                return Observable.error(CustomException.handleException(resultMsg, response.getReturnValue() != null ? response.getReturnValue().toString() : ""));
            }
        }
    }
}
