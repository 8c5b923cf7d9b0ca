/*
 * Static typefaces and a screen width shared across the app; DisplayHelper.refreshScreenSize
 * writes the width.
 */
package app.util;

import android.graphics.Typeface;

public class FontHolder {

    public static Typeface fontMedium;
    public static Typeface fontBold;
    public static Typeface fontRegular;
    public static int screenWidth;
}
