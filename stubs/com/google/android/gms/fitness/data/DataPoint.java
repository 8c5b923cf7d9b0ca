package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a Google Fit data point (the fitness library is not served): values of a source at
 * one time or over a time interval, in milliseconds.
 */
public final class DataPoint {
    public final DataSource source;
    public final long startTime;
    public final long endTime;
    public final Map<Field, Number> values;

    private DataPoint(a_2 builder) {
        source = builder.source;
        startTime = builder.startTime;
        endTime = builder.endTime;
        values = builder.values;
    }

    public static a_2 a(DataSource source) {
        return new a_2(source);
    }

    /** Builds a data point. */
    public static final class a_2 {
        private final DataSource source;
        private final Map<Field, Number> values = new LinkedHashMap<>();
        private long startTime;
        private long endTime;

        private a_2(DataSource source) {
            this.source = source;
        }

        /** The time of the point. */
        public a_2 a(long time, TimeUnit unit) {
            // Kept in milliseconds, so finer units are truncated; Google Fit keeps nanoseconds.
            startTime = endTime = unit.toMillis(time);
            return this;
        }

        /** The time interval of the point. */
        public a_2 a(long start, long end, TimeUnit unit) {
            startTime = unit.toMillis(start);
            endTime = unit.toMillis(end);
            return this;
        }

        public a_2 a(Field field, int value) {
            values.put(field, value);
            return this;
        }

        public a_2 a(Field field, float value) {
            values.put(field, value);
            return this;
        }

        public DataPoint a() {
            return new DataPoint(this);
        }
    }
}
