/*
 * Draws a landscape trend chart frame whose geometry onMeasure computes as fractions of the
 * measured width and height: two horizontal rules, a title, alternating shaded lanes, a close
 * icon, unit and max/min labels and a year label. Subclasses draw the goal and the scrolling chart
 * itself. setValue supplies the TrendBean and its labels, and setCoordinate supplies the on-screen
 * point positions; onDraw draws the goal, labels and chart only once a bean is set. A drag stores
 * moveLength, which onDraw passes to drawChart as the offset. On release the view may ask the
 * listener for more data, snaps or shifts the start position through the abstract position
 * methods, hit-tests the points to choose drawTagIndex, and reports taps on the close icon.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.FontHolder;
import app.util.HealthUtils;
import app.util.TimeUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 横屏图表基类
 */
public abstract class BaseOrientationTrendView extends View implements View.OnTouchListener{

	public Context context;
	
	public int width;
	public int height;
	
	/**
	 * Each line array is x1, y1, x2, y2 as passed to Canvas.drawLine, and both rules span the full
	 * width.
	 */
	public float[] lineTop = new float[4]; //上面的line
	public float[] lineDown = new float[4];  //下面的 line
	public float[] titlePosition = new float[2]; //title position
	public float[] maxValuePosition = new float[2];  // 最大值的  position
	public float[] minValuePosition = new float[2];  // 最小值的  posiotn
	public float[] unitPosition = new float[2]; //单位的  position
	
	/**
	 * Touch X at ACTION_DOWN and at the latest ACTION_MOVE; moveLength is startX minus stopX, so
	 * dragging the finger left gives a positive offset.
	 */
	public float startX; 
	public float stopX;
	public float moveLength; //滑动距离
	
	//position
	public float grayBackgroundstartX;
	public float grayBackgroundWidth; //每条巷道的宽度，灰色和白色巷道一样宽
	public float firstStartX; //最前面一巷道的开始X位置
	
	public float dateTimeY;
	public float datePositionY;//日期 Y
	public float timePositionY; //时间 Y
	public float yearY; //年型子 Y坐标
	public float yearX; //年型子  X坐标
	public float noDataX;
	public float noDataY;
	
	public String title;
	public String unit; //单位
	public String maxValue; //最大值
	public String minValue;   //最小值
	public TrendBean orientationTrendBean;
	/**
	 * Index into positions of the tapped point, or -1 for none; it is cleared on each ACTION_DOWN
	 * and passed to drawChart.
	 */
	public int drawTagIndex = -1; //绘制图表 上的标签 position
	public Bitmap bitmap;  //关闭图标
	/**
	 * The source rect covers the whole close bitmap; the destination is set in onMeasure and is
	 * also the tap target checked on ACTION_UP.
	 */
	public Rect bitMapRect_src;
	public Rect bitMapRect_dst;
	
	public String mTextNoData = getResources().getString(R.string.app_noData);
	
	public boolean isAm = false; // 是否是午型子
	
	/*
	 * 值的坐标点
	 */
	public List<float[]> positions;
	
	/**
	 * While a count is below 10 a release may still request more data on that side; while it is
	 * below 1 a release at the data edge snaps instead of shifting.
	 */
	public int rightNumber=0;  // 向右滑动的次数
	public int leftNumber=0; //向左滑动的次数，往左边加载更多数据时使用
	
	public interface OnTrendMoveListener{
		public void onDataChange(TrendBean bean, boolean isLoadMore);
		public void onFinish();
	}
	
	public void setOnTrendMoveListener(OnTrendMoveListener listener){
		this.listener = listener;
	}
	
	/**
	 * Receives load requests and the close tap from ACTION_UP; every call site checks it for null.
	 */
	public OnTrendMoveListener listener;
	public boolean isRemindLoad = false;
	public boolean isMoveRight = false;
	
	public float movePreX = 0;
	
	/**
	 * Set just before onDataChange is called; isRemindLoad marks that a load was attempted, and
	 * ACTION_UP clears both before returning, so neither carries into the next gesture.
	 */
	public boolean isLock = false;
	
	public BaseOrientationTrendView(Context context) {
		this(context, null);
	}
	
