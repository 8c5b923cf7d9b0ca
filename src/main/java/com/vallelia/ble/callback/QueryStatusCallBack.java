/*
 * Forwards a blood adjustment query result to each listener in CallBackManager's
 * queryStatusCallBacks, posting the loop through runOnMainThread.
 */
package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.BloodAdjustResult;

import java.util.ArrayList;

public class QueryStatusCallBack {
	public interface ICallBack {
		public void onQueryBloodAdjustResult(BloodAdjustResult.Code result);
	}
	
	/**
	 * result is final so the posted Runnable can read it after this method returns; every listener
	 * gets the same Code.
	 */
	public static final void onQueryBloodAdjustResult(final BloodAdjustResult.Code result) {
		CallBackManager.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// iterate over a copy so callbacks may unregister themselves
				final ArrayList<ICallBack> callBacks = new ArrayList<>();
				callBacks.addAll(CallBackManager.getInstance().queryStatusCallBacks);
				for (ICallBack callBack : callBacks) {
					callBack.onQueryBloodAdjustResult(result);
				}
			}
		});
	}
}
