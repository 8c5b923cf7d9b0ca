/*
 * Mutable holder for a single battery value, which is 0 until setBattery runs.
 */
package com.ellelor.device.base;

public class DeviceBattery {
  public int battery;

  public int getBattery() {
    return battery;
  }

  public void setBattery(int battery) {
    this.battery = battery;
  }
}
