/*
 * Wraps a DeviceConfigModel and a SystemSetModel in one object, exposing both as public fields
 * with accessors; toString nests the text of both parts.
 */
package com.ellelor.network.httpbean.bpm1;

import app.helpers.AppHelper;

public class GetDeviceConfigModel {
    public DeviceConfigModel DeviceConfig;
    public SystemSetModel SystemSet;

    public DeviceConfigModel getDeviceConfig() {
        return this.DeviceConfig;
    }

    public SystemSetModel getSystemSet() {
        return this.SystemSet;
    }

    public void setDeviceConfig(DeviceConfigModel deviceConfig) {
        this.DeviceConfig = deviceConfig;
    }

    public void setSystemSet(SystemSetModel systemSet) {
        this.SystemSet = systemSet;
    }

    @Override
    public String toString() {
        StringBuilder builder = AppHelper.newBuilder("GetDeviceConfigModel{DeviceConfig=");
        // StringBuilder.append(Object) goes through String.valueOf, so a null part prints as null
        // and a set part adds its own toString text, for example DeviceConfigModel{Battery=...}.
        builder.append(this.DeviceConfig);
        builder.append(", SystemSet=");
        builder.append(this.SystemSet);
        builder.append('}');
        return builder.toString();
    }
}
