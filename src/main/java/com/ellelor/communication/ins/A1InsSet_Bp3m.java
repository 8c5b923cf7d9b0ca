/*
 * Decodes packets from a blood-pressure device by command code into JSON events sent through the
 * inherited callback. It handles zeroing, pressure, wave, result, error and battery codes, plus a
 * reset code 255 and a code 240 handed to parseIdps. Each listed measurement packet with ackFlag 0
 * is acknowledged to the device first. The pending timeout for its code is then cancelled through
 * mIdentify, and zeroing, pressure and wave packets arm a fresh 4000 ms timeout. Result, error and
 * reset packets set isStopMeasure, which silences later zeroing, pressure and wave packets; wave
 * packets carry no sequence byte, so nothing is kept between them.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;
import com.ellelor.communication.utils.MD5;

import app.helpers.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class A1InsSet_Bp3m extends A1InsSetCommon
{
  public String logTag = "A1InsSet_Bp3m";
  /**
   * Same interface handed to the superclass; used to stop and start the per-command response
   * timeouts.
   */
  public IdentifyInterface mIdentify;

  public A1InsSet_Bp3m(Context context, BaseComm comm, String userName, String mac, String deviceType, InsCallback insCallback, BaseCommCallback commCallback, boolean flag, IdentifyInterface identifyInterface)
  {
    super(context, comm, userName, mac, deviceType, insCallback, commCallback, flag, identifyInterface);
    Log.p("A1InsSet_Bp3m", Log.Level.INFO, "A1InsSet_Bp3m——Constructor", userName, mac, deviceType);
    this.mIdentify = identifyInterface;
  }

  /**
   * Turns a wave packet of two pressure bytes followed by up to eight samples into an
   * online_pulsewave_bp event, passing heartbeat through unchanged.
   */
  public final void sendPulseWave(byte[] data, boolean heartbeat)
  {
    // Packets shorter than the pressure field are dropped with no log and no event.
    if (data.length < 2)
      return;
    // Convert the raw two-byte pressure reading
    int pressure = (150 + 300 * ((data[0] & 0xFF) * 256 + (data[1] & 0xFF))) / 4096;
    // The output always has eight samples. Copying stops at the data length and unfilled slots
    // keep the array's zero default, so a 6-byte packet yields four real samples followed by four
    // 0s.
    byte[] wave = new byte[8];
    System.arraycopy(data, 2, wave, 0, Math.min(wave.length, data.length - 2));
    StringBuilder builder = new StringBuilder();
    builder.append("[");

      AppHelper.appendIntAndString(wave[0] & 0xFF, builder, ",");
      AppHelper.appendIntAndString(0xFF & wave[1], builder, ",");
      AppHelper.appendIntAndString(0xFF & wave[2], builder, ",");
      AppHelper.appendIntAndString(0xFF & wave[3], builder, ",");
      AppHelper.appendIntAndString(0xFF & wave[4], builder, ",");
      AppHelper.appendIntAndString(0xFF & wave[5], builder, ",");
      AppHelper.appendIntAndString(0xFF & wave[6], builder, ",");

    String waveText = builder.append(String.valueOf(0xFF & wave[7])).append("]").toString();
    JSONObject json = new JSONObject();
    try
    {
      json.put("pressure", pressure);
      json.put("heartbeat", heartbeat);
      json.put("wave", waveText);
      // Any exception, including one from onNotify, is only logged and the event is dropped.
      this.callback.onNotify(this.SNID, this.type, "online_pulsewave_bp", json.toString());
      return;
    }
    catch (Exception e)
    {
      Log.p(this.logTag, Log.Level.WARN, "Exception", e.getMessage());
    }
  }

  @Override
  public void destroy()
  {
    Log.p(this.logTag, Log.Level.INFO, "destroy");
    super.destroy();
  }

  /**
   * Adds nothing to the inherited descriptions.
   */
  @Override
  public String getCommandDescription(int command)
  {
    return super.getCommandDescription(command);
  }

  /**
   * Every case returns directly, so only code 32, whose empty label falls out of the switch,
   * reaches the battery handling placed after it.
   */
  @Override
  public void haveNewData(int command, int ackFlag, byte[] data)
  {
    Log.p(this.logTag, Log.Level.DEBUG, "haveNewData", String.format("0x%02X", new Object[] { Integer.valueOf(command) }), Integer.valueOf(ackFlag), ByteBufferUtil.Bytes2HexString(data));
    // Acknowledge measurement packets
    if ((ackFlag == 0) && ((command == 50) || (command == 48) || (command == 62) || (command == 60) || (command == 61) || (command == 54) || (command == 56)))
    {
      // Sent only when ackFlag is 0 and before any handling, so the acknowledgment goes out even
      // when isStopMeasure later causes the packet to be ignored.
      byte[] ask = { -95 };
      this.protocol.packageDataAsk(ask);
    }
    // Cleared after the acknowledgment and before dispatch, for every code including those passed
    // to the superclass.
    this.mIdentify.stopTimeout(command);
    switch (command)
    {
    default:
      super.haveNewData(command, ackFlag, data);
      return;
    case 56:
      // An error ends the measurement; the code in byte 0 is reported together with its
      // description from getErrorDescription.
      this.isStopMeasure = true;
      int error = data[0] & 0xFF;
      JSONObject errorJson = new JSONObject();
      try
      {
        errorJson.put("type", this.type);
        errorJson.put("error", error);
        errorJson.put("description", getErrorDescription(error));
        this.callback.onNotify(this.SNID, this.type, "error_bp", errorJson.toString());
        return;
      }
      catch (JSONException e)
      {
        Log.p(this.logTag, Log.Level.WARN, "Exception", e.getMessage());
        return;
      }
    case 255:
      // A reset stops the measurement and reports with a null payload, and only then calls the
      // inherited identify().
      this.isStopMeasure = true;
      this.callback.onNotify(this.SNID, this.type, "action_reset_bp3m", null);
      identify();
      return;
    case 50:
      if (!this.isStopMeasure)
      {
          this.mIdentify.startTimeout(50, 4000L, new int[]{50, 62, 59, 56, 55});
        this.callback.onNotify(this.SNID, this.type, "zoreover_bp", new JSONObject().toString());
      }
      return;
    case 48:
      if (!this.isStopMeasure)
      {
          this.mIdentify.startTimeout(48, 4000L, new int[]{48, 50, 59, 56, 55});
        this.callback.onNotify(this.SNID, this.type, "zoreing_bp", new JSONObject().toString());
      }
      return;
    case 62:
      if (!this.isStopMeasure)
      {
          this.mIdentify.startTimeout(62, 4000L, new int[]{62, 60, 61, 59, 56, 55, 255});
        // Big-endian bytes 0 and 1 scaled by 300/4096 with integer division: raw 1024 gives (150 +
        // 307200) / 4096 = 75.
        int raw = (data[0] & 0xFF) * 256 + (data[1] & 0xFF);
        int pressure = (150 + 300 * raw) / 4096;
        JSONObject pressureJson = new JSONObject();
        try
        {
          pressureJson.put("pressure", pressure);
          this.callback.onNotify(this.SNID, this.type, "online_pressure_bp", pressureJson.toString());
          return;
        }
        catch (JSONException e)
        {
          Log.p(this.logTag, Log.Level.WARN, "Exception", e.getMessage());
          return;
        }
      }
      return;
    case 60:
      if (!this.isStopMeasure)
      {
          // The timeout list includes 255, which this class handles as a reset.
          this.mIdentify.startTimeout(60, 4000L, new int[]{60, 61, 62, 54, 59, 56, 55, 255});
        sendPulseWave(data, false);
        return;
      }
      return;
    case 61:
      if (!this.isStopMeasure)
      {
          this.mIdentify.startTimeout(61, 4000L, new int[]{60, 61, 62, 54, 59, 56, 55, 255});
        sendPulseWave(data, true);
        return;
      }
      return;
    case 54:
      // The result is handled even after a stop. Byte 0 plus diastolic forms systolic, so bytes 35
      // and 75 give sys 110.
      this.isStopMeasure = true;
      StatisticalManager.getInstance().statisticalPoint(1, null, this.type, this.SNID);
      int value = data[0] & 0xFF;
      int dia = data[1] & 0xFF;
      int heartRate = data[2] & 0xFF;
      int arrhythmia = data[3] & 0xFF;
      int hsd = data[4] & 0xFF;
      try
      {
        JSONObject resultJson = new JSONObject();
        resultJson.put("sys", value + dia);
        resultJson.put("dia", dia);
        resultJson.put("heartRate", heartRate);
        if (arrhythmia == 0)
          resultJson.put("arrhythmia", false);
        else
          resultJson.put("arrhythmia", true);
        if (hsd == 0)
          resultJson.put("hsd", false);
        else
          resultJson.put("hsd", true);
        // The dataID hashes, with MD5, the SNID, the decimal sum of byte 0, diastolic and heart
        // rate, and a timestamp.
        String dataIdSource = ByteBufferUtil.getBPDataID(this.SNID, "" + (heartRate + (value + dia)), ByteBufferUtil.getTs());
        resultJson.put("dataID", MD5.md5String(dataIdSource));
        this.callback.onNotify(this.SNID, this.type, "online_result_bp", resultJson.toString());
        return;
      }
      catch (JSONException e)
      {
        Log.p(this.logTag, Log.Level.WARN, "Exception", e.getMessage());
        return;
      }
    case 240:
      // The whole packet goes to parseIdps, and no event is sent from here.
      parseIdps(data);
      return;
    case 32:
    }
    // Reached only by code 32; 0 and values above 100 are reported as 100, so 0 and 200 both give
    // 100.
    int battery = data[0] & 0xFF;
    if ((battery <= 0) || (battery > 100))
      battery = 100;
    JSONObject batteryJson = new JSONObject();
    try
    {
      batteryJson.put("battery", battery);
      this.callback.onNotify(this.SNID, this.type, "battery_bp", batteryJson.toString());
      return;
    }
    catch (JSONException e)
    {
      Log.p(this.logTag, Log.Level.WARN, "Exception", e.getMessage());
    }
  }
}
