// Stand-in for the XUI library (not served): a title bar with a back button at the start, a
// centred title (XUI's tb_titleText attribute) and text actions at the end.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBar extends RelativeLayout {
  private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

  private final ImageView mLeftImage;
  private final TextView mCenterText;
  private final LinearLayout mRightLayout;

  public TitleBar(Context context) {
    this(context, null);
  }

  public TitleBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The bar height is fixed at 48dp in this stub, whereas XUI lets a layout set it through its
    // tb_barHeight attribute.
    int barHeight = dp(48);
    setMinimumHeight(barHeight);
    if (getBackground() == null) {
      TypedArray a = context.obtainStyledAttributes(
          new int[] {androidx.appcompat.R.attr.colorPrimary});
      setBackgroundColor(a.getColor(0, Color.DKGRAY));
      a.recycle();
    }

    mLeftImage = new ImageView(context);
    mLeftImage.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
    mLeftImage.setColorFilter(Color.WHITE);
    mLeftImage.setScaleType(ImageView.ScaleType.CENTER);
    LayoutParams left = new LayoutParams(barHeight, barHeight);
    left.addRule(ALIGN_PARENT_START);
    left.addRule(CENTER_VERTICAL);
    addView(mLeftImage, left);

    mCenterText = new TextView(context);
    mCenterText.setTextColor(Color.WHITE);
    mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    mCenterText.setGravity(Gravity.CENTER);
    mCenterText.setSingleLine(true);
    mCenterText.setText(titleText(context, attrs));
    LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
    center.addRule(CENTER_IN_PARENT);
    addView(mCenterText, center);

    mRightLayout = new LinearLayout(context);
    mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
    LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
    right.addRule(ALIGN_PARENT_END);
    right.addRule(CENTER_VERTICAL);
    addView(mRightLayout, right);
  }

  private static CharSequence titleText(Context context, AttributeSet attrs) {
    if (attrs == null) {
      return null;
    }
    // Only tb_titleText is read in this stub, as a string resource or else as a literal value; the
    // other tb_ attributes that XUI's TitleBar accepts, such as side text and colors, are ignored.
    int resId = attrs.getAttributeResourceValue(RES_AUTO, "tb_titleText", 0);
    if (resId != 0) {
      return context.getText(resId);
    }
    return attrs.getAttributeValue(RES_AUTO, "tb_titleText");
  }

  private int dp(float value) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
        getResources().getDisplayMetrics());
  }

  public TitleBar setLeftClickListener(View.OnClickListener listener) {
    mLeftImage.setOnClickListener(listener);
    return this;
  }

  public TitleBar setLeftVisible(boolean visible) {
    mLeftImage.setVisibility(visible ? VISIBLE : GONE);
    return this;
  }

  public TextView getCenterText() {
    return mCenterText;
  }

  /** Adds the action as a text button at the end of the bar and returns that button. */
  public View addAction(Action action) {
    TextView view = new TextView(getContext());
    view.setText(action.getText());
    view.setTextColor(Color.WHITE);
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    view.setGravity(Gravity.CENTER);
    view.setPadding(dp(12), 0, dp(12), 0);
    view.setOnClickListener(action::performAction);
    mRightLayout.addView(view, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    return view;
  }

  public interface Action {
    String getText();

    void performAction(View view);
  }

  public abstract static class TextAction implements Action {
    private final String mText;

    public TextAction(String text) {
      mText = text;
    }

    @Override
    public String getText() {
      return mText;
    }
  }
}
