/*
 * Checks the app's first start under Robolectric: the launcher shows a privacy dialog, agreeing
 * finishes the splash screen and opens the home screen with its bottom tabs, a later start skips
 * the dialog, and disagreeing finishes the splash screen without starting anything. One backend is
 * started before the first test and stopped after the last. Each test drives the screens only
 * through AppStart's launch, dialog, tap and follow steps.
 */
package com.syritec.recordtrancharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalbedor.module.three.dialog.CommonPrivacyPolicyDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Static, so every test of the class shares it; it is set in startBackend and stopped in
     * stopBackend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void launcherShowsPrivacyDialogAndAgreeingOpensHome() throws Exception {
        Activity splash = AppStart.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(AppStart.dialog() instanceof CommonPrivacyPolicyDialog);

        AppStart.tap(R.id.three_privacy_agree);
        assertTrue(splash.isFinishing());
        Activity home = AppStart.follow(splash);
        assertTrue(home instanceof HomeActivity);
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        // The bottom bar has three items, and the home tab is the one selected.
        assertEquals(3, tabs.getMenu().size());
        assertEquals(R.id.tab_home, tabs.getSelectedItemId());
    }

    @Test
    public void agreementIsRememberedForTheNextStart() throws Exception {
        // Agreeing once, through toHome, is what the second launch below has to remember.
        AppStart.toHome();

        Activity splash = AppStart.launch();
        assertNull(AppStart.dialog());
        assertTrue(AppStart.follow(splash) instanceof HomeActivity);
    }

    @Test
    public void disagreeingClosesTheAppWithoutOpeningHome() throws Exception {
        Activity splash = AppStart.launch();
        AppStart.tap(R.id.three_privacy_disagree);
        assertTrue(splash.isFinishing());
        // Finishing is not enough here: no further activity may have been started, so home never
        // opens.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
