/*
 * Draws a one-day activity chart on a fixed 720x1280 design grid that is scaled to the screen: a
 * date header, 24 base stubs, sleep bars along the bottom of the histogram band, stacked step and
 * swim calorie bars for each slot, and an hour axis. getDataIdResult loads the step and swim maps,
 * which are keyed by slot index, takes the vertical scale from the largest combined calories of
 * any slot, turns sleep records into x ranges and requests a redraw. onTouch maps the finger into
 * design units and, on moves, sets the tag flags from the bar positions that drawStepRect recorded
 * in stepRectStation, so no tag can appear before the first draw. onDraw runs its passes in a
 * fixed order, and drawStepRect clears showActivityTag at the end of every draw.
 */
package com.ellelor.view.am;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.view.am.bean.AmResultBean;
import com.ellelor.view.am.bean.AmResultTrends;
import com.ellelor.view.am.bean.AmResultTrendsSwim;
import com.ellelor.view.am.bean.ChartRect;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.FontHolder;
import app.util.HealthUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Only the two-argument constructor registers the view as its own touch listener and prepares the
 * context, screen size and no-data paint.
 */
public class AmResultTopView extends View implements View.OnTouchListener {

    /**
     * 需要显示的柱状图的最小高度
     */
    public final int STANDARD_HEIGHT = 10;

    /**
     * 需要显示的柱状图的最小宽度
     */
    public final int STANDARD_WEIDTH = 15;

    /**
     * Set only by the two-argument constructor; drawStepRect reads it for the no-data text.
     */
    public Context mContext;
    /**
     * The design canvas; every drawing pass scales by ratiox and ratioy so coordinates can be
     * written against 720x1280.
     */
    public Rect rRect = new Rect(0, 0, 720, 1280);
    /**
     * Computed in onMeasure as screen size over design size; onTouch divides by them to turn touch
     * points back into design units.
     */
    public float ratiox = 0, ratioy = 0;
    public float mScreenWidth = 0, mScreenHeigh = 0;
    /**
     * Slots 0 and 1 hold the swim bar image, 2 the step bar image, 3 and 5 tag images, and 4 is
     * decoded anew by drawStepRect each time a tag is drawn.
     */
    public Bitmap[] circle_icon = new Bitmap[6];

    /**
     * Source rects cover each whole bitmap; destination rects are rebuilt on every draw from the
     * bar or tag position.
     */
    public Rect[] bitMapRect_src = new Rect[6];
    public Rect[] bitMapRect_dst = new Rect[6];
    /**
     * Field initializers run after the View constructor, so getResources() already works here.
     * Indices the code uses: 1 and 2 follow the minute and second parts of swim time, 3 follows
     * calories, 5 follows a step count, 8 and 9 follow the hours and minutes of sleep, 10 follows
     * the zero step count.
     */
    public String[] mActiveText = {getResources().getString(R.string.app_active),
            getResources().getString(R.string.app_time_min), getResources().getString(R.string.app_time_s),
            getResources().getString(R.string.app_am_kcal), getResources().getString(R.string.app_time_h),
            getResources().getString(R.string.app_am_steps), getResources().getString(R.string.app_miles),
            getResources().getString(R.string.result_am_distance_mile_unit), getResources().getString(R.string.app_time_h),
            getResources().getString(R.string.app_time_min), getResources().getString(R.string.result_am_unit_step)};
    /**
     * Used as: 0 bar text and the header ring, 1 date text, 2 sleep bars and sleep tag text, 3
     * axis labels, 4 axis background, 5 dashed guide lines.
     */
    public int[] mColor = {Color.parseColor("#4DA1DA"), Color.parseColor("#666666"), Color.parseColor("#A089C7"),
            Color.parseColor("#999999"), Color.parseColor("#ffffff"), Color.parseColor("#bcbdbd")};

