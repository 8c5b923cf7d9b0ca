/*
 * Draws an endless spinner: a 300° arc whose start moves 6° each frame, with onDraw requesting the
 * next frame itself. onMeasure sets the size and builds the arc bounds that onDraw needs, so
 * drawing relies on a prior measure pass.
 */
package com.ellelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyProgressBar extends View {

    public int start = 210;
    public static final int DEFAULT_WIDTH = 115;
    public static final int DEFAULT_HEIGHT = 115;
    public Paint paint;
    public int stroke = 5;
    public RectF rectF;


    public MyProgressBar(Context context) {
        this(context,null);

    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    private void init(){
        paint = new Paint();
        paint.setColor(Color.parseColor("#77C6FC"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(rectF,start,300,false,paint);
        start += 6;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Anything but EXACTLY, including AT_MOST, uses 115 px.
        if (modeWidth != MeasureSpec.EXACTLY) {// not exact: default size
            specWidth = DEFAULT_WIDTH;
        }

        if (modeHeight != MeasureSpec.EXACTLY) {// not exact: default size
            specHeight = DEFAULT_HEIGHT;
        }
        setMeasuredDimension(specWidth, specHeight);
        // Insetting by the stroke keeps the 5 px line, which straddles the rect edge, inside the
        // view; at 115 px the bounds run from 5 to 110.
        rectF = new RectF(stroke,stroke,specWidth - stroke,specHeight - stroke);

    }
}
