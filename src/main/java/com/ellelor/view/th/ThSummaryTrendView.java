/*
 * Draws the grid, titles and series from the lists given to its setters; each setter swaps null
 * for an empty list and asks for a redraw.
 */
package com.ellelor.view.th;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The temperature summary chart: the y titles from the bottom up, the x titles along the bottom,
 * and each series of points as dots joined by lines. A point is its height above the bottom of the
 * axis (one y step is 3.6 of it); -1 means no reading in that slot.
 */
public class ThSummaryTrendView extends View {
    public static final float Y_STEP = 3.6f;
    public static final float TITLE_SPACE = 60f;

    public List<List<Float>> pointList = new ArrayList<>();
    public List<String> titleXList = new ArrayList<>();
    public List<String> titleYList = new ArrayList<>();
    public int dotColor = Color.BLUE;
    /**
     * Its color is switched per pass in onDraw, gray for the grid and dotColor for the series.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ThSummaryTrendView(Context context) {
        this(context, null);
    }

    public ThSummaryTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24f);
    }

    public void setCircleDotBitmapNotSet(int color) {
        dotColor = color;
        invalidate();
    }

    public void setPointList(List<List<Float>> pointList) {
        this.pointList = pointList == null ? new ArrayList<>() : pointList;
        invalidate();
    }

    public void setTitleXList(List<String> titleXList) {
        this.titleXList = titleXList == null ? new ArrayList<>() : titleXList;
        invalidate();
    }

    public void setTitleYList(List<String> titleYList) {
        this.titleYList = titleYList == null ? new ArrayList<>() : titleYList;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float left = TITLE_SPACE;
        float bottom = getHeight() - TITLE_SPACE / 2;
        float width = getWidth() - left;
        int ySteps = Math.max(1, titleYList.size() - 1);
        // The plot runs from bottom up to the text size, so the top title's baseline stays inside
        // the view; e.g. height 400 gives bottom 370, and five y titles give (370 - 24) / 4 = 86.5
        // per step.
        float stepHeight = (bottom - paint.getTextSize()) / ySteps;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < titleYList.size(); i++) {
            float y = bottom - i * stepHeight;
            canvas.drawText(titleYList.get(i), 0, y, paint);
            canvas.drawLine(left, y, getWidth(), y, paint);
        }
        int xSlots = Math.max(1, titleXList.size() - 1);
        for (int i = 0; i < titleXList.size(); i++) {
            canvas.drawText(titleXList.get(i), left + width * i / xSlots, getHeight(), paint);
        }
        paint.setColor(dotColor);
        for (List<Float> points : pointList) {
            float lastX = -1, lastY = -1;
            // Each series spreads over the full width by its own length, not the x title count;
            // with width 540 and seven points, slot 3 sits at 60 + 540 * 3 / 6 = 330.
            int slots = Math.max(1, points.size() - 1);
            for (int i = 0; i < points.size(); i++) {
                // A skipped slot leaves lastX as it was, so the next reading is joined straight to
                // the one before the gap.
                if (points.get(i) < 0) {
                    continue;
                }
                float x = left + width * i / slots;
                // A value of 7.2 is two steps, so with the numbers above it lands at 370 - 2 *
                // 86.5 = 197.
                float y = bottom - points.get(i) / Y_STEP * stepHeight;
                canvas.drawCircle(x, y, 6f, paint);
                if (lastX >= 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
