package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.BgInsSet;
import com.ellelor.communication.ins.InsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is to control device to do work.<br>
 */
public class BgControl implements DeviceControl
{

    public String deviceMac;
    public String deviceName;
    public BgInsSet insSet;
    public BaseComm baseComm;
    public InsCallback insCallback;
	public BaseCommCallback baseCommCallback;

    /**
     * Constructor function to initialize parameters
     * 
     * @param mContext
     *            Context
     * @param baseComm
     *            BaseComm
     * @param bleComm
     *            BleComm
     * @param protocol
     *            protocol of datatype
     * @param address
     *            mac of device
     * @param name
     *            name of device
     * @param insCallback
     * @param baseCommCallback
     */
    public BgControl(Context mContext, BaseComm baseComm, BleComm bleComm, String protocol, String address, String name,
                     InsCallback insCallback, BaseCommCallback baseCommCallback)
    {
        this.baseComm = baseComm;
        deviceMac = address;
        deviceName = name;
        this.insCallback = insCallback;
		this.baseCommCallback = baseCommCallback;
        // The instruction set is built last, after every field it may need has been set.
        insSet = new BgInsSet(mContext, baseComm, bleComm, protocol, deviceMac, deviceName, insCallback, baseCommCallback);

    }

    /**
     * init device. report the connected state
     */
    @Override
    public void init()
    {
		// Does not contact the device. It only reports the connected state (1) straight to the
		// connection callback.
		baseCommCallback.onConnectionStateChange(deviceMac, deviceName, 1, 0,null);
    }

    /** destroy device. destroy the instruction set and set it to null. */
    @Override
    public void destroy()
    {
        if (insSet != null)
        {
            // insSet is set to null after destroy, so every later call below reports error 101
            // instead of using a destroyed instruction set.
            insSet.destroy();
            insSet = null;
        }
    }

    /**
     * disconnect from device
     */
    @Override
    public void disconnect()
    {
        baseComm.disconnect(deviceMac);
    }

    /** Get all the record data */
    public void getRecord()
    {
        if (insSet != null)
        {
            insSet.getRecord();
        }
        else
        {
            notifyInvalidState();
        }
    }

    /** Get all the record data with type Measurement */
    public void getMeasurement()
    {
        if (insSet != null)
        {
            insSet.getMeasurement();
        }
        else
        {
        	notifyInvalidState();
        }
    }

    /** Get all the record data with type Measurement Context */
    public void getMeasurementContext()
    {
        if (insSet != null)
        {
            insSet.getMeasurementContext();
        }
        else
        {
        	notifyInvalidState();
        }
    }

    /** Get feature data with type feature */
    public void getFeature()
    {
        if (insSet != null)
        {
            insSet.getFeature();
        }
        else
        {
        	notifyInvalidState();
        }
    }

    /** Get battery data with type battery */
    public void getBattery()
    {
        if (insSet != null)
        {
            insSet.getBattery();
        }
        else
        {
        	notifyInvalidState();
        }
    }

    /**
     * Unlike Bg5sControl, this uses the "description" key and the "action_error_cbg" action.
     * Listeners must handle both formats.
     */
    public final void notifyInvalidState()
	{
		JSONObject error = new JSONObject();
		try
		{
			error.put("error_num", 101);
			error.put("description", "Invalid state.");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		insCallback.onNotify(deviceMac, deviceName, "action_error_cbg", error.toString());
	}
}
