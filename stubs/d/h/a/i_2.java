package d.h.a;

import android.view.View;
import android.widget.Toast;

/**
 * Replacement for the toast library's entry point (no served package). The application sets it up
 * field by field: the interceptor a, the strategy b and the toast c, whose view is a text view
 * made with the application's context. show(resId) then shows a string through that toast.
 */
public final class i_2 {
    public static g_2 a;
    public static h_2 b;
    public static Toast c;

    private i_2() {
    }

    /** Fails on a null argument. */
    public static void a(Object o) {
        if (o == null) {
            throw new NullPointerException("argument must not be null");
        }
    }

    /** Makes the toast the one texts are shown through. */
    public static void a(Toast toast) {
        a((Object) toast);
        c = toast;
        if (b != null) {
            b.c = toast;
        }
    }

    /** Fails unless a toast is set. */
    public static void a() {
        if (c == null) {
            throw new IllegalStateException("the toast is not set up; set it up in Application.onCreate");
        }
    }

    /** Shows the string resource. */
    public static void a(int resId) {
        a();
        View view = c.getView();
        a(view.getContext().getText(resId));
    }

    /** Shows the text. */
    public static void a(CharSequence text) {
        a();
        if (a == null || !a.a(c, text)) {
            b.a(text);
        }
    }
}
