/*
 * Draws the image through a circular clip that is rebuilt from the current size and padding on
 * every draw, so the circle follows size changes.
 */
package com.ellelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round avatar: an image view whose content is clipped to the largest circle that fits inside its
 * padding.
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Reused and reset on each draw, so onDraw allocates no new Path.
     */
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        clip.reset();
        // The circle is centred in the padded area, with a radius of half its smaller side. For
        // example, a 100 by 80 area gets radius 40, and its left and right edges are trimmed.
        clip.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, Math.min(width, height) / 2f,
                Path.Direction.CW);
        // Saving before clipping and restoring afterwards keeps the clip from affecting anything
        // drawn later on this canvas.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
