/*
 * Builds a row of equally weighted text options and tracks the selected one by its value. The
 * constructor reads the option count, onFinishInflate creates that many TextViews, setResource
 * gives them text, Integer value tags and click handlers, and makeSelected restyles them by
 * matching tags, so calls must come in that order.
 */
package com.ellelor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;

public class UnitChooseView extends LinearLayout
{
  public OnChooseListener onChooseListener;
  public Context context;
  public int num;
  /**
   * Holds the value last passed to makeSelected, not a child index; it starts at 0 whatever the
   * options are.
   */
  public int currentSelected = 0;

  public UnitChooseView(Context context)
  {
    this(context, null);
  }

  public UnitChooseView(Context context, @Nullable AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public UnitChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
    // Index 0 of the styled attributes gives the option count; if the attribute is missing it is
    // 0, so no options are created.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UnitChooseView);
    // number of unit options to create
    num = array.getInt(0, 0);
    array.recycle();
  }

  public int currentSelected()
  {
    return currentSelected;
  }

  /**
   * Restyles every child: the one whose tag equals the value gets the border and blue text, and
   * the rest are cleared. A value that matches no tag leaves all of them unselected. setResource
   * must have run first because each tag is unboxed as an Integer. Clicks do not call this method,
   * so the listener has to.
   */
  public void makeSelected(int selected)
  {
    currentSelected = selected;
    int j = getChildCount();
    int i = 0;
    while (i < j)
    {
      TextView textView = (TextView)getChildAt(i);
      if (((Integer)textView.getTag()).intValue() == selected)
      {
        textView.setBackgroundResource(R.drawable.text_view_border);
        textView.setTextColor(Color.parseColor("#48a0dc"));
        textView.setSelected(true);
      }
      else
      {
        textView.setBackgroundColor(0);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setSelected(false);
      }
      i += 1;
    }
  }

  @Override
  public void onFinishInflate()
  {
    super.onFinishInflate();
    setBackgroundResource(R.drawable.setting_unit_gray_bg);
    setGravity(17);
    int i = 0;
    while (i < num)
    {
      TextView textView = new TextView(context);
      textView.setGravity(17);
      // Converts the pixel dimension to sp, rounded to nearest: 35 px at scaledDensity 2.0 gives
      // 17.5 + 0.5, which truncates to 18.
      textView.setTextSize((int)(AppUtils2.getDimensionSize(R.dimen.x34) / AppUtils2.appContext.getResources().getDisplayMetrics().scaledDensity + 0.5F));
      float f = Float.parseFloat(String.valueOf((float)AppUtils2.getDimensionSize(R.dimen.y72)).replace("px", ""));
      // Width matches the parent and weight 1 splits the row equally among the options.
      LayoutParams layoutParams = new LayoutParams(-1, (int)f, 1.0F);
      int j = (int)Float.parseFloat(String.valueOf((float)AppUtils2.getDimensionSize(R.dimen.x6)).replace("px", ""));
      layoutParams.setMargins(j, 0, j, 0);
      textView.setLayoutParams(layoutParams);
      textView.setBackgroundColor(0);
      textView.setTextColor(Color.parseColor("#999999"));
      addView(textView);
      i += 1;
    }
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
  }

  public void setOnChooseListener(OnChooseListener listener)
  {
    onChooseListener = listener;
  }

  /**
   * texts[i] and values[i] go to the i-th child, so both arrays need at least as many entries as
   * there are children. A click reports the captured value, not the index, and does nothing
   * without a listener.
   */
  public void setResource(String[] texts, final int[] values)
  {
    int j = getChildCount();
    int i = 0;
    while (i < j)
    {
      final int k = values[i];
      TextView textView = (TextView)getChildAt(i);
      textView.setText(texts[i]);
      textView.setTag(Integer.valueOf(k));
      textView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          if (onChooseListener != null) {
            onChooseListener.onChoose(k);
          }
        }
      });
      i += 1;
    }
  }

  public static abstract interface OnChooseListener
  {
    public abstract void onChoose(int value);
  }
}
