/*
 * Registers itself with a BaseComm for one service when constructed. It then hands each
 * characteristic payload given to unPackageDataUuid straight to the supplied callback. The other
 * protocol methods do nothing, and isIdentified always reports false.
 */
package com.ellelor.communication.base.protocol;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.NewDataCallback;

/**
 * 添加BleCommContinueProtocol连续性数据
 * */
public class BleCommContinueProtocol implements BaseCommProtocol {

	public NewDataCallback dataCallback;//接口回调数据更新
	
	
	/**构造函数
	 * */
	public BleCommContinueProtocol(BaseComm baseComm, String serice,NewDataCallback dataCallback) {
		this.dataCallback = dataCallback;
		// dataCallback is assigned before this call, so the object is complete when it is handed
		// to baseComm.
		baseComm.addCommContinueNotify(serice, this);	
	}
	

	
	@Override
	public void packageData(byte[] byteComm) {
	}

	@Override
	public void setInsSet(NewDataCallback callback) {
	}
	


	@Override
	public void packageData(String serviceUUID, byte[] byteComm) {
		
	}


	

	@Override
	public void packageDataFinish() {
	}

 
	@Override
	public void packageDataAsk(byte[] dataRec) {
		
	}

	@Override
	public void unPackageData(byte[] data) {
		
	}
	
	
	/**
	 * 将收到的特征数据转交给回调
	 */
	@Override
	public void unPackageDataUuid(String characteristUUID, byte[] data) {	
		// The UUID and bytes are passed on unchanged, with no buffering or parsing.
		dataCallback.haveNewDataUuid(characteristUUID, data);
		
	}

	/**是否验证通过
	 */
	@Override
	public boolean isIdentified() {	
			return false;
	}


	@Override
	public void destroy() {
		
	}
	
	
}
