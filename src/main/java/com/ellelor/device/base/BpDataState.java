/*
 * Mutable pair of ints, a state code and a data count, with plain accessors. Both start at 0.
 */
package com.ellelor.device.base;

public class BpDataState {
  public int state;

  public int dataNum;

  public int getDataNum() {
    return dataNum;
  }

  public int getState() {
    return state;
  }

  public void setDataNum(int dataNum) {
    this.dataNum = dataNum;
  }

  public void setState(int state) {
    this.state = state;
  }
}
