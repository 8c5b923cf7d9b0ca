/*
 * Holds one point of a step and activity-calorie trend. It keeps a single step count and several
 * step peaks, single and peak calories, the measurement time, how many 5-minute values were
 * summed, and an hour index for 24-hour views. Everything is a plain public field with a matching
 * getter and setter. Nothing is derived or checked here, and unlike AmResultBean the class is not
 * Serializable.
 */
package com.ellelor.view.am.bean;

/**
 * 活动-趋势 步数
 */
public class AmResultTrends {

    /**
     * 计步-单次计步
     */
    public int step;
    /**
     * 计步-每日最高计步
     */
    public int step_num;
    /**
     * 计步-每月最高计步
     */
    public int step_month;
    /**
     * 计步-每年最高计步
     */
    public int step_max;
    /**
     * 计步-每周计步最低值
     */
    public int step_min;
    /**
     * 运动卡路里-单次运动卡路里
     */
    public float calories;
    /**
     * 运动卡路里-每日最高值
     */
    public float calories_max;
    /**
     * 测量完成时间(有此字段,进行日月年趋势统计数据请求时,以此字段进行逻辑统计)
     */
    public long measureTime;
    /**
     * 5分钟值个数和，如果是24小时，则是1440分钟,288条数据（1天）,大于1天的统计数据采用此字段
     */
    public int spend5MinuteSum;
    /**
     * 整天运动消耗卡路里
     */
    public float caloriesTotal;
    /**
     * 时间戳,24小时数据取这个时间,整点的下标 最小值为 1 最大值为 24 比如 1 就代表 1：00
     */
    public long indexTime;

    public float getCalories() {
        return calories;
    }

    public float getCaloriesTotal() {
        return caloriesTotal;
    }

    public float getCalories_max() {
        return calories_max;
    }

    /**
     * Returned as a long even though the documented hour index only runs from 1 to 24.
     */
    public long getIndexTime() {
        return indexTime;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public int getSpend5MinuteSum() {
        return spend5MinuteSum;
    }

    public int getStep() {
        return step;
    }

    public int getStep_max() {
        return step_max;
    }

    public int getStep_min() {
        return step_min;
    }

    public int getStep_month() {
        return step_month;
    }

    public int getStep_num() {
        return step_num;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setCaloriesTotal(float caloriesTotal) {
        this.caloriesTotal = caloriesTotal;
    }

    /**
     * Stored independently of calories; nothing here keeps calories_max at or above calories.
     */
    public void setCalories_max(float calories_max) {
        this.calories_max = calories_max;
    }

    /**
     * Accepts any long; the 1 to 24 hour range described on the field is not enforced by this
     * setter.
     */
    public void setIndexTime(long indexTime) {
        this.indexTime = indexTime;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    /**
     * Stores the count as given, with no check against the number of values a day can hold.
     */
    public void setSpend5MinuteSum(int spend5MinuteSum) {
        this.spend5MinuteSum = spend5MinuteSum;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * No relation is enforced between step_max and step_min, or between either and step.
     */
    public void setStep_max(int step_max) {
        this.step_max = step_max;
    }

    /**
     * Stores any value, so a minimum larger than step_max is not rejected here.
     */
    public void setStep_min(int step_min) {
        this.step_min = step_min;
    }

    public void setStep_month(int step_month) {
        this.step_month = step_month;
    }

    public void setStep_num(int step_num) {
        this.step_num = step_num;
    }
}
