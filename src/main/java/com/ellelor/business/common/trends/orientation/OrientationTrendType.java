/*
 * Lists the integer codes 1 to 21, one for each trend type. The annotation marks int fields, such
 * as trendsType, that carry one of these codes.
 */
package com.ellelor.business.common.trends.orientation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With source retention the annotation is dropped at compile time, but the constants can still be
 * used as plain ints.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OrientationTrendType {
    int BP = 1;
    int WEIGHT = 2;
    int PO = 3;
    int TH = 4;
    int BP_PULSE = 5;
    int PO_PULSE = 6;
    int BMI = 7;
    int BF = 8;
    int BW = 9;
    int MM = 10;
    int BM = 11;
    int HS_PULSE = 12;
    int HS_TH = 13;
    int HS_HM = 14;
    int AM_STEPS = 15;
    int AM_DISTANCE = 16;
    int AM_SLEEP = 17;
    int AM_KCAL = 18;
    int AM_PULSE = 19;
    int BG_BEFORE_MEAL = 20;
    int BG_AFTER_MEAL = 21;
}
