/*
 * Paints a blood pressure measuring screen onto a SurfaceView: a vertical pressure column with a
 * round value pointer, a gridded pulse chart with a scrolling trace, and a heart whose size
 * changes between frames. onMeasure turns the measured size into the layout fields that every
 * drawing helper reads, so it must run before any frame is painted. Each frame goes through
 * drawSelf, which locks the surface canvas into the shared canvas field, rebuilds the paints,
 * clears to white, draws background, column, pointer, trace and heart in that order, and then
 * posts the result. Pulse samples collect in pointsQueue across frames, clamped and trimmed to the
 * newest 96, and are turned into connected line segments on each frame. When the surface is
 * created, a first frame is drawn at zero pressure with no trace.
 */
package com.ellelor.view.bp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

/**
 * Frames are painted directly on the surface from drawSelf and init rather than through onDraw,
 * and the holder callback is what triggers the first frame.
 */
public class BPMeasureView extends SurfaceView implements SurfaceHolder.Callback {
	public static final String TAG = "BPMeasureView";
	
	/**
	 * Kept for resolving the text size dimension in initObjects.
	 */
	public Context context;
	
	/**
	 * All the paints below are created anew by initObjects at the start of every frame, so changes
	 * made to them between frames do not last.
	 */
	public Paint padPaint;
	public Paint padInnerPaint;
	public Paint padTubePaint;
	public Paint glassPadPaint1;
	public Paint glassPadPaint2;
	public Paint textPaint;
	public Paint heartPaint;
	public Paint linePaint;
	public Paint pluseSquarePaint;
	public Paint pluseBackgroundFramePaint;
	public Paint pluseBackgroundPaint;
	// pressure pad rectangle width
	public float pad_bank_width;
	// pressure pad rectangle height
	public float pad_bank_height;
	// the gap between the outer pad and the inner pad
	public float pad_bank_inner_offset = 8.0F;
	// glass pad height & width
	public float glasspad_width;
	public float glasspad_height;
	// pulse background width
	public float plusebackgroundwidth;
	/**
	 * Height of one pulse grid cell, set in onMeasure as (pad_bank_height - 5) / 22 so that 22
	 * rows fit in the pulse area.
	 */
	public float squareheight;
	// horizontal gap between the pad and the pulse background
	public float interval; 
	public float startX; //left of the pad
	public float startY; //top of the pad
	public float width; //total width
	public float height; //total height
	// pulse square width
	public float squarewidth;

	// highest pressure shown on the pad
	public static final int MAXPRESSURE = 300;
	
	// number of pulse points kept in the queue
	public static final int MAXSIZE = 96;
	
	/**
	 * The glass pad and heart gradients are rebuilt on each draw because their coordinates depend
	 * on the current value and heart radius.
	 */
	public LinearGradient padInnerLinearGradient;
	public LinearGradient padTubeLinearGradient;
	public LinearGradient glassPadLinearGradient1;
	public LinearGradient glassPadLinearGradient2;
	public LinearGradient heartLinearGradient;

	/**
	 * Passed with null positions, so the colors are spread evenly along the gradient; the same
	 * holds for the other color arrays.
	 */
	public int[] padInnerColors = { Color.parseColor("#f5f5f6"),
			Color.parseColor("#f3f4f5"), Color.parseColor("#f2f2f3"),
			Color.parseColor("#f0f0f2"), Color.parseColor("#eeeff1"),
			Color.parseColor("#ececef"), Color.parseColor("#eaeaed"),
			Color.parseColor("#e7e8eb"), Color.parseColor("#e4e5e8"),
			Color.parseColor("#dfe0e5"), Color.parseColor("#dddde1"),
			Color.parseColor("#dbdce1"), Color.parseColor("#dcdde1"),
			Color.parseColor("#dddde2"), Color.parseColor("#dddee2"),
			Color.parseColor("#dedfe3"), Color.parseColor("#e0e0e4"),
			Color.parseColor("#e2e2e6") };


	public int[] padTubeColors = { Color.parseColor("#CCCCCC"),
			Color.parseColor("#CDCDCD"), Color.parseColor("#CECECE"),
			Color.parseColor("#D6D6D6"), Color.parseColor("#C4C4C4"),
			Color.parseColor("#C5C5C5"), Color.parseColor("#EFEFEF"),
			Color.parseColor("#F0F0F0"), Color.parseColor("#E6E6E6") };

