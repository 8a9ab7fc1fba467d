/*
 * Drives the media panel's audio jobs end to end under Robolectric. A video or audio file is made
 * and listed in a MediaStore that MediaDevice installs before every test. Picking the single
 * listed file in SelectActivity and confirming leads to TansformActivity, and starting the job
 * ends in SuccessActivity, which gets the output path as its "path" extra. The extractor is
 * shadowed by MediaDevice.Extractor, and one backend serves all tests. Results are checked on
 * disk, by duration, as rows in DbManager's file table, and in the intents sent to preview, play
 * and share the file.
 */
package com.syritec.recordtrancharacter.dealmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.recordtrancharacter.MediaDevice;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.bean.FileBean;
import com.syritec.recordtrancharacter.db.DbManager;
import com.syritec.recordtrancharacter.utils.SpUtil;
import com.syritec.recordtrancharacter.view.DoubleSlideSeekBar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import backend.BackendServer;

/**
 * Issue 7: the media panel's "提取音频" and "音频裁剪", through SelectActivity, TansformActivity
 * and SuccessActivity, on files made by ffmpeg and listed in MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaDevice.Extractor.class)
public class AudioJobsTest {

    /**
     * Static and shared by all tests; it is started once in startBackend and stopped once in
     * stopBackend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = MediaDevice.backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void mediaStore() {
        // Runs before every test, ahead of the files that test makes.
        MediaDevice.installMediaStore();
    }

    @Test
    public void extractsTheAudioOfAVideoAndPlaysAndSharesIt() throws Exception {
        // The last argument is a length in seconds, as the duration comparison with the mp3 below
        // shows.
        File video = MediaDevice.video("DCIM/Camera", "VID_20240501_101500.mp4", 6);
        Activity select = openFromMediaPanel(R.id.media_out);

        pick(select);
        select.findViewById(R.id.tv_play).performClick();
        Intent preview = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals("video/*", preview.getType());
        select.findViewById(R.id.tv_ok).performClick();
        Activity transform = MediaDevice.follow(select);
        assertTrue(transform instanceof TansformActivity);

        transform.findViewById(R.id.bt_ok).performClick();
        MediaDevice.waitUntil(transform::isFinishing);
        // The visit counter is read after the job has finished but before the success screen is
        // followed, and it must then be exactly one higher.
        int visits = SpUtil.getInstance().getInt("successTime");
        Activity success = MediaDevice.follow(transform);
        assertTrue(success instanceof SuccessActivity);
        File mp3 = new File(success.getIntent().getStringExtra("path"));
        assertTrue(mp3.getName().endsWith(".mp3"));
        // Within 0.15 s, so the extracted audio keeps the video's length.
        assertEquals(MediaDevice.seconds(video), MediaDevice.seconds(mp3), 0.15);
        assertStored(mp3);
        assertEquals(visits + 1, SpUtil.getInstance().getInt("successTime"));

        success.findViewById(R.id.bt_check).performClick();
        Intent play = shadowOf(success).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        assertNames(mp3, play.getData());
        success.findViewById(R.id.tv_share).performClick();
        // The share tap starts a chooser, so the send intent is taken from its EXTRA_INTENT, and
        // its stream uri must name the mp3.
        Intent share = shadowOf(success).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNames(mp3, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void cutsAWavFromTheChosenSecondToTheEnd() throws Exception {
        File wav = MediaDevice.audio("Recordings", "memo.01.wav", 5);
        Activity select = openFromMediaPanel(R.id.media_cut);
        pick(select);
        select.findViewById(R.id.tv_ok).performClick();
        Activity transform = MediaDevice.follow(select);

        transform.findViewById(R.id.rl_cut).performClick();
        MediaDevice.idle();
        // The range is chosen in a popup window, not a dialog, so it is fetched from the
        // application's shadow after the looper has run.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        DoubleSlideSeekBar bar = popup.getContentView().findViewById(R.id.popupWindow_music_cut_doubleSlideSeekBar);
        // This drags the start handle from 0 s to 1 s while the end stays at 5 s, so the label
        // reads 00:01-00:05 and the output lasts 5 - 1 = 4 s.
        MediaDevice.drag(bar, 0, 1);
        popup.getContentView().findViewById(R.id.popupWindow_music_cut_btn_sure).performClick();
        assertEquals("00:01-00:05", ((TextView) transform.findViewById(R.id.tv_cut_time)).getText().toString());

        transform.findViewById(R.id.bt_ok).performClick();
        MediaDevice.waitUntil(transform::isFinishing);
        File cut = new File(MediaDevice.follow(transform).getIntent().getStringExtra("path"));
        assertEquals(4.0, MediaDevice.seconds(cut), 0.15);
        assertStored(cut);
        // The mp3 is written next to the wav, and only the last extension changes: memo.01.wav
        // becomes memo.01.mp3.
        assertTrue(new File(wav.getParent(), "memo.01.mp3").exists());
    }

    /**
     * Cancel in the picker clears the choice, so preview does nothing; an mp3 is only ever cut,
     * so with no range chosen (the cut dialog cancelled) nothing is made.
     */
    @Test
    public void cancelledChoicesMakeNothing() throws Exception {
        MediaDevice.audio("Music", "song.mp3", 5);
        Activity select = openFromMediaPanel(R.id.media_cut);
        pick(select);
        // Cancel hides the options bar and drops the choice, so the play tap that follows starts
        // nothing.
        select.findViewById(R.id.tv_cancle).performClick();
        assertEquals(View.GONE, select.findViewById(R.id.ll_opt).getVisibility());
        select.findViewById(R.id.tv_play).performClick();
        assertNull(shadowOf(select).getNextStartedActivity());

        // The file is picked again so the flow can reach the cut popup.
        pick(select);
        select.findViewById(R.id.tv_ok).performClick();
        Activity transform = MediaDevice.follow(select);
        transform.findViewById(R.id.rl_cut).performClick();
        MediaDevice.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popupWindow_music_cut_btn_cancel).performClick();
        assertFalse(popup.isShowing());
        transform.findViewById(R.id.bt_ok).performClick();
        MediaDevice.idle();

        // Without a range the job does not start: a toast appears, the screen stays, nothing is
        // started and no row is stored.
        assertEquals("请选择截取范围！", ShadowToast.getTextOfLatestToast());
        assertFalse(transform.isFinishing());
        assertNull(shadowOf(transform).getNextStartedActivity());
        assertTrue(new DbManager(transform).getFileBeans().isEmpty());
    }

    /** Videos are listed largest first, also past 2 GB (a sparse file here). */
    @Test
    public void videosOverTwoGigabytesAreListedFirst() throws Exception {
        MediaDevice.video("DCIM/Camera", "clip.mp4", 1);
        // The broken file only supplies a size: 3L << 30 = 3,221,225,472 bytes, which is more than
        // an int's 2,147,483,647. The try block closes it before the list opens.
        try (RandomAccessFile big = new RandomAccessFile(MediaDevice.brokenVideo("DCIM/Camera", "long.mp4", 6000), "rw")) {
            big.setLength(3L << 30);
        }
        RecyclerView list = openFromMediaPanel(R.id.media_out).findViewById(R.id.recycler_view);
        // Position 0 is the first row shown, so long.mp4 has to sort ahead of the 1 s clip.
        assertEquals("long.mp4", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A video whose audio cannot be read: the progress dialog goes and the user is told. */
    @Test
    public void anUnreadableVideoEndsWithAFailureNotice() throws Exception {
        // The extractor cannot read this video, so the job takes its failure path.
        MediaDevice.brokenVideo("DCIM/Camera", "VID_20240501_101500.mp4", 6000);
        Activity select = openFromMediaPanel(R.id.media_out);
        pick(select);
        select.findViewById(R.id.tv_ok).performClick();
        Activity transform = MediaDevice.follow(select);
        transform.findViewById(R.id.bt_ok).performClick();
        MediaDevice.idle();
        assertEquals("转换失败", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress dialog, which has to be dismissed once the job fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new DbManager(transform).getFileBeans().isEmpty());
    }

    /**
     * Each call starts again from the home screen. It opens the media panel, taps the given button
     * (media_out to extract, media_cut to cut) and returns the SelectActivity that button starts.
     * Idling after each tap lets posted work run before the next check.
     */
    private static Activity openFromMediaPanel(int button) throws Exception {
        Activity home = MediaDevice.toHome();
        home.findViewById(R.id.tv_media).performClick();
        MediaDevice.idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.lay_media).getVisibility());
        home.findViewById(button).performClick();
        MediaDevice.idle();
        Activity select = MediaDevice.follow(home);
        assertTrue(select instanceof SelectActivity);
        return select;
    }

    /** Taps the only file in the list. */
    private static void pick(Activity select) {
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // This fails unless exactly one file is listed, so each test that picks must make exactly
        // one matching file.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_top).performClick();
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_opt).getVisibility());
    }

    private static void assertStored(File file) {
        List<FileBean> rows = new DbManager(RuntimeEnvironment.getApplication()).getFileBeans();
        // Exactly one row may exist, and it must be this output.
        assertEquals(1, rows.size());
        assertEquals(file.getPath(), rows.get(0).getFilePath());
    }

    /** The content uri handed to other apps names the file. */
    private static void assertNames(File file, Uri uri) {
        // The whole uri is the failure message, so a mismatch shows what was handed out.
        assertTrue(uri.toString(), uri.toString().endsWith("/" + file.getName()));
    }
}
