package com.syritec.recordtrancharacter.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.utils.AudioUtils;
import com.syritec.recordtrancharacter.view.DoubleSlideSeekBar;

/**
 * Bottom sheet for choosing the part of a song to keep, in whole seconds. The caller gets the
 * range (or the cancel) through {@link OnClick} and dismisses the sheet itself.
 * <p>
 * The bar's right end stands for the end of the song: a range that reaches it reports an end
 * one second past the song's last started second, which the caller reads as "up to the end".
 */
public class MusicCutPopupWindow extends PopupWindow {

    public interface OnClick {
        /**
         * The chosen range in seconds.
         */
        void onClick(int start, int end);

        void OnCancleClick();
    }

    private final DoubleSlideSeekBar mSeekBar;
    private final TextView mMusicName;
    private final TextView mRangeText;
    private final TextView mDeltaText;
    private final int mPresetStart;
    private final int mPresetEnd;
    private long mDurationMs;

    /**
     * @param start the range chosen before, in seconds; -1 when there is none
     * @param end   the end of that range; -1 when there is none
     */
    public MusicCutPopupWindow(Context context, int start, int end, final OnClick onClick) {
        super(context);
        mPresetStart = start;
        mPresetEnd = end;
        View view = LayoutInflater.from(context).inflate(R.layout.music_cut_dialog, null, false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);

        mMusicName = view.findViewById(R.id.popupWindow_music_cut_tv_musicName);
        mRangeText = view.findViewById(R.id.popupWindow_music_cut_tv_musicTest);
        mDeltaText = view.findViewById(R.id.popupWindow_music_cut_tv_delta_rule);
        mSeekBar = view.findViewById(R.id.popupWindow_music_cut_doubleSlideSeekBar);
        Button cancel = view.findViewById(R.id.popupWindow_music_cut_btn_cancel);
        Button sure = view.findViewById(R.id.popupWindow_music_cut_btn_sure);
        cancel.setText("取消");
        sure.setText("确定");

        mSeekBar.setOnRangeListener((small, big) -> showRange());
        cancel.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.OnCancleClick();
            }
        });
        sure.setOnClickListener(v -> {
            if (onClick != null) {
                int big = mSeekBar.getBigValue();
                onClick.onClick(mSeekBar.getSmallValue(), big == mSeekBar.getMaxValue() ? big + 1 : big);
            }
        });
    }

    /**
     * Shows the song's name and sets the bar to its length (milliseconds); the range chosen
     * before, if any, is placed on it.
     */
    public void setMusicInfo(String name, long durationMs) {
        mDurationMs = durationMs;
        mMusicName.setText(name);
        // whole seconds, the last one counted even when it is only begun
        mSeekBar.setMaxValue((int) ((durationMs + 999) / 1000));
        if (mPresetEnd > 0) {
            mSeekBar.setRange(Math.max(0, mPresetStart), mPresetEnd);
        }
        showRange();
    }

    private void showRange() {
        long start = mSeekBar.getSmallValue() * 1000L;
        long end = Math.min(mSeekBar.getBigValue() * 1000L, mDurationMs);
        mRangeText.setText(AudioUtils.timeParse(start) + "-" + AudioUtils.timeParse(end));
        mDeltaText.setText("截取时长 " + AudioUtils.timeParse(Math.max(0, end - start)));
    }
}
