/*
 * Passes connection, bind, band-control and update-mode failures to the SDK's callbacks. Connect
 * failures and control events go to each listener the CallBackManager holds, while bind and
 * update-mode failures run the callback class's task directly on the caller's thread.
 */
package app.device.connect;

import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.EnterDfuModeCallback;

import d.j.a.callback.CallBackManager;

/**
 * Hands connection, bind and band-control outcomes on to the listeners registered with the SDK.
 */
public class ConnectListener {
    /** The bind ended without success. */
    public void onBind() {
        // Always reports the generic bind failure; no other error is chosen here.
        new BindCallBack.FailedTask(BindCallBack.BindFailedError.ERROR_BIND_FAILED).run();
    }

    public void onConnectFailed() {
        for (ConnectCallBack.ICallBack callBack : CallBackManager.getInstance().getConnectCallBacks()) {
            callBack.onConnectFailed();
        }
    }

    public void onBluetoothControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType) {
        for (DeviceControlAppCallBack.ICallBack callBack : CallBackManager.getInstance().getDeviceControlAppCallBacks()) {
            callBack.onControlEvent(eventType);
        }
    }

    public void onEnterDfuError(EnterDfuModeCallback.DfuError dfuError) {
        new EnterDfuModeCallback.ErrorTask(dfuError).run();
    }
}
