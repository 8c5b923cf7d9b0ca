/*
 * Drives one connected meter, identified by its address, by turning each device command (display
 * mode, unit, measuring, status, offline data, strip, Bluetooth, time, offline mode) into a
 * CommandCallback queued on a per-device CommandCacheControl, which the constructor registers in
 * iHealthDevicesManager under the same address. When the cache runs a callback, it forwards to the
 * Bg5sInsSet instruction set. Argument checks done before queueing report error 400 through
 * notifyError. A missing instruction set at run time reports error 101 through notifyInvalidState,
 * and both deliver JSON to the InsCallback under action_error. adjustOfflineData separately
 * re-anchors offline measurement times from the device clock to the phone clock, and
 * upDeviceControl exposes firmware upgrade steps through the same queue.
 */
package com.ellelor.communication.control;

import android.content.Context;
import android.text.TextUtils;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.Bg5sInsSet;
import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.FirmWare;
import com.ellelor.communication.utils.Log;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is to control device to do work.<br>
 */
public class Bg5sControl implements DeviceControl
{

    /**
     * Address the instance was built for. It keys the disconnect call, every InsCallback
     * notification, the upgrade state calls and the data ID rebuilt in adjustOfflineData.
     */
    public String deviceMac = "";
    public String model = "";
    /**
     * Within this class it is filled only by setOfflineMeasurementMode from the device's IDPS
     * JSON. It stays null until that succeeds, and a failed parse leaves the previous value in
     * place.
     */
    public String hardwareVersion;
    /**
     * Read and written only through upDeviceControl's setCurrentMac and getCurrentMac; the device
     * commands here use deviceMac instead.
     */
    public String currentMac;
    /**
     * Checked for null inside each queued command at the moment it runs; a null value makes the
     * command report error 101 instead of reaching the device.
     */
    public Bg5sInsSet insSet;
    public InsCallback insCallback = null;
    public BaseComm baseComm;

    /**
     * Per-device queue that every device command passes through. The constructor builds it from
     * deviceMac, model and "action_error".
     */
    public CommandCacheControl cacheControl;
    /**
     * Formats in the JVM default time zone. Used to parse device-reported times and measurement
     * times in adjustOfflineData, and to write the adjusted times.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.US );
	/**
	 * Same pattern as DATE_FORMAT, but the static block pins it to GMT.
	 */
	public static final SimpleDateFormat UTC_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

	static
	{
		// GMT-0 resolves to a zero offset, so this formatter reads and writes the same text
		// regardless of the phone's default zone, unlike DATE_FORMAT.
		UTC_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT-0"));
	}

    /**
     * Constructor function to initialize parameters
     * 
     * @param mContext
     *            Context
     * @param baseComm
     * @param name
     * @param address
     * @param model
     * @param insCallback
     * @param baseCommCallback
     * @param isReconnect
     */
    public Bg5sControl( Context mContext, BaseComm baseComm, String name, String address, String model,
                        InsCallback insCallback, BaseCommCallback baseCommCallback, boolean isReconnect )
    {
        Log.p( "Bg5sControl", Log.Level.INFO, new Object[] {"Bg5sControl", name, address, model} );
        this.baseComm = baseComm;
        // The instruction set is handed address directly, because deviceMac still holds its empty
        // default at this point and is assigned only below.
        insSet = new Bg5sInsSet( name, baseComm, mContext, address, model, baseCommCallback, insCallback, isReconnect );
        this.insCallback = insCallback;

        deviceMac = address;
        this.model = model;

        cacheControl = new CommandCacheControl( deviceMac, this.model, "action_error" );

        // The cache is published in the manager's map under the device address, the same value as
        // deviceMac, so code outside this class can reach it by address.
        iHealthDevicesManager.getInstance().commandCacheControlMap.put( address, cacheControl );
    }

    /**
     * init device. send the identify instruction
     */
    @Deprecated
    @Override
    public void init()
    {
        // Sends identify straight to the instruction set, without queueing it and without a null
        // check on insSet.
        insSet.identify();
    }

    /** destroy device by disconnecting it. */
    @Deprecated
    @Override
    public void destroy()
    {
        // Has the same effect as disconnect(); nothing else is released.
        disconnect();
    }

    /**
     * disconnect from device
     */
    @Override
    public void disconnect()
    {
        // Only asks baseComm to drop deviceMac; the instruction set and the cache registration
        // stay as they are.
        baseComm.disconnect( deviceMac );
    }

