/*
 * Runnable that makes the control's current CommSound_new send its command, and does nothing while
 * that field is null.
 */
package app.device.command;

import com.ellelor.communication.base.audio.CommSound_new;
import com.ellelor.communication.control.Bg1Control;

public class Bg1SoundTask implements Runnable {
    public final Bg1Control control;

    public Bg1SoundTask(Bg1Control some) {
        this.control = some;
    }

    @Override
    public void run() {
        // Copied to a local so the null check and the call see the same object.
        CommSound_new sound = control.c;
        if (sound != null) {
            sound.sendCommand();
        }
    }
}
