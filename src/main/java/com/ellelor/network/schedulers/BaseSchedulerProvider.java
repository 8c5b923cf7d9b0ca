/*
 * Declares r values for computation, io and ui work, plus a generic p<T, T> factory.
 */
package com.ellelor.network.schedulers;

import androidx.annotation.NonNull;

import f.a.p;
import f.a.r;

public interface BaseSchedulerProvider {
    @NonNull
    r computation();

    @NonNull
    r io();

    @NonNull
    r ui();

    @NonNull
    <T> p<T, T> applySchedulers();
}
