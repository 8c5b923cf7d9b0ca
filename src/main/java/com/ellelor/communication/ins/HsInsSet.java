/*
 * Reads a standard weight scale over a BleComm. getBattery and getFeature each request one
 * characteristic, getMeasurement turns on measurement indications, and every value comes back
 * through haveNewDataUuid, which routes it by UUID to an onNotify report. BgInsSet and BsInsSet
 * reassign the public service, measurement, feature and actionPrefix fields and override
 * parseMeasurement, so the same dispatch serves their profiles. destroy clears the callback, after
 * which incoming values are dropped.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BleCommContinueProtocol;
import com.ellelor.communication.utils.ContinuaDataAnalysis;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instruction set of a scale of the standard Weight Scale profile: its battery, its features and
 * its measurements (indicated once enabled). Reports "battery_chs", "com.msg.chs.feature" and
 * "com.msg.chs.measurement" {weight (kg or lb), unit_flag, and ts, user_id, bmi, height when
 * present}.
 */
public class HsInsSet implements NewDataCallback {
    public static final String BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb";
    public static final String BATTERY = "00002a19-0000-1000-8000-00805f9b34fb";
    public static final String DEVICE_INFORMATION = "0000180a-0000-1000-8000-00805f9b34fb";

    public BaseComm comm;
    public BleComm bleComm;
    public String mac;
    public String deviceType;
    public InsCallback callback;
    /**
     * Built with this object as its callback, and released by destroy.
     */
    public BleCommContinueProtocol continueProtocol;
    /**
     * Weight Scale defaults, which subclasses overwrite after calling super.
     */
    public String service = "0000181d-0000-1000-8000-00805f9b34fb";
    public String measurement = "00002a9d-0000-1000-8000-00805f9b34fb";
    public String feature = "00002a9e-0000-1000-8000-00805f9b34fb";
    public String actionPrefix = "chs";

    public HsInsSet(Context context, BaseComm comm, BleComm bleComm, String clientKey, String mac, String deviceType,
                    InsCallback callback, BaseCommCallback commCallback) {
        this.comm = comm;
        this.bleComm = bleComm;
        this.mac = mac;
        this.deviceType = deviceType;
        this.callback = callback;
        continueProtocol = new BleCommContinueProtocol(comm, mac, this);
    }

    public boolean getBattery() {
        // Returns what Obtain returns for the request; the value itself arrives later through
        // haveNewDataUuid.
        return bleComm.Obtain(mac, UUID.fromString(BATTERY_SERVICE), UUID.fromString(BATTERY));
    }

    public boolean getFeature() {
        return bleComm.Obtain(mac, UUID.fromString(service), UUID.fromString(feature));
    }

    /** Enables the measurement indications; the stored and new measurements follow. */
    public void getMeasurement() {
        // Passes no control point and true; BgInsSet passes its own arguments instead.
        bleComm.getService(mac, service, null, measurement, DEVICE_INFORMATION, true);
    }

    public void destroy() {
        callback = null;
        if (continueProtocol != null) {
            continueProtocol.destroy();
        }
        continueProtocol = null;
    }

    @Override
    public void haveNewData(int command, int flag, byte[] data) {
    }

    @Override
    public void haveNewDataUuid(String uuid, byte[] bytes) {
        // A cleared callback, from destroy or never set, and null data both end here silently.
        if (callback == null || bytes == null) {
            return;
        }
        try {
            // The fixed battery UUID is checked first, then the per-profile fields. A UUID that
            // matches none of them reports nothing.
            if (uuid.equals(BATTERY)) {
                // One unsigned byte: 0x64 gives 100.
                callback.onNotify(mac, deviceType, "battery_" + actionPrefix,
                        new JSONObject().put("battery", bytes[0] & 0xff).toString());
            } else if (uuid.equals(feature)) {
                ContinuaDataAnalysis analysis = new ContinuaDataAnalysis(bytes, bytes.length);
                callback.onNotify(mac, deviceType, "com.msg." + actionPrefix + ".feature",
                        new JSONObject().put("feature", analysis.read24ByteValue()).toString());
            } else if (uuid.equals(measurement)) {
                callback.onNotify(mac, deviceType, "com.msg." + actionPrefix + ".measurement",
                        parseMeasurement(new ContinuaDataAnalysis(bytes, bytes.length)).toString());
            }
        } catch (JSONException | IndexOutOfBoundsException e) {
            // A truncated frame is printed and not reported.
            e.printStackTrace();
        }
    }

    /** Weight Scale Measurement: flags, weight, then time, user, BMI and height as flagged. */
    public JSONObject parseMeasurement(ContinuaDataAnalysis analysis) throws JSONException {
        int flags = analysis.readUInt8Value();
        boolean imperial = (flags & 0x01) != 0;
        JSONObject json = new JSONObject().put("unit_flag", flags & 0x01);
        // Resolution depends on the unit: a raw 14000 gives 70.0 kg at 0.005, or 140.0 lb at 0.01
        // when bit 0 is set.
        json.put("weight", (analysis.read16ByteValue() & 0xffff) * (imperial ? 0.01 : 0.005));
        if ((flags & 0x02) != 0) {
            json.put("ts", analysis.readDateValue());
        }
        if ((flags & 0x04) != 0) {
            json.put("user_id", analysis.readUInt8Value());
        }
        // Bit 3 brings both values: BMI in tenths, then height in 0.001 m or 0.1 in, so a raw 1750
        // gives 1.75 m.
        if ((flags & 0x08) != 0) {
            json.put("bmi", (analysis.read16ByteValue() & 0xffff) / 10.0);
            json.put("height", (analysis.read16ByteValue() & 0xffff) * (imperial ? 0.1 : 0.001));
        }
        return json;
    }
}
