/*
 * Draws a daily step summary with two icons and their distance and calorie values, a large step
 * count, and a half-ring gauge of steps against a daily goal. Everything in drawSportResult and
 * drawDegree is laid out on a fixed 720x1280 design grid. The canvas is scaled onto the screen by
 * ratios that stay zero until onMeasure has run. Callers supply data through getDataIdResult,
 * which also reads the goal from preferences and asks for a redraw. Icons decoded at construction
 * can be recycled by destroyDrawingCache and are decoded again on the next draw.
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
import android.view.View;

import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.am.bean.AmResultBean;
import com.ellelor.view.am.bean.AmResultTrends;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.MealTimeUtils;
import app.util.DisplayHelper;
import app.util.FontHolder;

import java.util.LinkedHashMap;

public class AmResultStepsView extends View
{
	public Context mContext;
	public float mScreenWidth = 0;
	public float mScreenHeigh = 0;
	
	/**
	 * Reference grid for all drawing: the screen size divided by its width and height gives the
	 * scale ratios, e.g. a 1080x1920 screen gives ratiox = ratioy = 1.5.
	 */
	public final Rect 	rRect = new Rect(0, 0, 720, 1280);
	public float 	ratiox = 0, ratioy = 0;

	/**
	 * Index 0 is the distance icon and index 1 the calorie icon; bitMapRect_src and bitMapRect_dst
	 * use the same indices, with dst in design units.
	 */
	public final Bitmap[] circle_icon = new Bitmap[2];
	public final Rect[]	bitMapRect_src = new Rect[2];
	public final Rect[]	bitMapRect_dst = new Rect[2];
	
	/**
	 * Indexed by the draw code: 2 is the km unit, 3 the kcal unit, 5 and 8 the plural and singular
	 * step units, 6 and 7 the plural and singular mile units.
	 */
	public final String[] 	mActiveText = { 
			getResources().getString(R.string.app_active),
			getResources().getString(R.string.app_km),
			getResources().getString(R.string.app_km),
			getResources().getString(R.string.app_am_kcal),
			getResources().getString(R.string.app_time_h),
			getResources().getString(R.string.app_am_steps),
			getResources().getString(R.string.app_miles),
			getResources().getString(R.string.result_am_distance_mile_unit),
			getResources().getString(R.string.result_am_unit_step)
			};
	/**
	 * Unify the color composition of the canvas
	 */
	public int[] mColor = { Color.parseColor("#4da1da"), Color.parseColor("#666666"),
							Color.parseColor("#dadada"), Color.parseColor("#cccccc"),
							Color.parseColor("#ffffff"), 
							Color.parseColor("#dadada"),Color.parseColor("#dcdddd"),
							Color.parseColor("#4968b4"), Color.parseColor("#7d90d3"), Color.parseColor("#4a9fdc"), 
							Color.parseColor("#62ad8a"), Color.parseColor("#82cfc0"), Color.parseColor("#7992cc")};
	/**
	 * Define value variable
	 */
	//Number of steps(i.e.,80)
	public int mAmResultStep = 0; 
	//Mileage data(i.e.,8KM)
	public String mAmResultDistance = "";
	//Kcal calorie consumption
	public int mAmResultCalorie = 0; 
	//Set target goal
	public int mGoalActive = 0;
	//Switch unit 0 -KM,1 - Mile
	public int unitAM = UserRepo.getInstance().getCurrentUserUnit().getLengthUnit();
	//Control goal whether reach
	public boolean isGoal = false;
	
	public AmResultStepsView(Context context)
	{
		super(context);
	}
	
	/**
	 * Only this constructor stores the context, reads the screen size and loads the icons; the
	 * other two leave mContext null and the screen size zero.
	 */
	public AmResultStepsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		mScreenHeigh = getResources().getDisplayMetrics().heightPixels;
		initBitmap();
	}

	public AmResultStepsView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	
	/**
	 * Initialize the icon
	 */
	private void initBitmap(){
		//distance icon
		circle_icon[0] = BitmapFactory.decodeResource(
				mContext.getResources(),
				R.drawable.am4result_distance);
		//kcal icon
		circle_icon[1] = BitmapFactory.decodeResource(
				mContext.getResources(),
				R.drawable.am4result_kcal);
		
		bitMapRect_src[0] = new Rect(0, 0, circle_icon[0].getWidth(),
				circle_icon[0].getHeight());
		bitMapRect_src[1] = new Rect(0, 0, circle_icon[1].getWidth(),
				circle_icon[1].getHeight());
		
		// Destination boxes in design units, at the left and right of the top row above the
		// distance and calorie values.
		bitMapRect_dst[0] = new Rect(81, 35, 165, 115);
		bitMapRect_dst[1] = new Rect(571, 35, 655, 115);
	}
	/**
	 * Recycling frees the icons' pixel memory, and nulling the slots is what tells drawSportResult
	 * to decode them again.
	 */
	@Override
	public void destroyDrawingCache()
	{
		super.destroyDrawingCache();
		if (circle_icon[0] != null && !circle_icon[0].isRecycled())
		{
			circle_icon[0].recycle();
			circle_icon[0] = null;
		}
		if (circle_icon[1] != null && !circle_icon[1].isRecycled())
		{
			circle_icon[1].recycle();
			circle_icon[1] = null;
		}
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The view always claims the full screen size, whatever the parent's measure specs, so the
		// ratios map the whole 720x1280 grid onto it.
		ratiox = mScreenWidth / rRect.width();
		ratioy = mScreenHeigh / rRect.height();

		setMeasuredDimension((int)mScreenWidth, (int)mScreenHeigh);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawSportResult(canvas);
		//Activity Summary
		Paint sumPai = new Paint(Paint.ANTI_ALIAS_FLAG);
		sumPai.setColor(mColor[1]);
		sumPai.setTextSize(50);
		sumPai.setTextAlign(Align.LEFT);
		// The title is drawn after drawSportResult has restored the canvas, so its size 50 and
		// position (61, 59) are raw pixels, not design units.
		canvas.drawText(getResources().getString(R.string.result_am_step_activity), 61, 59, sumPai);
    }
	
	
	private void drawSportResult(Canvas canvas)
	{
		// The matching restore at the end undoes this scale, so every coordinate until then is in
		// design units.
		canvas.save();
		canvas.scale(ratiox, ratioy);
		
		// Reload the icons if the drawing cache was destroyed
		if (circle_icon[0] == null || circle_icon[1] == null) {
			// initBitmap decodes through mContext, so this reload relies on the two-argument
			// constructor having set it.
			initBitmap();
		}
		
		// Draw bitmap 
		canvas.drawBitmap(circle_icon[0], bitMapRect_src[0], bitMapRect_dst[0], null);
		canvas.drawBitmap(circle_icon[1], bitMapRect_src[1], bitMapRect_dst[1], null);
		
		// Draw calorie and distance values
		Paint dPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dPaint.setColor(mColor[1]);
		dPaint.setTextAlign(Align.CENTER);
		dPaint.setTextSize(40);
		dPaint.setTypeface(FontHolder.fontBold);
		canvas.drawText(String.valueOf(mAmResultCalorie), 600, 146, dPaint);
		// Each unit label goes at the value's x plus the value's width with a trailing space,
		// measured at bold size 40, with a floor of 40; e.g. a width of 28 becomes 40, so the
		// label is centred at 113 + 40 = 153.
		float amdistance = dPaint.measureText(mAmResultDistance+" ");
		float kcaldistance = dPaint.measureText(mAmResultCalorie+" ");
		if(amdistance < 40){
			amdistance = 40;
		}
		if(kcaldistance < 40){
			kcaldistance = 40;
		}
		if(unitAM==0){
			//KM
			canvas.drawText(mAmResultDistance + "", 113, 146, dPaint);
			// This switch to size 24 medium also sets the style used later for the kcal label, in
			// both branches.
			dPaint.setTypeface(FontHolder.fontMedium);
			dPaint.setTextSize(24);
			canvas.drawText(mActiveText[2], amdistance + 113, 146, dPaint);
		}else{
			//Mile
			canvas.drawText(mAmResultDistance + "", 113, 146, dPaint);
			dPaint.setTypeface(FontHolder.fontMedium);
			dPaint.setTextSize(24);
			//Arabic and Persian get special treatment
			if(DisplayHelper.isCurrentLanguage("ar") || DisplayHelper.isCurrentLanguage("fa")){
				//Mile label for these languages
				canvas.drawText(mActiveText[6], amdistance + 113, 146, dPaint);
			}else{
				//Whether Mile is greater than 1
				float amIntDistance = 0;
				// Null, empty and "--" count as zero and so get the singular label; any other text
				// that is not a number makes parseFloat throw NumberFormatException.
				if(mAmResultDistance != null && !mAmResultDistance.equals("") && !mAmResultDistance.equals("--")){
					amIntDistance = Float.parseFloat(mAmResultDistance);
				}
				if(amIntDistance <= 1){
					canvas.drawText(mActiveText[7], amdistance + 113, 146, dPaint);
				}else{
					canvas.drawText(mActiveText[6], amdistance + 113, 146, dPaint);
				}
			}
		}
		
		// Drawn with the size 24 medium paint from the unit branch, centred at 600 plus the
		// calorie value's padded width.
		canvas.drawText(mActiveText[3], kcaldistance + 600, 146, dPaint);
		
		//Draw the number of steps data 
		Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		sPaint.setColor(mColor[0]);
		sPaint.setTextAlign(Align.CENTER);
		sPaint.setTypeface(FontHolder.fontBold);
		sPaint.setTextSize(80);
		canvas.drawText(mAmResultStep + "", 360, 236, sPaint);
		//Steps
		dPaint.setColor(mColor[1]);
		dPaint.setTextSize(24);
		dPaint.setTypeface(FontHolder.fontMedium);	
		//Singular unit when the steps value is at most 1
		if(mAmResultStep <= 1){
			canvas.drawText(mActiveText[8]+"", 360, 270, dPaint);
		}else
			canvas.drawText(mActiveText[5]+"", 360, 270, dPaint);

		// The gauge spans 180 degrees, with degree = steps * 180 / goal capped at 180; e.g. 5000
		// steps toward a 10000 goal gives 90, half the ring. While the goal is still 0 the
		// progress arc stays empty.
		int degree = 0;
		if(mGoalActive > 0){
			degree = (int)((float)(mAmResultStep * 180) / mGoalActive);
			if(degree >= 180){
				degree = 180;
			}
		}
		
		// sPaint is handed over because the step number is already drawn, so drawDegree may change
		// its size, alignment, style and stroke.
		drawDegree(canvas, sPaint, degree);
		
		canvas.restore();
	}
	
	private void drawDegree(Canvas canvas, Paint paint, float fD)
	{
		//Target goals and no goals are dealt with separately
		paint.setStrokeWidth(1);
		paint.setColor(mColor[1]);
		paint.setTextAlign(Align.RIGHT);
		paint.setTextSize(24);
		paint.setTypeface(FontHolder.fontRegular);	
		// Before the goal is reached, "0" is right-aligned at the left end and the goal
		// left-aligned at the right end; once it is reached, only the goal is drawn, at the left
		// end.
		if(!isGoal){
			canvas.drawText("0", 160, 267, paint);
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(mGoalActive + "", 556	, 267, paint);
		}else{
			canvas.drawText(mGoalActive + "", 160, 267, paint);
		}
		
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		// Stroke style makes drawArc outline a ring instead of filling a wedge.
		paint.setStyle(Style.STROKE);
		
		//Background color
		paint.setStrokeWidth(15);
		paint.setColor(mColor[6]);
		// Android measures angles clockwise from 3 o'clock, so 180 to 360 is the upper half
		// circle; the grey background covers all of it and the progress arc covers the first fD
		// degrees from the left end.
		getArc(canvas, 360, 267, 175, 180, 360, paint);
		//Progress color
		paint.setColor(Color.parseColor("#48A0DC"));
		getArc(canvas, 360, 267, 175, 180, 180 + fD, paint);
	}
	
	/**
	 * Set daily data view
	 */
	public void getDataIdResult(AmResultBean mLine3,
			LinkedHashMap<Integer, AmResultTrends> mChartTrendsData,
			String userUnit,AMOfflineSportReportEntity report) {
		
		// The distance text is used as given, so in mile mode it must be a number, empty or "--"
		// for drawSportResult to parse it.
		mAmResultStep = mLine3.getSteps();
		mAmResultDistance = userUnit;
		mAmResultCalorie = report.getStepCalories();
		
		//Goal
		String userPre = UserRepo.getInstance().getCurrentAccount();
		// The goal preference is keyed per account, and 0 or -1 falls back to 10000 steps.
		mGoalActive = MealTimeUtils.getIntPref(userPre+"_goals_daily");
		if(mGoalActive == 0 || mGoalActive == -1){
			mGoalActive = 10000;
		}
		// Only a count strictly above the goal sets isGoal; a count equal to the goal leaves it as
		// it was.
		if(mGoalActive< mAmResultStep){
			isGoal = true;
		}
		
		invalidate();

	}
	// Draws the arc of the circle around (oX, oY) from StartAngle to ENDngle
	public void getArc(Canvas canvas, float oX, float oY, float Radius,
			float StartAngle, float ENDngle, Paint PaintsType) {
		// Square bounds of side 2 * Radius centred on (oX, oY); drawArc takes a sweep rather than
		// an end angle, hence ENDngle - StartAngle.
		RectF mrf = new RectF(oX - Radius, oY - Radius, oX + Radius, oY
				+ Radius);
		PaintsType.setStrokeCap(Cap.ROUND);
		canvas.drawArc(mrf, StartAngle, ENDngle-StartAngle, false, PaintsType);
    }
}
