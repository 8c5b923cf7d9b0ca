/*
 * Draws a trend chart on an Android canvas for one TrendBean: a legend strip, an optional goal
 * line or goal band, and the readings as connected dots. onDraw first decides whether the bean has
 * any usable reading and stores that in isHaveData, which drawBGGoal and drawData read later in
 * the same pass. The steps then run in a fixed order (legend, goal, then data and dates), so the
 * data lines and dots are painted over the goal band. Value-to-y mapping uses the bean's max/min
 * range against the plot height supplied by BaseTrendView. X placement depends on the trend
 * period: year, month and week spread points by elapsed months or days before now, and any other
 * period uses the reversed index of the reading's time.
 */
package com.ellelor.view.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ellelor.view.base.BaseTrendView;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.ColorUtils;
import app.util.DisplayHelper;
import app.util.FontHolder;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import app.logging.Logger;

import java.util.List;

/**
 * Layout values such as startX, grayBackgroundWidth, mStation_min, mStation_max, mStationLine_Top,
 * mStationLine_Down, mStation_Title, subTitlePositionY, noDataX, noDataY, mTextNoData and longList
 * are not declared here and come from BaseTrendView; each drawing method reads them to place its
 * output.
 */
public class TrendView extends BaseTrendView {

    /**
     * Set through setValue; onDraw draws nothing while it is null, and every helper relies on that
     * early return to skip its own null checks.
     */
    public TrendBean trendBean;
    /**
     * Recomputed at the start of every onDraw, so a value left over from the previous bean never
     * survives into the next frame.
     */
    public boolean isHaveData = false; // if have 0 data show noData

    public TrendView(Context context) {
        this(context, null);
    }

    public TrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one-argument and two-argument constructors both chain here with null attributes and
     * style 0, so all setup is left to BaseTrendView.
     */
    public TrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 绘制血糖目标线
     *
     * @param canvas
     */
    private void drawBGGoal(Canvas canvas) {
        // With no readings the band is skipped, so an empty chart shows only the legend, dates and
        // the no-data text.
        if (!isHaveData) { //if have no data return
            return;
        }
        // values[0] is the top of the axis range and values[1] the bottom; both goal edges are
        // compared with this pair after unit conversion.
        float[] values = trendBean.getMaxMinValue();
        float goalMin;
        float goalMax;
        // After-meal charts use the after-meal goal range and all others use the before-meal
        // range, so the band moves when the bean's meal flag changes.
        if (trendBean.isAfter()) {
            goalMin = MealTimeUtils.getBgRangeAfterMealLow();
            goalMax = MealTimeUtils.getBgRangeAfterMealHigh();
        } else {
            goalMin = MealTimeUtils.getBgRangeBeforeMealLow();
            goalMax = MealTimeUtils.getBgRangeBeforeMealHigh();
        }

        // Pixels per value unit: for example, a plot 300 px tall (mStation_min[1] 500,
        // mStation_max[1] 200) over a range of 60 to 180 gives 300 / 120 = 2.5 px per unit.
        float standard_scale = (mStation_min[1] - mStation_max[1]) / (values[0] - values[1]);  // 标准缩放比例

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //文本画笔
        textPaint.setTypeface(FontHolder.fontRegular);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(generateSize(R.dimen.x22)); //default text size

        String minStr = TrendBeanFactory.formatValue(goalMin);
        String maxStr = TrendBeanFactory.formatValue(goalMax);

        // Goal labels longer than three characters, such as a formatted decimal value, get the
        // smaller x18 size.
        if (maxStr.length() > 3 || minStr.length() > 3) {  //range big
            textPaint.setTextSize(generateSize(R.dimen.x18));
        }
        // Japanese overrides both earlier sizes with x16, whatever the label length.
        if (DisplayHelper.isCurrentLanguage("ja")) {
            textPaint.setTextSize(generateSize(R.dimen.x16));
        }

        // 获取字体高度
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The height is rounded up before the int division that follows, so a 26.4 px font gives
        // fontHeight 27 and halfFontHeight 13.0, not 13.5.
        int fontHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        float halfFontHeight = fontHeight / 2;

        // 计算目标区域的上下边界
        float goalLineMin = drawBGGoalMin(canvas, TrendBeanFactory.convertValue(goalMin), TrendBeanFactory.convertValue(goalMax), halfFontHeight, textPaint, standard_scale, fontHeight, minStr);
        // Both edges receive the converted goal values, so they are in the same units as the axis
        // range; the lower edge is computed first and becomes the bottom of the band rectangle.
        float goalLineMax = drawBGGoalMax(canvas, TrendBeanFactory.convertValue(goalMin), TrendBeanFactory.convertValue(goalMax),
                halfFontHeight, goalLineMin, textPaint, standard_scale, fontHeight, maxStr);

        // 绘制背景矩形
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 背景画笔
        paint.setTypeface(FontHolder.fontRegular);
        paint.setAlpha(100);
        paint.setColor(getResources().getColor(R.color.trend_bg_goal, null));
        // The band spans the full plot width from startX to mStationLine_Top[2], from the upper
        // goal edge down to the lower one; when both edges clamp to the same line it has zero
        // height.
        canvas.drawRect(startX, goalLineMax, mStationLine_Top[2], goalLineMin, paint);

    }

