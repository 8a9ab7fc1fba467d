/*
 * Builds its whole layout in code: a video frame with a play icon, a range label, a strip of
 * MAX_COUNT_RANGE thumbnail slots, a DoubleSlideSeekBar in whole seconds, and a cancel/finish row.
 * initVideoByURI reads the duration, sizes the bar to the rounded-up seconds, requests thumbnails
 * and starts the mLoop poll. Seek-bar changes update mStartMs and mEndMs, which togglePlay, the
 * poll and the completion listener all use to keep playback inside the range. trim resolves a file
 * path, pauses, and runs VideoTrimmerUtil.trim on a worker thread, posting its results to the
 * listener on the main thread. onDestroy ends the poll and playback.
 */
package com.syritec.recordtrancharacter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.UriUtils;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.trim.IVideoTrimmerView;
import com.syritec.recordtrancharacter.trim.VideoTrimListener;
import com.syritec.recordtrancharacter.trim.VideoTrimmerUtil;
import com.syritec.recordtrancharacter.utils.AudioUtils;

import java.io.File;

/**
 * The video cutter: the video plays the chosen range on a loop above a strip of frames and a
 * two-thumb bar that picks the range (whole seconds). "完成" (id finishBtn) cuts the range into
 * a new mp4 in the photo album folder; "取消" gives up. Progress goes to the
 * {@link VideoTrimListener}.
 */
public class VideoTrimmerView extends LinearLayout implements IVideoTrimmerView {
    /**
     * Every 100 ms the poll checks whether playback has passed the range end.
     */
    private static final int POLL_MS = 100;

    private final VideoView mVideoView;
    private final ImageView mPlayIcon;
    private final LinearLayout mThumbs;
    private final DoubleSlideSeekBar mSeekBar;
    private final TextView mRangeText;
    private final TextView mFinishBtn;

