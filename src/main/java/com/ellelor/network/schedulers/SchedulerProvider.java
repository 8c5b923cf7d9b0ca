/*
 * Implements BaseSchedulerProvider with fixed a_2 fields and a ui() lookup, and shares one lazily
 * created instance.
 */
package com.ellelor.network.schedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f.a.f0.a_2;
import f.a.p;
import f.a.r;

public class SchedulerProvider implements BaseSchedulerProvider {

    @Nullable
    public static SchedulerProvider INSTANCE;

    /**
     * Synchronized so that callers racing on the first call all get the same instance.
     */
    public static synchronized SchedulerProvider getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new SchedulerProvider();
        }
        return INSTANCE;
    }

    @Override
    @NonNull
    public r computation() {
        return a_2.b;
    }

    @Override
    @NonNull
    public r io() {
        return a_2.c;
    }

    @Override
    @NonNull
    public r ui() {
        return f.a.x.b.a_2.a();
    }

    @Override
    @NonNull
    public <T> p<T, T> applySchedulers() {
        // Each call returns a new p that passes io() to b and then ui() to a on whatever upstream
        // it is given.
        return upstream -> upstream.b(io()).a(ui());
    }
}
