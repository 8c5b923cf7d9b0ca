package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.utils.ContinuaDataAnalysis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instruction set of a scale of the standard Body Composition profile. Reports "battery_cbs",
 * "com.msg.cbs.feature" and "com.msg.cbs.measurement" {body_fat (%), and each flagged field}.
 */
public class BsInsSet extends HsInsSet {
    /** The fields that may follow the body fat, in order, with their flag bits and scales. */
    public static final String[] FIELDS = {"basal_metabolism", "muscle_percentage", "muscle_mass", "fat_free_mass",
            "soft_lean_mass", "body_water_mass", "impedance", "weight", "height"};
    /**
     * These are multipliers per field, in FIELDS order. A weight of 15000 gives 75.0 kg in SI or
     * 150.0 lb in imperial.
     */
    public static final double[] SI = {1, 0.1, 0.005, 0.005, 0.005, 0.005, 0.1, 0.005, 0.001};
    public static final double[] IMPERIAL = {1, 0.1, 0.01, 0.01, 0.01, 0.01, 0.1, 0.01, 0.1};

    public BsInsSet(Context context, BaseComm comm, BleComm bleComm, String type, String mac, String clientId,
                    InsCallback callback, BaseCommCallback commCallback) {
        super(context, comm, bleComm, type, mac, clientId, callback, commCallback);
        service = "0000181b-0000-1000-8000-00805f9b34fb";
        measurement = "00002a9c-0000-1000-8000-00805f9b34fb";
        feature = "00002a9b-0000-1000-8000-00805f9b34fb";
        actionPrefix = "cbs";
    }

    /** Body Composition Measurement: 16-bit flags, body fat, then time, user and the flagged fields. */
    @Override
    public JSONObject parseMeasurement(ContinuaDataAnalysis analysis) throws JSONException {
        int flags = analysis.read16ByteValue() & 0xffff;
        // Flag bit 0 selects the IMPERIAL scales for every field.
        boolean imperial = (flags & 0x01) != 0;
        JSONObject json = new JSONObject().put("unit_flag", flags & 0x01);
        // Body fat travels in tenths of a percent, so 235 gives 23.5.
        json.put("body_fat", (analysis.read16ByteValue() & 0xffff) / 10.0);
        if ((flags & 0x02) != 0) {
            json.put("ts", analysis.readDateValue());
        }
        if ((flags & 0x04) != 0) {
            json.put("user_id", analysis.readUInt8Value());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            // Bits 3 to 11 match FIELDS in order. Absent fields take no bytes, so reading must
            // follow the FIELDS order.
            if ((flags & (0x08 << i)) != 0) {
                json.put(FIELDS[i], (analysis.read16ByteValue() & 0xffff) * (imperial ? IMPERIAL[i] : SI[i]));
            }
        }
        return json;
    }
}
