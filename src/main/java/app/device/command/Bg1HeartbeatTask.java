/*
 * Each timer tick calls the static c on the shared control, then starts a thread on control.C only
 * if control.h is null, so later ticks start none while h stays set.
 */
package app.device.command;

import com.ellelor.communication.control.Bg1Control;

import java.util.TimerTask;

public class Bg1HeartbeatTask extends TimerTask {
    public final Bg1Control control;

    public Bg1HeartbeatTask(Bg1Control some) {
        this.control = some;
    }

    @Override
    public void run() {
        Bg1Control.c(control);
        if (control.h == null) {
            control.h = new Thread(control.C);
            control.h.start();
        }
    }
}
