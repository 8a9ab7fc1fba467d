/*
 * Builds the dialog from a layout holding a title text and a list view. The window gets a white
 * rounded background and is sized to 80% of the screen width and 60% of its height. An inner
 * adapter fills the list from the same title list. A tap on a row passes that row's string to the
 * listener set with setOnLanguageClickListener; the dialog does not dismiss itself, and a touch
 * outside cancels it. The list is kept by reference and read on each row bind and each click.
 */
package com.syritec.recordtrancharacter.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syritec.recordtrancharacter.R;

import java.util.List;

/**
 * A list of language names to pick one from; the pick goes to the {@link OnLanguageClickListener}, which
 * also decides when to dismiss.
 */
public class LanguageDialog extends Dialog {

    public interface OnLanguageClickListener {
        void onClick(String text);
    }

    private final List<String> mTitles;
    private final TextView mTitleText;
    private OnLanguageClickListener mOnLanguageClickListener;

    public LanguageDialog(Context context, List<String> titles) {
        super(context, R.style.custom_dialog);
        mTitles = titles;
        setContentView(R.layout.dialog_remin_layout);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // The 12dp corner radius is converted to pixels by the display density.
            background.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
            window.setBackgroundDrawable(background);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width and height are fractions of the whole display in pixels: on a 1080x1920 screen
            // the window is 864x1152.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        mTitleText = findViewById(R.id.title_text);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new LanguageAdapter());
        // The row position indexes mTitles directly, which works because the adapter's rows are
        // that list in order with no header.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnLanguageClickListener != null) {
                mOnLanguageClickListener.onClick(mTitles.get(position));
            }
        });
    }

    public void setTitleText(String title) {
        mTitleText.setText(title);
    }

    public void setOnLanguageClickListener(OnLanguageClickListener listener) {
        mOnLanguageClickListener = listener;
    }

    private class LanguageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list shows an empty list rather than failing.
            return mTitles == null ? 0 : mTitles.size();
        }

        @Override
        public String getItem(int position) {
            return mTitles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A row is inflated only when the list view has no recycled row to reuse; a reused row
            // just gets new text.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lau_list, parent, false);
            }
            TextView text = view.findViewById(R.id.lagguage_text);
            text.setText(getItem(position));
            return view;
        }
    }
}
