package com.ellelor.view.am.bean;

/**
 * The values name the kind of period an AmPeriodSymbol describes.
 */
public enum AmStageDataType {
    /**睡眠*/
    SLEEP,
    /**运动*/
    WORKOUT,
    /**走路*/
    WALKING
}
