/*
 * Drives the resend button from CountDownTimer callbacks: each tick disables it and writes the
 * whole seconds left, and onFinish enables it again. A tick that finds its activity finishing
 * cancels the timer so it stops touching the view.
 */
package com.branolio.login.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Verification-code countdown on the "get code" button: the button is disabled and shows the
 * seconds left, then comes back as "重新获取".
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;
    private final Context mContext;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            // After cancel, onFinish is not called, so the button keeps the text and disabled
            // state of the last tick.
            cancel();
            return;
        }
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division drops the remainder: with 59500 ms left it shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
