/*
 * Holds one serializable activity and sleep record with public fields and a getter and setter for
 * each. It keeps a measurement timestamp, a step count, sleep hours and minutes as strings, an
 * efficiency number and three flags. HistoryData carries one of these records in its amDetailBean
 * slot.
 */
package com.ellelor.business.common.history.healthdata;

import java.io.Serializable;

public class AmResultBean implements Serializable {
  public static final long serialVersionUID = 1L;

  public long measureTime;
  public int steps;
  public boolean isSwim;
  public String sleepHours;
  public String sleepMin;
  /**
   * Starts as an empty string rather than null, so a getter call before any setter returns ""
   * rather than null.
   */
  public String sportDataId = "";
  public int efficiency;
  public boolean isNote;
  public boolean isHeart;

  public int getEfficiency() {
    return efficiency;
  }

  public long getMeasureTime() {
    return measureTime;
  }

  public String getSleepHours() {
    return sleepHours;
  }

  public String getSleepMin() {
    return sleepMin;
  }

  public String getSportDataId() {
    return sportDataId;
  }

  public int getSteps() {
    return steps;
  }

  public boolean isHeart() {
    return isHeart;
  }

  public boolean isNote() {
    return isNote;
  }

  public boolean isSwim() {
    return isSwim;
  }

  public void setEfficiency(int efficiency) {
    this.efficiency = efficiency;
  }

  public void setHeart(boolean heart) {
    isHeart = heart;
  }

  public void setMeasureTime(long measureTime) {
    this.measureTime = measureTime;
  }

  public void setNote(boolean note) {
    isNote = note;
  }

  public void setSleepHours(String sleepHours) {
    this.sleepHours = sleepHours;
  }

  public void setSleepMin(String sleepMin) {
    this.sleepMin = sleepMin;
  }

  public void setSportDataId(String sportDataId) {
    this.sportDataId = sportDataId;
  }

  public void setSteps(int steps) {
    this.steps = steps;
  }

  public void setSwim(boolean swim) {
    isSwim = swim;
  }
}
