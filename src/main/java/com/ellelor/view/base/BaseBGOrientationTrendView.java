/*
 * Draws a horizontally scrollable trend chart frame for readings and turns touch gestures into
 * scrolling, point selection, requests for more data and a close action. onMeasure derives every
 * layout coordinate from the view size, setValue stores a TrendBean with its axis labels, and
 * onDraw paints background and legend, goal, axis text, a clipped chart and the year, in that
 * order. Subclasses supply drawGoal, drawChart and the two start-position hooks, and receive the
 * pending drag offset and the selected point from here. onTouch shares moveLength, firstStartX and
 * the selection indices with drawing, and reports edge swipes and icon taps through
 * OnTrendMoveListener.
 */
package com.ellelor.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.FontHolder;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.logging.Logger;

import java.lang.reflect.Field;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Subclasses must fill positions through setCoordinate in the same group and point order the chart
 * uses, because the tap hit test in onTouch reports indices into that list.
 */
public abstract class BaseBGOrientationTrendView extends View implements View.OnTouchListener {

   public Context context;

   // 标题
   public String title;
   public String unit;
   // 最大值，最小值
   public float maxValue;
   public float minValue;
   /**
    * Pending horizontal drag offset, startX minus the current finger x, so it is positive while
    * the finger moves left; it is handed to drawChart and cleared once a gesture is committed.
    */
   public float moveLength;

   // 控件的宽度和高度
   public int width;
   public int height;
   /**
    * Holds x0, y0, x1, y1 for canvas.drawLine; onMeasure sets both lines to span the full width,
    * with lineDown at six sevenths of the height.
    */
   public float[] lineTop = new float[4];
   public float[] lineDown = new float[4];
   // 左边标题的位置
   public float[] titlePosition = new float[2];
   // 最大值文字位置
   public float[] maxValuePosition = new float[2];
   // 最小值文字位置
   public float[] minValuePosition = new float[2];
   // 单位位置
   public float[] unitPosition = new float[2];
   // 年的位置
   public float yearX;
   public float yearY;
   // 时间的位置
   public float dateTimeY;
   // 日期的位置
   public float datePositionY;
   // 时间文字的位置
   public float timePositionY;

   public float noDataX;
   public float noDataY;

   // 背景颜色区域开始位置
   public float grayBackgroundstartX;
   // 背景颜色区域的宽度
   public float grayBackgroundWidth;
   // 背景颜色区域初始位置
   public float firstStartX;

   /**
    * Hit area of the close icon, in the top right corner; a release inside it fires onFinish.
    */
   public Rect bitMapRect_dst;
   public Rect bitMapRect_src;
   public Bitmap bitmap;

   // 各组数据点的坐标，用于判断点击
   public List<List<float[]>> positions = new ArrayList<>();
   public OnTrendMoveListener listener;

   // 点击的第几个点
   public int drawTagIndex = -1;
   /**
    * Holds the group index j in positions of the tapped point, while drawTagIndex holds the point
    * index i inside that group; both are -1 when nothing is selected.
    */
   public int previousDrawTagIndex = -1;

   public TrendBean orientationTrendBean;

   public String minValueText;
   public String maxValueText;

   /**
    * Initialised after the View super constructor has run, so getResources() is already usable
    * here.
    */
   public String mTextNoData = getResources().getString(R.string.app_noData);

   /**
    * When true, drawDate draws only the MM-dd date per point on the time row, and the tap area of
    * each point becomes a column from the point down to the bottom line.
    */
   public boolean isAm = false;
   // 向右的移动次数
   public int rightNumber = 0;
   // 向左的移动次数
   public int leftNumber = 0;

   public interface OnTrendMoveListener {
      /**
       * Called with true after a leftward load condition on release, and with false for the
       * rightward one; see onTouch for the exact conditions.
       */
      void onDataChange(TrendBean orientationTrendBean, boolean isLeftAdd);

      void onFinish();
   }

   public BaseBGOrientationTrendView(Context context) {
      this(context, null);
   }

