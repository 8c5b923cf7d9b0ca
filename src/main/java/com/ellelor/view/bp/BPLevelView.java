/*
 * Draws a blood-pressure classification chart: diastolic readings run along the horizontal axis,
 * systolic readings run up the vertical axis, and colored L-shaped zones mark each level. The
 * chart has six zones when isWho is true and four zones otherwise. onMeasure turns the measured
 * width and height into every anchor position as fixed percentages. A caller stores one reading
 * with setDataOffline or setDataOnline, then onDraw paints the axes and zones through
 * drawBackGround before drawText places a labelled bubble at the reading. drawBackGround must run
 * first because it sets offset, which both the zone edges and the bubble position use.
 */
package com.ellelor.view.bp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.Locale;

public class BPLevelView extends View {

	/**
	 * Measured size in pixels from the last onMeasure; width also sets the length of the border
	 * line drawn along the top edge.
	 */
	public int width;
	public int height;

	/**
	 * All positions below are pixel values recomputed in onMeasure; none holds a usable value
	 * before the first measure pass.
	 */
	public float startX;
	public float startY;
	public float verticalLineStartX;
	public float verticalLineStartY;
	public float horizontalCoordinateStartX;
	public float horizontalCoordinateStartY;

	public float verticalCoordinateJncStartY;
	public float horizontalCoordinateJncStartX;

	public float verticalCoordinateStaryX;
	public float verticalCoordinateStaryY;
	public float verticalLineHeight;
	public float horizontalLineStartX;
	public float horizontalLineWidth;
	/**
	 * Pixel distance between neighbouring ticks on both axes; the four-zone step is 1.5 times the
	 * six-zone step.
	 */
	public float coordinateOffset_who;
	public float coordinateOffset_jnc;

	public float highPressureStartX;
	public float highPressureStartY;
	public float highPressureUnitStartX;
	public float highPressureUnitStartY;

	public float lowPressureStartX;
	public float lowPressureStartY;
	public float lowPressureUnitStartX;
	public float lowPressureUnitStartY;

	/**
	 * Reading in mmHg as whole numbers; drawText maps them to pixels with the mmHg tick values
	 * whatever BPUnit is, so the unit only changes the printed labels.
	 */
	public int dia = 0;
	public int sys = 0;

	/**
	 * Selects the six-zone or four-zone chart for ticks, zones, title, point mapping and label
	 * text.
	 */
	public boolean isWho = true;

	// who标准
	public String[] highPressure_who_mmhg = new String[] { "180", "160", "140", "130", "120" };
	/**
	 * Diastolic ticks run left to right, while the systolic array above lists ticks top to bottom,
	 * so its index 0 is the highest value; each kPa array uses the same index for the same tick.
	 */
	public String[] lowPressure_who_mmhg = new String[] { "80", "85", "90", "100", "110" };
	public String[] highPressure_who_kpa = new String[] { "24.0", "21.3", "18.7", "17.3", "16.0" };
	public String[] lowPressure_who_kpa = new String[] { "10.7", "11.3", "12.0", "13.3", "14.7" };

	/**
	 * Zone fill colors from the innermost zone (index 0, below the 80 and 120 ticks) outward; each
	 * later color forms an L around the earlier ones.
	 */
	public int[] colors_who = new int[] { Color.parseColor("#5e9776"), Color.parseColor("#98ca74"), Color.parseColor("#d3db77"), Color.parseColor("#f5c568"), Color.parseColor("#ed905d"), Color.parseColor("#e35a5c") };
	/**
	 * The same six colors in reverse order, indexed by BPLevel minus one in drawText.
	 */
	public int[] pops_who = new int[] { Color.parseColor("#e35a5c"), Color.parseColor("#ed905d"), Color.parseColor("#f5c568"), Color.parseColor("#d3db77"), Color.parseColor("#98ca74"), Color.parseColor("#5e9776") };

	// jnc标准
	public String[] highPressure_jnc_mmhg = new String[] { "160", "140", "120" };
	public String[] lowPressure_jnc_mmhg = new String[] { "80", "90", "100" };
	public String[] highPressure_jnc_kpa = new String[] { "21.3", "18.7", "16.0" };
	public String[] lowPressure_jnc_kpa = new String[] { "10.7", "12.0", "13.3" };

