/*
 * Carries one day's result record: steps, distance, calories, sleep-stage counts, swim totals, and
 * lists of AmPeriodSymbol segments for sleep, walking and workout. Every field is public and also
 * has a getter and setter. Each list getter returns a new empty list in place of null, so callers
 * can iterate without null checks. The count methods derive totals from the stored values: walking
 * scales the number of segments, workout sums segment durations, and sleep scales the stage
 * counts.
 */
package com.ellelor.view.am.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AmResultBean implements Serializable{
    public static final long serialVersionUID = 1L;

    /**
     * Starts as an empty string rather than null, as comment does below.
     */
    public String sportDataId = "";
    public long date = 0;

    public int steps = 0;

    public float distance = 0;

    /**
     * 步长，单位：cm
     */
    public int stepLength = 0;
    /**
     * 卡路里,整天运动卡路里
     */
    public float calories = 0;

    public float activityCalories = 0;

    public String comment = "";

    // 睡眠的四段数据，醒，深睡，浅睡
    public int awake;
    public int deepSleep;
    public int lightSleep;
    public int fallSleep;

    /**
     * Stored exactly as set; countTotalSleep neither reads nor updates this field, so the two can
     * differ.
     */
    public int totalSleep;
    // 心率
    public int meanHeartRate;

    /**
     * 是否有四段不同的睡眠，false:没有 true ：有
     */
    public boolean hasFourSection = false;
    /**
     * 睡眠效率
     */
    public float sleepEfficiency = 0;

    /**
     * May stay null until setSleepDetails is called; getSleepDetails hides that null behind an
     * empty list.
     */
    public ArrayList<AmPeriodSymbol> sleepDetails;

    /**
     * 游泳游了的总圈数
     */

    public float swimTotalLaps;
    /**
     * 游泳游动的总时间
     */

    public float swimTotalTime;
    /**
     * 游泳消耗的卡路里
     */

    public float swimTotalCalories;
    /**
     * 游泳耗的总步数
     */
    public float swimTotalStrokes;

    public ArrayList<AmPeriodSymbol> walkDetailsWhileSleep;
    public ArrayList<AmPeriodSymbol> walkDetails;
    public ArrayList<String> sleepDataId;
    public ArrayList<String> sleepSectionIdList;
    public ArrayList<AmPeriodSymbol> workoutDetails;
    public long commentTS;
    public long endDate;
    /**
     * The capital L makes this name differ from the setter's parameter, which is why
     * setLastChangeTS assigns it without this.
     */
    public long LastChangeTS;

    @Override
    public String toString() {
        // Prints only the three sleep-stage counts and totalSleep, under the label AmDetailBean;
        // all other fields are left out.
        return "AmDetailBean{" +
                "awake=" + awake +
                ", deepSleep=" + deepSleep +
                ", lightSleep=" + lightSleep +
                ", totalSleep=" + totalSleep +
                '}';
    }

    /**
     * Reads the field directly and ignores each segment's lastTime, counting every walk segment as
     * 5; e.g. 12 segments give 60, and a null list gives 0.
     */
    public int countWalkingTime(){
        if(walkDetails != null){
            return walkDetails.size() * 5;
        }
        return 0;
    }

    /**
     * Adds up lastTime over the raw list, so a null list and an empty list both give 0; e.g.
     * segments of 30 and 45 give 75.
     */
    public int countWorkOutTime(){
        if(workoutDetails != null){
            int total = 0;
            int size = workoutDetails.size();
            for(int i = 0 ; i < size ; i++){
                total = total + workoutDetails.get(i).getLastTime();
            }
            return total;
        }
        return 0;
    }

    /**
     * Sums light, deep and awake counts and multiplies by 5, leaving fallSleep out; e.g. light 20,
     * deep 10, awake 2 gives 32 × 5 = 160.
     */
    public int countTotalSleep() {
        int fallAsleep = getLightSleep();
        fallAsleep += getDeepSleep();
        fallAsleep += getAwake();
        return fallAsleep * 5;
    }

    public float getActivityCalories() {
        return activityCalories;
    }

    public int getAwake() {
        return awake;
    }

    public float getCalories() {
        return calories;
    }

    public String getComment() {
        return comment;
    }

    public long getCommentTS() {
        return commentTS;
    }

    public long getDate() {
        return date;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public float getDistance() {
        return distance;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getFallSleep() {
        return fallSleep;
    }

    public long getLastChangeTS() {
        return LastChangeTS;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getMeanHeartRate() {
        return meanHeartRate;
    }

    /**
     * A null field yields a fresh empty list that is not stored, so items added to it are lost;
     * attach a list with setSleepDataId instead.
     */
    public ArrayList<String> getSleepDataId() {
        if(sleepDataId == null){
            return new ArrayList<String>();
        }
        return sleepDataId;
    }

    /**
     * Same null rule as getSleepDataId: the returned empty list is not kept in sleepDetails.
     */
    public ArrayList<AmPeriodSymbol> getSleepDetails() {
        if(sleepDetails == null){
            return new ArrayList<AmPeriodSymbol>();
        }
        return sleepDetails;
    }

    public float getSleepEfficiency() {
        return sleepEfficiency;
    }

    /**
     * Same null rule: a fresh empty list is returned and the field stays null.
     */
    public ArrayList<String> getSleepSectionIdList() {
        if(sleepSectionIdList == null){
            return new ArrayList<String>();
        }
        return sleepSectionIdList;
    }

    public String getSportDataId() {
        return sportDataId;
    }

    public int getStepLength() {
        return stepLength;
    }

    public int getSteps() {
        return steps;
    }

    public float getSwimTotalCalories() {
        return swimTotalCalories;
    }

    public float getSwimTotalLaps() {
        return swimTotalLaps;
    }

    public float getSwimTotalStrokes() {
        return swimTotalStrokes;
    }

    public float getSwimTotalTime() {
        return swimTotalTime;
    }

    public int getTotalSleep() {
        return totalSleep;
    }

    /**
     * Falls back to an empty list on null, while countWalkingTime reads walkDetails itself and
     * checks for null on its own.
     */
    public ArrayList<AmPeriodSymbol> getWalkDetails() {
        if(walkDetails == null){
            return new ArrayList<>();
        }
        return walkDetails;
    }

    public ArrayList<AmPeriodSymbol> getWalkDetailsWhileSleep() {
        if(walkDetailsWhileSleep == null){
            return new ArrayList<>();
        }
        return walkDetailsWhileSleep;
    }

    /**
     * Falls back to an empty list on null; countWorkOutTime does its own null check on the field
     * rather than calling this.
     */
    public ArrayList<AmPeriodSymbol> getWorkoutDetails() {
        if(workoutDetails == null){
            return new ArrayList<>();
        }
        return workoutDetails;
    }

    public boolean isHasFourSection() {
        return hasFourSection;
    }

    public void setActivityCalories(float activityCalories) {
        this.activityCalories = activityCalories;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentTS(long commentTS) {
        this.commentTS = commentTS;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFallSleep(int fallSleep) {
        this.fallSleep = fallSleep;
    }

    public void setHasFourSection(boolean hasFourSection) {
        this.hasFourSection = hasFourSection;
    }

    /**
     * No this. is needed because the field's capital L keeps the parameter from shadowing it.
     */
    public void setLastChangeTS(long lastChangeTS) {
        LastChangeTS = lastChangeTS;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public void setMeanHeartRate(int meanHeartRate) {
        this.meanHeartRate = meanHeartRate;
    }

    public void setSleepDataId(ArrayList<String> sleepDataId) {
        this.sleepDataId = sleepDataId;
    }

    public void setSleepDetails(ArrayList<AmPeriodSymbol> sleepDetails) {
        this.sleepDetails = sleepDetails;
    }

    public void setSleepEfficiency(float sleepEfficiency) {
        this.sleepEfficiency = sleepEfficiency;
    }

    public void setSleepSectionIdList(ArrayList<String> sleepSectionIdList) {
        this.sleepSectionIdList = sleepSectionIdList;
    }

    public void setSportDataId(String sportDataId) {
        this.sportDataId = sportDataId;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setSwimTotalCalories(float swimTotalCalories) {
        this.swimTotalCalories = swimTotalCalories;
    }

    public void setSwimTotalLaps(float swimTotalLaps) {
        this.swimTotalLaps = swimTotalLaps;
    }

    public void setSwimTotalStrokes(float swimTotalStrokes) {
        this.swimTotalStrokes = swimTotalStrokes;
    }

    public void setSwimTotalTime(float swimTotalTime) {
        this.swimTotalTime = swimTotalTime;
    }

    public void setTotalSleep(int totalSleep) {
        this.totalSleep = totalSleep;
    }

    public void setWalkDetails(ArrayList<AmPeriodSymbol> walkDetails) {
        this.walkDetails = walkDetails;
    }

    public void setWalkDetailsWhileSleep(ArrayList<AmPeriodSymbol> walkDetailsWhileSleep) {
        this.walkDetailsWhileSleep = walkDetailsWhileSleep;
    }

    public void setWorkoutDetails(ArrayList<AmPeriodSymbol> workoutDetails) {
        this.workoutDetails = workoutDetails;
    }
}
