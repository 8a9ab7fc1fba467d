/*
 * Tests the video cut started from the home screen. The media panel's cut button opens the image
 * picker, the chosen video returns to HomeActivity as an activity result, and HomeActivity then
 * starts VideoTrimmerActivity. In the trimmer, the first tap on the finish button cuts and the
 * second saves. Before every test the MediaStore is installed and the video permission granted, so
 * the picker can list the one video made. openPicker keeps the home screen and the picker in
 * fields for the later checks, and the trimmer is built from home's intent with a controller, so
 * tests can pause, stop and destroy it.
 */
package com.syritec.recordtrancharacter.dealmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.syritec.recordtrancharacter.MediaDevice;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.view.DoubleSlideSeekBar;
import com.syritec.recordtrancharacter.view.VideoTrimmerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Issue 8: home's "视频裁剪": the picker, HomeActivity handing its result to HomeFragment, and
 * VideoTrimmerActivity cutting the chosen range with ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimTest {

    private static BackendServer backend;

    /**
     * Set by openPicker; it receives the picker's result, which is passed on by hand.
     */
    private Activity home;
    private Activity picker;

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
        MediaDevice.installMediaStore();
        // The picker reads the device's videos, so the permission is granted before any test opens
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    @Test
    public void savesTheChosenRangeToTheGallery() throws Exception {
        MediaDevice.video("DCIM/Camera", "VID_20240501_101500.mp4", 6);
        ActivityController<VideoTrimmerActivity> trimmer = openTrimmer();
        VideoTrimmerView view = trimmer.get().findViewById(R.id.trimmer_view);
        DoubleSlideSeekBar bar = MediaDevice.find(view, DoubleSlideSeekBar.class);
        // This moves the start handle from 0 s to 1 s.
        MediaDevice.drag(bar, 0, 1);
        // This moves the end handle from 6 s to 4 s, so the kept range is 1 to 4 s and the saved
        // file lasts about 3 s, within 0.4 s.
        MediaDevice.drag(bar, 6, 4);
        TextView finish = view.findViewById(R.id.finishBtn);
        // The first tap cuts, and a progress dialog shows until the button's text turns to 保存.
        finish.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        MediaDevice.waitUntil(() -> "保存".contentEquals(finish.getText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The second tap saves, and the last broadcast is a media scan whose data uri gives the
        // saved file's path.
        finish.performClick();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals(3.0, MediaDevice.seconds(saved), 0.4);

        // Destroying the screen after a save must leave the file in place, unlike leaving without
        // saving.
        trimmer.pause().stop().destroy();
        assertTrue(saved.exists());
    }

    @Test
    public void leavingWithoutSavingDeletesTheCut() throws Exception {
        MediaDevice.video("DCIM/Camera", "VID_20240501_101500.mp4", 6);
        ActivityController<VideoTrimmerActivity> trimmer = openTrimmer();
        TextView finish = trimmer.get().findViewById(R.id.finishBtn);
        finish.performClick();
        MediaDevice.waitUntil(() -> "保存".contentEquals(finish.getText()));
        // The cut is already in the camera album before any save.
        File cut = trimmed();
        assertNotNull(cut);

        // This goes back without the save tap, and the unsaved cut must be gone once the screen is
        // destroyed.
        trimmer.get().findViewById(R.id.rl_back).performClick();
        assertTrue(trimmer.get().isFinishing());
        trimmer.pause().stop().destroy();
        assertFalse(cut.exists());
    }

    /** ffmpeg cannot read the file: the progress dialog goes and the screen closes. */
    @Test
    public void aFailedCutClosesTheScreen() throws Exception {
        MediaDevice.brokenVideo("DCIM/Camera", "VID_20240501_101500.mp4", 6000);
        ActivityController<VideoTrimmerActivity> trimmer = openTrimmer();
        trimmer.get().findViewById(R.id.finishBtn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // The screen closes by itself, so the test polls until it is finishing; after that the
        // dialog must be gone and no trimmed file left.
        MediaDevice.waitUntil(trimmer.get()::isFinishing);
        assertFalse(progress.isShowing());
        assertNull(trimmed());
    }

    /** Backing out of the picker, or a result with no file, opens nothing. */
    @Test
    public void anEmptySelectionOpensNothing() throws Exception {
        MediaDevice.video("DCIM/Camera", "VID_20240501_101500.mp4", 6);
        openPicker();
        // First case: the picker is left by its back button, and whatever result it set is passed
        // on to home.
        MediaDevice.withText(picker.getWindow().getDecorView(), "返回").performClick();
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        MediaDevice.idle();
        assertNull(shadowOf(home).getNextStartedActivity());

        // Second case: an OK result whose selectItems list is empty must not start anything
        // either.
        shadowOf(home).receiveResult(picker.getIntent(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>()));
        MediaDevice.idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Home, media panel, "视频裁剪": the picker lists the device's videos. */
    private void openPicker() throws Exception {
        home = MediaDevice.toHome();
        home.findViewById(R.id.tv_media).performClick();
        home.findViewById(R.id.video_cut).performClick();
        MediaDevice.idle();
        picker = MediaDevice.follow(home);
        assertTrue(picker instanceof ImagePickerActivity);
        GridView grid = MediaDevice.find(picker.getWindow().getDecorView(), GridView.class);
        // The grid fills later, so the wait is for its single item.
        MediaDevice.waitUntil(() -> grid.getCount() == 1);
    }

    /** Picks the only video and opens the trimmer as HomeActivity does with the result. */
    private ActivityController<VideoTrimmerActivity> openTrimmer() throws Exception {
        openPicker();
        GridView grid = MediaDevice.find(picker.getWindow().getDecorView(), GridView.class);
        // Selecting item 0 makes the confirm button show the count, 1 of 1.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        MediaDevice.withText(picker.getWindow().getDecorView(), "确定(1/1)").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // is handed to home here.
        shadowOf(home).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        MediaDevice.idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoTrimmerActivity.class.getName(), next.getComponent().getClassName());
        // setup takes the trimmer through create, start and resume to a visible screen.
        ActivityController<VideoTrimmerActivity> trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, next).setup();
        MediaDevice.idle();
        return trimmer;
    }

    /** The cut the trimmer wrote to the camera album, or null. */
    private static File trimmed() {
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // Files are matched by the trimmedVideo_ prefix. If the album folder is missing, listFiles
        // returns null, and with no match it returns an empty array; in both cases the method
        // returns null.
        File[] files = album.listFiles((dir, name) -> name.startsWith("trimmedVideo_"));
        return files == null || files.length == 0 ? null : files[0];
    }
}
