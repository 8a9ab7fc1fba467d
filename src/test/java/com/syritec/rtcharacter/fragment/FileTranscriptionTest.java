/*
 * Covers transcribing an audio file picked on the device, from the home screen through
 * SelectFileActivity to the transcription screen. recording writes a WAV of SpeechFixture.SENTENCE
 * into the Music folder and registers the same duration with TestMediaStore and ShadowMediaPlayer.
 * openPicker and choose must run in that order: openPicker stores the home activity and the picker
 * intent in fields. choose clicks the first row, hands the picker's result back to home itself,
 * and keeps the intent home then starts, so a test can hand that screen's result back too. shown
 * types a search, advances the main looper 600 ms and gathers the texts the list displays.
 */
package com.syritec.rtcharacter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.syritec.recordtrancharacter.AppStart;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.SelectFileActivity;
import com.syritec.recordtrancharacter.utils.FileUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.BackendServer;

/** Issue 5: 外部音频转写 from the home screen: pick a WAV on the device, transcribe it. */
@RunWith(RobolectricTestRunner.class)
public class FileTranscriptionTest {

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
     * Set by openPicker and read by choose and the non-VIP test; openPicker must run first.
     */
    private Activity home;
    private Intent pickerIntent;
    /**
     * Set by choose; used to return the transcription screen's result to home.
     */
    private Intent screenIntent;

