/*
 * Draws a rounded white card holding a trend chart frame: two horizontal boundary lines,
 * alternating shaded columns, a title, max and min labels, and, for some trend types, a tappable
 * history link with an arrow bitmap. onMeasure derives every coordinate as a percentage of the
 * measured width and height, so it must run before onDraw reads those arrays. setValue copies the
 * TrendBean's strings and timestamps and requests a redraw. onDraw draws the title block only once
 * a bean is set, then the background; drawDate is public and is not called from onDraw. onTouch
 * hit-tests the history link using the text position and font metrics that drawTitle recorded, and
 * on release passes a mapped code to OnTrendHistoryListener.
 */
package com.ellelor.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.DisplayHelper;
import app.util.FontHolder;
import app.util.HealthUtils;
import app.util.TimeUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Base trend view
 */
public class BaseTrendView extends View implements View.OnTouchListener {
    /**
     * Kept for resource lookups in getDimens and for the time formatting calls in drawDate.
     */
    public Context context;

    /**
     * Breite des View
     */
    public int width;

    /**
     * Höhe des View
     */
    public int height;

    /**
     * Maximaler Wert
     */
    public String maxValueStr;

    /**
     * Mindestwert
     */
    public String minValueStr;

    /**
     * Einheitenwert
     */
    public String unitStr;

    /**
     * Titelwert
     */
    public String title;

    /**
     * Die obere Linie koordinieren, obere linke Ecke x, obere linke Ecke y, obere rechte Ecke x, obere rechte Ecke y
     */
    public float[] mStationLine_Top = new float[4];

    /**
     * Die untere Linie koordiniert, obere linke Ecke x, obere linke Ecke y, obere rechte Ecke x, obere rechte Ecke y
     */
    public float[] mStationLine_Down = new float[4];

    /**
     * Titelkoordinate
     */
    public float[] mStation_Title = new float[2];

    /**
     * Position für den letzten oder den Durchschnittswert
     */
    public float[] lastOrAvgPosition = new float[2];

    /**
     * Zeit-, Datums- und Monatskoordinaten
     */
    public float[] mTimePosition = new float[2], mDatePosition = new float[2], mMonthPosition = new float[2];

    /**
     * Die Koordinaten von max, min und Einheit
     */
    public float[] mStation_max = new float[2], mStation_min = new float[2], mStation_Unit = new float[2], mStation_UnitVertical = new float[2];

    /**
     * Start-x und Breite der grauen Hintergrundstreifen
     */
    public float startX, grayBackgroundWidth;

    /**
     * Pfeilsymbol neben dem Verlaufstext
     */
    public Bitmap bitmap;

    /**
     * Maße des Verlaufstexts
     */
    public Paint.FontMetrics fontMetrics;

    /**
     * OnTrendHistoryListener
     */
    public OnTrendHistoryListener listener;

    /**
     * Position des Verlaufstexts
     */
    public float textX, textY;

    /**
     * No data
     */
    public float noDataX, noDataY;

    /**
     * No-data text, resolved from resources when the view is constructed; noDataX and noDataY give
     * its centre inside the chart area.
     */
    public String mTextNoData = getResources().getString(R.string.app_noData);

    /**
     * Null until setValue is called; onDraw and onTouch both check for this before using it.
     */
    public TrendBean myVitalsTrendBean;

    /**
     * Y-Position des Untertitels
     */
    public float subTitlePositionY;

    /**
     * Timestamps in seconds, since drawDate multiplies each by 1000 before giving it to Calendar;
     * setValue replaces the list with the bean's own.
     */
    public List<Long> longList = new ArrayList<Long>();

    public BaseTrendView(Context context) {
        this(context, null);
    }

