/*
 * Unwraps Response objects in a stream into their payloads. Transport errors become
 * CustomException first, then each reply is either passed on as its ReturnValue or turned into an
 * error.
 */
package com.ellelor.network.response;

import com.ellelor.network.exception.CustomException;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ResponseTransformer {
    public static final String TAG = "ResponseTransformer";

    public static <T> ObservableTransformer<Response<T>, T> handleResult() {
        // Errors are mapped before flatMap, so only upstream failures go through
        // ErrorResumeFunction. The flatMap uses no delayed errors and no concurrency limit.
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction<T>())
                .flatMap(new ResponseFunction<T>(), false, Integer.MAX_VALUE);
    }

    public static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends Response<T>>> {
        private ErrorResumeFunction() {
        }

        @Override
        public ObservableSource<? extends Response<T>> apply(Throwable throwable) {
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    public static class ResponseFunction<T> implements Function<Response<T>, ObservableSource<T>> {
        private ResponseFunction() {
        }

        @Override
        public ObservableSource<T> apply(Response<T> response) {
            String result = response.getResultMessage();
            // Only "100" counts as success. Its ReturnValue must be non-null, because
            // Observable.just rejects null.
            if ("100".equals(result)) {
                return Observable.just(response.getReturnValue());
            } else {
                // Any other status becomes an error carrying the status and ReturnValue's text, or
                // "" when there is no payload.
                return Observable.error(CustomException.handleException(result, response.getReturnValue() != null ? response.getReturnValue().toString() : ""));
            }
        }
    }
}
