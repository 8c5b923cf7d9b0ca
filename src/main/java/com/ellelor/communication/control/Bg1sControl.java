/*
 * Drives a BG1S device over a BaseComm link. init starts identification, a few commands are queued
 * with a 4000 ms timeout, and a firmware-upgrade control is exposed through getUpDeviceControl.
 * The constructor builds a Bg1sInsSet and a CommandCacheControl and stores the queue in the
 * manager's map under the MAC. The queued methods do nothing when insSet is null, rather than
 * reporting an error.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.Bg1sInsSet;
import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.FirmWare;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.Arrays;
import java.util.List;

public class Bg1sControl implements DeviceControl {
	
	public CommandCacheControl commandControl;
	public BaseComm comm;
	public String mac;
	public Bg1sInsSet insSet;

	/**
	 * Identification runs only if an instruction set exists.
	 */
	@Override
	public void init() {
		if (insSet != null) {
			insSet.identify();
		}
	}

	
	public Bg1sControl(Context context, BaseComm comm, String packetName,
			String mac, String clientId, InsCallback insCallback,
			BaseCommCallback commCallback) {
		this.comm = comm;
		this.mac = mac;

		insSet = new Bg1sInsSet(packetName, comm, context, mac, clientId,
				commCallback, insCallback);

		// Unlike the AM5 control, the third queue argument here is null.
		commandControl = new CommandCacheControl(mac, clientId, null);
		iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac,
				commandControl);
	}

	/**
	 * Teardown here is just a disconnect of the current mac.
	 */
	@Override
	public void destroy() {
		this.disconnect();
	}

	@Override
	public void disconnect() {
		// The check is on insSet, but the disconnect goes through comm using the current mac,
		// which setCurrentMac can change.
		if (insSet != null) {
			comm.disconnect(mac);
		}
	}


	/**
	 * Commands in this class wait 4000 ms, shorter than the 4500 ms used by judgeUpgrade.
	 */
	public void getDeviceStatus(){
		if(insSet!=null){
			commandControl.enqueue(Arrays.asList("action_get_device_info","action_error","action_communication_timeout"), 4000L, new CommandCallback() {
				@Override
				public void execute() {
					insSet.getDeviceStatus();
				}
			});
		}
	}

   public void queryDeviceCode(){
	   if(insSet!=null){
		   commandControl.enqueue(Arrays.asList("action_check_code","action_error","action_communication_timeout"), 4000L, new CommandCallback() {
			   @Override
			   public void execute() {
				   insSet.queryDeviceCode();
			   }
		   });
	   }
   }
   /**
    * The byte array is captured by reference and sent when the command runs.
    */
   public void setDeviceCode(final byte[] data){
	   if(insSet!=null){
		   commandControl.enqueue(Arrays.asList("action_set_device_code","action_error","action_communication_timeout"), 4000L, new CommandCallback() {
			   @Override
			   public void execute() {
				   insSet.setDeviceCode(data);
			   }
		   });
	   }

   }

   public void setMeasureMode(final int Mode){
	   if(insSet!=null){
		   commandControl.enqueue(Arrays.asList("action_set_measure_mode","action_error","action_communication_timeout"), 4000L, new CommandCallback() {
			   @Override
			   public void execute() {
				   insSet.setMeasureMode(Mode);
			   }
		   });
	   }
   }

	/**bg1s设备IDPS的方法*/
	public String getIDPS(){
    	return iHealthDevicesManager.getInstance().getDevicesIDPS(mac);
	}

	/**
	 * Only startUpgrade and judgeUpgrade go through the queue; the other methods call insSet at
	 * once. startUpgrade passes -1L as its timeout and ends on finish, stop, device error or
	 * "error_num". isUpgradeState is the only method here that checks insSet for null.
	 */
	public UpDeviceControl upgradeControl = new UpDeviceControl() {
	
		@Override
		public void stopUpgrade() {
			insSet.stopUpdate();
		}
	
		@Override
		public void startUpgrade() {
			commandControl.enqueue(Arrays.asList(
					"action.up.device.finish.up",
					"action.up.device.stop.up",
					"action.device.error",
					"error_num"), -1L,
					new CommandCallback() {
						@Override
						public void execute() {
							insSet.startUpdate();
						}
					});
		}
	
		@Override
		public void setInformation(List<Byte> value) {
			insSet.setInfo(value);
		}
	
		@Override
		public void setData(FirmWare firmware, List<byte[]> block) {
			insSet.setFirmWare(firmware, block);
		}
	
		@Override
		public void setCurrentState(boolean state) {
			insSet.setCurrentState(mac, state);
		}
	
		@Override
		public void setCurrentMac(String mac) {
			// This rewrites the outer mac field. disconnect, getIDPS, setCurrentState,
			// isUpgradeState and getCurrentMac all use the new value from then on.
			Bg1sControl.this.mac = mac;
		}
	
		@Override
		public void judgeUpgrade(final DeviceInfoCallback info) {
			// The DeviceInfoCallback is handed to queryInformation when the command runs. The wait
			// ends on the info action, a device error or "error_num", or after 4500 ms.
			commandControl.enqueue(Arrays.asList(
					"action.up.device.up.info",
					"action.device.error",
					"error_num"), 4500L,
					new CommandCallback() {
						@Override
						public void execute() {
							insSet.queryInformation(info);
						}
					});
		}
	
		@Override
		public boolean isUpgradeState() {
			if (insSet != null && insSet.getCurrentState(mac)) {
				return true;
			}
			return false;
		}
	
		@Override
		public String getCurrentMac() {
			return mac;
		}
	};
	

	public UpDeviceControl getUpDeviceControl() {
		return upgradeControl;
	}

}
