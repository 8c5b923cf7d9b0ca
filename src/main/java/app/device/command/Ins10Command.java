/*
 * Command callback whose execute() calls x10Ins() on the held controller's connection, with no
 * checks or other state.
 */
package app.device.command;

import app.command.cache.CommandCallback;

public class Ins10Command implements CommandCallback {
    public final DeviceController device;

    public Ins10Command(DeviceController device) {
        this.device = device;
    }

    @Override
    public void execute() {
        device.connection.x10Ins();
    }
}
