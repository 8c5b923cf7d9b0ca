package d.h.a;

import android.app.Application;

/**
 * Replacement for the toast library's toast for apps whose notifications are off (no served
 * package). The system shows an app's toasts in the foreground either way, so it is the normal
 * toast.
 */
public class e_2 extends a_2 {

    public e_2(Application application) {
        super(application);
    }
}
