/*
 * Turns the weight-scale handler into a glucose-meter handler. The constructor swaps in the
 * glucose service, measurement and feature characteristics and the cbg prefix, so the inherited
 * battery, feature and measurement dispatch serves this profile. getMeasurement and
 * getMeasurementContext set up a characteristic together with the record access control point, and
 * getRecord writes the request for every stored record. Incoming frames pass through
 * haveNewDataUuid, which decodes measurement-context frames itself and hands all others to the
 * parent.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.utils.ContinuaDataAnalysis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instruction set of a meter of the standard Glucose profile. The stored records come through
 * the Record Access Control Point. Reports "battery_cbg", "com.msg.cbg.feature",
 * "com.msg.cbg.measurement" {seq, ts, glucose, unit_flag (0 kg/L, 1 mol/L), type, location} and
 * "com.msg.cbg.measurement_context" {seq, meal when flagged}.
 */
public class BgInsSet extends HsInsSet {
    public static final String RECORD_ACCESS = "00002a52-0000-1000-8000-00805f9b34fb";
    public static final String CONTEXT = "00002a34-0000-1000-8000-00805f9b34fb";

    public BgInsSet(Context context, BaseComm comm, BleComm bleComm, String type, String mac, String clientId,
                    InsCallback callback, BaseCommCallback commCallback) {
        super(context, comm, bleComm, type, mac, clientId, callback, commCallback);
        // These are set after super because the inherited haveNewDataUuid compares each uuid with
        // these fields.
        service = "00001808-0000-1000-8000-00805f9b34fb";
        measurement = "00002a18-0000-1000-8000-00805f9b34fb";
        feature = "00002a51-0000-1000-8000-00805f9b34fb";
        actionPrefix = "cbg";
    }

    @Override
    public void getMeasurement() {
        // Unlike the parent, this passes RECORD_ACCESS and false.
        bleComm.getService(mac, service, RECORD_ACCESS, measurement, DEVICE_INFORMATION, false);
    }

    public void getMeasurementContext() {
        bleComm.getService(mac, service, RECORD_ACCESS, CONTEXT, DEVICE_INFORMATION, false);
    }

    /** Record Access Control Point: report stored records (0x01), all records (0x01). */
    public void getRecord() {
        comm.sendData(mac, new byte[]{0x01, 0x01});
    }

    @Override
    public void haveNewDataUuid(String uuid, byte[] bytes) {
        // Every other frame, and any frame with no callback to report to, goes to the parent,
        // which drops null data and a null callback.
        if (!CONTEXT.equals(uuid) || callback == null || bytes == null) {
            super.haveNewDataUuid(uuid, bytes);
            return;
        }
        try {
            ContinuaDataAnalysis analysis = new ContinuaDataAnalysis(bytes, bytes.length);
            int flags = analysis.readUInt8Value();
            JSONObject json = new JSONObject().put("seq", analysis.read16ByteValue() & 0xffff);
            // The fields are read in the profile's order. The extended-flags byte (0x80) is
            // skipped, and the carbohydrate id and SFLOAT amount (0x01) are read and thrown away
            // to reach the meal byte (0x02).
            if ((flags & 0x80) != 0) {
                analysis.next();
            }
            if ((flags & 0x01) != 0) {
                analysis.next();
                analysis.readSFloatValue();
            }
            if ((flags & 0x02) != 0) {
                json.put("meal", analysis.readUInt8Value());
            }
            callback.onNotify(mac, deviceType, "com.msg.cbg.measurement_context", json.toString());
        } catch (JSONException | IndexOutOfBoundsException e) {
            // A truncated frame is printed and not reported.
            e.printStackTrace();
        }
    }

    /** Glucose Measurement: flags, sequence, base time, then offset, concentration and status as flagged. */
    @Override
    public JSONObject parseMeasurement(ContinuaDataAnalysis analysis) throws JSONException {
        int flags = analysis.readUInt8Value();
        JSONObject json = new JSONObject().put("seq", analysis.read16ByteValue() & 0xffff);
        json.put("ts", analysis.readDateValue());
        if ((flags & 0x01) != 0) {
            json.put("time_offset", analysis.read16ByteValue());
        }
        if ((flags & 0x02) != 0) {
            json.put("glucose", analysis.readSFloatValue());
            // Bit 2 gives the unit, so flags 0x06 yield unit_flag 1.
            json.put("unit_flag", (flags & 0x04) >> 2);
            int typeLocation = analysis.readUInt8Value();
            // The low nibble is the type and the high nibble the location: 0x51 gives type 1 and
            // location 5.
            json.put("type", typeLocation & 0x0f).put("location", typeLocation >> 4);
        }
        return json;
    }
}
