/*
 * Tests the My tab of the home screen against a backend server started once for the whole class.
 * Each test gets to the tab by launching the splash, agreeing to the privacy dialog and building
 * HomeActivity itself through its controller, so a test can pause and resume it. The tests cover
 * signing in with a phone number and SMS code and signing out, refused logins and what reaches the
 * backend, the VIP, feedback and customer-service entries, and the agreement page opened through
 * ARouter.
 */
package com.syritec.recordtrancharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.branolio.login.CommonWebViewActivity;
import com.branolio.login.LoginSteps;
import com.branolio.login.SuggestionActivity;
import com.branolio.login.UserLoginActivity;
import com.jalbedor.login.ui.FreeNoteMemberVipActivity;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.module.three.callBack.SlVideoSDKCallBack;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;

/** The My tab: signing in with phone and SMS code, signing out, the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * Shared by every test, so backend.requests sees each request made by any test in this class.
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

    /** From the launcher to the home screen, keeping its lifecycle in hand, on the My tab. */
    private static ActivityController<HomeActivity> myTab() throws Exception {
        // Follows the same route as AppStart.toHome, but builds HomeActivity from the started
        // intent so that the controller is returned.
        Activity splash = AppStart.launch();
        AppStart.tap(R.id.three_privacy_agree);
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        AppStart.idle();
        // Clicking the user tab switches the home screen to the My tab before any test looks at
        // it.
        home.get().findViewById(R.id.tab_user).performClick();
        AppStart.idle();
        return home;
    }

    @Test
    public void logInWithPhoneCodeShowsTheNameAndLogOutClearsIt() throws Exception {
        ActivityController<HomeActivity> home = myTab();
        HomeActivity activity = home.get();
        TextView name = activity.findViewById(R.id.user_name);
        assertTrue(activity.findViewById(R.id.user_login_btn).isShown());
        assertFalse(name.isShown());

        activity.findViewById(R.id.user_login_btn).performClick();
        // Pausing here and resuming at 521 makes the home screen go through leaving and returning,
        // as it would around the login screen.
        home.pause();
        // Peeks rather than takes, because AppStart.follow takes this intent and receiveResult at
        // 520 needs the same intent.
        Intent loginIntent = shadowOf(activity).peekNextStartedActivity();
        UserLoginActivity login = (UserLoginActivity) AppStart.follow(activity);
        LoginSteps.logIn(login, "13800138000");
        // Delivers RESULT_OK with no data as the login screen's result to the home activity.
        shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, null);
        home.resume();
        AppStart.idle();

        assertTrue(name.isShown());
        // The expected name ends with the last four digits of the phone number typed.
        assertEquals("用户8000", name.getText().toString());
        assertTrue(SharedPUtils.getUserSuccess(activity));

        // Signing out must hide the name and the sign-out button, bring back the login button and
        // clear the stored login flag.
        activity.findViewById(R.id.close_login_btn).performClick();
        AppStart.idle();
        assertFalse(name.isShown());
        assertTrue(activity.findViewById(R.id.user_login_btn).isShown());
        assertFalse(activity.findViewById(R.id.close_login_btn).isShown());
        assertFalse(SharedPUtils.getUserSuccess(activity));
    }

    @Test
    public void emptyPhoneWrongCodeAndCancelledWeChatAreRefused() throws Exception {
        HomeActivity activity = myTab().get();
        activity.findViewById(R.id.user_login_btn).performClick();
        UserLoginActivity login = (UserLoginActivity) AppStart.follow(activity);

        login.findViewById(R.id.vcode_btn).performClick();
        AppStart.idle();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // An empty number produces only a toast; the backend never receives a code request.
        assertTrue(backend.requests("/user/GetVCode").isEmpty());

        String sent = LoginSteps.requestCode(login, R.id.user_phone_edit1, R.id.vcode_btn, "13900139000");
        // Picks a code that cannot match the one sent: if "000000" was sent, "111111" is typed
        // instead.
        String wrong = sent.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.user_code)).setText(wrong);
        Thread.sleep(1000);
        login.findViewById(R.id.login_btn).performClick();
        // The check goes through the backend, so the test waits for the toast instead of asserting
        // at once.
        LoginSteps.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        login.findViewById(R.id.wechat_loginbg).performClick();
        AppStart.idle();
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SharedPUtils.getUserSuccess(login));
        assertTrue(backend.requests("/User/WXLogin").isEmpty());
    }

    @Test
    public void vipFeedbackAndCustomerServiceEntriesOpenTheirScreens() throws Exception {
        HomeActivity activity = myTab().get();
        activity.findViewById(R.id.goplay_vip).performClick();
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeNoteMemberVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(SlVideoSDKCallBack.class.getName(), vip.getStringExtra("clsName"));

        activity.findViewById(R.id.sugges_menu).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestionActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("kf001", feedback.getStringExtra("kfNumber"));

        activity.findViewById(R.id.lxkf_menu_btn).performClick();
        AppStart.idle();
        TextView service = AppStart.dialog().findViewById(R.id.title_text);
        assertTrue(service.isShown());
        assertEquals("暂无客服号，请通过意见反馈联系我们", service.getText().toString());
    }

    @Test
    public void agreementLinkOpensTheUserAgreement() throws Exception {
        HomeActivity activity = myTab().get();
        // ARouter keeps the application it was first initialised with, which in this JVM may be an
        // earlier test's; on a device there is one per process
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        // Both the field and the target are handled by reflection: the field is private, and null
        // is the target because the field is static.
        routerContext.set(null, RuntimeEnvironment.getApplication());
        activity.findViewById(R.id.yhxy_menu).performClick();
        AppStart.idle();

        // Reads the application's started activities, not the home activity's, since ARouter now
        // starts from the application set above.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.webview_main);
        // Waits because the page may load after setup returns.
        LoginSteps.waitFor("the agreement page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/agreement/user"));
    }
}
