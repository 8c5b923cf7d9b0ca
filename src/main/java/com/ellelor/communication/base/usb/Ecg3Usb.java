/*
 * Wraps an Android USB device as a BaseComm link. The constructor picks an interface that has both
 * a bulk IN and a bulk OUT endpoint, then opens the device and claims that interface. Once started
 * as a thread, run loops on blocking bulk reads and passes each chunk to a UsbUnpackageData, which
 * holds the protocols registered through addCommNotify. sendData writes through the OUT endpoint.
 * An exception on either path calls close, which releases the interface, clears the endpoints and
 * reports the state change to the callback once.
 */
package com.ellelor.communication.base.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;

public class Ecg3Usb extends Thread implements BaseComm {

	public boolean DEBUG = false;
	public byte[] mReadBuffer;
	public Context mContext = null;
	public String mAddress;
	public String mDeviceName;
	public UsbDevice mUsbDevice = null;
	public UsbEndpoint mEndpointIn = null;
	public UsbEndpoint mEndpointOut = null;
	public UsbInterface mUsbInterface = null;
	public UsbDeviceConnection mUsbConnection = null;
	public BaseCommCallback mCallBack;
	public int mReadLength;
	public UsbUnpackageData unpackageReadData;

	public boolean closed = false;

	public Ecg3Usb(Context context, String address, String deviceName, UsbDevice device, BaseCommCallback callback) {
		mContext = context;
		mUsbDevice = device;
		mCallBack = callback;
		mAddress = address;
		mDeviceName = deviceName;
		unpackageReadData = new UsbUnpackageData();

		UsbInterface ui;
		UsbEndpoint ep;
		for (int i = 0, count = mUsbDevice.getInterfaceCount(); i < count; i++) {
			ui = mUsbDevice.getInterface(i);
			// Only interface id 0 or an interface of the USB vendor-specific class 255 is searched
			// for endpoints.
			if (ui.getId() == 0 || 255 == ui.getInterfaceClass()) {
				for (int i2 = 0, counti = ui.getEndpointCount(); i2 < counti; i2++) {
					ep = ui.getEndpoint(i2);
					if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
						if (ep.getDirection() == 0) // out
							mEndpointOut = ep;
						else
							mEndpointIn = ep;
					}
				}
				// The first interface with both endpoints wins and the loop breaks. Otherwise the
				// fields are reset so endpoints from this interface cannot pair with ones from a
				// later interface.
				if (mEndpointIn != null && mEndpointOut != null) {
					Log.v("Ecg3Usb", "endpoint out: " + mEndpointOut + ",endpoint in: " + mEndpointIn);
					mUsbInterface = ui;
					UsbManager mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
					mUsbConnection = mUsbManager.openDevice(mUsbDevice);

					// A failed claim is only logged, so the connection stays open and is still
					// used.
					if (mUsbConnection != null && !mUsbConnection.claimInterface(ui, true)) {
						Log.w("Ecg3Usb", "could not claim interface!");
					}

					break;
				} else {
					Log.w("Ecg3Usb", "endpoint is null\n");
					mEndpointIn = null;
					mEndpointOut = null;
					mUsbInterface = null;
				}
			}
		}

		if (mUsbConnection != null) {
			Log.v("Ecg3Usb", "mUsbInterface.toString() " + mUsbInterface.toString());
			// The read buffer holds one max-size packet, so each bulk read fills at most one
			// packet. If openDevice returned null, mReadBuffer stays null.
			mReadBuffer = new byte[mEndpointIn.getMaxPacketSize()];
		}

	}

	@Override
	public void addCommNotify(BaseCommProtocol notify) {
		unpackageReadData.addBtCommProtocol(notify);
	}

	@Override
	public void addCommContinueNotify(String address, BaseCommProtocol notify) {

	}

	@Override
	public void removeCommNotify(BaseCommProtocol notify) {
	}

	@Override
	public void addCommNotify(String address, BaseCommProtocol notify) {

	}

	@Override
	public void removeCommNotify(String address) {

	}

	@Override
	public Context getContext() {
		return mContext;
	}

	/**
	 * Synchronized because the reader thread and a sending or disconnecting caller may both call
	 * close.
	 */
	public synchronized void close() {
		if (mUsbConnection != null) {
			if (!mUsbConnection.releaseInterface(mUsbInterface)) {
				Log.w("Ecg3Usb", "could not release interface!");
			}
			mUsbConnection.close();
		}

		mUsbConnection = null;
		mEndpointIn = null;
		mEndpointOut = null;
		mUsbInterface = null;

		Log.v("Ecg3Usb", "flag = " + closed);
		// The closed flag keeps the callback to a single call, even when run, sendData and
		// disconnect all end up calling close.
		if (!closed) {
			closed = true;
			mCallBack.onConnectionStateChange(mAddress, mDeviceName, 2, 0, null);
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				// This read blocks for up to 5000 ms. A zero or negative result is skipped and the
				// read is retried. The loop ends only through an exception, for example once close
				// has set mUsbConnection to null.
				mReadLength = mUsbConnection.bulkTransfer(mEndpointIn, mReadBuffer, mReadBuffer.length, 5000);
				if (mReadLength > 0) {
					if (DEBUG)
						Log.p("Ecg3Usb", Log.Level.VERBOSE, "Read", mReadLength,
								ByteBufferUtil.Bytes2HexString(mReadBuffer, mReadLength));
					// The same buffer is reused for every read, and only the first mReadLength
					// bytes of it are passed on.
					unpackageReadData.addReadUsbData(mReadBuffer, mReadLength);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("Ecg3Usb", "Read() -- Exception: " + e);
			close();
		}
	}

	@Override
	public void sendData(String mac, byte[] msg) {
		try {
			if (DEBUG)
				Log.p("Ecg3Usb", Log.Level.VERBOSE, "sendData", mac, ByteBufferUtil.Bytes2HexString(msg, msg.length));
			// Any exception here, including one from a null connection after close, leads to
			// close.
			mUsbConnection.bulkTransfer(mEndpointOut, msg, msg.length, 5000);
		} catch (Exception e) {
			Log.w("Ecg3Usb", "sendData() -- IOException: " + e);
			close();
		}
	}

	@Override
	public void sendData(String mac, String type, byte[] msg) {
	}

	@Override
	public void disconnect(String address) {
		close();
	}

	@Override
	public void disconnect() {
		close();
	}



}
