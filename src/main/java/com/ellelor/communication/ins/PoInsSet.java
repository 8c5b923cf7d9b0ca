/*
 * Drives a pulse-oximeter over Bluetooth Low Energy. It requests reads and subscriptions for
 * features, battery, record access, spot-check and continuous measurement characteristics, then
 * turns the bytes that arrive into JSON strings handed to InsCallback.onNotify. The constructor
 * builds a BleCommContinueProtocol and passes this object to it as its NewDataCallback. Incoming
 * values reach haveNewDataUuid, which picks a parser by characteristic UUID. Each parser reads
 * fields in sequence from a ContinuaDataAnalysis cursor, and a leading flags byte decides which
 * optional fields follow. destroy clears the callback and tears down the protocol object.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.comm.NewDataCallback;
import com.ellelor.communication.base.protocol.BleCommContinueProtocol;
import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.ContinuaDataAnalysis;
import com.ellelor.communication.utils.Log;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one device's address, model and transport references, plus the consumer callback that
 * receives every parsed result as a JSON string.
 */
public class PoInsSet implements NewDataCallback {
	public String deviceAddress;
	public String deviceModel;
	public BaseComm baseComm;
	public BleComm bleComm;

	/**
	 * Created in the constructor with this instance as its data callback. Set to null by destroy.
	 */
	public BleCommContinueProtocol continueProtocol;
	public InsCallback callback;

	/**
	 * These flags gate getRecord, getSpotCheck and getContinuous: each request is sent only while
	 * its flag is false.
	 */
	public boolean recordStarted;
	public boolean spotCheckStarted;
	public boolean continuousStarted;

	/**
	 * context and commCallback are not stored. deviceInfo is only logged.
	 */
	public PoInsSet(Context context, BaseComm comm, BleComm bleComm, String deviceInfo, String deviceAddress,
			String deviceModel, InsCallback callback, BaseCommCallback commCallback) {
		Log.p("PoInsSet", Log.Level.INFO, "PoInsSet_Constructor", deviceInfo, deviceAddress, deviceModel);

		this.baseComm = comm;
		this.bleComm = bleComm;
		this.deviceAddress = deviceAddress;
		this.deviceModel = deviceModel;
		this.callback = callback;

		// Passes baseComm, not the separate bleComm argument, together with this object as the
		// NewDataCallback.
		continueProtocol = new BleCommContinueProtocol(baseComm, deviceAddress, this);
	}

	/**
	 * The null check makes a second call harmless, because the first call leaves continueProtocol
	 * null.
	 */
	public void destroy() {
		Log.p("PoInsSet", Log.Level.INFO, "destroy");

		callback = null;
		if (continueProtocol != null) {
			continueProtocol.destroy();
		}
		continueProtocol = null;
	}

	/**
	 * Returns false without sending anything unless baseComm is a BleComm. Otherwise it returns
	 * whatever BleComm.Obtain reports for the request.
	 */
	public boolean getFeatures() {
		Log.p("PoInsSet", Log.Level.INFO, "getFeatures");

		// The check is on baseComm, so a PoInsSet built with a non-BLE BaseComm cannot query
		// features even when the bleComm field is set.
		if (!(baseComm instanceof BleComm)) {
			return false;
		}
		BleComm bleComm = (BleComm) baseComm;

		// The same service UUID appears in the record, spot-check and continuous requests below.
		// Only the characteristic changes.
		UUID service = UUID.fromString("00001822-0000-1000-8000-00805f9b34fb");
		UUID characteristic = UUID.fromString("00002a60-0000-1000-8000-00805f9b34fb");

		return bleComm.Obtain(deviceAddress, service, characteristic);
	}

	/**
	 * Uses the same pattern as getFeatures, against the battery service and battery level
	 * characteristic. The reply is decoded in haveNewDataUuid, case 0.
	 */
	public boolean getBattery() {
		Log.p("PoInsSet", Log.Level.INFO, "getBattery");

		if (!(baseComm instanceof BleComm)) {
			return false;
		}
		BleComm bleComm = (BleComm) baseComm;

		UUID service = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
		UUID characteristic = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

		return bleComm.Obtain(deviceAddress, service, characteristic);
	}

