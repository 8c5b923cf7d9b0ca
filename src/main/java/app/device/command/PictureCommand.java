/*
 * Command callback holding an index that execute() range-checks and then passes to x11Ins() on the
 * controller's connection.
 */
package app.device.command;

import app.command.cache.CommandCallback;

public class PictureCommand implements CommandCallback {
    public final DeviceController device;
    public final int index;

    public PictureCommand(DeviceController device, int index) {
        this.device = device;
        this.index = index;
    }

    @Override
    public void execute() {
        // Any index but 0 or 1, for example 2, reports error 400 and skips the connection call.
        if (index < 0 || index > 1) {
            device.reportError(400, "setPicture() parameter index should be 0 or 1.");
            return;
        }

        device.connection.x11Ins(index);
    }
}
