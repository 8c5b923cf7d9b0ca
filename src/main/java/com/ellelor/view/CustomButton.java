/*
 * A centered-text button whose background is a rounded GradientDrawable with a solid fill. The
 * radius and color come from CustomButton attributes, and setNormalColor rebuilds the background.
 */
package com.ellelor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.ihealthlabs.MyVitalsPro.R;


/**
 * 自定义按钮
 *
 */
public class CustomButton extends AppCompatButton {
    public GradientDrawable gradientDrawable;
    /**
     * Set after the superclass constructor and before initAttrs, so the x6 dimension stays the
     * radius when no attributes are given.
     */
    public float radius = getResources().getDimension(R.dimen.x6);
    public int normalColor;

    public CustomButton(Context context) {
        this(context, null, 0);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomButton);
            // Index 1 holds the radius and index 0 the color; the int cast drops fractions, so 6.5
            // px becomes 6.
            radius = (int) ta.getDimension(1, getResources().getDimension(R.dimen.x6));
            normalColor = ta.getColor(0, getResources().getColor(R.color.colorPrimary, null));
            ta.recycle();
        }
    }

    private void init() {
        setGravity(Gravity.CENTER);
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(normalColor);
        setBackground(gradientDrawable);
    }

    /**
     * Builds a fresh drawable with the current radius and replaces the background.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        init();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }
}
