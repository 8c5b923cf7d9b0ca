package com.vallelia.ble.callback;

/**
 * A task that tells the listeners of band-side control events something; execute() does the
 * telling, on the thread that runs it.
 */
public abstract class DeviceControlAppCallBack implements Runnable {
    protected abstract void execute();

    @Override
    public void run() {
        execute();
    }

    /**
     * Has no constants, so onControlEvent can only ever receive null.
     */
    public enum DeviceControlEventType {
    }

    public interface ICallBack {
        void onControlEvent(DeviceControlEventType eventType);
    }
}
