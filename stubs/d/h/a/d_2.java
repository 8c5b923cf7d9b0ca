package d.h.a;

import android.app.Application;

/**
 * Replacement for the toast library's toast for Android 7.1 (no served package). That release's
 * workaround is not needed on the releases this build runs on, so it is the normal toast.
 */
public class d_2 extends a_2 {

    public d_2(Application application) {
        super(application);
    }
}
