// Stand-in for the XUI library (not served): a dialog with a spinning progress bar and a message.
package com.xuexiang.xui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends BaseDialog {
  public LoadingDialog(Context context, String tipMessage) {
    super(context, contentView(context, tipMessage));
  }

  /**
   * A stock ProgressBar and TextView built in code stand in for the library's own loading view.
   */
  private static View contentView(Context context, String tipMessage) {
    int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
        context.getResources().getDisplayMetrics());
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    layout.setPadding(pad, pad, pad, pad);
    layout.addView(new ProgressBar(context));
    TextView message = new TextView(context);
    message.setText(tipMessage);
    message.setGravity(Gravity.CENTER);
    message.setPadding(0, pad / 2, 0, 0);
    layout.addView(message);
    return layout;
  }
}
