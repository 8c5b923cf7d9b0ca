/*
 * Holds one result tagged by an action string, with an optional data id, error number, message and
 * int bgValue filled in through setters. toString lists all five fields.
 */
package com.ellelor.device.base;

import app.helpers.AppHelper;

public class BgDataState {
  public String action;
  public String dataId;
  public int errNum;
  public String message;
  public int bgValue;

  /**
   * The other fields keep their defaults until a setter runs: null for dataId and message, and 0
   * for errNum and bgValue.
   */
  public BgDataState(String action) {
    this.action = action;
  }

  public BgDataState(String action, String dataId) {
    this.action = action;
    this.dataId = dataId;
  }

  public String getAction() {
    return action;
  }

  public int getBgValue() {
    return bgValue;
  }

  public String getDataId() {
    return dataId;
  }

  public int getErrNum() {
    return errNum;
  }

  public String getMessage() {
    return message;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setBgValue(int bgValue) {
    this.bgValue = bgValue;
  }

  public void setDataId(String dataId) {
    this.dataId = dataId;
  }

  public void setErrNum(int errNum) {
    this.errNum = errNum;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    // Appends the fields in the order action, message, dataId, errNum, bgValue, then closes with
    // '}'.
    StringBuilder builder = AppHelper.newBuilder("BgDataState{action='");
    AppHelper.appendStrCharStr(builder, action, '\'', ", message='");
    AppHelper.appendStrCharStr(builder, message, '\'', ", dataId='");
    AppHelper.appendStrCharStr(builder, dataId, '\'', ", errNum=");
    return AppHelper.appendIntChar(builder.append(errNum).append(", bgValue="), bgValue, '}');
  }
}
