/*
 * Drives the VIP centre the way a user reaches it, against a local backend that is started once
 * for the class and stopped after its last test. Before every test VipSteps sets the device id.
 * The openVipCentre helper goes from the home screen's "my" tab to the centre and waits until the
 * first plan's price is on the pay button. One test checks the plan list, the privilege list, plan
 * switching and the agreement link. The other checks that paying without a login first goes
 * through the login screen, and only after logging in sends one order, which stays unpaid.
 */
package com.jalbedor.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.login.LoginSteps;
import com.branolio.login.UserLoginActivity;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.login.ui.view.CommonWebViewSDKActivity;
import com.syritec.recordtrancharacter.AppStart;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.fragments.VipSteps;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.BackendServer;

/** The VIP centre opened from the "my" tab: plans, privileges, agreement, paying. */
@RunWith(RobolectricTestRunner.class)
public class FreeNoteMemberVipActivityTest {

    /**
     * Both tests share this backend and read the requests it recorded, looked up by path.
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

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setDeviceId() {
        VipSteps.setDeviceId();
    }

    /** From the home screen's "my" tab to the VIP centre, until its plans are listed. */
    private static Activity openVipCentre(Activity home) throws Exception {
        home.findViewById(R.id.tab_user).performClick();
        // Idling lets the tab switch finish, so the VIP entry exists before it is clicked.
        AppStart.idle();
        home.findViewById(R.id.goplay_vip).performClick();
        Activity centre = AppStart.follow(home);
        assertTrue(centre instanceof FreeNoteMemberVipActivity);
        // The pay label shows the default plan's price only once the plans have loaded, so this
        // wait marks the end of loading.
        VipSteps.waitFor("plans", () -> "立即支付18元".equals(text(centre, R.id.buy_vip_btn)));
        return centre;
    }

    private static String text(Activity activity, int id) {
        // This throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Returns 0 while no adapter is set, so polling loops can call this before the list is
        // filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void plansPrivilegesAndAgreementFromBackend() throws Exception {
        Activity centre = openVipCentre(AppStart.toHome());
        assertEquals(3, rows(centre, R.id.recycler_view));
        // Privileges arrive through a separate request, so they are polled for instead of asserted
        // at once.
        VipSteps.waitFor("privileges", () -> rows(centre, R.id.recycler_prerogativeview) == 3);
        assertEquals("未登录", text(centre, R.id.user_name));

        // Row index 1 is the second plan. Tapping it changes the pay label and fetches that plan's
        // privileges.
        VipSteps.tapRow(centre.findViewById(R.id.recycler_view), 1);
        assertEquals("立即支付68元", text(centre, R.id.buy_vip_btn));
        // The check uses the latest request, so the earlier request for the default plan cannot
        // satisfy it. The isEmpty guard keeps last() from indexing -1.
        VipSteps.waitFor("privileges of the plan", () -> !backend.requests("/vip/GetVIP_DetailByLevelId").isEmpty()
                && "2".equals(last(backend.requests("/vip/GetVIP_DetailByLevelId")).param("levelid")));

        VipSteps.waitFor("agreement pages", () -> !backend.requests("/user/GetChannalByPkg").isEmpty());
        // A recorded request does not mean its response has been applied. The pause and idle give
        // the app time to fill the agreement text before it is checked.
        Thread.sleep(300);
        AppStart.idle();
        TextView agreement = centre.findViewById(R.id.user_agree);
        assertTrue(agreement.isShown());
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        // Peeking leaves the intent queued, so follow() below can still start that page.
        Intent page = shadowOf(centre).peekNextStartedActivity();
        assertEquals("http://cs.vendor.example/agreement/vip?pkgName=" + context.getPackageName(), page.getStringExtra("url"));
        assertTrue(AppStart.follow(centre) instanceof CommonWebViewSDKActivity);

    }

    @Test
    public void payingLogsInThroughTheAppThenOrdersUnpaid() throws Exception {
        Activity centre = openVipCentre(AppStart.toHome());
        centre.findViewById(R.id.alpay_menu).performClick();
        Thread.sleep(1000); // the pay button ignores a tap within a second of the last one
        centre.findViewById(R.id.buy_vip_btn).performClick();
        AppStart.idle();

        // without a login, the app's hook opens its login screen and no order is made
        ShadowActivity.IntentForResult login = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(backend.requests("/pay/AliVIPPay").isEmpty());
        // The login screen is built from the same intent, and its result is fed back to the centre
        // as a successful return.
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, login.intent).setup().get();
        LoginSteps.logIn(screen, "13800001234");
        shadowOf(centre).receiveResult(login.intent, Activity.RESULT_OK, null);
        AppStart.idle();
        // With the number 13800001234, the shown name is built from its last four digits: 用户1234.
        assertEquals("用户1234", text(centre, R.id.user_name));
        assertEquals("基础版本", text(centre, R.id.vip_time));

        // The second tap also has to come more than a second after the first.
        Thread.sleep(1000);
        centre.findViewById(R.id.buy_vip_btn).performClick();
        VipSteps.waitFor("order", () -> backend.requests("/pay/AliVIPPay").size() == 1);
        VipSteps.waitFor("give-up dialog", () -> AppStart.dialog() != null);
        BackendServer.Request order = backend.requests("/pay/AliVIPPay").get(0);
        // No plan was tapped in this test, so the order carries goods id 1 and the token saved by
        // the login.
        assertEquals("1", order.param("goodsId"));
        assertEquals(SharedPUtils.getUserLogin(context).getToken(), order.param("token"));

        AppStart.tap(R.id.leave_btn);
        assertNull(AppStart.dialog());
        // Leaving the dialog leaves the user without VIP, because nothing was paid.
        assertFalse(SharedPUtils.getIsVip(context));
    }

    private static BackendServer.Request last(List<BackendServer.Request> requests) {
        // The caller must pass a non-empty list; an empty one throws IndexOutOfBoundsException.
        return requests.get(requests.size() - 1);
    }
}
