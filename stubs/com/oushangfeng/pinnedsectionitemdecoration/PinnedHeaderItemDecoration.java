/*
 * Keeps the nearest header row pinned at the top of a RecyclerView and can draw dividers under the
 * other rows. A row counts as a header when its adapter view type equals the given type.
 * onDrawOver walks back from the first visible row's position to the closest header position. It
 * binds that header into one holder, which is created once per adapter and rebound only when the
 * position changes or the data-change observer clears the cached position. It draws that holder
 * shifted up by min(0, next header's top minus its height). The divider loads on first use and
 * takes at least 1 pixel.
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Replacement for the pinned-section decoration (no served package). It keeps the header row of
 * the section at the top of the list drawn over the rows while they scroll, pushed up by the next
 * header as it arrives, and can draw a divider below each other row. Headers are the rows of the
 * adapter's given view type; the pinned copy is a holder of that type bound by the adapter.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int headerType;
    private final int dividerId;
    private final boolean dividerEnabled;
    private Drawable divider;
    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder header;
    private int headerPosition = RecyclerView.NO_POSITION;

    PinnedHeaderItemDecoration(a_2 builder) {
        headerType = builder.a;
        dividerId = builder.b;
        dividerEnabled = builder.c;
    }

    private boolean isHeader(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && parent.getAdapter().getItemViewType(position) == headerType;
    }

    private Drawable divider(RecyclerView parent) {
        if (divider == null && dividerEnabled && dividerId != 0) {
            divider = ContextCompat.getDrawable(parent.getContext(), dividerId);
        }
        return divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable divider = divider(parent);
        if (divider != null && !isHeader(parent, view)) {
            outRect.set(0, 0, 0, Math.max(divider.getIntrinsicHeight(), 1));
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable divider = divider(parent);
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isHeader(parent, child)) {
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + Math.max(divider.getIntrinsicHeight(), 1));
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        while (position >= 0 && parent.getAdapter().getItemViewType(position) != headerType) {
            position--;
        }
        if (position < 0) {
            return;
        }
        View view = bindHeader(parent, position);
        // the next header on screen pushes the pinned one up as it reaches it
        int top = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isHeader(parent, child) && parent.getChildAdapterPosition(child) > position) {
                top = Math.min(0, child.getTop() - view.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + top);
        view.draw(canvas);
        canvas.restore();
    }

    private View bindHeader(RecyclerView parent, int position) {
        if (adapter != parent.getAdapter()) {
            adapter = parent.getAdapter();
            header = adapter.createViewHolder(parent, headerType);
            headerPosition = RecyclerView.NO_POSITION;
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headerPosition = RecyclerView.NO_POSITION;
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    headerPosition = RecyclerView.NO_POSITION;
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    headerPosition = RecyclerView.NO_POSITION;
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    headerPosition = RecyclerView.NO_POSITION;
                }
            });
        }
        View view = header.itemView;
        if (headerPosition != position) {
            headerPosition = position;
            adapter.onBindViewHolder(header, position);
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = params != null && params.height > 0 ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    /** The settings: the header view type, and the divider drawable and whether it is drawn. */
    public static class a_2 {
        final int a;
        public int b;
        public boolean c;

        public a_2(int headerType) {
            a = headerType;
        }

        public PinnedHeaderItemDecoration a() {
            return new PinnedHeaderItemDecoration(this);
        }
    }

    /** The same settings under their named setters. */
    public static class Builder extends a_2 {

        public Builder(int headerType) {
            super(headerType);
        }

        public Builder setDividerId(int dividerId) {
            b = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enabled) {
            c = enabled;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return a();
        }
    }
}
