// Stand-in for the XUI library (not served): MaterialDialog.Builder builds an AppCompat
// AlertDialog with the given title and buttons; each button closes it, the positive one after
// calling the onPositive callback.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * Built on AppCompat's AlertDialog, unlike the library's own dialog class; only the positive
 * button can carry a callback, where the library's Builder also takes callbacks for the other
 * buttons.
 */
public class MaterialDialog extends AlertDialog {
  protected MaterialDialog(Builder builder) {
    super(builder.context);
    setTitle(builder.title);
    if (builder.positiveText != null) {
      setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText, (dialog, which) -> {
        if (builder.onPositiveCallback != null) {
          builder.onPositiveCallback.onClick(this, DialogAction.POSITIVE);
        }
      });
    }
    if (builder.negativeText != null) {
      setButton(DialogInterface.BUTTON_NEGATIVE, builder.negativeText,
          (DialogInterface.OnClickListener) null);
    }
  }

  public interface SingleButtonCallback {
    void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
  }

  public static class Builder {
    protected final Context context;
    protected CharSequence title;
    protected CharSequence positiveText;
    protected CharSequence negativeText;
    protected SingleButtonCallback onPositiveCallback;

    public Builder(@NonNull Context context) {
      this.context = context;
    }

    public Builder title(@NonNull CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder positiveText(@NonNull CharSequence positiveText) {
      this.positiveText = positiveText;
      return this;
    }

    public Builder negativeText(@NonNull CharSequence negativeText) {
      this.negativeText = negativeText;
      return this;
    }

    public Builder onPositive(@NonNull SingleButtonCallback callback) {
      this.onPositiveCallback = callback;
      return this;
    }

    public MaterialDialog build() {
      return new MaterialDialog(this);
    }

    public MaterialDialog show() {
      MaterialDialog dialog = build();
      dialog.show();
      return dialog;
    }
  }
}
