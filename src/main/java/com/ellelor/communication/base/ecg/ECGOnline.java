/*
 * Declares native ECG routines that run in the ECGOnline library; the library loads once, when
 * this class first initializes.
 */
package com.ellelor.communication.base.ecg;

import com.ellelor.communication.utils.Log;

public class ECGOnline{
	public  static final String logTag="ECGOnline";
	static{
		System.loadLibrary("ECGOnline");
		Log.v(logTag, "loadLibrary");
	}
	
	
	public  final native boolean onlineInit();
	public  final native int getOnlineHR();
	public  final native float[] getOnlineData();
	public final native int onlineDataFiltering(byte[] data);

}
