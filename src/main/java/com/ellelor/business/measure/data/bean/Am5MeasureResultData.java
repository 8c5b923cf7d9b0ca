package com.ellelor.business.measure.data.bean;

/**
 * The state of the health data sync an AM5 runs right after binding; 3 means it has ended.
 */
public class Am5MeasureResultData {
    /**
     * The value 3 is the only one that means the sync has ended.
     */
    public int status;
}
