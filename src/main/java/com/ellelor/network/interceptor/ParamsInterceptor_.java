package com.ellelor.network.interceptor;

/**
 * The same interceptor, under the name the EU requests use.
 */
public class ParamsInterceptor_ extends ParamsInterceptor {
}
