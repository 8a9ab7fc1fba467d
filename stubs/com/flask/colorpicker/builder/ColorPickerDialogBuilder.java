// Stand-in for the flask ColorPicker library (not served): builds an AppCompat AlertDialog holding
// a ColorPickerView; the positive button reports the selected color.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
  private final AlertDialog.Builder mBuilder;
  private final ColorPickerView mColorPickerView;

  private ColorPickerDialogBuilder(Context context) {
    mBuilder = new AlertDialog.Builder(context);
    mColorPickerView = new ColorPickerView(context);
  }

  public static ColorPickerDialogBuilder with(Context context) {
    return new ColorPickerDialogBuilder(context);
  }

  public ColorPickerDialogBuilder setPositiveButton(CharSequence text,
      final ColorPickerClickListener onClickListener) {
    mBuilder.setPositiveButton(text, (dialog, which) -> {
      int color = mColorPickerView.getSelectedColor();
      onClickListener.onClick(dialog, color, new Integer[] {color});
    });
    return this;
  }

  public ColorPickerDialogBuilder setNegativeButton(CharSequence text,
      DialogInterface.OnClickListener onClickListener) {
    mBuilder.setNegativeButton(text, onClickListener);
    return this;
  }

  public AlertDialog build() {
    Context context = mBuilder.getContext();
    int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
        context.getResources().getDisplayMetrics());
    FrameLayout frame = new FrameLayout(context);
    frame.setPadding(pad, pad, pad, 0);
    frame.addView(mColorPickerView);
    mBuilder.setView(frame);
    return mBuilder.create();
  }
}
