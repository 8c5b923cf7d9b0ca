/*
 * Command callback whose execute() calls checkSwimPara() on the held controller's connection, with
 * no checks or other state.
 */
package app.device.command;

import app.command.cache.CommandCallback;

public class SwimCheckCommand implements CommandCallback {
    public final DeviceController device;

    public SwimCheckCommand(DeviceController device) {
        this.device = device;
    }

    @Override
    public void execute() {
        device.connection.checkSwimPara();
    }
}
