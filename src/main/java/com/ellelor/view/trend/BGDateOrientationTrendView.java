/*
 * Draws a horizontally scrollable blood-glucose trend chart with up to four coloured series, which
 * by list position are breakfast, lunch, dinner and bedtime. Points in a series are joined by
 * lines, and each point sits in the column given by where its timestamp falls in the bean's time
 * list. setValue stores the TrendBean and decides whether there is anything to plot; drawGoal and
 * drawChart then combine that bean with the inherited geometry fields (minValuePosition,
 * maxValuePosition, lineTop, lineDown, grayBackgroundstartX, grayBackgroundWidth). startDrawX is
 * the shared horizontal anchor: onMeasure resets it, setStartPosition, resetStartPosition and
 * isLeft move it, and every x coordinate is derived from it. The point picked by the tag indexes
 * gets a bitmap tag showing its date, year and value, and after drawing, the coordinates and
 * off-screen counts are handed back to the base class.
 */
package com.ellelor.view.trend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ellelor.view.base.BaseBGOrientationTrendView;
import com.ellelor.view.base.TrendBean;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.MealTimeUtils;
import app.util.TimeUtils;
import app.util.AppUtils2;
import app.util.TrendBeanFactory;
import app.util.FontHolder;
import app.util.HealthUtils;
import app.logging.Logger;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BGDateOrientationTrendView extends BaseBGOrientationTrendView {
    /**
     * Becomes true when setValue finds at least one non-empty series; while false, drawGoal draws
     * nothing and drawChart shows only the no-data text.
     */
    public boolean isHaveData = false;
    /**
     * Bean last passed to setValue; drawGoal and drawChart dereference it only while isHaveData is
     * true, so it must be set before data can be drawn.
     */
    public TrendBean orientationTrendBean;
    /**
     * X of the column for time index 0; each later index sits one grayBackgroundWidth further
     * left, so lowering this value slides the whole plot left.
     */
    public float startDrawX;

    public BGDateOrientationTrendView(Context context) {
        this(context, null);
    }

    public BGDateOrientationTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGDateOrientationTrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setStartPosition(float position) {
        // Subtracts rather than assigns, so successive scroll deltas accumulate; a positive
        // position moves the plot left.
        this.startDrawX -= position;
    }

    @Override
    public void resetStartPosition(float position) {
        // Sets the anchor absolutely, dropping any accumulated scroll.
        this.startDrawX = position;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Places index 0 in the middle of the fifth column: with grayBackgroundstartX 0 and width
        // 100 this gives 450. Any scroll offset applied before a measure pass is lost.
        startDrawX = grayBackgroundstartX + 4 * grayBackgroundWidth + grayBackgroundWidth / 2;
    }

    @Override
    public void drawGoal(Canvas canvas) {
        // Without data there is no band, which also keeps getMaxMinValue from being read before
        // setValue.
        if (!isHaveData) {
            return;
        }

        float[] maxAndMin = orientationTrendBean.getMaxMinValue();
        // The bean's isAfter flag picks the after-meal or before-meal range; its low bound is held
        // in staticGoalMax and its high bound in staticGoalMin.
        float staticGoalMax = orientationTrendBean.isAfter() ? MealTimeUtils.getBgRangeAfterMealLow() : MealTimeUtils.getBgRangeBeforeMealLow();
        float staticGoalMin = orientationTrendBean.isAfter() ? MealTimeUtils.getBgRangeAfterMealHigh() : MealTimeUtils.getBgRangeBeforeMealHigh();
        // Pixels per glucose unit: with minValuePosition[1] 500, maxValuePosition[1] 100 and a
        // bean range of 200 down to 40, this is 400 / 160 = 2.5. Equal max and min make this a
        // float division by zero.
        float verticalHeight = (minValuePosition[1] - maxValuePosition[1]) / (maxAndMin[0] - maxAndMin[1]);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTypeface(FontHolder.fontMedium);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(generateSize(R.dimen.x36));

        String staticGoalMaxString = TrendBeanFactory.formatValue(staticGoalMax);
        String staticGoalMinString = TrendBeanFactory.formatValue(staticGoalMin);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height rounded up to whole pixels; the helpers receive both it and half of it.
        int textDistance = (int) Math.ceil(fm.descent - fm.ascent);
        // The y for the first converted bound is computed first, and its result is passed into the
        // second helper.
        float BGGoalMinY = drawBGGoalMin(canvas, TrendBeanFactory.convertValue(staticGoalMax), TrendBeanFactory.convertValue(staticGoalMin), textDistance / 2, paint,
                verticalHeight,
                textDistance, staticGoalMaxString);
        float BGGoalMaxY = drawBGGoalMax(canvas, TrendBeanFactory.convertValue(staticGoalMax), TrendBeanFactory.convertValue(staticGoalMin), textDistance / 2, BGGoalMinY,
                paint,
                verticalHeight, textDistance, staticGoalMinString);
        Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint.setTypeface(FontHolder.fontRegular);
        drawPaint.setAlpha(100);
        drawPaint.setColor(getResources().getColor(R.color.trend_bg_goal, null));
        // The band runs horizontally from the gray background's left edge to lineTop[2],
        // vertically between the two returned y values, which snap to lineTop[1] or lineDown[1]
        // when a bound lies outside the chart range.
        canvas.drawRect(grayBackgroundstartX, BGGoalMaxY, lineTop[2], BGGoalMinY, drawPaint);
    }

    /**
     * Maps the max argument to a y coordinate. It snaps to the top line when max reaches the chart
     * maximum, and to the bottom line when min is at or below the chart minimum or when max is.
     * Any other max is interpolated up from minValuePosition[1]. With verticalHeight 2.5, chart
     * minimum 40 and minValuePosition[1] 500, max 70 gives 500 - 30 * 2.5 = 425.
     */
    private float drawBGGoalMin(Canvas canvas, float max, float min, float offsetY, Paint paint, float verticalHeight, int textDistance,
                                String bgGoalMaxString) {
        float[] maxAndMin = orientationTrendBean.getMaxMinValue();
        if (max >= maxAndMin[0]) {// 全部在上面
            return lineTop[1];
        } else if (min <= maxAndMin[1]) {
            return lineDown[1];
        } else {
            if (max <= maxAndMin[1]) {// 全部在下面
                return lineDown[1];
            } else {
                return minValuePosition[1] - (max - maxAndMin[1]) * verticalHeight;
            }
        }
    }

    /**
     * Uses the same first two checks as drawBGGoalMin but interpolates the min argument, snapping
     * to the top line when min is at or above the chart maximum; with the numbers above, min 120
     * gives 500 - 80 * 2.5 = 300.
     */
    private float drawBGGoalMax(Canvas canvas, float max, float min, float offsetY, float BGGoalMaxY, Paint paint, float verticalHeight,
                                int textDistance, String bgGoalMinString) {
        float[] maxAndMin = orientationTrendBean.getMaxMinValue();
        if (max >= maxAndMin[0]) {// 全部在上面
            return lineTop[1];
        } else if (min <= maxAndMin[1]) {
            return lineDown[1];
        } else {
            if (min >= maxAndMin[0]) {
                return lineTop[1];
            } else {
                return minValuePosition[1] - (min - maxAndMin[1]) * verticalHeight;
            }
        }
    }

    /**
     * Clears the inherited isLock flag, as resetLock does, then jumps five columns: true moves the
     * anchor five widths left, false five widths right.
     */
    public void isLeft(boolean isLeftCanDraw) {
        isLock = false;
        if (isLeftCanDraw) {
            startDrawX -= grayBackgroundWidth * 5;
        } else {
            startDrawX += grayBackgroundWidth * 5;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Returns the first index whose time equals target and is not yet in indexList, recording it
     * there, so points sharing one timestamp take successive matching slots. A target with no free
     * match yields 0, the first column. drawChart keeps one claim list per pass across all series,
     * and both passes visit series in the same order, so they resolve the same columns.
     */
    private int findPosition(List<Long> values, long target, ArrayList<Integer> indexList) {
        for (int i = 0; i < values.size(); i++) {
            if (Long.compare(values.get(i), target) == 0 && !indexList.contains(i)) {// 找到了
                indexList.add(i);
                return i;
            }
        }
        // 没有找到
        return 0;
    }

    /**
     * Tag image and its source and destination rectangles, rebuilt by initTagBitmap whenever the
     * selected point is drawn.
     */
    public Bitmap bitmap;
    public Rect bitMapRect_dst;
    public Rect bitMapRect_src;

    /**
     * Group index 1, 2 and 3 select the lunch, dinner and bedtime images; 0 and any other value
     * fall back to breakfast. The destination box has its bottom at y and spans from 17% of the
     * image width left of x to a full width right of it: a 100-pixel image at x 300 covers 283 to
     * 400.
     */
    private void initTagBitmap(float x, float y, int valuableIndex) {
        switch (valuableIndex) {
            case 1:
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.trend_lunch);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.trend_dinner);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.trend_bedtim);
                break;
            default:
                bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.trend_breakfast);
                break;
        }
        bitMapRect_src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int left = (int) (x - bitmap.getWidth() * 0.17);
        int right = (int) (x + bitmap.getWidth());// 图片宽
        bitMapRect_dst = new Rect(left, (int) (y - bitmap.getHeight()), right, (int) y);
    }

    public void resetLock() {
        isLock = false;
    }

    @Override
    public void setValue(TrendBean value) {
        this.orientationTrendBean = value;
        // Cached in inherited fields that drawChart uses for its vertical scale.
        maxValue = orientationTrendBean.getMaxMinValue()[0];
        minValue = orientationTrendBean.getMaxMinValue()[1];
        // isHaveData follows each TrendBean set here, so a later empty bean shows the no-data
        // message again.
        boolean isEmpty = true;
        // A bean with no series at all leaves isEmpty true.
        List<List<TrendBean.TrendBgValue>> bgValues = orientationTrendBean.getBgValues();
        for (List<TrendBean.TrendBgValue> bgValue : bgValues) {
            if (HealthUtils.isNotEmpty(bgValue)) {// 有一组不为空，就显示图
                isEmpty = false;
                break;
            }
        }
        isHaveData = !isEmpty;
        // The base implementation runs only after isHaveData has been settled.
        super.setValue(value);
    }

    @Override
    public void drawChart(Canvas canvas, float drawGraphAgain, int drawTagIndex, int previousDrawTagIndex) {
        // Ascent is negative, so descent + ascent is negative for usual fonts; subtracting half of
        // it moves the baseline down and centres the text vertically on noDataY.
        if (!isHaveData) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(FontHolder.fontRegular);
            paint.setTextSize(generateSize(R.dimen.x54));
            paint.setColor(Color.parseColor("#dedede"));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textHeight = fm.descent + fm.ascent;
            canvas.drawText(mTextNoData, noDataX, noDataY - textHeight / 2, paint);
            return;
        }

        List<List<float[]>> chartPoints = new ArrayList<>();
        // Pixels per unit between the cached maxValue and minValue, the same scale drawGoal
        // derives from the bean.
        float percentage = (minValuePosition[1] - maxValuePosition[1])
                / (maxValue - minValue);
        List<List<TrendBean.TrendBgValue>> bgValues = orientationTrendBean.getBgValues();
        // Total point count over all series; it sizes dateCoordinates and selects the x layout.
        int valuesCount = 0;
        for (List<TrendBean.TrendBgValue> bgValue : bgValues) {
            valuesCount += bgValue.size();
        }
        Float[] dateCoordinates = new Float[valuesCount];
        ArrayList<Integer> previousFIndexes = new ArrayList<>();
        ArrayList<Integer> previousSIndexes = new ArrayList<>();

        // leftCount gathers points whose x lies beyond lineTop[2] and rightCount those before
        // grayBackgroundstartX; they are passed as (rightCount, leftCount) at the end.
        int leftCount = 0;
        int rightCount = 0;
        for (int i = 0; i < bgValues.size(); i++) {
            List<TrendBean.TrendBgValue> bgValue = bgValues.get(i);
            // The series' starting x uses the same formula as a point at index 0 below.
            float previousX = startDrawX;
            if (valuesCount > 5) {
                previousX -= drawGraphAgain;
            } else {
                // With five or fewer points in total, the layout shifts left one column per
                // missing point: 3 points with width 100 shift it 200 pixels. drawGraphAgain is
                // subtracted in both cases.
                previousX = previousX - (5 - valuesCount) * grayBackgroundWidth - drawGraphAgain;
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            List<float[]> eachValueList = new ArrayList<>();
            float middleY = 0;
            // Colour follows list position; a fifth or later series keeps the Paint's default
            // colour.
            switch (i) {
                case 0:
                    paint.setColor(getResources().getColor(R.color.trend_breakfast_color, null));
                    break;
                case 1:
                    paint.setColor(getResources().getColor(R.color.trend_lunch_color, null));
                    break;
                case 2:
                    paint.setColor(getResources().getColor(R.color.trend_dinner_color, null));
                    break;
                case 3:
                    paint.setColor(getResources().getColor(R.color.trend_bedtime_color, null));
                    break;
            }

            // The first pass draws only connecting lines and skips values of 0 or less; a skipped
            // point neither breaks the line nor moves previousX, so the line bridges over it.
            for (TrendBean.TrendBgValue trendBgValue : bgValue) {
                int index = findPosition(orientationTrendBean.getTimes(), trendBgValue.getValueTime(), previousSIndexes);
                float value = TrendBeanFactory.convertValue(trendBgValue.getValue());
                // The baseline is lifted by x10 above the minimum-value position, so a value equal
                // to minValue sits just above it.
                float y = minValuePosition[1] - generateSize(R.dimen.x10);
                // 数值转换为Y坐标
                float valueY = y - (value - minValue) * percentage;
                if (value > 0) {

                    float x;
                    if (valuesCount > 5) {
                        x = startDrawX - index * grayBackgroundWidth - drawGraphAgain;
                    } else {
                        x = startDrawX - (5 - valuesCount) * grayBackgroundWidth - index * grayBackgroundWidth - drawGraphAgain;
                    }
                    if (x > lineTop[2]) {
                        leftCount += 1;
                    }
                    if (x < grayBackgroundstartX) {
                        rightCount += 1;
                    }
                    paint.setStrokeWidth(generateSize(R.dimen.x3));
                    // middleY stays 0 until the first positive point, so no segment is drawn from
                    // the starting x to that point.
                    if (middleY > 0) {
                        canvas.drawLine(previousX, middleY, x, valueY, paint);
                    }
                    middleY = valueY;
                    previousX = x;
                }
            }
            // 画圆+时间
            for (int k = 0; k < bgValue.size(); k++) {
                // The second pass draws every point in the series, non-positive values included,
                // using the same column and y formulas as the first, so each dot meets its line
                // ends.
                TrendBean.TrendBgValue bgValue1 = bgValue.get(k);
                int index = findPosition(orientationTrendBean.getTimes(), bgValue1.getValueTime(), previousFIndexes);
                float[] xy = new float[2];
                float value = TrendBeanFactory.convertValue(bgValue1.getValue());
                float y = minValuePosition[1] - generateSize(R.dimen.x10);
                float valueY = y - (value - minValue) * percentage;
                float valueX;
                if (valuesCount > 5) {
                    valueX = startDrawX - index * grayBackgroundWidth - drawGraphAgain;
                } else {
                    valueX = startDrawX - (5 - valuesCount) * grayBackgroundWidth - index * grayBackgroundWidth - drawGraphAgain;
                }
                paint.setStrokeWidth(generateSize(R.dimen.x3));

                // Only the point whose series index equals previousDrawTagIndex and whose position
                // in that series equals drawTagIndex gets the tag.
                if (previousDrawTagIndex == i && drawTagIndex == k) {
                    Logger.debug("previousDrawTagIndex-----" + previousDrawTagIndex + "----i---" + i + "--------drawTagIndex----" + drawTagIndex + "---------k---"
                            + k, new Object[0]);
                    initTagBitmap(valueX, valueY, i);// 计算图
                    canvas.drawBitmap(bitmap, bitMapRect_src, bitMapRect_dst, paint);

                    Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    tagPaint.setAlpha(255);// 不透明
                    tagPaint.setTextSize(HealthUtils.spToPx(29));
                    tagPaint.setColor(Color.WHITE);// 设置 Paint 的颜色
                    tagPaint.setTextAlign(Paint.Align.CENTER);
                    // Metrics come from the series paint, not tagPaint, so the date line height
                    // used below follows that paint's text size.
                    Paint.FontMetrics mFontMetrics = paint.getFontMetrics();
                    float tagMargin_before = 15;
                    float tagMargin_after = 10;

                    tagPaint.setTextSize(HealthUtils.spToPx(14));

                    TimeUtils.formatLocalTime(bgValue1.getValueTime());
                    String mDate = "";
                    String[] months = DateFormatSymbols.getInstance().getShortMonths();
                    Calendar calendar = Calendar.getInstance();
                    // getValueTime is in seconds, hence the scaling to milliseconds; the calendar
                    // uses the default time zone and locale.
                    calendar.setTime(new Date(bgValue1.getValueTime() * 1000));
                    // The locale's short month name, indexed by the zero-based MONTH field,
                    // followed directly by the day of month.
                    mDate = months[(calendar.get(Calendar.MONTH))] + "" + calendar.get(Calendar.DATE);
                    float textSize = tagPaint.getTextSize();
                    // 文字过长缩小文字大小
                    while ((HealthUtils.dpToPx(tagMargin_before) + tagPaint.measureText(mDate)) > bitMapRect_dst.width() / 2) {
                        textSize--;
                        tagPaint.setTextSize(textSize);
                    }
                    float mDateHeight = (float) Math.ceil(mFontMetrics.descent - mFontMetrics.ascent);
                    float tagTextLeftdrawlinemargin = (bitmap.getHeight() * 0.26f);
                    float monthDayLeft = valueX + HealthUtils.dpToPx(tagMargin_before);
                    // The date and year lines share this x, derived from the date's width, so the
                    // two lines stay aligned.
                    float monthDayStartX = monthDayLeft + (tagPaint.measureText(mDate) / 2) - HealthUtils.dpToPx(10 + tagMargin_after);

                    canvas.drawText(mDate, monthDayStartX, valueY - (bitMapRect_dst.bottom - bitMapRect_dst.top) * 2 / 3, tagPaint);
                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.setTimeInMillis(bgValue1.getValueTime() * 1000);// 毫秒
                    String mYear = mCalendar.get(Calendar.YEAR) + "";
                    float yearLeft = valueX + HealthUtils.dpToPx(tagMargin_before);
                    float yearStartX = yearLeft + (tagPaint.measureText(mDate) / 2) - HealthUtils.dpToPx(10 + tagMargin_after);
                    canvas.drawText(mYear, yearStartX, valueY - (bitMapRect_dst.bottom - bitMapRect_dst.top) / 2 + mDateHeight, tagPaint);

                    // Midpoint of the tag box: half its width added to its left edge, x minus 17%
                    // of the image width. The 1 dp wide rectangle drawn 10 dp to its right
                    // separates the date block from the value.
                    float rectX_tag = bitMapRect_dst.width() / 2 + (valueX - bitmap.getWidth() * 0.17f);
                    float rect_left = rectX_tag + HealthUtils.dpToPx(10);
                    float rect_right = rect_left + HealthUtils.dpToPx(1);
                    float rect_top = valueY - (bitMapRect_dst.bottom - bitMapRect_dst.top) * 2 / 3 - mDateHeight;
                    float rect_bottom = valueY - (bitMapRect_dst.bottom - bitMapRect_dst.top) / 2 + mDateHeight;
                    canvas.drawRect(rect_left, rect_top, rect_right, rect_bottom, tagPaint);
                    tagPaint.setTextSize(HealthUtils.spToPx(22));
                    String valuesString = TrendBeanFactory.formatValue(bgValue1.getValue());

                    float tag_left = HealthUtils.dpToPx(27) + valueX + bitMapRect_dst.width() / 2;
                    // The value text is placed using the image height, with 26% of that height as
                    // an inner margin.
                    float tag_top = valueY - tagTextLeftdrawlinemargin - (bitmap.getHeight() - tagTextLeftdrawlinemargin) / 2;
                    float tag_bottom = tag_top + mDateHeight;

                    canvas.drawText(valuesString, tag_left, tag_bottom, tagPaint);
                    // After the white text, the same paint switches to the series colour at alpha
                    // 102 of 255 to draw a translucent halo larger than the dot.
                    tagPaint.setColor(paint.getColor());
                    tagPaint.setAlpha(102);// 透明
                    canvas.drawCircle(valueX, valueY, generateSize(R.dimen.x20), tagPaint);
                }

                // Dash lengths of x7 on and x3 off, truncated to whole pixels; the series paint
                // then draws the dot filled.
                float values[] = {(int) generateSize(R.dimen.x7), (int) generateSize(R.dimen.x3)};// 间隔

                PathEffect pathEffect = new DashPathEffect(values, 0);
                Path path = new Path();
                paint.setPathEffect(pathEffect);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(valueX, valueY, generateSize(R.dimen.x9), paint); // 画圆
                xy[0] = valueX;
                xy[1] = valueY;
                eachValueList.add(xy);
                // Records the dot's x under its time column; columns with no point stay null in
                // the list passed to drawDate, and a later point claiming the same column
                // overwrites the earlier one.
                dateCoordinates[index] = valueX;
            }
            chartPoints.add(eachValueList);
        }
        // Hands the off-screen counts, per-series dot coordinates and column x positions to the
        // base class once all series are drawn.
        setLeftAndRightNUmber(rightCount, leftCount);
        setCoordinate(chartPoints);
        drawDate(canvas, Arrays.asList(dateCoordinates));

    }

}