    /** A WAV of the test sentence in the device's Music folder, known to the media store. */
    private static File recording(String name) throws Exception {
        // External storage is marked mounted before the file is written under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File wav = SpeechFixture.wav(SpeechFixture.SENTENCE,
                new File(Environment.getExternalStorageDirectory(), "Music/" + name));
        // The same duration goes to the media store row and the player info, so the seek bar
        // maximum can be compared with durationMs(wav).
        int duration = SpeechFixture.durationMs(wav);
        TestMediaStore.add(wav, "audio/x-wav", duration);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()),
                new ShadowMediaPlayer.MediaInfo(duration, 0));
        return wav;
    }

    /** Home -> 外部音频转写: the picker, once it lists the device's files. */
    private SelectFileActivity openPicker(boolean vip) throws Exception {
        home = AppStart.toHome();
        SharedPUtils.setIsVip(home, vip);
        home.findViewById(R.id.home_btn_2).performClick();
        AppStart.idle();
        // Peeking leaves the intent queued for AppStart.follow, and the copy is needed later for
        // receiveResult.
        pickerIntent = shadowOf(home).peekNextStartedActivity();
        SelectFileActivity picker = (SelectFileActivity) AppStart.follow(home);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // The list fills in the background; the method waits until it has at least one row.
        SpeechFixture.await(() -> list.getAdapter().getItemCount() > 0);
        return picker;
    }

    /** Picks the first file listed; home then opens the transcription screen on it. */
    private Activity choose(SelectFileActivity picker) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Row 0 must already be laid out, or findViewHolderForAdapterPosition returns null.
        // Clicking it picks the file and finishes the picker.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());
        // The test passes the picker's result code and intent to home itself, then keeps the next
        // intent home queues.
        shadowOf(home).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppStart.idle();
        screenIntent = shadowOf(home).peekNextStartedActivity();
        return AppStart.follow(home);
    }

    /** Types the search; the texts the picker's list then shows (file names or the empty view's). */
    private static List<String> shown(SelectFileActivity picker, String search) {
        ((EditText) picker.findViewById(R.id.et_content)).setText(search);
        // Advancing the main looper clock by 600 ms runs work the text change posted with a delay
        // up to that long, before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<String> texts = new ArrayList<>();
        collect(picker.findViewById(R.id.recycler_view), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Every TextView except tv_size is kept, so file sizes never appear. Groups are walked
        // depth first in child order, so two rows give their names in list order, and the empty
        // view gives its one message.
        if (view instanceof TextView && view.getId() != R.id.tv_size) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void pickerListsTheDeviceWavFilesAndFiltersThemBySearch() throws Exception {
        // song.mp3 is in the store as audio/mpeg but must not appear, so only WAV entries are
        // listed. voice.wav appears only after switching to the folder from
        // FileUtils.getWeiXinPath.
        TestMediaStore.install();
        recording("meeting.wav");
        File lecture = recording("lecture.wav");
        File song = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3");
        Files.write(song.toPath(), new byte[1024]);
        TestMediaStore.add(song, "audio/mpeg", 1000);
        File weChat = new File(FileUtils.getWeiXinPath(), "voice.wav");
        weChat.getParentFile().mkdirs();
        Files.copy(lecture.toPath(), weChat.toPath());

        SelectFileActivity picker = openPicker(true);
        assertEquals(Arrays.asList("meeting.wav", "lecture.wav"), shown(picker, ""));
        // A search narrows the list, an empty search restores both files, and a search with no
        // match shows only the empty view's text.
        assertEquals(Arrays.asList("meeting.wav"), shown(picker, "meet"));
        assertEquals(Arrays.asList("meeting.wav", "lecture.wav"), shown(picker, ""));
        assertEquals(Arrays.asList("没有找到相关文件"), shown(picker, "holiday"));

        picker.findViewById(R.id.tv_right).performClick();
        picker.findViewById(R.id.tv_wx_file).performClick();
        assertEquals(Arrays.asList("voice.wav"), shown(picker, ""));
    }

    /** A media store whose device scan waits until the test lets it go. */
    public static class SlowMediaStore extends TestMediaStore {
        /**
         * Count 1: every query waits until one countDown. After that the latch stays open for all
         * later queries in this JVM.
         */
        static final CountDownLatch SCAN = new CountDownLatch(1);

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            try {
                // An interrupted wait sets the interrupt flag again and goes on to the real query.
                SCAN.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    /** The spreadsheet picker lists .xlsx files, and the WeChat button works before the device scan ends. */
    @Test
    public void spreadsheetPickerListsWeChatXlsxFilesBeforeTheScanEnds() throws Exception {
        // Registered under MediaStore.AUTHORITY, so the picker's device scan reaches this blocking
        // store.
        Robolectric.buildContentProvider(SlowMediaStore.class).create(MediaStore.AUTHORITY);
        File sheet = new File(FileUtils.getWeiXinPath(), "budget.xlsx");
        sheet.getParentFile().mkdirs();
        Files.write(sheet.toPath(), new byte[16]);
        try {
            // Built directly with type "xls", without going through home.
            SelectFileActivity picker = Robolectric.buildActivity(SelectFileActivity.class,
                    new Intent().putExtra("type", "xls")).setup().get();
            picker.findViewById(R.id.tv_right).performClick();
            picker.findViewById(R.id.tv_wx_file).performClick();
            // budget.xlsx is listed while the scan is still blocked, so the folder listing cannot
            // depend on the scan finishing.
            assertEquals(Arrays.asList("budget.xlsx"), shown(picker, ""));
        } finally {
            // Released in finally, so a failed assertion does not leave scan threads waiting
            // forever.
            SlowMediaStore.SCAN.countDown();
        }
    }

    @Test
    public void vipUserGetsTheChosenRecordingAsText() throws Exception {
        TestMediaStore.install();
        File wav = recording("hello.wav");
        Activity screen = choose(openPicker(true));
        assertTrue(screen instanceof SpeechFileFragment);
        assertEquals("hello.wav", ((TextView) screen.findViewById(R.id.speech_file_name)).getText().toString());
        // The seek bar maximum must equal the recording's length in milliseconds.
        assertEquals(SpeechFixture.durationMs(wav), ((SeekBar) screen.findViewById(R.id.speech_file_seekbar)).getMax());

        TextView player = screen.findViewById(R.id.speech_file_player);
        // Starting playback changes the button label to "点击暂停".
        player.performClick();
        assertEquals("点击暂停", player.getText().toString());

        EditText text = screen.findViewById(R.id.speech_file_show);
        // speech_file_btn starts transcription; the test waits until the shown text contains
        // "world".
        screen.findViewById(R.id.speech_file_btn).performClick();
        SpeechFixture.await(() -> text.getText().toString().contains("world"));

        screen.findViewById(R.id.speech_file_exit).performClick();
        // The exit button must write the shown text to tmp.txt in the app's external documents
        // folder, read back here as UTF-8.
        File exported = new File(PathUtils.getExternalAppDocumentsPath(), "tmp.txt");
        assertEquals(text.getText().toString(), new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void userWithoutVipIsSentToTheVipTab() throws Exception {
        TestMediaStore.install();
        recording("hello.wav");
        Activity screen = choose(openPicker(false));
        // Without VIP, the start button finishes the screen with a toast and leaves the transcript
        // empty.
        screen.findViewById(R.id.speech_file_btn).performClick();
        AppStart.idle();
        assertTrue(screen.isFinishing());
        assertEquals("请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.speech_file_show)).getText().toString());

        // Handing the screen's result back to home must select tab_vip in the bottom navigation.
        shadowOf(home).receiveResult(screenIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppStart.idle();
        assertEquals(R.id.tab_vip, ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
    }
}
