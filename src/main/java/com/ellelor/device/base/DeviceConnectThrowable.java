/*
 * Throwable that carries the failing device's mac and type plus status and error codes alongside
 * the message. AM5Devices builds it with status and errorID 0 when no Am5Control exists and passes
 * it to mEmitter.a instead of throwing it.
 */
package com.ellelor.device.base;

import androidx.annotation.Nullable;

public class DeviceConnectThrowable extends Throwable {
  public String mac;
  public String deviceType;
  public int status;
  public int errorID;

  /**
   * Only the message, which may be null, goes to Throwable. No cause is set.
   */
  public DeviceConnectThrowable(
      @Nullable String message, String mac, String deviceType, int status, int errorID) {
    super(message);
    this.mac = mac;
    this.deviceType = deviceType;
    this.status = status;
    this.errorID = errorID;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public int getErrorID() {
    return errorID;
  }

  public String getMac() {
    return mac;
  }

  public int getStatus() {
    return status;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public void setErrorID(int errorID) {
    this.errorID = errorID;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