	public int[] glassPadColors1 = { Color.parseColor("#48b6e6"),
			Color.parseColor("#48b5e6"), Color.parseColor("#49b5e5"),
			Color.parseColor("#49b4e5"), Color.parseColor("#49b3e5"),
			Color.parseColor("#49b3e4"), Color.parseColor("#4ab2e4"),
			Color.parseColor("#4ab1e3"), Color.parseColor("#4bb1e3"),
			Color.parseColor("#4bb0e3"), Color.parseColor("#4cb0e3"),
			Color.parseColor("#4cafe2"), Color.parseColor("#4daee2"),
			Color.parseColor("#4cade1"), Color.parseColor("#4dade1"),
			Color.parseColor("#4dace1"), Color.parseColor("#4dabe0"),
			Color.parseColor("#4daae0"), Color.parseColor("#4daadf"),
			Color.parseColor("#4da9df"), Color.parseColor("#4da9df"),
			Color.parseColor("#4da8df"),
			Color.parseColor("#4da8de"), Color.parseColor("#4da7de"),
			Color.parseColor("#4da6dd"), Color.parseColor("#4da5dd"),
			Color.parseColor("#4da5dc"), Color.parseColor("#4da4dc"),
			Color.parseColor("#4da3dc"), Color.parseColor("#4da3db"),
			Color.parseColor("#4da2db"), Color.parseColor("#4da1da"),
			Color.parseColor("#4da0da"), Color.parseColor("#4c9fd9"),
			Color.parseColor("#4b9ed8"), Color.parseColor("#4a9dd7"),
			Color.parseColor("#489cd7"), Color.parseColor("#479bd6"),
			Color.parseColor("#469ad5"), Color.parseColor("#4499d4"),
			Color.parseColor("#4297d3") };

	public int[] glassPadColors2 = { Color.parseColor("#4da1da"),
			Color.parseColor("#4da0da"), Color.parseColor("#4c9fd9"),
			Color.parseColor("#4b9ed8"), Color.parseColor("#4a9dd7"),
			Color.parseColor("#489cd7"), Color.parseColor("#479bd6"),
			Color.parseColor("#469ad5"), Color.parseColor("#4499d4"),
			Color.parseColor("#4297d3"), Color.parseColor("#4196d2"),
			Color.parseColor("#3f95d1"), Color.parseColor("#3d94d0"),
			Color.parseColor("#3b92cf"), Color.parseColor("#3a91ce"),
			Color.parseColor("#3990cd"), Color.parseColor("#378ecc"),
			Color.parseColor("#358dcb"), Color.parseColor("#338ccb"),
			Color.parseColor("#318bca"), Color.parseColor("#308ac9"),
			Color.parseColor("#2e89c8"), Color.parseColor("#2d87c7"),
			Color.parseColor("#2b86c6"), Color.parseColor("#2a85c5"),
			Color.parseColor("#2984c5"), Color.parseColor("#2884c4"),
			Color.parseColor("#2783c3") };

	public int[] heartColors = { Color.parseColor("#e66a43"),
			Color.parseColor("#e76842"), Color.parseColor("#e76741"),
			Color.parseColor("#e76540"), Color.parseColor("#e76440"),
			Color.parseColor("#e76340"), Color.parseColor("#e7613f"),
			Color.parseColor("#e8603e"), Color.parseColor("#e85e3d"),
			Color.parseColor("#e85c3c"), Color.parseColor("#e85a3a"),
			Color.parseColor("#e85839"), Color.parseColor("#e85638"),
			Color.parseColor("#e95438"), Color.parseColor("#e95237"),
			Color.parseColor("#e95036"), Color.parseColor("#e94e35"),
			Color.parseColor("#e94c34"), Color.parseColor("#ea4932"),
			Color.parseColor("#e94732"), Color.parseColor("#e94531"),
			Color.parseColor("#e94430"), Color.parseColor("#ea422f"),
			Color.parseColor("#ea402e"), Color.parseColor("#ea3e2e"),
			Color.parseColor("#ea3c2c"), Color.parseColor("#ea3a2b"),
			Color.parseColor("#ea382a"), Color.parseColor("#eb372a"),
			Color.parseColor("#eb3529"), Color.parseColor("#eb3329"),
			Color.parseColor("#eb3328"), Color.parseColor("#eb3128"),
			Color.parseColor("#eb3027"), Color.parseColor("#ec2e26"),
			Color.parseColor("#ec2d26"), Color.parseColor("#ec2c26"),
			Color.parseColor("#ed2e28") };

