/*
 * Abstract base for device instruction sets that declares identification, cipher, timeout,
 * firmware-upgrade, state and callback hooks, each with an empty body. A subclass overrides only
 * the hooks its device uses, and the rest return null or false, or do nothing.
 */
package com.ellelor.communication.ins;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.utils.FirmWare;

import java.util.List;

public abstract class IdentifyInterface {

	public byte[] identify(byte cmd) {
		return null;
	}

	public byte[] deciphering(byte[] f, String deviceName, byte commandType) {
		return null;
	}

	public void setInfo(List<Byte> infos) {
	}

	public void setFirmWare(FirmWare firmware, List<byte[]> verList) {

	}

	public void startTimeout(int commandType, long delay, int... excludeCmd) {
	}

	public void stopTimeout(int commandType) {
	}

	public void startUpdate() {
	}

	public void stopUpdate() {
	}

	public void setCurrentState(String state, boolean showHint) {
	}

	/**
	 * Returns false for every state unless overridden, so by default no state counts as set.
	 */
	public boolean getCurrentState(String state) {
		return false;
	}

	public void haveNewDataForUpgrade(final int commandType, final int length,
			final byte[] data) {

	}

	public String getCommandDescription(int cmd) {
		return null;

	}

	public void setInsSetCallback(final InsCallback insCallback, String mac,
			String deviceName, BaseComm sbc, BaseCommProtocol commProtocol,
			Context mContext) {

	}

	public void queryInformation(DeviceInfoCallback callback) {

	}
}
