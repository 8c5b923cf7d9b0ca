/*
 * Holds the screen size in static fields and compares the current language with a given code.
 * refreshScreenSize reads the default display's metrics and also copies the width to FontHolder,
 * so all these fields stay unset until it runs.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

public class DisplayHelper {

    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built
     * instance.
     */
    public volatile static DisplayHelper instance;
    public static int screenWidth;
    public static int screenHeight;

    public static DisplayHelper getInstance() {
        if (instance == null)
            synchronized (DisplayHelper.class) {
                if (instance == null)
                    instance = new DisplayHelper();
            }
        return instance;
    }


    public final int[] refreshScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        FontHolder.screenWidth = screenWidth;// 宽
        screenHeight = dm.heightPixels;
        // The array holds the width, then the height, both in pixels.
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * TextUtils.equals handles null, so a null language gives false rather than an exception.
     */
    public static boolean isCurrentLanguage(String language) {
        return TextUtils.equals(Locale.getDefault().getLanguage(), language);
    }
}