	/**
	 * isValidDateTime
	 *
	 * check if a date is right.
	 *
	 * The date is checked as UTC time.
	 *
	 * @param control
	 * 		the control the check is made for
	 * @param datetime
	 * 		the date and time need to check
	 * @return boolean
	 * 		return true if a date is right, otherwise return false
	 */
    public static boolean isValidDateTime(Bg5sControl control, Date datetime)
    {
    	// A null date is rejected first, which in setTime sends a call without a date down the
    	// system-time fallback.
    	if (datetime == null)
    	{
    		return false;
    	}

        // A fresh UTC formatter is built per call, so the checks see UTC calendar fields. A local
        // time of 2000-01-01 03:00 in a zone five hours ahead formats as 1999-12-31 22:00 and
        // fails the year test.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        String dateTimeStr = df.format(datetime);

        // The formatted text has exactly one space, so index 0 is the date and index 1 the time.
        // Every field is pure digits, so the parseInt calls below get plain numbers.
        String dateStr = dateTimeStr.split(" ")[0];
        String timeStr = dateTimeStr.split(" ")[1];

        int year = Integer.parseInt(dateStr.split("-")[0]);
        int month = Integer.parseInt(dateStr.split("-")[1]);
        int days = Integer.parseInt(dateStr.split("-")[2]);

        int hours = Integer.parseInt(timeStr.split(":")[0]);
        int minutes = Integer.parseInt(timeStr.split(":")[1]);
        int seconds = Integer.parseInt(timeStr.split(":")[2]);

        // check if year fits
        if(((year < 2000) || (year > 2099))) {
            // Only years 2000 through 2099 are accepted; a date outside that window fails whatever
            // its other fields are.
            return false;
        }

        // check if month fits
        if (((month < 1) || (month > 12)) ) {
            return false;
        }

        // check if day fits year and month
        if (days < 1) {
            return false;
        } else if (month == 1) {
            if (days > 31) {
                return false;
            }
        } else if (month == 2) {
            // Gregorian leap rule: 2024 gives 2024 % 4 == 0 and 2024 % 100 != 0, so February 29
            // passes. 2000 qualifies through % 400 == 0, while 2100 would not.
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
            {
                if (days > 29) {
                    return false;
                }
            }
            else
            {
                if (days > 28) {
                    return false;
                }
            }
        } else if (month == 3 || month == 5 || month == 10 || month == 12 || month == 7 || month == 8) {
            // These are the 31-day months other than January. The final else covers April, June,
            // September and November, which allow 30 days.
            if (days > 31) {
                return false;
            }
        } else {
            if (days > 30) {
                return false;
            }
        }

        // check if time fits
        if (hours < 0 || hours > 23) {
            return false;
        }

        if (minutes < 0 || minutes > 59) {
            return false;
        }

        if (seconds < 0 || seconds > 59) {
            return false;
        }

        // Reached only when every field passed; for example, 2024-02-29 12:30:00 UTC returns true.
        return true;
    }

