package com.ellelor.business.measure.data.bean;

/**
 * The health data an AM5 sends back in its first sync after binding; the guide only checks that
 * the payload reads as one.
 */
public class Am5MeasureResultData {
}