	/**
	 * Unlike getFeatures and getBattery, this uses the bleComm field directly and returns no
	 * status. The third UUID argument repeats the record access control point UUID.
	 */
	public void getRecord() {
		Log.p("PoInsSet", Log.Level.INFO, "getRecord");

		if(!recordStarted){
			this.bleComm.getService(deviceAddress,"00001822-0000-1000-8000-00805f9b34fb","00002a52-0000-1000-8000-00805f9b34fb","00002a52-0000-1000-8000-00805f9b34fb","0000180a-0000-1000-8000-00805f9b34fb",true);
		}
	}


	/**
	 * Matches getRecord except that the third UUID is the spot-check characteristic, whose
	 * notifications are decoded by parseSpotCheck.
	 */
	public void getSpotCheck() {
		Log.p("PoInsSet", Log.Level.INFO, "getSpotCheck");
		if(!spotCheckStarted){
			this.bleComm.getService(deviceAddress,"00001822-0000-1000-8000-00805f9b34fb","00002a52-0000-1000-8000-00805f9b34fb","00002a5e-0000-1000-8000-00805f9b34fb","0000180a-0000-1000-8000-00805f9b34fb",true);
		}
	}



	/**
	 * This call differs from the other two getService calls in its third UUID, the continuous
	 * characteristic, and in passing false as the final argument.
	 */
	public void getContinuous() {
		Log.p("PoInsSet", Log.Level.INFO, "getContinuous");
		if(!continuousStarted){
			this.bleComm.getService(deviceAddress,"00001822-0000-1000-8000-00805f9b34fb","00002a52-0000-1000-8000-00805f9b34fb","00002a5f-0000-1000-8000-00805f9b34fb","0000180a-0000-1000-8000-00805f9b34fb",false);
		}
	}


