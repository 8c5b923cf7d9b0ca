package com.ellelor.communication.control;

/**
 * A connected device's control: init starts the identification handshake.
 */
public interface DeviceControl {

    void init();

    void disconnect();

    void destroy();

    /** The control's side of firmware updates; none unless the model has one. */
    default UpDeviceControl getUpDeviceControl() {
        return null;
    }
}