    // 计算目标最大值在屏幕上的y位置
    private float drawBGGoalMax(Canvas canvas, float goalMin, float goalMax, float halfFontHeight, float goalLineMin, Paint paint, float standard_scale, int fontHeight, String maxStr) {
        float[] values = trendBean.getMaxMinValue();
        float bgGoalScreenMax;
        // Clamps the upper band edge to the plot: a goal range wholly above the axis, or reaching
        // past its top, pins the edge to the top line, and one wholly below pins it to the bottom
        // line. For example, with a 60–180 axis and a 70–250 goal, 250 ≥ 180 pins the edge to the
        // top while the lower edge at 70 is mapped normally.
        if (goalMin >= values[0]) {
            bgGoalScreenMax = mStationLine_Top[1];
        } else if (goalMax <= values[1]) {
            bgGoalScreenMax = mStationLine_Down[1];
        } else if (goalMax >= values[0]) {
            bgGoalScreenMax = mStationLine_Top[1];
        } else {
            bgGoalScreenMax = AppHelper.inverseScale(goalMax, values[1], standard_scale, mStation_min[1]);
        }
        return bgGoalScreenMax;
    }

    // 计算目标最小值在屏幕上的y位置
    private float drawBGGoalMin(Canvas canvas, float goalMin, float goalMax, float halfFontHeight, Paint paint, float standard_scale, int fontHeight, String minStr) {
        float[] values = trendBean.getMaxMinValue();
        float bgGoalScreenMin;
        // Mirror of the upper-edge clamp: a lower goal at or below the axis minimum pins to the
        // bottom line, so a 40–120 goal on a 60–180 axis fills from the bottom up to the mapped y
        // for 120.
        if (goalMin >= values[0]) {
            bgGoalScreenMin = mStationLine_Top[1];
        } else if (goalMax <= values[1]) {
            bgGoalScreenMin = mStationLine_Down[1];
        } else if (goalMin <= values[1]) {
            bgGoalScreenMin = mStationLine_Down[1];
        } else {
            bgGoalScreenMin = AppHelper.inverseScale(goalMin, values[1], standard_scale, mStation_min[1]);
        }
        return bgGoalScreenMin;
    }

