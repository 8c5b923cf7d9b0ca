package simulated.device;

/*
 * Stand-in for the physical device: gives a simulated device the name it advertises. The app
 * runs on Robolectric here, whose Bluetooth device keeps its name in its shadow; the name is set
 * there, by reflection, since this code is built without the host's test classes.
 */

import android.bluetooth.BluetoothDevice;

public class HostBluetooth {

    public static void setName(BluetoothDevice device, String name) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the simulated devices need the Robolectric host", e);
        }
    }
}
