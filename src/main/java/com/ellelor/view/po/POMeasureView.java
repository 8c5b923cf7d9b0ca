/*
 * Draws a pulse-oximeter screen on a SurfaceView: a vertical strength bar of alternating gray and
 * white strips on the left, and a gridded panel on the right with a scrolling waveform. onMeasure
 * sizes every shape from the measured width and height. surfaceCreated builds the paints and
 * paints an empty frame. Each drawSelf call then locks the surface, redraws the background, fills
 * the bar for the given strength and appends the new samples to the waveform. The samples live in
 * two shared collections, so they persist between frames.
 */
package com.ellelor.view.po;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class POMeasureView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Holds the canvas only between lockCanvas and unlockCanvasAndPost; the draw helpers all use
     * this field, so they must run inside that window.
     */
    public Canvas canvas;
    public Paint pluseStrengthPaint;
    public Paint pluseStrengthGrayPaint;
    public Paint pluseStrengthWhitePaint;
    public Paint pluseBackgroundPaint;
    public Paint pluseBackgroundFramePaint;
    public Paint pluseSquarePaint;
    public Paint pluseStrengthGreenPaint;
    public Paint linePaint;

    /**
     * Both are set by onMeasure; every other size derives from them, so they stay 0 until the
     * first measure pass.
     */
    public float width;
    public float recf_width;
    public float height;
    public float recf_height;

    public float plusebackgroundwidth;
    public final static String TAG = "POMeasureView";

    public final static int PLUSE_POSITION_MAX = 119;
    public final static int PLUSE_POSITION_MIN = 45;

    public float startX;
    public float startY;

    /**
     * Gray strips are twice as tall as white ones: 127 gray plus 126 white give 127*2 + 126 = 380
     * units, so the 253 strips exactly fill recf_height.
     */
    public float gray_recf_height;
    public float white_recf_height;

    public float interval;

    public float squarewidth;
    public float squareheight;

    /**
     * These counts match the 126 white and 127 gray strips that drawBackground alternates.
     */
    public final static int MAXWHITERECTNUM = 126;
    public final static int MAXGRAYRECTNUM = 127;


    /**
     * Samples actually plotted, trimmed to the newest MAXSIZE after each batch.
     */
    public Queue<Integer> pointsQueue = new LinkedList<Integer>();
    /**
     * Samples used only for the min and max; it caps at MAXSIZE + 1 entries, one more than the
     * queue.
     */
    public List<Integer> pointsList = new ArrayList<Integer>();

    public int minValue = 0;
    public int maxValue = 0;
    public final static int MAXSIZE = 96;
    public POMeasureView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public POMeasureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public POMeasureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        init();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }


    /**
     * Redraws the whole frame each call; points are appended to the stored history rather than
     * replacing it, so the waveform scrolls left as batches arrive. It depends on the paints that
     * initObjects creates, which happens only after surfaceCreated gets a canvas.
     */
    public void drawSelf(int value, int[] points) {
        canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        drawBackground();
        drawPulseStrength(value);
        drawLines(points);
        getHolder().unlockCanvasAndPost(canvas);
        invalidate();
    }
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    /**
     * Geometry is taken from the spec sizes directly, before super.onMeasure, so it follows the
     * sizes offered by the parent.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        this.width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.height = View.MeasureSpec.getSize(heightMeasureSpec);
        //the height of rectangle
        float tempRecfHeight = 0;
        // Keeps the largest candidate below 90% of the height; for height 1000 the limit is 900,
        // and (i + 10) * 38 < 900 holds up to i = 13, giving 874. If even 418 is too tall,
        // recf_height keeps its earlier value (0 at first).
        for (int i = 1; i <= 100; i++) {
            // Integer arithmetic, so this is exactly (i + 10) * 38, a multiple of 38 between 418
            // and 4180.
            tempRecfHeight = (i * 1 + 10) * 380 / 10;
            if (tempRecfHeight < (height * 90 / 100)) {
                recf_height = tempRecfHeight;
            }
        }
        //the width of rectangle
        recf_width = (width * 5) / 100;
        //the startX of rectangle
        startX = width * 8 / 100;
        startY = height * 10 / 100;
        interval = width * 10 / 100;
        //the items height of pulse,there are 253 items
        gray_recf_height = (2 * recf_height) / 380;
        white_recf_height = recf_height / 380;
        plusebackgroundwidth = width * 72 / 100;
        // 10 is the top padding and the bottom padding
        squarewidth = (plusebackgroundwidth - 10) / 31;
        squareheight = (recf_height - 10) / 39;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Paints are created only here, so any frame drawn before this succeeds has no paints; a null
     * canvas skips paint creation too.
     */
    private void init() {
        canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        initObjects();
        canvas.drawColor(Color.WHITE);
        drawBackground();
        drawPulseStrength(0);
        getHolder().unlockCanvasAndPost(canvas);
    }

    private void initObjects() {
        pluseStrengthPaint = new Paint();
        pluseStrengthPaint.setAntiAlias(true);
        pluseStrengthPaint.setStyle(Paint.Style.STROKE);
        pluseStrengthPaint.setStrokeWidth(3);
        pluseStrengthPaint.setColor(Color.parseColor("#d6d7de"));

        pluseStrengthGrayPaint = new Paint();
        pluseStrengthGrayPaint.setAntiAlias(true);
        pluseStrengthGrayPaint.setStyle(Paint.Style.FILL);
        pluseStrengthGrayPaint.setColor(Color.parseColor("#efebef"));

        pluseStrengthWhitePaint = new Paint();
        pluseStrengthWhitePaint.setAntiAlias(true);
        pluseStrengthWhitePaint.setStyle(Paint.Style.FILL);
        pluseStrengthWhitePaint.setColor(Color.parseColor("#ffffff"));


        pluseBackgroundPaint = new Paint();
        pluseBackgroundPaint.setAntiAlias(true);
        pluseBackgroundPaint.setStyle(Paint.Style.STROKE);
        pluseBackgroundPaint.setStrokeWidth(2);
        pluseBackgroundPaint.setColor(Color.parseColor("#cbcbcb"));

        pluseBackgroundFramePaint = new Paint();
        pluseBackgroundFramePaint.setAntiAlias(true);
        pluseBackgroundFramePaint.setColor(Color.parseColor("#fafafa"));


        pluseSquarePaint = new Paint();
        pluseSquarePaint.setAntiAlias(true);
        pluseSquarePaint.setColor(Color.parseColor("#f3f4ed"));
        pluseSquarePaint.setStrokeWidth(2);

        pluseStrengthGreenPaint = new Paint();
        pluseStrengthGreenPaint.setAntiAlias(true);
        pluseStrengthGreenPaint.setStyle(Paint.Style.FILL);
        pluseStrengthGreenPaint.setColor(Color.parseColor("#56bc43"));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#a1d397"));
        linePaint.setStrokeWidth(4);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }


    /**
     * Lays the strips from the top starting with gray, so the bottom strip (index 252) is also
     * gray; drawPulseStrength relies on that when it fills from the bottom.
     */
    private void drawBackground() {
        //draw the pulse strength rectangle  (253)
        RectF recf_bg =
                new RectF(startX, startY, startX + recf_width, startY + recf_height);
        canvas.drawRect(recf_bg, pluseStrengthPaint);
        float sumHeight = 0;
        // sumHeight accumulates the strip heights, so the strips tile with no gaps or overlaps.
        for (int i = 0; i < 253; i++) {
            //gray and white items alternate
            if (i % 2 == 0) {
                recf_bg = new RectF(startX, (startY + sumHeight),
                        startX + recf_width, (startY + sumHeight + gray_recf_height));
                canvas.drawRect(recf_bg, pluseStrengthGrayPaint);
                sumHeight += gray_recf_height;
            } else {
                recf_bg = new RectF(startX, (startY + sumHeight),
                        startX + recf_width, (startY + sumHeight + white_recf_height));
                canvas.drawRect(recf_bg, pluseStrengthWhitePaint);
                sumHeight += white_recf_height;
            }

        }

        //draw the recf background,divided into a grid
        recf_bg = new RectF(startX + interval, startY, startX + interval + plusebackgroundwidth,
                startY + recf_height);
        canvas.drawRect(recf_bg, pluseBackgroundPaint);

        recf_bg = new RectF(startX + interval + 2, startY + 2,
                startX + interval + plusebackgroundwidth - 2, startY + recf_height - 2);
        canvas.drawRect(recf_bg, pluseBackgroundFramePaint);

        //draw the vertical  lines  31
        for (int j = 1; j <= 31; j++) {
            // Lines run from the inner frame edge (inset 2 px) so they don't overdraw the outer
            // stroke.
            canvas.drawLine(startX + interval + j * squarewidth, startY + 2,
                    startX + interval + j * squarewidth, startY + recf_height - 2,
                    pluseSquarePaint);
        }

        //draw the horizontal lines 39
        for (int k = 1; k <= 39; k++) {
            canvas.drawLine(startX + interval + 2, startY + k * squareheight,
                    startX + interval + plusebackgroundwidth - 2, startY + k * squareheight,
                    pluseSquarePaint);
        }
    }

    /**
     * Counts strength in gray strips from the bottom: 45 are always green, then 7.4 more per unit
     * of value. For value 10 that is 45 + 74 = 119 segments out of the 127 available.
     */
    private void drawPulseStrength(int value) {
        float usedfor = 0f;

        //draw the 45 bottom green rectangles
        for (int j = MAXGRAYRECTNUM; j >= 0; j--) {
            // Only j from 83 to 127 draw, which is exactly 45 segments, each stepping up one gray
            // plus one white strip.
            if (j > 82) {
                canvas.drawRect(new RectF(startX, startY+recf_height-gray_recf_height-usedfor,
                        startX+recf_width,
                        startY+recf_height-gray_recf_height-usedfor+gray_recf_height),
                        pluseStrengthGreenPaint);
                usedfor += gray_recf_height + white_recf_height;


            }
        }

        //top of the 45 bottom rectangles
        float startMovingHeight_score = startY + recf_height - 45 * gray_recf_height
                - (45 - 1) * white_recf_height;

        // For value 3, total_score is about 22.2, so 22 whole segments are drawn and about 0.2 of
        // a gray strip is added above them.
        float total_score = (7.4f * value);
        int int_score = (int) total_score;
        float dec_score = total_score - int_score;

        // Starts at one white height so that each new green segment sits above the white gap that
        // separates it from the one below.
        float white_recf_move_useable = white_recf_height;
        for (int i = 0; i < int_score; i++) {
            //draw green rectangles ,the position of pulse
            // strength is the number of green rectangles
            canvas.drawRect(new RectF(startX,
                            startMovingHeight_score - white_recf_move_useable - gray_recf_height,
                            startX + recf_width,
                            startMovingHeight_score - white_recf_move_useable - gray_recf_height
                                    + gray_recf_height),
                    pluseStrengthGreenPaint);
            white_recf_move_useable += gray_recf_height + white_recf_height;

        }

        //partial rectangle for the fractional part of the score
        int current_count = int_score + 45;
        // Top of the last whole green segment: current_count gray strips and one fewer white gaps
        // measured up from the bottom.
        float current_height = startY + recf_height - current_count * gray_recf_height
                - (current_count - 1) * white_recf_height;
        // The partial segment grows upward from the bottom of the next gray slot, in proportion to
        // the fraction.
        if (dec_score > 0) {
            canvas.drawRect(new RectF(startX, current_height - white_recf_height
                            - gray_recf_height * dec_score,
                    startX + recf_width,
                    current_height - white_recf_height),
                    pluseStrengthGreenPaint);
        }

    }

    /**
     * 绘制脉搏波
     */
    private void drawLines(int[] a) {
        // A null array leaves the frame without a waveform, and the stored history is untouched.
        if (a == null) {
            return;
        } else {
            //得到脉搏值，存储在FIFO队列中，从尾部插入队列
            for (int i = 0; i < a.length; i++) {
                int num = a[i];
                //offer always return true
                pointsQueue.offer(num);
                // Once the list exceeds MAXSIZE, each new sample replaces the oldest, so its size
                // stays at MAXSIZE + 1.
                if (pointsList.size() > MAXSIZE) {
                    //remove the first(index 0)
                    pointsList.remove(0);
                    //add：will add the last(at the last place)
                    pointsList.add(num);
                } else {
                    pointsList.add(num);
                }
            }

            // Trimming after the loop keeps the newest MAXSIZE samples even when one batch is
            // larger than MAXSIZE.
            while (pointsQueue.size() > MAXSIZE) {
                pointsQueue.poll();
            }
            // These throw on an empty list, which happens when the first call passes an empty
            // array.
            maxValue = Collections.max(pointsList);
            minValue = Collections.min(pointsList);

            int diff = maxValue - minValue;

            canvas.save();
            // Clips to a band 38 squares tall starting half a square below the top, so tall or
            // negative samples are cut off instead of spilling over the grid.
            canvas.clipRect(startX + interval + 2, startY + squareheight / 2,
                    startX + interval + plusebackgroundwidth - 2,
                    startY + squareheight / 2 + 38 * squareheight);
            float[] linePoints = getLinesPoints2(pointsQueue, diff);
            if (linePoints != null) {
                canvas.drawLines(linePoints, linePaint);
            }

            canvas.restore();
        }

    }
    /**
     * Returns coordinate pairs in the x0, y0, x1, y1 layout that Canvas.drawLines expects, one
     * segment per neighbouring pair of samples, so n samples give n - 1 segments.
     */
    public float[] getLinesPoints2(Queue<Integer> pointsQueue, int diff) {
        float[] points = null;
        int listSize = pointsQueue.size();
        listSize -= 1;
        // A single sample has no segment, so null is returned; an empty queue gives -1 here and
        // the array allocation below throws.
        if (listSize == 0) {
            return null;
        }
        points = new float[4 * listSize];
        // The panel width is split into MAXSIZE steps, and the trace is right-aligned. With 96
        // samples, listSize is 95, so the trace spans slots 1 to 96 and ends at the inner right
        // edge; fewer samples start further right.
        float x_unit = (plusebackgroundwidth - 4) / MAXSIZE;
        float start_offset_x = startX + interval + 2;

        float high_unit = 31 * squareheight;
        // Scale is at most 0.25 px per unit: any diff up to 1200 gives 600 / 2400. diff 3000 gives
        // 600 / 6000 = 0.1, shrinking the trace as the spread grows. Heights are measured from
        // zero at the baseline, not from minValue.
        float y_unit = 600f / (diff > 1200 ? diff * 2 : 1200 * 2);
        Object[] pointArray = pointsQueue.toArray();

        for (int i = 0; i < listSize; i++) {
            // Each segment ends at the x where the next one starts, so the trace is continuous.
            points[i * 4] = (x_unit * (MAXSIZE - listSize + i)) + start_offset_x;
            points[i * 4 + 1] = (startY + high_unit - (((Integer) pointArray[i]).intValue() *
                    y_unit));
            points[i * 4 + 2] = (x_unit * (MAXSIZE - listSize + i + 1)) + start_offset_x;
            points[i * 4 + 3] = (startY + high_unit - (((Integer) pointArray[i + 1]).intValue() *
                    y_unit));
        }
        return points;
    }

}
