/*
 * Static UI helpers built around one shared application Context. appContext must be assigned
 * before any method that reads resources, inflates layouts or builds image spans, because each of
 * them reaches it through getResources or directly. The helpers measure text with a Paint, toggle
 * the soft keyboard when the visible window suggests it is open, debounce clicks through the
 * shared lastClickTime, and turn keywords inside a string into inline images.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.orhanobut.logger.Logger;

public class AppUtils2 {

    /**
     * Shared by every resource helper here and by TimeUtils; while it is still null, those calls
     * throw NullPointerException.
     */
    public static Context appContext;
    /**
     * Written only by isFastClick when a click is accepted. Starting at 0 means the first call is
     * never treated as fast.
     */
    public static long lastClickTime = 0;

    public static Resources getResources(){
        return appContext.getResources();
    }
    public static String getString2(int resId){
        return getResources().getString(resId);
    }
    public static View inflateView(int resId_layout) {
        return LayoutInflater.from(appContext).inflate(resId_layout, null);
    }
    public static int getTextWidth(String str, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        // The bounds are measured from the drawing origin, so left plus width equals rect.right,
        // the right edge including any left bearing.
        return (rect.left + rect.width());
    }
    public static int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // getTextBounds measures from the baseline, so top is usually negative. For example, top
        // -20 and bottom 5 give a height of 25 and a return value of 30.
        return (rect.bottom + rect.height());
    }
    public static int getDimensionSize(int id){
        return  getResources().getDimensionPixelSize(id);
    }
    public static void toggleKeyboardIfVisible(Activity activity){
        // heightDiff becomes the decor height minus the bottom of the visible frame. This is the
        // part of the window covered by a keyboard or by system bars.
        int heightDiff = activity.getWindow().getDecorView().getHeight();
        final Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        heightDiff -= rect.bottom;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The same metrics object is reused. realHeight holds the getMetrics height and
        // displayHeight holds the getRealMetrics height.
        int realHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int displayHeight = metrics.heightPixels;
        int toolHeight = 0;
        // toolHeight is the space taken by system bars outside the usable area. For example, a
        // real height of 2100 and a usable height of 2000 give 100.
        if (displayHeight > realHeight) {
            toolHeight = displayHeight - realHeight;
        }
        // Any gap left after removing the bars is taken to be a visible keyboard. For example,
        // decor 2000, visible bottom 1200 and toolHeight 100 leave 700, so the keyboard is
        // toggled.
        if (heightDiff - toolHeight != 0) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        Logger.d("************isFastClick************"
                + "lastClickTime:"
                + AppUtils2.lastClickTime
                + ", currentClickTime: "
                + currentTime
                + ", currentClickTime - lastClickTime:"
                + (currentTime - AppUtils2.lastClickTime));
        // Math.abs also catches a clock that moved backwards. A fast click does not update
        // lastClickTime, so the one-second window counts from the last accepted click: clicks at
        // 0, 600 and 1100 ms give false, true, false.
        if (Math.abs(currentTime - lastClickTime) < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 图文混排，关键字变图片，创建SpannableString
     *
     * @param key
     *            关键字符串数组
     * @param res
     *            图片资源数组
     *
     */
    public static SpannableString buildImageSpanText(String source, String[] key, int[] res) {
        SpannableString spanString = new SpannableString(source);
        // If either array is null or their lengths differ, the text comes back without any spans.
        if (key != null && res != null && key.length == res.length) {
            for (int i = 0; i < key.length; i++) {
                int currIndex = 0;
                // One bitmap is decoded per key and shared by every span created for that key.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), res[i]);
                int keyLen = key[i].length();
                do {
                    // The search resumes after the end of each match, so matches never overlap.
                    // For example, "a:)b:)" with key ":)" gets spans at 1–3 and 4–6.
                    currIndex = source.indexOf(key[i], currIndex);
                    if (currIndex >= 0) {
                        ImageSpan span = new ImageSpan(appContext, bm);

                        currIndex += keyLen;
                        spanString.setSpan(span, currIndex - keyLen, currIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } while (currIndex >= 0);
            }
        }
        return spanString;
    }
}