	/**
	 * adjustOfflineData
	 *
	 * adjust offline data time according to device current time
	 *
	 * @param currentDeviceTime
	 * 		the device current time
	 * @param offlineDataStr
	 * 		offline data string.
	 * @return String
	 * 		the updated offline data
	 */
	public String adjustOfflineData(String currentDeviceTime, String offlineDataStr)
	{
		// If either input is null or empty, the result is "{}". That is the same text returned on
		// any parse failure, so callers get an empty object rather than an exception.
		if(TextUtils.isEmpty(currentDeviceTime) || TextUtils.isEmpty(offlineDataStr))
		{
			return new JSONObject().toString();
		}

		JSONObject offlineData;
		try
		{
			offlineData = new JSONObject(offlineDataStr);
			// getJSONArray throws JSONException when offline_data is missing or is not an array,
			// and that path ends in the "{}" result at the bottom.
			JSONArray offlineArray = offlineData.getJSONArray("offline_data");
			if (offlineArray != null)
			{
				// The device time and each measurement time are both parsed with DATE_FORMAT in
				// the default zone, so only their difference affects the shift below.
				long currentDeviceTimeLong = DATE_FORMAT.parse(currentDeviceTime).getTime();
				for (int i = 0; i < offlineArray.length(); i++)
				{
					JSONObject item = offlineArray.getJSONObject(i);
					// Only items flagged data_time_proof are rewritten. getBoolean throws if the
					// key is missing, which abandons the whole result.
					if(item.getBoolean("data_time_proof"))
					{
						String dataMeasureTime = item.getString("data_measure_time");
						long tempTime = DATE_FORMAT.parse(dataMeasureTime).getTime();
						// Measurements stamped later than the device's current time are left
						// unchanged.
						if(tempTime <= currentDeviceTimeLong)
						{
							// Keeps the measurement's age as measured by the device clock and
							// anchors it to the phone clock. Device time 10:00:00, measured
							// 09:30:00 and phone time 12:05:00 give 30 minutes elapsed and a new
							// time of 11:35:00.
							long tempDataMeasureTimeLong = new Date().getTime() - (currentDeviceTimeLong - tempTime);
							// The new time is written in the same local format as the input.
							String tempDataMeasureTime = DATE_FORMAT.format(new Date(tempDataMeasureTimeLong));
							item.put("data_measure_time", tempDataMeasureTime);
							Log.d("Bg5sControl", String.format("adjustOfflineData() %s --> %s", dataMeasureTime, tempDataMeasureTime));

							// Rewritten items must also carry data_value and dataID, or getInt or
							// getString throws and the whole result becomes "{}".
							int dataValue = item.getInt("data_value");
							String dataID = item.getString("dataID");
							// The ID is rebuilt from the new time, so the same reading keeps a
							// consistent ID tied to its adjusted timestamp.
							String newDataID = ByteBufferUtil.getBgDataId(deviceMac, DATE_FORMAT.parse(tempDataMeasureTime).getTime(), dataValue);
							// The ID stored here came from reparsing tempDataMeasureTime, which
							// drops the milliseconds of new Date(). The ID therefore matches the
							// whole-second time written to data_measure_time.
							item.put("dataID", newDataID);
							Log.d("Bg5sControl", String.format("adjustOfflineData() %s --> %s", dataID, newDataID));
						}
					}
				}
				// Items are edited in place, so the returned text is the full input object with
				// only the qualifying items changed.
				return offlineData.toString();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		// Reached after any JSONException or ParseException, which discards items already adjusted
		// earlier in the loop.
		return new JSONObject().toString();
	}


    /**
     * 
     * setDisplayMode
     * 
     * Set the device display mode.
     * 
     * @param displayMode
     *            the device display mode.
     */
    public void setDisplayMode( final boolean displayMode )
    {

        // The body below runs only when the cache calls execute(), and insSet is checked at that
        // moment, not at enqueue time. The other command methods follow the same shape with their
        // own action names.
        cacheControl.enqueue( Arrays.asList( "action_set_display_mode" ),
                              4500L, new CommandCallback()
                              {

                                  @Override
                                  public void execute()
                                  {
                                      if( insSet != null )
                                          insSet.setDisplayMode( displayMode );
                                      else
                                          notifyInvalidState( Bg5sControl.this );
                                  }
                              } );
    }

    /**
     * 
     * setUnit
     * 
     * Set measurement unit of device.
     * 
     * @param unitType
     *            Measurement unit type, 1 or 2.
     */
    public void setUnit( final int unitType )
    {
        // Rejected values never reach the queue: unitType 3 sends error 400 through action_error
        // and returns without enqueueing anything.
        if( ( unitType != 2 ) && ( unitType != 1 ) )
        {
            String description = "setUnit(int unitType) parameter unitType should be in the range [1, 2].";
            notifyError( 400, description );
            return;
        }

        cacheControl.enqueue( Arrays.asList( "action_set_unit" ),
                              4500L, new CommandCallback()
                              {

                                  @Override
                                  public void execute()
                                  {
                                      if( insSet != null )
                                          insSet.setUnit( unitType );
                                      else
                                          notifyInvalidState( Bg5sControl.this );
                                  }
                              } );
    }

    /**
     * 
     * startMeasure
     * 
     * Start measurement
     * 
     * @param measureType
     *            Measure type, 1 or 2.
     */
    public void startMeasure( final int measureType )
    {
        // Same guard as setUnit: any value other than 1 or 2 reports error 400 and returns before
        // queueing.
        if( ( measureType != 1 ) && ( measureType != 2 ) )
        {
            String description = "startMeasure(int measureType) parameter measureType should be in the range [1, 2].";
            notifyError( 400, description );
            return;
        }

        cacheControl.enqueue( Arrays.asList( "action_start_measure" ),
                              4500L, new CommandCallback()
                              {

                                  @Override
                                  public void execute()
                                  {
                                      if( insSet != null )
                                          insSet.startMeasure( measureType );
                                      else
                                          notifyInvalidState( Bg5sControl.this );
                                  }
                              } );
    }

    /**
     * 
     * getStatusInfo
     * 
     * Get measure status information.
     */
    public void getStatusInfo()
    {
        cacheControl.enqueue( Arrays.asList( "action_get_status_info" ),
                              4500L, new CommandCallback()
                              {

                                  @Override
                                  public void execute()
                                  {
                                      // Passes false to getStatusInfo; getOfflineData calls the
                                      // same instruction with true.
                                      if( insSet != null )
                                          insSet.getStatusInfo( false );
                                      else
                                          notifyInvalidState( Bg5sControl.this );
                                  }
                              } );
    }

    /**
     * 
     * getOfflineData
     * 
     * Get offline data
     */
    public void getOfflineData()
    {
        // Unlike the other commands, this one lists action_error next to its own action and passes
        // 50000L instead of 4500L.
        cacheControl.enqueue( Arrays.asList( "action_get_offline_data",
                                             "action_error" ),
                              50000L, new CommandCallback()
                              {

                                  @Override
                                  public void execute()
                                  {
                                      if( insSet != null )
                                          insSet.getStatusInfo( true );
                                      else
                                          notifyInvalidState( Bg5sControl.this );
                                  }
                              } );
    }

    /**
     * 
     * deleteOfflineData
     * 
     * Delete offline data
     */
    public void deleteOfflineData()
    {
        cacheControl.enqueue( Arrays.asList( "action_delete_offline_data" ),
                              4500L, new CommandCallback()
                              {

                                  @Override
                                  public void execute()
                                  {
                                      if( insSet != null )
                                          insSet.deleteOfflineData();
                                      else
                                          notifyInvalidState( Bg5sControl.this );
                                  }
                              } );
    }

    /**
     * 
     * deleteUsedStrip
     * 
     * Delete used test strip data.
     */
    public void deleteUsedStrip()
    {
        cacheControl.enqueue( Arrays.asList( "action_delete_used_strip" ),
                              4500L, new CommandCallback()
                              {

                                  @Override
                                  public void execute()
                                  {
                                      if( insSet != null )
                                          insSet.deleteUsedStrip();
                                      else
                                          notifyInvalidState( Bg5sControl.this );
                                  }
                              } );
    }

    /**
     * 
     * closeBluetooth
     * 
     * Close bluetooth.
     */
    public void closeBluetooth()
    {
        cacheControl.enqueue( Arrays.asList( "action_close_bluetooth" ),
                              4500L, new CommandCallback()
                              {

                                  @Override
                                  public void execute()
                                  {
                                      if( insSet != null )
                                          insSet.closeBluetooth();
                                      else
                                          notifyInvalidState( Bg5sControl.this );
                                  }
                              } );
    }

    /**
     * 
     * setTime
     * 
     * Use it to calibrate the time of the device.
     * 
     * @param setDateTime
     *            Device date & time.
     * @param setTimeZone
     *            Local time zone.
     */
    public void setTime( final Date setDateTime, final float setTimeZone )
    {
        cacheControl.enqueue( Arrays.asList( "action_set_time" ),
                              4500L, new CommandCallback()
                              {

                                  @Override
                                  public void execute()
                                  {
                                      // Validation happens at run time inside execute(). A null or
                                      // out-of-range date, or a zone failing checkTimeZone,
                                      // switches to the current system time and
                                      // ByteBufferUtil.getTimeZone() rather than reporting an
                                      // error.
                                      if (isValidDateTime(Bg5sControl.this, setDateTime) && checkTimeZone(setTimeZone))
                                      {
                                          if (insSet != null)
                                          {
                                              insSet.setTime(setDateTime, setTimeZone);
                                          }
                                          else
                                          {
                                              notifyInvalidState(Bg5sControl.this);
                                          }
                                      }
                                      else // using default values
                                      {
                                          // The fallback time is checked too. If the system
                                          // clock's UTC year lies outside 2000 to 2099, nothing is
                                          // sent and error 502 carries the UTC text of that time.
                                          if(isValidDateTime(Bg5sControl.this, new Date()))
                                          {
                                              if (insSet != null)
                                              {
                                                  insSet.setTime(new Date(), ByteBufferUtil.getTimeZone());
                                              }
                                              else
                                              {
                                                  notifyInvalidState(Bg5sControl.this);
                                              }
                                          }
                                          else
                                          {
                                              SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                              df.setTimeZone(TimeZone.getTimeZone("UTC"));
                                              String error = String.format(
                                                      "The time got from system is wrong: "
                                                      + df.format(new Date()));
                                              notifyError(502, error);
                                          }
                                      }
                                  }
                              } );
    }

    /**
     * 
     * setOfflineMeasurementMode
     * 
     * Enable Offline Measurement Mode
     * 
     * @param enable
     *            true: Enable Offline Measurement Mode; false: Disable Offline Measurement Mode.
     */
    public void setOfflineMeasurementMode( final boolean enable )
    {
        // The hardware version is read when this method is called, not when the queued command
        // runs, and it is kept in hardwareVersion for execute() to use.
        String IDPS = iHealthDevicesManager.getInstance().getDevicesIDPS( deviceMac );
        try
        {
            JSONObject jsonObj = new JSONObject( IDPS );
            hardwareVersion = jsonObj.getString( "hardwareversion" );
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        cacheControl.enqueue( Arrays.asList( "action_set_offline_measurement_mode" ),
                              4500L, new CommandCallback()
                              {

                                  @Override
                                  public void execute()
                                  {
                                      // A missing instruction set and a hardware version below
                                      // 3.0.0 (checkHardware returning -1) both report the same
                                      // error 101.
                                      if( ( insSet != null ) && ( checkHardware( hardwareVersion ) >= 0 ) )
                                      {
                                          // The flag is inverted for the instruction set: enable
                                          // true sends 0 and false sends 1.
                                          if( enable )
                                              insSet.enableOfflineMeasurementMode( 0 );
                                          else
                                              insSet.enableOfflineMeasurementMode( 1 );
                                      }
                                      else
                                      {
                                          notifyInvalidState( Bg5sControl.this );
                                      }
                                  }
                              } );
    }

    /**
     * 
     * getUpDeviceControl
     * 
     * Get upDeviceControl which controls updating device.
     * 
     * @return UpDeviceControl
     */
    public UpDeviceControl getUpDeviceControl()
    {
        // Returns the one instance created with this control, not a new object per call.
        return upDeviceControl;
    }

    /**
     * Initialised as a field, so it exists before the constructor body runs. Its methods read
     * insSet, deviceMac and currentMac from this control at each call.
     */
    public UpDeviceControl upDeviceControl = new UpDeviceControl()
                                            {

                                                @Override
                                                public void judgeUpgrade( final DeviceInfoCallback infoCallback )
                                                {
                                                    // The upgrade query goes through the same cache as
                                                    // the device commands, listing the upgrade-info and
                                                    // device-error actions.
                                                    cacheControl.enqueue( Arrays.asList( "action.up.device.up.info",
                                                                                         "action.device.error" ),
                                                                          4500L,
                                                                          new CommandCallback()
                                                                          {

                                                                              @Override
                                                                              public void execute()
                                                                              {
                                                                                  if( insSet != null )
                                                                                      insSet.queryInformation( infoCallback );
                                                                                  else
                                                                                      notifyInvalidState( Bg5sControl.this );
                                                                              }
                                                                          } );

                                                }

                                                @Override
                                                public void setInformation( List<Byte> listObject )
                                                {
                                                    // setInformation and setData call insSet directly,
                                                    // without the queue or a null check, so the
                                                    // instruction set must exist when they are used.
                                                    insSet.setInfo( listObject );
                                                }

                                                @Override
                                                public void setData( FirmWare firmWare, List<byte[]> dataList )
                                                {
                                                    insSet.setFirmWare( firmWare, dataList );
                                                }

                                                @Override
                                                public void startUpgrade()
                                                {
                                                    // Lists both the finish and the stop actions, plus
                                                    // the device error action.
                                                    cacheControl.enqueue( Arrays.asList( "action.up.device.finish.up",
                                                                                         "action.up.device.stop.up",
                                                                                         "action.device.error" ),
                                                                          4500L,
                                                                          new CommandCallback()
                                                                          {

                                                                              @Override
                                                                              public void execute()
                                                                              {
                                                                                  if( insSet != null )
                                                                                      insSet.startUpdate();
                                                                                  else
                                                                                      notifyInvalidState( Bg5sControl.this );
                                                                              }
                                                                          } );

                                                }

                                                @Override
                                                public void stopUpgrade()
                                                {
                                                    if( ( insSet != null ) )
                                                    {
                                                        // stopUpgrade is sent immediately rather than
                                                        // queued.
                                                        insSet.stopUpdate();
                                                    }
                                                    else
                                                    {
                                                        notifyInvalidState( Bg5sControl.this );
                                                    }
                                                }

                                                @Override
                                                public boolean isUpgradeState()
                                                {
                                                    // Gives false when insSet is null instead of
                                                    // reporting an error.
                                                    return ( ( insSet != null ) && insSet.getCurrentState( deviceMac ) );
                                                }

                                                @Override
                                                public void setCurrentMac( String mac )
                                                {
                                                    currentMac = mac;
                                                }

                                                @Override
                                                public String getCurrentMac()
                                                {
                                                    return currentMac;
                                                }

                                                @Override
                                                public void setCurrentState( boolean isCurrentState )
                                                {
                                                    // The state is stored against deviceMac, not against
                                                    // currentMac.
                                                    if( insSet != null )
                                                        insSet.setCurrentState( deviceMac, isCurrentState );
                                                    else
                                                        notifyInvalidState( Bg5sControl.this );
                                                }

                                            };

    /**
     * 
     * checkTimeZone
     * 
     * check if timezone is valid
     * 
     * @param timezone
     * @return boolean
     */
    private boolean checkTimeZone( float timezone )
    {
        boolean res = true;

        // Accepts offsets from -12 to 14 hours in quarter-hour steps. 5.75 gives 575 % 25 == 0 and
        // passes, while 5.6 leaves a non-zero remainder and fails.
        if( ( timezone < -12 ) || (timezone > 14) || timezone*100%25 != 0 )
        {
            res = false;
        }

        return res;
    }

    /**
     * 
     * checkHardware
     * 
     * Check if the hardware version supports the offline measurement mode
     * 
     * @param hardwarVersion
     * @return -1: not supported. 0: supported
     */
    private int checkHardware( String hardwarVersion )
    {
        int hardware = -1;
        // find() looks for three single digits separated by dots anywhere in the string; the split
        // below then reads the first three dot-separated parts.
        Pattern pattern = Pattern.compile( "\\d\\.\\d\\.\\d" );
        if( ( hardwarVersion != null ) && pattern.matcher( hardwarVersion ).find() )
        {
            String[] version = hardwarVersion.split( "\\." );
            Log.i( "Bg5sControl", "checkHardware: " + hardwarVersion );
            // Weights the parts 100, 10 and 1: "3.0.1" gives 301 and is supported, while "2.9.9"
            // gives 299 and is not.
            hardware = ( Integer.parseInt( version[0] ) * 100 ) + ( Integer.parseInt( version[1] ) * 10 )
                       + Integer.parseInt( version[2] );
            if( hardware >= 300 )
            {
                // support
                hardware = 0;
            }
            else
            {
                // not support
                hardware = -1;
            }
        }
        // A null string, or one without the pattern, keeps the initial -1, which means not
        // supported.
        return hardware;
    }

    /**
     * Logs the description as a warning, then sends error_num and error_description to the
     * InsCallback under action_error with this control's address and model.
     */
    public final void notifyError( int error_num, String error_description )
    {
        Log.w( "Bg5sControl", error_description );
        try
        {
            JSONObject errorObj = new JSONObject();
            errorObj.put( "error_num", error_num );
            errorObj.put( "error_description", error_description );
            insCallback.onNotify( deviceMac, model, "action_error", errorObj.toString() );
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Static, and takes the control explicitly; callers inside the anonymous callbacks pass
     * Bg5sControl.this. The payload is error 101 with the text "Invalid state.".
     */
    public static void notifyInvalidState( Bg5sControl control )
    {
        JSONObject error = new JSONObject();
        try
        {
            error.put( "error_num", 101 );
            error.put( "error_description", "Invalid state." );
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        // A JSONException while building the object is only printed, so the notification is still
        // sent with whichever fields were added.
        control.insCallback.onNotify( control.deviceMac, control.model, "action_error", error.toString() );
    }

}
