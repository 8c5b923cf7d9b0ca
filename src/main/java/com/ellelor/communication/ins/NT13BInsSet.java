/*
 * Drives a Bluetooth thermometer over the standard Health Thermometer service. getMeasurement asks
 * bleComm for that service and its Temperature Measurement characteristic. The first callback on
 * that characteristic with null data marks notifications as enabled, and later callbacks carry
 * readings that parseMeasurement turns into JSON for insCallback. measurementEnabled is the state
 * these two paths share, and destroy releases the callback and the continue protocol.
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

import org.json.JSONException;
import org.json.JSONObject;

public class NT13BInsSet  implements NewDataCallback{

    public InsCallback insCallback;
    public BleComm bleComm;
    public String deviceName;
    public String deviceAddress;
    /**
     * Set true only in haveNewDataUuid on the null-data callback and never reset in this class, so
     * after the first subscription getMeasurement just reports success.
     */
    public boolean measurementEnabled = false;
    public BleCommContinueProtocol continueProtocol;


    public NT13BInsSet(Context mContext, BaseComm mConfigBaseComm, BleComm bleComm, String type, String mac,
                        String deviceName, InsCallback insCallback, BaseCommCallback baseCallback){
        this.bleComm = bleComm;
        deviceAddress = mac;
        this.deviceName = deviceName;
        this.insCallback = insCallback;
        // The continue protocol receives this object as its NewDataCallback; haveNewData is empty
        // here, so this class handles readings only in haveNewDataUuid.
        continueProtocol = new BleCommContinueProtocol(mConfigBaseComm,deviceAddress, this);

    }

    public final JSONObject parseMeasurement(byte[] recvData, int length)
    {
        // Shorter data returns null, and haveNewDataUuid then sends no result.
        if(length < 5)
        {
            Log.e("NT13BInsSet", "Invalidate data");
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            ContinuaDataAnalysis dataAnalysis = new ContinuaDataAnalysis(recvData, length);
            int unitFlag = 0, tsFlag = 0, thermometerTypeTlag = 0;
            // Flag bits: bit 0 is the unit, bit 1 means a timestamp is present, and bit 2 means a
            // thermometer type is present. For example, 0x05 gives unit_flag 1, ts_flag 0 and
            // thermometer_type_flag 1, so the value is followed directly by the type byte.
            byte flag = dataAnalysis.read8ByteValue();
            unitFlag = flag & 0x01;
            json.put("unit_flag", unitFlag);
            // The value is read right after the flags and before either optional field, and the
            // optional reads below depend on that order.
            float result = dataAnalysis.readFloatValue();
            json.put("result", result);
            tsFlag = (flag >> 1) & 0x01;
            json.put("ts_flag", tsFlag);
            if(tsFlag == 1){
                json.put("ts", dataAnalysis.readDateValue());
            }
            thermometerTypeTlag = (flag >> 2) &  0x01;
            json.put("thermometer_type_flag", thermometerTypeTlag);
            if(thermometerTypeTlag == 1){
                int thermometerType = dataAnalysis.readUInt8Value();
                json.put("thermometer_type", thermometerType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public void destroy(){
        insCallback = null;
        if(continueProtocol!=null){
            continueProtocol.destroy();
        }
        continueProtocol = null;
    }

    public void getMeasurement(){
        // Subscribes only once; when notifications are already enabled it skips the service
        // request and reports success at once with an empty JSON object.
        if(!measurementEnabled){
            String serviceUuid = "00001809-0000-1000-8000-00805f9b34fb", disServiceUuid = "0000180a-0000-1000-8000-00805f9b34fb";
            String charUuid = "00002a1c-0000-1000-8000-00805f9b34fb";
            // 0x1809 is the Health Thermometer service, 0x2A1C its Temperature Measurement
            // characteristic, and 0x180A the Device Information service.
            bleComm.getService(deviceAddress, serviceUuid, null,  charUuid, disServiceUuid, true);
        }
        else{
            JSONObject json = new JSONObject();
            insCallback.onNotify(deviceAddress, deviceName, "action_enable_measurement_success", json.toString());
        }
    }

    /**
     * Handles data of the temperature measurement characteristic; null data means
     * the measurement notification has been enabled.
     */
    @Override
    public void haveNewDataUuid(String uuid, byte[] data) {
        String charactUuid = "00002a1c-0000-1000-8000-00805f9b34fb";
        if(uuid.equals(charactUuid)){
            if(data==null) {
                measurementEnabled = true;
                JSONObject json = new JSONObject();
                insCallback.onNotify(deviceAddress, deviceName, "action_enable_measurement_success", json.toString());
                return;
            }
            // A statistics point is recorded for every non-null reading before parsing, so frames
            // that fail to parse are still counted.
            StatisticalManager.getInstance().statisticalPoint(1, null, deviceName, deviceAddress);
            JSONObject json = null;
            try {
                json = parseMeasurement(data, data.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No result is sent for data that was too short or that threw while parsing.
            if(json==null){
                return;
            }
            insCallback.onNotify(deviceAddress, deviceName, "action_measurement_result", json.toString());
        }
    }

    @Override
    public void haveNewData(int command, int length, byte[] data) {

    }

}
