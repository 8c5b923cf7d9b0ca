/*
 * Mutable holder for one update tagged by an action string and a device mac: pressure, angle,
 * heartbeat flag, count, wave samples and a data id. It has no logic, and every field is read back
 * exactly as set.
 */
package com.ellelor.device.base;

public class BpMeasureBean {
  public int angle;

  public String bpDataId;

  public boolean heartbeat;

  public int num;

  public int pressure;

  /**
   * Stored and returned as the same array reference, so later edits by the caller after setWaves,
   * or by a reader after getWaves, show up in this bean.
   */
  public int[] waves;

  public String action;

  public String mac;

  /**
   * Leaves action null until setAction is called.
   */
  public BpMeasureBean() {}

  public BpMeasureBean(String action) {
    this.action = action;
  }

  public String getAction() {
    return action;
  }

  public int getAngle() {
    return angle;
  }

  public String getBpDataId() {
    return bpDataId;
  }

  public String getMac() {
    return mac;
  }

  public int getNum() {
    return num;
  }

  public int getPressure() {
    return pressure;
  }

  public int[] getWaves() {
    return waves;
  }

  public boolean isHeartbeat() {
    return heartbeat;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setAngle(int angle) {
    this.angle = angle;
  }

  public void setBpDataId(String bpDataId) {
    this.bpDataId = bpDataId;
  }

  public void setHeartbeat(boolean heartbeat) {
    this.heartbeat = heartbeat;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setNum(int num) {
    this.num = num;
  }

  public void setPressure(int pressure) {
    this.pressure = pressure;
  }

  public void setWaves(int[] waves) {
    this.waves = waves;
  }
}
