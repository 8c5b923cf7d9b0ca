/*
 * Adds a one dp gap between RecyclerView items: above each item when orientation is VERTICAL, and
 * below it for any other value.
 */
package com.ellelor.business.device.bg.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.HealthUtils;

public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
    public int padding = HealthUtils.dpToPx(1.0F);
    public int orientation;

    public SimplePaddingDecoration() {
        // 0 is RecyclerView.HORIZONTAL, so the no-argument form puts the gap below each item.
        this(0);
    }

    public SimplePaddingDecoration(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes every side of outRect, so only the single side set below gets an
        // offset.
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = padding;
        } else {
            outRect.bottom = padding;
        }
    }

}
