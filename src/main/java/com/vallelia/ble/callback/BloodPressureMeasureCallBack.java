package com.vallelia.ble.callback;

import d.j.a.r.model.BloodPressureData;

/**
 * Listeners for a blood pressure measured on the band.
 */
public class BloodPressureMeasureCallBack {
    public interface ICallBack {
        void onMeasureResult(BloodPressureData data);
    }
}
