/*
 * Holds a device address and its own fresh StatParams counter map.
 */
package app.dfu.state;

import app.stats.StatParams;

public class DeviceState {
    public String deviceAddress;
    public StatParams stats = new StatParams();
    public DeviceState(){
    }
}
