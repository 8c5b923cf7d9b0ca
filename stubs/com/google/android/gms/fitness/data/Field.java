package com.google.android.gms.fitness.data;

/**
 * Stand-in for a Google Fit field (the fitness library is not served): the name of one value of a
 * data point. The fields are those the app writes.
 */
public final class Field {
    /** Steps. */
    public static final Field g = new Field("steps");
    /** Calories. */
    public static final Field B = new Field("calories");
    /** Distance. */
    public static final Field s = new Field("distance");
    /** Beats per minute. */
    public static final Field m = new Field("bpm");
    /** Weight. */
    public static final Field u = new Field("weight");

    public final String name;

    /**
     * No value format, unlike Google Fit's fields.
     */
    public Field(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
