/*
 * Draws a scrollable card of sleep records, laying each record out in a 240-unit band on a fixed
 * 720x1280 design grid that is scaled to the screen. A caller hands in the records through
 * getDataIdResult and the overall percentage through getSleepEfficiency. onMeasure then derives
 * the scale factors and the view height from the record count. onDraw creates the paints on first
 * use and draws every record's band first, then the efficiency line under the last band. Durations
 * arrive as counts of five-minute units and are turned into hours and minutes for display.
 */
package com.ellelor.view.am;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.AppUtils2;
import app.util.DisplayHelper;
import app.util.FontHolder;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("UseValueOf")
public class AmResultSleepView extends View {
    public Context                              mContext;

    /**
     * Real screen size in pixels; onMeasure divides these by the design grid to get the scale
     * factors.
     */
    public float                                mScreenWidth  = 0;
    public float                                mScreenHeigh  = 0;
    /**
     * Scale from design units to pixels, set in onMeasure and applied with canvas.scale before any
     * drawing, so every coordinate below is in 720x1280 units.
     */
    public float                                mRatiox       = 1;
    public float                                mRatioy       = 1;
    
    /**
     * Widths of the hour value, hour unit and minute value from the current drawHourAndMinute
     * call, used to place the next piece of text; resetAllValues zeroes them between calls.
     */
    public float                                boundWidthH   = 0;
    public float                                boundWidthHU   = 0;
    public float                                boundWidthM   = 0;
    /**
     * Percentage printed by drawSleepEff; it is drawn as a float, so 87 shows as "87.0" followed
     * by the unit string.
     */
    public float                                efficiencyAll = 0;

    /**
     * Records to draw; band 0 shows the last element, so the list is drawn in reverse order.
     */
    public List<AMOfflineSleepReportEntity>       mArrList_sleep    = new ArrayList<AMOfflineSleepReportEntity>();
    /**
     * Design grid that the ratios divide by: a 720-wide screen gives mRatiox 1, and a 1080-wide
     * one gives 1.5.
     */
    public Rect                                 rRect         = new Rect(0, 0, 720, 1280);
    public Paint                                paint;
    public Paint                                paintRound;

    public Paint                                paintBG;
    public TextPaint                               paintText;
    public Rect                                 mTextBound    = new Rect();
    /**
     * Label table by index: 0 deep, 1 asleep, 2 awake, 3 efficiency caption, 4 hour unit, 5 minute
     * unit.
     */
    public String[]                             mSleepText    = new String[] { getResources().getString(R.string.result_am_deep),
            getResources().getString(R.string.result_am_asleep),
            getResources().getString(R.string.result_am_awake),
            getResources().getString(R.string.result_am_sleep_efficiency), getResources().getString(R.string.app_time_h),
            getResources().getString(R.string.app_time_min) };
    /**
     * Phase colours for the deep, asleep and awake legend dots and labels, in the same order as
     * mSleepText 0 to 2.
     */
    public int[]                                sleepColors   = { Color.parseColor("#9C75CA"), Color.parseColor("#C8B2EE"),
            Color.parseColor("#E6D7FF") };
    /**
     * Shared palette: index 1 is body text, 2 the time-range pill, 3 the timeline and badge, 4 the
     * total-duration text; index 0 is not read here.
     */
    public int[]                                utilColors    = { Color.parseColor("#6D6D72"), Color.parseColor("#666666"),
            Color.parseColor("#FFFFFF"), Color.parseColor("#F2E8F9"), Color.parseColor("#9A74D6") };
    public Bitmap iconSleepEfficiencyBitmap;
    /**
     * The source rect covers the whole icon bitmap; the destination rect is rebuilt in
     * drawSleepEff on each draw.
     */
    public Rect mIconBoundSrc,mIconBoundDst;

    /**
     * Installed on the canvas in onDraw so that text, shapes and the scaled bitmap are drawn
     * anti-aliased and filtered.
     */
    public PaintFlagsDrawFilter                 drawFilter;


