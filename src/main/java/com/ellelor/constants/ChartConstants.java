package com.ellelor.constants;

/**
 * This class includes technic constants.
 */
public class ChartConstants {

    /**
     * The items(result data) need to load count a time.
     * Value : 35
     */
    public static final int LOADCOUNT = 35;
    /**
     * The number of items to be loaded when load to the edge.
     * Value : 10
     */
    public static final int LOADEDGECOUNT = 10;
    /**
     * Per page displays the number of test results.
     * Value : 5
     */
    public static final int SCREENLOADCOUNT = 5;

}