	/**
	 * Returns null when the payload is shorter than five bytes or a JSON put fails. Otherwise it
	 * returns an object holding the five flag bits, SpO2, pulse rate and every optional field
	 * whose flag is set.
	 */
	public final JSONObject parseSpotCheck(byte[] cpoMeasurementData) {
		// Five bytes is the one flags byte plus the two mandatory 16-bit SFLOAT values. Optional
		// fields are not counted in this check.
		if (cpoMeasurementData.length < 5) {
			return null;
		}

		ContinuaDataAnalysis bp = new ContinuaDataAnalysis(cpoMeasurementData, cpoMeasurementData.length);
		JSONObject jsonData = new JSONObject();

		try {
			// Every read advances the cursor, so fields must be read in exactly this order. Moving
			// or skipping an optional read would misalign every later field.
			byte indicator = bp.read8ByteValue();

			// Example: indicator 0x05 gives a timestamp flag of 1, a measurement status flag of 0
			// and a device status flag of 1. A timestamp and a 24-bit device status then follow
			// SpO2 and pulse rate.
			int cpoTimeStampFlag = indicator & 0x01;
			jsonData.put("cpo_timestamp_flag", cpoTimeStampFlag);

			int cpoMeasurementStatusFlag = (indicator >> 1) & 0x01;
			jsonData.put("cpo_measurement_status_flag", cpoMeasurementStatusFlag);

			int cpoDeviceStatusFlag = (indicator >> 2) & 0x01;
			jsonData.put("cpo_ds_status_flag", cpoDeviceStatusFlag);

			int cpoPaIndexFlag = (indicator >> 3) & 0x01;
			jsonData.put("cpo_pa_index_flag", cpoPaIndexFlag);

			int cpoClockSetFlag = (indicator >> 4) & 0x01;
			jsonData.put("cpo_clock_set_flag", cpoClockSetFlag);

			float cpoSpoSData = bp.readSFloatValue();
			jsonData.put("cpo_spo2_data", cpoSpoSData);

			float cpoPrData = bp.readSFloatValue();
			jsonData.put("cpo_pr_data", cpoPrData);

			if (cpoTimeStampFlag == 1) {
				String cpoTimeStampData = bp.readDateValue();
				jsonData.put("cpo_timestamp_data", cpoTimeStampData);
			}

			if (cpoMeasurementStatusFlag == 1) {
				// Only bits 5 through 15 are reported. Bits 0 through 4 are consumed with the
				// short but never added to the JSON.
				short cpoMeasurementStatusData = bp.read16ByteValue();

				// The arithmetic shift on a negative short is harmless here, because the mask
				// keeps only the single target bit.
				int measurementOngoingData = (cpoMeasurementStatusData >> 5) & 0x01;
				jsonData.put("cpo_measurement_ongoing_data", measurementOngoingData);

				int earlyEstimatedData = (cpoMeasurementStatusData >> 6) & 0x01;
				jsonData.put("cpo_early_estimated_data", earlyEstimatedData);

				int validatedData = (cpoMeasurementStatusData >> 7) & 0x01;
				jsonData.put("cpo_validated_data", validatedData);

				int fullyQualifiedData = (cpoMeasurementStatusData >> 8) & 0x01;
				jsonData.put("cpo_fully_qualified_data", fullyQualifiedData);

				int measurementStorageData = (cpoMeasurementStatusData >> 9) & 0x01;
				jsonData.put("cpo_measurement_storage_data", measurementStorageData);

				int demonstrationData = (cpoMeasurementStatusData >> 10) & 0x01;
				jsonData.put("cpo_demonstration_data", demonstrationData);

				int testingData = (cpoMeasurementStatusData >> 11) & 0x01;
				jsonData.put("cpo_testing_data", testingData);

				int calibrationOngoingData = (cpoMeasurementStatusData >> 12) & 0x01;
				jsonData.put("cpo_calibration_ongoing_data", calibrationOngoingData);

				int measurementUnavailableData = (cpoMeasurementStatusData >> 13) & 0x01;
				jsonData.put("cpo_measurement_unavailable_data", measurementUnavailableData);

				int questionableDetectedData = (cpoMeasurementStatusData >> 14) & 0x01;
				jsonData.put("cpo_questionable_detected_data", questionableDetectedData);

				int invalidDetectedData = (cpoMeasurementStatusData >> 15) & 0x01;
				jsonData.put("cpo_invalid_detected_data", invalidDetectedData);

			}

			if (cpoDeviceStatusFlag == 1) {
				// Three bytes are consumed, but only bits 0 through 15 are turned into JSON keys.
				int cpoDeviceStatusData = bp.read24ByteValue();

				int extendedDisplayUpdateOngoingData = cpoDeviceStatusData & 0x01;
				jsonData.put("cpo_extended_display_update_ongoing_data", extendedDisplayUpdateOngoingData);

				int equipmentMalfunctionData = (cpoDeviceStatusData >> 1) & 0x01;
				jsonData.put("cpo_equipment_malfunction_data", equipmentMalfunctionData);

				int signalProcessingIrregularityData = (cpoDeviceStatusData >> 2) & 0x01;
				jsonData.put("cpo_signal_processing_irregularity_data", signalProcessingIrregularityData);

				int inadequateSignalDetectedData = (cpoDeviceStatusData >> 3) & 0x01;
				jsonData.put("cpo_inadequate_signal_detected_data", inadequateSignalDetectedData);

				int poorSignalDetectedData = (cpoDeviceStatusData >> 4) & 0x01;
				jsonData.put("cpo_poor_signal_detected_data", poorSignalDetectedData);

				int lowPerfusionDetectedData = (cpoDeviceStatusData >> 5) & 0x01;
				jsonData.put("cpo_low_perfusion_detected_data", lowPerfusionDetectedData);

				int erraticSignalDetectedData = (cpoDeviceStatusData >> 6) & 0x01;
				jsonData.put("cpo_erratic_signal_detected_data", erraticSignalDetectedData);

				int nonpulsatileSignalDetectedData = (cpoDeviceStatusData >> 7) & 0x01;
				jsonData.put("cpo_nonpulsatile_signal_detected_data", nonpulsatileSignalDetectedData);

				int questionablePulseDetectedData = (cpoDeviceStatusData >> 8) & 0x01;
				jsonData.put("cpo_questionable_pulse_detected_data", questionablePulseDetectedData);

				int signalAnalysisOngoingData = (cpoDeviceStatusData >> 9) & 0x01;
				jsonData.put("cpo_signal_analysis_ongoing_data", signalAnalysisOngoingData);

				int sensorInterfaceDetectedData = (cpoDeviceStatusData >> 10) & 0x01;
				jsonData.put("cpo_sensor_interface_detected_data", sensorInterfaceDetectedData);

				int sensorUnconnectedToUserData = (cpoDeviceStatusData >> 11) & 0x01;
				jsonData.put("cpo_sensor_unconnected_to_user_data", sensorUnconnectedToUserData);

				int unknownSensorConnectedData = (cpoDeviceStatusData >> 12) & 0x01;
				jsonData.put("cpo_unknown_sensor_connected_data", unknownSensorConnectedData);

				int sensorDisplacedData = (cpoDeviceStatusData >> 13) & 0x01;
				jsonData.put("cpo_sensor_displaced_data", sensorDisplacedData);

				int sensorMalfunctioningData = (cpoDeviceStatusData >> 14) & 0x01;
				jsonData.put("cpo_sensor_malfunctioning_data", sensorMalfunctioningData);

				int sensorDisconnectedData = (cpoDeviceStatusData >> 15) & 0x01;
				jsonData.put("cpo_sensor_disconnected_data", sensorDisconnectedData);

			}

			if (cpoPaIndexFlag == 1) {
				float cpoPulseAmplitudeIndexData = bp.readSFloatValue();
				jsonData.put("cpo_pulse_amplitude_index_data", cpoPulseAmplitudeIndexData);
			}
		} catch (JSONException e) {
			Log.p("PoInsSet", Log.Level.WARN, "Exception", e.getMessage());
			return null;
		}

		return jsonData;

	}

