/*
 * Draws a horizontally scrolling line chart of one trend series onto a Canvas. Index 0 is plotted
 * on the right, and each later value sits one column width further left. setValue stores the
 * TrendBean and its value range, onMeasure places the first point, and setStartPosition,
 * resetStartPosition and isLeft move startDrawX as the user scrolls. drawChart maps values to y
 * with a pixels-per-unit scale and draws segments, colored dots, a faint fill under the visible
 * part, and a tag showing date, year and value for the selected index. drawGoal uses the same
 * scale to place a horizontal goal line with a triangle marker.
 */
package com.ellelor.view.trend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.BaseOrientationTrendView;
import com.ellelor.view.base.TrendBean;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.AppUtils2;
import app.util.FontHolder;
import app.util.HealthUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LineOrientationTrendView extends BaseOrientationTrendView {

    /**
     * X of the index-0 point before the drag offset moveX is subtracted; each following point lies
     * one grayBackgroundWidth further left.
     */
    public float startDrawX;
    /**
     * Count of points left of grayBackgroundstartX in the last drawChart pass; with rightNumber it
     * decides which points bound the shaded area.
     */
    public int leftNumber;
    /**
     * Count of points right of lineTop[2] in the last drawChart pass.
     */
    public int rightNumber;
    public int line_color = Color.parseColor("#DDDDDD");
    public int goal_color = Color.parseColor("#DDDDDD");


    public LineOrientationTrendView(Context context) {
        this(context, null);
    }

    public LineOrientationTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineOrientationTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 画图
     * @param canvas 画布
     * @param moveX 移动距离
     * @param index 选中的点
     */

    @Override
    public void drawChart(Canvas canvas, float moveX, int index) {
        // The counters are rebuilt on every draw because the visible range changes with moveX.
        leftNumber = 0;
        rightNumber = 0;
        List<Float> dateList = new ArrayList<>();
        //每单位数值对应的像素
        float pixSize = (minValuePosition[1] - maxValuePosition[1]) / (maxValue - minValue);
        List<float[]> valueList = orientationTrendBean.getValues();
        List<Long> timeList = orientationTrendBean.getTimes();

        float startX;
        // With five or fewer values the series is shifted left by the missing columns; e.g. 3
        // values with width 100 put index 0 at startDrawX - 200 - moveX.
        if (valueList.size() > 5){
            //startX为第一个点
            startX = startDrawX - moveX;
        } else {
            startX = startDrawX - (5 - valueList.size())*grayBackgroundWidth - moveX;
        }
        // oldX starts at index 0's x, which equals the x that the first loop computes for i = 0.
        float oldX = startX;
        // oldY of 0 means there is no previous point, so the first iteration draws no segment and
        // only records its y.
        float oldY = 0;
        List<float[]> coordinateList = new ArrayList<>();

        if (valueList.size() > 0) {
            //获取所有坐标点
            for (int i = 0; i < valueList.size(); i++) {
                float value = valueList.get(i)[0];
                // 移动X的坐标
                float x;
                //获取曲线的Y轴坐标
                float inverseValue = minValuePosition[1]-generateSize(R.dimen.x10);
                // y comes from AppHelper.inverseScale with the baseline raised by x10 above
                // minValuePosition[1], the same mapping drawGoal uses.
                float y = AppHelper.inverseScale(value, minValue, pixSize, inverseValue);
                if (valueList.size() > 5) {
                    x = startDrawX - i*grayBackgroundWidth - moveX;
                } else {
                    x = startDrawX - (5 - valueList.size())*grayBackgroundWidth - i*grayBackgroundWidth - moveX;
                }
                // Points beyond lineTop[2] or left of grayBackgroundstartX are still drawn, but
                // they are counted so the shaded area can be trimmed later.
                if (x > lineTop[2]){
                    rightNumber++;
                }
                if (x < grayBackgroundstartX){
                    leftNumber++;
                }
                // Every x is kept in index order and handed to drawDate after both loops.
                dateList.add(x);
                //画曲线
                Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                linePaint.setStrokeWidth(generateSize(R.dimen.x3));
                // The segment runs from the previous point to this one; oldX only advances here,
                // which works because the first point's x already equals startX.
                if (oldY > 0) {
                    linePaint.setColor(line_color);
                    canvas.drawLine(oldX, oldY, x, y, linePaint);
                    oldX = x;
                }
                oldY = y;
            }
            //画实心点
            for (int i = 0; i < valueList.size(); i++) {
                float[] coordinateIndex=new float[2];
                float value = valueList.get(i)[0];
                // 移动X的坐标
                float x;
                //获取曲线的Y轴坐标
                float inverseValue = minValuePosition[1]-generateSize(R.dimen.x10);
                float y = AppHelper.inverseScale(value, minValue, pixSize, inverseValue);
                if (valueList.size() > 5) {
                    x = startDrawX - i*grayBackgroundWidth - moveX;
                } else {
                    x = startDrawX - (5 - valueList.size())*grayBackgroundWidth - i*grayBackgroundWidth - moveX;
                }
                coordinateIndex[0] = x;
                coordinateIndex[1] = y;
                Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                linePaint.setStrokeWidth(generateSize(R.dimen.x3));
                // Dot color follows the value's level for types 3, 7 and 4 via HealthUtils; any
                // other type uses a fixed green.
                if (orientationTrendBean.getType() == 3) {
                    linePaint.setColor(getResources().getColor(HealthUtils.getPoLevelColor((int) value), null));
                }else if (orientationTrendBean.getType() == 7) {
                    linePaint.setColor(getResources().getColor(HealthUtils.getBmiLevelColor(value), null));
                }else if (orientationTrendBean.getType() == 4) {
                    linePaint.setColor(getResources().getColor(HealthUtils.formatTemperature(value), null));
                }else {
                    linePaint.setColor(Color.parseColor("#97CB70"));
                }
                // Only the selected index gets the tag bitmap, date, year, separator bar, value
                // text and a translucent halo.
                if (i == index) {
                    initTagBitmap(x,y,value);
                    canvas.drawBitmap(bitmap, bitMapRect_src, bitMapRect_dst, linePaint);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setAlpha(255);
                    paint.setTextSize(HealthUtils.spToPx(14));
                    paint.setColor(Color.WHITE);
                    paint.setTextAlign(Paint.Align.CENTER);
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    float textSize = paint.getTextSize();
                    DateFormatSymbols dfs = DateFormatSymbols.getInstance();
                    String[] months = dfs.getShortMonths();
                    Calendar c = Calendar.getInstance();
                    // Times are stored in seconds, hence the conversion to milliseconds; the label
                    // is the short month name followed directly by the day of month.
                    c.setTime(new Date(timeList.get(i) * 1000));
                    String textContent = months[c.get(Calendar.MONTH)] + c.get(Calendar.DATE);
                    // 保证文字显示适配，如果超出，则自动缩小
                    float marQuee = HealthUtils.dpToPx(15);
                    // Shrinks the text 1 px per pass until it fits, with a 15 dp margin, in half
                    // the tag width; fontMetrics was read at 14 sp before this loop, so textH
                    // keeps the unshrunk height.
                    while (paint.measureText(textContent) + marQuee > (bitMapRect_dst.width() / 2)) {
                        textSize -= 1;
                        paint.setTextSize(textSize);
                    }
                    float textW = paint.measureText(textContent);
                    float textH = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
                    float textX = x + HealthUtils.dpToPx(15);
                    float textY = bitmap.getHeight() * 0.26f;
                    // 月+日
                    canvas.drawText(textContent, textX + textW / 2 - HealthUtils.dpToPx(20), y - (bitMapRect_dst.bottom - bitMapRect_dst.top) * 2 / 3, paint);
                    // 年
                    Calendar c1 = Calendar.getInstance();
                    c1.setTimeInMillis(timeList.get(i) * 1000);
                    int year = c1.get(Calendar.YEAR);
                    Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint1.setAlpha(255);
                    paint1.setTextSize(HealthUtils.spToPx(14));
                    paint1.setColor(Color.WHITE);
                    paint1.setTextAlign(Paint.Align.CENTER);
                    String text_year = year + "";

                    // The year baseline sits half a tag height above the point, lowered by half a
                    // text height.
                    float textY1 = y -(bitMapRect_dst.bottom - bitMapRect_dst.top)/2+textH/2;
                    canvas.drawText(text_year, textX + textW / 2 - HealthUtils.dpToPx(20), textY1, paint);

                    // 分隔线
                    float lineX = x - bitmap.getWidth() * 0.17f + bitMapRect_dst.width() / 2;
                    float vLineX1 = lineX + HealthUtils.dpToPx(10);
                    float vLineY1 = y - (bitMapRect_dst.bottom - bitMapRect_dst.top) * 2 / 3 - textH / 2;
                    float vLineX2 = x - bitmap.getWidth() * 0.17f + bitMapRect_dst.width() / 2 + HealthUtils.dpToPx(10) + HealthUtils.dpToPx(1);
                    float vLineY2 = y - (bitMapRect_dst.bottom - bitMapRect_dst.top) / 2;
                    canvas.drawRect(vLineX1, vLineY1, vLineX2, vLineY2, paint);
                    // 数值
                    paint.setTextSize(HealthUtils.spToPx(22));
                    // The value string comes from getValuesDisplay at the same index and is drawn
                    // with paint1, to the right of the separator.
                    canvas.drawText((String) orientationTrendBean.getValuesDisplay().get(i), x + HealthUtils.dpToPx(27) + bitMapRect_dst.width() / 2, y - textY - (bitmap.getHeight() - textY) / 2 + textH / 2, paint1);

                    paint.setColor(linePaint.getColor());
                    // An alpha of 102 out of 255 gives the halo about 40 % opacity in the dot's
                    // color.
                    paint.setAlpha(102);
                    canvas.drawCircle(x, y, generateSize(R.dimen.x20), paint);
                }
                linePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, generateSize(R.dimen.x9), linePaint);
                coordinateList.add(coordinateIndex);
            }
            //填充颜色 (除去左右部分)
            if (coordinateList.size() > 1) {
                float[] coordinateMinX;
                float[] coordinateMaxX;
                Path mPath=new Path();
                Paint mSectorPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
                mSectorPaint.setStyle(Paint.Style.FILL);
                mSectorPaint.setStrokeWidth(generateSize(R.dimen.x3));
                mSectorPaint.setColor(line_color);
                // An alpha of 22 out of 255 keeps the fill faint beneath the line.
                mSectorPaint.setAlpha(22);
                int rightStart;
                // One off-screen point is kept on each side so the fill reaches the plot edges.
                // Example: with 10 points, rightNumber 3 and leftNumber 2, the path starts at
                // index 2, follows indices 3 to 8 along the curve, returns along lineDown[3] from
                // 8 to 3, then goes to index 2's x at the bottom.
                if (rightNumber  <=1){
                    coordinateMaxX = coordinateList.get(0);
                    rightStart = 1;
                }else {
                    coordinateMaxX = coordinateList.get(rightNumber-1);
                    rightStart = rightNumber;
                }
                int leftEnd;
                List<Integer> coordinaretList = new ArrayList<>();
                if (leftNumber  <=1){
                    leftEnd = coordinateList.size();
                }else {
                    leftEnd = coordinateList.size() - leftNumber + 1;
                }
                mPath.moveTo(coordinateMaxX[0],coordinateMaxX[1]);
                for (int i = rightStart; i < leftEnd; i++) {
                    coordinaretList.add(i);
                    float[] coordinateIndex=coordinateList.get(i);
                    mPath.lineTo(coordinateIndex[0],coordinateIndex[1]);
                }
                // Reversed so the bottom edge runs back toward the start, giving a closed,
                // non-crossing outline.
                Collections.reverse(coordinaretList);
                for (int i = 0; i < coordinaretList.size(); i++) {
                    float[] coordinateIndex=coordinateList.get(coordinaretList.get(i));
                    mPath.lineTo(coordinateIndex[0],lineDown[3]);
                }
                // This is the same index as the start point, so the closing edge rises straight up
                // to where the path began.
                if (rightNumber <= 1) {
                    coordinateMinX = coordinateList.get(0);
                }else {
                   coordinateMinX = coordinateList.get(rightNumber-1);
                }
                mPath.lineTo(coordinateMinX[0],lineDown[3]);
                mPath.close();
                canvas.drawPath(mPath, mSectorPaint);
            }
            // Counts and coordinates go to the base class only after both loops, because
            // coordinateList is complete only then.
            setLeftAndRightNUmber(leftNumber,rightNumber);

            setCoordinate(coordinateList);
            drawDate(canvas, dateList);
        } else {
            // 没有数据时显示 暂无数据
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(FontHolder.fontRegular);
            paint.setTextSize(generateSize(R.dimen.x54));
            paint.setColor(Color.parseColor("#dedede"));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // and centers the text vertically on noDataY.
            float textHeight = fontMetrics.descent + fontMetrics.ascent;
            canvas.drawText(mTextNoData, noDataX, noDataY - textHeight / 2, paint);
        }
    }

    /**
     * 重设起始绘制X坐标
     * @param startX 新的起始X坐标
     */
    @Override
    public void resetStartPosition(float startX){
        this.startDrawX = startX;
    }

    /**
     * 按移动距离平移起始绘制X坐标
     * @param moveX 移动距离
     */
    @Override
    public void setStartPosition(float moveX) {
        // A positive moveX shifts the whole series left.
        startDrawX -= moveX;
    }

    public void resetLock(){
      // isLock belongs to the base class; this only clears it.
      isLock = false;
    }
    public TrendBean orientationTrendBean;
    public float maxValue;
    public float minValue;
    public String goals;
    /**
     * 绘制目标线及其三角标记
     */
    @Override
    public void drawGoal(Canvas canvas) {
        if (goals != null) {
            // goals must parse as a number, or Float.parseFloat throws NumberFormatException; a
            // goal of zero or less draws nothing.
            float goal = Float.parseFloat(goals);
            if (goal <= 0) {
                return;
            }
            //每单位数值对应的像素
            float pixSize = (minValuePosition[1] - maxValuePosition[1]) / (maxValue - minValue);

            //获取目标线的Y轴坐标
            float inverseValue = minValuePosition[1]-generateSize(R.dimen.x10);
            // Uses the same scale and raised baseline as drawChart, so the goal lines up with the
            // plotted values.
            float goalY = AppHelper.inverseScale(Float.parseFloat(goals), minValue, pixSize, inverseValue);

            //画目标线
            Paint goalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            goalPaint.setTypeface(FontHolder.fontRegular);
            goalPaint.setAlpha(100);
            goalPaint.setStrokeWidth(generateSize(R.dimen.x2));
            goalPaint.setColor(goal_color);
            // The line spans from the left plot edge grayBackgroundstartX to lineTop[2].
            canvas.drawLine(grayBackgroundstartX, goalY,lineTop[2], goalY, goalPaint);

            Path mPath=new Path();
            goalPaint.setStyle(Paint.Style.FILL);
            // The right-pointing triangle is 2·x10 tall on the left edge, with its tip 1.44·x10 to
            // the right at goalY.
            mPath.moveTo(grayBackgroundstartX, goalY - generateSize(R.dimen.x10));
            mPath.lineTo((float) (grayBackgroundstartX + generateSize(R.dimen.x10) * 1.44), goalY);
            mPath.lineTo(grayBackgroundstartX, goalY + generateSize(R.dimen.x10));
            mPath.close();
            canvas.drawPath(mPath, goalPaint);
        }
    }

    /**
     * Jumps one page of five columns: true moves startDrawX left, false moves it right, and both
     * clear isLock.
     */
    public void isLeft(boolean isLeft){
        isLock = false;
        if (isLeft){
            startDrawX = startDrawX - grayBackgroundWidth * 5;
        }else {
            startDrawX = startDrawX + grayBackgroundWidth * 5;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centers index 0 in the fifth column; e.g. grayBackgroundstartX 40 and width 100 give 40
        // + 400 + 50 = 490.
        float zeroOffset = 4f * grayBackgroundWidth + grayBackgroundstartX;
        startDrawX = zeroOffset + (grayBackgroundWidth / 2);
    }

    /**
     * 设置趋势数据
     * @param value 趋势数据
     */
    @Override
    public void setValue(TrendBean value) {
        orientationTrendBean = value;
        // getMaxMinValue holds the maximum at index 0 and the minimum at 1; these fields are set
        // before super.setValue runs.
        maxValue = value.getMaxMinValue()[0];
        minValue = value.getMaxMinValue()[1];
        goals =value.getGoals();
        title = value.getTitle();
        super.setValue(value);
    }

    /**
     * Tag image for the selected point, replaced by initTagBitmap on every draw of that point; the
     * two rects hold its source bounds and on-screen placement.
     */
    public Bitmap bitmap;
    public Rect bitMapRect_src;
    public Rect bitMapRect_dst;

    /**
     * Picks the tag image from value bands for each type, then places it with its bottom at the
     * point, extending 0.17 of its width to the left and its full width to the right.
     */
    private void initTagBitmap(float startX, float startY,float value) {
        if (orientationTrendBean.getType() == 3) {
            int level = (int) value;
            // Type 3 bands are below 94, 94 to 99, and above 99; the value is truncated first, so
            // 99.7 counts as 99.
            if (level < 94) {
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.po_trend_rang_0);
            } else if (level > 99) {
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.po_trend_rang_2);
            } else {
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.po_trend_rang_1);
            }
        } else if(orientationTrendBean.getType() == 7){
            // Type 7 bands break at 18.5, 24.9 and 29.9; negative values fall through to the last
            // branch.
            if(value >= 0 && value < 18.5) {
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.hs_trend_level2);
            } else if(value >= 18.5 && value < 24.9) {
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.hs_trend_level1);
            } else if(value >= 24.9 && value < 29.9) {
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.hs_trend_level3);
            } else {
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.hs_trend_level);
            }
        }else if (orientationTrendBean.getType() == 4) {
            // When getTHUnit() is 0, the value goes through celsiusToFahrenheit before the 99.5
            // and 103 bounds are checked; exactly 99.5 matches the first band, and negatives fall
            // to the last.
            if (UserRepo.getInstance().getCurrentUserUnit().getTHUnit() == 0){
                value = HealthUtils.celsiusToFahrenheit(value,1);
            }
            if (0 <= value && value <= 99.5) {
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.po_trend_rang_1);
            } else if (99.5 <= value && value <= 103) {
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.po_trend_rang_0);

            } else {
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.po_trend_rang_2);
            }
        }else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bp_normal_high);
        }
        bitMapRect_src  = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float bitH = bitmap.getHeight();
        float bitW = bitmap.getWidth();
        // Example: a 100 px wide tag at x 500 spans 483 to 600, so the destination is 117 px wide
        // and the bitmap is stretched horizontally.
        double left = startX - bitW * 0.17;
        float top = startY - bitH;
        float right = startX + bitmap.getWidth();
        float bottom = startY;
        bitMapRect_dst = new Rect((int) left, (int) top, (int) right, (int) bottom);
    }
}
