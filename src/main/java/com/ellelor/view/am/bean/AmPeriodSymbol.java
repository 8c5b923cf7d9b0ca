/*
 * Holds one small segment of a record: its stage type, its start time and its duration. It is a
 * serializable value with public fields that can also be read and written through getters and
 * setters. AmResultBean keeps lists of these for sleep, walking and workout, and sums lastTime
 * over its workout list.
 */
package com.ellelor.view.am.bean;

import java.io.Serializable;

/**
 * 存储睡眠中的很小的区域
 *
 */
public class AmPeriodSymbol implements Serializable {
    public static final long serialVersionUID = 1L;
    /**睡眠状态*/
    public AmStageDataType type;
    /**开始时间*/
    public long startTime = 0;
    /**持续时长*/
    public int lastTime = 0;

    public int getLastTime() {
        return lastTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public AmStageDataType getType() {
        return type;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(AmStageDataType type) {
        this.type = type;
    }

    /**
     * Leaves lastTime at 0, so a segment built this way adds nothing to
     * AmResultBean.countWorkOutTime until setLastTime is called.
     */
    public AmPeriodSymbol(AmStageDataType type, long startTime) {
        this.type = type;
        this.startTime = startTime;
    }

    public AmPeriodSymbol(AmStageDataType type, long startTime, int lastTime) {
        this.type = type;
        this.startTime = startTime;
        this.lastTime = lastTime;
    }

    public AmPeriodSymbol() {
    }
}