	/**
	 * Uses the same layout rules as parseSpotCheck, but the flag bits sit in different positions.
	 * Bits 0 and 1 announce the optional fast and slow SpO2/pulse-rate pairs, and the status and
	 * amplitude flags move up to bits 2 through 4.
	 */
	public final JSONObject parseContinuous(byte[] cpoMeasurementData) {
		// Five bytes covers the flags byte plus the mandatory SpO2 and pulse-rate values. The fast
		// and slow pairs add four bytes each when present.
		if (cpoMeasurementData.length < 5) {
			return null;
		}

		ContinuaDataAnalysis bp = new ContinuaDataAnalysis(cpoMeasurementData, cpoMeasurementData.length);
		JSONObject jsonData = new JSONObject();

		try {
			byte indicator = bp.read8ByteValue();

			// Example: indicator 0x05 sets the fast flag and the measurement status flag. The
			// reads are then SpO2, pulse rate, fast SpO2, fast pulse rate and a 16-bit status,
			// with no slow pair.
			int cpoSpo2PrFastFlag = indicator & 0x01;
			jsonData.put("cpo_spo2_pr_fast_flag", cpoSpo2PrFastFlag);

			int cpoSpo2PrSlowFlag = (indicator >> 1) & 0x01;
			jsonData.put("cpo_spo2_pr_slow_flag", cpoSpo2PrSlowFlag);

			int cpoMeasurementStatusFlag = (indicator >> 2) & 0x01;
			jsonData.put("cpo_measurement_status_flag", cpoMeasurementStatusFlag);

			int cpoDeviceStatusFlag = (indicator >> 3) & 0x01;
			jsonData.put("cpo_ds_status_flag", cpoDeviceStatusFlag);

			int cpoPaIndexFlag = (indicator >> 4) & 0x01;
			jsonData.put("cpo_pa_index_flag", cpoPaIndexFlag);

			float cpoSpo2Data = bp.readSFloatValue();
			jsonData.put("cpo_spo2_data", cpoSpo2Data);

			float cpoPrData = bp.readSFloatValue();
			jsonData.put("cpo_pr_data", cpoPrData);

			// The fast pair must be read before the slow pair. Both come before the status fields,
			// matching the cursor order.
			if (cpoSpo2PrFastFlag == 1) {
				float cpoSpo2FastData = bp.readSFloatValue();
				jsonData.put("cpo_spo2_fast_data", cpoSpo2FastData);

				float cpoPrFastData = bp.readSFloatValue();
				jsonData.put("cpo_pr_fast_data", cpoPrFastData);
			}

			if (cpoSpo2PrSlowFlag == 1) {
				float cpoSpo2SlowData = bp.readSFloatValue();
				jsonData.put("cpo_spo2_slow_data", cpoSpo2SlowData);

				float cpoPrSlowData = bp.readSFloatValue();
				jsonData.put("cpo_pr_slow_data", cpoPrSlowData);
			}

			if (cpoMeasurementStatusFlag == 1) {
				short cpoMeasurementStatusData = bp.read16ByteValue();

				int measurementOngoingData = (cpoMeasurementStatusData >> 5) & 0x01;
				jsonData.put("cpo_measurement_ongoing_data", measurementOngoingData);

				int earlyEstimatedData = (cpoMeasurementStatusData >> 6) & 0x01;
				jsonData.put("cpo_early_estimated_data", earlyEstimatedData);

				int validatedData = (cpoMeasurementStatusData >> 7) & 0x01;
				jsonData.put("cpo_validated_data", validatedData);

				int fullyQualifiedData = (cpoMeasurementStatusData >> 8) & 0x01;
				jsonData.put("cpo_fully_qualified_data", fullyQualifiedData);

				int measurementStorageData = (cpoMeasurementStatusData >> 9) & 0x01;
				jsonData.put("cpo_measurement_storage_data", measurementStorageData);

				int demonstrationData = (cpoMeasurementStatusData >> 10) & 0x01;
				jsonData.put("cpo_demonstration_data", demonstrationData);

				int testingData = (cpoMeasurementStatusData >> 11) & 0x01;
				jsonData.put("cpo_testing_data", testingData);

				int calibrationOngoingData = (cpoMeasurementStatusData >> 12) & 0x01;
				jsonData.put("cpo_calibration_ongoing_data", calibrationOngoingData);

				int measurementUnavailableData = (cpoMeasurementStatusData >> 13) & 0x01;
				jsonData.put("cpo_measurement_unavailable_data", measurementUnavailableData);

				int questionableDetectedData = (cpoMeasurementStatusData >> 14) & 0x01;
				jsonData.put("cpo_questionable_detected_data", questionableDetectedData);

				int invalidDetectedData = (cpoMeasurementStatusData >> 15) & 0x01;
				jsonData.put("cpo_invalid_detected_data", invalidDetectedData);

			}

			if (cpoDeviceStatusFlag == 1) {
				// The device status bits below use the same positions as in parseSpotCheck.
				int cpoDeviceStatusData = bp.read24ByteValue();

				int extendedDisplayUpdateOngoingData = cpoDeviceStatusData & 0x01;
				jsonData.put("cpo_extended_display_update_ongoing_data", extendedDisplayUpdateOngoingData);

				int equipmentMalfunctionData = (cpoDeviceStatusData >> 1) & 0x01;
				jsonData.put("cpo_equipment_malfunction_data", equipmentMalfunctionData);

				int signalProcessingIrregularityData = (cpoDeviceStatusData >> 2) & 0x01;
				jsonData.put("cpo_signal_processing_irregularity_data", signalProcessingIrregularityData);

				int inadequateSignalDetectedData = (cpoDeviceStatusData >> 3) & 0x01;
				jsonData.put("cpo_inadequate_signal_detected_data", inadequateSignalDetectedData);

				int poorSignalDetectedData = (cpoDeviceStatusData >> 4) & 0x01;
				jsonData.put("cpo_poor_signal_detected_data", poorSignalDetectedData);

				int lowPerfusionDetectedData = (cpoDeviceStatusData >> 5) & 0x01;
				jsonData.put("cpo_low_perfusion_detected_data", lowPerfusionDetectedData);

				int erraticSignalDetectedData = (cpoDeviceStatusData >> 6) & 0x01;
				jsonData.put("cpo_erratic_signal_detected_data", erraticSignalDetectedData);

				int nonpulsatileSignalDetectedData = (cpoDeviceStatusData >> 7) & 0x01;
				jsonData.put("cpo_nonpulsatile_signal_detected_data", nonpulsatileSignalDetectedData);

				int questionablePulseDetectedData = (cpoDeviceStatusData >> 8) & 0x01;
				jsonData.put("cpo_questionable_pulse_detected_data", questionablePulseDetectedData);

				int signalAnalysisOngoingData = (cpoDeviceStatusData >> 9) & 0x01;
				jsonData.put("cpo_signal_analysis_ongoing_data", signalAnalysisOngoingData);

				int sensorInterfaceDetectedData = (cpoDeviceStatusData >> 10) & 0x01;
				jsonData.put("cpo_sensor_interface_detected_data", sensorInterfaceDetectedData);

				int sensorUnconnectedToUserData = (cpoDeviceStatusData >> 11) & 0x01;
				jsonData.put("cpo_sensor_unconnected_to_user_data", sensorUnconnectedToUserData);

				int unknownSensorConnectedData = (cpoDeviceStatusData >> 12) & 0x01;
				jsonData.put("cpo_unknown_sensor_connected_data", unknownSensorConnectedData);

				int sensorDisplacedData = (cpoDeviceStatusData >> 13) & 0x01;
				jsonData.put("cpo_sensor_displaced_data", sensorDisplacedData);

				int sensorMalfunctioningData = (cpoDeviceStatusData >> 14) & 0x01;
				jsonData.put("cpo_sensor_malfunctioning_data", sensorMalfunctioningData);

				int sensorDisconnectedData = (cpoDeviceStatusData >> 15) & 0x01;
				jsonData.put("cpo_sensor_disconnected_data", sensorDisconnectedData);
			}

			if (cpoPaIndexFlag == 1) {
				float cpoPulseAmplitudeIndexData = bp.readSFloatValue();
				jsonData.put("cpo_pulse_amplitude_index_data", cpoPulseAmplitudeIndexData);
			}
		} catch (JSONException e) {
			Log.p("PoInsSet", Log.Level.WARN, "Exception", e.getMessage());
			return null;
		}

		return jsonData;

	}

