/*
 * Draws a spinner of ten rounded bars spaced 36° apart around (radius, radius), with alpha fading
 * from 255 to 75. Each frame starts the ring one step further round via count, which cycles 0 to
 * 9. While run is set, onDraw schedules the next frame 100 ms later; start begins that chain and
 * stop ends it after the pending frame.
 */
package com.ellelor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.just.agentweb.R;

import d.l.a.b_2;

public class CustomLoadingView extends View {
    public Paint paint;
    public RectF rectF;
    public int radius = 90;
    public int count = 0;
    public int color;
    public boolean run = false;


    public CustomLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    private void init(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // A 10 px wide bar from y 30 to 60, centred on x = radius; init runs after initAttrs so it
        // uses the attribute radius.
        rectF = new RectF(radius - 5,30,radius + 5,60);
    }

    private void initAttrs(AttributeSet attrs){
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, b_2.CustomLoading);
            radius = (int) typedArray.getDimension(1, 90);
            color = typedArray.getColor(0, getResources().getColor(R.color.white,null));
            typedArray.recycle();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(count * 36,radius,radius);
        for (int i = 0; i < 10; i++) {
            paint.setAlpha(255 - i * 20);
            canvas.drawRoundRect(rectF, 10, 10, paint);
            canvas.rotate(36, radius, radius);
        }
        count++;
        if (count > 9) {
            count = 0;
        }
        if (run) {
            postInvalidateDelayed(100);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always a radius*2 square, whatever the parent allows.
        setMeasuredDimension(radius*2,radius*2);
    }


    public void start() {
        // The guard keeps a second start from posting a parallel chain.
        if (!run) {
            postInvalidateDelayed(100);
            run = true;
        }

    }

    public void stop() {
        run = false;
    }
}
