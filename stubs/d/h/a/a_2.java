package d.h.a;

import android.app.Application;
import android.widget.Toast;

/** Replacement for the toast library's normal toast (no served package): the system toast. */
public class a_2 extends Toast {

    public a_2(Application application) {
        super(application);
    }
}
