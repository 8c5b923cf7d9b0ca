/*
 * Mutable holder for one update tagged by an action string and mac: pulse, spo2, pulse strength, a
 * double pi, a wave array and a data id. Only action is set at construction. All other fields stay
 * null or 0 until their setters run.
 */
package com.ellelor.device.base;

public class PoMeasureBean {
  public String action;

  public String dataId;
  public int pulse;
  public int spo2;
  /**
   * The only floating-point field, so a fractional value here survives unchanged.
   */
  public double pi;
  public int pulseStrength;
  public String mac;
  /**
   * Stored by reference, so later edits to the passed array show through getMeasureWave.
   */
  public int[] measureWave;

  public PoMeasureBean(String action) {
    this.action = action;
  }

  public String getAction() {
    return action;
  }

  public String getDataId() {
    return dataId;
  }

  public String getMac() {
    return mac;
  }

  public int[] getMeasureWave() {
    return measureWave;
  }

  public double getPi() {
    return pi;
  }

  public int getPulse() {
    return pulse;
  }

  public int getPulseStrength() {
    return pulseStrength;
  }

  public int getSpo2() {
    return spo2;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setDataId(String dataId) {
    this.dataId = dataId;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setMeasureWave(int[] measureWave) {
    this.measureWave = measureWave;
  }

  public void setPi(double pi) {
    this.pi = pi;
  }

  public void setPulse(int pulse) {
    this.pulse = pulse;
  }

  public void setPulseStrength(int pulseStrength) {
    this.pulseStrength = pulseStrength;
  }

  public void setSpo2(int spo2) {
    this.spo2 = spo2;
  }
}
