// Stand-in for the flask ColorPicker library (not served): a hue/saturation wheel; touching it
// selects the color under the finger.
package com.flask.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a smooth hue and saturation disc and keeps the HSV value fixed at 1, so every selected
 * color is fully bright and opaque, and before any touch it is white; the library's view also
 * takes lightness and alpha from its sliders.
 */
public class ColorPickerView extends View {
  private final Paint mHuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mSaturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float[] mHsv = {0f, 0f, 1f};
  private float mCx;
  private float mCy;
  private float mRadius;

  public ColorPickerView(Context context) {
    this(context, null);
  }

  public ColorPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mMarkerPaint.setStyle(Paint.Style.STROKE);
    mMarkerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    mMarkerPaint.setColor(Color.BLACK);
  }

  public int getSelectedColor() {
    return Color.HSVToColor(mHsv);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Square: as wide as allowed.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension(width, width);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    mCx = w / 2f;
    mCy = h / 2f;
    mRadius = Math.min(w, h) / 2f * 0.9f;
    int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA,
        Color.RED};
    mHuePaint.setShader(new SweepGradient(mCx, mCy, hues, null));
    if (mRadius > 0) {
      mSaturationPaint.setShader(new RadialGradient(mCx, mCy, mRadius, Color.WHITE,
          Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawCircle(mCx, mCy, mRadius, mHuePaint);
    canvas.drawCircle(mCx, mCy, mRadius, mSaturationPaint);
    double angle = Math.toRadians(mHsv[0]);
    float x = (float) (mCx + Math.cos(angle) * mHsv[1] * mRadius);
    float y = (float) (mCy + Math.sin(angle) * mHsv[1] * mRadius);
    canvas.drawCircle(x, y, mMarkerPaint.getStrokeWidth() * 4, mMarkerPaint);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        if (mRadius <= 0) {
          return false;
        }
        float dx = event.getX() - mCx;
        float dy = event.getY() - mCy;
        // y grows downwards, so the angle runs clockwise like the SweepGradient.
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        mHsv[0] = hue < 0 ? hue + 360f : hue;
        mHsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / mRadius);
        invalidate();
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