   public BaseBGOrientationTrendView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Reads the title from styleable index 2 and decodes the close icon up front, because onMeasure
    * needs the bitmap size to build bitMapRect_src.
    */
   public BaseBGOrientationTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTrendView);
      title = typedArray.getString(2);
      typedArray.recycle();

      bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.trend_orientation_colse);

      setOnTouchListener(this);

   }

   private int getDimens(int resId) {
      return getResources().getDimensionPixelSize(resId);
   }

   /**
    * Returns the dimension's pixel size, already rounded to an int by getDimensionPixelSize, as a
    * float; the value passes through its String form, such as "36.0", and is parsed back.
    */
   public float generateSize(int resID) {
      return Float.parseFloat(String.valueOf((float) getDimens(resID)).replace("px", ""));
   }

   public float generateSize(String dimenName) {
      return Float.parseFloat(String.valueOf((float) getDimens(getResource(dimenName))).replace("px", ""));
   }

   /**
    * Looks up a dimension id by field name on R.dimen. An unknown or inaccessible name returns
    * 0, and getDimens(0) then throws Resources.NotFoundException.
    */
   private int getResource(String name) {
      int resId = 0;
      try {

         Field field_R_Drawable = R.dimen.class.getField(name);

         // The R.dimen fields are static, so Field.getInt ignores the object argument and reads
         // the static value.
         resId = field_R_Drawable.getInt(name);
      } catch (NoSuchFieldException e) {

      } catch (IllegalAccessException e) {

      }

      return resId;
   }

   public String getTitle() {
      return title;
   }

   /**
    * Paints the two frame lines, the centred title, the meal-colour legend for glucose trends, the
    * alternating gray stripes and the close icon.
    */
   private void drawBackGround(Canvas canvas) {

      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // 标题字体大小
      paint.setTextSize(generateSize(R.dimen.x36));
      paint.setColor(Color.parseColor("#cccccc"));
      canvas.drawLine(lineTop[0], lineTop[1], lineTop[2], lineTop[3], paint);
      canvas.drawLine(lineDown[0], lineDown[1], lineDown[2], lineDown[3], paint);
      paint.setColor(Color.parseColor("#333333"));
      Paint.FontMetrics fontMetrics = paint.getFontMetrics();
      // Subtracting half of descent plus ascent (ascent is negative) centres the text vertically
      // on titlePosition[1] instead of using it as the baseline.
      canvas.drawText(title, titlePosition[0], titlePosition[1] - (fontMetrics.descent + fontMetrics.ascent) / 2, paint);

      if (orientationTrendBean != null && orientationTrendBean.isBG()) {
         // 添加出来颜色表示的意义
         Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         Typeface textTypeFace = FontHolder.fontRegular;
         signPaint.setTypeface(textTypeFace);
         signPaint.setTextSize(HealthUtils.spToPx(18));
         // The legend starts 20dp to the right of the measured title text, so a longer title
         // pushes the legend right.
         float signStartLeft = titlePosition[0] + paint.measureText(title) + HealthUtils.dpToPx(20);
         // descent plus ascent is negative, so this places the first legend row below the title's
         // centre line, and adding that same sum again in later rows moves them one text height
         // up.
         float signStartTop = titlePosition[1] - (fontMetrics.descent + fontMetrics.ascent);
         signPaint.setColor(getResources().getColor(R.color.trend_dinner_color, null));
         canvas.drawRect(signStartLeft, signStartTop,
               signStartLeft + HealthUtils.spToPx(20), signStartTop + HealthUtils.dpToPx(8), signPaint);
         signPaint.setColor(getResources().getColor(R.color.text_color, null));
         signPaint.setTextSize(HealthUtils.spToPx(10));
         canvas.drawText(getResources().getString(R.string.trend_device_dinner),
               signStartLeft + HealthUtils.spToPx(22), signStartTop + HealthUtils.dpToPx(8), signPaint);

         signPaint.setColor(getResources().getColor(R.color.trend_breakfast_color, null));
         // Second row of the left legend column, one title text height above the first row.
         canvas.drawRect(signStartLeft, signStartTop + (fontMetrics.descent + fontMetrics.ascent),
               signStartLeft + HealthUtils.spToPx(20), signStartTop + (fontMetrics.descent + fontMetrics.ascent) + HealthUtils.dpToPx(8), signPaint);
         signPaint.setColor(getResources().getColor(R.color.text_color, null));
         signPaint.setTextSize(HealthUtils.spToPx(10));
         canvas.drawText(getResources().getString(R.string.trend_device_breakfast),
               signStartLeft + HealthUtils.spToPx(22), signStartTop + (fontMetrics.descent + fontMetrics.ascent) + HealthUtils.dpToPx(8) + HealthUtils.spToPx(1), signPaint);

         signPaint.setColor(getResources().getColor(R.color.trend_bedtime_color, null));
         // The right legend column is offset by 80sp from the left one, giving a two by two grid
         // of colour swatches with labels 22sp right of each swatch.
         canvas.drawRect(signStartLeft + HealthUtils.spToPx(80), signStartTop,
               signStartLeft + HealthUtils.spToPx(80) + HealthUtils.spToPx(20), signStartTop + HealthUtils.dpToPx(8), signPaint);
         signPaint.setColor(getResources().getColor(R.color.text_color, null));
         signPaint.setTextSize(HealthUtils.spToPx(10));
         // The same colour swatch is labelled as snack when the bean reports isAfter, otherwise as
         // bedtime.
         if (orientationTrendBean.isAfter()) {
            canvas.drawText(getResources().getString(R.string.trend_device_snack),
                  signStartLeft + HealthUtils.spToPx(80) + HealthUtils.spToPx(22), signStartTop + HealthUtils.dpToPx(8), signPaint);
         } else {
            canvas.drawText(getResources().getString(R.string.trend_device_bedtime),
                  signStartLeft + HealthUtils.spToPx(80) + HealthUtils.spToPx(22), signStartTop + HealthUtils.dpToPx(8), signPaint);
         }

         signPaint.setColor(getResources().getColor(R.color.trend_lunch_color, null));
         canvas.drawRect(signStartLeft + HealthUtils.spToPx(80),
               signStartTop + (fontMetrics.descent + fontMetrics.ascent)
               , signStartLeft + HealthUtils.spToPx(80) + HealthUtils.spToPx(20), signStartTop + (fontMetrics.descent + fontMetrics.ascent) + HealthUtils.dpToPx(8), signPaint);
         signPaint.setColor(getResources().getColor(R.color.text_color, null));
         signPaint.setTextSize(HealthUtils.spToPx(10));
         canvas.drawText(getResources().getString(R.string.trend_device_lunch),
               signStartLeft + HealthUtils.spToPx(80) + HealthUtils.spToPx(22), signStartTop + (fontMetrics.descent + fontMetrics.ascent) + HealthUtils.dpToPx(8) + HealthUtils.spToPx(1), signPaint);
      }
      // 添加背景
      paint.setColor(Color.parseColor("#f9f9f9"));
      // Stripes fill columns 0, 2 and 4; inset by one pixel so the frame lines stay visible.
      canvas.drawRect(grayBackgroundstartX + 0 * grayBackgroundWidth, lineTop[1] + 1, grayBackgroundstartX + 1 * grayBackgroundWidth, lineDown[1] - 1, paint);
      canvas.drawRect(grayBackgroundstartX + 2 * grayBackgroundWidth, lineTop[1] + 1, grayBackgroundstartX + 3 * grayBackgroundWidth, lineDown[1] - 1, paint);
      canvas.drawRect(grayBackgroundstartX + 4 * grayBackgroundWidth, lineTop[1] + 1, grayBackgroundstartX + 5 * grayBackgroundWidth, lineDown[1] - 1, paint);
      // Column 6 is only a quarter column wide (the plot holds 6.25 columns), so this stripe ends
      // at the right edge instead of a full column width.
      canvas.drawRect(grayBackgroundstartX + 6 * grayBackgroundWidth, lineTop[1] + 1, lineTop[2], lineDown[1] - 1, paint);

      // 绘制icon
      canvas.drawBitmap(bitmap, bitMapRect_src, bitMapRect_dst, null);

   }

   /**
    * 绘制单位和最大值、最小值
    *
    * @param canvas
    */
   private void drawText(Canvas canvas) {

      // Called from onDraw only after setValue has stored a bean, which is what fills unit,
      // maxValueText and minValueText used here.
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextAlign(Paint.Align.RIGHT);
      paint.setTextSize(generateSize(R.dimen.x36));
      paint.setColor(Color.parseColor("#333333"));
      // Units longer than four characters are shrunk to the x24 size so they fit to the left of
      // the plot; the size is restored for the max and min labels.
      if (unit.length() > 4) {
         paint.setTextSize(generateSize(R.dimen.x24));
      }
      paint.setTypeface(FontHolder.fontMedium);
      canvas.drawText(unit, unitPosition[0], unitPosition[1], paint);
      paint.setTextSize(generateSize(R.dimen.x36));
      // 最大值和最小值

      canvas.drawText(maxValueText, maxValuePosition[0], maxValuePosition[1], paint);
      canvas.drawText(minValueText, minValuePosition[0], minValuePosition[1], paint);
   }

   /**
    * Shows a single year label left of the plot, taken from the point scrolled into the first
    * column when there are more than five points.
    */
   private void drawYear(Canvas canvas) {

      if (orientationTrendBean == null)
         return;

      List<Long> list = orientationTrendBean.getTimes();
      if (!HealthUtils.isNotEmpty(list))
         return;

      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.parseColor("#333333"));
      paint.setStrokeWidth(generateSize(R.dimen.x2));
      paint.setTextAlign(Paint.Align.RIGHT);
      paint.setTypeface(FontHolder.fontRegular);
      paint.setTextSize(generateSize(R.dimen.x32));

      Calendar currentCalendar = Calendar.getInstance();

      // Centre of column 4; point i is placed i columns left of this, shifted by the drag offset.
      float localTextXAdd = grayBackgroundstartX + 4 * grayBackgroundWidth + grayBackgroundWidth / 2;
      for (int i = 0; i < list.size(); i++) {

         float currentX;
         // Example with 8 points, start 120 and column width 140.8: the centre is 753.6, and with
         // no drag point 4 lands at 190.4, inside the first column 120 to 260.8, so its year is
         // drawn.
         if (list.size() > 5) {
            currentX = localTextXAdd - i * grayBackgroundWidth - moveLength;
         } else {
            // With five or fewer points the positions are shifted further left by the number of
            // missing points, but the year drawn below does not depend on i.
            currentX = localTextXAdd - (5 - list.size()) * grayBackgroundWidth - i * grayBackgroundWidth - moveLength;
         }

         if (list.size() > 5) {
            // If no point falls in the first column the year of the last point is used, and the
            // loop stops after drawing once.
            if ((currentX >= grayBackgroundstartX && currentX <= grayBackgroundstartX + grayBackgroundWidth)
                  || i == list.size() - 1) {
               // Times are stored in seconds and converted to milliseconds for Calendar.
               currentCalendar.setTimeInMillis(orientationTrendBean.getTimes().get(i) * 1000L);
               canvas.drawText(AppHelper.concatIntString(currentCalendar.get(Calendar.YEAR), ""), yearX, yearY, paint);
               break;
            }
         } else {
            currentCalendar.setTimeInMillis((Long) AppHelper.getFromEndMinusList(list, 1) * 1000L);
            canvas.drawText(AppHelper.concatIntString(currentCalendar.get(Calendar.YEAR), ""), yearX, yearY, paint);
         }

      }
   }

   /**
    * Called from onDraw only for glucose trends (isBG), before the axis text and outside the chart
    * clip.
    */
   public abstract void drawGoal(Canvas canvas);

   /**
    * Called inside a clip that starts at the plot's left edge and the top line, so anything drawn
    * left of the plot or above the top line is hidden.
    */
   public abstract void drawChart(Canvas canvas, float _moveLength, int _drawTagIndex, int _previousDrawTagIndex);

   /**
    * 绘制时间
    *
    * @param canvas
    * @param localTextX
    */
   @SuppressLint("SimpleDateFormat")
   public void drawDate(Canvas canvas, List<Float> localTextX) {

      // Needs orientationTrendBean to be set; for each point with an x in localTextX it draws the
      // time on one row and MM-dd dates on the row below.
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // 大小  坐标系字体
      paint.setTextSize(generateSize(R.dimen.x22));
      paint.setColor(Color.parseColor("#333333"));
      paint.setStrokeWidth(generateSize(R.dimen.x2));
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setTypeface(FontHolder.fontRegular);
      paint.setTextSize(generateSize(R.dimen.x32));

      String strDateTemp = "";

      List<Long> timeLists = orientationTrendBean.getTimes();
      if (timeLists == null || timeLists.size() <= 0) {
         return;
      }

      String endLongDate = "";
      for (int i = 0; i < timeLists.size(); i++) {
         // Points beyond the supplied x list are not drawn, and a null x skips only that point.
         if (i >= localTextX.size()) {
            break;
         }

         paint.setColor(Color.parseColor("#333333"));
         paint.setTextAlign(Paint.Align.CENTER);
         long longExcuteTime = timeLists.get(i);
         if (localTextX.get(i) == null) {
            continue;
         }
         // 绘制时间
         if (!isAm) {
            // Times come in seconds and are passed to TimeUtils for the time-of-day label.
            String excuteTimeStr = TimeUtils.formatTimeStyled(context, TimeUtils.formatTimestamp(longExcuteTime), 2);
            canvas.drawText(excuteTimeStr + "", localTextX.get(i), timePositionY, paint);
         }

         // 绘制日期
         Date date = new Date(longExcuteTime * 1000L);
         // strDate is used only to detect a change of day; the drawn label is the SimpleDateFormat
         // MM-dd text in the default time zone.
         String strDate = TimeUtils.formatTimeStyled(context, TimeUtils.formatTimestamp(longExcuteTime), 1);
         if (!isAm) {
            // The last point always gets its own date; if its day differs from the one before, the
            // previous point's date is drawn too.
            if (i == timeLists.size() - 1) {
               endLongDate = AppHelper.concatTwo(new SimpleDateFormat("MM-dd").format(date), "");
               canvas.drawText(endLongDate, localTextX.get(i), datePositionY, paint);
               if (strDate != null && !strDate.equals(strDateTemp)) {
                  strDateTemp = strDate;
                  if (i - 1 >= 0) {
                     Date date2 = new Date(timeLists.get(i - 1) * 1000L);
                     String strDateTemp2 = AppHelper.concatTwo(new SimpleDateFormat("MM-dd").format(date2), "");
                     canvas.drawText(strDateTemp2, localTextX.get(i - 1), datePositionY, paint);
                  }
               }
               continue;
            }

            // A date is drawn under point i-1 when day changes at i. Example for days A, A, B: i=0
            // only records A, i=1 matches, and the last point draws B under itself and A under
            // point 1.
            if (strDate != null && !strDate.equals(strDateTemp)) {
               strDateTemp = strDate;
               if (i - 1 >= 0) {
                  Date date2 = new Date(timeLists.get(i - 1) * 1000L);
                  String strDateTemp2 = AppHelper.concatTwo(new SimpleDateFormat("MM-dd").format(date2), "");
                  canvas.drawText(strDateTemp2, localTextX.get(i - 1), datePositionY, paint);
               }
            }
         } else {
            // In am mode there is no time row, so each point's date is drawn on the time row
            // directly.
            String strDateTemp2 = AppHelper.concatTwo(new SimpleDateFormat("MM-dd").format(date), "");
            canvas.drawText(strDateTemp2, localTextX.get(i), timePositionY, paint);
         }

      }
   }

   /**
    * Called on release with the committed drag offset, after firstStartX has already been shifted
    * by that amount.
    */
   public abstract void setStartPosition(float _moveLength);

   /**
    * Called when a swipe hits the first or last loaded time, with the absolute x where the chart
    * should be anchored.
    */
   public abstract void resetStartPosition(float _firstStartX);

   /**
    * getMaxMinValue and getMaxMinValueStr are read as index 0 for the maximum and index 1 for the
    * minimum.
    */
   public void setValue(TrendBean trendBean) {

      orientationTrendBean = trendBean;
      // 设置最大值和最小值
      maxValue = trendBean.getMaxMinValue()[0];
      minValue = trendBean.getMaxMinValue()[1];

      // 设置单位
      unit = trendBean.getUnitStr();
      // 设置最大值最小值文字
      maxValueText = trendBean.getMaxMinValueStr()[0];
      minValueText = trendBean.getMaxMinValueStr()[1];

      refreshView();

   }

   public boolean isRemindLoad = false;
   public boolean isMoveRight = false;

   /**
    * invalidate only schedules onDraw; nothing is drawn synchronously.
    */
   private void refreshView() {
      this.invalidate();
   }

   /**
    * Order matters: the background and stripes go first so the goal, the labels and the clipped
    * chart paint over them, and the year is drawn last outside the clip.
    */
   @SuppressLint("DrawAllocation")
   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      drawBackGround(canvas);
      // 绘制目标线
      if (orientationTrendBean != null && orientationTrendBean.isBG()) {
         drawGoal(canvas);
      }
      if (orientationTrendBean != null) {
         drawText(canvas);
      }
      if (orientationTrendBean != null) {
         canvas.save();
         // The clip runs to the bottom of the view, so subclasses can draw date labels below the
         // bottom line inside it.
         Rect mRect = new Rect((int) grayBackgroundstartX, (int) lineTop[1], (int) lineTop[2], height);
         canvas.clipRect(mRect);
         drawChart(canvas, moveLength, drawTagIndex, previousDrawTagIndex);
         canvas.restore();
      }
      drawYear(canvas);
   }

   /**
    * Set just before onDataChange is called and cleared later in the same release, so it only
    * guards within a single ACTION_UP.
    */
   public boolean isLock = false;
   public float startX;
   public float stopX;
   /**
    * isMoveRight is updated from movePreX during a move only while it is positive; it is reset to
    * 0 on release and cancel.
    */
   public float movePreX = 0;

   /**
    * Without a bean every event is swallowed. Always returns true, so this view consumes the whole
    * gesture and receives the move and up events.
    */
   @Override
   public boolean onTouch(View view, MotionEvent event) {

      if (orientationTrendBean == null) {
         return true;
      }

      switch (event.getAction()) {

         case MotionEvent.ACTION_DOWN:

            Logger.debug("------BaseBGOrientationTrendView--------------ACTION_DOWN");

            // A new touch clears any selected point before a possible tap selects one again on
            // release.
            drawTagIndex = -1;
            previousDrawTagIndex = -1;
            startX = event.getX();


            break;
         case MotionEvent.ACTION_MOVE:

            Logger.debug("------BaseBGOrientationTrendView--------------ACTION_MOVE");
            stopX = event.getX();

            // Example: pressing at 500 and moving to 420 gives moveLength 80, i.e. the content is
            // dragged left.
            moveLength = startX - stopX;

            if (movePreX > 0) {
               isMoveRight = !(event.getX() - movePreX > 0);
            }

            // Redraws only after a drag of at least the x5 dimension, and only when there are more
            // than five values in total.
            if( Math.abs(moveLength) >= generateSize(R.dimen.x5)){
               if( isRefreshView() ){
                  refreshView();
               }
            }

            break;
         case MotionEvent.ACTION_UP:

            Logger.debug("------BaseBGOrientationTrendView--------------ACTION_DOWN");

            movePreX = 0;
            // 判断左右移动
            if (Math.abs(event.getX() - startX) > 10) {
               isMoveRight = !(event.getX() - startX > 0);
            }


            // 判断是什么方向滑动
            if (!isRemindLoad && !isLock && Math.abs(event.getX() - startX) > 10) {
               // The left load is allowed only while fewer than 10 leftward loads are counted,
               // when the finger moved right and there are more than five values.
               if (leftNumber < 10) {
                  // 向左
                  if (!isMoveRight && isRefreshView()) {
                     // load more data
                     if (orientationTrendBean.getLimits()[1] != orientationTrendBean.getTimes().get(orientationTrendBean.getTimes().size() - 1)) {
                        // The listener is asked for more data only if the last loaded time differs
                        // from limit 1 and more than 10 points are loaded; isRemindLoad is set
                        // even when it is not called.
                        if (listener != null && orientationTrendBean.getTimes().size() > 10) {
                           isLock = true;
                           listener.onDataChange(orientationTrendBean, true);
                        }
                        isRemindLoad = true;
                     }
                  }
               }
               // 向右加载数据，判断是否达到加载标准
               if (orientationTrendBean.getLimits() != null && orientationTrendBean.getLimits().length > 0) {
                  // 初始加载条件判断
                  if (isRefreshView() && orientationTrendBean.getTimes() != null && orientationTrendBean.getTimes().size() > 0) {
                     // The right load needs the first loaded time to differ from limit 0, fewer
                     // than 10 rightward loads and a leftward finger movement.
                     if (orientationTrendBean.getLimits()[0] != orientationTrendBean.getTimes().get(0)) {
                        if (rightNumber < 10) {
                           if (isMoveRight) {
                              // Asks for the earlier or later block with isLeftAdd false, but only
                              // when more than five points are loaded.
                              if (listener != null && orientationTrendBean.getTimes().size() > 5) {
                                 isLock = true;
                                 listener.onDataChange(orientationTrendBean, false);
                              }
                              isRemindLoad = true;
                           }
                        }
                     }
                  }
               }
            }

            // Both flags are cleared before the handler returns, so they gate only the two load
            // branches of this same release.
            if (isRemindLoad) {
               isRemindLoad = false;
            }

            if (isLock) {
               isLock = false;
            }

            // Commits the drag: if a boundary of the loaded limits is reached with no loads
            // counted in that direction, the chart is re-anchored; otherwise the offset is
            // applied.
            if (isRefreshView()) {
               if (orientationTrendBean.getLimits() != null && orientationTrendBean.getLimits().length > 0) {
                  if (orientationTrendBean.getTimes() != null && orientationTrendBean.getTimes().size() > 0) {
                     // Example with start 120 and column width 140.8: reaching the first limit
                     // anchors at 120 + 4 × 140.8 + 70.4 = 753.6, the centre of column 4.
                     if (orientationTrendBean.getLimits()[0] == orientationTrendBean.getTimes().get(0) && isMoveRight && rightNumber < 1) {
                        // 最后 一个数据移动到5的位置零界点
                        firstStartX = grayBackgroundstartX + 4 * grayBackgroundWidth + grayBackgroundWidth / 2;
                        resetStartPosition(firstStartX);
                        refreshView();
                        moveLength = 0;
                     } else if (orientationTrendBean.getLimits()[1] == orientationTrendBean.getTimes().get(orientationTrendBean.getTimes().size() - 1) && !isMoveRight && leftNumber < 1) {
                        // With 8 points this gives 120 + 70.4 + 7 × 140.8 = 1176, so the last
                        // point sits in column 7, beyond the 6.25 visible columns.
                        firstStartX = grayBackgroundWidth / 2 + grayBackgroundstartX + (orientationTrendBean.getTimes().size() - 1) * grayBackgroundWidth;
                        resetStartPosition(firstStartX);
                        refreshView();
                        moveLength = 0;
                     } else {
                        // The offset is folded into firstStartX and passed to the subclass, then
                        // all drag state is cleared so the next gesture starts from zero.
                        firstStartX = firstStartX - moveLength;
                        setStartPosition(moveLength);
                        startX = 0;
                        stopX = 0;
                        moveLength = 0;
                     }

                  } else {
                     firstStartX = firstStartX - moveLength;
                     setStartPosition(moveLength);
                     startX = 0;
                     stopX = 0;
                     moveLength = 0;
                  }
               } else {
                  firstStartX = firstStartX - moveLength;
                  setStartPosition(moveLength);
                  startX = 0;
                  stopX = 0;
                  moveLength = 0;
               }
            }

            // 判断是点击了哪个picker
            for (int j = 0; j < positions.size(); j++) {
               // Each group j is one series of point coordinates, so a hit records point i of
               // group j.
               List<float[]> floatList = positions.get(j);

               for (int i = 0; i < floatList.size(); i++) {
                  float[] coordinate = floatList.get(i);

                  // Each point's tap area is a square with half-side equal to the x20 dimension
                  // around its centre.
                  float r = generateSize(R.dimen.x20);

                  Rect rect;
                  if (!isAm) {
                     rect = new Rect((int) (coordinate[0] - r), (int) (coordinate[1] - r), (int) (coordinate[0] + r), (int) (coordinate[1] + r));
                  } else {
                     // In am mode the tap area stretches from the point down to the bottom line,
                     // so tapping anywhere below a point selects it.
                     rect = new Rect((int) (coordinate[0] - r), (int) (coordinate[1]), (int) (coordinate[0] + r), (int) lineDown[3]);
                  }
                  float x = event.getX();
                  float y = event.getY();
                  boolean contains = x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
                  if (contains) {
                     // 改变画的状态
                     drawTagIndex = i;
                     // The break leaves only the inner loop, so a hit in a later group overwrites
                     // an earlier one.
                     previousDrawTagIndex = j;

                     // If any group has five or fewer values, the drag offset is cleared on
                     // selection so the chart redraws unshifted.
                     if (moveLength()) {
                        startX = 0;
                        stopX = 0;
                        moveLength = 0;
                     }
                     refreshView();
                     break;

                  }
               }
            }
            // 点击判断
            float x = event.getX();
            float y = event.getY();
            // The close icon is checked after the point hit test, so a tap can both select a point
            // and fire onFinish.
            if (x > bitMapRect_dst.left && x <= bitMapRect_dst.right && y >= bitMapRect_dst.top && y <= bitMapRect_dst.bottom) {
               if (listener != null) {
                  listener.onFinish();
               }
            }

            break;
         case MotionEvent.ACTION_CANCEL:
            movePreX = 0;
            break;
      }

      return true;
   }

   /**
    * These counters gate the loads in onTouch: loading is allowed below 10, and boundary
    * re-anchoring only below 1.
    */
   public void setLeftAndRightNUmber(int left, int right) {
      leftNumber = left;
      rightNumber = right;
   }

   // 允许数据响应滑动
   public boolean isRefreshView() {
      // Sums the sizes of all value groups; groups of 3 and 3 give 6, so dragging is enabled.
      // Needs a bean with non-null values.
      int count = 0;

      for (int i = 0; i < orientationTrendBean.getBgValues().size(); i++) {
         count = count + orientationTrendBean.getBgValues().get(i).size();
      }

      return (5 < count);
   }

   // 是否有一组数据不超过5个
   public boolean moveLength() {
      for (List<TrendBean.TrendBgValue> list : orientationTrendBean.getBgValues()) {
         list.size();
      }
      // Returns true as soon as any group has five or fewer values; an empty list of groups
      // returns false.
      for (int i = 0; i < orientationTrendBean.getBgValues().size(); i++) {
         if (orientationTrendBean.getBgValues().get(i).size() <= 5) {
            return true;
         }
      }
      return false;
   }

   /**
    * Every layout coordinate is a fixed fraction of the measured size, so each re-measure moves
    * all drawing positions together.
    */
   @SuppressLint("DrawAllocation")
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      // 获取控件的宽度和高度
      width = MeasureSpec.getSize(widthMeasureSpec);
      height = MeasureSpec.getSize(heightMeasureSpec);
      lineTop[0] = 0;
      // Integer division: a height of 700 gives a top line at 100 and a bottom line at 600.
      lineTop[1] = height / 7;
      lineTop[2] = width;
      lineTop[3] = lineTop[1];

      lineDown[0] = 0;
      lineDown[1] = height * 6 / 7;
      lineDown[2] = lineTop[2];
      lineDown[3] = lineDown[1];
      titlePosition[0] = width * 2 / 100;
      titlePosition[1] = lineTop[1] / 2;

      unitPosition[0] = width * 10 / 100;
      unitPosition[1] = height * 22 / 100;

      maxValuePosition[0] = unitPosition[0];
      maxValuePosition[1] = height * 33 / 100;

      minValuePosition[0] = unitPosition[0];
      minValuePosition[1] = height * 81 / 100;

      grayBackgroundstartX = width * 12 / 100;
      // The area right of the 12 percent margin is split into 6.25 columns; a width of 1000 gives
      // start 120 and column width 140.8.
      grayBackgroundWidth = 4 * (lineTop[2] - grayBackgroundstartX) / 25.0f;

      bitMapRect_src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
      // 点击icon位置
      bitMapRect_dst = new Rect(width * 94 / 100, height * 2 / 100, width * 99 / 100, height * 12 / 100);
      // Initial anchor at the centre of column 5, which is 894.4 for a width of 1000.
      firstStartX = grayBackgroundstartX + 5 * grayBackgroundWidth + grayBackgroundWidth / 2;

      // 时间坐标点
      dateTimeY = height * 94 / 100;
      // Rows from top to bottom: time at 92 percent, then the dateTimeY row at 94 percent, then
      // dates at 97 percent.
      datePositionY = height * 97 / 100;
      timePositionY = height * 92 / 100;
      // 年的坐标
      yearX = unitPosition[0];
      yearY = timePositionY;

      noDataX = width / 2;
      noDataY = height / 2;

   }

   public void setOnTrendMoveListener(OnTrendMoveListener onTrendMoveListener) {
      listener = onTrendMoveListener;
   }

   /**
    * The list is stored by reference and read on each release for hit testing.
    */
   public void setCoordinate(List<List<float[]>> listList) {
      positions = listList;
   }

   public void setAm(boolean am) {
      isAm = am;
   }

   public void setTitle(String title) {
      this.title = title;
   }
}