    public BaseTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers the view as its own touch listener so onTouch receives every event, then builds
     * the background and arrow bitmap once.
     */
    public BaseTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnTouchListener(this);
        init();
    }


    /**
     * Initialisiert den Hintergrund und das Bitmap
     */
    private void init() {
        // Rounded white card; the 15 dp radius is converted to pixels by HealthUtils.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(HealthUtils.dpToPx(15.0F));
        gradientDrawable.setColor(getResources().getColor(com.just.agentweb.R.color.white, null));
        // Decoded once and reused; drawTitle places the history text one bitmap width to the left
        // of it.
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.history_right);
        setBackground(gradientDrawable);
    }

    /**
     * Hintergrundlinien und -streifen zeichnen
     */
    private void drawBackGround(Canvas canvas) {
        // Zeichnen Sie zwei parallele Linien, die oben und unten begrenzt sind
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both lines use the end points computed in onMeasure, so nothing sensible is drawn before
        // the first measure pass.
        paint.setColor(Color.parseColor("#cccccc"));
        canvas.drawLine(mStationLine_Top[0], mStationLine_Top[1], mStationLine_Top[2], mStationLine_Top[3], paint);
        canvas.drawLine(mStationLine_Down[0], mStationLine_Down[1], mStationLine_Down[2], mStationLine_Down[3], paint);

        // Grauen Hintergrund für jeden zweiten Abschnitt zeichnen
        paint.setColor(Color.parseColor("#f9f9f9"));
        // Columns 0, 2, 4 and 6 are shaded, and the +1 and -1 keep each stripe between the two
        // lines so the lines stay visible. With width 1000, startX is 110 and the lines end at
        // 980, so each column is 139.2 wide; only 6.25 columns fit, which is why the last stripe
        // stops at the line's end, 945.2 to 980.
        canvas.drawRect(startX + grayBackgroundWidth * 0, mStationLine_Top[1] + 1, startX + grayBackgroundWidth * 1, mStationLine_Down[1] - 1, paint);
        canvas.drawRect(startX + grayBackgroundWidth * 2, mStationLine_Top[1] + 1, startX + grayBackgroundWidth * 3, mStationLine_Down[1] - 1, paint);
        canvas.drawRect(startX + grayBackgroundWidth * 4, mStationLine_Top[1] + 1, startX + grayBackgroundWidth * 5, mStationLine_Down[1] - 1, paint);
        canvas.drawRect(startX + grayBackgroundWidth * 6, mStationLine_Top[1] + 1, mStationLine_Top[2], mStationLine_Down[1] - 1, paint);
    }

    /**
     * Zeichnen Sie Titel, max und min.
     *
     * @param canvas
     */
    private void drawTitle(Canvas canvas) {
        // Without a title nothing in this method is drawn, including the history link and the max
        // and min labels.
        if (title == null) {
            return;
        }

        // Zeichnen Sie den Bildschirmnamen
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(FontHolder.fontRegular);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(generateSize(R.dimen.x54));
        // Metrics are taken at the x54 size before the size changes, so the vertical offset below
        // uses the larger font; titles over 14 characters then drop to x35, others to x50.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        if (title.length() > 14) {
            paint.setTextSize(generateSize(R.dimen.x35));
        } else {
            paint.setTextSize(generateSize(R.dimen.x50));
        }
        // Ascent is negative and descent positive, so the sum is negative. With ascent -40 and
        // descent 10 the sum is -30, and non-BG titles sit 15 px lower than mStation_Title[1]; BG
        // titles use that y unchanged.
        float max_min_top = fontMetrics.ascent;
        float max_min_down = fontMetrics.descent;
        max_min_top += max_min_down;
        if (myVitalsTrendBean.isBG()) {
            canvas.drawText(title, mStation_Title[0], mStation_Title[1], paint);
        } else {
            canvas.drawText(title, mStation_Title[0], mStation_Title[1] - max_min_top / 2, paint);
        }

        //-----------------------------------------chart trend历史-------------------------------------------/
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(generateSize(R.dimen.x17));
        // The history link appears only for these seven type values, the same set that onTouch
        // accepts; only this block sets the fontMetrics field, so taps are ignored until the link
        // has been drawn.
        if (1 == myVitalsTrendBean.getType()
                || 3 == myVitalsTrendBean.getType()
                || 2 == myVitalsTrendBean.getType()
                || 4 == myVitalsTrendBean.getType()
                || 21 == myVitalsTrendBean.getType()
                || 20 == myVitalsTrendBean.getType()
                || 15 == myVitalsTrendBean.getType()
        ) {
            paint.setTextSize(generateSize(R.dimen.x35));
            paint.setColor(getResources().getColor(R.color.colorPrimary, null));
            if (myVitalsTrendBean.isBG()) {
                // For BG beans the arrow is placed 1.5 bitmap widths above the title baseline, and
                // the right-aligned text ends one bitmap width left of the arrow on the title
                // baseline.
                canvas.drawBitmap(bitmap, mStation_Unit[0], mStation_Title[1] - bitmap.getWidth() - bitmap.getWidth() / 2, null);
                canvas.drawText(getResources().getString(R.string.app_history), (float)(mStation_Unit[0] - bitmap.getWidth()), mStation_Title[1], paint);

                // Right edge and baseline of the history text, read by onTouch to build its hit
                // box.
                textX = mStation_Unit[0] - bitmap.getWidth();
                textY = mStation_Title[1];
            } else {
                // For other beans the arrow's bottom edge and the text baseline both sit on
                // mStation_Unit[1].
                canvas.drawBitmap(bitmap, mStation_Unit[0], mStation_Unit[1] - bitmap.getHeight(), null);
                canvas.drawText(getResources().getString(R.string.app_history), mStation_Unit[0] - bitmap.getWidth(), mStation_Unit[1], paint);
                textX = mStation_Unit[0] - bitmap.getWidth();
                textY = mStation_Unit[1];
            }
            // Metrics at the x35 size used for the link text; onTouch scales them to size its hit
            // area.
            this.fontMetrics = paint.getFontMetrics();
        }

        //-----------------------------------------chart trend历史-------------------------------------------/

        // Zeichnen Sie den Max- und Min-Wert
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(generateSize(R.dimen.x22));
        paint.setColor(Color.parseColor("#666666"));
        // Size steps down with label length: longer than 3 characters gives x18, longer than 5
        // gives x12, and Japanese overrides both with x16. For example "120.5" has 5 characters
        // and is drawn at x18. Labels are right aligned, so they end at mStation_max[0], just left
        // of startX.
        if (maxValueStr.length() > 3 || minValueStr.length() > 3) {
            paint.setTextSize(generateSize(R.dimen.x18));
        }
        if (maxValueStr.length() > 5 || minValueStr.length() > 5) {
            paint.setTextSize(generateSize(R.dimen.x12));
        }
        if (DisplayHelper.isCurrentLanguage("ja")) {
            paint.setTextSize(generateSize(R.dimen.x16));
        }
        canvas.drawText(maxValueStr, mStation_max[0], mStation_max[1], paint);
        canvas.drawText(minValueStr, mStation_min[0], mStation_min[1], paint);
    }

    /**
     * Returns the dimension resource's pixel size, taken from getDimens, as a float for Paint
     * sizes.
     */
    public float generateSize(int demRes) {
        return Float.parseFloat(String.valueOf((float) getDimens(demRes)).replace("px", ""));
    }

    /**
     * Dimen-Größe abrufen
     */
    private int getDimens(int demRes) {
        // getDimensionPixelSize rounds to whole pixels, and any non-zero dimension becomes at
        // least 1 px.
        return context.getResources().getDimensionPixelSize(demRes);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The title block needs the bean and its max and min strings, so it is skipped until
        // setValue runs; the lines and stripes are drawn in every case.
        if (myVitalsTrendBean != null) {
            //Zeichnen Sie die Titel, max, min
            drawTitle(canvas);
        }
        //Hintergrund zeichnen
        drawBackGround(canvas);

        super.onDraw(canvas);
    }

    /**
     * Draws centred axis labels under the chart: type 0 labels each timestamp in longs, and types
     * 1 to 3 label calendar dates computed from now.
     */
    public void drawDate(Canvas canvas, int type, List<Long> longs) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(generateSize(R.dimen.x22));
        paint.setColor(Color.parseColor("#666666"));
        paint.setStrokeWidth(generateSize(R.dimen.x2));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(FontHolder.fontRegular);

        // Seconds, matching the stored timestamps; drawDataMD uses this only for type 3.
        long curTime = System.currentTimeMillis() / 1000;

        DateFormatSymbols dfs = DateFormatSymbols.getInstance();
        String shortMonths[] = dfs.getShortMonths();

        String time;

        switch (type) {
            case 0:
                paint.setTextSize(generateSize(R.dimen.x18));

                DisplayHelper displayHelper = DisplayHelper.getInstance();
                // DisplayHelper caches the screen size in static fields and refreshes it when the
                // cached width is zero; the height check uses the same zero test.
                int screenWidth = DisplayHelper.screenWidth == 0 ? displayHelper.refreshScreenSize(context)[0] : DisplayHelper.screenWidth;
                boolean isScreen1080x1776 = screenWidth == 1080
                        && (DisplayHelper.screenWidth == 0 ? displayHelper.refreshScreenSize(context)[1] : DisplayHelper.screenHeight) == 1776;
                // Only on a 1080x1776 screen in a language other than the four listed does the
                // label size drop from x18 to x12.
                if (isScreen1080x1776) {
                    if (!DisplayHelper.isCurrentLanguage("en") && !DisplayHelper.isCurrentLanguage("tw") && !DisplayHelper.isCurrentLanguage("hk") && !DisplayHelper.isCurrentLanguage("zh")) {
                        paint.setTextSize(generateSize(R.dimen.x12));
                    }
                }


                //Zeit und Datum für jeden Messpunkt zeichnen
                for (int i = 0, size = longs.size(); i < size; i++) {
                    // Zero timestamps are skipped and leave their slot empty. Element i goes in
                    // column size-1-i, so the first element is rightmost; with 7 items, i=0 lands
                    // in column 6 and i=6 in column 0.
                    if (longs.get(i) != 0) {
                        time = TimeUtils.formatTimeStyled(context, TimeUtils.formatTimestamp(longs.get(i)), 2);
                        canvas.drawText(time + "", mTimePosition[0] + grayBackgroundWidth * (size - 1 - i), mTimePosition[1], paint);

                        TimeUtils.formatTimeStyled(context, TimeUtils.formatTimestamp(longs.get(i)), 1);
                        Calendar cal = Calendar.getInstance();

                        cal.setTimeInMillis(longs.get(i) * 1000);

                        // Short month name followed directly by the day number, with no separator.
                        time = shortMonths[cal.get(Calendar.MONTH)] + cal.get(Calendar.DAY_OF_MONTH);
                        time = AppHelper.concatTwo(time, "");
                        canvas.drawText(time, mDatePosition[0] + grayBackgroundWidth * (size - 1 - i), mDatePosition[1], paint);
                    }
                }
                break;
            case 1:
                paint.setTextSize(generateSize(R.dimen.x22));
                // Types 1 to 3 share the x22 size; drawDataMD picks the layout from the type.
                drawDataMD(canvas, curTime, longs.size(), paint, type);
                break;
            case 2:
                paint.setTextSize(generateSize(R.dimen.x22));
                drawDataMD(canvas, curTime, longs.size(), paint, type);
                break;
            case 3:
                paint.setTextSize(generateSize(R.dimen.x22));
                drawDataMD(canvas, curTime, longs.size(), paint, type);
                break;
        }
    }

    /**
     * Datumsbeschriftungen für Woche (1), Jahr (3) und Monat zeichnen
     *
     * @param canvas
     */
    private void drawDataMD(Canvas canvas, Long number, int size, Paint paint, int trendType) {
        String month;

        // Month names come from the default locale, so label text follows the device language.
        DateFormatSymbols dfs = DateFormatSymbols.getInstance();
        String shortMonths[] = dfs.getShortMonths();
        Calendar cal;

        // Week layout: seven labels, today in column 6 back to six days ago in column 0. A
        // negative day rolls back into the previous month because Calendar is lenient by default;
        // on the 3rd, i=5 gives day -2, the 29th or so of the prior month.
        if (trendType == 1) {
            for (int i = 0; i < 7; i++) {
                //设置一天
                cal = Calendar.getInstance();
                cal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - i);
                month = shortMonths[cal.get(Calendar.MONTH)] + cal.get(Calendar.DAY_OF_MONTH);
                month = AppHelper.concatTwo(month, "");
                canvas.drawText(month, mMonthPosition[0] + grayBackgroundWidth * (7 - i - 1), mMonthPosition[1], paint);
            }
        } else if (trendType == 3) {
            // Three labels at columns 0, 3 and 6: month names on the time row, and full date parts
            // for the first and last only.
            String month1, month2, month3, datetg1, datetg2, datetg3;
            // Holds 86,400 seconds, the length of one day, as a multiplier for day counts.
            long diffOneMonth = 24 * 3600;
            long beforeOneMonth;
            int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // The first label goes back 334 days on the 1st, 337 days on the 31st and 336 days
            // otherwise; 336 days is 29,030,400 seconds.
            if (dayOfMonth == 1) {
                beforeOneMonth = diffOneMonth * (365 - 31);
            } else if (dayOfMonth == 31) {
                beforeOneMonth = diffOneMonth * (365 - 28);
            } else {
                beforeOneMonth = diffOneMonth * (365 - 29);
            }
            cal = Calendar.getInstance();

            cal.setTimeInMillis((number - beforeOneMonth) * 1000);
            month1 = shortMonths[cal.get(Calendar.MONTH)];
            // The middle label is always 183 days before now, and the last is now.
            cal.setTimeInMillis((number - (183 * diffOneMonth)) * 1000);
            month2 = shortMonths[cal.get(Calendar.MONTH)];
            cal.setTimeInMillis(number * 1000);
            month3 = shortMonths[cal.get(Calendar.MONTH)];
            datetg1 = TimeUtils.formatDatePart(number - beforeOneMonth, 1);
            datetg2 = TimeUtils.formatDatePart(number - (183 * diffOneMonth), 1);
            datetg3 = TimeUtils.formatDatePart(number, 1);
            String[] datas = {month1, month2, month3};
            String[] datetg = {datetg1, datetg2, datetg3};
            paint.setTextSize(generateSize(R.dimen.x19));
            // Labels are spaced three columns apart; with a column width of 139.2 they sit at
            // startX plus 0, 417.6 and 835.2. The i != 1 test leaves the middle date row empty.
            for (int i = 0; i < 3; i++) {
                month = datas[i];
                month = AppHelper.appendTwo(new StringBuilder(), month, "");
                canvas.drawText(month, mTimePosition[0] + grayBackgroundWidth * i * 3, mTimePosition[1], paint);
                if (i != 1) {
                    datetg[i] = AppHelper.appendTwo(new StringBuilder(), datetg[i], "");
                    canvas.drawText(datetg[i], mDatePosition[0] + grayBackgroundWidth * i * 3, mDatePosition[1], paint);
                }
            }
        } else {
            //drei Datumswerte für den Monat setzen
            cal = Calendar.getInstance();
            cal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 29);
            String month1 = shortMonths[cal.get(Calendar.MONTH)] + cal.get(Calendar.DAY_OF_MONTH);

            // Each set replaces year, month and day together, so the earlier set on the reused
            // Calendar does not carry over.
            cal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 15);
            String month2 = shortMonths[cal.get(Calendar.MONTH)] + cal.get(Calendar.DAY_OF_MONTH);

            cal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            String month3 = shortMonths[cal.get(Calendar.MONTH)] + cal.get(Calendar.DAY_OF_MONTH);

            String[] monthArr = {month1, month2, month3};
            for (int i = 0; i < 3; i++) {
                month = monthArr[i];
                month = AppHelper.appendTwo(new StringBuilder(), month, "");
                canvas.drawText(month, mMonthPosition[0] + grayBackgroundWidth * i * 3, mMonthPosition[1], paint);
            }
        }
    }


    /**
     * Berechnet die Koordinaten aller Elemente aus der gemessenen Breite und Höhe.
     *
     * @param widthMeasureSpec  Breite Messbereich
     * @param heightMeasureSpec Höhe des Messbereichs
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes come straight from the specs whatever their mode, and width and height are ints,
        // so the percentages below use integer division: width 1080 gives 1080*2/100 = 21, not
        // 21.6.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        mStationLine_Top[0] = width * 2 / 100;
        mStationLine_Top[1] = height * 31 / 100;
        mStationLine_Top[2] = width * 98 / 100;
        mStationLine_Top[3] = mStationLine_Top[1];

        mStationLine_Down[0] = mStationLine_Top[0];
        mStationLine_Down[1] = height * 87 / 100;
        mStationLine_Down[2] = mStationLine_Top[2];
        mStationLine_Down[3] = mStationLine_Down[1];
        //----------------------------------------------------------------
        startX = width * 11 / 100;
        grayBackgroundWidth = (mStationLine_Top[2] - startX) * 4 / 25;
        //----------------------------------------------------------------
        // title
        mStation_Title[0] = width * 3 / 100;
        mStation_Title[1] = height * 12 / 100;

        //Position für den letzten oder den Durchschnittswert
        subTitlePositionY = height * 24 / 100;
        // Sits just past column 6, one tenth of a column in, the same x as mStation_Unit[0].
        lastOrAvgPosition[0] = startX + grayBackgroundWidth * 6 + grayBackgroundWidth / 10;
        lastOrAvgPosition[1] = subTitlePositionY;


        // Max and min are right aligned at 9 % of the width, or 10 % for Japanese, which keeps
        // them left of startX at 11 %.
        mStation_max[0] = width * 9 / 100;
        if (DisplayHelper.isCurrentLanguage("ja")) {
            mStation_max[0] = width * 10 / 100;
        }

        mStation_max[1] = height * 39 / 100;
        mStation_min[0] = mStation_max[0];
        mStation_min[1] = height * 83 / 100;
        mStation_Unit[0] = startX + grayBackgroundWidth * 6 + grayBackgroundWidth / 10;
        mStation_Unit[1] = height * 16 / 100;

        mStation_UnitVertical[0] = width * 9 / 100;
        if (DisplayHelper.isCurrentLanguage("ja")) {
            mStation_UnitVertical[0] = width * 10 / 100;
        }

        mStation_UnitVertical[1] = height * 43 / 100;
        mTimePosition[0] = startX;
        // Rows below the chart, from top to bottom: time at 93 %, month at 96 % and date at 98.5 %
        // of the height.
        mTimePosition[1] = height * 93 / 100;

        mDatePosition[0] = startX;
        mDatePosition[1] = height * 985 / 1000;

        mMonthPosition[0] = startX;
        mMonthPosition[1] = height * 96 / 100;

        // Centre of the chart area: the start of column 3 horizontally and the midpoint between
        // the two lines vertically.
        noDataX = startX + grayBackgroundWidth * 3;
        noDataY = mStationLine_Top[1] + (mStationLine_Down[1] - mStationLine_Top[1]) / 2;

        // Lets View set the measured dimension; the coordinates above do not depend on what it
        // chooses.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The bean must be non-null; element 0 of getMaxMinValueStr is the max and element 1 the min.
     * invalidate schedules a redraw with the new values.
     */
    public void setValue(TrendBean value) {
        myVitalsTrendBean = value;
        maxValueStr = myVitalsTrendBean.getMaxMinValueStr()[0];
        minValueStr = myVitalsTrendBean.getMaxMinValueStr()[1];
        unitStr = myVitalsTrendBean.getUnitStr();
        title = myVitalsTrendBean.getTitle();
        longList = myVitalsTrendBean.getTimes();
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        /*
         * Überprüfen Sie die folgenden Bedingungen
         *  1. Nonnull
         *  2. Dem Trendtyp entsprechen (Typen, die Trend anzeigen)
         *  3. X-Koordinatenbereich
         *  4. Y-Koordinatenbereich
         */
        if (myVitalsTrendBean == null) {
            //Konsumprozess
            return true;
        }
        // Null until drawTitle has drawn the history link, so taps before that get default
        // handling.
        if (fontMetrics == null) {
            //Standardwert
            return super.onTouchEvent(event);
        }
        // The text is right aligned ending at textX and ascent is negative, so the box runs from
        // about four ascent heights left of textX to textX plus descent. With ascent -30, descent
        // 8, top -34, bottom 9, textX 900 and textY 200, it accepts x in (780, 908] and y in [132,
        // 209].
        float areaHitRight = textX + 4 * fontMetrics.ascent;
        float areaHitLeft = textX + fontMetrics.descent;
        float areaHitTop = textY + 2 * fontMetrics.top;
        float areaHitBottom = textY + fontMetrics.bottom;
        switch (event.getAction()) {
            // Returning true on a down inside the box for a link type keeps the gesture here so
            // the matching up arrives.
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > areaHitRight &&
                        event.getX() <= areaHitLeft &&
                        event.getY() >= areaHitTop &&
                        event.getY() <= areaHitBottom) {
                    int type = myVitalsTrendBean.getType();
                    if (type != 1 && type != 2 && type != 3 && type != 4
                            && type != 15 && type != 20 && type != 21) {
                        return super.onTouchEvent(event);
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:

                break;

            case MotionEvent.ACTION_CANCEL:

                break;

            case MotionEvent.ACTION_UP:
                // The bean type maps to the listener code: 15 to 1, 1 to 2, 2 to 3, 3 to 4, 4 to
                // 5, and 20 or 21 to 6. Without a listener the tap is still consumed.
                if (event.getX() > areaHitRight &&
                        event.getX() <= areaHitLeft &&
                        event.getY() >= areaHitTop &&
                        event.getY() <= areaHitBottom) {
                    if (listener != null) {
                        switch (myVitalsTrendBean.getType()) {
                            case 1:
                                listener.startHistory(2);
                                break;
                            case 2:
                                listener.startHistory(3);
                                break;
                            case 3:
                                listener.startHistory(4);
                                break;
                            case 4:
                                listener.startHistory(5);
                                break;
                            case 15:
                                listener.startHistory(1);
                                break;
                            case 20:
                            case 21:
                                listener.startHistory(6);
                                break;
                            default:
                                return super.onTouchEvent(event);
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Outside the box, and for move, cancel and other actions, the event gets View's default
        // touch handling.
        return super.onTouchEvent(event);
    }

    /**
     * Setzt den Listener, der beim Antippen des Verlaufstexts aufgerufen wird
     *
     * @param listener
     */
    public void setOnTrendHistoryListener(OnTrendHistoryListener listener) {
        // Holds a single listener; a later call replaces the earlier one.
        this.listener = listener;
    }

    /**
     * Receives the code that onTouch maps from the bean's type when the history text is tapped and
     * released.
     */
    public interface OnTrendHistoryListener {
        public void startHistory(int type);
    }
}
