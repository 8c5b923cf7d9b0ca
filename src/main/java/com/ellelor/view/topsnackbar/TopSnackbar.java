package com.ellelor.view.topsnackbar;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ihealthlabs.MyVitalsPro.R;

/**
 * A short message shown at the top of a screen's layout for a while, then taken away.
 */
public class TopSnackbar {

    public final ViewGroup parent;
    public final TextView view;
    public final int duration;

    public TopSnackbar(ViewGroup parent, String text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new TextView(parent.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundResource(R.color.color_0076FF);
    }

    /** A message for parent, shown for duration milliseconds. */
    public static TopSnackbar make(ViewGroup parent, String text, int duration) {
        return new TopSnackbar(parent, text, duration);
    }

    public void show() {
        // Each call adds the same view. Showing one instance again while it is still attached
        // throws, because the view already has a parent.
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The removal is posted on the message's own view after duration milliseconds.
        view.postDelayed(() -> parent.removeView(view), duration);
    }
}
