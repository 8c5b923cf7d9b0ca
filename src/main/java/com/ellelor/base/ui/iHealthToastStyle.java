/*
 * Supplies fixed toast looks by overriding getters of its parent: text size 16 through the
 * inherited sp2px, and corner radius 5, Y offset 50 and paddings 10 and 16 through dp2px, with
 * white text on gray at bottom center.
 */
package com.ellelor.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import d.h.a.k.a_2;

public class iHealthToastStyle extends a_2 {

    public iHealthToastStyle(Context context) {
        super(context);
    }

    @Override
    public float getTextSize() {
        return sp2px(16.0f);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(5.0f);
    }

    @Override
    public int getBackgroundColor() {
        // Alpha 0xee is 238 of 255, so the gray (87, 87, 87) is slightly see-through.
        return Color.argb(0xee, 0x57, 0x57, 0x57);
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }

    @Override
    public int getYOffset() {
        return dp2px(50.0f);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(10.0f);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(16.0f);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
