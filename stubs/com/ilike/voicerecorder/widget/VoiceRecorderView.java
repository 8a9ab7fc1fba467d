// Stand-in for the ilike voicerecorder library (not served): the "recording" overlay. It shows
// itself with a microphone hint while the talk button is held and hides when it is released; the
// audio itself is captured by the caller's recogniser.
package com.ilike.voicerecorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VoiceRecorderView extends FrameLayout {
  private final TextView mHint;

  public VoiceRecorderView(Context context) {
    this(context, null);
  }

  public VoiceRecorderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mHint = new TextView(context);
    mHint.setGravity(Gravity.CENTER);
    mHint.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_btn_speak_now, 0, 0);
    addView(mHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.CENTER));
    setVisibility(INVISIBLE);
  }

  /** Handles the talk button's touch: shown on press, hidden on release or cancel. */
  public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mHint.setText("松开结束");
        setVisibility(VISIBLE);
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        setVisibility(INVISIBLE);
        return true;
      default:
        return false;
    }
  }
}
