// Stand-in for the jaygoo WaveLineView library (not served): a sine line whose height follows the
// volume (0-100) and which moves while the animation runs.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path mPath = new Path();
  private int mVolume = 10;
  private boolean mRunning;
  private float mPhase;

  public WaveLineView(Context context) {
    this(context, null);
  }

  public WaveLineView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mPaint.setColor(Color.parseColor("#2ED184"));
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
  }

  public void startAnim() {
    mRunning = true;
    postInvalidateOnAnimation();
  }

  public void stopAnim() {
    mRunning = false;
    invalidate();
  }

  /** Volume from 0 to 100; values outside are clamped. */
  public void setVolume(int volume) {
    mVolume = Math.max(0, Math.min(100, volume));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int w = getWidth();
    float mid = getHeight() / 2f;
    float amplitude = mRunning ? mid * 0.9f * mVolume / 100f : 0f;
    mPath.reset();
    for (int x = 0; x <= w; x += 4) {
      double t = w == 0 ? 0 : (double) x / w;
      // Fade towards both ends so the wave sits in the middle of the line.
      double envelope = Math.sin(Math.PI * t);
      float y = (float) (mid + amplitude * envelope * Math.sin(4 * Math.PI * t + mPhase));
      if (x == 0) {
        mPath.moveTo(x, y);
      } else {
        mPath.lineTo(x, y);
      }
    }
    canvas.drawPath(mPath, mPaint);
    if (mRunning) {
      mPhase += 0.2f;
      postInvalidateOnAnimation();
    }
  }
}
