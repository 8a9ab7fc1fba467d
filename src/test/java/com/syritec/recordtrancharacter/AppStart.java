package com.syritec.recordtrancharacter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Starts the app as the launcher does, with the backend stand-in answering its requests.
 */
public final class AppStart {

    private AppStart() {
    }

    public static BackendServer backend() throws Exception {
        return BackendServer.start();
    }

    /**
     * Starts the activity the manifest names for the launcher, with the launcher's intent.
     */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).setup();
        idle();
        return controller.get();
    }

    /**
     * The dialog showing now, or null.
     */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Taps the view with the given id in the dialog showing now.
     */
    public static void tap(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /**
     * Starts the activity that the given one started last, as Android would.
     */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * From the launcher to the home screen, agreeing to the privacy dialog on the way.
     */
    public static Activity toHome() throws Exception {
        Activity splash = launch();
        tap(R.id.three_privacy_agree);
        return follow(splash);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
