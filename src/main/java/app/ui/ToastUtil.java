package app.ui;

import d.h.a.i_2;

/** Shows a message through the application's toast. */
public class ToastUtil {

    public static void show(String text) {
        // Passes the text on unchanged; null or empty text is not checked here.
        i_2.a(text);
    }
}