    private VideoTrimListener mListener;
    private Uri mUri;
    private long mDurationMs;
    private long mStartMs;
    private long mEndMs;
    /**
     * mPausedAt holds the position saved by onVideoPause; the next prepare uses it when
     * mRestoreState is set.
     */
    private int mPausedAt;
    private boolean mRestoreState;
    /**
     * Once this flag is set, the poll stops rescheduling itself and late thumbnails are dropped.
     */
    private boolean mDestroyed;

    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            // The video view has no stop point, so the range end is enforced by polling: at the
            // end, playback pauses and rewinds to the start. Playback can run up to one poll
            // period past the end.
            if (mVideoView.isPlaying() && mVideoView.getCurrentPosition() >= mEndMs) {
                mVideoView.pause();
                mVideoView.seekTo((int) mStartMs);
                mPlayIcon.setVisibility(VISIBLE);
            }
            // The runnable reposts itself, so it keeps running as a chain until destroyed;
            // initVideoByURI removes any earlier chain before posting a new one.
            if (!mDestroyed) {
                postDelayed(this, POLL_MS);
            }
        }
    };

    public VideoTrimmerView(Context context) {
        this(context, null);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        FrameLayout videoFrame = new FrameLayout(context);
        mVideoView = new VideoView(context);
        videoFrame.addView(mVideoView, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mPlayIcon = new ImageView(context);
        mPlayIcon.setImageResource(android.R.drawable.ic_media_play);
        int icon = (int) (56 * density);
        videoFrame.addView(mPlayIcon, new FrameLayout.LayoutParams(icon, icon, Gravity.CENTER));
        videoFrame.setOnClickListener(v -> togglePlay());
        // Height 0 with weight 1 gives the video frame all the height left over by the other rows.
        addView(videoFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        mRangeText = new TextView(context);
        mRangeText.setTextColor(Color.WHITE);
        mRangeText.setGravity(Gravity.CENTER);
        mRangeText.setPadding(pad, pad / 2, pad, pad / 2);
        addView(mRangeText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mThumbs = new LinearLayout(context);
        mThumbs.setOrientation(HORIZONTAL);
        for (int i = 0; i < VideoTrimmerUtil.MAX_COUNT_RANGE; i++) {
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each slot has width 0 and weight 1, so the slots share the strip width equally.
            mThumbs.addView(thumb, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        LayoutParams thumbsParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density));
        thumbsParams.leftMargin = pad;
        thumbsParams.rightMargin = pad;
        addView(mThumbs, thumbsParams);

        mSeekBar = new DoubleSlideSeekBar(context);
        mSeekBar.setPadding(pad, 0, pad, 0);
        mSeekBar.setOnRangeListener((small, big) -> {
            // Bar values are seconds. The end is capped at the real duration because the bar's max
            // was rounded up: a 12.4 s video has a 13 s bar, but its end stays 12400 ms.
            mStartMs = small * 1000L;
            mEndMs = Math.min(big * 1000L, mDurationMs);
            showRange();
            // Seeking to the new start after each change shows the first frame of the range.
            mVideoView.seekTo((int) mStartMs);
        });
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        TextView cancel = button(context, "取消", pad);
        cancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        mFinishBtn = button(context, "完成", pad);
        mFinishBtn.setId(R.id.finishBtn);
        mFinishBtn.setOnClickListener(v -> trim());
        buttons.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(mFinishBtn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mVideoView.setOnPreparedListener(mp -> {
            if (mRestoreState) {
                // When restoring, a saved position of 0 falls back to the range start.
                mVideoView.seekTo(mPausedAt > 0 ? mPausedAt : (int) mStartMs);
                mRestoreState = false;
            } else {
                mVideoView.seekTo((int) mStartMs);
            }
        });
        // At the end of the file the video rewinds to the range start and the play icon comes
        // back.
        mVideoView.setOnCompletionListener(mp -> {
            mVideoView.seekTo((int) mStartMs);
            mPlayIcon.setVisibility(VISIBLE);
        });
    }

    private static TextView button(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    public void setOnTrimVideoListener(VideoTrimListener listener) {
        mListener = listener;
    }

    /**
     * Loads the video (a file path or a file:// or content:// uri) with the whole length chosen.
     */
    public void initVideoByURI(Uri uri) {
        mUri = uri;
        mDurationMs = readDuration(uri);
        mStartMs = 0;
        mEndMs = mDurationMs;
        // This is ceiling division to whole seconds with a minimum of 1: 12400 ms gives 13, and a
        // duration of 0 still gives a bar of 1.
        int seconds = (int) Math.max(1, (mDurationMs + 999) / 1000);
        mSeekBar.setMaxValue(seconds);
        showRange();
        mVideoView.setVideoURI(uri);
        // Removing before posting stops a second load from starting a second poll chain.
        removeCallbacks(mLoop);
        post(mLoop);
        // Thumbnails are requested only when a duration could be read. Each arriving bitmap is
        // posted to the main thread before it touches any view.
        if (mDurationMs > 0) {
            VideoTrimmerUtil.shootVideoThumbInBackground(getContext(), uri, VideoTrimmerUtil.MAX_COUNT_RANGE,
                    0, mDurationMs, (bitmap, interval) -> post(() -> addThumb(bitmap)));
        }
    }

    private int mThumbCount;

    private void addThumb(Bitmap bitmap) {
        // Bitmaps fill the slots left to right in arrival order. Any that arrive after every slot
        // is full, or after onDestroy, are dropped.
        if (mDestroyed || mThumbCount >= mThumbs.getChildCount()) {
            return;
        }
        ((ImageView) mThumbs.getChildAt(mThumbCount++)).setImageBitmap(bitmap);
    }

    private long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration, or any runtime failure of the retriever, gives 0, which leaves
            // the bar at 1 second and requests no thumbnails.
            return TextUtils.isEmpty(ms) ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release is wrapped so that a failure while freeing cannot replace the value being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private void showRange() {
        // Shows the start, the end and the length, each formatted by AudioUtils.timeParse; e.g.
        // start 2000 and end 12400 show a length of 10400 ms.
        mRangeText.setText(AudioUtils.timeParse(mStartMs) + " - " + AudioUtils.timeParse(mEndMs)
                + "  (" + AudioUtils.timeParse(mEndMs - mStartMs) + ")");
    }

    private void togglePlay() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayIcon.setVisibility(VISIBLE);
        } else {
            // Resuming from outside the range restarts from the range start. This covers a rewind
            // by the poll or completion, or a moved range.
            if (mVideoView.getCurrentPosition() < mStartMs || mVideoView.getCurrentPosition() >= mEndMs) {
                mVideoView.seekTo((int) mStartMs);
            }
            mVideoView.start();
            mPlayIcon.setVisibility(GONE);
        }
    }

    private void trim() {
        // Nothing happens without a video, a listener and a non-empty range.
        if (mUri == null || mListener == null || mEndMs <= mStartMs) {
            return;
        }
        // A file uri, or a uri with no scheme, is used by its path as is. Anything else, such as a
        // content uri, is mapped to a file through UriUtils, and a uri with no file behind it ends
        // the call.
        String input = "file".equals(mUri.getScheme()) || mUri.getScheme() == null
                ? mUri.getPath() : filePath(mUri);
        if (TextUtils.isEmpty(input)) {
            return;
        }
        onVideoPause();
        // The listener and the range are copied into finals, so the worker uses the values from
        // this tap even if the thumbs or the listener change meanwhile.
        final VideoTrimListener listener = mListener;
        final long start = mStartMs;
        final long end = mEndMs;
        final Context context = getContext();
        listener.onStartTrim();
        // the cut runs ffmpeg on the calling thread, so it goes to a worker; its results come
        // back to the main thread
        new Thread(() -> VideoTrimmerUtil.trim(context, input, outputDir(), start, end, new VideoTrimListener() {
            @Override
            public void onStartTrim() {
                // already told above, on the main thread
            }

            @Override
            public void onFinishTrim(String outputPath) {
                // post hands the result to the main thread, where the listener can touch views.
                post(() -> listener.onFinishTrim(outputPath));
            }

            @Override
            public void onCancel() {
                post(listener::onCancel);
            }
        }), "video-trim").start();
    }

    private static String filePath(Uri uri) {
        File file = UriUtils.uri2File(uri);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * The camera album, or the app's own movies folder when that cannot be written.
     */
    private static String outputDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The album folder is used only if it exists or can be created, and is writable. Otherwise
        // the app's external movies folder is created and used.
        if (!(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
            dir = new File(PathUtils.getExternalAppMoviesPath());
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public void onVideoPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        // The position is saved even when playback was already paused, so a restore on the next
        // prepare resumes here.
        mPausedAt = mVideoView.getCurrentPosition();
        mPlayIcon.setVisibility(VISIBLE);
    }

    /**
     * When true, the next time the video is prepared (e.g. back from the background) it goes
     * back to where it was paused.
     */
    public void setRestoreState(boolean restoreState) {
        mRestoreState = restoreState;
    }

    @Override
    public void onDestroy() {
        // Setting the flag also makes thumbnail posts that arrive after destruction do nothing.
        mDestroyed = true;
        removeCallbacks(mLoop);
        mVideoView.stopPlayback();
    }
}