    /**
     * Keyed 0 to mAMMapSize - 1; the swim map must hold the same keys, since both are read with
     * get(i) and dereferenced at once.
     */
    public LinkedHashMap<Integer, AmResultTrends> mStepMap;
    public LinkedHashMap<Integer, AmResultTrendsSwim> mSwimCaloriesMap;
    /**
     * The largest step-plus-swim calorie total of any slot, from getMaxCalories.
     */
    public float mAMCaloriesMax;
    public int mAMMapSize;
    /**
     * Set from the touched sleep record as sum * 5 and shown as hours and minutes, e.g. 100 gives
     * 1 h 40 min.
     */
    public int mTotalSleep = 0;
    public String mDate = "";
    /**
     * The bar band, y 181 to 353, 172 units high; bars grow up from its bottom.
     */
    public RectF rRect_trends = new RectF(0, 181, 720, 353);
    public Rect mHistogramRect = new Rect(0, 181, 720, 353);
    public Paint paint, paintRect, paintLine,paintSleepValue, paintDate;
    /**
     * Design units per calorie, 172 / mAMCaloriesMax; with a maximum of 344 each calorie is 0.5
     * units and the fullest slot fills the band.
     */
    public float unitY = 0;
    /**
     * One entry per sleep record, holding its x range in design units, the color and the value
     * shown in the sleep tag.
     */
    public List<ChartRect> mAsleepRect = new ArrayList<>();
    public List<AMOfflineSleepReportEntity> mArrList_sleep = new ArrayList<>();
    /**
     * Bounds of the shown day, each divided by 60 like the sleep times; only updated when sleep
     * records are present.
     */
    public int mStartTime_int, mEndTime_int;
    /**
     * Left x of each slot and whether it drew a bar, as of the last drawStepRect; onTouch
     * hit-tests against these.
     */
    public float[] stepRectStation;
    public boolean[] flagStepRectStation = null;

    /**
     * Set by onTouch; showActivityTag is also cleared at the end of every drawStepRect, so each
     * move must set it again.
     */
    public boolean showActivityTag = false;
    public boolean showSleepTag = false;
    public boolean showZeroActiveFlag = false;

    /**
     * Last touch point in design units, so it can be compared directly with bar and sleep x
     * values.
     */
    public int RawX = 0, RawY = 0;


    /**
     * Slot 4 gets no source rect here because drawStepRect decodes and measures it each time it
     * draws a tag.
     */
    private void initBitmap() {
        circle_icon[0] = BitmapFactory.decodeResource(getResources(), R.drawable.swim_cor);
        circle_icon[1] = BitmapFactory.decodeResource(getResources(), R.drawable.swim_cor);
        circle_icon[2] = BitmapFactory.decodeResource(getResources(), R.drawable.step_cor9);
        circle_icon[3] = BitmapFactory
                .decodeResource(getResources(), R.drawable.tag_activity);
        circle_icon[5] = BitmapFactory
                .decodeResource(getResources(), R.drawable.tag_sleep);
        bitMapRect_src[0] = new Rect(0, 0, circle_icon[0].getWidth(), circle_icon[0].getHeight());
        bitMapRect_src[1] = new Rect(0, 0, circle_icon[1].getWidth(), circle_icon[1].getHeight());
        bitMapRect_src[2] = new Rect(0, 0, circle_icon[2].getWidth(), circle_icon[2].getHeight());
        bitMapRect_src[3] = new Rect(0, 0, circle_icon[3].getWidth(), circle_icon[3].getHeight());
        bitMapRect_src[5] = new Rect(0, 0, circle_icon[5].getWidth(), circle_icon[5].getHeight());
    }

    /**
     * True only when there are no sleep records and the non-negative step and swim calories of all
     * slots add up to zero.
     */
    private boolean getNoData() {
        return mArrList_sleep.size() == 0 && isSwimAndActivityCal0() ? true : false;
    }

    /**
     * The date text sits at (61, 59) in size 28, with a ring of radius 9 to its left;
     * save/scale/restore keeps the scaling local to this pass.
     */
    private void drawAMUtil(Canvas canvas) {
        canvas.save();
        canvas.scale(ratiox, ratioy);
        Paint localPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        localPaint.setColor(mColor[1]);
        localPaint.setTextSize(28);
        localPaint.setTextAlign(Align.LEFT);
        canvas.drawText(mDate, 61, 59, localPaint);
        localPaint.setColor(mColor[0]);
        localPaint.setStrokeWidth(4);
        localPaint.setStyle(Style.STROKE);
        canvas.drawCircle(43, 50, 9, localPaint);
        canvas.restore();
    }

    /**
     * 24 stubs, one every 30 units across 720 (720 / 24); each has stroke 15 centered at 7.5 +
     * 30i, so it covers the same 15 units as a bar in a 24-slot layout.
     */
    private void drawBasicStubs(Canvas canvas) {
        canvas.save();
        canvas.scale(ratiox, ratioy);
        Paint localPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        localPaint.setColor(Color.parseColor("#C7DEF2"));
        localPaint.setStrokeCap(Cap.ROUND);
        localPaint.setStrokeWidth(15);
        for (int i = 0; i < 24; i++)
            canvas.drawLine(7.5f + i * 30, 350.5f, 7.5f + i * 30, 358, localPaint);
        canvas.restore();
    }