	@Override
	public void haveNewDataUuid(String characteristicUUID, byte[] value) {
		Log.p("PoInsSet", Log.Level.DEBUG, "haveNewData", characteristicUUID, ByteBufferUtil.Bytes2HexString(value));

		Integer recive_jason = -1;
		switch (characteristicUUID) {
			case "00002a19-0000-1000-8000-00805f9b34fb":// Battery
				recive_jason = 0;
				break;
			case "00002a5e-0000-1000-8000-00805f9b34fb":// Spot-check CPO Measurement
				recive_jason = 1;
				break;
			case "00002a5f-0000-1000-8000-00805f9b34fb":// Continuous CPO Measurement
				recive_jason = 2;
				break;
			// Record access control point data gets code 3, which the dispatch below accepts
			// without reporting anything.
			case "00002a52-0000-1000-8000-00805f9b34fb":// Record Access Control Point
				recive_jason = 3;
			default:
				break;
		}

		switch (recive_jason) {
			case 0:
				// Only the first byte is used, widened as a signed byte. For example, 0x64 is
				// reported as "battery": 100.
				byte battery = value[0];
				JSONObject bj = new JSONObject();
				try {
					bj.put("battery", battery);
					callback.onNotify(deviceAddress, deviceModel, "battery_po", bj.toString());
				} catch (JSONException e) {
					Log.p("PoInsSet", Log.Level.WARN, "Exception", e.getMessage());
				}
				break;
			case 1:
				try {
					JSONObject pj = this.parseSpotCheck(value);
					// A null result means the payload was too short or a JSON put failed, so no
					// notification is sent.
					if (pj == null) {
						break;
					}

					this.callback.onNotify(this.deviceAddress, this.deviceModel, "spot_check_cpo", pj.toString());
				} catch (Exception e) {
					Log.p("PoInsSet", Log.Level.WARN, "Exception", e.getMessage());
				}
				break;
			case 2:
				// The statistical point is recorded before parsing, so it is counted even when the
				// payload is rejected.
				StatisticalManager.getInstance().statisticalPoint(1, null, deviceModel, deviceAddress);
				try {
					JSONObject cj = this.parseContinuous(value);
					// Same rule as the spot-check case: a null parse result suppresses the
					// continuous_cpo notification.
					if (cj == null) {
						break;
					}

					this.callback.onNotify(this.deviceAddress, this.deviceModel, "continuous_cpo", cj.toString());
				} catch (Exception e) {
					Log.p("PoInsSet", Log.Level.WARN, "Exception", e.getMessage());
				}
				break;
			// Record access responses are accepted but produce no callback.
			case 3:
				break;
			default:
				break;
		}
	}


	@Override
	public void haveNewData(int companyID, int service, byte[] value) {

	}
}
