package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for a Google Fit data set (the fitness library is not served): points of one source. */
public final class DataSet {
    public final DataSource source;
    public final List<DataPoint> points;

    private DataSet(DataSource source, List<DataPoint> points) {
        this.source = source;
        this.points = Collections.unmodifiableList(points);
    }

    public static a_2 a(DataSource source) {
        return new a_2(source);
    }

    /** Builds a data set. */
    public static final class a_2 {
        private final DataSource source;
        private final List<DataPoint> points = new ArrayList<>();

        private a_2(DataSource source) {
            this.source = source;
        }

        public a_2 a(List<DataPoint> points) {
            // Points' sources are not checked, unlike in Google Fit.
            this.points.addAll(points);
            return this;
        }

        public DataSet a() {
            return new DataSet(source, points);
        }
    }
}