	/**
	 * Four-zone counterparts with three ticks per axis; pops_jnc is colors_jnc reversed.
	 */
	public int[] colors_jnc = new int[] { Color.parseColor("#98ca74"), Color.parseColor("#f5c568"), Color.parseColor("#ed905d"), Color.parseColor("#e35a5c") };
	public int[] pops_jnc = new int[] { Color.parseColor("#e35a5c"), Color.parseColor("#ed905d"), Color.parseColor("#f5c568"), Color.parseColor("#98ca74") };

	/**
	 * Any value other than 0 is drawn as kPa.
	 */
	public int BPUnit;// 压力单位0是mmHg,1是kPa
	/**
	 * Read in drawText: 1 to 6 on the six-zone chart and 1 to 4 on the four-zone chart; any other
	 * value shows the top level's text.
	 */
	public int BPLevel;// 不同的范围值

	/**
	 * Half the height of the tick-label font, set in drawBackGround; it shifts zone edges up from
	 * tick baselines and lifts the bubble in drawText.
	 */
	public int offset;

	public static final String TAG = "BPLevelView";

	public BPLevelView(Context context) {
		super(context);
	}

	public BPLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BPLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Maps sys and dia to a point by piecewise-linear interpolation between tick positions, lifts
	 * that point, and draws the bubble bitmap with the level text centered on it. It relies on
	 * offset having been set by drawBackGround in the same draw pass.
	 */
	private void drawText(Canvas canvas) {

		// 绘制用户测量的数据计算坐标点
		float curX = 0, curY = 0;
		// Always assigned by the level switches below, whose default branches cover unknown
		// levels, so the length check near the end never sees null.
		String texts = null;
		if (isWho) {
			// 计算横坐标值
			if (dia >= 80 && dia < 85) {
				// Ticks 80, 85, 90, 100, 110 are evenly spaced on screen though their value gaps
				// are 5, 5, 10, 10, so each band scales by its own gap; for dia 95 the point lands
				// 2 + (95-90)/10 = 2.5 steps right of the 80 tick.
				curX = horizontalCoordinateStartX + (dia - 80) / 5F * coordinateOffset_who;
			} else if (dia >= 85 && dia < 90) {
				curX = horizontalCoordinateStartX + coordinateOffset_who + (dia - 85) / 5F * coordinateOffset_who;
			} else if (dia >= 90 && dia < 100) {
				curX = horizontalCoordinateStartX + 2 * coordinateOffset_who + (dia - 90) / 10F * coordinateOffset_who;
			} else if (dia >= 100 && dia < 110) {
				curX = horizontalCoordinateStartX + 3 * coordinateOffset_who + (dia - 100) / 10F * coordinateOffset_who;
			} else if (dia >= 110) {
				// Past 110 the last gap of 10 is reused, and the point is pinned one step beyond
				// the 110 tick, which dia 120 already reaches.
				curX = horizontalCoordinateStartX + 4 * coordinateOffset_who + (dia - 110) / 10F * coordinateOffset_who;
				if (curX > horizontalCoordinateStartX + 5 * coordinateOffset_who) {
					curX = horizontalCoordinateStartX + 5 * coordinateOffset_who;
				}

			} else if (dia < 80) {
				// below the first tick: scale linearly from the vertical axis
				float downLeftX = verticalLineStartX + generateSize(R.dimen.x2);
				// Maps 0..80 onto the space between the vertical axis and the 80 tick, so dia 40
				// lands about halfway; the clamp below only changes negative values.
				curX = dia / 80F * (horizontalCoordinateStartX - verticalLineStartX - 2) + downLeftX;
				if (curX < verticalLineStartX + generateSize(R.dimen.x2)) {
					curX = verticalLineStartX + generateSize(R.dimen.x2);
				}
			}
			if (sys >= 120 && sys < 130) {
				// Screen y grows downward, so higher systolic values subtract from the tick's y.
				// Ticks 180, 160, 140, 130, 120 sit 0 to 4 steps below verticalCoordinateStaryY;
				// for sys 150 the point is 2 - (150-140)/20 = 1.5 steps down.
				curY = verticalCoordinateStaryY + 4 * coordinateOffset_who - (sys - 120) / 10F * coordinateOffset_who;
			} else if (sys >= 130 && sys < 140) {
				curY = verticalCoordinateStaryY + 3 * coordinateOffset_who - (sys - 130) / 10F * coordinateOffset_who;
			} else if (sys >= 140 && sys < 160) {
				curY = verticalCoordinateStaryY + 2 * coordinateOffset_who - (sys - 140) / 20F * coordinateOffset_who;
			} else if (sys >= 160 && sys < 180) {
				curY = verticalCoordinateStaryY + 1 * coordinateOffset_who - (sys - 160) / 20F * coordinateOffset_who;
			} else if (sys >= 180) {
				// Above 180 the gap of 20 continues, and the point is pinned one step above the
				// 180 tick from sys 200 up.
				curY = verticalCoordinateStaryY + 0 * coordinateOffset_who - (sys - 180) / 20F * coordinateOffset_who;
				if (curY < verticalCoordinateStaryY - coordinateOffset_who) {
					curY = verticalCoordinateStaryY - coordinateOffset_who;
				}

			} else if (sys < 120) {
				// below the lowest tick: scale linearly from the horizontal axis
				float bottomY = verticalLineStartY + verticalLineHeight;
				// Maps 0..120 from the horizontal axis up to the 120 tick, so sys 60 lands midway.
				curY = bottomY - sys / 120F * (bottomY - (verticalCoordinateStaryY + 4 * coordinateOffset_who));
				if (curY > bottomY) {
					curY = bottomY;
				}
			}

			// Raises the anchor by 1.3 steps plus offset so the bubble drawn below sits above the
			// reading; with a 40 px step and offset 14 the lift is 40 + 12 + 14 = 66 px.
			curY -= (coordinateOffset_who + 30 * coordinateOffset_who / 100F + offset);

			// Levels 1 to 6 pick the matching range string; any other level falls back to the
			// level 6 string.
			switch (BPLevel) {
			case 1: {
				int popColor = pops_who[0];
				texts = getResources().getString(R.string.result_bp_6BPRange1);
				break;
			}
			case 2: {
				int popColor = pops_who[1];
				texts = getResources().getString(R.string.result_bp_6BPRange2);
				break;
			}
			case 3: {
				int popColor = pops_who[2];
				texts = getResources().getString(R.string.result_bp_6BPRange3);
				break;
			}
			case 4: {
				int popColor = pops_who[3];
				texts = getResources().getString(R.string.result_bp_6BPRange4_4BPRange3);
				break;
			}
			case 5: {
				int popColor = pops_who[4];
				texts = getResources().getString(R.string.result_bp_6BPRange5);
				break;
			}
			case 6: {
				int popColor = pops_who[5];
				texts = getResources().getString(R.string.result_bp_6BPRange6);
				break;
			}
			default: {
				int popColor = pops_who[5];
				texts = getResources().getString(R.string.result_bp_6BPRange6);
				break;
			}
			}

		} else {
			// 计算横坐标值
			if (dia >= 80 && dia < 90) {
				// Ticks 80, 90, 100 are 10 apart with one coordinateOffset_jnc step each; dia 85
				// lands half a step right of the 80 tick, and from 110 up the point is pinned one
				// step past the 100 tick.
				curX = horizontalCoordinateJncStartX + (dia - 80) / 10F * coordinateOffset_jnc;
			} else if (dia >= 90 && dia < 100) {
				curX = horizontalCoordinateJncStartX + coordinateOffset_jnc + (dia - 90) / 10F * coordinateOffset_jnc;
			} else if (dia >= 100) {
				curX = horizontalCoordinateJncStartX + 2 * coordinateOffset_jnc + (dia - 100) / 10F * coordinateOffset_jnc;
				if (curX > horizontalCoordinateJncStartX + 3 * coordinateOffset_jnc) {
					curX = horizontalCoordinateJncStartX + 3 * coordinateOffset_jnc;
				}
			} else if (dia < 80) {
				// below the first tick: scale linearly from the vertical axis
				float downLeftX = verticalLineStartX + generateSize(R.dimen.x2);
				curX = dia / 80F * (horizontalCoordinateJncStartX - verticalLineStartX - 2) + downLeftX;
				if (curX < verticalLineStartX + generateSize(R.dimen.x2)) {
					curX = verticalLineStartX + generateSize(R.dimen.x2);
				}
			}
			// Ticks 160, 140, 120 sit 0 to 2 steps below verticalCoordinateJncStartY at 20 per
			// step; sys 130 lands 1.5 steps down, and from 180 up the point is pinned one step
			// above the 160 tick.
			if (sys >= 120 && sys < 140) {
				curY = verticalCoordinateJncStartY + 2 * coordinateOffset_jnc - (sys - 120) / 20F * coordinateOffset_jnc;
			} else if (sys >= 140 && sys < 160) {
				curY = verticalCoordinateJncStartY + 1 * coordinateOffset_jnc - (sys - 140) / 20F * coordinateOffset_jnc;
			} else if (sys >= 160) {
				curY = verticalCoordinateJncStartY + 0 * coordinateOffset_jnc - (sys - 160) / 20F * coordinateOffset_jnc;
				if (curY < verticalCoordinateJncStartY - coordinateOffset_jnc) {
					curY = verticalCoordinateJncStartY - coordinateOffset_jnc;
				}
			} else if (sys < 120) {
				// below the lowest tick: scale linearly from the horizontal axis
				float bottomY = verticalLineStartY + verticalLineHeight;
				curY = bottomY - sys / 120F * (bottomY - (verticalCoordinateJncStartY + 2 * coordinateOffset_jnc));
				if (curY > bottomY) {
					curY = bottomY;
				}
			}

			// The lift uses the six-zone step here too, so the bubble sits the same pixel distance
			// above the point on both charts.
			curY -= (coordinateOffset_who + 30 * coordinateOffset_who / 100F + offset);

			// Level 3 shares the string used for six-zone level 4, and level 4 shares the six-zone
			// level 5 string; unknown levels fall back to the level 4 string.
			switch (BPLevel) {
			case 1: {
				int popColor = pops_jnc[0];
				texts = getResources().getString(R.string.result_bp_4BPRange1);
				break;
			}
			case 2: {
				int popColor = pops_jnc[1];
				texts = getResources().getString(R.string.result_bp_4BPRange2);
				break;
			}
			case 3: {
				int popColor = pops_jnc[2];
				texts = getResources().getString(R.string.result_bp_6BPRange4_4BPRange3);
				break;
			}
			case 4: {
				int popColor = pops_jnc[3];
				texts = getResources().getString(R.string.result_bp_6BPRange5);
				break;
			}
			default: {
				int popColor = pops_jnc[3];
				texts = getResources().getString(R.string.result_bp_6BPRange5);
				break;
			}
			}
		}

		// 绘制数据
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.WHITE);
		// The bubble background is decoded from resources on every draw, and its width is used
		// below to center the text.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bp_level_text_bg);
		// 调整横坐标
		curX -= coordinateOffset_who;
		// After the anchor is shifted left by one six-zone step, the bitmap's top-left corner goes
		// x26 right and x16 below it. For example, an anchor at (300, 200) with a 40 px step puts
		// the corner at (260 + x26, 200 + x16).
		canvas.drawBitmap(bitmap, curX + generateSize(R.dimen.x26), curY + generateSize(R.dimen.x16), mPaint);
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Texts longer than 10 characters use the x16 size and shorter ones x20; the cast
		// truncates the pixel size to an int.
		textPaint.setTextSize((int)(texts.length() > 10 ? generateSize(R.dimen.x16) : generateSize(R.dimen.x20)));
		// Center alignment puts the middle of the text at the bitmap's horizontal center, with the
		// baseline x42 below the anchor.
		canvas.drawText(texts, curX + generateSize(R.dimen.x26) + bitmap.getWidth()/2, curY + generateSize(R.dimen.x42), textPaint);
	}

	/**
	 * Returns a dimension resource's size as a float; the value comes from getDimensionPixelSize,
	 * so it is always a whole number of pixels.
	 */
	private float generateSize(int i) {
		String s = String.valueOf((float)getDimens(i));
		return Float.parseFloat(s.replace("px", ""));
	}

	/**
	 * True when the default locale's language code is ar or fa.
	 */
	private boolean isArFa() {
		Locale locale = Locale.getDefault();
		return locale.getLanguage().equals("ar") || locale.getLanguage().equals("fa");
	}

	private int getDimens(int i) {
		return getContext().getResources().getDimensionPixelSize(i);
	}

	/**
	 * Paints the static chart in a fixed order: axis names and units, title, axes, tick labels,
	 * zone rectangles, and finally a light line along the top edge. The fills come after the axes,
	 * so each rectangle is inset by x1 from the axis lines. It also sets offset, which drawText
	 * reads afterwards.
	 */
	private void drawBackGround(Canvas canvas) {
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.parseColor("#666666"));
		mPaint.setStrokeWidth(generateSize(R.dimen.x3));
		mPaint.setTextAlign(Paint.Align.LEFT);
		// The x26 size is used for the axis names and unit lines; each unit string is drawn half a
		// font height below its anchor.
		mPaint.setTextSize(generateSize(R.dimen.x26));
		// 绘制血压单位
		canvas.drawText(getResources().getString(R.string.result_bp_systolic), highPressureStartX, highPressureStartY, mPaint);
		canvas.drawText(getResources().getString(R.string.result_bp_diastolic), lowPressureStartX, lowPressureStartY, mPaint);
		// Only the unit text differs between mmHg and kPa here; the tick labels switch separately
		// below.
		if (BPUnit == 0) {
			canvas.drawText(AppHelper.newBuilder("(").append(getResources().getString(R.string.app_mmHg)).append(")").toString(), highPressureUnitStartX, highPressureUnitStartY + getFontHeight(mPaint) / 2, mPaint);
			canvas.drawText("(" + getResources().getString(R.string.app_mmHg) + ")", lowPressureUnitStartX, lowPressureUnitStartY + getFontHeight(mPaint) / 2, mPaint);
		} else {
			canvas.drawText(AppHelper.newBuilder("(").append(getResources().getString(R.string.app_kpa)).append(")").toString(), highPressureUnitStartX, highPressureUnitStartY + getFontHeight(mPaint) / 2, mPaint);
			canvas.drawText("(" + getResources().getString(R.string.app_kpa) + ")", lowPressureUnitStartX, lowPressureUnitStartY + getFontHeight(mPaint) / 2, mPaint);

		}
		// 绘制标题
		mPaint.setTextSize(generateSize(R.dimen.x40));
		mPaint.setTextAlign(Paint.Align.RIGHT);
		// The title is right-aligned so it ends at startX, which lies just left of the vertical
		// axis.
		canvas.drawText(isWho ? getResources().getString(R.string.app_bp_who) : getResources().getString(R.string.app_bp_jnc), startX, startY, mPaint);

		// 绘制 Y轴 和 X轴
		canvas.drawLine(verticalLineStartX, verticalLineStartY - getFontHeight(mPaint) / 2, verticalLineStartX, verticalLineStartY + verticalLineHeight, mPaint);
		// The vertical axis starts half a title-font height (x40 size) above verticalLineStartY.
		// The horizontal axis starts x1 left of the vertical one, runs 1.04 times the axis height,
		// and meets it at the bottom.
		canvas.drawLine(horizontalLineStartX, verticalLineStartY + verticalLineHeight, horizontalLineStartX + horizontalLineWidth, verticalLineStartY + verticalLineHeight, mPaint);

		mPaint.setTextSize(generateSize(R.dimen.x24));
		// offset comes from the x24 tick-label font and must be set before the zones below and
		// drawText use it.
		offset = getFontHeight(mPaint) / 2;
		mPaint.setTextAlign(Paint.Align.RIGHT);
		// 绘制 y值
		if (isWho) {
			// Systolic labels are right-aligned at verticalCoordinateStaryX with baselines one
			// step apart from the top; diastolic labels are centered on each step along
			// horizontalCoordinateStartY.
			if (BPUnit == 0) {
				for (int i = 0; i < highPressure_who_mmhg.length; i++) {
					canvas.drawText(highPressure_who_mmhg[i], verticalCoordinateStaryX, verticalCoordinateStaryY + coordinateOffset_who * i, mPaint);
				}
				mPaint.setTextAlign(Paint.Align.CENTER);
				for (int i = 0; i < lowPressure_who_mmhg.length; i++) {
					// 绘制 x值
					canvas.drawText(lowPressure_who_mmhg[i], horizontalCoordinateStartX + coordinateOffset_who * i, horizontalCoordinateStartY, mPaint);
				}
			} else {
				for (int i = 0; i < highPressure_who_kpa.length; i++) {
					canvas.drawText(highPressure_who_kpa[i], verticalCoordinateStaryX, verticalCoordinateStaryY + coordinateOffset_who * i, mPaint);
				}
				mPaint.setTextAlign(Paint.Align.CENTER);
				// kPa diastolic labels, which carry a decimal point, drop to the x20 size.
				mPaint.setTextSize(generateSize(R.dimen.x20));
				for (int i = 0; i < lowPressure_who_kpa.length; i++) {
					// 绘制 x值
					canvas.drawText(lowPressure_who_kpa[i], horizontalCoordinateStartX + coordinateOffset_who * i, horizontalCoordinateStartY, mPaint);
				}

			}

			Paint mWhoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mWhoPaint.setStyle(Paint.Style.FILL);
			mWhoPaint.setColor(colors_who[0]);

			// The innermost zone spans from the vertical axis to the 80 tick and from the 120 tick
			// edge down to the horizontal axis. Every edge uses tick y minus offset, which places
			// it half a label height above the tick baseline.
			RectF rectF = new RectF(verticalLineStartX + generateSize(R.dimen.x1), verticalCoordinateStaryY + 4 * coordinateOffset_who - offset, horizontalCoordinateStartX,
					verticalLineStartY + verticalLineHeight - generateSize(R.dimen.x1));
			canvas.drawRect(rectF, mWhoPaint);

			mWhoPaint.setColor(colors_who[1]);
			// Each further zone is an L made of two rectangles. One is a horizontal band one step
			// tall, running from the vertical axis to the zone's diastolic tick edge. The other is
			// a vertical band one step wide, running from the previous zone down to the horizontal
			// axis. For colors_who[1] the two bands reach the 85 and 130 ticks.
			rectF = new RectF(verticalLineStartX + generateSize(R.dimen.x1), verticalCoordinateStaryY + 3 * coordinateOffset_who - offset, horizontalCoordinateStartX + coordinateOffset_who, verticalCoordinateStaryY + 3 * coordinateOffset_who - offset + coordinateOffset_who);
			canvas.drawRect(rectF, mWhoPaint);

			rectF = new RectF(horizontalCoordinateStartX, verticalCoordinateStaryY + 3 * coordinateOffset_who - offset + coordinateOffset_who, horizontalCoordinateStartX + coordinateOffset_who, verticalLineStartY + verticalLineHeight - generateSize(R.dimen.x1));
			canvas.drawRect(rectF, mWhoPaint);

			mWhoPaint.setColor(colors_who[2]);
			rectF = new RectF(verticalLineStartX + generateSize(R.dimen.x1), verticalCoordinateStaryY + 2 * coordinateOffset_who - offset, horizontalCoordinateStartX + 2 * coordinateOffset_who, verticalCoordinateStaryY + 2 * coordinateOffset_who - offset + coordinateOffset_who);
			canvas.drawRect(rectF, mWhoPaint);

			rectF = new RectF(horizontalCoordinateStartX + coordinateOffset_who, verticalCoordinateStaryY + 3 * coordinateOffset_who - offset, horizontalCoordinateStartX + 2 * coordinateOffset_who,
					verticalLineStartY + verticalLineHeight - generateSize(R.dimen.x1));
			canvas.drawRect(rectF, mWhoPaint);

			mWhoPaint.setColor(colors_who[3]);
			rectF = new RectF(verticalLineStartX + generateSize(R.dimen.x1), verticalCoordinateStaryY + coordinateOffset_who - offset, horizontalCoordinateStartX + 3 * coordinateOffset_who, verticalCoordinateStaryY + coordinateOffset_who - offset + coordinateOffset_who);
			canvas.drawRect(rectF, mWhoPaint);

			rectF = new RectF(horizontalCoordinateStartX + 2 * coordinateOffset_who, verticalCoordinateStaryY + 2 * coordinateOffset_who - offset, horizontalCoordinateStartX + 3 * coordinateOffset_who,
					verticalLineStartY + verticalLineHeight - generateSize(R.dimen.x1));
			canvas.drawRect(rectF, mWhoPaint);

			mWhoPaint.setColor(colors_who[4]);
			rectF = new RectF(verticalLineStartX + generateSize(R.dimen.x1), verticalCoordinateStaryY - offset, horizontalCoordinateStartX + 4 * coordinateOffset_who, verticalCoordinateStaryY + coordinateOffset_who - offset);
			canvas.drawRect(rectF, mWhoPaint);

			rectF = new RectF(horizontalCoordinateStartX + 3 * coordinateOffset_who, verticalCoordinateStaryY + coordinateOffset_who - offset, horizontalCoordinateStartX + 4 * coordinateOffset_who,
					verticalLineStartY + verticalLineHeight - generateSize(R.dimen.x1));
			canvas.drawRect(rectF, mWhoPaint);

			mWhoPaint.setColor(colors_who[5]);
			// The outermost zone reaches one step past the 110 and 180 ticks, matching where
			// drawText pins high readings.
			rectF = new RectF(verticalLineStartX + generateSize(R.dimen.x1), verticalCoordinateStaryY - coordinateOffset_who - offset, horizontalCoordinateStartX + 5 * coordinateOffset_who, verticalCoordinateStaryY - offset);
			canvas.drawRect(rectF, mWhoPaint);

			rectF = new RectF(horizontalCoordinateStartX + 4 * coordinateOffset_who, verticalCoordinateStaryY - offset, horizontalCoordinateStartX + 5 * coordinateOffset_who,
					verticalLineStartY + verticalLineHeight - generateSize(R.dimen.x1));
			canvas.drawRect(rectF, mWhoPaint);
		} else {
			if (BPUnit == 0) {
				for (int i = 0; i < highPressure_jnc_mmhg.length; i++) {
					canvas.drawText(highPressure_jnc_mmhg[i], verticalCoordinateStaryX, verticalCoordinateJncStartY + coordinateOffset_jnc * i, mPaint);
				}
				mPaint.setTextAlign(Paint.Align.CENTER);
				for (int i = 0; i < lowPressure_jnc_mmhg.length; i++) {
					// 绘制 x值
					canvas.drawText(lowPressure_jnc_mmhg[i], horizontalCoordinateJncStartX + coordinateOffset_jnc * i, horizontalCoordinateStartY, mPaint);
				}
			} else {
				for (int i = 0; i < highPressure_jnc_kpa.length; i++) {
					canvas.drawText(highPressure_jnc_kpa[i], verticalCoordinateStaryX, verticalCoordinateJncStartY + coordinateOffset_jnc * i, mPaint);
				}

				mPaint.setTextAlign(Paint.Align.CENTER);
				mPaint.setTextSize(generateSize(R.dimen.x20));
				for (int i = 0; i < lowPressure_jnc_kpa.length; i++) {
					// 绘制 x值
					canvas.drawText(lowPressure_jnc_kpa[i], horizontalCoordinateJncStartX + coordinateOffset_jnc * i, horizontalCoordinateStartY, mPaint);
				}
			}

			// Four-zone fills follow the same L pattern, using coordinateOffset_jnc steps and
			// verticalCoordinateJncStartY as the top tick.
			Paint mJncPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mJncPaint.setStyle(Paint.Style.FILL);

			mJncPaint.setColor(colors_jnc[0]);
			RectF rectF = new RectF(verticalLineStartX + generateSize(R.dimen.x1), verticalCoordinateJncStartY + 2 * coordinateOffset_jnc - offset, horizontalCoordinateJncStartX,
					verticalLineStartY + verticalLineHeight - generateSize(R.dimen.x1));
			canvas.drawRect(rectF, mJncPaint);

			mJncPaint.setColor(colors_jnc[1]);
			rectF = new RectF(verticalLineStartX + generateSize(R.dimen.x1), verticalCoordinateJncStartY + 1 * coordinateOffset_jnc - offset, horizontalCoordinateJncStartX + coordinateOffset_jnc, verticalCoordinateJncStartY + 2
					* coordinateOffset_jnc - offset);
			canvas.drawRect(rectF, mJncPaint);

			rectF = new RectF(horizontalCoordinateJncStartX, verticalCoordinateJncStartY + 2 * coordinateOffset_jnc - offset, horizontalCoordinateJncStartX + coordinateOffset_jnc, verticalLineStartY + verticalLineHeight - generateSize(R.dimen.x1));
			canvas.drawRect(rectF, mJncPaint);

			mJncPaint.setColor(colors_jnc[2]);
			rectF = new RectF(verticalLineStartX + generateSize(R.dimen.x1), verticalCoordinateJncStartY - offset, horizontalCoordinateJncStartX + 2 * coordinateOffset_jnc, verticalCoordinateJncStartY + coordinateOffset_jnc - offset);
			canvas.drawRect(rectF, mJncPaint);

			rectF = new RectF(horizontalCoordinateJncStartX + coordinateOffset_jnc, verticalCoordinateJncStartY + coordinateOffset_jnc - offset, horizontalCoordinateJncStartX + 2 * coordinateOffset_jnc, verticalLineStartY + verticalLineHeight
					- generateSize(R.dimen.x1));
			canvas.drawRect(rectF, mJncPaint);

			mJncPaint.setColor(colors_jnc[3]);
			// The outer zone ends one step past the 100 and 160 ticks, where drawText pins high
			// readings.
			rectF = new RectF(verticalLineStartX + generateSize(R.dimen.x1), verticalCoordinateJncStartY - coordinateOffset_jnc - offset, horizontalCoordinateJncStartX + 3 * coordinateOffset_jnc, verticalCoordinateJncStartY - offset);
			canvas.drawRect(rectF, mJncPaint);

			rectF = new RectF(horizontalCoordinateJncStartX + 2 * coordinateOffset_jnc, verticalCoordinateJncStartY - offset, horizontalCoordinateJncStartX + 3 * coordinateOffset_jnc, verticalLineStartY + verticalLineHeight - generateSize(R.dimen.x1));
			canvas.drawRect(rectF, mJncPaint);
		}

		// 绘制边线
		mPaint.setStrokeWidth(generateSize(R.dimen.x10));
		// Half of the x10 stroke, centered on y 0, falls inside the view and gives a #f8f8f8 strip
		// along the top.
		mPaint.setColor(Color.parseColor("#f8f8f8"));
		canvas.drawLine(0, 0, width, 0, mPaint);

	}

	/**
	 * Returns the full line height of the paint's font: ascent is negative, so descent minus
	 * ascent adds both parts. Ascent -22.3 and descent 5.8 give 28.1, which rounds up to 29.
	 */
	private int getFontHeight(Paint mPaint) {
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	/**
	 * The background runs first so the bubble is painted over the zones and offset is current when
	 * drawText reads it.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBackGround(canvas);
		drawText(canvas);
	}

	/**
	 * Stores one reading for the next draw; nothing here requests a redraw, so new values show at
	 * the next onDraw.
	 */
	public void setDataOffline(BPOfflineEntity entity, int bPUnit, boolean isWho) {
		this.sys = entity.getSys();
		this.dia = entity.getDia();
		this.BPUnit = bPUnit;
		this.BPLevel = entity.getLevel();
		this.isWho = isWho;
	}

	/**
	 * Same as setDataOffline, except that the entity's sys and dia are narrowed with an int cast.
	 */
	public void setDataOnline(BPOnlineEntity entity, int bPUnit, boolean isWho) {
		this.sys = (int) entity.getSys();
		this.dia = (int) entity.getDia();
		this.BPUnit = bPUnit;
		this.BPLevel = entity.getLevel();
		this.isWho = isWho;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getSize returns the spec's size whatever the mode, so every anchor below is a fixed
		// share of that size.
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);

		// Each int product is divided as an int before widening to float; width 1000 and height
		// 500 give startX 190 and coordinateOffset_who 40.
		startX = width * 19 / 100;
		startY = height * 11 / 100;

		verticalLineStartX = width * 21 / 100;
		verticalLineStartY = height * 10 / 100;
		verticalLineHeight = height * 75 / 100;

		horizontalLineStartX = verticalLineStartX - generateSize(R.dimen.x1);
		horizontalLineWidth = verticalLineHeight * 104F / 100F;

		verticalCoordinateStaryX = width * 18 / 100;
		// With height 500 the six-zone systolic ticks fall at y 165, 205, 245, 285, 325, and the
		// horizontal axis sits at 50 + 375 = 425.
		verticalCoordinateStaryY = height * 33 / 100;
		horizontalCoordinateStartX = width * 40 / 100;
		horizontalCoordinateStartY = height * 90 / 100;

		coordinateOffset_who = height * 8 / 100;
		// The four-zone top tick sits three-quarters of a six-zone step lower and its step is 1.5
		// times larger; with height 500 that gives ticks at 195, 255, 315.
		verticalCoordinateJncStartY = verticalCoordinateStaryY + coordinateOffset_who * 3 / 2F / 2F;
		coordinateOffset_jnc = coordinateOffset_who * 3 / 2F;
		horizontalCoordinateJncStartX = width * 40 / 100;

		highPressureStartX = width * 22 / 100;
		highPressureStartY = height * 10 / 100;
		highPressureUnitStartX = width * 22 / 100;
		highPressureUnitStartY = height * 12 / 100;

		// The diastolic name and unit sit at 78% of the width near the bottom; the systolic ones
		// sit at 22% beside the top of the vertical axis.
		lowPressureStartX = width * 78 / 100;
		lowPressureStartY = height * 90 / 100;
		lowPressureUnitStartX = width * 78 / 100;
		lowPressureUnitStartY = height * 92 / 100;
		// super.onMeasure records the measured dimensions from the same specs; the anchors above
		// do not depend on it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