	// ----------------------draw heart other attrs------------------------
	// the radius of heart
	public float radius;
	// bezier factor for approximating a circle with cubic curves
	public static final float C = 0.55191505F;
	// control point distance from an apex point
	public float mDifference;
	// 4 apex points of the heart as x, y pairs
	public float[] mData = new float[8];
	// 8 control points as x, y pairs, two for each of the 4 cubic curves
	public float[] mCtrl = new float[16];

	// queue for point by point drawing
	public Queue<Integer> pointsQueue = new LinkedList<Integer>();

	/**
	 * Only valid between lockCanvas and unlockCanvasAndPost in drawSelf or init, and every private
	 * draw helper paints on this field.
	 */
	public Canvas canvas;

	/**
	 * Each constructor registers the view as its own holder callback so that surfaceCreated can
	 * paint the first frame.
	 */
	public BPMeasureView(Context context) {
		super(context);
		this.context = context;
		getHolder().addCallback(this);
	}

	public BPMeasureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		getHolder().addCallback(this);
	}

	public BPMeasureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		getHolder().addCallback(this);
	}

	/**
	 * Draws the static parts: the outlined outer pad, the gradient-filled inner pad inset by
	 * pad_bank_inner_offset, the pulse area as an outline with a light fill, and then the grid
	 * lines over it.
	 */
	private void drawBackground() {
		// draw outerpad
		canvas.drawRoundRect(new RectF(startX, startY, startX + pad_bank_width, startY + pad_bank_height)
				, 20, 20, padPaint);
		//draw innerpad
		canvas.drawRoundRect(new RectF(startX + pad_bank_inner_offset, startY + pad_bank_inner_offset, startX+pad_bank_width - pad_bank_inner_offset,
				startY + pad_bank_height - pad_bank_inner_offset), 20, 20, padInnerPaint);
		//draw pluse background
		canvas.drawRect(new RectF(startX + interval, startY, startX+interval+plusebackgroundwidth, startY+pad_bank_height), pluseBackgroundPaint);
		// The fill is inset by 2 px so it does not cover the 2 px outline drawn just before it.
		canvas.drawRect(new RectF(startX + interval+2, startY+2, startX+interval+plusebackgroundwidth-2, startY+pad_bank_height-2), pluseBackgroundFramePaint);
		//draw vertical lines
		for (int i = 1; i <=15; i++) {
			// Lines fall at whole multiples of squarewidth from the pulse area's left edge; with a
			// 700 px area squarewidth is (700 - 10) / 15 = 46, so the 15th line sits 10 px short
			// of the right edge.
			canvas.drawLine(startX+interval+i*squarewidth, startY+2, startX+interval+i*squarewidth, startY+pad_bank_height-2, pluseSquarePaint);
		}
		//draw horizontal lines
		for (int i = 1; i <=22; i++) {
			// The same spacing rule applies vertically, so the 22nd line sits at startY +
			// pad_bank_height - 5.
			canvas.drawLine(startX+interval+2, startY+i*squareheight, startX+interval+plusebackgroundwidth-2, startY+i*squareheight, pluseSquarePaint);
		}
	}

	//--------------------- This part relate to mercury pad----------------------
	private void drawGlassPad(int value) { // pad contain position, radius circle, text string
		// Values above MAXPRESSURE leave the pointer and its text undrawn.
		if (value > MAXPRESSURE) {
			return;
		}
		// x holds √2, used for the 45° points where the pointer's triangle meets the circle.
		double x = Math.sqrt(2);
		//glass pad height
		glasspad_height = (float) (glasspad_width * x / 2 + glasspad_width / 2);
		// Local radius, separate from the heart's radius field.
		float radius = glasspad_width / 2;
		//-----------------------circle radius pad--------------------------------
		// draw pad1, gradient from top to bottom
		glassPadLinearGradient1 = new LinearGradient(startX + pad_bank_width/2, startY + pad_bank_height - pad_bank_inner_offset - glasspad_height 
				- (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value,
				startX + pad_bank_width/2, startY + pad_bank_height - pad_bank_inner_offset - glasspad_height 
				- (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value + glasspad_width,
				glassPadColors1, null, Shader.TileMode.CLAMP);
		glassPadPaint1.setShader(glassPadLinearGradient1);
		// The circle's top is glasspad_height above the column level, which is the inner bottom
		// minus (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value; a 600 px pad leaves 584
		// px, about 1.95 px per unit, so 120 lifts it 233.6 px. A 360° sweep from 135° draws the
		// full circle.
		canvas.drawArc(new RectF(startX + pad_bank_width / 2-glasspad_width / 2, startY + pad_bank_height - pad_bank_inner_offset - glasspad_height 
				- (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value, 
				startX + pad_bank_width / 2-glasspad_width / 2+glasspad_width, startY + pad_bank_height 
				- pad_bank_inner_offset - glasspad_height 
				- (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value+glasspad_width), 
				135, 360, true, glassPadPaint1);
		//-------------------pad pointer triangle------------
		Path path = new Path();
		// The triangle corners are the circle points at 45° down-right and down-left of center,
		// plus the tip r√2 below center; lines from the tip to those points are tangent to the
		// circle, forming a teardrop.
		path.moveTo((float) (startX + pad_bank_width / 2-glasspad_width / 2+radius+radius/x), (float) (startY + pad_bank_height - pad_bank_inner_offset
				- glasspad_height - (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value+radius+radius/x));
		path.lineTo(startX + pad_bank_width / 2-glasspad_width / 2+radius, (float) (startY + pad_bank_height - pad_bank_inner_offset
				- glasspad_height - (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value+radius+radius*x));
		path.lineTo((float) (startX + pad_bank_width / 2-radius/x), (float) (startY + pad_bank_height - pad_bank_inner_offset
				- glasspad_height - (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value+radius+radius/x));
		//close
		path.close();
		glassPadLinearGradient2 = new LinearGradient(startX + pad_bank_width / 2, (float) (startY + pad_bank_height - pad_bank_inner_offset
				- glasspad_height - (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value+radius+radius/x), 
				startX + pad_bank_width / 2, (float) (startY + pad_bank_height - pad_bank_inner_offset
				- glasspad_height - (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value+radius+radius*x),
				glassPadColors2, null, Shader.TileMode.CLAMP);
		glassPadPaint2.setShader(glassPadLinearGradient2);
		canvas.drawPath(path, glassPadPaint2);
		// textPaint centers text horizontally, and placing the baseline half a text size below the
		// circle center roughly centers the digits vertically.
		canvas.drawText(AppHelper.concatIntString(value, ""), startX + pad_bank_width / 2,
				startY + pad_bank_height - pad_bank_inner_offset - glasspad_height	- (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value + radius + textPaint.getTextSize()/2, textPaint);
	}

	//--------------------- This is using Bezier curve algorithm to draw heart----------------------
	private void drawHeart(int value, boolean isOddEven) { // only value
		// The heart radius is a share of the smaller grid cell side, and alternating between 80%
		// and 70% makes the heart appear to beat across frames.
		radius = Math.min(squarewidth, squareheight) *80/100;
		// With isOddEven the size follows the parity of value (drawSelf passes the pressure), with
		// even values giving 80%; otherwise it is picked at random on every call.
		if (isOddEven) {
			if (value%2==0) {
				radius = Math.min(squarewidth, squareheight) *80/100;
			}else {
				radius = Math.min(squarewidth, squareheight) *70/100;
			}
		}else {
			// random generator
			Random randomGenerator = new Random();
			// nextInt(2) yields 0 or 1, and 1 gives the larger heart.
			int randomInt = randomGenerator.nextInt(2);
			if (randomInt%2==1) {
				radius = Math.min(squarewidth, squareheight) *80/100;
			}else {
				radius = Math.min(squarewidth, squareheight) *70/100;
			}
		}

		mDifference = C * radius;
		// apex points: top, right, bottom, left of the circle around the heart center
		mData[0] = startX+interval+13*squarewidth;
		mData[1] = startY+2*squareheight-radius;
		mData[2] = startX+interval+13*squarewidth+radius;
		mData[3] = startY+2*squareheight;
		mData[4] = startX+interval+13*squarewidth;
		mData[5] = startY+2*squareheight+radius;
		mData[6] = startX+interval+13*squarewidth-radius;
		mData[7] = startY+2*squareheight;
		//P1x
		mCtrl[0] = mData[0] + C * radius;
		//P1y
		mCtrl[1] = mData[1];
		//P2x
		mCtrl[2] = mData[2];
		//P2y
		mCtrl[3] = mData[3] - C * radius;
		
		// Each pair of control points sits C * radius along the tangents at the two apexes it
		// joins, which turns four cubic curves into a near circle.
		mCtrl[4] = mData[2];
		mCtrl[5] = mData[3] + C * radius;
		mCtrl[6] = mData[0] + C * radius;
		mCtrl[7] = mData[5];
		
		mCtrl[8] = mData[0] - C * radius;
		mCtrl[9] = mData[5];
		mCtrl[10] = mData[6];
		mCtrl[11] = mData[7] + C * radius;
		
		mCtrl[12] = mData[6];
		mCtrl[13] = mData[7] - C * radius;
		mCtrl[14] = mData[0] - C * radius;
		mCtrl[15] = mData[1];
		
		// deform the circle into a heart shape
		mData[1] += 60*radius/100;
		// Pulling the two control points beside the bottom apex up by 40% of the radius sharpens
		// the bottom tip, and moving the other two inward by 10% narrows the lower sides, while
		// the top apex lowered by 60% forms the notch.
		mCtrl[7] -= 40*radius/100;
		mCtrl[9] -= 40*radius/100;
		mCtrl[4] -= 10*radius/100;
		mCtrl[10] += 10*radius/100;
		
		// The gradient runs vertically from the undeformed top of the circle to the bottom tip.
		heartLinearGradient = new LinearGradient(startX + interval+13*squarewidth, startY+2*squareheight-radius,
		 mData[4], mData[5], heartColors, null, Shader.TileMode.CLAMP);
		heartPaint.setShader(heartLinearGradient);
		
		Path path = new Path();
		// The path runs top, right, bottom, left and back to top, and the order of the mData and
		// mCtrl pairs must match these four segments.
		path.moveTo(mData[0], mData[1]);
		path.cubicTo(mCtrl[0], mCtrl[1], mCtrl[2], mCtrl[3], mData[2], mData[3]);
		path.cubicTo(mCtrl[4], mCtrl[5], mCtrl[6], mCtrl[7], mData[4], mData[5]);
		path.cubicTo(mCtrl[8], mCtrl[9], mCtrl[10], mCtrl[11], mData[6], mData[7]);
		path.cubicTo(mCtrl[12], mCtrl[13], mCtrl[14], mCtrl[15], mData[0], mData[1]);

		canvas.drawPath(path, heartPaint);
	}

	// draw pulse line
	private void drawLines(int[] values) {
		// Saving before clipping and restoring afterwards keeps the clip from affecting the heart
		// drawn next.
		canvas.save();
		// The trace is clipped to rows 4.5 to 21 of the grid, between the inner frame edges.
		canvas.clipRect(new RectF(startX + interval + 2, startY + 4*squareheight + squareheight/2, startX+interval+plusebackgroundwidth - 2, startY+ 21*squareheight));
		// This call also adds values to pointsQueue; it returns null when the queue holds a single
		// sample, which leaves the trace undrawn.
		float[] points = generateHeartValue(values);
		if (points != null) {
			canvas.drawLines(points, linePaint);
		}
		canvas.restore();
	}


	// rectangle
	private void drawMercury(int value) {
		// The column fills upward from the inner bottom at the same pixels per unit as the
		// pointer; for example, value 150 on a 584 px usable height gives a 292 px tall rounded
		// rectangle.
		canvas.drawRoundRect(new RectF(startX+ pad_bank_inner_offset,
				startY + pad_bank_height - pad_bank_inner_offset - (pad_bank_height - 2*pad_bank_inner_offset) / 300 * value,
				startX + pad_bank_width - pad_bank_inner_offset,
				startY + pad_bank_height - pad_bank_inner_offset),
				20, 20, padTubePaint);
	}

	/**
	 * Called once per frame after the canvas is locked; the tube and inner pad gradients read
	 * startX and the other layout fields, so this also depends on onMeasure having run.
	 */
	private void initObjects() {
		padPaint = new Paint();
		padPaint.setAntiAlias(true);
		padPaint.setStyle(Paint.Style.STROKE);
		padPaint.setStrokeWidth(2);
		padPaint.setColor(Color.LTGRAY);

		padInnerPaint = new Paint();
		padInnerLinearGradient = new LinearGradient(startX + pad_bank_inner_offset, startY + pad_bank_inner_offset,
				startX + pad_bank_width - pad_bank_inner_offset,startX + pad_bank_inner_offset, padInnerColors, 
				null,Shader.TileMode.CLAMP);
		padInnerPaint.setShader(padInnerLinearGradient);
		padInnerPaint.setAntiAlias(true);
		padInnerPaint.setStrokeWidth(2);
		
		pluseBackgroundPaint = new Paint();
		pluseBackgroundPaint.setAntiAlias(true);
		pluseBackgroundPaint.setStyle(Paint.Style.STROKE);
		pluseBackgroundPaint.setStrokeWidth(2);
		pluseBackgroundPaint.setColor(Color.parseColor("#cbcbcb"));

		pluseBackgroundFramePaint = new Paint();
		pluseBackgroundFramePaint.setAntiAlias(true);
		pluseBackgroundFramePaint.setColor(Color.parseColor("#fafafa"));

		pluseSquarePaint = new Paint();
		pluseSquarePaint.setAntiAlias(true);
		pluseSquarePaint.setColor(Color.parseColor("#f3f4ed"));
		pluseSquarePaint.setStrokeWidth(5);
		
		padTubePaint = new Paint();
		padTubePaint.setAntiAlias(true);
		padTubeLinearGradient = new LinearGradient(startX + pad_bank_inner_offset,startX + pad_bank_inner_offset,
				startX + pad_bank_width - pad_bank_inner_offset, startX + pad_bank_inner_offset,padTubeColors,
				null, Shader.TileMode.CLAMP);
		padTubePaint.setShader(padTubeLinearGradient);
		
		glassPadPaint1 = new Paint();
		glassPadPaint1.setAntiAlias(true);
		
		glassPadPaint2 = new Paint();
		glassPadPaint2.setAntiAlias(true);
		
		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#ffffff"));
		textPaint.setAntiAlias(true);
		// The text size comes from a dimension resource, so context must already be set.
		textPaint.setTextSize(context.getResources().getDimension(R.dimen.x30));
		textPaint.setTextAlign(Paint.Align.CENTER);

		heartPaint = new Paint();
		heartPaint.setAntiAlias(true);
		heartPaint.setStrokeWidth(2);
		heartPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#dd5428"));
		linePaint.setStrokeWidth(3);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	/**
	 * Clears the trace and seeds a single 0 so that the next samples connect from the baseline,
	 * since one sample alone draws no line, and then paints a frame at pressure 0 with no new
	 * samples.
	 */
	public void initialize() {
		pointsQueue.clear();

		pointsQueue.offer(0);

		drawSelf(0, null, false);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The layout is taken as fixed shares of the spec sizes; for example, 1000 x 1000 gives
		// startX 80, startY 100, interval 100, a 40 x 600 pad, glasspad_width 88, a 700 px pulse
		// area, squarewidth 46 and squareheight ≈ 27.05.
		int xCurrentSize = MeasureSpec.getSize(widthMeasureSpec);
		int yCurrentSize = MeasureSpec.getSize(heightMeasureSpec);
		width = xCurrentSize;
		height = yCurrentSize;
	    startX = (width * 8) / 100;
		startY = (height * 10) / 100;
		// interval is measured from startX, not from the pad's right edge, so the pulse area
		// starts at startX + interval, 60 px right of a 40 px pad in that example.
		interval = (width * 10) / 100; 
		//0.04
		pad_bank_width = (width * 4 / 100f);
		//0.6
		pad_bank_height = (height * 60 / 100f);
		glasspad_width = (pad_bank_width * 22 / 10f);
		//0.7
		plusebackgroundwidth = (width * 70 / 100f);
		// The 10 px and 5 px taken off leave the last grid line short of the far edge.
		squarewidth = (plusebackgroundwidth-10) / 15f;
		squareheight = (pad_bank_height-5) / 22f;
		
		// super.onMeasure still decides the measured dimension, and the fields above use the spec
		// sizes whatever the spec mode is.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	/**
	 * Public entry point for each frame, where heartrates may be null to redraw without new
	 * samples. If the surface has no canvas yet, the call returns early and its heartrates are
	 * never queued. The column is drawn before the pointer so the pointer overlays it.
	 */
	public void drawSelf(int pressure, int[] heartrates, boolean isOddEven) {
		canvas = getHolder().lockCanvas();
		if (canvas == null) {
			return;
		}
		initObjects();

		// clear
		canvas.drawColor(Color.WHITE);
		
		// draw pulse background
		drawBackground();
		
		// draw mercury column
		drawMercury(pressure);

		// draw glass pad
		drawGlassPad(pressure);

		// draw line
		drawLines(heartrates);
		
		// draw heart
		drawHeart(pressure, isOddEven);

		getHolder().unlockCanvasAndPost(canvas);
		invalidate();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Paints the first frame as soon as the surface exists.
		init();
	}

	/**
	 * Draws the first frame: the background, the pointer at 0 and a randomly sized heart, with no
	 * column or trace, and without touching pointsQueue.
	 */
	private void init() {

		canvas = getHolder().lockCanvas();
		if (canvas == null) {
			return;
		}
		initObjects();

		canvas.drawColor(Color.WHITE);
		drawBackground();
		drawGlassPad(0);
		drawHeart(0, false);

		getHolder().unlockCanvasAndPost(canvas);
	}

	/**
	 * Size changes are not redrawn here; they show up at the next drawSelf.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	//Generate Heartvalues
	public float[] generateHeartValue(int[] values) {

		// Each value is clamped into 0..95 within the caller's own array before being queued, so
		// 120 becomes 95 and -3 becomes 0.
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				if (values[i] > 95) {
					values[i] = 95;
				} else if (values[i] < 0) {
					values[i] = 0;
				}
				pointsQueue.offer(values[i]);
			}
		}

		// Drops the oldest samples until at most MAXSIZE remain, which gives at most MAXSIZE - 1
		// segments.
		while (pointsQueue.size() > MAXSIZE) {
			pointsQueue.poll();
		}
		return getLinesPoints2(pointsQueue);
	}
	
	public float[] getLinesPoints2(Queue<Integer> pointsQueue) {
		// size is the number of segments, one fewer than the number of samples.
		int size = pointsQueue.size() - 1;
		if (size == 0) {
			return null;
		}

		// *4 ==> 2 points : startX1 startY1 endX1 endY1
		float[] points = new float[size * 4];
		// toArray lists the queue from head to tail, so index 0 is the oldest sample.
		Object datas[] = pointsQueue.toArray();
		for (int i = 0; i < size; i++) {
			float xLeftMost = i;

			// Segments are right-aligned so the newest ends at slot MAXSIZE; with 11 samples size
			// is 10, segment 0 starts at slot 86 and the last ends at 96. Each slot is
			// (plusebackgroundwidth - 4) / 96 px, or 7.25 px for a 700 px area, and slot 96 lands
			// 2 px inside the right edge.
			float startXE = MAXSIZE - size + xLeftMost;
			points[i * 4] = startX + interval + 2 + ((plusebackgroundwidth-4) / MAXSIZE * (startXE)); 
			// The baseline is row 17.5 of the grid, and each unit lifts the point 4.2105265 px, so
			// the clamped maximum of 95 sits 400 px above it.
			points[i * 4 + 1] = (float) (startY + 17.5*squareheight - ((Integer) datas[i]) * 4.2105265f);
			points[i * 4 + 2] = startX + interval + 2 + (plusebackgroundwidth-4) / MAXSIZE * (startXE + 1); 
			points[i * 4 + 3] = (float) (startY + 17.5*squareheight - ((Integer) datas[i + 1]) * 4.2105265f);
		}
		return points;
	}
}
