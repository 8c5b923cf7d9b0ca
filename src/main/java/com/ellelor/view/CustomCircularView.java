/*
 * Draws a status ring in three modes chosen by mStatus: while connecting, a spinning arc that
 * grows and shrinks; on success, a ring traced once and then a check mark; on failure, a ring and
 * then a two-stroke cross. The drawDevice* methods clear the shared output path, set mStatus and
 * then either invalidate or start an AnimatorSet. That set's animators write 0-to-1 fractions,
 * which onDraw turns into path segments through one PathMeasure. The connecting branch animates
 * itself by invalidating each frame; destroyView, also run on detach, cancels the animators.
 */
package com.ellelor.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import d.l.a.b_2;

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public class CustomCircularView extends View {

  /**
   * Chooses the onDraw branch; it is null until a drawDevice* method runs, and null falls to the
   * failure branch.
   */
  public StatusEnum mStatus;

  public Paint mPaint;
  public Paint mPaintOuterCircle;

  public Path mPathCircle;
  public Path mPathCircleDst;
  public Path pairingSuccessPath;
  public Path paringFailPathLeft, paringFailPathRight;

  public PathMeasure mPathMeasure;

  /**
   * Fractions from 0 to 1; onDraw waits for an exact 1 before starting the next stroke, which a
   * finished ValueAnimator reaches.
   */
  public float circleValue;
  public float paringSuccessValue;
  public float paringFailValueLeft;
  public float paringFailValueRight;

  public ValueAnimator circleAnimator;
  public AnimatorSet animatorSet;

  public int circleConnectingColor, circlePairingSuccessColor, circlePairingFailColor;
  public float circleWidth, circleRadius;

  /**
   * Connecting arc, in degrees: startAngle is the tail, sweepAngle the length, minAngle the tail
   * position where the current grow phase began, and currentAngle an extra spin of the whole
   * canvas.
   */
  public int startAngle = -90;
  public int minAngle = -90;
  public int sweepAngle = 120;
  public int currentAngle = 0;

  public enum StatusEnum {
    STATUS_CONNECTING_DEVICE, STATUS_PAIRING_SUCCESS, STATUS_PAIRING_FAIL
  }

  public CustomCircularView(Context context) {
    this(context,null);
  }

  public CustomCircularView(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public CustomCircularView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Indices 0 to 4 give the connecting, fail and success colours, the radius and the stroke
    // width; the defaults are 100 px and 6 px.
    @SuppressLint("Recycle")
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, b_2.CustomCircularView, defStyleAttr, 0);
    circleConnectingColor = a.getColor(0, Color.parseColor("#48A0DC"));
    circlePairingSuccessColor = a.getColor(2,Color.parseColor("#48A0DC"));
    circlePairingFailColor = a.getColor(1, Color.parseColor("#48A0DC"));
    circleWidth = a.getDimension(4, 6);
    circleRadius = a.getDimension(3, 100);
    a.recycle();
    initPaint();
    initPath();
    initAnim();
    initBitmap();
  }

  private void initBitmap(){
  }

  private void initAnim() {

    circleAnimator = ValueAnimator.ofFloat(0, 1);
    circleAnimator.setInterpolator(new LinearInterpolator());
    circleAnimator.addUpdateListener(animation -> {
      circleValue = (float) animation.getAnimatedValue();
      invalidate();
    });

  }

  private void initPaint() {
    mPaint = new Paint();
    mPaint.setColor(circleConnectingColor);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setDither(true);
    mPaint.setAntiAlias(true);
    mPaint.setStrokeWidth(circleWidth);
    mPaint.setStrokeCap(Paint.Cap.ROUND);

    mPaintOuterCircle = new Paint();
    mPaintOuterCircle.setColor(Color.parseColor("#D1ECF9"));
    mPaintOuterCircle.setStyle(Paint.Style.STROKE);
    mPaintOuterCircle.setDither(true);
    mPaintOuterCircle.setAntiAlias(true);
    mPaintOuterCircle.setStrokeWidth(circleWidth);
  }

  private void initPath() {
    mPathCircle = new Path();
    mPathMeasure = new PathMeasure();
    mPathCircleDst = new Path();
    pairingSuccessPath = new Path();
    paringFailPathLeft = new Path();
    paringFailPathRight = new Path();

  }

  private void setStatus(StatusEnum status) {
    mStatus = status;
  }

  private void startFailAnim() {
    ValueAnimator rightAnim = ValueAnimator.ofFloat(0, 1);
    rightAnim.addUpdateListener(animation -> {
      paringFailValueRight = (float) animation.getAnimatedValue();
      invalidate();
    });
    ValueAnimator leftAnim = ValueAnimator.ofFloat(0, 1);
    leftAnim.addUpdateListener(animation -> {
      paringFailValueLeft = (float) animation.getAnimatedValue();
      invalidate();
    });

    animatorSet = new AnimatorSet();
    // Ring, then right stroke, then left stroke; the set's duration applies to each, about 9 s in
    // all.
    animatorSet.play(rightAnim).after(circleAnimator).before(leftAnim);
    animatorSet.setDuration(3000);
    animatorSet.start();
  }

  private void startSuccessAnim() {
    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(animation -> {
      paringSuccessValue = (float) animation.getAnimatedValue();
      invalidate();
    });
    animatorSet = new AnimatorSet();
    // Ring then check, 1500 ms each, after a 500 ms delay.
    animatorSet.play(animator).after(circleAnimator);
    animatorSet.setDuration(1500);
    animatorSet.setStartDelay(500);
    animatorSet.start();
  }

  public void destroyView() {
    if (animatorSet != null){
      animatorSet.cancel();
    }
    if (circleAnimator != null){
      circleAnimator.cancel();
    }
  }

  public void drawDeviceConnectingAnimation() {
    mPathCircleDst.reset();
    setStatus(StatusEnum.STATUS_CONNECTING_DEVICE);
    invalidate();
  }

  public void drawDevicePairingFailedAnimation() {
    mPathCircleDst.reset();
    setStatus(StatusEnum.STATUS_PAIRING_FAIL);
    startFailAnim();
  }

  public void drawDevicePairingSucceededAnimation() {
    mPathCircleDst.reset();
    mPathCircleDst.lineTo(0, 0);
    setStatus(StatusEnum.STATUS_PAIRING_SUCCESS);
    startSuccessAnim();
  }


  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    destroyView();
  }

  @Override
  @SuppressLint("DrawAllocation")
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.translate(getPaddingLeft(), getPaddingTop());
    if (mStatus == StatusEnum.STATUS_CONNECTING_DEVICE){
      canvas.drawCircle(circleRadius, circleRadius, circleRadius, mPaintOuterCircle);

      // From the initial values the sweep grows 6° a frame, 120 to 300 in 30 frames, while the
      // tail stays put. Then tail and sweep move 6° in opposite directions, which holds the head
      // still until the sweep stops shrinking at 20° or less.
      if (startAngle == minAngle) {
        sweepAngle += 6;
      }

      if (sweepAngle >= 300 || startAngle > minAngle) {
        startAngle += 6;
        if (sweepAngle > 20) {
          sweepAngle = sweepAngle - 6;
        }
      }

      // After the tail passes 300° beyond the phase start, e.g. from -90 to 216, it is reduced
      // modulo 360 and a new grow phase begins with a 20° sweep.
      if (startAngle > minAngle + 300) {
        startAngle %= 360;
        minAngle = startAngle;
        sweepAngle = 20;
      }
      currentAngle += 4;
      canvas.rotate(currentAngle, circleRadius, circleRadius);

      canvas.drawArc(new RectF(0, 0, circleRadius * 2, circleRadius * 2), startAngle, sweepAngle, false, mPaint);
      // Requests the next frame unconditionally while connecting.
      invalidate();
    }else if (mStatus == StatusEnum.STATUS_PAIRING_SUCCESS){
      canvas.save();
      // The canvas turns 270° so the circle, which addCircle starts at 3 o'clock, is traced
      // counter-clockwise from 12 o'clock.
      canvas.drawCircle(getWidth()>>1,getWidth()>>1,circleRadius,mPaintOuterCircle);
      canvas.rotate(270, getWidth()>>1, getWidth()>>1);
      mPaint.setColor(circlePairingSuccessColor);
      mPathCircle.addCircle(getWidth()>>1, getWidth()>>1, circleRadius,  Path.Direction.CCW);
      mPathMeasure.setPath(mPathCircle, false);
      // Appends the first circleValue share of the ring; mPathCircleDst is cleared only by the
      // drawDevice* methods, so segments from successive frames accumulate.
      mPathMeasure.getSegment(0, mPathMeasure.getLength() * circleValue, mPathCircleDst, true);
      canvas.drawPath(mPathCircleDst, mPaint);

      // The check starts only once the ring is complete. Its points lie in the rotated frame; for
      // a 200 px width they are (100, 75), (76, 96) and (112, 132), with the int divisions
      // truncating first.
      if (circleValue == 1){
        //绘制处第一个路径
        pairingSuccessPath.moveTo(getWidth()>>1, (getWidth()>>3) * 3);
        pairingSuccessPath.lineTo(getWidth()/5 * 1.9f, (getWidth()>>1) * 0.96f);
        pairingSuccessPath.lineTo(getWidth()/5 * 2.8f, getWidth()/3 * 2);
        //第二条路径
        mPathMeasure.nextContour();
        mPathMeasure.setPath(pairingSuccessPath, false);
        mPathMeasure.getSegment(0, mPathMeasure.getLength() * paringSuccessValue, mPathCircleDst, true);
        canvas.drawPath(mPathCircleDst, mPaint);
      }
        canvas.restore();

    }else {
      // Also reached while mStatus is null, when circleValue is 0 and getSegment adds nothing.
      // Unlike success, there is no outer circle or rotation, so the ring starts at 3 o'clock.
      mPaint.setColor(circlePairingFailColor);
      mPathCircle.addCircle(getWidth()>>1, getWidth()>>1, circleRadius,  Path.Direction.CCW);
      mPathMeasure.setPath(mPathCircle, false);
      mPathMeasure.getSegment(0, mPathMeasure.getLength() * circleValue, mPathCircleDst, true);
      canvas.drawPath(mPathCircleDst, mPaint);

      // For a 300 px width the right stroke runs (200, 100) to (100, 200) and the left one (100,
      // 100) to (200, 200); the left one starts only after the right is done.
      if (circleValue == 1){
        //绘制X，右边半边
        paringFailPathRight.moveTo(getWidth()/3 * 2, getWidth()/3);
        paringFailPathRight.lineTo(getWidth()/3, getWidth()/3 * 2);
        mPathMeasure.nextContour();
        mPathMeasure.setPath(paringFailPathRight, false);
        mPathMeasure.getSegment(0, mPathMeasure.getLength() * paringFailValueRight, mPathCircleDst, true);
        canvas.drawPath(mPathCircleDst, mPaint);
      }

      if (paringFailValueRight == 1){
        paringFailPathLeft.moveTo(getWidth()/3, getWidth()/3);
        paringFailPathLeft.lineTo(getWidth()/3 * 2, getWidth()/3 * 2);
        mPathMeasure.nextContour();
        mPathMeasure.setPath(paringFailPathLeft, false);
        mPathMeasure.getSegment(0, mPathMeasure.getLength() * paringFailValueLeft, mPathCircleDst, true);
        canvas.drawPath(mPathCircleDst, mPaint);
      }

    }

  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMeasureSize;
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);

    // AT_MOST and UNSPECIFIED both get diameter plus stroke plus padding, 206 px with the defaults
    // and no padding.
    if (widthMode == MeasureSpec.EXACTLY) {
      widthMeasureSize = widthSize;
    } else {
      widthMeasureSize = (int) (circleRadius * 2 + circleWidth + getPaddingLeft() + getPaddingRight());
    }

    int heightMeasureSize;
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    if (heightMode == MeasureSpec.EXACTLY) {
      heightMeasureSize = heightSize;
    } else {
      heightMeasureSize = (int) (circleRadius * 2 + circleWidth + getPaddingTop() + getPaddingBottom());
    }

    setMeasuredDimension(widthMeasureSize, heightMeasureSize);
  }
}
