/*
 * Serializable mac and device-type pair, so it can travel wherever Java serialization is used.
 * toString builds a ScanConnectDevice{...} text from both fields.
 */
package com.ellelor.device.base;

import app.helpers.AppHelper;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default computed one applies when instances are
 * serialized.
 */
public class ScanConnectDevice implements Serializable {
  public String mac;
  public String deviceType;

  public ScanConnectDevice(String mac, String deviceType) {
    this.mac = mac;
    this.deviceType = deviceType;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public String getMac() {
    return mac;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  @Override
  public String toString() {
    StringBuilder builder = AppHelper.newBuilder("ScanConnectDevice{mac='");
    AppHelper.appendStrCharStr(builder, mac, '\'', ", deviceType='");
    return AppHelper.appendStringCharChar(builder, deviceType, '\'', '}');
  }
}