    /**
     * Reads the screen metrics and decodes the efficiency icon once here, so onMeasure and onDraw
     * do not reload them; the drawing paints are created later in onDraw.
     */
    public AmResultSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        this.mContext = context;

        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeigh = getResources().getDisplayMetrics().heightPixels;

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        iconSleepEfficiencyBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.am4result_sleep);
        mIconBoundSrc = new Rect(0, 0, iconSleepEfficiencyBitmap.getWidth(), iconSleepEfficiencyBitmap.getHeight());
    }

    /**
     * Draws one band per record. The band top is index*240, and the timeline, pill and badge are
     * written as (index-1)*240 plus an offset, which lands them in the same band:
     * (index-1)*240+290 equals index*240+50.
     */
    private void drawSleepDetail(Canvas canvas) {
        canvas.save();
        canvas.scale(mRatiox, mRatioy);

        int index = 0;
        int size = mArrList_sleep.size();
        for (index = 0; index < size; index++) {

            int deepSleepTime = mArrList_sleep.get(size - 1 - index).getDeepSleep();// 深睡时间
            int sleepTime = mArrList_sleep.get(size - 1 - index).getSleep();// 浅睡时间
            int wakeTime = mArrList_sleep.get(size - 1 - index).getAwake();// 醒
            long sleepStartTimestamp = mArrList_sleep.get(size - 1 - index).getSleepStartTime();// 睡眠开始时间戳
            long sleepEndTimestamp = mArrList_sleep.get(size - 1 - index).getSleepEndTime();// 睡眠结束时间戳

            // Total time of the record in hours (i) and leftover minutes (j), each unit being five
            // minutes; for example deep 15, asleep 20 and awake 3 give 38 units, that is 190
            // minutes, so i=3 and j=10.
            int i = (5 * (deepSleepTime + sleepTime + wakeTime)) / 60;
            int j = (5 * (deepSleepTime + sleepTime + wakeTime)) % 60;

            paintRound.setColor(utilColors[3]);
            paintRound.setStrokeCap(Paint.Cap.ROUND);
            paintRound.setStrokeWidth(10);

            paintText.setTypeface(FontHolder.fontRegular);

            // Two timeline segments on x=58, from index*240-10 to index*240+30 and from
            // index*240+110 to index*240+225, so they meet the top and bottom of the radius-40
            // badge centred at index*240+70.
            canvas.drawLine(58, (index - 1) * 240 + 230, 58, (index - 1) * 240 + 230 + 40, paintRound);
            canvas.drawLine(58, (index - 1) * 240 + 230 + 120, 58, (index - 1) * 240 + 225 + 240, paintRound);

            paintBG.setColor(utilColors[2]);
            // Pill behind the start and end times: a rectangle from x 80 to 300 with a radius-20
            // circle at its right end, giving a rounded edge.
            canvas.drawRect(80, (index - 1) * 240 + 290, 300, (index - 1) * 240 + 290 + 40, paintBG);
            canvas.drawCircle(300, (index - 1) * 240 + 290 + 20, 20, paintBG);

            paintText.setColor(utilColors[1]);
            paintText.setTypeface(FontHolder.fontRegular);
            paintText.setTextSize(30);
            canvas.drawText(TimeUtils.formatTimeStyled(mContext, TimeUtils.formatTimestamp(sleepStartTimestamp), 2) + " — " + TimeUtils.formatTimeStyled(mContext, TimeUtils.formatTimestamp(sleepEndTimestamp), 2), 100, (index - 1) * 240 + 320, paintText);

            paintBG.setColor(utilColors[3]);
            // Badge is drawn after the pill, so it covers the pill's left end.
            canvas.drawCircle(57, (index - 1) * 240 + 290 + 20, 40, paintBG);

            paintText.setColor(utilColors[4]);
            paintText.setTypeface(FontHolder.fontRegular);
            // Badge text is centred on x=57 by subtracting half the measured width. A whole number
            // of hours shows the number and hour unit on two lines, hours plus minutes show "3h"
            // over "10min" at size 24, and totals under an hour show only the minutes.
            if (i>=1) {
                if(j==0){
                    paintText.setTextSize(40);
                    Rect b1 = new Rect();
                    paintText.getTextBounds(AppHelper.concatIntString(i , ""), 0, (i + "").length(), b1);
                    canvas.drawText(AppHelper.appendIntString(new StringBuilder(), i, ""), 57 - b1.width() / 2, (index-1)*240 + 304, paintText);
                    paintText.setTextSize(18);
                    paintText.getTextBounds(mSleepText[4], 0, mSleepText[4].length(), b1);
                    canvas.drawText(AppHelper.appendTwo(new StringBuilder(), mSleepText[4], ""),57 - b1.width() / 2,(index-1)*240 + 322,paintText);
                }else{
                    paintText.setTextSize(24);
                    Rect b1 = new Rect();
                    paintText.getTextBounds(i + mSleepText[4] + "", 0, (i + mSleepText[4]).length(), b1);
                    canvas.drawText(i + mSleepText[4], 57 - b1.width() / 2, (index-1)*240 + 300, paintText);
                    paintText.getTextBounds(j + mSleepText[5] + "", 0, (j + mSleepText[5]).length(), b1);
                    canvas.drawText(j + mSleepText[5], 57 - b1.width() / 2, (index-1)*240 + 326, paintText);
                }
            }else{
                paintText.setTextSize(40);
                Rect b1 = new Rect();
                paintText.getTextBounds(AppHelper.concatIntString(j , ""), 0, (j + "").length(), b1);
                canvas.drawText(AppHelper.appendIntString(new StringBuilder(), j, ""), 57 - b1.width() / 2, (index-1)*240 + 304, paintText);
                paintText.setTextSize(18);
                paintText.getTextBounds(mSleepText[5], 0, mSleepText[5].length(), b1);
                canvas.drawText(AppHelper.appendTwo(new StringBuilder(), mSleepText[5], ""),57 - b1.width() / 2,(index-1)*240 + 370,paintText);
            }


            // Legend row at index*240+170: the three phase dots and labels keep the first item at
            // x=150, and only the x positions of the second and third items change between these
            // language branches.
            if (DisplayHelper.isCurrentLanguage("cs") || DisplayHelper.isCurrentLanguage("sk")) {
                paintBG.setColor(sleepColors[0]);
                paintText.setColor(sleepColors[0]);
                paintText.setTextSize(30);
                canvas.drawCircle(150, index * 240 + 170, 10.5f, paintBG);
                canvas.drawText(mSleepText[0], 169, index * 240 + 180, paintText);

                paintBG.setColor(sleepColors[1]);
                paintText.setColor(sleepColors[1]);
                paintText.setTextSize(30);
                canvas.drawCircle(330, index * 240 + 170, 10.5f, paintBG);
                canvas.drawText(mSleepText[1], 349, index * 240 + 180, paintText);

                paintBG.setColor(sleepColors[2]);
                paintText.setColor(sleepColors[2]);
                paintText.setTextSize(30);
                canvas.drawCircle(572, index * 240 + 170, 10.5f, paintBG);
                canvas.drawText(mSleepText[2], 590, index * 240 + 180, paintText);

            } else if (DisplayHelper.isCurrentLanguage("ru") || DisplayHelper.isCurrentLanguage("ja")) {
                paintBG.setColor(sleepColors[0]);
                paintText.setColor(sleepColors[0]);
                paintText.setTextSize(30);
                canvas.drawCircle(150, index * 240 + 170, 10.5f, paintBG);
                canvas.drawText(mSleepText[0], 169, index * 240 + 180, paintText);

                paintBG.setColor(sleepColors[1]);
                paintText.setColor(sleepColors[1]);
                paintText.setTextSize(30);
                canvas.drawCircle(325, index * 240 + 170, 10.5f, paintBG);
                canvas.drawText(mSleepText[1], 344, index * 240 + 180, paintText);

                paintBG.setColor(sleepColors[2]);
                paintText.setColor(sleepColors[2]);
                paintText.setTextSize(30);
                canvas.drawCircle(522, index * 240 + 170, 10.5f, paintBG);
                canvas.drawText(mSleepText[2], 540, index * 240 + 180, paintText);

            } else {
                paintBG.setColor(sleepColors[0]);
                paintText.setColor(sleepColors[0]);
                paintText.setTextSize(30);
                canvas.drawCircle(150, index * 240 + 170, 10.5f, paintBG);
                canvas.drawText(mSleepText[0], 169, index * 240 + 180, paintText);

                paintBG.setColor(sleepColors[1]);
                paintText.setColor(sleepColors[1]);
                paintText.setTextSize(30);
                canvas.drawCircle(360, index * 240 + 170, 10.5f, paintBG);
                canvas.drawText(mSleepText[1], 379, index * 240 + 180, paintText);

                paintBG.setColor(sleepColors[2]);
                paintText.setColor(sleepColors[2]);
                paintText.setTextSize(30);
                canvas.drawCircle(557, index * 240 + 170, 10.5f, paintBG);
                canvas.drawText(mSleepText[2], 575, index * 240 + 180, paintText);
            }

            // One column per phase at x 140, 350 and 550; the width fields are cleared after each
            // call so one column's widths do not carry into the next.
            drawHourAndMinute(canvas, getHour(deepSleepTime), getMinutes(deepSleepTime), index, 0);
            resetAllValues();
            drawHourAndMinute(canvas, getHour(sleepTime), getMinutes(sleepTime), index, 1);
            resetAllValues();
            drawHourAndMinute(canvas, getHour(wakeTime), getMinutes(wakeTime), index, 2);
            resetAllValues();
        }

        canvas.restore();
    }

    /**
     * Draws the efficiency caption, icon and percentage once, under the last band. With one record
     * the fixed y of 317 equals (size-1)*240+317, so both branches put it at the same height.
     */
    private void drawSleepEff(Canvas canvas) {
        canvas.save();
        canvas.scale(mRatiox, mRatioy);

        int size = mArrList_sleep.size();

        paintText.setTypeface(FontHolder.fontRegular);
        paintText.setTextSize(30);
        // Measures the caption into mTextBound so the icon can start 66 units after it and the
        // value 127 units after it.
        paintText.getTextBounds(mSleepText[3], 0, mSleepText[3].length(), mTextBound);
        if (size == 1) {
            paintText.setColor(utilColors[1]);
            paintText.setTextSize(30);
            canvas.drawText(mSleepText[3], 51, 317, paintText);


            // Icon box is 36x26 units whatever the bitmap size; drawBitmap scales the bitmap from
            // mIconBoundSrc into it.
            mIconBoundDst = new Rect(mTextBound.width()+66, 295, mTextBound.width()+66 + 36, 295 + 26);
            canvas.drawBitmap(iconSleepEfficiencyBitmap, mIconBoundSrc,mIconBoundDst, null);

            paintText.setColor(utilColors[1]);
            paintText.setTextSize(36);
            paintText.setTypeface(FontHolder.fontBold);
            canvas.drawText(efficiencyAll + AppUtils2.getString2(R.string.app_percentage_unit), mTextBound.width() + 16 + 46 + 65, 318, paintText);


        } else {
            paintText.setColor(utilColors[1]);
            paintText.setTextSize(30);
            canvas.drawText(mSleepText[3], 51, (size - 1) * 240 + 230 + 87, paintText);

            mIconBoundDst = new Rect(mTextBound.width()+66, (size - 1) * 240 + 230 + 65, mTextBound.width()+66 + 36, (size - 1) * 240 + 230 + 65 + 26);
            canvas.drawBitmap(iconSleepEfficiencyBitmap, mIconBoundSrc,mIconBoundDst, null);
            paintText.setColor(utilColors[1]);
            paintText.setTextSize(36);
            paintText.setTypeface(FontHolder.fontBold);
            String persent = efficiencyAll + AppUtils2.getString2(R.string.app_percentage_unit);
            canvas.drawText(persent, mTextBound.width()+16+46+65, (size - 1) * 240 + 230 + 60 + 28, paintText);
        }

        canvas.restore();
    }

    /**
     * Writes one duration column: p is the canvas, i the record band, j the phase column (0 deep,
     * 1 asleep, 2 awake, any other value x=0). Strings are compared with "0" to choose between
     * hours and minutes, hours only, minutes only, or a dash when both are zero. The single-value
     * and dash cases are shifted 20 units right of the column start.
     */
    public void drawHourAndMinute(Canvas p, String hour, String minute, int i, int j) {
        Paint paintHM = new Paint();
        paintHM.setTypeface(FontHolder.fontBold);
        paintHM.setTextSize(36);
        paintHM.setColor(utilColors[1]);

        // Separate paints for the values (bold 36) and the units (regular 30), created on each
        // call.
        Paint paintHMU = new Paint();// 小时或分钟单位画笔

        paintHMU.setTypeface(FontHolder.fontRegular);
        paintHMU.setTextSize(30);
        paintHMU.setColor(utilColors[1]);

        // For row 0 the baseline is 140, which matches i*240+140 in the other branch.
        if (i == 0) {
            int left = 140;// 小时与分钟的左起点X轴值
            switch (j) {
                case 0:
                    left = 140;
                    break;
                case 1:
                    left = 350;
                    break;
                case 2:
                    left = 550;
                    break;
                default:
                    left = 0;
                    break;
            }
            if (!hour.equals("0") && !minute.equals("0")) {// 小时分钟都需要绘制
                paintHM.getTextBounds(hour, 0, hour.length(), mTextBound);
                p.drawText(hour, left, 140, paintHM);
                boundWidthH = mTextBound.width();// 记录小时字符串所占的宽度

                paintHMU.getTextBounds(mSleepText[4], 0, mSleepText[4].length(), mTextBound);
                // Pieces are chained left to right: hour, 10-unit gap, unit, 15-unit gap, minute,
                // 10-unit gap, unit. Each x adds the widths stored in the fields above.
                p.drawText(mSleepText[4], left + boundWidthH + 10, 140, paintHMU);
                boundWidthHU = mTextBound.width();// 记录小时单位所占的宽度

                paintHM.getTextBounds(minute, 0, minute.length(), mTextBound);
                p.drawText(minute, left + boundWidthH + 10 + boundWidthHU + 15, 140, paintHM);
                boundWidthM = mTextBound.width();// 记录分钟字符串所占的宽度

                paintHMU.getTextBounds(mSleepText[5], 0, mSleepText[5].length(), mTextBound);
                p.drawText(mSleepText[5], left + boundWidthH + 10 + boundWidthHU + 15 + boundWidthM + 10, 140, paintHMU);
            } else if (!hour.equals("0") && minute.equals("0")) {// 只绘制小时
                paintHM.getTextBounds(hour, 0, hour.length(), mTextBound);
                p.drawText(hour, left + 20, 140, paintHM);
                boundWidthH = mTextBound.width();

                paintHMU.getTextBounds(mSleepText[4], 0, mSleepText[4].length(), mTextBound);
                p.drawText(mSleepText[4], left + 20 + boundWidthH + 10, 140, paintHMU);
            } else if (hour.equals("0") && !minute.equals("0")) {// 只绘制分钟
                paintHM.getTextBounds(minute, 0, minute.length(), mTextBound);
                p.drawText(minute, left + 20, 140, paintHM);
                boundWidthM = mTextBound.width();

                paintHMU.getTextBounds(mSleepText[5], 0, mSleepText[5].length(), mTextBound);
                p.drawText(mSleepText[5], left + 20 + boundWidthM + 10, 140, paintHMU);
            } else if (hour.equals("0") && minute.equals("0")) {// 只绘制--
                p.drawText("——", left + 20, 140, paintHMU);
            }
        } else {
            int left = 140;// 小时与分钟的左起点X轴值
            switch (j) {
                case 0:
                    left = 140;
                    break;
                case 1:
                    left = 350;
                    break;
                case 2:
                    left = 550;
                    break;
                default:
                    left = 0;
                    break;
            }
            if (!hour.equals("0") && !minute.equals("0")) {// 小时分钟都需要绘制
                paintHM.getTextBounds(hour, 0, hour.length(), mTextBound);
                p.drawText(hour, left, i * 240 + 140, paintHM);
                boundWidthH = mTextBound.width();// 记录小时字符串所占的宽度

                paintHMU.getTextBounds(mSleepText[4], 0, mSleepText[4].length(), mTextBound);
                p.drawText(mSleepText[4], left + boundWidthH + 10, i * 240 + 140, paintHMU);
                boundWidthHU = mTextBound.width();// 记录小时单位所占的宽度

                paintHM.getTextBounds(minute, 0, minute.length(), mTextBound);
                p.drawText(minute, left + boundWidthH + 10 + boundWidthHU + 15, i * 240 + 140, paintHM);
                boundWidthM = mTextBound.width();// 记录分钟字符串所占的宽度

                paintHMU.getTextBounds(mSleepText[5], 0, mSleepText[5].length(), mTextBound);
                p.drawText(mSleepText[5], left + boundWidthH + 10 + boundWidthHU + 15 + boundWidthM + 10,
                        i * 240 + 140, paintHMU);
            } else if (!hour.equals("0") && minute.equals("0")) {// 只绘制小时

                paintHM.getTextBounds(hour, 0, hour.length(), mTextBound);
                p.drawText(hour, left + 20, i * 240 + 140, paintHM);
                boundWidthH = mTextBound.width();

                paintHMU.getTextBounds(mSleepText[4], 0, mSleepText[4].length(), mTextBound);
                p.drawText(mSleepText[4], left + 20 + boundWidthH + 10, i * 240 + 140, paintHMU);
            } else if (hour.equals("0") && !minute.equals("0")) {// 只绘制分钟
                paintHM.getTextBounds(minute, 0, minute.length(), mTextBound);
                p.drawText(minute, left + 20, i * 240 + 140, paintHM);
                boundWidthM = mTextBound.width();

                paintHMU.getTextBounds(mSleepText[5], 0, mSleepText[5].length(), mTextBound);
                p.drawText(mSleepText[5], left + 20 + boundWidthM + 10, i * 240 + 140, paintHMU);
            } else if (hour.equals("0") && minute.equals("0")) {// 只绘制--
                p.drawText("——", left + 20, i * 240 + 140, paintHMU);
            }
        }

    }

    /**
     * Keeps the caller's list object rather than a copy. requestLayout makes onMeasure recompute
     * the height for the new count, and invalidate schedules a redraw.
     */
    @SuppressLint("UseValueOf")
    public void getDataIdResult(List<AMOfflineSleepReportEntity> snDatas) {
        mArrList_sleep = snDatas;
        requestLayout();
        invalidate();
    }

    /**
     * Converts five-minute units into whole hours as text: 38 units give 190 minutes, so "3".
     */
    public String getHour(int sleepTime) {
        String s = String.valueOf(5 * sleepTime / 60);
        return s;
    }

    /**
     * Leftover minutes as text: 38 units give 190 % 60, so "10". A zero result makes
     * drawHourAndMinute leave that part out.
     */
    public String getMinutes(int sleepTime) {
        String s = String.valueOf(5 * sleepTime % 60);
        return s;
    }

    /**
     * Only stores the value and does not call invalidate, so it appears on the next draw, for
     * example the one triggered by getDataIdResult.
     */
    public void getSleepEfficiency(float efficiencyAll) {
        this.efficiencyAll = efficiencyAll;
    }

    /**
     * Paints are created here on the first draw; drawSleepDetail and drawSleepEff use paintRound,
     * paintBG and paintText without null checks, so they must be called only after these lines.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        if (paintRound == null) {
            paintRound = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        if (paintBG == null) {
            paintBG = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        if (paintText == null) {
            paintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        }

        canvas.setDrawFilter(drawFilter);

        drawSleepDetail(canvas);
        drawSleepEff(canvas);

    }

    /**
     * Ignores the parent's measure spec. Width is always the screen width, and height is 240
     * design units per record plus 100, scaled: 3 records on a 1280-tall screen give
     * (3*240+100)*1.0 = 820 pixels.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mRatiox = mScreenWidth / rRect.width();
        mRatioy = mScreenHeigh / rRect.height();
        setMeasuredDimension((int) mScreenWidth, (int) ((mArrList_sleep.size() * 240 +100) * mRatioy));
    }

    /**
     * Clears the width fields that drawHourAndMinute accumulates, so each column starts from zero
     * offsets.
     */
    public void resetAllValues() {
        boundWidthH = 0;
        boundWidthHU = 0;
        boundWidthM = 0;
    }
}
