/*
 * Base view that sizes itself from the parent's measure specs and falls back to subclass-supplied
 * defaults. The chosen size is stored in mScreenWidth and mScreenHeight for subclasses to draw
 * with.
 */
package com.ellelor.view.am;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public abstract class CustomView extends View {
	public int mScreenWidth;
	public int mScreenHeight;
	
	public abstract int getDefaultWidth();
	
	public abstract int getDefaultHeight();
	
	public CustomView(Context context) {
		this(context, null);
	}

	public CustomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private int getSize(int size, int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);			
		int result = size;
		int mSize = MeasureSpec.getSize(measureSpec);

		// AT_MOST and EXACTLY both take the spec size as is, so under wrap_content the view fills
		// the whole limit; only UNSPECIFIED uses the default. E.g. a default of 300 under AT_MOST
		// 1080 gives 1080.
		if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {				
			result = mSize;
		}
		
		return result;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mScreenWidth = getSize(getDefaultWidth(), widthMeasureSpec);
		mScreenHeight = getSize(getDefaultHeight(), heightMeasureSpec);
		
		setMeasuredDimension(mScreenWidth, mScreenHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		return super.onTouchEvent(event);
	}
}
