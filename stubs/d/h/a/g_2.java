package d.h.a;

import android.text.TextUtils;
import android.widget.Toast;

/** Replacement for the toast library's interceptor (no served package): drops empty texts. */
public class g_2 {

    /** Whether the text is not to be shown. */
    public boolean a(Toast toast, CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
