/*
 * Draws a vertical list of workout records, one row per entry. Each row has a timeline segment, a
 * duration circle, the start-to-end clock range, and steps, distance and calories with unit
 * labels. Drawing happens on a 720x1280 design grid scaled to the screen by ratios set in
 * onMeasure. getDataIdResult swaps in a new list and asks for a fresh measure, because the height
 * depends on the row count, and then a redraw.
 */
package com.ellelor.view.am;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.AutoFontSizeTextView;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.FontHolder;
import app.util.HealthUtils;
import app.util.TimeUtils;

import java.util.Calendar;
import java.util.List;

public class AmResultWorkoutView extends AutoFontSizeTextView
{
	public Context mContext;
	public float mScreenWidth = 0;
	public float mScreenHeight = 0;
	
	/**
	 * The screen width divided by 720 and the height divided by 1280 give the draw scale.
	 */
	public Rect 	rRect = new Rect(0, 0, 720, 1280);
	public float 	ratiox = 0, ratioy = 0;
	
	/**
	 * Index 1 is km and 3 is kcal; 2 and 4 are the plural and singular mile labels.
	 */
	public String[] 	mActiveText = {
			getResources().getString(R.string.app_am_Steps),
			getResources().getString(R.string.app_km),
			getResources().getString(R.string.app_miles),
			getResources().getString(R.string.app_am_kcal),
			getResources().getString(R.string.result_am_distance_mile_unit)
			};
	/**
	 * Unify the color composition of the canvas
	 */
	public int[] mColor = {Color.parseColor("#D8EEFD"), Color.parseColor("#D7EEFE"),
			Color.parseColor("#4DA1DA"), Color.parseColor("#666666"),
			Color.parseColor("#999999")};

	/**
	 * define variables
	 */
	public List<AMOfflineWorkoutDetailEntity> mListWorkOut;

	//Setting unit 0 -KM, 1 - Mile
	public int unitAM = UserRepo.getInstance().getCurrentUserUnit().getLengthUnit();


	public AmResultWorkoutView(Context context)
	{
		super(context);
	}

