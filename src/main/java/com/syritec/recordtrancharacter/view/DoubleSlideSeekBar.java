/*
 * Draws a grey track, a blue segment between the two chosen values and two blue thumbs, and maps
 * touches to values. Values map linearly to x between left() and right(), which are inset by the
 * padding plus one thumb radius, so a thumb at 0 or at max stays fully inside the view.
 * ACTION_DOWN picks which thumb to drag. Each move recomputes that thumb's value through valueAt,
 * clamps it against the other thumb and reports the pair to the listener. setMaxValue resets the
 * range, so call it before setRange, which clamps against the current max.
 */
package com.syritec.recordtrancharacter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs choosing a range [small, big] of whole values between 0 and max
 * (the music cutter uses seconds). The thumbs cannot cross; small always stays below big.
 */
public class DoubleSlideSeekBar extends View {

    public interface OnRangeListener {
        /**
         * Called while a thumb is dragged and once when it is let go.
         */
        void onRange(int small, int big);
    }

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mTrackHeight;
    /**
     * These defaults describe a full 0..100 range until setMaxValue is called.
     */
    private int mMax = 100;
    private int mSmall = 0;
    private int mBig = 100;
    /** 0: none, 1: small thumb, 2: big thumb */
    private int mDragging;
    private OnRangeListener mListener;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;
        mTrackHeight = 4 * density;
        mTrackPaint.setColor(Color.parseColor("#FFDDDDDD"));
        mTrackPaint.setStrokeWidth(mTrackHeight);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mRangePaint.setColor(Color.parseColor("#FF2F80ED"));
        mRangePaint.setStrokeWidth(mTrackHeight);
        mRangePaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(Color.parseColor("#FF2F80ED"));
    }

    /**
     * The largest value; the range is reset to the whole bar.
     */
    public void setMaxValue(int max) {
        // A max below 1 becomes 1, so there is always room for small 0 and big 1, and xOf never
        // divides by zero.
        mMax = Math.max(1, max);
        mSmall = 0;
        mBig = mMax;
        invalidate();
    }

    public int getMaxValue() {
        return mMax;
    }

    /**
     * Places the thumbs; values are kept inside 0..max with small below big.
     */
    public void setRange(int small, int big) {
        // big is clamped first, to 1..max, then small to 0..big-1, so small always stays below
        // big. For example, setRange(50, 20) with max 100 gives big 20 and small 19.
        mBig = clamp(big, 1, mMax);
        mSmall = clamp(small, 0, mBig - 1);
        invalidate();
    }

    public int getSmallValue() {
        return mSmall;
    }

    public int getBigValue() {
        return mBig;
    }

    public void setOnRangeListener(OnRangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is twice the thumb diameter plus the vertical padding. resolveSize
        // honours an exact or at-most height from the parent, while the width takes whatever size
        // the parent offers.
        int wanted = (int) (mThumbRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float xOf(int value) {
        // Value maps linearly to x: with left 30, right 330 and max 100, value 25 gives 30 +
        // 300*25/100 = 105.
        return left() + (right() - left()) * value / mMax;
    }

    private int valueAt(float x) {
        float width = right() - left();
        // Before layout, or when the padding leaves no room, the width is zero or negative and
        // every touch maps to 0.
        if (width <= 0) {
            return 0;
        }
        // This inverts xOf, rounding to the nearest whole value and clamping, so touches past
        // either end give 0 or max. With the numbers above, x = 107 gives round(77/300*100) =
        // round(25.67) = 26.
        return clamp(Math.round((x - left()) / width * mMax), 0, mMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // cy is the centre line of the content area, between the top and bottom padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(left(), cy, right(), cy, mTrackPaint);
        float xs = xOf(mSmall);
        float xb = xOf(mBig);
        canvas.drawLine(xs, cy, xb, cy, mRangePaint);
        canvas.drawCircle(xs, cy, mThumbRadius, mThumbPaint);
        canvas.drawCircle(xb, cy, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb follows the finger; on a tie the one on the touched side
                float ds = Math.abs(x - xOf(mSmall));
                float db = Math.abs(x - xOf(mBig));
                // When both thumbs sit on the same spot the distances tie. A touch left of them
                // drags the small thumb; a touch right of them, or exactly on them, drags the big
                // one.
                mDragging = ds < db || (ds == db && x < xOf(mSmall)) ? 1 : 2;
                // This stops a scrolling parent from taking over the drag once a thumb is grabbed;
                // the request is cleared on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Moving on down lets a tap on the track jump the nearer thumb there at once.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied and reported before the drag ends, which gives the
                // listener its call on release.
                moveTo(x);
                mDragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        int value = valueAt(x);
        if (mDragging == 1) {
            // The small thumb stops one value short of big, and big stops one value past small,
            // which keeps small < big during a drag.
            mSmall = clamp(value, 0, mBig - 1);
        } else if (mDragging == 2) {
            mBig = clamp(value, mSmall + 1, mMax);
        } else {
            // With no thumb chosen, nothing moves and the listener is not called.
            return;
        }
        invalidate();
        if (mListener != null) {
            mListener.onRange(mSmall, mBig);
        }
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
