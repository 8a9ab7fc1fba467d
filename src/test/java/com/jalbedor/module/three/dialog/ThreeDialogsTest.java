/*
 * Shows each dialog of module three and checks the one thing its caller relies on. A fresh
 * ThreeActivity is built before every test as host, and a backend runs for the class. Callbacks
 * record what they received in lists, which are compared with the expected values after a tap.
 * Each test also checks that the dialog closes itself.
 */
package com.jalbedor.module.three.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalbedor.module.three.R;
import com.jalbedor.module.three.ThreeActivity;
import com.jalbedor.module.three.data.Colors;
import com.syritec.recordtrancharacter.AppStart;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import kotlin.Unit;

/**
 * Module three's dialogs, each doing its one job for its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDialogsTest {

    private static BackendServer backend;
    /**
     * This is rebuilt before every test, so no dialog or window outlives the test that made it.
     */
    private Activity host;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.backend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void hostActivity() {
        host = Robolectric.buildActivity(ThreeActivity.class).setup().get();
    }

    @Test
    public void confirmDialogShowsTheMessageAndAnswersYes() {
        List<String> answers = new ArrayList<>();
        // The message has <b> tags, and the shown text has none, so the markup is rendered rather
        // than shown as characters. The Kotlin lambdas must return Unit.INSTANCE when written in
        // Java.
        DialogExpandKt.YNDialogCreate("确定删除<b>录音1</b>吗？", () -> {
            answers.add("y");
            return Unit.INSTANCE;
        }, () -> {
            answers.add("n");
            return Unit.INSTANCE;
        });
        Dialog dialog = AppStart.dialog();
        assertEquals("确定删除录音1吗？", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        // The right button is yes. Only "y" may be recorded, and the dialog must close.
        AppStart.tap(R.id.bt_right);
        assertEquals(List.of("y"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSheetSaveCopiesThePath() {
        List<String> actions = new ArrayList<>();
        File file = new File(host.getCacheDir(), "识别结果.txt");
        // The callback receives the name of the action tapped, here "save".
        ShareFileDialog sheet = new ShareFileDialog(host, file, action -> {
            actions.add(action);
            return Unit.INSTANCE;
        });
        sheet.show();
        AppStart.tap(R.id.share_save);
        assertEquals(List.of("save"), actions);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // Saving also puts the file's absolute path on the clipboard as the first item.
        assertEquals(file.getAbsolutePath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void colorPickerReportsTheTappedSwatch() {
        List<Integer> picked = new ArrayList<>();
        ColorSelectDialog dialog = new ColorSelectDialog(host);
        dialog.setSelectColorListener(picked::add);
        dialog.show();
        ViewPager2 pager = dialog.findViewById(R.id.color_pager);
        RecyclerView firstPage = null;
        // Pages are built after layout, so the loop runs the looper up to 50 times, 1 s in all.
        // The pager's child 0 is its inner RecyclerView, and that list's child 0 is the first
        // page. If nothing appears, firstPage stays null and the click below throws.
        for (int i = 0; i < 50 && firstPage == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            if (pages.getChildCount() > 0 && ((RecyclerView) pages.getChildAt(0)).getChildCount() > 0) {
                firstPage = (RecyclerView) pages.getChildAt(0);
            }
        }
        firstPage.getChildAt(2).performClick();
        // The third swatch stands for the third key of the colour map in its iteration order.
        int expected = new ArrayList<>(Colors.INSTANCE.getTextColorMap_2().keySet()).get(2);
        assertEquals(List.of(expected), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void vipMessageClosesOnOk() {
        SmVIPMessageDialog dialog = new SmVIPMessageDialog(host, "恭喜您！会员体验激活成功");
        dialog.show();
        assertTrue(dialog.isShowing());
        // OK is the dialog's only action, and it closes the dialog.
        AppStart.tap(R.id.bt_ok);
        assertFalse(dialog.isShowing());
    }
}