	/**
	 * Only this constructor sets mContext, which drawWorkoutBG passes to the time formatting, and
	 * the screen size the ratios are built from.
	 */
	public AmResultWorkoutView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		mScreenHeight = getResources().getDisplayMetrics().heightPixels;
	}

	public AmResultWorkoutView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 *
	 * Set daily data view
	 *
	 * @param listWorkOut workout records to draw
	 */
	public void getDataIdResult(List<AMOfflineWorkoutDetailEntity> listWorkOut) {
		mListWorkOut = listWorkOut;
		// requestLayout is needed because the measured height changes with the list size.
		requestLayout();
		invalidate();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ratiox = mScreenWidth / rRect.width();
		ratioy = mScreenHeight / rRect.height();

		// Two rows give 2*175=350 design units of height; a single row or an empty list gets 195.
		// With a null list the height from super.onMeasure is kept and no rows are drawn.
		if (mListWorkOut != null) {
			if (mListWorkOut.size() > 1) {
				// E.g. three rows on a 1280-pixel-high screen (ratioy 1) give a height of 525
				// pixels.
				float h = mListWorkOut.size() * 175 * ratioy;
				setMeasuredDimension((int) mScreenWidth, (int) h);
			} else
				setMeasuredDimension((int) mScreenWidth,
						(int) (195 * ratioy));
		}

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawWorkoutBG(canvas);
		drawValues(canvas);

	}
	/**
	 * Draw the workout data layer
	 */
	private void drawWorkoutBG(Canvas canvas) {
		// A null list means no data has been set yet, so nothing is drawn.
		if (mListWorkOut == null) {
			return;
		}
		canvas.save();
		canvas.scale(ratiox,ratioy);
		//Draw time bar
		Paint pTime  = new Paint(Paint.ANTI_ALIAS_FLAG);
		//Main line
		Paint pMainLine = new Paint(Paint.ANTI_ALIAS_FLAG);
		int parzial = 0;//Timeline offset of the row

		for (int i = 0; i < mListWorkOut.size(); ++i) {
			// Timeline segments stack every 195 design units, while each row's contents step by
			// 150.
			parzial = i * (195);
			int rowTop = i * 150;//Content offset of the row
			//timeline
			pTime.setColor(mColor[0]);
			canvas.drawRect(54, 0 + parzial, 64, 195 + parzial, pTime);
			//Main line
			pMainLine.setColor(Color.parseColor("#ffffff"));
			pMainLine.setStrokeCap(Cap.ROUND);
			pMainLine.setStrokeWidth(46);
			// A thick white round-capped stroke behind the time range; the filled duration circle
			// is drawn over its left end.
			canvas.drawLine(88, 0 + rowTop + 78, 372, 0 + rowTop + 78, pMainLine);
			//Minutes circle
			pMainLine.setColor(mColor[1]);
			canvas.drawCircle(58, 0 + rowTop + 78, 41, pMainLine);

			//Time
			pTime.setColor(mColor[2]);
			pTime.setTextSize(40);
			pTime.setTextAlign(Align.CENTER);
			pTime.setTypeface(FontHolder.fontRegular);
			canvas.drawText(
					mListWorkOut.get(i).getSpendMinutes() + ""
					, 58, 0 + rowTop + 80, pTime);
			//Draw min
			pTime.setTextSize(18);
			canvas.drawText(getResources().getString(R.string.app_time_min)
					, 58, 0 + rowTop + 104, pTime);

			//Draw time of demarcate
			pTime.setTextSize(30);
			pTime.setColor(mColor[3]);
			pTime.setTextAlign(Align.LEFT);
			// The create time is in seconds, since it is multiplied by 1000 for the Calendar, so
			// the end adds minutes * 60; e.g. a 30-minute workout starting at 3600 ends at 5400.
			long startTime = mListWorkOut.get(i).getPhoneCreateTime();
			long endTime = startTime
					+ (mListWorkOut.get(i).getSpendMinutes() * 60);

			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTimeInMillis((startTime) * 1000L);
			canvas.drawText(TimeUtils
					.formatTimeStyled(mContext,
							TimeUtils.formatTimestamp(startTime),
							2)
					+ "—"
					+ TimeUtils.formatTimeStyled(mContext,
							TimeUtils.formatTimestamp(endTime),
							2), 110, 0
					+ rowTop + 90, pTime);
			//Unit labels
			pTime.setTextSize(24);
			pTime.setColor(mColor[4]);
			canvas.drawText(mActiveText[0], 210, 0 + rowTop + 88 + 84, pTime);
			if(unitAM==0){
				canvas.drawText(mActiveText[1], 426, 0 + rowTop + 88 + 84, pTime);
			}else{
				//Mile
				if(HealthUtils.kmToMiles(mListWorkOut.get(i).getDistance() / 1000.0F) <= 1){
					canvas.drawText(mActiveText[4], 426, 0 + rowTop + 88 + 84, pTime);
				}else{
					canvas.drawText(mActiveText[2], 426, 0 + rowTop + 88 + 84, pTime);
				}
				
			}

			// Calorie labels of 6 or more characters are shrunk to 16; the size is set to 48 for
			// the values below and back to 24 on the next row.
			if(mActiveText[3].length()>=6){
				pTime.setTextSize(16);
			}
			canvas.drawText(mActiveText[3], 634, 0 + rowTop + 88 + 84, pTime);

			//workout data
			pTime.setTextSize(48);
			pTime.setColor(mColor[3]);
			// Right alignment makes each value end just left of its label: 199 vs 210, 415 vs 426
			// and 621 vs 634.
			pTime.setTextAlign(Align.RIGHT);
			pTime.setTypeface(FontHolder.fontBold);
			//Current steps
			canvas.drawText(mListWorkOut.get(i).getSteps()+"", 199, 0 + rowTop + 88 + 84, pTime);
			//distance
			float distancWorkOut = mListWorkOut.get(i).getDistance() / 1000.0F;
			if(unitAM==0){
				//KM
				canvas.drawText(TimeUtils.formatNumber((double) distancWorkOut, 4), 415, 0 + rowTop + 88 + 84, pTime);
			}else{
				//Mile
				distancWorkOut = HealthUtils.kmToMiles(distancWorkOut);
				canvas.drawText(TimeUtils.formatNumber((double) distancWorkOut, 4), 415, 0 + rowTop + 88 + 84, pTime);
			}

			//Current kcalnum
			int kcak = HealthUtils.roundToInt(mListWorkOut.get(i).getCalories());
			canvas.drawText(kcak + "", 621, 0 + rowTop + 88 + 84, pTime);
		}
		canvas.restore();
	}

	/**
	 * Draw the numerical layer in workout
	 */
	private void drawValues(Canvas canvas) {
		canvas.save();
		canvas.scale(ratiox, ratioy);

		canvas.restore();
	}

}
