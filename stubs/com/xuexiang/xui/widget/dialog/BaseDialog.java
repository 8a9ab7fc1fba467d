// Stand-in for the XUI library (not served): an AppCompatDialog showing the given layout (or view),
// closed by a touch outside.
package com.xuexiang.xui.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {
  public BaseDialog(Context context, @LayoutRes int layoutId) {
    super(context);
    initDialog(getLayoutInflater().inflate(layoutId, null));
  }

  protected BaseDialog(Context context, View view) {
    super(context);
    initDialog(view);
  }

  private void initDialog(View view) {
    setContentView(view);
    setCanceledOnTouchOutside(true);
  }
}
