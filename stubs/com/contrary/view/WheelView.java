package com.contrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import d.c.a.f.a_2;
import d.e.b.b_2;

/**
 * Replacement for the wheel view of the picker library (no served package): a column of items
 * with the selected one in the middle row. A drag or fling scrolls it and, on release, it settles
 * on the nearest item; a tap selects the row under the finger. Each settled change is reported to
 * the listener with the new index. setCurrentItem selects without reporting.
 */
public class WheelView extends View {
    private static final int ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private a_2<?> adapter;
    private b_2 listener;
    private boolean cyclic = true;
    private int current;
    /** How far the finger has dragged the items, in px, positive downwards. */
    private float offset;
    private float downY;
    private VelocityTracker velocity;
    private String label = "";
    private boolean labelOnCenterOnly;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(a_2<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(current);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(b_2 listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Selects an item without reporting it; an index outside the items is brought inside. */
    public void setCurrentItem(int index) {
        int count = count();
        current = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        offset = 0;
        invalidate();
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    /** The text after each item, or after the middle item only. */
    public void setLabel(String label, boolean centerOnly) {
        this.label = label == null ? "" : label;
        this.labelOnCenterOnly = centerOnly;
        requestLayout();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    /** The item at a position, wrapped round when the wheel is cyclic, or -1 past either end. */
    private int itemAt(int position) {
        int count = count();
        if (cyclic) {
            return (position % count + count) % count;
        }
        return position >= 0 && position < count ? position : -1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float width = paint.measureText(label);
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, paint.measureText(adapter.getItem(i) + label));
        }
        int row = (int) rowHeight();
        setMeasuredDimension(resolveSize((int) width + row + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(row * ROWS + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        if (count() > 0) {
            int shift = (int) (offset / row);
            float rest = offset - shift * row;
            for (int i = -ROWS / 2 - 1; i <= ROWS / 2 + 1; i++) {
                int item = itemAt(current - shift + i);
                if (item < 0) {
                    continue;
                }
                float y = centerY + i * row + rest;
                boolean center = Math.abs(y - centerY) < row / 2;
                paint.setColor(center ? 0xFF222222 : 0xFFA0A0A0);
                String text = adapter.getItem(item) + (center || !labelOnCenterOnly ? label : "");
                canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
        paint.setColor(0xFFD0D0D0);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float rows;
                if (Math.abs(offset) < touchSlop) {
                    rows = (event.getY() - getHeight() / 2f) / rowHeight();
                } else {
                    // a fling runs on for a tenth of a second at the speed it was let go
                    velocity.computeCurrentVelocity(1000);
                    rows = -(offset + velocity.getYVelocity() / 10) / rowHeight();
                }
                settle(current + Math.round(rows));
                break;
            case MotionEvent.ACTION_CANCEL:
                settle(current);
                break;
            default:
        }
        return true;
    }

    /**
     * Selects the item at once and redraws with no scroll animation, where the picker library's
     * wheel glides there over several frames before it reports the selection.
     */
    private void settle(int position) {
        velocity.recycle();
        velocity = null;
        int item = cyclic ? itemAt(position) : Math.max(0, Math.min(position, count() - 1));
        boolean changed = item != current;
        current = item;
        offset = 0;
        invalidate();
        if (changed && listener != null) {
            listener.a(item);
        }
    }
}
