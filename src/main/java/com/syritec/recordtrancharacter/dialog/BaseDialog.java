package com.syritec.recordtrancharacter.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.syritec.recordtrancharacter.R;

/**
 * Base of the app's centred card dialogs. The layout is set and {@link #init()} runs when the
 * dialog is first shown, so a subclass may fill its fields after calling super(context). The
 * card is setWidthScale() of the screen wide; the enter and exit animators, when given, run on
 * the layout's root view.
 */
public abstract class BaseDialog extends Dialog {
    private boolean mDismissing;

    public BaseDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        Window window = getWindow();
        if (window != null) {
            float density = getContext().getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(12 * density);
            window.setBackgroundDrawable(background);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * setWidthScale());
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnimatorSet enter = setEnterAnim();
        View root = contentRoot();
        if (enter != null && root != null) {
            enter.setTarget(root);
            enter.start();
        }
    }

    @Override
    public void dismiss() {
        AnimatorSet exit = setExitAnim();
        View root = contentRoot();
        if (exit == null || root == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        exit.setTarget(root);
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDismissing = false;
                BaseDialog.super.dismiss();
            }
        });
        exit.start();
    }

    private View contentRoot() {
        ViewGroup content = findViewById(android.R.id.content);
        return content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
    }

    /**
     * Binds the views of the layout; runs once, on the first show.
     */
    protected abstract void init();

    protected abstract int getContentViewId();

    /**
     * Played when the dialog appears; null for none.
     */
    protected abstract AnimatorSet setEnterAnim();

    /**
     * Played before the dialog goes away; null for none.
     */
    protected abstract AnimatorSet setExitAnim();

    /**
     * Width of the card as a share of the screen width, e.g. 0.8f.
     */
    protected abstract float setWidthScale();
}
