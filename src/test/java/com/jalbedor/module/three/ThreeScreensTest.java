/*
 * Starts module three's activities straight from intents, the way their callers start them, with a
 * backend running for the class. Before each test, external storage is set as mounted and the
 * camera and storage permissions are granted. The start helper builds each screen through its
 * whole setup and then idles. The await helper keeps running the main looper until a condition
 * holds. findText looks through a view tree for a label, and addPicture puts PNG files into the
 * media store. The tests cover the feedback link, the version shown, the camera shutter, the
 * picker route back into the camera, and the two fragment hosts.
 */
package com.jalbedor.module.three;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.login.SuggestionActivity;
import com.jalbedor.module.base.sm.ADConstant;
import com.jalbedor.module.three.about.AboutActivity;
import com.jalbedor.module.three.camera.CameraActivity;
import com.jalbedor.module.three.camera.PictureSelectActivity;
import com.syritec.recordtrancharacter.AppStart;
import com.syritec.recordtrancharacter.ShowFragmentActivity;
import com.syritec.rtcharacter.fragment.TestMediaStore;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Module three's screens, each started by intent as its callers start it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeScreensTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void device() {
        // Without these settings, the camera and picker screens would see no storage or would ask
        // for permissions while the test runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass replaces any component already on the intent, so callers can pass a bare intent
        // or a route taken from another screen.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup() runs create, start and resume, and makes the activity visible, before the looper
        // is idled.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.idle();
        return activity;
    }

    /** Runs the main looper (frames included) until the condition holds, at most 30 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is 30 s of wall-clock time. Each loop moves the paused looper on by 20 ms, so
        // delayed messages and frames run. The real sleep lets background threads make progress.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void moreScreenFeedbackLinkOpensTheFeedbackScreen() {
        ThreeActivity more = start(ThreeActivity.class, new Intent());
        more.findViewById(R.id.main_feedback).performClick();
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(SuggestionActivity.class.getName(), next.getComponent().getClassName());
        // The feedback screen gets the customer-service number constant as its kfNumber extra.
        assertEquals(ADConstant.KF_NUMBER, next.getStringExtra("kfNumber"));
    }

    @Test
    public void aboutShowsTheAppVersion() throws Exception {
        AboutActivity about = start(AboutActivity.class, new Intent());
        // The expected version is read from the package manager, not hard-coded.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) about.findViewById(R.id.three_version)).getText().toString());
    }

    @Test
    public void cameraShutterReturnsThePicturePath() throws Exception {
        CameraActivity camera = start(CameraActivity.class, new Intent());
        camera.findViewById(R.id.camera_cup).performClick();
        // The activity finishes once the shot is saved and the result is set, so waiting for
        // finishing means the result is ready.
        await(camera::isFinishing);

        ShadowActivity shadow = shadowOf(camera);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("path");
        BitmapFactory.Options size = new BitmapFactory.Options();
        // This reads only the picture's size without decoding its pixels. The picture should be
        // 1920 high and 1080 wide.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(1920, size.outHeight);
        assertEquals(1080, size.outWidth);
    }

    @Test
    public void pickedPictureComesBackThroughTheCamerasPickerRoute() throws Exception {
        TestMediaStore.install();
        // a.png is modified at 100 s and b.png at 200 s, so a.png is the older. Their different
        // colours show later which file was copied.
        long first = addPicture("a.png", 100, 0xFF0000FF);
        addPicture("b.png", 200, 0xFF00FF00);

        CameraActivity camera = start(CameraActivity.class, new Intent());
        camera.findViewById(R.id.camera_picture).performClick();
        // The camera starts the picker for a result. Its intent is kept so the picker can be built
        // from it and the result handed back under it.
        Intent route = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectActivity.class.getName(), route.getComponent().getClassName());

        PictureSelectActivity picker = start(PictureSelectActivity.class, route);
        RecyclerView grid = picker.findViewById(R.id.picture_list);
        // Both pictures must be bound as rows before they can be tapped.
        await(() -> grid.getChildCount() == 2);
        // oldest first; with maxSelect 1 the second tap replaces the first pick
        grid.getChildAt(1).performClick();
        grid.getChildAt(0).performClick();
        ViewGroup bar = picker.findViewById(R.id.picture_titlebar);
        // The confirm button is found by its label, searched only inside the picker's title bar.
        findText(bar, "选择").performClick();
        ArrayList<ImageItem> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("paths");
        assertEquals(1, picked.size());
        // The remaining pick is child 0, the older a.png, whose media-store id was returned by
        // addPicture.
        assertEquals(first, picked.get(0).id);

        // The picker's own result code and intent are passed to the camera. The camera then
        // finishes with the path of a copy of the picked picture.
        shadowOf(camera).receiveResult(route, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(camera.isFinishing());
        Bitmap copied = BitmapFactory.decodeFile(shadowOf(camera).getResultIntent().getStringExtra("path"));
        // The top-left pixel has the colour painted on a.png, which proves the copy came from that
        // file.
        assertEquals(0xFF0000FF, copied.getPixel(0, 0));
    }

    @Test
    public void fragmentScreensShowTheGivenFragmentUnderTheGivenTitle() {
        // OpenFragmentActivity reads the title and fragment class from these extras.
        Intent open = new Intent().putExtra("title", "换肤")
                .putExtra("class", com.jalbedor.module.three.skin.SkinFragment.class);
        Activity skins = start(com.jalbedor.module.three.fragment.OpenFragmentActivity.class, open);
        assertNotNull(findText(skins.findViewById(R.id.title), "换肤"));
        // A non-empty container shows that the fragment's view was added.
        assertTrue(((ViewGroup) skins.findViewById(R.id.fragmet)).getChildCount() > 0);

        Intent show = ShowFragmentActivity.getStartIntent(com.jalbedor.module.three.skin.SkinFragment.class, "皮肤");
        ShowFragmentActivity shown = start(ShowFragmentActivity.class, show);
        assertEquals("皮肤", ((TextView) shown.findViewById(R.id.header_title)).getText().toString());
        // ShowFragmentActivity puts the same title in its header and in the fragment's arguments.
        assertEquals("皮肤", shown.getSupportFragmentManager().findFragmentById(R.id.show_space)
                .getArguments().getString("title"));
    }

    private static View findText(View root, String text) {
        // The search is depth-first and returns the first match or null. contentEquals compares
        // the text itself, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds a PNG picture to the device's media store; returns its id. */
    private static long addPicture(String name, long modifiedSeconds, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // This writes an 8×8 image of one colour. PNG is lossless, so the quality of 100 is
        // ignored.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // DATE_MODIFIED is in seconds. It sets which picture counts as older in the picker.
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, modifiedSeconds);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // the picture's bytes, as the media provider serves them
        shadowOf(resolver).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // The supplier cannot throw checked exceptions, so a missing file is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        // The new row's id is the last segment of the inserted URI.
        return ContentUris.parseId(uri);
    }
}
