/*
 * Reads a standard Bluetooth Health Thermometer over GATT. getBattery reads the Battery Level
 * characteristic, getMeasurement sets up the Temperature Measurement characteristic, and
 * haveNewDataUuid turns incoming values into JSON notifications for callback. The first null
 * payload on the measurement characteristic marks setup as done; after that, getMeasurement
 * reports success at once instead of repeating the setup. parseMeasurement decodes each
 * measurement field by field, guided by the characteristic's flag byte.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BleCommContinueProtocol;
import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.utils.ContinuaDataAnalysis;
import com.ellelor.communication.utils.Log;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TS28BInsSet implements NewDataCallback {
    public BaseComm comm;
    public BleComm bleComm;
    public String mac;
    public String deviceType;
    public InsCallback callback;

    /**
     * Created with this object as its receiver; the haveNewData callback it would feed is empty.
     */
    public BleCommContinueProtocol continueProtocol;
    /**
     * Set only when a null measurement payload arrives; this class never clears it.
     */
    public boolean measurementEnabled = false;

    public TS28BInsSet(Context context, BaseComm comm, BleComm bleComm, String username, String mac, String deviceType, InsCallback callback, BaseCommCallback commCallback) {
        this.comm = comm;
        this.bleComm = bleComm;
        this.mac = mac;
        this.deviceType = deviceType;
        this.callback = callback;
        continueProtocol = new BleCommContinueProtocol(comm, mac, this);
    }

    public final JSONObject parseMeasurement(byte[] data, int len) {
        // A flag byte plus the 4-byte measurement float make 5 bytes, the shortest payload
        // accepted.
        if (len < 5) {
            Log.e("TS28BInsSet", "Invalidate data");
            return null;
        }

        JSONObject json = new JSONObject();

        try {
            ContinuaDataAnalysis analysis = new ContinuaDataAnalysis(data, len);
            // Flag bits: bit 0 is the unit (0 Celsius, 1 Fahrenheit), bit 1 means a timestamp is
            // present, bit 2 means a temperature type is present. The reads take no offset, so
            // they must follow the characteristic's field order.
            byte flag = analysis.read8ByteValue();
            {
                json.put("unit_flag", flag & 0x1);
            }

            {
                // The float always follows the flags, whatever the flag bits say.
                float v = analysis.readFloatValue();
                json.put("result", v);
            }

            {
                // The shift binds before the mask, so this reads (flag >> 1) & 1.
                int i = flag >> 1 & 0x1;
                json.put("ts_flag", i);
                if (i == 1) {
                    json.put("ts", analysis.readDateValue());
                }
            }

            {
                int i = flag >> 2 & 0x1;
                json.put("thermometer_type_flag", i);
                if (i == 1) {
                    json.put("thermometer_type", analysis.readUInt8Value());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public void destroy() {
        callback = null;
        if (continueProtocol != null) {
            continueProtocol.destroy();
        }
        continueProtocol = null;
    }

    public boolean getBattery() {
        // Only a BleComm connection can read the characteristic; otherwise false is returned and
        // nothing is requested.
        if(!(comm instanceof BleComm)) {
            return false;
        }
        BleComm bleInstance = (BleComm)comm;
        // The standard Battery Service and its Battery Level characteristic; the value comes back
        // through haveNewDataUuid.
        String service = "0000180f-0000-1000-8000-00805f9b34fb";
        String read = "00002a19-0000-1000-8000-00805f9b34fb";
        return bleInstance.Obtain(
                mac, UUID.fromString(service), UUID.fromString(read));
    }


    /**
     * 开启体温测量
     */
    public void getMeasurement() {
        // Setup is requested until a null payload confirms it; after that, success is reported
        // straight away.
        if(!measurementEnabled) {
            String thermometerService = "00001809-0000-1000-8000-00805f9b34fb";
            String thermometerRead = "00002a1c-0000-1000-8000-00805f9b34fb";
            bleComm.getService(mac, thermometerService, null, thermometerRead, "0000180a-0000-1000-8000-00805f9b34fb", true);
        }else {
            callback.onNotify(mac, deviceType, "action_enable_measurement_success", new JSONObject().toString());
        }
    }

    @Override
    public void haveNewData(int command, int msgType, byte[] data) {

    }

    @Override
    public void haveNewDataUuid(String uuid, byte[] bytes) {
        if (uuid.equals("00002a19-0000-1000-8000-00805f9b34fb")) {
            // Battery Level is a single byte holding a percentage, as the standard defines it.
            int battery = (int) bytes[0];
            JSONObject result = new JSONObject();
            try {
                result.put("battery", battery);
                callback.onNotify(mac, deviceType, "action_battery", result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (uuid.equals("00002a1c-0000-1000-8000-00805f9b34fb")) {
            // A null payload on this characteristic confirms setup; it is not a measurement.
            if (bytes == null) {
                measurementEnabled = true;
                callback.onNotify(mac, deviceType, "action_enable_measurement_success", new JSONObject().toString());
            }
            else {
                StatisticalManager.getInstance().statisticalPoint(1, null, deviceType, mac);
                JSONObject json = null;
                try {
                    // A parse failure, such as a payload under 5 bytes, leaves json null, and
                    // nothing is reported.
                    json = parseMeasurement(bytes, bytes.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (json == null) {
                    return;
                }

                callback.onNotify(mac, deviceType, "action_measurement_result", json.toString());
            }
        }
    }
}