    /**
     * 绘制血糖趋势
     *
     * @param canvas
     */
    private void drawBGTrend(Canvas canvas) {
        float[] values = trendBean.getMaxMinValue();
        float scalValue = mStation_min[1] - mStation_max[1];  // 减号前是y轴最小值 后是y轴 最大值
        float levelUnit = values[0] - values[1];
        // Same pixels-per-unit ratio as the goal band, so dots and band line up; the baseline
        // passed to inverseScale is mStation_min[1] with no extra offset.
        float standard_scale = scalValue / levelUnit; // 标准缩放比例
        float lastX = startX; //起始x时间点x轴位置
        List<List<TrendBean.TrendBgValue>> allValues = trendBean.getBgValues();
        List<Long> xNowList = trendBean.getTimes();
        // Each inner list is one meal group and is drawn as its own polyline; lastX and lastY are
        // reset per group so groups are never joined to one another.
        for (int x = 0; x < allValues.size(); x++) {
            lastX = startX;
            float lastY = 0; //起始y点
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Groups 0 to 3 get the breakfast, lunch, dinner and bedtime colours; any later group
            // keeps the default colour of the fresh Paint.
            if (x == 0) {
                paint.setColor(getResources().getColor(R.color.trend_breakfast_color, null));
            } else if (x == 1) {
                paint.setColor(getResources().getColor(R.color.trend_lunch_color, null));
            } else if (x == 2) {
                paint.setColor(getResources().getColor(R.color.trend_dinner_color, null));
            } else if (x == 3) {
                paint.setColor(getResources().getColor(R.color.trend_bedtime_color, null));
            }
            for (TrendBean.TrendBgValue child : allValues.get(x)) {
                // Readings are converted with TrendBeanFactory.convertValue before mapping,
                // matching the converted range used by the goal band.
                float screenYValue = AppHelper.inverseScale(TrendBeanFactory.convertValue(child.getValue()), values[1], standard_scale, mStation_min[1]);
                float screenXValue = 0;

                if (trendBean.getTrendType() == TrendPeriod.TREND_YEAR.ordinal()) {
                    Logger.log("TrendView ---- BGValue ----" + TrendBeanFactory.convertValue(child.getValue()), new Object[0]);
                    int div = TimeUtils.getMonthsBetween(child.getValueTime(), TimeUtils.getNowSeconds());
                    // Six background widths cover twelve months ending now: with
                    // grayBackgroundWidth 100, a reading from this month lands at startX + 600,
                    // one from six months ago at startX + 300, and one from twelve months ago at
                    // startX.
                    screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 12 * div;
                } else if (trendBean.getTrendType() == TrendPeriod.TREND_MONTH.ordinal()) {
                    int day = TimeUtils.getDaysBetween(child.getValueTime(), TimeUtils.getNowSeconds());
                    // Same six-width span spread over 30 days: with width 100 each day back moves
                    // the point 20 px left, so 15 days ago lands at startX + 300.
                    screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 30 * day;
                } else if (trendBean.getTrendType() == TrendPeriod.TREND_WEEK.ordinal()) {
                    int day = TimeUtils.getDaysBetween(child.getValueTime(), TimeUtils.getNowSeconds());
                    screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 7 * day;
                } else {
                    // For other periods the point's slot comes from the position of its exact
                    // timestamp in the bean's time list.
                    int index = findPosition(xNowList, child.getValueTime());
                    screenXValue = startX + index * grayBackgroundWidth;
                }

                // lastY starts at 0, so the first point of a group only records its position; a
                // segment is drawn from the second point on.
                if (lastY > 0) {
                    paint.setStrokeWidth(generateSize(R.dimen.x3));
                    canvas.drawLine(lastX, lastY, screenXValue, screenYValue, paint);
                }

                lastX = screenXValue; // 记住每一个点的x轴 因为需要画线
                lastY = screenYValue;
            }
        }

        // Dots are drawn in a second pass, after every group's lines, so no later line is painted
        // across an earlier dot; this Paint is shared, so a fifth or later group keeps the bedtime
        // colour set for group 3.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < allValues.size(); i++) {
            List<TrendBean.TrendBgValue> childs = allValues.get(i);
            if (i == 0) {
                paint.setColor(getResources().getColor(R.color.trend_breakfast_color, null));
            } else if (i == 1) {
                paint.setColor(getResources().getColor(R.color.trend_lunch_color, null));
            } else if (i == 2) {
                paint.setColor(getResources().getColor(R.color.trend_dinner_color, null));
            } else if (i == 3) {
                paint.setColor(getResources().getColor(R.color.trend_bedtime_color, null));
            }

            for (TrendBean.TrendBgValue child : childs) {
                //绘制点
                float screenYValue = AppHelper.inverseScale(TrendBeanFactory.convertValue(child.getValue()), values[1], standard_scale, mStation_min[1]);
                float screenXValue;
                if (trendBean.getTrendType() == TrendPeriod.TREND_YEAR.ordinal()) {
                    int div = TimeUtils.getMonthsBetween(child.getValueTime(), TimeUtils.getNowSeconds());
                    screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 12 * div;
                } else if (trendBean.getTrendType() == TrendPeriod.TREND_MONTH.ordinal()) {
                    int day = TimeUtils.getDaysBetween(child.getValueTime(), TimeUtils.getNowSeconds());
                    screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 30 * day;
                } else if (trendBean.getTrendType() == TrendPeriod.TREND_WEEK.ordinal()) {
                    int day = TimeUtils.getDaysBetween(child.getValueTime(), TimeUtils.getNowSeconds());
                    screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 7 * day;
                } else {
                    int index = findPosition(xNowList, child.getValueTime());
                    screenXValue = startX + index * grayBackgroundWidth;
                }

                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(screenXValue, screenYValue, generateSize(R.dimen.x5), paint);
            }
        }


    }

    // 获取日期在位置
    private int findPosition(List<Long> list, long date) {
        // Compares each boxed time with the primitive date by value through Long.equals.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(date)) {
                // Counts from the end of the list: with five times and a match at index 1, the
                // result is 3, so the point sits three widths right of startX.
                return list.size() - i - 1;
            }
        }
        // A time not found in the list yields slot 0, so such a point is drawn at startX.
        return 0;
    }

    /**
     * 绘制血压趋势
     *
     * @param canvas
     */
    private void drawBPTrend(Canvas canvas) {
        float[] values = trendBean.getMaxMinValue();

        // Systolic and diastolic share one axis, so both use this single ratio and the same
        // baseline.
        float standard_scale = (mStation_min[1] - mStation_max[1]) / (values[0] - values[1]);  // 标准缩放比例

        float lastX = startX; //起始x时间点x轴位置
        float sysLastY = 0.0f; //起始sys_y点
        float diaLastY = 0.0f; //起始dia_y点

        List<float[]> allValues = trendBean.getValues();
        List<Long> xNowList = trendBean.getTimes();

        //绘制趋势直线
        for (int i = 0; i < allValues.size(); i++) {
            float[] bp_value = allValues.get(i);
            float sysValue = bp_value[0];
            float diaValue = bp_value[1];
            int sysValueToInt = (int) sysValue;
            int diaValueToInt = (int) diaValue;
            // Values are truncated to int before checks and mapping; a pair is only joined into
            // the lines when both truncated parts are positive, so a 0.5 reading counts as
            // missing.
            if (sysValueToInt > 0 && diaValueToInt > 0) {
                float sys_screenYValue = AppHelper.inverseScale(sysValueToInt, values[1], standard_scale, mStation_min[1]);
                float dia_screenYValue = AppHelper.inverseScale(diaValueToInt, values[1], standard_scale, mStation_min[1]);

                // Default x puts the last list entry at startX and the first at the right: with
                // four entries, index 0 lands at startX + 3 widths. Year, month and week then
                // replace this with the elapsed-time position.
                float screenXValue = startX + (allValues.size() - 1 - i) * grayBackgroundWidth;
                if (trendBean.getTrendType() == TrendPeriod.TREND_YEAR.ordinal()) {
                    Logger.log("sysValue----" + sysValueToInt + "diaValue-----" + diaValueToInt, new Object[0]);
                    int div = TimeUtils.getMonthsBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                    screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 12 * div; //差值
                } else if (trendBean.getTrendType() == TrendPeriod.TREND_MONTH.ordinal()) {
                    int day = TimeUtils.getDaysBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                    screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 30 * day;
                } else if (trendBean.getTrendType() == TrendPeriod.TREND_WEEK.ordinal()) {
                    int day = TimeUtils.getDaysBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                    screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 7 * day;
                }
                // Both previous y values start at 0, so the first valid pair only seeds them; a
                // skipped pair leaves lastX and the previous y values unchanged, so the next valid
                // pair links back across the gap.
                if (sysLastY > 0 && diaLastY > 0) {
                    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    linePaint.setColor(Color.parseColor("#dcdcdc"));
                    linePaint.setStrokeWidth(generateSize(R.dimen.x3));

                    // Two grey lines are drawn per step, one for the systolic series and one for
                    // the diastolic series.
                    canvas.drawLine(lastX, sysLastY, screenXValue, sys_screenYValue, linePaint);
                    canvas.drawLine(lastX, diaLastY, screenXValue, dia_screenYValue, linePaint);

                }

                lastX = screenXValue; // 记住每一个点的x轴 因为需要画线
                sysLastY = sys_screenYValue;
                diaLastY = dia_screenYValue;
            }
        }

        //绘制趋势点
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Unlike the line pass, this pass has no positive-value check and draws dots for every
        // entry, using the same x rules as the lines.
        for (int i = 0; i < allValues.size(); i++) {
            float[] bp_value = allValues.get(i);
            float sysValue = bp_value[0];
            float diaValue = bp_value[1];

            //绘制点
            float sys_screenYValue = AppHelper.inverseScale((int) sysValue, values[1], standard_scale, mStation_min[1]);
            float dia_screenYValue = AppHelper.inverseScale((int) diaValue, values[1], standard_scale, mStation_min[1]);
            float screenXValue = startX + (allValues.size() - 1 - i) * grayBackgroundWidth;
            if (trendBean.getTrendType() == TrendPeriod.TREND_YEAR.ordinal()) {
                int div = TimeUtils.getMonthsBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 12 * div;
            } else if (trendBean.getTrendType() == TrendPeriod.TREND_MONTH.ordinal()) {
                int day = TimeUtils.getDaysBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 30 * day;
            } else if (trendBean.getTrendType() == TrendPeriod.TREND_WEEK.ordinal()) {
                int day = TimeUtils.getDaysBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 7 * day;
            }

            // The level list is read at the same index as the values, so it must hold at least as
            // many entries as getValues; both dots of a pair get this one colour.
            int pointColor = ColorUtils.getLevelColorForUnit(trendBean.getLevels().get(i), sysValue, diaValue);
            paint.setColor(pointColor);
            paint.setColor(pointColor);
            paint.setStyle(Paint.Style.FILL);

            canvas.drawCircle(screenXValue, sys_screenYValue, generateSize(R.dimen.x5), paint);
            canvas.drawCircle(screenXValue, dia_screenYValue, generateSize(R.dimen.x5), paint);
        }

    }

    // 绘制连线和点
    private void drawLineAndPoints(Canvas canvas) {
        float[] values = trendBean.getMaxMinValue(); //值的范围
        float scalValue = mStation_min[1] - mStation_max[1];
        float levelUnit = values[0] - values[1];
        // Same pixels-per-unit ratio as the other charts; only the first element of each float[]
        // is plotted here.
        float standard_scale = scalValue / levelUnit; // 标准缩放比例

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        List<float[]> allValues = trendBean.getValues();
        int num = allValues.size();
        List<Long> xNowList = trendBean.getTimes();
        // lastX starting at 0 means no segment is drawn into the first point; a point mapped to x
        // 0 or less would also not get a segment into the next one.
        float lastX = 0.0f;
        float lastY = 0.0f;

        // 绘制趋势线
        for (int i = 0; i < num; i++) {
            float[] value = allValues.get(i);
            float val = value[0];
            float screenXValue = 0, screenYValue;
            if (trendBean.getTrendType() == TrendPeriod.TREND_YEAR.ordinal()) {
                int div = TimeUtils.getMonthsBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 12 * div;
            } else if (trendBean.getTrendType() == TrendPeriod.TREND_MONTH.ordinal()) {
                int day = TimeUtils.getDaysBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 30 * day;
            } else if (trendBean.getTrendType() == TrendPeriod.TREND_WEEK.ordinal()) {
                int day = TimeUtils.getDaysBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 7 * day;
            } else {
                screenXValue = startX + (allValues.size() - 1 - i) * grayBackgroundWidth;
            }
            // The baseline is raised by x10 above mStation_min[1]; drawGoal uses the same raised
            // baseline so the goal line matches these dots.
            screenYValue = AppHelper.inverseScale(val, values[1], standard_scale, mStation_min[1] - generateSize(R.dimen.x10));

            Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStrokeWidth(generateSize(R.dimen.x3));
            if (lastX > 0) {
                linePaint.setColor(Color.parseColor("#dcdcdc"));
                canvas.drawLine(lastX, lastY, screenXValue, screenYValue, linePaint);
            }
            lastX = screenXValue; // 记住每一个点的x轴 因为需要画线
            lastY = screenYValue;
        }

        // 绘制趋势点
        for (int i = 0; i < num; i++) {
            float[] value = allValues.get(i);
            float val = value[0];
            float screenXValue = 0, screenYValue;
            if (trendBean.getTrendType() == TrendPeriod.TREND_YEAR.ordinal()) {
                int div = TimeUtils.getMonthsBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 12 * div;
            } else if (trendBean.getTrendType() == TrendPeriod.TREND_MONTH.ordinal()) {
                int day = TimeUtils.getDaysBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 30 * day;
            } else if (trendBean.getTrendType() == TrendPeriod.TREND_WEEK.ordinal()) {
                int day = TimeUtils.getDaysBetween(xNowList.get(i), TimeUtils.getNowSeconds());
                screenXValue = startX + grayBackgroundWidth * 6 - 6 * grayBackgroundWidth / 7 * day;
            } else {
                screenXValue = startX + (allValues.size() - 1 - i) * grayBackgroundWidth;
            }
            screenYValue = AppHelper.inverseScale(val, values[1], standard_scale, mStation_min[1] - generateSize(R.dimen.x10));
            // Type codes 3, 7 and 4 take their dot colour from HealthUtils by the value's level,
            // using an int cast for type 3; every other type uses a fixed green.
            if (trendBean.getType() == 3) {
                paint.setColor(getResources().getColor(HealthUtils.getPoLevelColor((int) val), null));
            } else if (trendBean.getType() == 7) {
                paint.setColor(getResources().getColor(HealthUtils.getBmiLevelColor(val), null));
            } else if (trendBean.getType() == 4) {
                paint.setColor(getResources().getColor(HealthUtils.formatTemperature(val), null));
            } else {
                paint.setColor(Color.parseColor("#97CB70"));
            }
            paint.setStrokeWidth(generateSize(R.dimen.x2));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(screenXValue, screenYValue, generateSize(R.dimen.x5), paint);
        }
    }

    /**
     * 绘制图形 画趋势线
     *
     * @param canvas
     */
    private void drawLines(Canvas canvas) {
        // Blood pressure is checked before blood glucose, so a bean flagged as both is drawn as
        // blood pressure.
        if (trendBean.isBP()) {
            drawBPTrend(canvas);
        } else if (trendBean.isBG()) {
            drawBGTrend(canvas);
        } else { //连线和点
            drawLineAndPoints(canvas);
        }
    }

    /**
     * 绘制标题内容
     *
     * @param canvas
     */
    private void drawOtherTitle(Canvas canvas) {

        // x10 serves as both the legend marker radius and the spacing unit for the legend text
        // that follows.
        float barWidth = generateSize(R.dimen.x10);
        Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setTypeface(FontHolder.fontRegular);
        rectPaint.setColor(Color.parseColor("#8199b3"));
        // The glucose legend marker sits one radius higher, in line with the upper row of meal
        // squares drawn below.
        if (trendBean.isBG()) {
            canvas.drawCircle(mStation_Title[0] + barWidth, subTitlePositionY - barWidth, barWidth, rectPaint);
        } else {
            canvas.drawCircle(mStation_Title[0] + barWidth, subTitlePositionY, barWidth, rectPaint);
        }

        //绘制条
        if (trendBean.isBP()) {
            // The second blood-pressure marker sits 2.4 background widths right of startX; the
            // white x6 circle drawn over it leaves a ring, so the two series are told apart by a
            // filled versus a hollow marker.
            canvas.drawCircle(startX + grayBackgroundWidth * 2 + grayBackgroundWidth * 4 / 10 + barWidth, subTitlePositionY, barWidth, rectPaint);
            rectPaint.setColor(Color.WHITE);
            canvas.drawCircle(startX + grayBackgroundWidth * 2 + grayBackgroundWidth * 4 / 10 + barWidth, subTitlePositionY, generateSize(R.dimen.x6), rectPaint);
        }

        // 绘制文本
        Paint.FontMetrics fontMetrics = rectPaint.getFontMetrics();
        // ascent is negative, so this offset is usually negative and subtracting half of it moves
        // the text baseline down toward the marker's centre.
        float offset = (fontMetrics.ascent + fontMetrics.descent);
        rectPaint.setColor(Color.parseColor("#999999"));

        String sysStr = getResources().getString(R.string.app_bp_sys);
        String diaStr = getResources().getString(R.string.app_bp_dia);
        // Text size depends on the UI language: English x22, Arabic x12, Greek x15, Russian x14,
        // and x20 for Chinese and all others.
        if (AppHelper.isLanguageMatch("en")) {
            rectPaint.setTextSize(generateSize(R.dimen.x22)); //default text size
        } else if (AppHelper.isLanguageMatch("ar")) {
            rectPaint.setTextSize(generateSize(R.dimen.x12));
        } else if (AppHelper.isLanguageMatch("el")) {
            rectPaint.setTextSize(generateSize(R.dimen.x15));
        } else if (AppHelper.isLanguageMatch("ru")) {
            rectPaint.setTextSize(generateSize(R.dimen.x14));
        } else if (AppHelper.isLanguageMatch("zh")) {
            rectPaint.setTextSize(generateSize(R.dimen.x20));
        } else {
            rectPaint.setTextSize(generateSize(R.dimen.x20));
        }

        // For blood pressure, each label is followed by its range string, placed after the label's
        // measured width so longer translations push the value right.
        if (trendBean.isBP()) {
            canvas.drawText(sysStr, mStation_Title[0] + barWidth * 2 + generateSize(R.dimen.x10), subTitlePositionY + generateSize(R.dimen.x5) - offset / 2, rectPaint);
            canvas.drawText(diaStr, startX + grayBackgroundWidth * 2 + grayBackgroundWidth * 4 / 10 + barWidth * 2 + generateSize(R.dimen.x10), subTitlePositionY + generateSize(R.dimen.x5) - offset / 2, rectPaint);
            canvas.drawText(trendBean.getMaxRangeValue(), mStation_Title[0] + barWidth * 2 + rectPaint.measureText(sysStr) + generateSize(R.dimen.x20), subTitlePositionY + generateSize(R.dimen.x5) - offset / 2, rectPaint);
            canvas.drawText(trendBean.getMinRangeValue(), startX + grayBackgroundWidth * 2 + grayBackgroundWidth * 4 / 10 + barWidth * 2 + rectPaint.measureText(diaStr) + generateSize(R.dimen.x20), subTitlePositionY + generateSize(R.dimen.x5) - offset / 2, rectPaint);
        } else if (trendBean.isBG()) {
            canvas.drawText(trendBean.getMaxRangeValue(), barWidth * 2 + mStation_Title[0] + generateSize(R.dimen.x20), subTitlePositionY - barWidth / 2, rectPaint);
        } else {
            canvas.drawText(trendBean.getMaxRangeValue(), barWidth * 2 + mStation_Title[0] + generateSize(R.dimen.x20), subTitlePositionY + generateSize(R.dimen.x5) - offset / 2, rectPaint);
        }

        // 如果是血糖 则绘制早中晚点
        if (trendBean.isBG()) {
            // The meal key starts x50 to the right of the measured range text, so it moves with
            // that text's width.
            float xNow = barWidth * 2 + mStation_Title[0] + generateSize(R.dimen.x20) + rectPaint.measureText(trendBean.getMaxRangeValue());
            xNow += generateSize(R.dimen.x50);
            rectPaint.setColor(getResources().getColor(R.color.trend_breakfast_color, null)); // 早
            // Meal squares form a two-by-two grid: breakfast top-left, dinner bottom-left, lunch
            // 80 sp to the right on the top row, and bedtime or snack bottom-right.
            canvas.drawRect(xNow, subTitlePositionY - barWidth * 2 - HealthUtils.spToPx(4), xNow + HealthUtils.spToPx(11), subTitlePositionY - HealthUtils.spToPx(4) - barWidth, rectPaint);
            rectPaint.setColor(getResources().getColor(R.color.text_color, null));
            rectPaint.setTextSize(HealthUtils.spToPx(10));
            String breakfast = getResources().getString(R.string.trend_device_breakfast);
            canvas.drawText(breakfast, HealthUtils.spToPx(13) + xNow, subTitlePositionY - barWidth * 1.5f, rectPaint);

            rectPaint.setColor(getResources().getColor(R.color.trend_dinner_color, null)); // 晚
            canvas.drawRect(xNow, subTitlePositionY, xNow + HealthUtils.spToPx(11), subTitlePositionY + barWidth, rectPaint);
            rectPaint.setColor(getResources().getColor(R.color.text_color, null));
            rectPaint.setTextSize(HealthUtils.spToPx(10));
            String dinner = getResources().getString(R.string.trend_device_dinner);
            canvas.drawText(dinner, HealthUtils.spToPx(13) + xNow, subTitlePositionY + barWidth + HealthUtils.spToPx(1), rectPaint);

            rectPaint.setColor(getResources().getColor(R.color.trend_lunch_color, null)); // 中午
            canvas.drawRect(xNow + HealthUtils.spToPx(80), subTitlePositionY - barWidth * 2 - HealthUtils.spToPx(4), xNow + HealthUtils.spToPx(80) + HealthUtils.spToPx(11), subTitlePositionY - HealthUtils.spToPx(4) - barWidth, rectPaint);
            rectPaint.setColor(getResources().getColor(R.color.text_color, null));
            rectPaint.setTextSize(HealthUtils.spToPx(10));
            String lunch = getResources().getString(R.string.trend_device_lunch);
            canvas.drawText(lunch, HealthUtils.spToPx(80) + xNow + HealthUtils.spToPx(13), subTitlePositionY - barWidth * 1.5f, rectPaint);


            rectPaint.setColor(getResources().getColor(R.color.trend_bedtime_color, null)); // 睡前
            canvas.drawRect(xNow + HealthUtils.spToPx(80), subTitlePositionY, xNow + HealthUtils.spToPx(80) + HealthUtils.spToPx(11), subTitlePositionY + barWidth, rectPaint);
            rectPaint.setColor(getResources().getColor(R.color.text_color, null));
            rectPaint.setTextSize(HealthUtils.spToPx(10));

            // The bottom-right square is labelled snack on after-meal charts and bedtime
            // otherwise; its colour stays the bedtime colour in both cases.
            if (trendBean.isAfter()) {
                String snack = getResources().getString(R.string.trend_device_snack);
                canvas.drawText(snack, HealthUtils.spToPx(80) + xNow + HealthUtils.spToPx(13), subTitlePositionY + barWidth + HealthUtils.spToPx(1), rectPaint);
            } else {
                String bedTime = getResources().getString(R.string.trend_device_bedtime);
                canvas.drawText(bedTime, HealthUtils.spToPx(80) + xNow + HealthUtils.spToPx(13), subTitlePositionY + barWidth + HealthUtils.spToPx(1), rectPaint);
            }


        }
    }

    /**
     * 绘制目标线
     *
     * @param canvas
     */
    private void drawGoal(Canvas canvas) {
        String goals = trendBean.getGoals();
        if (goals != null) {
            try {
                // A goal that parses to 0 or is not a number draws nothing; only a parsable
                // nonzero goal reaches the drawing code below.
                if (Float.parseFloat(goals) == 0) {
                    return;
                }
            } catch (NumberFormatException e) {
                return;
            }
            float[] values = trendBean.getMaxMinValue(); // 最大值 最小值
            float levelUnit = values[0] - values[1];

            float standard_scale = (mStation_min[1] - mStation_max[1]) / levelUnit;  // 减号前是y轴最小值 后是y轴 最大值
            // Uses the same x10-raised baseline as drawLineAndPoints, so the goal line sits on the
            // same scale as the dots.
            float y_zhou_offest = mStation_min[1] - generateSize(R.dimen.x10);
            float goalScreenYValue = AppHelper.inverseScale(Float.parseFloat(trendBean.getGoals()), values[1], standard_scale, y_zhou_offest);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(FontHolder.fontRegular);
            // 绘制目标线
            paint.setAlpha(100);
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawLine(startX, goalScreenYValue, mStationLine_Top[2], goalScreenYValue, paint);
            // 绘制箭头
            Path path = new Path();
            paint.setColor(Color.parseColor("#DDDDDD"));
            paint.setStyle(Paint.Style.FILL);
            path.moveTo(startX, goalScreenYValue - generateSize(R.dimen.x5));
            // The arrow is a triangle x5 above and below the line, with its tip 1.44 × x5 right of
            // startX: for an x5 of 10 px the tip is at startX + 14.4.
            path.lineTo((float) (generateSize(R.dimen.x5) * 2 * 0.72 + startX), goalScreenYValue);
            path.lineTo(startX, goalScreenYValue + generateSize(R.dimen.x5));
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 绘制图形
     *
     * @param canvas
     */
    private void drawData(Canvas canvas) {
        // drawDate runs after the data in both cases, so the time axis appears even on an empty
        // chart.
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(generateSize(R.dimen.x32)); //default text size
        textPaint.setColor(getResources().getColor(R.color.color_666666, null));
        textPaint.setTypeface(FontHolder.fontRegular);
        textPaint.setStrokeWidth(generateSize(R.dimen.x2));

        // With no readings, a centred message replaces the lines, sized 20 dp for the languages
        // inLanguage lists and 40 dp for all others.
        if (!isHaveData) { //没有数据显示无数据
            if (inLanguage()) {
                textPaint.setTextSize(HealthUtils.dpToPx(20.0F));
            } else {
                textPaint.setTextSize(HealthUtils.dpToPx(40.0F));
            }
            textPaint.setColor(Color.parseColor("#dedede"));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Adding half the text size to noDataY moves the baseline down so the centre-aligned
            // text sits around that point rather than above it.
            canvas.drawText((mTextNoData), noDataX, noDataY + textPaint.getTextSize() / 2, textPaint);

        } else {

            // 绘制线和点
            drawLines(canvas);
        }

        // 绘制时间
        drawDate(canvas, trendBean.getTrendType(), longList);

    }

    private boolean inLanguage() {
        // True for Spanish, French, German, Greek, Portuguese, Dutch and Italian, the languages
        // that get the smaller no-data text.
        return DisplayHelper.isCurrentLanguage("es") || DisplayHelper.isCurrentLanguage("fr")
                || DisplayHelper.isCurrentLanguage("de") || DisplayHelper.isCurrentLanguage("el")
                || DisplayHelper.isCurrentLanguage("pt")
                || DisplayHelper.isCurrentLanguage("nl") || DisplayHelper.isCurrentLanguage("it");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared before the null check, so a view whose bean was removed reports no data.
        isHaveData = false;
        if (trendBean == null) {
            return;
        }

        //  设置是否有数据isHaveData
        List<float[]> values = trendBean.getValues();
        // Glucose has data once any meal group is non-empty; other types need at least one
        // positive number in any reading.
        if (trendBean.isBG()) {
            for (List<TrendBean.TrendBgValue> child : trendBean.getBgValues()) {
                if (HealthUtils.isNotEmpty(child)) {
                    isHaveData = true;
                    break;
                }
            }
        } else {
            // The break leaves only the inner loop, so the scan continues through later readings;
            // the outcome is unchanged because the flag is never reset to false inside the loop.
            for (int i = 0; i < values.size(); i++) {
                float[] value = values.get(i);
                for (float val : value) {
                    if (val > 0) {
                        isHaveData = true;
                        break;
                    }
                }
            }
        }

        // The legend is drawn whether or not there is data.
        drawOtherTitle(canvas); //绘制标题内容

        // 绘制目标线
        if (trendBean.isBG()) {
            // The glucose band checks isHaveData itself; other types need at least one reading and
            // a goal string before drawGoal runs.
            drawBGGoal(canvas);
        } else {
            if (trendBean.getValues().size() > 0) {
                if (trendBean.getGoals() != null) {
                    drawGoal(canvas);
                }
            }
        }

        // Drawn last, so the lines and dots sit on top of the goal band and goal line.
        drawData(canvas);

    }

    @Override
    public void setValue(TrendBean trendBean) {
        // The field is assigned before the base class receives the bean, and invalidate then
        // schedules a new onDraw with the new data.
        this.trendBean = trendBean;
        super.setValue(trendBean);
        invalidate();
    }
}
