/*
 * A ClickableSpan that hands taps to an optional listener. The parent's updateDrawState applies
 * the link colour and an underline, and this class then replaces the colour, if one was set, and
 * removes the underline.
 */
package com.jalbedor.login.ui.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable, coloured, not underlined span for links such as 《隐私政策》 in a TextView.
 */
public class FreenoteClickSpan extends ClickableSpan {
    private final Context context;
    private final String text;
    private int spanTextColor;
    /**
     * A separate flag is needed because any int, even 0 (transparent), is a valid colour, so
     * spanTextColor alone cannot mean "unset".
     */
    private boolean hasColor;
    private SpanClickListener spanClickListener;

    public FreenoteClickSpan(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public void setSpanTextColor(int color) {
        this.spanTextColor = color;
        this.hasColor = true;
    }

    public void setSpanClickListener(SpanClickListener listener) {
        this.spanClickListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With no listener set, a tap does nothing.
        if (spanClickListener != null) {
            spanClickListener.onSpanClick();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // This must come first, because the lines below override the colour and underline it sets.
        super.updateDrawState(ds);
        if (hasColor) {
            ds.setColor(spanTextColor);
        }
        ds.setUnderlineText(false);
    }

    public interface SpanClickListener {
        void onSpanClick();
    }
}
