/*
 * Measures as a normal text view, then lowers the text size one pixel at a time until the
 * single-line text width fits between the paddings.
 */
package com.ellelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shrinks its font until its text fits on one line of the measured width.
 */
public class AutoFontSizeTextView extends AppCompatTextView {

    public AutoFontSizeTextView(Context context) {
        super(context);
    }

    public AutoFontSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFontSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float size = getTextSize();
        // Stops at 1 pixel, or when there is no width yet, so a text too wide even at 1 pixel
        // stays too wide. The size is never raised again, so a later, shorter text keeps the
        // smaller size.
        while (available > 0 && size > 1 && getPaint().measureText(getText().toString()) > available) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, --size);
        }
    }
}
