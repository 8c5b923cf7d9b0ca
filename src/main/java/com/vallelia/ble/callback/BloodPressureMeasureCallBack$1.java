package com.vallelia.ble.callback;

import d.j.a.callback.CallBackManager;
import d.j.a.r.model.BloodPressureData;

/**
 * Runnable that hands one blood pressure result to every measure listener.
 */
public final class BloodPressureMeasureCallBack$1 implements Runnable {
    public final BloodPressureData val$data;

    public BloodPressureMeasureCallBack$1(BloodPressureData data) {
        val$data = data;
    }

    @Override
    public void run() {
        for (BloodPressureMeasureCallBack.ICallBack callBack : new java.util.ArrayList<>(CallBackManager.getInstance().bloodPressureMeasureCallBacks)) {
            callBack.onMeasureResult(val$data);
        }
    }
}
