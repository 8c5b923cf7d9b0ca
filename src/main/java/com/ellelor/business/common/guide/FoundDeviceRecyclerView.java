/*
 * A RecyclerView whose height can be capped from a layout attribute: the attribute constructors
 * read maxHeight, and onMeasure limits the height spec to it.
 */
package com.ellelor.business.common.guide;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import d.l.a.b_2;

public class FoundDeviceRecyclerView extends RecyclerView {
    public int maxHeight;

    public FoundDeviceRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's spec with AT_MOST maxHeight: with 600 px, a shorter list measures
        // to its content and a longer one stops at 600 and scrolls. A value of 0, left by the
        // one-argument constructor or a missing attribute, means no cap.
        if(maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }


    public FoundDeviceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, b_2.FoundDeviceRecyclerViewTheme);

        // Index 0 of the styleable array, falling back to the current maxHeight of 0; match_parent
        // and wrap_content come back as -1 and -2, which also leave the height uncapped.
        maxHeight = ta.getLayoutDimension(0, maxHeight);

        ta.recycle();
    }

    public FoundDeviceRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, b_2.FoundDeviceRecyclerViewTheme);

        maxHeight = ta.getLayoutDimension(0, maxHeight);

        ta.recycle();
    }


}
