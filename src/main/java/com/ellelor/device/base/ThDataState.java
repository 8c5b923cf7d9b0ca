/*
 * Mutable result tagged by an action string that can carry an online entity, a float difference
 * value, a flag for whether earlier data exists, and a list of anonymous data records. toString
 * covers action, entity, diffValue and hasLastData but leaves out the list.
 */
package com.ellelor.device.base;

import com.ellelor.business.device.bean.ThAnonymousData;
import com.ellelor.db.entity.th.THOnlineEntity;

import app.helpers.AppHelper;

import java.util.List;

public class ThDataState {
  public String action;

  public THOnlineEntity thOnlineEntity;

  public float diffValue;

  public boolean hasLastData;

  /**
   * Stored and returned as the same list reference. It is null until setThAnonymousDataList runs.
   */
  public List<ThAnonymousData> thAnonymousDataList;

  public ThDataState(String action) {
    this.action = action;
  }

  public String getAction() {
    return action;
  }

  public float getDiffValue() {
    return diffValue;
  }

  public List<ThAnonymousData> getThAnonymousDataList() {
    return thAnonymousDataList;
  }

  public THOnlineEntity getThOnlineEntity() {
    return thOnlineEntity;
  }

  public boolean isHasLastData() {
    return hasLastData;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setDiffValue(float diffValue) {
    this.diffValue = diffValue;
  }

  public void setHasLastData(boolean hasLastData) {
    this.hasLastData = hasLastData;
  }

  public void setThAnonymousDataList(List<ThAnonymousData> thAnonymousDataList) {
    this.thAnonymousDataList = thAnonymousDataList;
  }

  public void setThOnlineEntity(THOnlineEntity thOnlineEntity) {
    this.thOnlineEntity = thOnlineEntity;
  }

  @Override
  public String toString() {
    StringBuilder builder = AppHelper.newBuilder("ThDataState{action='");
    AppHelper.appendStrCharStr(builder, action, '\'', ", thOnlineEntity=");
    // The entity goes through StringBuilder.append(Object), so its own toString is used and a null
    // entity prints as null.
    return builder
        .append(thOnlineEntity)
        .append(", diffValue=")
        .append(diffValue)
        .append(", hasLastData=")
        .append(hasLastData)
        .append('}')
        .toString();
  }
}
