package com.google.android.gms.fitness.data;

/**
 * Stand-in for a Google Fit data type (the fitness library is not served): the kind of data a
 * source records. The types are those the app writes.
 */
public final class DataType {
    /** Step count delta. */
    public static final DataType e = new DataType("com.google.step_count.delta");
    /** Calories expended. */
    public static final DataType j = new DataType("com.google.calories.expended");
    /** Heart rate in beats per minute. */
    public static final DataType n = new DataType("com.google.heart_rate.bpm");
    /** Distance delta. */
    public static final DataType r = new DataType("com.google.distance.delta");
    /** Weight. */
    public static final DataType z = new DataType("com.google.weight");

    public final String name;

    /**
     * Name only; Google Fit's types also list fields.
     */
    public DataType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
