package app.ble.scan;

import android.bluetooth.BluetoothGatt;

import com.ellelor.communication.base.ble.Ble;

import java.util.TimerTask;

/**
 * GATT  Close Task
 */
public class GattCloseTask extends TimerTask {
    /**
     * 持有 ble 实例
     */
    public final Ble ble;
    public final BluetoothGatt gatt;
    
    /**
     * Ble 构造器
     * 
     * @param ble Ble 实例
     * @param gatt GATT来源
     */
    public GattCloseTask(Ble ble, BluetoothGatt gatt)
    {
        this.ble = ble;
        this.gatt = gatt;
    }
    
    @Override
    public void run()
    {
        // Closes the GATT from the timer thread through the Ble helper.
        Ble.closeGatt(this.ble, this.gatt);
    }

}
