/*
 * Sleeps two seconds on its own thread, then runs a, c and b on the shared control with no check
 * of v, storing c's result in v, and clears z last.
 */
package app.device.command;

import com.ellelor.communication.control.Bg1Control;

public class Bg1DelayedStartThread extends Thread {
    public final Bg1Control control;

    public Bg1DelayedStartThread(Bg1Control some) {
        this.control = some;
    }

    @Override
    public void run() {

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        Bg1Control.a(control);
        control.v = control.c();
        Bg1Control.b(control);

        control.z = false;
    }
}
