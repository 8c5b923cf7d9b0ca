/*
 * Sleeps two seconds on its own thread, then, only if v is false, runs a, c and b on the shared
 * control in that order, storing c's result in v; z is cleared either way.
 */
package app.device.command;

import com.ellelor.communication.control.Bg1Control;

public class Bg1DelayedInitThread extends Thread {
    public final Bg1Control control;

    public Bg1DelayedInitThread(Bg1Control some) {
        this.control = some;
    }

    @Override
    public void run() {

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        if (control.v == false) {
            Bg1Control.a(control);
            control.v = control.c();
            Bg1Control.b(control);
        }

        control.z = false;
    }
}
