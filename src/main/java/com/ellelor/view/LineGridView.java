/*
 * A GridView that draws divider lines over its children after they are drawn and measures tall
 * enough to show every row. The column count is the grid width divided by the first child's width.
 * Each child gets right and bottom lines depending on whether it ends a row or sits in a short
 * last row, and the empty slots of a short last row get extra vertical lines.
 */
package com.ellelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.ihealthlabs.MyVitalsPro.R;

public class LineGridView extends GridView {

	public LineGridView(Context p_context, AttributeSet p_attrs, int p_defStyle) {
		super(p_context, p_attrs, p_defStyle);
	}

	public LineGridView(Context p_context, AttributeSet p_attrs) {
		super(p_context, p_attrs);
	}

	public LineGridView(Context p_context) {
		super(p_context);
	}
	@Override
	public void dispatchDraw(Canvas p_canvas) {
		super.dispatchDraw(p_canvas);

		View cellView = getChildAt(0);
		// 没有子项或宽度为零时不画线
		if (cellView == null || cellView.getWidth() == 0) {
			return;
		}
		int num = getWidth()/cellView.getWidth();
		if (num == 0) {
			return;
		}
		int childCount = getChildCount();

		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(getContext().getResources().getColor(R.color.grid_line));

		for(int i=0; i<childCount; i++){
			View childAt = getChildAt(i);
			if((i+1) % num == 0){
				// 每一行最后一个单元格底部有线
				p_canvas.drawLine(childAt.getLeft(), childAt.getBottom(),
						childAt.getRight(), childAt.getBottom(), mPaint);
			}else if((i+1) > (childCount - (childCount % num))){
				// 最后一行
				p_canvas.drawLine(childAt.getRight(), childAt.getTop(),
						childAt.getRight(), childAt.getBottom(), mPaint);
			}else{
				// 其他单元格右侧和底部有线
				p_canvas.drawLine(childAt.getRight(), childAt.getTop(),
						childAt.getRight(), childAt.getBottom(), mPaint);
				p_canvas.drawLine(childAt.getLeft(), childAt.getBottom(),
						childAt.getRight(), childAt.getBottom(), mPaint);
			}

		}
		// With 7 children in 3 columns lastNum is 1, so lines go at the last child's right edge
		// and one cell further right.
		int lastNum = childCount % num;
		if(lastNum != 0){
			for(int i=0; i<(num - lastNum); i++){
				View childAt = getChildAt(childCount - 1);
				p_canvas.drawLine(childAt.getRight() + childAt.getWidth() * i, childAt.getTop(),
						childAt.getRight() + childAt.getWidth() * i, childAt.getBottom(), mPaint);
			}
		}

	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size it holds; AT_MOST with it lets the grid take the height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
