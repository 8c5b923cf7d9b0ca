/*
 * When it fires, disconnects the given address through Ble on a newly started thread instead of
 * the timer's thread.
 */
package app.ble.scan;

import com.ellelor.communication.base.ble.Ble;
import com.ellelor.communication.utils.Log;

import java.util.TimerTask;

/**
 * 设备超时 Task
 * 超时后在新线程中断开设备
 */
public class DeviceTimeoutTask extends TimerTask {
    /**
     * 持有 ble 实例
     */
    public final Ble ble;
    public final String address;

    /**
     * Constructor
     * @param ble Ble 实例
     * @param address 设备地址
     */
    public DeviceTimeoutTask(Ble ble, String address) {
        this.ble = ble;
        this.address = address;
    }

    @Override
    public void run() {
        // This keeps a slow disconnect from delaying later tasks on the Timer's single thread.
        new Thread (new Runnable() {
            @Override
            public void run() {
                Log.w("Runtime_ble", "commandAddTimeoutForDevice() time out");
                ble.disconnectBluetooth(address);
            }
        }).start();
    }

}
