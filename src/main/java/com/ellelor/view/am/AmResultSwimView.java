/*
 * Renders a swim-session result screen by drawing everything itself on a fixed 720 by 1280 design
 * canvas that is scaled to the device's pixel size. Callers pass the sections, the total-time
 * parts and the goal to getDataIdResult, which stores them and asks for a new layout and draw.
 * onMeasure then works out the scale ratios and a height of 436 design units per section plus a
 * goal block, and onDraw hands off to drawSwimBG. For each section, drawSwimBG draws a timeline,
 * the time range, a duration badge, a stats row and arcs for stroke types ranked by
 * DecsStrokeTime, then draws a half-circle goal gauge below the last section. The shared paint and
 * the boundWidth fields carry state from drawSwimBG into getTotalStringWidth, drawHours, drawMins
 * and drawSeconds, so those helpers depend on being called in that sequence within one draw pass.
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
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.view.AutoFontSizeTextView;
import com.ellelor.view.am.bean.AmResultBean;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.FontHolder;
import app.util.HealthUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AmResultSwimView extends AutoFontSizeTextView
{

    /**
     * paint draws text, arcs and the gauge and is discarded after every onDraw. paintRound draws
     * the timeline and the duration badge, and paintBG draws the time-range pill; these and
     * paintTag are created lazily in drawSwimBG and then kept across draws.
     */
    public Paint paint, paintRound, paintBG;
    public TextPaint paintTag;
    public Context mContext;
    /**
     * Design-space size. Every coordinate in drawSwimBG assumes a 720 by 1280 canvas, and
     * onMeasure divides the screen size by this rectangle to get ratiox and ratioy.
     */
    public Rect rRect = new Rect(0, 0, 720, 1280);
    public Shader mShader;

    /**
     * Scale factors from design units to device pixels, set in onMeasure. Only the two-argument
     * constructor reads the screen size they are derived from.
     */
    public float ratiox = 0f;
    public float ratioy = 0f;
    public float mScreenWidth = 0f;
    public float mScreenHeigh = 0f;

    /**
     * Stat labels by index: 0 goes under the stroke count, 1 under the stroke rate and 3 under the
     * calories. The length of index 3 also decides the smaller label size in drawSwimBG.
     */
    public String[] mActiveText = new String[] { getResources().getString(R.string.result_am_str),
            getResources().getString(R.string.result_am_spm), getResources().getString(R.string.app_miles),
            getResources().getString(R.string.app_am_kcal), getResources().getString(R.string.app_time_h),
            getResources().getString(R.string.app_time_min), getResources().getString(R.string.app_time_s) };
    /**
     * Singular and plural lap labels, chosen for each section from the rounded trip count.
     */
    public String mLapTxt = getResources().getString(R.string.result_am_lap),
            mLapsTxt = getResources().getString(R.string.result_am_laps);
    /**
     * Stroke names indexed by icon slot, so slots 2 and 3 hold the same text. drawSwimBG remaps
     * stroke 2 to slot 3 before looking up a name here.
     */
    public String[] mSwimText = new String[] { getResources().getString(R.string.result_am_freestyle),
            getResources().getString(R.string.result_am_backStroke), getResources().getString(R.string.result_am_other),
            getResources().getString(R.string.result_am_other) };

    /**
     * Palette by use: 0 for the timeline and arc backgrounds, 1 for the time-range pill, 2 for the
     * duration badge, 4 for the main text, 5 for the stat labels and 6 for paintTag.
     */
    public int[] mColor = new int[] { Color.parseColor("#D8EEFD"), Color.parseColor("#ffffff"), Color.parseColor("#D7EEFE"),
            Color.parseColor("#4DA1DA"), Color.parseColor("#666666"), Color.parseColor("#999999"),
            Color.parseColor("#6d6d72") };

    /**
     * Stroke icons with their source and destination rectangles, indexed by icon slot. initBitmap
     * fills slots 0, 1 and 3, and drawSwimBG builds a new destination rectangle each time it draws
     * an icon.
     */
    public Bitmap[] circle_icon = new Bitmap[8];
    public Rect[] bitMapRect_src = new Rect[8];
    public Rect[] bitMapRect_dst = new Rect[8];

    /**
     * Faded icon variants with their own rectangles, drawn in the three-arc layout for strokes
     * with zero time. They use the same slot numbering as circle_icon.
     */
    public Bitmap[] circle_iconAlph = new Bitmap[4];
    public Rect[] bitMapRect_srcAlph = new Rect[4];
    public Rect[] bitMapRect_dstAlph = new Rect[4];

    /**
     * Four-arc layout in design units: the centre x and radius for each rank. The largest radius
     * comes first, so the stroke with the most time gets the biggest arc.
     */
    public int[] arc_4_x = new int[] { 201, 394, 536, 642 };
    public int[] arc_4_r = new int[] { 107, 87, 57, 52 };

    /**
     * Icon top-left corners for the four-arc layout. Each x is the arc centre minus 29, half of
     * the 58-unit icon width (for example 201 - 29 = 172), so each icon sits centred on its arc.
     */
    public int[] dst_4_x = new int[] { 172, 365, 507, 613 };
    public int[] dst_4_y = new int[] { 271, 282, 297, 299 };

    /**
     * Centre x for the stroke name and duration text under each of the four arcs; these equal
     * arc_4_x.
     */
    public int[] text_4_x = new int[] { 201, 394, 536, 642 };

    /**
     * Three-arc layout, used when any stroke type has zero time. Text is centred on these same x
     * values.
     */
    public int[] arc_3_x = new int[] { 223, 456, 626 };
    public int[] arc_3_r = new int[] { 130, 106, 67 };

    /**
     * Icon corners for the three-arc layout, again the arc x minus 29 (for example 223 - 29 =
     * 194).
     */
    public int[] dst_3_x = new int[] { 194, 427, 597 };
    public int[] dst_3_y = new int[] { 296, 309, 328 };

    /**
     * Set on the canvas in onDraw so anti-aliasing and bitmap filtering apply to every draw,
     * including draws with the flagless Paint that onDraw creates.
     */
    public PaintFlagsDrawFilter drawFilter;

    /**
     * Unit labels for the total time in the goal block, loaded by initData.
     */
    public String hourUnit, minUnit, secondUnit;
    /**
     * The total-time parts as decimal strings from getDataIdResult. drawSwimBG compares them with
     * "0" to choose which parts to draw.
     */
    public String hours = "", mins = "", seconds = "";

    /**
     * The sections to draw, one 436-unit block each. While this is null, drawSwimBG draws nothing
     * and onMeasure keeps the parent's measured size.
     */
    public List<AMOfflineSwimReportEntity> mListSwimSection;
    /**
     * calculateGoalValue splits this with / 3600 and % 3600 / 60, so it is read as seconds.
     */
    public int swimGoal = 0;
    /**
     * Set to current / goal by getDataIdResult. It scales the sweep of the progress arc, where 1.0
     * is the full half circle.
     */
    public float goalReachedPercent = 0f;

    /**
     * Measured widths of the pieces of the total-time text. drawHours, drawMins and drawSeconds
     * add them up to place each following piece, and boundWidthTotal is the whole width used for
     * centring. They must be zero at the start of a pass, which resetAllValues ensures after each
     * use.
     */
    public float boundWidthH = 0.0f;
    public float boundWidthHU = 0.0f;
    public float boundWidthM = 0.0f;
    public float boundWidthMU = 0.0f;
    public float boundWidthS = 0.0f;
    public float boundWidthTotal = 0.0f;

    /**
     * Set by getDataIdResult when current reaches the goal. It switches the gauge to the full arc
     * with "100%", and destroyDrawingCache clears it.
     */
    public boolean goalReachedFlag = false;

    /**
     * Scratch rectangle reused by every getTextBounds call.
     */
    public Rect mTextBound = new Rect();

    /**
     * Index 0 colours the total-time text, 1 the gauge labels and 2 the gauge track.
     */
    public int[] utilColor = new int[] { Color.parseColor("#4da1da"), Color.parseColor("#666666"),
            Color.parseColor("#dcdddd") };
    /**
     * Base colours for the progress-arc gradients. drawSwimBG mirrors them into longer arrays so
     * the gradient is symmetric across the visible half circle.
     */
    public int[] goalNotReachedColors = new int[] { Color.parseColor("#8ad0fd"), Color.parseColor("#77c2f2"),
            Color.parseColor("#5caee1"), Color.parseColor("#4aa0d6") };
    public int[] goalReachedColors = new int[] { Color.parseColor("#62ad8a"), Color.parseColor("#82cfc0"),
            Color.parseColor("#7992cc") };

    /**
     * This constructor and the three-argument one do not read the screen size or load the icons;
     * the two-argument constructor does that.
     */
    public AmResultSwimView(Context context)
    {
        super(context);
    }

    public AmResultSwimView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Used when the view is inflated from a layout. It records the screen size for the ratios in
     * onMeasure, builds the draw filter, loads the unit strings and decodes the icons that
     * drawSwimBG draws.
     */
    public AmResultSwimView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;

        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeigh = getResources().getDisplayMetrics().heightPixels;

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        initData();
        initBitmap();
    }

    /**
     * 对stroketimes应进行排序
     */
    private ArrayList<StrockData> DecsStrokeTime(int[] arrays)
    {
        // Pairs each time with its array index, stored as Stroke, then sorts by time in descending
        // order. Collections.sort is stable, so equal times keep index order: {0, 120, 0, 0} gives
        // strokes 1, 0, 2, 3.
        ArrayList<StrockData> list = new ArrayList<StrockData>();
        for (int i = 0; i < arrays.length; i++)
        {
            StrockData data = new StrockData();
            data.setStroke(i);
            data.setStrokeTime(arrays[i]);
            list.add(data);
        }

        Collections.sort(list, new Comparator<StrockData>()
        {
            // Returns -1 when o1 has more time, so larger times sort first.
            public int compare(StrockData o1, StrockData o2)
            {
                if (o1.getStrokeTime() > o2.getStrokeTime())
                {
                    return -1;
                }
                else if (o1.getStrokeTime() < o2.getStrokeTime())
                {
                    return 1;
                }
                else
                {
                    return 0;
                }
            }
        });
        return list;
    }

    /**
     * Draws the whole report in design units between a save/scale/restore pair. All coordinates
     * below use the 720 by 1280 space, and section i is shifted down by i * 436.
     */
    private void drawSwimBG(Canvas canvas)
    {
        if (mListSwimSection == null)
        {
            return;
        }
        canvas.save();
        canvas.scale(ratiox, ratioy);
        // onDraw normally supplies paint already; these checks only create the paints that are
        // missing.
        if (paint == null)
        {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (paintRound == null)
        {
            paintRound = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (paintBG == null)
        {
            paintBG = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (paintTag == null)
        {
            paintTag = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        }
        // Each pass of this loop draws one section block whose top is at i * 436.
        for (int i = 0; i < mListSwimSection.size(); i++)
        {
            paintRound.setColor(mColor[0]);
            paintRound.setStrokeWidth(10);
            paintRound.setStrokeCap(Paint.Cap.ROUND);
            // The timeline segments at x 59 leave a gap from 30 to 110 for the badge circle. That
            // circle is drawn at y 70 with radius 41, so it spans about 29 to 111.
            canvas.drawLine(59, i * 436, 59, i * 436 + 30, paintRound);
            canvas.drawLine(59, i * 436 + 110, 59, i * 436 + 436, paintRound);

            paintRound.setColor(mColor[1]);
            paintRound.setStrokeWidth(46);
            paintRound.setColor(mColor[2]);// 活动信息，运动时间等的背景色

            paint.setColor(mColor[3]);
            paint.setTextSize(40f);
            paint.setTextAlign(Align.CENTER);
            paint.setTypeface(FontHolder.fontRegular);
            paintBG.setColor(mColor[1]);

            // Duration read as seconds by the split below. It is reused for the stroke-rate
            // division and to decide whether stroke arcs are drawn.
            int swimTime = mListSwimSection.get(i).getSwimCostTime();

            paint.setTextSize(30f);
            paint.setColor(mColor[4]);
            paint.setTextAlign(Align.LEFT);
            paint.setTypeface(FontHolder.fontRegular);

            String fragment;
            long start = mListSwimSection.get(i).getSwimStartTime();
            String startTimeMin = TimeUtils.formatTimestamp(start);
            long end = mListSwimSection.get(i).getSwimEndTime();
            String endTimeMin = TimeUtils.formatTimestamp(end);

            String startTime, endTime;
            startTime = TimeUtils.formatTimeStyled(mContext, startTimeMin, 2);
            endTime = TimeUtils.formatTimeStyled(mContext, endTimeMin, 2);
            fragment = AppHelper.concatThree(startTime, "—", endTime);
            // A radius-20 circle at the rectangle's right edge, together with the 40-unit-tall
            // rectangle, forms a pill with a rounded right end behind the start-to-end time text.
            canvas.drawCircle(330, 70 + i * 436, 20, paintBG);
            canvas.drawRect(54, 50 + i * 436, 330, 90 + i * 436, paintBG);
            canvas.drawText(fragment, 100, 80 + i * 436, paint);

            canvas.drawCircle(58, 70 + i * 436, 41, paintRound);

            // Splits the duration into hours, minutes and seconds and picks a layout for whichever
            // parts are non-zero. Each of the seven non-empty combinations has its own branch, and
            // a zero duration draws nothing. For 3725 s: 3725 / 3600 = 1, 125 / 60 = 2 and 125 %
            // 60 = 5, so the all-non-zero branch draws 1 h and 2 min on one line and 5 s below
            // them.
            int hhs, mms;
            hhs = swimTime / 3600;
            mms = (swimTime % 3600) / 60;
            int sss = (swimTime % 3600) % 60;

            if (hhs > 0 && mms > 0 && sss == 0)
            {
                paint.setTextSize(22f);
                String t1 = hhs + "";
                canvas.drawText(t1, 30, 10 + i * 436 + 70, paint);
                String t2 = mms + "";
                canvas.drawText(t2, 58, 10 + i * 436 + 70, paint);
                paint.setTextSize(18f);
                canvas.drawText(getResources().getString(R.string.app_time_h), 42, 10 + i * 436 + 70, paint);
                canvas.drawText(getResources().getString(R.string.app_time_min), 82, 10 + i * 436 + 70, paint);

            }
            else if (hhs == 0 && mms > 0 && sss > 0)
            {
                paint.setTextSize(20f);

                String t1 = mms + "";
                canvas.drawText(t1, 30, 10 + i * 436 + 70, paint);
                String t2 = sss + "";
                canvas.drawText(t2, 76, 10 + i * 436 + 70, paint);
                paint.setTextSize(16f);
                canvas.drawText(getResources().getString(R.string.app_time_min), 53, 10 + i * 436 + 70, paint);
                canvas.drawText(getResources().getString(R.string.app_time_s), 91, 10 + i * 436 + 70, paint);
            }
            else if (hhs > 0 && mms == 0 && sss > 0)
            {
                paint.setTextSize(22f);
                String t1 = hhs + "";
                canvas.drawText(t1, 32, 10 + i * 436 + 70, paint);
                String t2 = sss + "";
                canvas.drawText(t2, 62, 10 + i * 436 + 70, paint);
                paint.setTextSize(18f);
                canvas.drawText(getResources().getString(R.string.app_time_h), 44, 10 + i * 436 + 70, paint);
                canvas.drawText(getResources().getString(R.string.app_time_s), 80, 10 + i * 436 + 70, paint);
            }
            else if (hhs > 0 && mms > 0 && sss > 0)
            {
                paint.setTextSize(22f);
                String t1 = hhs + "";
                canvas.drawText(t1, 32, 65 + i * 436, paint);
                String t2 = mms + "";
                canvas.drawText(t2, 58, 65 + i * 436, paint);
                String t3 = sss + "";
                canvas.drawText(t3, 58, 90 + i * 436, paint);
                paint.setTextSize(18f);
                canvas.drawText(getResources().getString(R.string.app_time_h), 43, 65 + i * 436, paint);
                canvas.drawText(getResources().getString(R.string.app_time_min), 85, 65 + i * 436, paint);
                canvas.drawText(getResources().getString(R.string.app_time_s), 74, 90 + i * 436, paint);
            }
            else if (hhs > 0 && mms == 0 && sss == 0)
            {
                paint.setTextSize(30f);
                String t1 = hhs + "";
                canvas.drawText(t1, 48, 76 + i * 436, paint);
                paint.setTextSize(18f);
                canvas.drawText(getResources().getString(R.string.app_time_h), 65, 76 + i * 436, paint);
            }
            else if (hhs == 0 && mms > 0 && sss == 0)
            {
                paint.setTextSize(24f);
                String t1 = mms + "";
                canvas.drawText(t1, 40, 76 + i * 436, paint);
                paint.setTextSize(18f);
                canvas.drawText(getResources().getString(R.string.app_time_min), 70, 76 + i * 436, paint);
            }
            else if (hhs == 0 && mms == 0 && sss > 0)
            {
                paint.setTextSize(28f);
                String t1 = sss + "";
                canvas.drawText(t1, 44, 76 + i * 436, paint);
                paint.setTextSize(24f);
                canvas.drawText(getResources().getString(R.string.app_time_s), 70, 76 + i * 436, paint);
            }

            // Stats row. Labels are drawn here in mColor[5]; the values are drawn later in bold at
            // size 48, right-aligned just left of each label.
            paint.setTextSize(24f);
            paint.setColor(mColor[5]);
            canvas.drawText(mActiveText[0], 210, 198 + i * 436, paint);
            canvas.drawText(mActiveText[1], 340, 198 + i * 436, paint);

            // A calories label of six or more characters drops the text size to 16 for both the
            // lap label and the calories label that follow.
            if (mActiveText[3].length() >= 6)
            {
                paint.setTextSize(16f);
            }

            // Uses the plural label when the rounded trip count is above 1, and the singular label
            // for 0 or 1.
            if (HealthUtils.roundToInt(mListSwimSection.get(i).getSwimSumTripCount()) > 1)
            {
                canvas.drawText(mLapsTxt, 486, 198 + i * 436, paint);
            }
            else
            {
                canvas.drawText(mLapTxt, 486, 198 + i * 436, paint);
            }

            canvas.drawText(mActiveText[3], 644, 198 + i * 436, paint);
            paint.setTextSize(48f);
            paint.setColor(mColor[4]);
            paint.setTextAlign(Align.RIGHT);
            paint.setTypeface(FontHolder.fontBold);
            int strokeSum = mListSwimSection.get(i).getSwimSumThrashTimes();

            canvas.drawText(AppHelper.concatIntString(strokeSum, ""), 200, 198 + i * 436, paint);

            // Strokes per minute, truncated: 450 strokes in 600 s gives 450 / 600 * 60 = 45. A
            // zero duration shows "--" instead of dividing by zero.
            if (0 != swimTime)
            {
                int speed = (int) (strokeSum / (float) swimTime * 60);
                canvas.drawText(speed + "", 330, 198 + i * 436, paint);
            }
            else
            {
                canvas.drawText("--", 330, 198 + i * 436, paint);
            }
            canvas.drawText(HealthUtils.roundToInt(mListSwimSection.get(i).getSwimSumTripCount()) + "", 470, 198 + i * 436,
                    paint);
            canvas.drawText(HealthUtils.roundToInt(mListSwimSection.get(i).getSwimSumCalories()) + "", 631, 198 + i * 436,
                    paint);

            paint.setTextSize(30f);
            // Stroke arcs appear only for a non-zero duration. stroketimes has a fixed order taken
            // from the getters: 0 freestyle, 1 backstroke, 2 breaststroke, 3 unrecognized.
            if (swimTime > 0)
            {
                int[] stroketimes = new int[4];
                stroketimes[0] = mListSwimSection.get(i).getSwimSpendTimeFreeStroke();
                stroketimes[1] = mListSwimSection.get(i).getSwimSpendTimeBackStroke();
                stroketimes[2] = mListSwimSection.get(i).getSwimSpendTimeBreastStroke();
                stroketimes[3] = mListSwimSection.get(i).getSwimSpendTimeUnrecognized();

                // If all four types are above zero, the four-arc layout is used; otherwise the
                // three-arc layout shows the top three by time.
                boolean stroke =
                        stroketimes[0] > 0 && stroketimes[1] > 0 && stroketimes[2] > 0 && stroketimes[3] > 0;

                ArrayList<StrockData> list = DecsStrokeTime(stroketimes);
                if (stroke)
                {
                    // Backgrounds are drawn in a first pass so the icons and text from the next
                    // loop land on top of every arc.
                    for (int j = 0; j < list.size(); j++)
                    {
                        paint.setColor(mColor[0]);// 花样游的弧形背景
                        getArc(canvas, arc_4_x[j], 341 + i * 436, arc_4_r[j], 180, 360, paint);
                    }
                    for (int j = 0; j < list.size(); j++)
                    {
                        int StrokeValues = list.get(j).getStrokeTime();
                        int images_postion = list.get(j).Stroke;
                        // initBitmap never loads slot 2 of circle_icon and bitMapRect_src, so
                        // breaststroke (index 2) uses the icon and name of slot 3.
                        if (images_postion == 2)
                        {
                            images_postion = 3;
                        }
                        // The icon box is 58 by 38 units from the rank's corner, shifted down by
                        // the section offset.
                        bitMapRect_dst[images_postion] =
                                new Rect(dst_4_x[j], dst_4_y[j] + i * 436, dst_4_x[j] + 58, dst_4_y[j] + 38 + i * 436);
                        canvas.drawBitmap(circle_icon[images_postion], bitMapRect_src[images_postion],
                                bitMapRect_dst[images_postion], null);

                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setAntiAlias(true);
                        paint.setTextSize(30f);
                        paint.setColor(mColor[4]);
                        paint.setTypeface(FontHolder.fontMedium);
                        paint.setTextSize(20f);
                        // formatDuration turns the stroke's time into the text placed below the
                        // stroke name.
                        String sTimeText = HealthUtils.formatDuration(StrokeValues);

                        canvas.drawText(sTimeText, text_4_x[j], 405 + i * 436, paint);
                        paint.setTextSize(20f);
                        // 增加四种泳姿中文字的类型
                        String sStrockText = mSwimText[images_postion];
                        canvas.drawText(sStrockText, text_4_x[j], 371 + i * 436, paint);
                    }
                }
                else
                {
                    // 如果只有三种泳姿类型
                    for (int j = 0; j < list.size() - 1; j++)
                    {
                        // Zero-time ranks get a paler arc here and the faded icon below.
                        if (list.get(j).getStrokeTime() == 0)
                        {
                            paint.setColor(Color.parseColor("#f2f6f9"));
                        }
                        else
                        {
                            paint.setColor(mColor[0]);// 其它游的弧形背景
                        }
                        getArc(canvas, arc_3_x[j], 377 + i * 436, arc_3_r[j], 180, 360, paint);
                    }
                    for (int j = 0; j < list.size() - 1; j++)
                    {
                        int StrokeValues = list.get(j).getStrokeTime();
                        int images_postion = list.get(j).Stroke;
                        if (images_postion == 2)
                        {
                            images_postion = 3;
                        }
                        if (list.get(j).getStrokeTime() == 0)
                        {
                            bitMapRect_dstAlph[images_postion] =
                                    new Rect(dst_3_x[j], dst_3_y[j] + i * 436, dst_3_x[j] + 58, dst_3_y[j] + 38 + i * 436);
                            canvas.drawBitmap(circle_iconAlph[images_postion], bitMapRect_srcAlph[images_postion],
                                    bitMapRect_dstAlph[images_postion], null);
                        }
                        else
                        {
                            bitMapRect_dst[images_postion] =
                                    new Rect(dst_3_x[j], dst_3_y[j] + i * 436, dst_3_x[j] + 58, dst_3_y[j] + 38 + i * 436);
                            canvas.drawBitmap(circle_icon[images_postion], bitMapRect_src[images_postion],
                                    bitMapRect_dst[images_postion], null);
                        }
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setAntiAlias(true);
                        paint.setTextSize(30f);
                        paint.setColor(mColor[4]);
                        paint.setTypeface(FontHolder.fontMedium);
                        paint.setTextSize(20f);
                        String sTimeText = HealthUtils.formatDuration(StrokeValues);
                        canvas.drawText(sTimeText, arc_3_x[j], 441 + i * 436, paint);
                        paint.setTextSize(24f);
                        // 增加四种泳姿中文字的类型
                        String sStrockText = mSwimText[images_postion];
                        canvas.drawText(sStrockText, arc_3_x[j], 407 + i * 436, paint);
                    }
                }
            }
            paintTag.setColor(mColor[6]);
            paintTag.setTextAlign(Align.LEFT);
            paintTag.setTextSize(38);
            paintTag.setTypeface(FontHolder.fontRegular);
        }

        // The goal block sits below the last section; its text baseline and the gauge centre are
        // at 210 + listSize * 436.
        int listSize = mListSwimSection.size();
        paint.setStrokeWidth(1);
        paint.setColor(utilColor[1]);
        // The gauge spans x 185 to 535, so right-aligned text at 160 and left-aligned text at 556
        // sit just outside its ends. When the goal is not reached, "0" goes at the left end and
        // the goal at the right end; when it is reached, only the goal text is drawn, at the left
        // end.
        if (!goalReachedFlag)
        {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(24f);
            paint.setTypeface(FontHolder.fontRegular);
            canvas.drawText("0", 160, 214 + listSize * 436, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            String goalText = calculateGoalValue();

            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(goalText, 556, 214 + listSize * 436, paint);
        }
        else
        {

            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(24f);
            paint.setTypeface(FontHolder.fontRegular);
            String goalText = calculateGoalValue();

            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(goalText, 160, 214 + listSize * 436, paint);
        }

        paint.setColor(utilColor[0]);
        paint.setTextSize(60f);

        paint.setTypeface(FontHolder.fontBold);
        if (!goalReachedFlag)
        {

            // Starts boundWidthTotal with the width of the digits alone at size 60 bold.
            // getTotalStringWidth then adds the units at size 30 regular plus 38 units of spacing,
            // and the draw helpers start at 364 minus half this total so the line is centred.
            String viewingStr = hours + mins + seconds;
            paint.getTextBounds(viewingStr, 0, viewingStr.length(), mTextBound);
            boundWidthTotal += mTextBound.width();

            // These branches test which parts are "0" and draw only the others, passing
            // getTotalStringWidth the same units that will be drawn. Later branches rely on
            // earlier ones: reaching the hours-only branch means minutes are already "0". When all
            // three parts are "0", nothing is drawn.
            if (!hours.equals("0") && !mins.equals("0") && !seconds.equals("0"))
            {
                getTotalStringWidth(hourUnit + minUnit + secondUnit);
                drawHours(canvas, listSize);
                drawMins(canvas, listSize);
                drawSeconds(canvas, listSize);
            }
            else if (hours.equals("0") && !mins.equals("0") && !seconds.equals("0"))
            {
                getTotalStringWidth(minUnit + secondUnit);
                drawMins(canvas, listSize);
                drawSeconds(canvas, listSize);
            }
            else if (!hours.equals("0") && mins.equals("0") && !seconds.equals("0"))
            {
                getTotalStringWidth(hourUnit + secondUnit);
                drawHours(canvas, listSize);
                drawSeconds(canvas, listSize);
            }
            else if (!hours.equals("0") && !mins.equals("0"))
            {
                getTotalStringWidth(hourUnit + minUnit);
                drawHours(canvas, listSize);
                drawMins(canvas, listSize);
            }
            else if (seconds.equals("0") && !hours.equals("0"))
            {
                getTotalStringWidth(hourUnit);
                drawHours(canvas, listSize);
            }
            else if (!mins.equals("0"))
            {
                getTotalStringWidth(minUnit);
                drawMins(canvas, listSize);
            }
            else if (!seconds.equals("0"))
            {
                getTotalStringWidth(secondUnit);
                drawSeconds(canvas, listSize);
            }
            // Clears the widths so the next pass starts from zero. Without this, boundWidthTotal
            // would keep growing and shift the text left on every draw.
            resetAllValues();
        }
        else
        {
            // When the goal is reached, the centre shows "100%" instead of the total time.
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("100%", 356, 210 + listSize * 436, paint);
        }
        // Gauge circle with centre x 360 and radius 175 in design units. Angles 180 to 360 cover
        // the upper half, running clockwise from the left end over the top to the right end.
        float centreX = 360;
        float centreY = 210 + listSize * 436;
        float radius = 175;

        setFocusable(true);
        setFocusableInTouchMode(true);

        // From here on, paint stays in stroke style and then carries a shader. onDraw discards
        // paint afterwards so the next pass does not inherit this state.
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(15); // 设置圆弧的宽度
        paint.setColor(utilColor[2]);
        if (!goalReachedFlag)
        {
            // Draws the track first in utilColor[2], then the progress arc over it with a sweep of
            // goalReachedPercent * 180; a percent of 0.75 gives a 135-degree sweep.
            drawGoalArc(canvas, centreX, centreY, (radius), 180, 360, paint);
            // With no positions array, SweepGradient spaces the 13 colours every 30 degrees,
            // starting from the 3 o'clock direction. The visible half, 180 to 360 degrees, falls
            // on entries 6 to 12, which run through base colours 0, 1, 2, 3, 2, 1, 0. That puts
            // goalNotReachedColors[3] at the top and matching colours at both ends.
            int[] goalNotReachedColor = new int[13];
            goalNotReachedColor[0] = goalNotReachedColors[0];
            goalNotReachedColor[1] = goalNotReachedColors[1];
            goalNotReachedColor[2] = goalNotReachedColors[2];
            goalNotReachedColor[3] = goalNotReachedColors[3];
            goalNotReachedColor[4] = goalNotReachedColors[2];
            goalNotReachedColor[5] = goalNotReachedColors[1];
            goalNotReachedColor[6] = goalNotReachedColors[0];
            goalNotReachedColor[7] = goalNotReachedColors[1];
            goalNotReachedColor[8] = goalNotReachedColors[2];
            goalNotReachedColor[9] = goalNotReachedColors[3];
            goalNotReachedColor[10] = goalNotReachedColors[2];
            goalNotReachedColor[11] = goalNotReachedColors[1];
            goalNotReachedColor[12] = goalNotReachedColors[0];
            mShader = new SweepGradient(centreX, centreY, goalNotReachedColor, null);
            paint.setShader(mShader);
            drawGoalArc(canvas, centreX, centreY, (radius), 180, 180 + goalReachedPercent * 180, paint); // 根据进度画圆弧
        }
        else
        {
            // Nine colours sit every 45 degrees, so 180 to 360 degrees covers entries 4 to 8:
            // goalReachedColors 0, 1, 2, 1, 0, with index 2 at the top.
            int[] goalReachedColor = new int[9];
            goalReachedColor[0] = goalReachedColors[0];
            goalReachedColor[1] = goalReachedColors[1];
            goalReachedColor[2] = goalReachedColors[2];
            goalReachedColor[3] = goalReachedColors[1];
            goalReachedColor[4] = goalReachedColors[0];
            goalReachedColor[5] = goalReachedColors[1];
            goalReachedColor[6] = goalReachedColors[2];
            goalReachedColor[7] = goalReachedColors[1];
            goalReachedColor[8] = goalReachedColors[0];
            mShader = new SweepGradient(centreX, centreY, goalReachedColor, null);
            paint.setShader(mShader);
            drawGoalArc(canvas, centreX, centreY, radius, 180, 360, paint); // 根据进度画圆弧
        }

        canvas.restore();
    }

    /**
     * Decodes the normal and faded icons for slots 0, 1 and 3. Each bitmap's full size becomes its
     * source rectangle, so drawBitmap scales the whole image into the 58 by 38 destination box.
     */
    private void initBitmap()
    {
        circle_icon[0] = BitmapFactory.decodeResource(getResources(), R.drawable.am4result_swimfreestyle);
        circle_icon[1] = BitmapFactory.decodeResource(getResources(), R.drawable.am4result_swimbackstroke);
        circle_icon[3] = BitmapFactory.decodeResource(getResources(), R.drawable.am4result_swimother);

        bitMapRect_src[0] = new Rect(0, 0, circle_icon[0].getWidth(), circle_icon[0].getHeight());
        bitMapRect_src[1] = new Rect(0, 0, circle_icon[1].getWidth(), circle_icon[1].getHeight());
        bitMapRect_src[3] = new Rect(0, 0, circle_icon[3].getWidth(), circle_icon[3].getHeight());


        circle_iconAlph[0] = BitmapFactory.decodeResource(getResources(), R.drawable.am4result_swimfreestyle_alph);
        circle_iconAlph[1] = BitmapFactory.decodeResource(getResources(), R.drawable.am4result_swimbackstroke_alph);
        circle_iconAlph[3] = BitmapFactory.decodeResource(getResources(), R.drawable.am4result_swimother_alph);

        bitMapRect_srcAlph[0] = new Rect(0, 0, circle_iconAlph[0].getWidth(), circle_iconAlph[0].getHeight());
        bitMapRect_srcAlph[1] = new Rect(0, 0, circle_iconAlph[1].getWidth(), circle_iconAlph[1].getHeight());
        bitMapRect_srcAlph[3] = new Rect(0, 0, circle_iconAlph[3].getWidth(), circle_iconAlph[3].getHeight());
    }

    /**
     * Unit labels for the total time; calculateGoalValue uses them too.
     */
    private void initData()
    {

        hourUnit = getResources().getString(R.string.app_time_h);
        minUnit = getResources().getString(R.string.app_time_min);
        secondUnit = getResources().getString(R.string.app_time_s);

    }

    /**
     * Formats swimGoal as hours and whole minutes and drops the seconds. 5400 gives 1 and 30, so
     * both parts appear with their unit strings; 3600 gives only the hour part; anything under 60,
     * including 0, gives "no goal".
     */
    public String calculateGoalValue()
    {
        StringBuilder sb = new StringBuilder();
        int hour = swimGoal / 3600;
        int min = swimGoal % 3600 / 60;
        if (hour != 0 && min != 0)
        {
            sb.append(hour);
            sb.append(" ").append(hourUnit);
            sb.append(" ").append(min);
            sb.append(" ").append(minUnit);

        }
        else
        {
            if (hour != 0 && min == 0)
            {
                sb.append(hour);
                sb.append(" ").append(hourUnit);

            }
            else if (hour == 0 && min != 0)
            {
                sb.append(min);
                sb.append(" ").append(minUnit);
            }
            else
            {
                sb.append("no goal");
            }
        }

        return sb.toString();
    }

    /**
     * Besides clearing the cache, resets goalReachedFlag, so later draws use the not-reached gauge
     * until getDataIdResult sets the flag again.
     */
    @Override public void destroyDrawingCache()
    {
        super.destroyDrawingCache();
        goalReachedFlag = false;
    }

    /**
     * Builds the bounding square of the circle and draws the arc by its sweep (end minus start)
     * without lines to the centre. The round cap extends each end by half the stroke width.
     */
    public void drawGoalArc(Canvas canvas, float centerX, float centerY, float radius, float startAngle, float endAngle, Paint paint)
    {
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setStrokeCap(Cap.ROUND);
        canvas.drawArc(oval, startAngle, endAngle - startAngle, false, paint); // 绘制圆弧
    }

    /**
     * Draws the hour number at the centred start x, then its unit 10 units past the number's
     * measured width. Both widths are stored for drawMins and drawSeconds. Alignment comes from
     * the caller, which leaves paint left-aligned.
     */
    public void drawHours(Canvas canvas, int listSize)
    {
        paint.setTypeface(FontHolder.fontBold);
        paint.setTextSize(60f);
        paint.getTextBounds(hours, 0, hours.length(), mTextBound);
        canvas.drawText(hours, 364 - boundWidthTotal / 2, 210 + listSize * 436, paint);
        boundWidthH = mTextBound.width();
        paint.setTypeface(FontHolder.fontRegular);
        paint.setTextSize(30f);
        paint.getTextBounds(hourUnit, 0, hourUnit.length(), mTextBound);
        canvas.drawText(hourUnit, 364 - boundWidthTotal / 2 + boundWidthH + 10, 210 + listSize * 436, paint);
        boundWidthHU = mTextBound.width();
    }

    /**
     * Minutes start after the hour widths plus 14. If drawHours was skipped, those widths are 0,
     * so the minutes begin at the start x plus 14.
     */
    public void drawMins(Canvas canvas, int listSize)
    {
        paint.setTypeface(FontHolder.fontBold);
        paint.setTextSize(60f);
        paint.getTextBounds(mins, 0, mins.length(), mTextBound);
        canvas.drawText(mins, 364 - boundWidthTotal / 2 + boundWidthH + boundWidthHU + 14, 210 + listSize * 436, paint);
        boundWidthM = mTextBound.width();
        paint.setTypeface(FontHolder.fontRegular);
        paint.setTextSize(30f);
        paint.getTextBounds(minUnit, 0, minUnit.length(), mTextBound);
        canvas.drawText(minUnit, 364 - boundWidthTotal / 2 + boundWidthH + boundWidthHU + boundWidthM + 24, 210 + listSize * 436,
                paint);
        boundWidthMU = mTextBound.width();
    }

    /**
     * Seconds follow all earlier widths plus 28, and their unit follows the seconds width plus 38.
     * Parts that were skipped add 0.
     */
    public void drawSeconds(Canvas canvas, int listSize)
    {
        paint.setTypeface(FontHolder.fontBold);
        paint.setTextSize(60f);
        paint.getTextBounds(seconds, 0, seconds.length(), mTextBound);
        canvas.drawText(seconds, 364 - boundWidthTotal / 2 + boundWidthH + boundWidthHU + boundWidthM + boundWidthMU + 28, 210 + listSize * 436, paint);
        boundWidthS = mTextBound.width();
        paint.setTypeface(FontHolder.fontRegular);
        paint.setTextSize(30f);
        paint.getTextBounds(secondUnit, 0, secondUnit.length(), mTextBound);
        canvas.drawText(secondUnit,  364 - boundWidthTotal / 2 + boundWidthH + boundWidthHU + boundWidthM + boundWidthMU + boundWidthS + 38, 210 + listSize * 436
                , paint);
    }

    /**
     * 通过确定圆心、半径、起始点，绘制圆弧
     */
    public void getArc(Canvas canvas, float centerX, float centerY, float radius, float startAngle, float endAngle, Paint paint)
    {
        // Same geometry as drawGoalArc; used for the stroke-type arcs.
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        paint.setStrokeCap(Cap.ROUND);
        canvas.drawArc(oval, startAngle, endAngle - startAngle, false, // 是否显示半径连线
                paint); // 绘制圆弧
    }

    public void getDataIdResult(AmResultBean bean, List<AMOfflineSwimReportEntity> listSwimSection, int hour, int min, int sec,
            int goal)
    {
        // Stores the data. requestLayout then lets onMeasure size the view for the new section
        // count, and invalidate redraws it.
        mListSwimSection = listSwimSection;
        hours = String.valueOf(hour);
        mins = String.valueOf(min);
        seconds = String.valueOf(sec);
        swimGoal = goal;
        // current comes from AppHelper.linearIndex applied to the time parts and is compared with
        // goal. The division is done in float, so a goal of 0 yields infinity or NaN instead of
        // throwing, and any non-negative current then counts as reached, which shows "100%" next
        // to "no goal".
        int current = AppHelper.linearIndex(min, 60, hour * 3600, sec);
        goalReachedPercent = (float) (current) / goal;
        goalReachedFlag = current >= goal;

        requestLayout();
        invalidate();
    }

    /**
     * Adds the unit text width at size 30 regular, plus 38, to boundWidthTotal. The 38 equals the
     * offset that the last unit gets in drawSeconds when all three parts are shown.
     */
    public void getTotalStringWidth(String str)
    {

        paint.setTextSize(30f);
        paint.setTypeface(FontHolder.fontRegular);
        paint.getTextBounds(str, 0, str.length(), mTextBound);
        boundWidthTotal += mTextBound.width() + 38;
    }

    /**
     * Creates a fresh paint if needed, draws, then drops paint so the next draw starts from a
     * clean Paint without the shader, stroke style and sizes that drawSwimBG left behind.
     */
    @Override public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (paint == null)
        {
            paint = new Paint();
        }
        canvas.setDrawFilter(drawFilter);

        drawSwimBG(canvas);
        if (paint != null)
        {
            paint = null;
        }
    }

    /**
     * Width is always the screen width. Height is (sections * 436 + 240) design units scaled by
     * ratioy; one section or an empty list uses 676, which is the same formula for one section.
     * For example, 3 sections at ratioy 1.5 give (1308 + 240) * 1.5 = 2322 px.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ratiox = mScreenWidth / rRect.width();
        ratioy = mScreenHeigh / rRect.height();
        if (mListSwimSection != null)
        {
            if (mListSwimSection.size() > 1)
            {

                setMeasuredDimension((int) mScreenWidth, (int) ((mListSwimSection.size() * 436 + 240) * ratioy));
            }
            else
            {
                setMeasuredDimension((int) mScreenWidth, (int) (676 * ratioy));
            }
        }
    }

    /**
     * Called after each total-time draw in the not-reached case.
     */
    public void resetAllValues()
    {
        boundWidthH = 0.0f;
        boundWidthHU = 0.0f;
        boundWidthM = 0.0f;
        boundWidthMU = 0.0f;
        boundWidthS = 0.0f;
        boundWidthTotal = 0.0f;
    }

    /**
     * 定义每一次泳姿的信息
     */
    public class StrockData
    {
        /**
         * This is the index into the stroketimes array built in drawSwimBG (0 freestyle, 1
         * backstroke, 2 breaststroke, 3 unrecognized), not the icon slot; drawSwimBG remaps 2 to 3
         * when it picks an icon.
         */
        public int Stroke;// 泳姿，索引（针对不同的泳姿使用的泳姿索引号也是不同的）
        public int StrokeTime;// 泳姿时间，单位为秒

        public int getStroke()
        {
            return Stroke;
        }

        public int getStrokeTime()
        {
            return StrokeTime;
        }

        public void setStroke(int stroke1)
        {
            Stroke = stroke1;
        }

        public void setStrokeTime(int StrokeTime1)
        {
            StrokeTime = StrokeTime1;
        }

    }
}
