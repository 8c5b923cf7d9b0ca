/*
 * Holds one point of a swim trend: end time, calories, peak calories, total calories and time
 * spent. The data sits in public fields with getters and setters, and nothing is derived or
 * validated.
 */
package com.ellelor.view.am.bean;

public class AmResultTrendsSwim {
    public long endTime;
    public float calories;
    public float calories_max;
    /**
     * An int while calories and calories_max are floats, so a float total has to be converted by
     * the caller before setCaloriesTotal.
     */
    public int caloriesTotal;
    /**
     * Stored as an int with no unit or range checked here.
     */
    public int spendTime;

    public float getCalories() {
        return calories;
    }

    public int getCaloriesTotal() {
        return caloriesTotal;
    }

    public float getCalories_max() {
        return calories_max;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setCaloriesTotal(int caloriesTotal) {
        this.caloriesTotal = caloriesTotal;
    }

    public void setCalories_max(float calories_max) {
        this.calories_max = calories_max;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }
}
