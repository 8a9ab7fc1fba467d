/*
 * Covers live transcription opened with home_btn_1, with the microphone fed a WAV of
 * SpeechFixture.SENTENCE. openFromHome returns the home activity rather than the screen, so a test
 * can peek at the started intent before following it. The VIP test goes through start, pause,
 * copy, export, translate, save and stop. Another test checks that a second save, made after
 * recording resumes, gives a larger file. The last test checks the refusal without VIP and the
 * switch to tab_vip.
 */
package com.syritec.rtcharacter.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.syritec.recordtrancharacter.AppStart;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.translate.TranslateActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;
import backend.FileApi;

/** Issue 4: 实时转写 from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveTranscriptionTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Home -> 实时转写, with the microphone hearing the test sentence. */
    private static Activity openFromHome(boolean vip) throws Exception {
        // External storage is marked mounted before the speech file is made and before anything is
        // saved under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File speech = SpeechFixture.wav(SpeechFixture.SENTENCE, File.createTempFile("speech", ".wav"));
        // The microphone and the VIP flag are both set before home_btn_1 is tapped.
        SpeechFixture.microphone(speech);
        Activity home = AppStart.toHome();
        SharedPUtils.setIsVip(home, vip);
        home.findViewById(R.id.home_btn_1).performClick();
        AppStart.idle();
        return home;
    }

    @Test
    public void vipUserSeesWhatIsSaidAndSavesTheRecording() throws Exception {
        Activity screen = AppStart.follow(openFromHome(true));
        TextView state = screen.findViewById(R.id.speech_state);
        EditText text = screen.findViewById(R.id.speech_show);

        screen.findViewById(R.id.speech_btn_start).performClick();
        AppStart.idle();
        // Starting sets the state label to "识别中" at once; the recognised text comes later and is
        // awaited.
        assertEquals("识别中", state.getText().toString());
        SpeechFixture.await(() -> text.getText().toString().contains("world"));
        String said = text.getText().toString();

        screen.findViewById(R.id.speech_btn_pause).performClick();
        // Pausing completes in the background, so the test waits for the "暂停" label.
        SpeechFixture.await(() -> state.getText().toString().equals("暂停"));

        screen.findViewById(R.id.speech_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(said, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Exit writes the text to tmp.txt as UTF-8 and starts a chooser intent.
        screen.findViewById(R.id.speech_exit).performClick();
        File exported = new File(PathUtils.getExternalAppDocumentsPath(), "tmp.txt");
        assertEquals(said, new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

        // speech_tran opens TranslateActivity with the recognised text already in its input field.
        screen.findViewById(R.id.speech_tran).performClick();
        Activity translate = AppStart.follow(screen);
        assertTrue(translate instanceof TranslateActivity);
        assertEquals(said, ((TextView) translate.findViewById(R.id.editText)).getText().toString());

        screen.findViewById(R.id.speech_save).performClick();
        // The save dialog's view is the name field; the positive button saves.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("会议");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The backend's FileApi must receive "会议.wav". The local copy under Smvoice/voice must be
        // over 44 + 32000 bytes and byte for byte equal to the uploaded one.
        SpeechFixture.await(() -> FileApi.file("会议.wav") != null);
        File saved = new File(Environment.getExternalStorageDirectory(), "Smvoice/voice/会议.wav");
        byte[] wav = Files.readAllBytes(saved.toPath());
        assertTrue(wav.length > 44 + 32000);
        assertArrayEquals(wav, FileApi.file("会议.wav"));

        // Stop resets the state label to "未开始识别" and clears the text.
        screen.findViewById(R.id.speech_btn_stop).performClick();
        AppStart.idle();
        assertEquals("未开始识别", state.getText().toString());
        assertEquals("", text.getText().toString());
    }

    /** Saves under the given name through the save dialog; the WAV file it should write. */
    private static File save(Activity screen, String name) {
        screen.findViewById(R.id.speech_save).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        return new File(Environment.getExternalStorageDirectory(), "Smvoice/voice/" + name + ".wav");
    }

    @Test
    public void savingAgainAfterRecordingOnHoldsTheWholeRecording() throws Exception {
        Activity screen = AppStart.follow(openFromHome(true));
        TextView state = screen.findViewById(R.id.speech_state);
        EditText text = screen.findViewById(R.id.speech_show);
        screen.findViewById(R.id.speech_btn_start).performClick();
        SpeechFixture.await(() -> text.getText().toString().contains("world"));
        File first = save(screen, "first");

        screen.findViewById(R.id.speech_btn_pause).performClick();
        SpeechFixture.await(() -> state.getText().toString().equals("暂停"));
        screen.findViewById(R.id.speech_btn_start).performClick();
        // Resumed recording runs for 300 ms before the second save, so the second file has audio
        // the first lacks.
        Thread.sleep(300);
        File second = save(screen, "second");
        screen.findViewById(R.id.speech_btn_pause).performClick();
        assertTrue(first.length() > 44 + 32000);
        // The second save must be longer than the first, so it holds the earlier audio plus the
        // new.
        assertTrue(second.length() > first.length());
    }

    @Test
    public void userWithoutVipIsSentToTheVipTab() throws Exception {
        Activity home = openFromHome(false);
        // Peeked before following, so the screen's result can be returned to home with this
        // intent.
        Intent started = shadowOf(home).peekNextStartedActivity();
        Activity screen = AppStart.follow(home);

        screen.findViewById(R.id.speech_btn_start).performClick();
        AppStart.idle();
        // Without VIP, start finishes the screen with the "请先充值" toast and shows no text.
        assertTrue(screen.isFinishing());
        assertEquals("请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.speech_show)).getText().toString());

        shadowOf(home).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppStart.idle();
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        assertEquals(R.id.tab_vip, tabs.getSelectedItemId());
    }
}