	public BaseOrientationTrendView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseOrientationTrendView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Index 2 of the styleable holds the title that drawBackGround draws from the first frame,
		// so each layout gives one; a chart that takes its title from its data replaces it.
		TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.BaseTrendView);
		title = ty.getString(2);
		ty.recycle();
		// The close icon is decoded once here; onMeasure reads its size for bitMapRect_src, so it
		// must exist before the first measure.
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.trend_orientation_colse); 
		// The view is its own touch listener, and since onTouch always returns true,
		// View.onTouchEvent never receives the events.
		setOnTouchListener(this);
	}
	
	/**
	 * Lays out every coordinate from the measure spec sizes; width and height are ints, so
	 * height/7 and the percentage terms use integer division. Example for 1000 x 700: rules at y
	 * 100 and 600, lanes start at x 120 and each is (1000 - 120) * 4 / 25 = 140.8 wide, so 6.25
	 * lanes fill the chart area.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		 
		//计算坐标点
		lineTop[0] = 0;
		lineTop[1] = height/7;
		lineTop[2] = width;
		lineTop[3] = lineTop[1];
		lineDown[0] = 0;
		lineDown[1] = height*6/7;
		lineDown[2] = lineTop[2];
		lineDown[3] = lineDown[1];
		
		//title position
		titlePosition[0] = (width*2/100);
		titlePosition[1] = lineTop[1]/2;
		//unit position
		unitPosition[0] = (width*10/100);
		unitPosition[1] = height*22/100;

		maxValuePosition[0] = unitPosition[0];
		maxValuePosition[1] = height*33/100;
		
		minValuePosition[0] = unitPosition[0];
		minValuePosition[1] = height*81/100;
		
		grayBackgroundstartX = width*12/100;
		// Stays a float because lineTop[2] is a float, so the lane width is not truncated.
		grayBackgroundWidth = (lineTop[2]-grayBackgroundstartX)*4/25; //同时得到白色巷道宽
		
		bitMapRect_src = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
		// The close target spans 94 to 99 percent of the width and 2 to 12 percent of the height,
		// inside the band above the top rule.
		bitMapRect_dst = new Rect(width*94/100, height*2/100, width*99/100, height*12/100);
		 
		// The default first point sits in the middle of lane 5, 120 + 5 * 140.8 + 70.4 = 894.4 in
		// the example above.
		firstStartX = grayBackgroundstartX + 5*grayBackgroundWidth+grayBackgroundWidth/2;
		
		dateTimeY = height*94/100;
		timePositionY = height*92/100;
		datePositionY = height*97/100;
		
		yearX = unitPosition[0];
		yearY = timePositionY;
		
		noDataX = width/2;
		noDataY = height/2;
	}

	/**
	 * Draw order matters: frame first, then goal and labels, then the chart under a clip, then the
	 * year outside the clip.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBackGround(canvas);
		//画图
		if(orientationTrendBean!=null){
			if(orientationTrendBean.getValues()!=null&&orientationTrendBean.getValues().size()>0){
				// Goals are drawn only when there is at least one value and getGoals is non-null.
				if(orientationTrendBean.getGoals() != null){
					drawGoal(canvas);
				}
			}
		}
		if(orientationTrendBean!=null){
			drawText(canvas);
		}
		if(orientationTrendBean!=null){
			//图表部分 裁剪
			canvas.save();
			// The clip runs from the lane start to the right edge and from the top rule to the
			// view bottom, so scrolled points never paint over the labels on the left; save and
			// restore keep the clip from reaching drawYear.
			canvas.clipRect(new Rect((int)grayBackgroundstartX, (int)lineTop[1], (int)(lineTop[2]), height));
			drawChart(canvas,moveLength,drawTagIndex);
			canvas.restore();
		}
		// Runs even with no bean; it returns early only when positions is null.
		drawYear(canvas);
	}
	
	/**
	 * Pixel size from the resource, rounded to an int by getDimensionPixelSize; the string round
	 * trip gives the same number back, so 24 becomes "24.0" and parses to 24.0.
	 */
	public float generateSize(int dimenID){
		return Float.parseFloat(String.valueOf((float)getDimens(dimenID)).replace("px", ""));
	}
	
	private int getDimens(int id){
		return getResources().getDimensionPixelSize(id);
	}
	
	/**
	 * 根据资源名获取像素
	 */
	public float generateSize(String stringId){
		// Same as the int version, with the dimension looked up by field name through getResource.
		return Float.parseFloat(String.valueOf((float)getDimens(getResource(stringId))).replace("px", ""));
	}
	
	//灰色的巷道
	private void drawBackGround(Canvas canvas){
		// The shaded lanes are the even ones, 0, 2, 4 and 6, each inset one pixel from both rules;
		// lane 6 runs to the right edge, so it is only a quarter lane wide.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(generateSize(R.dimen.x36));
		paint.setColor(Color.parseColor("#cccccc"));
		canvas.drawLine(lineTop[0], lineTop[1], lineTop[2], lineTop[3], paint);
		canvas.drawLine(lineDown[0], lineDown[1], lineDown[2], lineDown[3], paint);
		
		paint.setColor(Color.parseColor("#333333"));
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Centres the title vertically on titlePosition[1]; ascent is negative, so with ascent -30
		// and descent 8 the baseline lands 11 px below the centre.
		canvas.drawText(title, titlePosition[0], titlePosition[1]-(fm.ascent + fm.descent)/2, paint);
		paint.setColor(Color.parseColor("#f9f9f9"));
		canvas.drawRect(grayBackgroundstartX + 0*grayBackgroundWidth, lineTop[1]+1, grayBackgroundstartX + 1*grayBackgroundWidth,
				lineDown[1]-1, paint);
		canvas.drawRect(grayBackgroundstartX + 2*grayBackgroundWidth, lineTop[1]+1, grayBackgroundstartX + 3*grayBackgroundWidth,
				lineDown[1]-1, paint);
		canvas.drawRect(grayBackgroundstartX + 4*grayBackgroundWidth, lineTop[1]+1, grayBackgroundstartX + 5*grayBackgroundWidth,
				lineDown[1]-1, paint);
		canvas.drawRect(grayBackgroundstartX + 6*grayBackgroundWidth, lineTop[1]+1, lineTop[2],lineDown[1]-1, paint);
		canvas.drawBitmap(bitmap, bitMapRect_src, bitMapRect_dst, null);
	}
	
	/**
	 * Right-aligned, so unit, max and min all end at 10 percent of the width, just left of the
	 * lane area at 12 percent; the strings come from setValue.
	 */
	private void drawText(Canvas canvas){
		Paint believeTextpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		believeTextpaint.setTextAlign(Paint.Align.RIGHT);
		
		believeTextpaint.setColor(Color.parseColor("#333333"));
		believeTextpaint.setTextSize(HealthUtils.spToPx(16.0F));
		believeTextpaint.setTypeface(FontHolder.fontMedium);
		canvas.drawText(unit, unitPosition[0], unitPosition[1], believeTextpaint);
		canvas.drawText(maxValue, maxValuePosition[0], maxValuePosition[1], believeTextpaint);
		canvas.drawText(minValue, minValuePosition[0], minValuePosition[1], believeTextpaint);
	}
	
	/**
	 * 画年型子
	 * @param canvas
	 */
	private void drawYear(Canvas canvas){
		// Without point positions there is nothing to pick a year from.
		if(positions==null){
			return;
		}
		Paint believeDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		believeDatePaint.setColor(Color.parseColor("#333333"));
		believeDatePaint.setStrokeWidth(generateSize(R.dimen.x2));
		believeDatePaint.setTextAlign(Paint.Align.RIGHT);
		believeDatePaint.setTypeface(FontHolder.fontRegular);
		believeDatePaint.setTextSize(generateSize(R.dimen.x32));
		
		
		Calendar cal = Calendar.getInstance();
		
		for (int i = 0; i < positions.size(); i++) {
			// With more than five points the year comes from the first point whose X lies inside
			// lane 0, or from the last point if none does; times are in seconds, hence the factor
			// of 1000.
			if(positions.size()>5){
				if((positions.get(i)[0]>=grayBackgroundstartX&&positions.get(i)[0]<=grayBackgroundstartX+grayBackgroundWidth)
					||i == positions.size()-1){
					cal.setTimeInMillis(orientationTrendBean.getTimes().get(i)*1000);
					int year = cal.get(Calendar.YEAR);
					canvas.drawText(AppHelper.concatIntString(year,""), yearX, yearY	, believeDatePaint);
					break;
				}
			}else{
				// With five or fewer points the year comes from the times entry that
				// AppHelper.getFromEndMinusList selects with offset 1, drawn once per position at
				// the same spot.
				cal.setTimeInMillis((Long)AppHelper.getFromEndMinusList(orientationTrendBean.getTimes(), 1)*1000);
				int year = cal.get(Calendar.YEAR);
				canvas.drawText(AppHelper.concatIntString(year,""), yearX, yearY	, believeDatePaint);
			}
		}
		
	}
	
	/**
	 * 画 12点.. 时间下的  具体时间  四月十一日 Y坐标
	 */
	@SuppressLint("SimpleDateFormat")
	public void drawDate(Canvas canvas,List<Float> times){
		Paint believeDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		believeDatePaint.setTextSize(generateSize(R.dimen.x22));
		believeDatePaint.setColor(Color.parseColor("#333333"));

		believeDatePaint.setStrokeWidth(generateSize(R.dimen.x2));
		believeDatePaint.setTextAlign(Paint.Align.CENTER);
		believeDatePaint.setTypeface(FontHolder.fontRegular);
		believeDatePaint.setTextSize(generateSize(R.dimen.x32));

		// Each point is placed at the X in times with the same index; points without an X, and
		// zero timestamps, are skipped.
		List<Long> orientationTime = orientationTrendBean.getTimes();
		if(orientationTime!=null&& orientationTime.size() > 0){
			String messageStringLastTime = "";
			for (int i = 0; i < orientationTime.size(); i++) {
				if(i >= times.size()){
					continue;
				}
				believeDatePaint.setColor(Color.parseColor("#333333"));
				believeDatePaint.setTextAlign(Paint.Align.CENTER);
				long time = orientationTime.get(i);
				if(time != 0){
					// Outside am mode each point gets its style-2 time, and the MM-dd date goes on
					// the lower row for the last point and for the point just before each change
					// in the style-1 label. Example: labels A, A, B, B give dates at indices 1 and
					// 3, the end of each run.
					if(!isAm){
						String orientTimeString = TimeUtils.formatTimeStyled(context, TimeUtils.formatTimestamp(time), 2);
						canvas.drawText(orientTimeString+"", times.get(i), timePositionY, believeDatePaint);
					}
					String messageString = TimeUtils.formatTimeStyled(context, TimeUtils.formatTimestamp(time),1);
					if(!isAm){
						if(i == orientationTime.size()-1){
							canvas.drawText(
									AppHelper.concatTwo(new SimpleDateFormat("MM-dd").format(new Date(time*1000)),""),
									times.get(i), datePositionY, believeDatePaint);
							if(messageString!=null&&!messageString.equals(messageStringLastTime)){
								int lastIndex = i-1;
								if(orientationTime.size()>lastIndex && lastIndex>=0){
									canvas.drawText(
											AppHelper.concatTwo(new SimpleDateFormat("MM-dd").format(new Date(orientationTime.get(lastIndex)*1000)),""),
											times.get(lastIndex), datePositionY, believeDatePaint);
								}
								messageStringLastTime = messageString;
							}
						}else{
							if(messageString == null || messageString.equals(messageStringLastTime)){
								continue;
							}
							int lastIndex = i-1;
							if(orientationTime.size()>lastIndex && lastIndex>=0){
								canvas.drawText(
										AppHelper.concatTwo(new SimpleDateFormat("MM-dd").format(new Date(orientationTime.get(lastIndex)*1000)),""),
										times.get(lastIndex), datePositionY, believeDatePaint);
							}
							messageStringLastTime = messageString;
						}
					}else{
						// In am mode only the date is drawn, on the time row, for every point.
						canvas.drawText(
								AppHelper.concatTwo(new SimpleDateFormat("MM-dd").format(new Date(orientationTime.get(i)*1000)),""),
								times.get(i), timePositionY, believeDatePaint);
					}
				}
			}
		}
	}
	
	/**
	 * 设置当前日期点的坐标
	 */
	public void setCoordinate(List<float[]>positions){
		// Entries are read as [0] = X and [1] = Y by drawYear and the tap test; the list reference
		// is stored as given.
		this.positions = positions;
	}
	
	/**
	 * 设置是否为午型子
	 * @param isAm 是午型子
	 */
	public void setAm(boolean isAm){
		this.isAm = isAm;
	}
	
	/**
	 * 画图表
	 * @param offsetX 偏移量 
	 */
	public abstract void drawChart(Canvas canvas, float offsetX, int drawIndex);
	
	public abstract void drawGoal(Canvas canvas);
	
	/**
	 * resetStartPosition gets an absolute first-point X when a release snaps to a data edge;
	 * setStartPosition gets the release's moveLength to shift by.
	 */
	public abstract void resetStartPosition(float startX);
	public abstract void setStartPosition(float offsetX);

	/**
	 * Finds the R.dimen field with this name by reflection, and getInt ignores its argument for a
	 * static field; returns 0 when there is no such field or it cannot be read.
	 */
	private int getResource(String name){
		try{
			return R.dimen.class.getField(name).getInt(name);
		}catch(NoSuchFieldException e2){
			return 0;
		}catch(IllegalAccessException e){
			return 0;
		}
	}
	
	/**
	 * invalidate only schedules a draw, so fields changed right after the call, such as moveLength
	 * in onTouch, are what the next onDraw sees.
	 */
	private void refreshView(){
		invalidate();
	}
	
	public void setLeftAndRightNUmber(int leftNumber,int rightNumber){
		this.leftNumber=leftNumber;
		this.rightNumber=rightNumber;
	}

	/**
	 * Takes the unit, then the max and min labels from index 0 and 1 of getMaxMinValueStr, then
	 * redraws.
	 */
	public void setValue(TrendBean bean){
		orientationTrendBean = bean;
		unit = bean.getUnitStr();
		maxValue = bean.getMaxMinValueStr()[0];
		minValue = bean.getMaxMinValueStr()[1];

		refreshView();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With no bean set, the event is consumed and nothing else happens.
		if(orientationTrendBean==null){
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			drawTagIndex = -1;
			startX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			stopX = event.getX();
			// Recomputed from the down point each time rather than from the previous move, so the
			// offset is the whole drag so far.
			moveLength = startX - stopX;
			if(movePreX>0){
				isMoveRight = event.getX()-movePreX>0? false:true;
			}
			// Only charts with more than five values scroll, and only once the drag reaches the x5
			// dimension.
			if(Math.abs(moveLength) >= generateSize(R.dimen.x5) && 
					orientationTrendBean.getValues().size()  > 5){
				refreshView();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			movePreX = 0;
			break;
		case MotionEvent.ACTION_UP:
			movePreX = 0;
			// isMoveRight becomes true when the finger ended more than 10 px left of where it went
			// down, and false when more than 10 px right; smaller moves keep the previous value.
			if(Math.abs(event.getX() - startX) > 10){
				isMoveRight = event.getX()-startX >0? false:true;
			}
			if(!isRemindLoad&& !isLock && Math.abs(event.getX() - startX) > 10){
				//往左边加载更多数据
				if(leftNumber < 10&&!isMoveRight){
					// With the finger moved right, the listener gets isLoadMore true when
					// leftNumber is below 10, the last time differs from limits[1] and there are
					// more than 10 times.
					if(orientationTrendBean.getValues().size()  > 5 && orientationTrendBean.getLimits()!=null
							&& orientationTrendBean.getLimits()[1]!=(long)orientationTrendBean.getTimes().get(orientationTrendBean.getTimes().size()-1)){
						if(listener != null && orientationTrendBean.getTimes().size() > 10){
							isLock=true;
							listener.onDataChange(orientationTrendBean,true);
						}
						isRemindLoad=true;
					}
				}  
				// With the finger moved left, the listener gets isLoadMore false when the first
				// time differs from limits[0], rightNumber is below 10 and there are more than 5
				// times.
				if(orientationTrendBean.getLimits()!=null&&orientationTrendBean.getLimits().length > 0
						&&(orientationTrendBean.getValues().size()  > 5)
						&& (orientationTrendBean.getTimes()!=null&&orientationTrendBean.getTimes().size() > 0)
						&&orientationTrendBean.getLimits()[0]!=orientationTrendBean.getTimes().get(0)&& rightNumber < 10
						&& isMoveRight){
					if(listener != null && orientationTrendBean.getTimes().size() > 5){
						isLock=true;
						listener.onDataChange(orientationTrendBean,false);
					}
					isRemindLoad=true;
				}
			}
			if(isRemindLoad){
				isRemindLoad = false;
			}
			if(isLock){
				isLock=false;
			}
			// After any load request, a chart with more than five values either snaps to an edge
			// or commits the drag.
			if(orientationTrendBean.getValues().size() > 5){
				if(orientationTrendBean.getLimits()!=null && orientationTrendBean.getLimits().length > 0){
					if(orientationTrendBean.getTimes()!=null && orientationTrendBean.getTimes().size() > 0){
						if(orientationTrendBean.getLimits()[0] == orientationTrendBean.getTimes().get(0)
								&&isMoveRight&&rightNumber < 1){
							// When the first time equals limits[0] on a leftward finger move with
							// rightNumber below 1, the first point snaps to the middle of lane 4:
							// 120 + 4 * 140.8 + 70.4 = 753.6 in the onMeasure example.
							firstStartX = grayBackgroundstartX + 4*grayBackgroundWidth+grayBackgroundWidth/2;
							resetStartPosition(firstStartX);
							refreshView();
							moveLength = 0;
						}else if(orientationTrendBean.getLimits()[1] == orientationTrendBean.getTimes().get(orientationTrendBean.getTimes().size()-1)
								&&!isMoveRight&&leftNumber<1){
							// When the last time equals limits[1] on a rightward move with
							// leftNumber below 1, the first point goes (n - 1) lanes right of the
							// middle of lane 0; with 8 times, 120 + 70.4 + 7 * 140.8 = 1176.
							firstStartX = grayBackgroundstartX + grayBackgroundWidth/2 +
									(orientationTrendBean.getTimes().size()-1)*grayBackgroundWidth;
							resetStartPosition(firstStartX);
							refreshView();
							moveLength = 0;
						}else{
							// Otherwise the drag is committed: firstStartX and the subclass start
							// both move by moveLength, and the drag state is zeroed, so the next
							// draw uses offset 0.
							firstStartX -= moveLength;
							setStartPosition(moveLength);
							startX = stopX = moveLength = 0;
						}
					}else{
						firstStartX -= moveLength;
						setStartPosition(moveLength);
						startX = stopX = moveLength = 0;
					}
				}else{
					firstStartX -= moveLength;
					setStartPosition(moveLength);
					startX = stopX = moveLength = 0;
				}
			}
			// The hit test uses the positions as last supplied, and the first matching point wins.
			if(positions != null){
				for (int i = 0; i < positions.size(); i++) {
					float[] position = positions.get(i);
					float tapWidth = generateSize(R.dimen.x20);
					Rect rect = null;
					// Outside am mode a point is hit within a square of half-width x20. In am mode
					// the box runs from the point down to the lower line.
					if(!isAm){
						rect = new Rect((int)(position[0]-tapWidth), (int)(position[1]-tapWidth), (int)(position[0]+tapWidth), (int)(position[1]+tapWidth));
					}else{
						rect = new Rect((int)(position[0]-tapWidth), (int)(position[1]), (int)(position[0]+tapWidth), (int)(lineDown[3]));
					}
					
					float tapX = event.getX();
					float TapY = event.getY();
					if((tapX>=rect.left&&tapX<=rect.right&&TapY>=rect.top&&TapY<=rect.bottom)){
						drawTagIndex = i;
						// Charts of five or fewer values do not scroll, so a tap on them also
						// drops any drag.
						if(orientationTrendBean.getValues().size() <= 5){
							startX = stopX = moveLength = 0;
						}
						refreshView();
						break;
					}
				}
			}
			// The left edge of the close target is exclusive and the other edges are inclusive.
			if(event.getX() > bitMapRect_dst.left && event.getX() <= bitMapRect_dst.right  
					 && event.getY() >= bitMapRect_dst.top && event.getY() <= bitMapRect_dst.bottom){  //点击关闭按钮
				if(listener != null){
					listener.onFinish();
				}
			}
			break;
		}
		return true;
	}

}
