// Stand-in for the jsc CameraMask library (not served): dims the camera preview around a centred
// square frame and outlines that frame.
package jsc.kit.cameramask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraScannerMaskView extends View {
  private final Paint mMaskPaint = new Paint();
  private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public CameraScannerMaskView(Context context) {
    this(context, null);
  }

  public CameraScannerMaskView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CameraScannerMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mMaskPaint.setColor(0x99000000);
    mFramePaint.setColor(Color.WHITE);
    mFramePaint.setStyle(Paint.Style.STROKE);
    mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int w = getWidth();
    int h = getHeight();
    int side = Math.min(w, h) * 3 / 4;
    int left = (w - side) / 2;
    int top = (h - side) / 2;
    int right = left + side;
    int bottom = top + side;
    canvas.drawRect(0, 0, w, top, mMaskPaint);
    canvas.drawRect(0, bottom, w, h, mMaskPaint);
    canvas.drawRect(0, top, left, bottom, mMaskPaint);
    canvas.drawRect(right, top, w, bottom, mMaskPaint);
    canvas.drawRect(left, top, right, bottom, mFramePaint);
  }
}
