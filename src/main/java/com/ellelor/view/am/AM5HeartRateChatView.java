/*
 * Draws heart-rate readings as a horizontally scrollable line chart with dots, time labels and
 * max/min values. setDataList filters entries into mDataList and tracks the extremes.
 * generatePoint maps them into mPointList using sizes that initView derives from mScreenWidth and
 * mScreenHeight on the first draw. onDraw resets the paints, then draws the line, a white cover
 * left of the axis, the labels and dots, and the axis lines, in that order. Touch moves shift
 * every point's x through scrollTo, which clamps the shift and drops small changes before
 * redrawing.
 */
package com.ellelor.view.am;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.HealthUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AM5HeartRateChatView extends CustomView {

    /**
     * Reference width for scaling: initView divides the measured width by it to get mRatio.
     */
    public static final int DEFAULT_WIDTH = 1000;
    public static final int DEFAULT_HEIGHT = 300;
    public static final String DEFAULT_LINE_COLOR = "#CE5B49";
    public static final String DEFAULT_FONT_COLOR = "#828282";

    /**
     * 图表与屏幕左侧的间距
     */
    public int mBaselineXLeft;
    /**
     * 图表的最顶端
     */
    public int mBaselineYTop;
    /**
     * 图表的最底端
     */
    public int mBaselineYBottom;
    /**
     * 图表中间线的位置
     */
    public int mBaselineYMid;
    /**
     * 标签Label线的最高点
     */
    public int mBaselineYLabelTop;
    /**
     * 标签Label线的最低点
     */
    public int mBaselineYLabelBottom;
    /**
     * 标签的文字显示位置
     */
    public int mBaselineLabel;
    /**
     * 该View所占用的控件比例
     * 1,表示和控件一样大
     */
    public float mRatio;
    /**
     * 绘制线的Paint
     */
    public final Paint mLinePaint = new Paint();
    /**
     * 绘制中线的Paint
     */
    public final Paint mMiddleLinePaint = new Paint();
    /**
     * 绘制标签Label线的Paint
     */
    public final Paint mLabelLinePaint = new Paint();
    /**
     * 绘制数据Label的Paint
     */
    public final Paint mLabelPaint = new Paint();
    /**
     * 绘制左侧的覆盖色块
     */
    public final Paint mConverPaint = new Paint();

    /**
     * Fill paint for the data dots drawn in drawLabel.
     */
    public final Paint paint = new Paint();
    //最大值
    public int mMaxValue;
    //最小值
    public int mMinValue;
    /**
     * 数据集合
     */
    public final List<ChartPoint> mDataList = new ArrayList<>();
    /**
     * 由数据集合生成的PointList集合
     */
    public final List<PointF> mPointList = new ArrayList<>();
    /**
     * 是否初始化好View,方便父布局改变之后View的重新绘制
     */
    public boolean isInit = false;

    public AM5HeartRateChatView(Context context) {
        this(context, null);
    }

    public AM5HeartRateChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AM5HeartRateChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Must set this default height;
     **/
    @Override
    public int getDefaultHeight() {
        return DEFAULT_HEIGHT;
    }

    /**
     * Must set this default width;
     **/
    @Override
    public int getDefaultWidth() {
        return DEFAULT_WIDTH;
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    /**
     * Max and min are reset here for each new data set. Points are rebuilt here once the view
     * has been initialised, so data set after the first draw is plotted too.
     */
    public void setDataList(List<AMOfflineHeartEntity> offline5pro) {
        // Both lists are cleared together because generatePoint only appends, and drawLabel
        // indexes them in step.
        mDataList.clear();
        mPointList.clear();
        // The minimum uses 0 to mean unset, so the first non-zero reading always becomes it; with
        // no valid readings both stay 0.
        mMaxValue = 0;
        mMinValue = 0;
        long time = 0;
        for (AMOfflineHeartEntity temp : offline5pro) {
            int heartValue = temp.getHeart();
            // Measure time is in seconds; times 1000 gives the milliseconds Date expects, shown as
            // hour and minute.
            String measureTime = getFormatDate(temp.getMeasureTime() * 1000L);
            // An entry is skipped only when its time equals the entry just before it. The check
            // runs before the zero filter, so a zero reading still updates the remembered time.
            if (time == temp.getMeasureTime()) {
                continue;
            } else {
                time = temp.getMeasureTime();
            }
            //过滤无效数据
            if (heartValue != 0) {
                //保存最大值
                if (heartValue > mMaxValue) {
                    mMaxValue = heartValue;
                }
                //保存最小值
                if (heartValue < mMinValue || mMinValue == 0) {
                    mMinValue = heartValue;
                }
                mDataList.add(new ChartPoint(heartValue, measureTime));
            }
        }
        // Before the first draw the sizes are unknown, so onDraw builds the points itself then.
        if (isInit) {
            generatePoint();
        }
        invalidate();
    }

    @SuppressLint("SimpleDateFormat")
    private String getFormatDate(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        return sf.format(date);
    }

    /**
     * 初始化基本数据
     */
    private void initView() {
        //初始化图表的基本参数
        mRatio = ((float) mScreenWidth) / ((float) DEFAULT_WIDTH);
        // A 1080 px wide view gives mRatio 1.08, a 97 px left margin and 75.6 px between points.
        mBaselineXLeft = (int) (90 * mRatio);
        // Heights are fractions of the view: at 300 px, top 30, label top 75, middle 135, label
        // bottom 195, bottom 240 and time labels 270.
        mBaselineYLabelTop = (int) (0.25 * mScreenHeight);
        mBaselineYLabelBottom = (int) (0.65 * mScreenHeight);
        mBaselineYTop = (int) (0.1 * mScreenHeight);
        mBaselineYBottom = (int) (0.8 * mScreenHeight);
        mBaselineYMid = (mBaselineYTop + mBaselineYBottom) / 2;
        mBaselineLabel = (int) (0.90 * mScreenHeight);
        // Once set, onDraw no longer calls initView or generatePoint; later data is placed by
        // setDataList.
        isInit = true;
    }

    private int getDimens(int value) {
        return getResources().getDimensionPixelSize(value);
    }


    public float generateSize(int value) {
        return Float.parseFloat(
                String.valueOf((float) getDimens(value)).replace("px", ""));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //初始化基本参数
        if (!isInit) {
            initView();
            generatePoint();
        }
        if (mDataList.size() > 0) {
            // Paints are rebuilt on every draw so stroke width and text size follow mRatio.
            reset();
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.parseColor("#333333"));
            textPaint.setTextSize(50);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            drawLine(canvas); //绘制线图,点点多
            drawCover(canvas);
            drawLabel(canvas); //绘制标签数值
            drawLineLabel(canvas);// 绘制标签线
        }
    }


    /**
     * 重置画笔为初始状态
     */
    private void reset() {
        int strokeWidth = (int) (3 * mRatio);
        //初始化线画笔
        mLinePaint.reset();
        mLinePaint.setColor(Color.parseColor(DEFAULT_LINE_COLOR));
        mLinePaint.setStrokeWidth(strokeWidth);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setShader(null);

        paint.reset();
        paint.setColor(Color.parseColor(DEFAULT_LINE_COLOR));
        paint.setStyle(Paint.Style.FILL);

        //初始化中线画笔
        mMiddleLinePaint.reset();
        mMiddleLinePaint.setColor(Color.parseColor(DEFAULT_LINE_COLOR));
        mMiddleLinePaint.setAlpha(60);
        mMiddleLinePaint.setStyle(Paint.Style.STROKE);
        mMiddleLinePaint.setShader(null);

        //初始化标签线画笔
        mLabelLinePaint.reset();
        mLabelLinePaint.setColor(Color.parseColor(DEFAULT_FONT_COLOR));
        mLabelLinePaint.setStrokeWidth(strokeWidth);
        mLabelLinePaint.setStyle(Paint.Style.STROKE);
        mLabelLinePaint.setShader(null);
        //初始化标签文字画笔
        mLabelPaint.reset();
        mLabelPaint.setColor(Color.parseColor(DEFAULT_FONT_COLOR));
        mLabelPaint.setTextSize(20 * mRatio);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);

        //左侧的覆盖色块
        mConverPaint.reset();
        mConverPaint.setColor(Color.WHITE);
        mConverPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 根据数据生成Point点
     */
    private void generatePoint() {
        int originY;
        float interval = 70 * mRatio;
        for (int i = 0; i < mDataList.size(); i++) {
            float x = i * interval + mBaselineXLeft;

            int data = mDataList.get(i).heartRate;
            //取到min的时候，y应该是底下的点的值，计算的y需要+这个底部点的值
            if (mMaxValue != mMinValue) {
                // Integer mapping of max to mBaselineYLabelTop and min to mBaselineYLabelBottom:
                // with min 60, max 100, top 75 and bottom 195, a reading of 80 gives 20 * -120 /
                // 40 + 195 = 135.
                originY = (data - mMinValue) * (mBaselineYLabelTop - mBaselineYLabelBottom) / (mMaxValue - mMinValue) + mBaselineYLabelBottom;
            } else {
                // Equal readings, a single one included, sit on the lower label line, and the
                // division by zero is avoided.
                originY = mBaselineYLabelBottom;
            }
            mPointList.add(new PointF(x, originY));
        }
    }


    /**
     * 绘制线
     */
    private void drawLine(Canvas canvas) {
        PointF last;
        PointF next;
        // Each segment joins point i to i+1, so a single point draws no line.
        for (int i = 0; i < mPointList.size() - 1; i++) {
            last = mPointList.get(i);
            next = mPointList.get(i + 1);
            if (last.x < 0) { //屏幕滑动所以 某些点左移会使得x坐标为负数，此数据不绘画，
                continue;
            }
            if (last.x > mScreenWidth) { //同上理，数据要显示的宽度超过点允许的范围直接停止绘画。
                break;
            }
            canvas.drawLine(last.x, last.y, next.x, next.y, mLinePaint);
        }
    }


    private void drawCover(Canvas canvas) {
        // Drawn after the line so segments scrolled left of the axis are hidden under white
        // between the top and bottom borders.
        canvas.drawRect(0, mBaselineYTop, mBaselineXLeft, mBaselineYBottom, mConverPaint);
    }

    /**
     * 绘制数据点以及lable标识
     */
    private void drawLabel(Canvas canvas) {
        for (int i = 0; i < mDataList.size(); i++) {
            // With no points every iteration is skipped, so the index lookups below never run on
            // an empty list.
            if (!HealthUtils.isNotEmpty(mPointList)) {
                continue;
            }
            // Points scrolled past the left edge are skipped; points beyond the right edge are
            // still drawn, off the canvas.
            if (mPointList.get(i).x < 0) {
                continue;
            }

            canvas.drawText(mDataList.get(i).measureTime, mPointList.get(i).x, mBaselineLabel, mLabelPaint);
            canvas.drawCircle(mPointList.get(i).x, mPointList.get(i).y, generateSize(R.dimen.x5), paint);
        }

        // Max and min are printed at two thirds of the left margin, level with the lines where
        // those readings are plotted.
        canvas.drawText(AppHelper.appendIntString(new StringBuilder(), mMaxValue, ""), mBaselineXLeft * 2 / 3, mBaselineYLabelTop, mLabelPaint);
        canvas.drawText(AppHelper.appendIntString(new StringBuilder(), mMinValue, ""), mBaselineXLeft * 2 / 3, mBaselineYLabelBottom, mLabelPaint);
    }

    /**
     * 画坐标中的线
     */
    private void drawLineLabel(Canvas canvas) {
        canvas.drawLine(mBaselineXLeft, mBaselineYMid, mScreenWidth, mBaselineYMid, mMiddleLinePaint);
        canvas.drawLine(mBaselineXLeft, mBaselineYTop, mBaselineXLeft, mBaselineYBottom, mLabelLinePaint);
        //上下分开两根线,或者画一个矩形
        canvas.drawLine(0, mBaselineYTop, mScreenWidth, mBaselineYTop, mLabelLinePaint);
        canvas.drawLine(0, mBaselineYBottom, mScreenWidth, mBaselineYBottom, mLabelLinePaint);
    }

    /**
     * Last offset accepted by scrollTo, kept for comparison with the next one.
     */
    public int lastOffsetX = 0;
    /**
     * Touch x at the down event or at the last move that scrolled.
     */
    public int lastX;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling only works with more than ten points.
                if (HealthUtils.isNotEmpty(mDataList) && mDataList.size() > 10) {
                    int offsetX = x - lastX;
                    // Moves under 50 px from the last applied position are ignored to filter jitter.
                    if (Math.abs(offsetX) >= 50 && scrollTo(offsetX)) {
                        lastX = x;
                        invalidate();
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }

    /**
     * 手势滑动导致X的改变
     *
     * @param offsetX x轴的偏移量
     * @return X轴是否改变
     */
    private boolean scrollTo(final int offsetX) {
        if (mPointList.isEmpty()) {
            return false;
        }
        PointF firstPoint = mPointList.get(0);
        // Treated as the rightmost point for the right-hand limit.
        PointF lastPoint = (PointF) AppHelper.getFromEndMinusList(mPointList, 1);
        int newOffsetX = offsetX;
        // A shift that would move the first point right of the axis is cut to the distance back to
        // the axis.
        if (firstPoint.x + offsetX > mBaselineXLeft) {
            newOffsetX = (int) (mBaselineXLeft - firstPoint.x);
        }
        // If the last point would then end left of the right edge, the offset becomes the distance
        // that leaves it 80 px short of the edge, overriding the limit above.
        if (lastPoint.x + newOffsetX < mScreenWidth) {
            newOffsetX = (int) (mScreenWidth - lastPoint.x - 80);
        }
        //防抖
        if (Math.abs(newOffsetX - lastOffsetX) < 20) {
            return false;
        }
        // Stored before being applied, so the next call compares against this requested offset.
        lastOffsetX = newOffsetX;
        for (PointF pointF : mPointList) {
            // Only a third is applied, with integer division: an offset of -90 moves every point
            // 30 px left.
            pointF.x += newOffsetX / 3;
        }
        return true;
    }


    /**
     * 显示的数据点
     */
    public static class ChartPoint {
        public int heartRate;
        /**
         * Holds the HH:mm text shown under the point, not a timestamp.
         */
        public String measureTime;

        public ChartPoint(int heartRate, String measureTime) {
            this.heartRate = heartRate;
            this.measureTime = measureTime;
        }
    }
}