    /**
     * Sleep bars span startX to endX + 15 and rest on the band bottom, 343 to 353.
     */
    private void drawSleepRect(Canvas canvas){
        canvas.save();
        canvas.scale(ratiox, ratioy);
        if (paintSleepValue==null){
            paintSleepValue = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        for (int i = 0; i < mAsleepRect.size(); i++) {
            paintSleepValue.setColor(mAsleepRect.get(i).getSleepColor());
            // The test checks the last record's start and the first record's end, so it is the
            // same for every i: either all sleep bars draw or none do.
            if (mAsleepRect.get(mAsleepRect.size() - 1).getStartX() >= mHistogramRect.left
                    && mAsleepRect.get(0).getEndX() <= mHistogramRect.right)
                canvas.drawRect(new Rect(mAsleepRect.get(i).getStartX(),
                        mHistogramRect.bottom - STANDARD_HEIGHT, mAsleepRect.get(i).getEndX()
                        + STANDARD_WEIDTH, mHistogramRect.bottom),
                        paintSleepValue);
        }
        // The sleep tag shows only when the finger is over a sleep range and over a slot without a
        // bar: onTouch sets showZeroActiveFlag only for empty slots.
        if (showSleepTag && !showActivityTag && showZeroActiveFlag) {
            // STANDARD_WEIDTH / 2 is integer 7 and 10 * 15 / 3 is 50, so the icon starts at RawX -
            // 43 and, 100 wide, ends at RawX + 57.
            float x = RawX + STANDARD_WEIDTH / 2 - 10
                    * STANDARD_WEIDTH / 3;
            paintSleepValue.setColor(mColor[5]);
            paintSleepValue.setStrokeWidth(1);
            // The dashed guide runs from y 163, with 7-unit dashes every 10 units, down to just
            // above the band bottom (345).
            float yyy_icon = 180 - 17;
            while (yyy_icon < mHistogramRect.bottom - 8) {
                canvas.drawLine(RawX, yyy_icon, RawX, yyy_icon + 7, paintSleepValue);
                yyy_icon += 10;
            }
            bitMapRect_dst[5] = new Rect((int) x, 80, (int) x + (int) (10 * STANDARD_WEIDTH * 2 / 3),
                    180 - 17);
            canvas.drawBitmap(circle_icon[5], bitMapRect_src[5], bitMapRect_dst[5], null);
            paintSleepValue.setColor(mColor[2]);
            paintSleepValue.setTextSize(25);
            paintSleepValue.setTextAlign(Align.CENTER);
            // Hours then minutes, e.g. mTotalSleep 130 gives "2" + text[8] + "10" + text[9].
            canvas.drawText(mTotalSleep / 60 + mActiveText[8] + mTotalSleep % 60 + mActiveText[9],
                    RawX, 152, paintSleepValue);
        }
        canvas.restore();
    }

    /**
     * Reallocates the station arrays on each draw, draws the touched slot's tag, then one bar per
     * slot with a calorie value above zero, and records every slot's x for onTouch.
     */
    private void drawStepRect(Canvas canvas) {
        canvas.save();
        canvas.scale(ratiox, ratioy);
        if (paintRect == null) {
            paintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        paintRect.setTypeface(FontHolder.fontRegular);
        paintRect.setTextSize(32);
        paintRect.setStrokeCap(Cap.ROUND);
        if (paintLine == null) {
            paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        paintLine.setTypeface(FontHolder.fontRegular);
        // With no slots the station arrays keep their previous contents and only the no-data check
        // runs.
        if (mAMMapSize > 0) {
            stepRectStation = new float[mAMMapSize];
            flagStepRectStation = new boolean[mAMMapSize];

            for (int i = 0; i < mAMMapSize; i++) {
                int calories_swim;
                // A key missing from either map gives null here, and the next call then throws.
                AmResultTrendsSwim mAMReportSwim = mSwimCaloriesMap.get(i);
                // Swim calories are truncated to int, so a value below 1 counts as zero and draws
                // no swim bar.
                calories_swim = (int) mAMReportSwim.getCalories();
                float y_swim = calories_swim * unitY;
                float canvas_y_swim = rRect_trends.bottom - y_swim;
                AmResultTrends mAMReport = mStepMap.get(i);
                float calories = mAMReport.getCalories();
                int step = mAMReport.getStep();
                int swim = (int) (mAMReportSwim.getSpendTime());
                float x;
                // Slots share the width evenly: with 24 slots each is 30 units wide and slot 5
                // starts at x 150; a single slot starts at the left edge.
                if (mAMMapSize > 1) {
                    x = rRect_trends.left + (i * (rRect_trends.right - rRect_trends.left) / mAMMapSize);
                } else {
                    x = rRect_trends.left;
                }
                paintRect.setColor(mColor[0]);
                paintRect.setTextSize(18);
                paintLine.setColor(mColor[5]);
                paintLine.setStrokeWidth(1);
                // Only the slot whose 15-unit range holds RawX gets a tag; onTouch uses one unit
                // less (x to x + 14) when setting the flags.
                if (RawX >= x && RawX <= x + STANDARD_WEIDTH) {
                    // Empty slot under the finger and no sleep there: shows a zero-calorie,
                    // zero-step tag.
                    if (showZeroActiveFlag) {
                        if (!showSleepTag &&
                                !showActivityTag) {
                            float yyy_icon = 180 - 31;
                            while (yyy_icon < mHistogramRect.bottom - 8) {
                                canvas.drawLine(x + STANDARD_WEIDTH / 2, yyy_icon, x + STANDARD_WEIDTH / 2,
                                        yyy_icon + 7, paintLine);
                                yyy_icon += 10;
                            }
                            circle_icon[4] = BitmapFactory
                                    .decodeResource(getResources(), R.drawable.tag_activity);
                            // A 67-unit-wide icon from y 66 to 149, its left edge 33 units left of
                            // the bar center.
                            bitMapRect_dst[4] = new Rect(
                                    (int) (x + STANDARD_WEIDTH / 2 - 33), 70 - 4,
                                    (int) (x + STANDARD_WEIDTH / 2 - 33) + 67,
                                    180 - 31);
                            canvas.drawText(
                                    0
                                            + " "
                                            + mActiveText[3],
                                    x + STANDARD_WEIDTH / 2 - 33,
                                    195 - 52, paintRect);
                            canvas.drawText(
                                    0
                                            + " "
                                            + mActiveText[10],
                                    x + STANDARD_WEIDTH / 2 - 33,
                                    175 - 51
                                    , paintRect);
                            bitMapRect_src[4] = new Rect(0,
                                    0,
                                    circle_icon[4].getWidth(),
                                    circle_icon[4]
                                            .getHeight());
                            canvas.drawBitmap(
                                    circle_icon[4],
                                    bitMapRect_src[4],
                                    bitMapRect_dst[4],
                                    paintRect);
                        }
                    }
                    // Which tag is drawn depends on which calorie values are positive: both give
                    // the wide combined icon, otherwise the step-only or swim-only one.
                    if (showActivityTag) {
                        if (calories_swim > 0 && calories > 0) {
                            float yyy_icon = 180 - 31;
                            while (yyy_icon < mHistogramRect.bottom - 8) {
                                canvas.drawLine(x + STANDARD_WEIDTH / 2, yyy_icon, x + STANDARD_WEIDTH / 2,
                                        yyy_icon + 7, paintLine);
                                yyy_icon += 10;
                            }
                            circle_icon[4] = BitmapFactory
                                    .decodeResource(getResources(),
                                            R.drawable.tag_swim_activity);
                            // 125 units wide, wider than the single tags, to hold two columns of
                            // text.
                            bitMapRect_dst[4] = new Rect(
                                    (int) (x + STANDARD_WEIDTH / 2 - 62), 70 - 4,
                                    (int) (x + STANDARD_WEIDTH / 2 - 62) + 125,
                                    180 - 31);
                            // Swim time in whole minutes when it divides by 60: 120 gives "2 " +
                            // text[1]; 90 gives "1" + text[1] + "30" + text[2] in size 16; 45
                            // gives "45 " + text[2].
                            if (swim % 60 == 0)
                                canvas.drawText(
                                        (int) swim / 60
                                                + " "
                                                + mActiveText[1],
                                        x + STANDARD_WEIDTH / 2 - 62 - 5, 175 - 51,
                                        paintRect);
                            else {
                                if (swim > 60) {
                                    paintRect.setTextSize(16);
                                    canvas.drawText(
                                            (int) swim / 60 + mActiveText[1]
                                                    + swim % 60
                                                    + mActiveText[2],
                                            x + STANDARD_WEIDTH / 2 - 62 - 5,
                                            175 - 51,
                                            paintRect);
                                } else
                                    canvas.drawText(
                                            (int) swim + " "
                                                    + mActiveText[2],
                                            x + STANDARD_WEIDTH / 2 - 62 - 5,
                                            175 - 51,
                                            paintRect);
                            }
                            canvas.drawText(
                                    (int) calories_swim
                                            + " "
                                    + mActiveText[3],
                                    x + STANDARD_WEIDTH / 2 - 62 - 5, 195 - 52,
                                    paintRect);
                            // Step count and step calories form the right column, 72 units to the
                            // right of the swim column.
                            canvas.drawText(
                                    (int) step
                                            + " "
                                            + mActiveText[5],
                                    x + STANDARD_WEIDTH / 2 - 62 + 36 + 36, 175 - 51,
                                    paintRect);
                            canvas.drawText(
                                    (int) calories + mActiveText[3],
                                    x + STANDARD_WEIDTH / 2 - 62 + 36 + 36, 195 - 52,
                                    paintRect);
                            bitMapRect_src[4] = new Rect(0,
                                    0,
                                    circle_icon[4].getWidth(),
                                    circle_icon[4]
                                            .getHeight());
                            canvas.drawBitmap(
                                    circle_icon[4],
                                    bitMapRect_src[4],
                                    bitMapRect_dst[4],
                                    paintRect);
                        } else if (calories > 0) {
                            float yyy_icon = 180 - 31;
                            while (yyy_icon < mHistogramRect.bottom - 8) {
                                canvas.drawLine(x + STANDARD_WEIDTH / 2, yyy_icon, x + STANDARD_WEIDTH / 2,
                                        yyy_icon + 7, paintLine);
                                yyy_icon += 10;
                            }
                            circle_icon[4] = BitmapFactory
                                    .decodeResource(getResources(),
                                            R.drawable.tag_activity);
                            bitMapRect_dst[4] = new Rect(
                                    (int) (x + STANDARD_WEIDTH / 2 - 33), 70 - 4,
                                    (int) (x + STANDARD_WEIDTH / 2 - 33) + 67,
                                    180 - 31);
                            canvas.drawText(
                                    (int) calories
                                            +
                                            " "
                                            + mActiveText[3], x + STANDARD_WEIDTH / 2 - 33,
                                    195 - 52, paintRect);
                            canvas.drawText((int) step + " " + mActiveText[5], x + STANDARD_WEIDTH / 2
                                            - 33,
                                    175 - 51,
                                    paintRect);
                            bitMapRect_src[4] = new Rect(0,
                                    0,
                                    circle_icon[4].getWidth(),
                                    circle_icon[4]
                                            .getHeight());
                            canvas.drawBitmap(
                                    circle_icon[4],
                                    bitMapRect_src[4],
                                    bitMapRect_dst[4],
                                    paintRect);
                        } else if (calories_swim > 0) {
                            float yyy_icon = 180 - 31;
                            while (yyy_icon < mHistogramRect.bottom - 8) {
                                canvas.drawLine(x + STANDARD_WEIDTH / 2, yyy_icon, x + STANDARD_WEIDTH / 2,
                                        yyy_icon + 7, paintLine);
                                yyy_icon += 10;
                            }
                            circle_icon[4] = BitmapFactory
                                    .decodeResource(getResources(),
                                            R.drawable.tag_swim);
                            bitMapRect_dst[4] = new Rect(
                                    (int) (x + STANDARD_WEIDTH / 2 - 33), 70 - 4,
                                    (int) (x + STANDARD_WEIDTH / 2 - 33) + 67,
                                    180 - 31);
                            canvas.drawText(
                                    (int) calories_swim
                                            +
                                            " "
                                            + mActiveText[3], x + STANDARD_WEIDTH / 2 - 33,
                                    195 - 52, paintRect);
                            if (swim > 60) {
                                paintRect.setTextSize(16);
                                canvas.drawText(
                                        swim / 60
                                                + mActiveText[1]
                                                + swim % 60
                                                + mActiveText[2],
                                        x + STANDARD_WEIDTH / 2 - 33, 175 - 51,
                                        paintRect);
                            } else {
                                canvas.drawText(
                                        swim + " "
                                                + mActiveText[2],
                                        x + STANDARD_WEIDTH / 2 - 33, 175 - 51,
                                        paintRect);
                            }
                            bitMapRect_src[4] = new Rect(0,
                                    0,
                                    circle_icon[4].getWidth(),
                                    circle_icon[4]
                                            .getHeight());
                            canvas.drawBitmap(
                                    circle_icon[4],
                                    bitMapRect_src[4],
                                    bitMapRect_dst[4],
                                    paintRect);
                        }
                    }
                }
                // Step bar height in design units before any minimum is applied.
                float y = unitY * calories;

                // Stacked case: the swim image sits at the bottom and the step image on top of it.
                if (calories_swim > 0 && calories > 0) {
                    // Too short together, so both parts are rescaled to a combined 10 units.
                    // Example: unitY 1, swim 2, step 3 gives 5; y_new = 10 / 5 = 2, so swim is 4
                    // units and step 6.
                    if (y_swim + y <= STANDARD_HEIGHT) {
                        float y_new = STANDARD_HEIGHT
                                / (calories_swim + calories);
                        float y_swim_new = (calories_swim * y_new);
                        // The bitmap extends 166 units below its top, past the band bottom;
                        // drawTime paints over that part afterwards.
                        bitMapRect_dst[1] = new Rect((int) x,
                                (int) (rRect_trends.bottom - y_swim_new),
                                (int) x + (STANDARD_WEIDTH - 1),
                                (int) (rRect_trends.bottom - y_swim_new) + 180 - 14);
                        bitMapRect_dst[2] = new Rect(
                                (int) x,
                                (int) (rRect_trends.bottom - y_swim_new - calories * y_new),
                                (int) x
                                        + (STANDARD_WEIDTH - 1), (int) (rRect_trends.bottom - y_swim_new));
                    } else {
                        // Tall enough: real heights, with the step part ending exactly where the
                        // swim part starts.
                        bitMapRect_dst[1] = new Rect((int) x, (int) canvas_y_swim,
                                (int) x + STANDARD_WEIDTH, (int) canvas_y_swim + 180 - 14);
                        bitMapRect_dst[2] = new Rect((int) x,
                                (int) (canvas_y_swim - (int) y),
                                (int) x + STANDARD_WEIDTH, (int) canvas_y_swim);
                    }
                    paintRect.setColor(mColor[0]);
                    // The step image is drawn first, so where the two overlap the swim image
                    // covers it.
                    canvas.drawBitmap(circle_icon[2], bitMapRect_src[2], bitMapRect_dst[2], paintRect);
                    canvas.drawBitmap(circle_icon[1], bitMapRect_src[1], bitMapRect_dst[1], paintRect);
                    stepRectStation[i] = x;
                    flagStepRectStation[i] = true;
                } else if (calories > 0) {
                    float canvas_y = rRect_trends.bottom
                            - y;
                    // Shorter step bars are raised to STANDARD_HEIGHT so any positive value stays
                    // visible.
                    if (y <= STANDARD_HEIGHT)
                        bitMapRect_dst[2] = new Rect((int) x,
                                (int) (rRect_trends.bottom - STANDARD_HEIGHT),
                                (int) x + (STANDARD_WEIDTH),
                                (int) (rRect_trends.bottom - STANDARD_HEIGHT + 180 - 8));
                    else
                        bitMapRect_dst[2] = new Rect((int) x, (int) canvas_y,
                                (int) x + STANDARD_WEIDTH, (int) canvas_y + 180 - 8);
                    paintRect.setColor(mColor[0]);
                    canvas.drawBitmap(circle_icon[2], bitMapRect_src[2], bitMapRect_dst[2], paintRect);
                    stepRectStation[i] = x;
                    flagStepRectStation[i] = true;
                } else if (calories_swim > 0) {
                    // Swim-only bars use slot 0's image and the same 10-unit minimum.
                    if (y_swim <= STANDARD_HEIGHT)
                        bitMapRect_dst[0] = new Rect((int) x,
                                (int) (rRect_trends.bottom - STANDARD_HEIGHT),
                                (int) x + (STANDARD_WEIDTH),
                                (int) (rRect_trends.bottom - STANDARD_HEIGHT + 180 - 8));
                    else
                        bitMapRect_dst[0] = new Rect((int) x, (int) canvas_y_swim,
                                (int) x + STANDARD_WEIDTH, (int) canvas_y_swim + 180 - 8);
                    paintRect.setColor(mColor[0]);
                    canvas.drawBitmap(circle_icon[0], bitMapRect_src[0], bitMapRect_dst[0], paintRect);
                    stepRectStation[i] = x;
                    flagStepRectStation[i] = true;
                } else {
                    stepRectStation[i] = x;
                    flagStepRectStation[i] = false;
                }
            }
        }
        // Uses the paint from the two-argument constructor, centered at x 360.
        if (getNoData())
            canvas.drawText(mContext.getResources().getString(R.string.app_noData), rRect.right / 2, 200,
                    paint);
        // Cleared after every draw; the next move event sets it again if the finger is still over
        // a bar.
        showActivityTag = false;
        canvas.restore();
    }

    /**
     * Negative values are left out of the sum, so the result is true when every slot is zero or
     * below, or when there are no slots.
     */
    private boolean isSwimAndActivityCal0() {
        boolean boo = false;
        float sumX = 0;
        for (int j = 0; j < mAMMapSize; j++) {
            float calories = mStepMap.get(j).getCalories();
            float calories_swim = mSwimCaloriesMap.get(j).getCalories();
            if (calories >= 0) {
                sumX += calories;
            }
            if (calories_swim >= 0) {
                sumX += calories_swim;
            }
        }
        if (sumX == 0) {
            boo = true;
        }
        return boo;
    }

    /**
     * 画出X轴
     */
    private void drawTime(Canvas canvas) {
        // Draws after the bars on purpose: the filled rect from y 353 to 600 covers the parts of
        // the bar images that extend below the band.
        canvas.save();
        canvas.scale(ratiox, ratioy);
        if (paintDate == null) {
            paintDate = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        paintDate.setColor(mColor[4]);
        canvas.drawRect(0, 353, 720, 1280 - 680, paintDate);
        paintDate.setColor(mColor[3]);
        paintDate.setTypeface(FontHolder.fontRegular);
        paintDate.setTextSize(20);
        paintDate.setTextAlign(Paint.Align.LEFT);
        // Labels sit at y 379: "0" left-aligned at 0, three centered labels at 187, 366 and 546,
        // and "24:00" right-aligned at 715.
        canvas.drawText("0", 0, 26 + 353, paintDate);
        paintDate.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("6:00", 38 + 149, 26 + 353, paintDate);
        canvas.drawText("12:00", 53 + 313, 26 + 353, paintDate);
        canvas.drawText("18:00", 58 + 488, 26 + 353, paintDate);
        paintDate.setTextAlign(Align.RIGHT);
        canvas.drawText("24:00", 715, 26 + 353, paintDate);
    }

    /**
     * Largest per-slot sum of step and swim calories, 0 with no slots. Example: slots (100 + 20)
     * and (50 + 90) give 140.
     */
    private float getMaxCalories() {
        float mSum = 0;
        for (int j = 0; j < mAMMapSize; j++) {
            float calories = mStepMap.get(j).getCalories() ;
            float total = mSwimCaloriesMap.get(j).getCalories() + calories;

            if (mSum <= total)
                mSum = total;
        }
        return mSum;
    }

    /**
     * The step map's size sets the slot count; the swim map must hold the same keys. Must be
     * called before a touch can show anything, since the stations come from the draw it triggers.
     */
    public void getDataIdResult(AmResultBean mAmAmResultBean,
                                LinkedHashMap<Integer, AmResultTrends> stepMap, LinkedHashMap<Integer,
            AmResultTrendsSwim> mSwimCaloriesMap, List<AMOfflineSleepReportEntity> arrList_sleep) {
        mStepMap = stepMap;
        this.mSwimCaloriesMap = mSwimCaloriesMap;
        mAMMapSize = stepMap.size();
        mAMCaloriesMax = getMaxCalories();
        // A zero maximum makes unitY infinite, but then no slot has positive calories, so no bar
        // height uses it.
        unitY = rRect_trends.height() / mAMCaloriesMax;

        // The bean date is in seconds, hence the * 1000.
        mDate = TimeUtils.formatDateOrToday((long) (mAmAmResultBean.getDate()) * 1000);

        mArrList_sleep = arrList_sleep;

        // Day bounds are rebuilt from the date part of the formatted timestamp, so any time of day
        // in the bean maps to the same day.
        long startTime = TimeUtils.parseTimestamp(TimeUtils.formatDateFromSeconds(mAmAmResultBean.getDate()).split(" ")[0] + " 00:00:00");
        long endTime = TimeUtils.parseTimestamp(TimeUtils.formatDateFromSeconds(mAmAmResultBean.getDate()).split(" ")[0] + " 23:59:59");
        // Without sleep records the bounds are left as they were; initSleepData then has no
        // records to map.
        if (mArrList_sleep != null && mArrList_sleep.size() > 0) {
            mStartTime_int = Long.valueOf(startTime / 60).intValue();
            mEndTime_int = Long.valueOf(endTime / 60).intValue();
        }

        // initSleepData appends to mAsleepRect, so the rects of an earlier load are cleared first.
        mAsleepRect.clear();
        initSleepData();
        invalidate();
    }

    /**
     * 保存显示睡眠值
     */
    private void initSleepData() {
        // Each record becomes an x range by linear mapping over the day, e.g. a start halfway
        // through the day lands at x 360 of 720.
        for (int i = 0; i < mArrList_sleep.size(); i++) {
            ChartRect rect = new ChartRect();
            int sleepStart = Long.valueOf(mArrList_sleep.get(i).getSleepStartTime() / 60).intValue();
            int sleepEnd = Long.valueOf(mArrList_sleep.get(i).getSleepEndTime() / 60).intValue();
            rect.setSleepColor(mColor[2]);
            rect.setSleepHeight(8);
            int x_Start = 0, x_End = 0;
            // A record that starts before the day is clamped to x 0; its end is not clamped and
            // can pass 720.
            if (sleepStart > mStartTime_int) {
                x_Start = (sleepStart - mStartTime_int) * (mHistogramRect.right - mHistogramRect.left)
                        / (mEndTime_int - mStartTime_int)
                        + mHistogramRect.left;

            }
            x_End = (sleepEnd - mStartTime_int) * (mHistogramRect.right - mHistogramRect.left)
                    / (mEndTime_int - mStartTime_int)
                    + mHistogramRect.left;
            rect.setStartX(x_Start);
            rect.setEndX(x_End);
            // The three counts are summed and multiplied by 5 for the tag, e.g. a sum of 20 gives
            // 100, shown as 1 h 40 min.
            int Total_time = mArrList_sleep.get(i).getSleep() + mArrList_sleep.get(i).getDeepSleep()
                    + mArrList_sleep.get(i).getAwake();
            rect.setTotalSleep(Total_time * 5);
            mAsleepRect.add(rect);
        }
    }

    /**
     * Reloads bitmaps if destroyDrawingCache recycled them. Sleep runs before steps so it reads
     * showActivityTag before drawStepRect clears it, and drawTime runs last.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circle_icon[0] == null) {
            initBitmap();
        }
        drawAMUtil(canvas);
        drawBasicStubs(canvas);
        drawSleepRect(canvas);
        drawStepRect(canvas);
        drawTime(canvas);
    }

    /**
     * Unlike the two-argument constructor, this one and the three-argument one only call super.
     */
    public AmResultTopView(Context context) {
        super(context);
    }

    public AmResultTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Screen size is read once here; onMeasure turns it into the scale ratios.
     */
    public AmResultTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeigh = getResources().getDisplayMetrics().heightPixels;
        initBitmap();
        setOnTouchListener(this);
        paint = new Paint();
        paint.setAlpha(255);
        paint.setTextSize(HealthUtils.spToPx(20));
        paint.setColor(Color.parseColor("#747474"));
        paint.setTextAlign(Align.CENTER);
    }


    /**
     * Ignores the measure specs: width is the screen width and height the screen height plus 250.
     * Example: 1080x1920 gives ratios 1.5 and 1.5.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heigthMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heigthMeasureSpec);
        ratiox = (float) mScreenWidth / (float) rRect.width();
        ratioy = (float) mScreenHeigh / (float) rRect.height();
        setMeasuredDimension((int) (mScreenWidth),
                (int) (mScreenHeigh + 250));
    }

    /**
     * 清理缓存
     */
    @Override
    public void destroyDrawingCache() {
        // Each icon is recycled and set to null; onDraw reloads them because it tests slot 0 for
        // null.
        super.destroyDrawingCache();
        // 回收其中的pohto对象。
        if ((circle_icon[0] != null) && !circle_icon[0].isRecycled()) {
            circle_icon[0].recycle();
            circle_icon[0] = null;
        }
        if ((circle_icon[1] != null) && !circle_icon[1].isRecycled()) {
            circle_icon[1].recycle();
            circle_icon[1] = null;
        }
        if ((circle_icon[2] != null) && !circle_icon[2].isRecycled()) {
            circle_icon[2].recycle();
            circle_icon[2] = null;
        }
        if ((circle_icon[3] != null) && !circle_icon[3].isRecycled()) {
            circle_icon[3].recycle();
            circle_icon[3] = null;
        }
        if ((circle_icon[4] != null) && !circle_icon[4].isRecycled()) {
            circle_icon[4].recycle();
            circle_icon[4] = null;
        }
        if ((circle_icon[5] != null) && !circle_icon[5].isRecycled()) {
            circle_icon[5].recycle();
            circle_icon[5] = null;
        }
    }

    /**
     * Touch points are turned into design units, e.g. x 300 with ratiox 1.5 gives RawX 200.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        RawX = (int) (event.getX() / ratiox);
        RawY = (int) (event.getY() / ratioy);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves act only when there is data and a draw has already filled stepRectStation.
                if (!getNoData()) {
                    if (stepRectStation != null) {
                        if (stepRectStation.length > 0) {// 需要显示tag，而且坐标数据不为空
                            for (int i = 0; i < stepRectStation.length; i++) {
                                // Every matching slot sets the flags, so the last match wins;
                                // showSleepTag is reset here and set again by the sleep loop
                                // below.
                                if (RawX >= stepRectStation[i]
                                        && RawX <= stepRectStation[i] + STANDARD_WEIDTH - 1) {
                                    if (flagStepRectStation[i]) {
                                        showActivityTag = true;
                                        showZeroActiveFlag = false;
                                    } else {
                                        showActivityTag = false;
                                        showZeroActiveFlag = true;
                                    }
                                    showSleepTag = false;
                                }
                            }
                        }
                        // When sleep ranges overlap, the last matching record supplies
                        // mTotalSleep.
                        if (mAsleepRect.size() > 0) { // 需要显示tag,而且睡眠数据不为空
                            for (int i = 0; i < mAsleepRect.size(); i++) {
                                if (RawX >= mAsleepRect.get(i).getStartX()
                                        && RawX <= mAsleepRect.get(i).getEndX()) {
                                    showSleepTag = true;
                                    mTotalSleep = mAsleepRect.get(i).getTotalSleep();
                                }
                            }
                        }
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting or cancelling hides every tag.
            case MotionEvent.ACTION_CANCEL:
                if (!getNoData()) {
                    showActivityTag = showSleepTag = showZeroActiveFlag = false;
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the view keeps getting the move events that
        // follow a down.
        return true;
    }
}
