/*
 * Draws a horizontal battery icon: an outline, a fill whose width follows battery as a percentage,
 * and a terminal nub on the right. The size is captured in onMeasure and each shape is derived
 * from it in onDraw, so setBattery only stores the level and requests a redraw.
 */
package com.ellelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DeviceBatteryView extends View {

	public int width = 0;
	public int height = 0;
	public Paint paint;
	public int battery=0;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setColor(Color.parseColor("#4da2db"));
		paint.setStyle(Paint.Style.STROKE);
		// The stroke is a twentieth of the width, and the outline is inset by half of it because a
		// stroke straddles its edge; its right side also stops a border short, leaving room for
		// the nub.
		float border = ((float)width/20);
		float l_b =(float)border/2;
		paint.setStrokeWidth(border);
		RectF rectF = new RectF(l_b, l_b, width-border-l_b, height-l_b);
		paint.setColor(Color.parseColor("#D1D1D1"));
		canvas.drawRect(rectF, paint);

		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.FILL);
		if(battery>0){
			// The fill spans the inner width scaled by battery / 100; 50 percent of 200 px gives
			// 90 px ending at x = 100.
			float batteryWidth= ((float)(width-border*2)*battery)/100;
			RectF f_rectF = new RectF(border, border, border + batteryWidth, height - border);
			paint.setColor(Color.parseColor("#4da2db"));
			canvas.drawRect(f_rectF, paint);
		}

		RectF right_rectF = new RectF(width - border, height * 0.25f, width, height * 0.75f);
		paint.setColor(Color.parseColor("#D1D1D1"));
		canvas.drawRect(right_rectF, paint);
	}

	/**
	 * Negative levels become 0, so no fill is drawn.
	 */
	public void setBattery(int battery){
		this.battery=battery;
		if(this.battery<0){
			this.battery=0;
		}
		invalidate();
	}
	
	
	public DeviceBatteryView(Context p_context) {
		super(p_context);
		paint = new Paint();
	}

	public DeviceBatteryView(Context p_context, AttributeSet p_attrs) {
		super(p_context, p_attrs);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		paint = new Paint();
	}
}
