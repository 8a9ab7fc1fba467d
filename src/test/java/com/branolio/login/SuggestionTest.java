/*
 * Drives the feedback screens of the My tab against the test backend. Every test clears
 * LoginSteps.down and errorPage first, then sets one of them to make a single endpoint drop the
 * connection or answer an HTML page. Replies from the server arrive off the main thread, so steps
 * poll with await. Before an action, a step counts the requests already made to an endpoint, then
 * waits for that count to grow, and then calls settle so the response can be delivered and drawn.
 * The tests send feedback and find it again, reply to it, check that rejected or failed sends
 * leave the screen open, and check the customer-service dialog.
 */
package com.branolio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syritec.recordtrancharacter.AppStart;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Feedback from the "My" tab: send it, find it under "my feedback", open it and reply; the
 * customer-service dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    /**
     * One backend serves every test in the class; it is started once and stopped after the last
     * test.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The handler added here reads the static down and errorPage fields on each request, so a
        // test can switch a failure on or off in the middle of its steps just by assigning them.
        backend = LoginSteps.backendThatFails();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void deviceHasAnId() {
        // These fields are static and outlive a test, so a failure set by one test would otherwise
        // hit the next one.
        LoginSteps.down = null;
        LoginSteps.errorPage = null;
        // A device always has an ANDROID_ID; Robolectric leaves it unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "feedback-test-device");
    }

    /** Idles the main looper (frames included) until the condition holds, for up to 30 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // idleFor moves the looper clock forward 20 ms per round, so delayed posts and frames run
        // as well as queued work. The sleep gives network threads real time. The 30 s deadline is
        // wall-clock time.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The home screen showing the "My" tab. */
    private static Activity myTab() throws Exception {
        Activity home = AppStart.toHome();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.tab_user);
        AppStart.idle();
        return home;
    }

    /** The "My" tab's feedback entry, once its token and topic came. */
    private static SuggestionActivity openFeedback(Activity home) throws Exception {
        // Counting first makes the wait below need a new topic request, so it does not pass on one
        // left over from an earlier opening in the same test.
        int topics = backend.requests("/chat/GetTopicByPkgName").size();
        home.findViewById(R.id.sugges_menu).performClick();
        SuggestionActivity feedback = (SuggestionActivity) AppStart.follow(home);
        await(() -> backend.requests("/chat/GetTopicByPkgName").size() > topics);
        settle();
        return feedback;
    }

    /** Answers come a moment after the server sees the request: lets them arrive. */
    private static void settle() throws InterruptedException {
        // Passes only on wall time, so it always lasts about 500 ms while the looper keeps
        // running.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /**
     * getChildCount counts the row views laid out, not adapter items, so this waits until at least
     * rows rows are actually drawn.
     */
    private static RecyclerView shownList(Activity activity, int id, int rows) throws Exception {
        RecyclerView list = activity.findViewById(id);
        await(() -> list.getChildCount() >= rows);
        return list;
    }

    @Test
    public void sentFeedbackIsListedWithItsRepliesAndTakesAReply() throws Exception {
        Activity home = myTab();
        SuggestionActivity feedback = openFeedback(home);
        // The chosen type shows up in the subject as 类型:故障, which is checked below.
        feedback.findViewById(R.id.fault_rb).performClick();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("导出的文字缺了最后一句");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13800138000");
        feedback.findViewById(R.id.feedback_btn).performClick();
        // The screen closes only once the send is accepted, and the success toast is checked next.
        await(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        // A second opening from the same home screen repeats the token and topic requests, which
        // the counter in openFeedback allows for.
        SuggestionActivity again = openFeedback(home);
        again.findViewById(R.id.Myfeedback_text).performClick();
        RecyclerView mine = shownList(again, R.id.feedback_list, 1);
        assertEquals(1, mine.getAdapter().getItemCount());
        // The subject starts with the text, then _类型:故障_, and it carries 电话: followed by the
        // contact number.
        String subject = ((TextView) mine.getChildAt(0).findViewById(android.R.id.text1)).getText().toString();
        assertTrue(subject, subject.startsWith("导出的文字缺了最后一句_类型:故障_"));
        assertTrue(subject, subject.contains("电话:13800138000"));

        mine.getChildAt(0).performClick();
        Activity details = AppStart.follow(again);
        // A fresh subject has no replies yet, and the test waits for this view to show before
        // typing a reply.
        await(() -> details.findViewById(R.id.no_content_menu).getVisibility() == View.VISIBLE);
        ((EditText) details.findViewById(R.id.feedback_content)).setText("补充：是在长录音里");
        int replies = backend.requests("/chat/InsertReply").size();
        details.findViewById(R.id.feedback_btn).performClick();
        await(() -> backend.requests("/chat/InsertReply").size() > replies);
        settle();
        // the accepted reply shows at once and the box is emptied
        RecyclerView current = shownList(details, R.id.feedbackdetails_list, 1);
        assertEquals(View.VISIBLE, current.getVisibility());
        // On success the input box is emptied. On failure it keeps the text, as the test at 399
        // shows.
        assertEquals("", ((EditText) details.findViewById(R.id.feedback_content)).getText().toString());

        // Opening the same row again makes a new details screen whose list has to come from the
        // server, so seeing the text shows the reply was stored.
        mine.getChildAt(0).performClick();
        Activity reopened = AppStart.follow(again);
        RecyclerView shown = shownList(reopened, R.id.feedbackdetails_list, 1);
        assertEquals("补充：是在长录音里",
                ((TextView) shown.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void feedbackTheServerDidNotTakeIsNotReportedAsSent() throws Exception {
        SuggestionActivity feedback = openFeedback(myTab());
        // This is set only after openFeedback, so the token and topic calls succeed and only the
        // subject insert loses its connection.
        LoginSteps.down = "/chat/InsertSubject";
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("很好用");
        feedback.findViewById(R.id.feedback_btn).performClick();
        await(() -> "反馈失败,请重新提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void repliesScreenTellsWhenTheServerFails() throws Exception {
        // The screen is built directly with SubjectId and feedback_token extras. The reply fetch
        // then gets an HTML page where data is expected, and a toast must report it.
        LoginSteps.errorPage = "/chat/GetReplyBySubjectId";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestionDetailsActivity.class)
                .putExtra("SubjectId", "1").putExtra("feedback_token", "t");
        Activity details = Robolectric.buildActivity(SuggestionDetailsActivity.class, intent).setup().get();
        await(() -> "获取回复失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        LoginSteps.down = "/chat/InsertReply";
        ((EditText) details.findViewById(R.id.feedback_content)).setText("还在吗");
        details.findViewById(R.id.feedback_btn).performClick();
        await(() -> "回复失败,请重新提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("还在吗", ((EditText) details.findViewById(R.id.feedback_content)).getText().toString());

        // A second screen is built so that the fetch runs again, this time with the connection
        // dropped. It must show the same toast as the HTML case.
        LoginSteps.down = "/chat/GetReplyBySubjectId";
        Robolectric.buildActivity(SuggestionDetailsActivity.class, intent).setup();
        await(() -> "获取回复失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyTextOrABadPhoneNumberIsNotSent() throws Exception {
        SuggestionActivity feedback = openFeedback(myTab());
        int sent = backend.requests("/chat/InsertSubject").size();
        // The content is empty, so the send is refused on the device.
        feedback.findViewById(R.id.feedback_btn).performClick();
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("很好用");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("12345");
        // The contact 12345 is refused as a phone number even though the content is now filled in.
        feedback.findViewById(R.id.feedback_btn).performClick();
        assertEquals("手机号码无效，请输入正确手机号码", ShadowToast.getTextOfLatestToast());

        // Running queued work first means a request posted late would already have been counted,
        // so the unchanged count shows nothing was sent.
        AppStart.idle();
        assertEquals(sent, backend.requests("/chat/InsertSubject").size());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void serviceDialogShowsTheNumberItWasGivenAndCopiesIt() throws Exception {
        Activity home = myTab();
        // The home screen's My tab has no service number here, so its dialog shows the fallback
        // text and hides the copy button.
        home.findViewById(R.id.lxkf_menu_btn).performClick();
        Dialog none = AppStart.dialog();
        assertEquals("暂无客服号，请通过意见反馈联系我们", ((TextView) none.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.GONE, none.findViewById(R.id.fz_btn).getVisibility());
        AppStart.tap(R.id.colse_img);

        home.findViewById(R.id.sugges_menu).performClick();
        SuggestionActivity feedback = (SuggestionActivity) AppStart.follow(home);
        feedback.findViewById(R.id.qusion_text).performClick();
        Dialog dialog = AppStart.dialog();
        assertEquals("客服微信号：kf001", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        // Copying puts only the bare id on the clipboard, without the label, and closes the
        // dialog, as the checks below show.
        AppStart.tap(R.id.fz_btn);
        ClipboardManager clipboard = (ClipboardManager) feedback.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kf001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
