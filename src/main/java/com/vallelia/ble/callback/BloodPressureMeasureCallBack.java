package com.vallelia.ble.callback;

import d.j.a.r.model.BloodPressureData;
import d.j.a.callback.CallBackManager;

/**
 * Listeners for a blood pressure measured on the band.
 */
public class BloodPressureMeasureCallBack {
    public interface ICallBack {
        void onMeasureResult(BloodPressureData data);
    }

    /**
     * Runnable that hands one blood pressure result to every measure listener.
     */
    public static final class MeasureResultTask implements Runnable {
        public final BloodPressureData data;

        public MeasureResultTask(BloodPressureData data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Loops over a copy, so a listener can unregister itself inside onMeasureResult; one
            // added meanwhile waits for the next result.
            for (BloodPressureMeasureCallBack.ICallBack callBack : new java.util.ArrayList<>(CallBackManager.getInstance().bloodPressureMeasureCallBacks)) {
                callBack.onMeasureResult(data);
            }
        }
    }
}
