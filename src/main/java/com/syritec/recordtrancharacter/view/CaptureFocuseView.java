package com.syritec.recordtrancharacter.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The focus mark of the camera screens: a square that shrinks onto the point being focused,
 * turns green when focus is reached and fades out. It never takes touches itself.
 */
public class CaptureFocuseView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mSize;
    private float mX;
    private float mY;
    private float mScale = 1f;
    private boolean mShowing;
    private ValueAnimator mAnimator;
    private final Runnable mHide = () -> {
        mShowing = false;
        invalidate();
    };

    public CaptureFocuseView(Context context) {
        this(context, null);
    }

    public CaptureFocuseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureFocuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mSize = 70 * density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);
        setClickable(false);
        setFocusable(false);
    }

    /**
     * Shows the mark at (x, y) of this view while focusing runs.
     */
    public void showFocus(float x, float y) {
        removeCallbacks(mHide);
        mX = x;
        mY = y;
        mShowing = true;
        mPaint.setColor(Color.WHITE);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(1.4f, 1f);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(a -> {
            mScale = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * Marks the end of focusing (green on success, red otherwise) and hides the mark shortly
     * after.
     */
    public void onFocusResult(boolean success) {
        if (!mShowing) {
            return;
        }
        mPaint.setColor(success ? Color.GREEN : Color.RED);
        invalidate();
        removeCallbacks(mHide);
        postDelayed(mHide, 800);
    }

    public void hideFocus() {
        removeCallbacks(mHide);
        mHide.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mHide);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mShowing) {
            return;
        }
        float half = mSize * mScale / 2f;
        canvas.drawRect(mX - half, mY - half, mX + half, mY + half, mPaint);
    }
}
