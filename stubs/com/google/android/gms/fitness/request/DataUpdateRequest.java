package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a Google Fit update request (the fitness library is not served): a data set to
 * write over a time interval, in milliseconds.
 */
public final class DataUpdateRequest {
    public final DataSet dataSet;
    public final long startTime;
    public final long endTime;

    private DataUpdateRequest(a_2 builder) {
        dataSet = builder.dataSet;
        startTime = builder.startTime;
        endTime = builder.endTime;
    }

    /** Builds an update request. */
    public static final class a_2 {
        private DataSet dataSet;
        private long startTime;
        private long endTime;

        public a_2 a(DataSet dataSet) {
            this.dataSet = dataSet;
            return this;
        }

        public a_2 a(long start, long end, TimeUnit unit) {
            startTime = unit.toMillis(start);
            endTime = unit.toMillis(end);
            return this;
        }

        public DataUpdateRequest a() {
            // Builds unchecked; Google Fit rejects a missing set or interval.
            return new DataUpdateRequest(this);
        }
    }
}
