/*
 * Rebuilds one equal-width TextView per title and fills the current one with the primary color and
 * white text, while the others get primary text on transparent. Taps on the segments become select
 * or reselect calls on the listener.
 */
package com.ellelor.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.view.tablayout.listener.OnTabSelectListener;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * A row of segments, one per title; the current one is filled.
 */
public class SegmentTabLayout extends LinearLayout {
    public String[] titles = new String[0];
    public int currentTab;
    public OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        this.titles = titles;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 12, 0, 12);
            // With no listener a tap only repaints; with one, tapping the current segment reports
            // a reselect without repainting, and any other tap repaints before onTabSelect.
            tab.setOnClickListener(v -> {
                if (listener == null) {
                    setCurrentTab(position);
                } else if (position == currentTab) {
                    listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    listener.onTabSelect(position);
                }
            });
            // Zero width with weight 1 splits the row's width equally among the segments.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Repaints with the index kept from before; if it is not below the new title count, no
        // segment is filled.
        setCurrentTab(currentTab);
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        int primary = getResources().getColor(R.color.colorPrimary, null);
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setTabData adds only TextViews as children.
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundColor(i == position ? primary : Color.TRANSPARENT);
            tab.setTextColor(i == position ? Color.WHITE : primary);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
