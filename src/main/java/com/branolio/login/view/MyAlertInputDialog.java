package com.branolio.login.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Alert with a title, one text field and cancel/confirm buttons (used to edit the nickname).
 * Call builder() first, then the setters, then show(); the button listeners decide themselves
 * when to dismiss.
 */
public class MyAlertInputDialog {
    private final Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private EditText et_input;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public MyAlertInputDialog(Context context) {
        this.context = context;
    }

    public MyAlertInputDialog builder() {
        et_input = new EditText(context);
        et_input.setSingleLine(true);
        FrameLayout container = new FrameLayout(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        container.setPadding(pad, pad / 2, pad, 0);
        container.addView(et_input);
        builder = new AlertDialog.Builder(context).setView(container);
        return this;
    }

    public MyAlertInputDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MyAlertInputDialog setEditText(String text) {
        et_input.setText(text);
        et_input.setSelection(et_input.getText().length());
        return this;
    }

    /** The text in the field, trimmed. */
    public String getResult() {
        return et_input.getText().toString().trim();
    }

    public MyAlertInputDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveListener = listener;
        builder.setPositiveButton(text, null);
        return this;
    }

    public MyAlertInputDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeListener = listener;
        builder.setNegativeButton(text, null);
        return this;
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
        // set after show so a click runs the caller's listener instead of closing at once
        if (positiveListener != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
