/*
 * Checks that each home button starts the expected screen with the expected extras, and that the
 * two home panels switch. The backend comes from BackendServer.start() and is stopped after the
 * class. tap uses getNextStartedActivity, which takes each intent off the queue, so every tap sees
 * only the activity it started itself, or null if it started none.
 */
package com.syritec.rtcharacter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.syritec.recordtrancharacter.AppStart;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.SelectFileActivity;
import com.syritec.recordtrancharacter.dealmedia.SelectActivity;
import com.syritec.recordtrancharacter.translate.PhotoTranslationActivity;
import com.syritec.recordtrancharacter.translate.TranslateActivity;
import com.syritec.recordtrancharacter.translate.VocieActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Clicks the view, idles, and removes and returns the next started intent, or null if nothing
     * was started.
     */
    private static Intent tap(Activity home, int id) {
        home.findViewById(id).performClick();
        AppStart.idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachHomeButtonOpensItsScreen() throws Exception {
        // These permissions are granted so the photo button starts PhotoTranslationActivity
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = AppStart.toHome();

        assertEquals(SpeechTranscriberFragment.class.getName(), tap(home, R.id.home_btn_1).getComponent().getClassName());
        Intent files = tap(home, R.id.home_btn_2);
        assertEquals(SelectFileActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("audio", files.getStringExtra("type"));
        Intent photo = tap(home, R.id.photo_translate);
        assertEquals(PhotoTranslationActivity.class.getName(), photo.getComponent().getClassName());
        // The default of -1 makes a missing CameraModel extra fail against the expected 1.
        assertEquals(1, photo.getIntExtra("CameraModel", -1));
        assertEquals(TranslateActivity.class.getName(), tap(home, R.id.text_translate).getComponent().getClassName());
        assertEquals(VocieActivity.class.getName(), tap(home, R.id.media_translate).getComponent().getClassName());
        Intent extract = tap(home, R.id.media_out);
        assertEquals(SelectActivity.class.getName(), extract.getComponent().getClassName());
        assertEquals("getinvideo", extract.getStringExtra("type"));
        // For media_cut, only the "mp3cut" type extra is checked.
        assertEquals("mp3cut", tap(home, R.id.media_cut).getStringExtra("type"));
        assertEquals(ImagePickerActivity.class.getName(), tap(home, R.id.video_cut).getComponent().getClassName());

        // The banner button starts no activity; it switches the bottom navigation to tab_vip
        // instead.
        assertNull(tap(home, R.id.home_banner_btn));
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        assertEquals(R.id.tab_vip, tabs.getSelectedItemId());
    }

    @Test
    public void panelSwitchShowsOnePanelAndHidesTheOther() throws Exception {
        // The translate panel is shown at start; each switch makes one panel VISIBLE and the other
        // GONE.
        Activity home = AppStart.toHome();
        View translate = home.findViewById(R.id.lay_translate);
        View media = home.findViewById(R.id.lay_media);
        assertEquals(View.VISIBLE, translate.getVisibility());
        assertEquals(View.GONE, media.getVisibility());

        home.findViewById(R.id.tv_media).performClick();
        assertEquals(View.GONE, translate.getVisibility());
        assertEquals(View.VISIBLE, media.getVisibility());

        home.findViewById(R.id.tv_translate).performClick();
        assertEquals(View.VISIBLE, translate.getVisibility());
        assertEquals(View.GONE, media.getVisibility());
    }
}
