/*
 * Drives the translate screens end to end under Robolectric, against one backend started by
 * AppStart.backend() before the first test and stopped after the last. Each test reaches its
 * screen from the home screen, either through open or through AppStart.toHome plus
 * AppStart.follow, and then works the views by id. Results that arrive in the background are
 * awaited with waitFor, which polls and calls AppStart.idle between checks. The photo test writes
 * a generated image to the uri from the camera intent. The voice tests feed speech made with
 * espeak-ng and sox to every AudioRecord through ShadowAudioRecord. The SDK test changes
 * Build.VERSION.SDK_INT and restores it in a finally block.
 */
package com.syritec.recordtrancharacter.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbedor.login.ui.utils.SharedPUtils;
import com.syritec.recordtrancharacter.AppStart;
import com.syritec.recordtrancharacter.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.BackendServer;

/**
 * The translate panel of the home screen: text, photo (tesseract) and voice (pocketsphinx)
 * translation. Needs the Debian packages tesseract-ocr, espeak-ng, sox, pocketsphinx and
 * pocketsphinx-en-us.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    /**
     * Shared by every test in the class: set once in startBackend and stopped once in stopBackend.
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

    /**
     * Taps the given home button, runs AppStart.idle, and returns the activity the home screen
     * started, which callers then check by type; for example, open(R.id.text_translate) must give
     * a TranslateActivity.
     */
    private static Activity open(int button) throws Exception {
        Activity home = AppStart.toHome();
        home.findViewById(button).performClick();
        AppStart.idle();
        return AppStart.follow(home);
    }

    /**
     * Checks the condition, then idles and sleeps 50 ms, for at most 60 000 ms. The check after
     * the loop makes a condition that is still false at the deadline fail with "timed out" instead
     * of returning quietly.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            AppStart.idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Reads a view's text by id; a view that is not a TextView throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typedTextIsTranslatedIntoTheChosenLanguageAndCopied() throws Exception {
        Activity screen = open(R.id.text_translate);
        assertTrue(screen instanceof TranslateActivity);
        ((EditText) screen.findViewById(R.id.editText)).setText("Good morning");

        // Tapping the target-language label opens a dialog whose list_view holds the languages.
        screen.findViewById(R.id.toLau_text).performClick();
        AppStart.idle();
        ListView languages = AppStart.dialog().findViewById(R.id.list_view);
        // Picks position 2 with id 2, the third entry, after which the label must read "日语".
        languages.performItemClick(null, 2, 2);
        AppStart.idle();
        assertEquals("日语", text(screen, R.id.toLau_text));

        // After feedback_btn, the result menu must be VISIBLE and editText1 must hold "Good
        // morning".
        screen.findViewById(R.id.feedback_btn).performClick();
        AppStart.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fy_result_menu).getVisibility());
        assertEquals("Good morning", text(screen, R.id.editText1));

        // The copy button must leave that same text as the first item of the primary clip.
        screen.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Good morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyTextIsRefusedAndNothingIsCopied() throws Exception {
        Activity screen = open(R.id.text_translate);
        ((EditText) screen.findViewById(R.id.editText)).setText("   ");

        screen.findViewById(R.id.feedback_btn).performClick();
        AppStart.idle();
        assertEquals("请输入要翻译的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.fy_result_menu).getVisibility());

        screen.findViewById(R.id.copy_btn).performClick();
        AppStart.idle();
        assertEquals("空空如也,没有内容可以复制~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wordsOfAPhotoAreRecognisedAndShownTranslated() throws Exception {
        // The permissions are granted up front, so the next activity the photo screen starts is
        // the image-capture intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity photo = open(R.id.photo_translate);
        assertTrue(photo instanceof PhotoTranslationActivity);

        // The camera app writes its picture to the uri it was given and answers OK.
        Intent camera = shadowOf(photo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 600×150 white image with "HELLO WORLD" in black 48-point sans serif, baseline at (20,
        // 90), so the large high-contrast line sits fully inside the 150 px height.
        BufferedImage picture = new BufferedImage(600, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = picture.createGraphics();
        canvas.setColor(java.awt.Color.WHITE);
        canvas.fillRect(0, 0, 600, 150);
        canvas.setColor(java.awt.Color.BLACK);
        canvas.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        canvas.drawString("HELLO WORLD", 20, 90);
        canvas.dispose();
        OutputStream out = photo.getContentResolver().openOutputStream(output);
        // The JPEG is written and the stream closed before receiveResult, so the picture is
        // complete when the screen reads it.
        ImageIO.write(picture, "jpg", out);
        out.close();
        // The result carries RESULT_OK but null data, so the screen has to find the picture at the
        // uri it passed out.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);

        // Recognition runs in the background; the test waits until the screen has queued its next
        // activity.
        waitFor(() -> shadowOf(photo).peekNextStartedActivity() != null);
        Activity result = AppStart.follow(photo);
        assertTrue(result instanceof TranslateActivity);
        // The recognised words must fill both text fields, and the target label must show "中文".
        assertEquals("HELLO WORLD", text(result, R.id.editText));
        assertEquals("HELLO WORLD", text(result, R.id.editText1));
        assertEquals("中文", text(result, R.id.toLau_text));
    }

    @Test
    public void speechHeldOnTheTalkButtonIsRecognisedAndTranslatedForAVipUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        byte[] speech = speak("hello world");
        // The read position in speech, shared between the audio source and the waitFor below.
        AtomicInteger at = new AtomicInteger();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // the speech once, then nothing more: no silence is added after it
                int from = at.get();
                // Once all bytes are read, n is 0 and every later read returns 0. For example,
                // with 10 000 bytes and reads of 4096, the reads return 4096, 4096, 1808, then 0.
                int n = Math.min(size, speech.length - from);
                System.arraycopy(speech, from, data, offset, n);
                at.addAndGet(n);
                return n;
            }
        });
        Activity home = AppStart.toHome();
        // The VIP flag is stored before the voice screen opens; without it, a touch is refused, as
        // the next test shows.
        SharedPUtils.setIsVip(app, true);
        home.findViewById(R.id.media_translate).performClick();
        AppStart.idle();
        Activity voice = AppStart.follow(home);
        assertTrue(voice instanceof VocieActivity);

        View talk = voice.findViewById(R.id.from_menu);
        // The touch lands at the horizontal centre of from_menu, 10 px below the bottom of
        // from_text.
        float x = talk.getWidth() / 2f;
        float y = voice.findViewById(R.id.from_text).getBottom() + 10;
        long down = SystemClock.uptimeMillis();
        // ACTION_DOWN starts the hold. The test keeps holding until at equals speech.length,
        // meaning every byte was read, then sends ACTION_UP with the same downTime.
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        AppStart.idle();
        waitFor(() -> at.get() == speech.length);
        talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));

        // result_menu turning VISIBLE marks that the screen finished. Both fields must then hold
        // the words, and title_text_li must be GONE.
        waitFor(() -> voice.findViewById(R.id.result_menu).getVisibility() == View.VISIBLE);
        assertEquals("hello world", text(voice, R.id.editText));
        assertEquals("hello world", text(voice, R.id.editText1));
        assertEquals(View.GONE, voice.findViewById(R.id.title_text_li).getVisibility());
    }

    @Test
    public void talkingIsRefusedToAUserWhoIsNotVip() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity voice = open(R.id.media_translate);

        View talk = voice.findViewById(R.id.from_menu);
        float y = voice.findViewById(R.id.from_text).getBottom() + 10;
        // A lone ACTION_DOWN with downTime and eventTime 0 is enough, since no ACTION_UP follows.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, talk.getWidth() / 2f, y, 0));
        AppStart.idle();
        // Refusal shows this toast, finishes the screen and sets RESULT_OK.
        assertEquals("请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(voice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
    }

    /** Android 6.0 (API 23) already grants the microphone at run time: the screen asks for it. */
    @Test
    public void voiceScreenAsksForTheMicrophoneOnAndroid6() throws Exception {
        Activity home = AppStart.toHome();
        // The original value is kept so the finally block restores it even when an assertion
        // fails.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            home.findViewById(R.id.media_translate).performClick();
            AppStart.idle();
            Activity voice = AppStart.follow(home);
            assertTrue(shadowOf(voice).getLastRequestedPermission() != null);
            // The first permission of the last request must be RECORD_AUDIO.
            assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(voice).getLastRequestedPermission().requestedPermissions[0]);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** "text" spoken by espeak-ng as 16 kHz mono 16-bit little-endian PCM. */
    private static byte[] speak(String text) throws Exception {
        // Both temporary files are deleted in finally, whether or not a command fails.
        File wav = File.createTempFile("speech", ".wav");
        File raw = File.createTempFile("speech", ".raw");
        try {
            // espeak-ng writes the text as a WAV with the en-us voice at speed 160.
            run("espeak-ng", "-v", "en-us", "-s", "160", "-w", wav.getPath(), text);
            // sox converts it to headerless raw PCM at 16000 Hz, 1 channel, 16-bit signed
            // little-endian, which gives 32 000 bytes per second of speech.
            run("sox", wav.getPath(), "-r", "16000", "-c", "1", "-b", "16", "-e", "signed-integer", "-L",
                    "-t", "raw", raw.getPath());
            return Files.readAllBytes(raw.toPath());
        } finally {
            wav.delete();
            raw.delete();
        }
    }

    /**
     * Output is merged and discarded. A command still running after 60 s fails the first
     * assertion. A nonzero exit fails the second, whose message is the whole command line.
     */
    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(String.join(" ", command), 0, process.exitValue());
    }
}
