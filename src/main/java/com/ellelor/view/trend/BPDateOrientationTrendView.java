/*
 * Draws a scrollable blood-pressure trend chart. Each reading is a pair of dots (systolic above
 * diastolic) in fixed-width columns, and gray lines join it to the previous reading. The chosen
 * reading gets a tag image showing its date, year and display value. setValue must run before
 * drawing, because drawChart reads the stored bean and value range. onMeasure seeds startDrawX,
 * and the scroll methods then shift it. drawChart maps values to y using the base class's position
 * arrays and returns point coordinates and off-screen counts to the base class.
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
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.BaseOrientationTrendView;
import com.ellelor.view.base.TrendBean;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.AppUtils2;
import app.util.ColorUtils;
import app.util.HealthUtils;
import app.util.TimeUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BPDateOrientationTrendView extends BaseOrientationTrendView {
    /**
     * X of the column for reading index 0; reading i sits at startDrawX minus i column widths, so
     * later readings lie further left.
     */
    public float startDrawX;
    /**
     * Tag image for the chosen reading, replaced on each initTagBitmap call; drawChart reads its
     * size right after that call.
     */
    public Bitmap bitmap;
    /**
     * Source covers the whole bitmap; destination is where the tag lands, with its bottom at the
     * point's y.
     */
    public Rect bitMapRect_src, bitMapRect_dst;
    /**
     * Value range taken from the bean in setValue; drawChart divides the pixel span by their
     * difference to get pixels per unit.
     */
    public float maxValue, minValue;
    public TrendBean orientationTrendBean;

    /**
     * Picks the tag image for one reading and places the destination rectangle next to the point
     * at (x, y).
     */
    private void initTagBitmap(float x, float y, int level, float systolic, float diastolic) {
        UnitTableEntity userUnit = UserRepo.getInstance().getCurrentUserUnit();

        // With unit setting 1, both pressures are converted with kpaToMmHg before they are
        // classified.
        if (userUnit != null && userUnit.getBPUnit() == 1) {
            systolic = HealthUtils.kpaToMmHg(systolic);
            diastolic = HealthUtils.kpaToMmHg(diastolic);
        }

        // On this branch the caller's level is ignored and a level is recomputed from the two
        // pressures.
        if (!TimeUtils.isNationSupported()) {
            int leval = TimeUtils.classifyBloodPressure(systolic, diastolic);
            switch (leval){
                case 1:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bp_trend_level_usa_1);
                    break;
                case 2:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bp_trend_level_usa_2);
                    break;
                case 3:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bp_trend_level_usa_3);
                    break;
                case 4:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bp_trend_level_usa_4);
                    break;
                case 5:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bp_trend_level_usa_5);
                    break;
                default:
                    bitmap = null;
                    break;
            }

        } else {
            // Otherwise the caller's level picks the image: 1 to 5 each have their own, any other
            // value uses the default.
            switch (level) {
                case 1:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bp_hypertension_severe);
                    break;
                case 2:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(),
                            R.mipmap.bp_hypertension_moderate);
                    break;
                case 3:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(),
                            R.mipmap.bp_hypertension_light);
                    break;
                case 4:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bp_hypertension);
                    break;
                case 5:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bp_normal_high);
                    break;
                default:
                    bitmap = BitmapFactory.decodeResource(AppUtils2.getResources(), R.mipmap.bp_normal);

            }
        }

        bitMapRect_src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        bitMapRect_src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float height = bitmap.getHeight();
        float width = bitmap.getWidth();
        // Example: a 100x60 bitmap at x=200, y=300 gives left 183, top 240, right 300, bottom 300,
        // so the tag is drawn 117 px wide.
        bitMapRect_dst = new Rect((int) (x - width * 0.17), (int) (y - height), (int) (x + bitmap.getWidth()), (int) (y));
    }

    @Override
    public void drawChart(Canvas canvas, float movePoint, int choosePoint) {
        ArrayList<Float> list = new ArrayList<Float>();
        // Pixels per value unit. Example: y positions 500 and 100 with max 200 and min 40 give 400
        // / 160 = 2.5 px per unit.
        float maxAndMinValue = minValuePosition[1] - maxValuePosition[1];
        float valueRange = maxValue - minValue;
        float unitValue = maxAndMinValue / valueRange;
        List<float[]> yIndex = orientationTrendBean.getValues();
        List<Long> timeList = orientationTrendBean.getTimes();
        List<Integer> leval = orientationTrendBean.getLevels();
        // With fewer than five readings, every column shifts by the missing count. Example: three
        // readings with 60 px columns start 120 px lower than startDrawX, and the scroll offset is
        // then subtracted.
        float startX = (float) (yIndex.size() > 5 ? startDrawX : (startDrawX - (5 - yIndex.size()) * grayBackgroundWidth)) - movePoint;
        ArrayList<float[]> coordinateList = new ArrayList<float[]>();
        if (yIndex.size() > 0) {
            float systolicY = 0;
            float diastolicY = 0;
            int leftNum = 0;
            int rightNum = 0;
            for (int i = 0; i < yIndex.size(); i++) {
                float systolicJ = yIndex.get(i)[0];
                float diastolicJ = yIndex.get(i)[1];
                // Values are truncated to whole units before scaling; readings with a zero or
                // negative part get no line segment, so lines bridge across them.
                int SYS = (int) systolicJ;
                int DIA = (int) diastolicJ;

                // The baseline sits x10 above the minimum position, so the lowest value does not
                // touch the axis.
                float v1 = minValuePosition[1] - generateSize(R.dimen.x10);
                float systolic = AppHelper.inverseScale(SYS, minValue, unitValue, v1);//收缩压
                float v2 = minValuePosition[1] - generateSize(R.dimen.x10);
                float diastolic = AppHelper.inverseScale(DIA, minValue, unitValue, v2);//舒张压

                if (SYS > 0 && DIA > 0) {
                    float v3 = (float) (yIndex.size() > 5 ? startDrawX - i * grayBackgroundWidth
                            : (startDrawX - ((5 - yIndex.size()) * grayBackgroundWidth) - i * grayBackgroundWidth));
                    float v = (float) (v3 - movePoint);

                    // Counts points past the right edge and left of the gray area; these go to
                    // setLeftAndRightNUmber.
                    if (v > lineTop[2]) {
                        rightNum++;
                    }

                    if (v < grayBackgroundstartX) {
                        leftNum++;
                    }
                    list.add(v);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setStrokeWidth(generateSize(R.dimen.x3));

                    // Both previous y values stay 0 until the first valid reading, so no line
                    // starts from nowhere. startX begins at index 0's column and moves to each
                    // point once a segment is drawn.
                    if (systolicY > 0 && diastolicY > 0) {
                        paint.setColor(Color.parseColor("#dcdcdc"));
                        canvas.drawLine(startX, systolicY, (float) v, systolic, paint);
                        canvas.drawLine(startX, diastolicY, (float) v, diastolic, paint);

                        startX = (float) v;
                    }
                    systolicY = systolic;
                    diastolicY = diastolic;
                }
            }


            // Second pass: every reading gets its dots, and only the chosen one gets the tag.
            for (int i = 0; i < yIndex.size(); i++) {
                float[] circleXY = new float[2];
                float systolicJ = yIndex.get(i)[0];
                float diastolicJ = yIndex.get(i)[1];
                // Levels are read by the same index, so the list must be at least as long as the
                // values.
                int tagLeval = leval.get(i);
                int SYS = (int) systolicJ;
                int DIA = (int) diastolicJ;

                float v1 = minValuePosition[1] - generateSize(R.dimen.x10);
                float systolic = AppHelper.inverseScale(SYS, minValue, unitValue, v1);//收缩压
                float v2 = minValuePosition[1] - generateSize(R.dimen.x10);
                float diastolic = AppHelper.inverseScale(DIA, minValue, unitValue, v2);//舒张压

                float v3 = (float) (yIndex.size() > 5 ? startDrawX - i * grayBackgroundWidth
                        : (startDrawX - ((5 - yIndex.size()) * grayBackgroundWidth) - i * grayBackgroundWidth));
                float v = (float) (v3 - movePoint);

                // Stores the systolic dot; the whole list goes to setCoordinate after the loop.
                circleXY[0] = v;
                circleXY[1] = systolic;

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStrokeWidth(generateSize(R.dimen.x3));
                int bpColor = ColorUtils.getLevelColorForUnit(tagLeval, systolicJ, diastolicJ);
                // A choosePoint outside 0..size-1 matches no index, so no tag is drawn.
                if (i == choosePoint) {
                    initTagBitmap(v, systolic, tagLeval, systolicJ, diastolicJ);
                    canvas.drawBitmap(bitmap, bitMapRect_src, bitMapRect_dst, paint);

                    float dpToPx = HealthUtils.dpToPx(15);
                    Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint1.setAlpha(255);
                    paint1.setTextSize(HealthUtils.spToPx(14));
                    paint1.setColor(Color.WHITE);
                    paint1.setTextAlign(Paint.Align.CENTER);
                    Paint.FontMetrics fontMetrics = paint1.getFontMetrics();
                    float v4 = paint1.getTextSize();
                    String[] months = DateFormatSymbols.getInstance().getShortMonths();
                    Calendar calendar = Calendar.getInstance();
                    // Times are in seconds. The label joins the short month name and the day with
                    // no separator.
                    calendar.setTime(new Date((long) (timeList.get(i)) * 1000));
                    String str = months[calendar.get(Calendar.MONTH)] + calendar.get(Calendar.DAY_OF_MONTH);

                    // Shrinks the label one pixel at a time until it plus 15 dp fits in half the
                    // tag width.
                    while (paint1.measureText(str) + dpToPx > (bitMapRect_dst.width() / 2)) {
                        v4 = v4 - 1;
                        paint1.setTextSize(v4);
                    }
                    // Line height comes from metrics taken at the 14 sp size, before any
                    // shrinking.
                    float v5 = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
                    // The top 26% of the tag height forms the band used to centre the value text
                    // below it.
                    float x = bitmap.getHeight() * 0.26F;
                    float v6 = dpToPx + v;
                    float v7 = paint1.measureText(str) / 2;
                    // With centred alignment the label's left edge lands at the point's x minus 5
                    // dp.
                    float textX = v6 + v7 - HealthUtils.dpToPx(20);
                    // Date baseline sits two thirds of the tag height above the point; the year
                    // baseline sits at half the height plus half a line.
                    canvas.drawText(str, textX, (float) (systolic - (bitMapRect_dst.bottom - bitMapRect_dst.top) * 2 / 3), paint1);

                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis((Long) timeList.get(i) * 1000);
                    String year = AppHelper.concatIntString(instance.get(Calendar.YEAR), "");

                    float v8 = (float) (v + HealthUtils.dpToPx(15));
                    float v9 = paint1.measureText(str) / 2;
                    float v10 = v8 + v9 - HealthUtils.dpToPx(20);
                    canvas.drawText(year, v10, (float) (systolic - (bitMapRect_dst.bottom - bitMapRect_dst.top) / 2 + v5 / 2), paint1);

                    // A 1 dp white bar at the tag's horizontal middle, running from the date line
                    // down to the tag's midpoint.
                    RectF rectF = new RectF();
                    rectF.left = v - bitmap.getWidth() * 0.17F + bitMapRect_dst.width() / 2;
                    rectF.top = (float) (systolic - (bitMapRect_dst.bottom - bitMapRect_dst.top) * 2 / 3 - (v5 / 2));
                    rectF.right = v - bitmap.getWidth() * 0.17F + bitMapRect_dst.width() / 2 + HealthUtils.dpToPx(1);
                    rectF.bottom = (float) (systolic - (bitMapRect_dst.bottom - bitMapRect_dst.top) / 2);//矩形下边缘距离原点高度
                    canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint1);

                    // The display value starts at 22 sp and shrinks until it plus 25 dp fits in
                    // half the tag width.
                    paint1.setTextSize(HealthUtils.spToPx(22));
                    float v11 = paint1.getTextSize();
                    while (paint1.measureText((String) orientationTrendBean.getValuesDisplay().get(i))
                            + HealthUtils.dpToPx(25) > (bitMapRect_dst.width() / 2)) {
                        v11 = v11 - 1;
                        paint1.setTextSize(v11);
                    }

                    float dpToPx1 = HealthUtils.dpToPx(27);
                    // Centred 27 dp plus half a tag width right of the point, so it sits in the
                    // tag's right half.
                    float v12 = v + dpToPx1 + bitMapRect_dst.width() / 2;
                    float height = bitmap.getHeight();
                    // v13 is the tag height below the top band; the baseline centres the value
                    // text in that part.
                    float v13 = (float) (height - x);
                    canvas.drawText((String) orientationTrendBean.getValuesDisplay().get(i), v12, (float) (systolic - x - (v13 / 2) + v5 / 2), paint1);

                    // Halo rings at alpha 102 of 255 (about 40%) behind both dots of the chosen
                    // reading.
                    paint1.setColor(bpColor);
                    paint1.setAlpha(102);
                    canvas.drawCircle(v, systolic, generateSize(R.dimen.x20), paint1);
                    canvas.drawCircle(v, diastolic, generateSize(R.dimen.x20), paint1);
                }

                paint.setColor(bpColor);
                float deshedPx = generateSize(R.dimen.x7);
                float spacePx = generateSize(R.dimen.x3);
                float[] dashLine = {(int) deshedPx, (int) spacePx};
                paint.setPathEffect(new DashPathEffect(dashLine, 0));
                Path path = new Path();
                path.moveTo(v, systolic);
                path.lineTo(v, diastolic);

                // Solid dots of radius x9 for every reading, drawn after the halo so they stay on
                // top.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(bpColor);
                canvas.drawCircle(v, systolic, generateSize(R.dimen.x9), paint);
                canvas.drawCircle(v, diastolic, generateSize(R.dimen.x9), paint);

                coordinateList.add(circleXY);
            }
            // Hands the counts and coordinates back to the base class, then draws dates under the
            // x positions of the valid readings.
            setLeftAndRightNUmber(leftNum, rightNum);
            setCoordinate(coordinateList);
            drawDate(canvas, list);
        } else {
            // With no readings, centres the placeholder text on noDataX and noDataY.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(generateSize(R.dimen.x54));
            paint.setColor(Color.parseColor("#dedede"));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of descent plus ascent puts the text's
            // vertical middle on noDataY.
            float v = fontMetrics.descent + fontMetrics.ascent;
            canvas.drawText(mTextNoData, noDataX, noDataY - v / 2, paint);
        }
    }

    /**
     * This chart draws no goal band.
     */
    @Override
    public void drawGoal(Canvas canvas) {

    }

    /**
     * Pages by five columns and clears isLock; a left page lowers startDrawX, shifting every point
     * left.
     */
    public void isLeft(boolean isLeft) {
        isLock = false;

        if (isLeft) {
            startDrawX = startDrawX - 5 * grayBackgroundWidth;
        } else {
            startDrawX = startDrawX + 5 * grayBackgroundWidth;
        }
    }

    /**
     * All constructors chain to the three-argument form.
     */
    public BPDateOrientationTrendView(Context context) {
        this(context, null);
    }

    public BPDateOrientationTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BPDateOrientationTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Puts column 0 in the middle of the fifth column. Example: start 40 and width 60 give 40
        // + 240 + 30 = 310. Each measure resets any scroll held in startDrawX.
        startDrawX = grayBackgroundstartX + 4 * grayBackgroundWidth + grayBackgroundWidth / 2;
    }

    @Override
    public void setStartPosition(float movePoint) {
        // Adds up drag distances; a positive movePoint moves every point left.
        startDrawX -= movePoint;
    }

    @Override
    public void resetStartPosition(float position) {
        startDrawX = position;
    }

    @Override
    public void setValue(TrendBean indexs) {
        this.orientationTrendBean = indexs;

        float[] maxMinValue = indexs.getMaxMinValue();
        maxValue = maxMinValue[0];
        minValue = maxMinValue[1];
        super.setValue(indexs);
    }

    public void resetLock() {
        isLock = false;
    }
}
