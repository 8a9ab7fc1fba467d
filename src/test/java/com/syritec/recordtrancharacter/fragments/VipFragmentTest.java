/*
 * Tests the VIP tab against the test backend. openVipTab reaches the tab from the home screen and
 * waits for three plans. payWith opens the pay dialog, then waits for one new order at the given
 * endpoint and for the pay channel's toast; the tests then inspect the requests the backend
 * recorded. A paid order is made by adding PaidOrder to the backend, after which a success result
 * from WeChat leads the app to query the order and store the VIP expiry. Every test sets the
 * device id first, because orders from a user with no login go to the device's anonymous account.
 */
package com.syritec.recordtrancharacter.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.syritec.recordtrancharacter.AppStart;
import com.syritec.recordtrancharacter.HomeActivity;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.dialog.BuyVipDialog;
import com.syritec.recordtrancharacter.event.AppEvent;
import com.branolio.login.UserLoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;

/** The VIP tab: plans from the backend, paying through the pay dialog, the order's state. */
@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest {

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
     * The application context, where the stored token and VIP state read by the checks live.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setDeviceId() {
        VipSteps.setDeviceId();
    }

    /** From the home screen (its VIP tab or banner) to the VIP tab, until the plans are listed. */
    private VipFragment openVipTab(HomeActivity home, int button) throws Exception {
        home.findViewById(button).performClick();
        AppStart.idle();
        assertEquals(R.id.tab_vip, ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        VipFragment vip = null;
        // The last VipFragment among the manager's fragments is kept, and the tab must have added
        // one.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VipFragment) {
                vip = (VipFragment) fragment;
            }
        }
        assertNotNull(vip);
        RecyclerView plans = vip.getView().findViewById(R.id.recycler_view);
        // The plans come from the backend, so the wait ends only when all three are listed.
        VipSteps.waitFor("plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        return vip;
    }

    private static String text(VipFragment vip, int id) {
        return ((TextView) vip.getView().findViewById(id)).getText().toString();
    }

    /** Pay button, then option in the pay dialog: an order at endpoint, and the pay channel's toast. */
    private void payWith(VipFragment vip, int option, String endpoint, String toast) throws Exception {
        // Counted before the tap, because the backend and its request log outlive each test; the
        // wait then looks for exactly one new order.
        int before = backend.requests(endpoint).size();
        vip.getView().findViewById(R.id.buy_vip_btn).performClick();
        AppStart.idle();
        assertTrue(AppStart.dialog() instanceof BuyVipDialog);
        AppStart.tap(option);
        VipSteps.waitFor("order", () -> backend.requests(endpoint).size() == before + 1);
        VipSteps.waitFor("pay result", () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void plansFromBackendAndPayingEndsUnpaid() throws Exception {
        HomeActivity home = VipSteps.home().get();
        VipFragment vip = openVipTab(home, R.id.tab_vip);
        RecyclerView plans = vip.getView().findViewById(R.id.recycler_view);
        // Row 1 is the yearly plan, and before any payment the label shows the trial as expired.
        assertEquals("年度VIP会员", ((TextView) VipSteps.row(plans, 1).findViewById(R.id.left_text)).getText().toString());
        assertEquals("会员试用期: 已过期", text(vip, R.id.vip_time));

        VipSteps.tapRow(plans, 1);
        assertEquals("68元", text(vip, R.id.select_text));
        payWith(vip, R.id.weixin_pay, "/pay/wxvippay", "支付取消");

        List<BackendServer.Request> orders = backend.requests("/pay/wxvippay");
        BackendServer.Request order = orders.get(orders.size() - 1);
        // The order carries the tapped row's goods id, 2 for row 1; with no row tapped, the third
        // test sees 1.
        assertEquals("2", order.param("goodsId"));
        // no login: the order is made for the device's anonymous account
        String token = SharedPUtils.getString(context, "userOfflinetoken");
        assertFalse(token.isEmpty());
        assertEquals(token, order.param("token"));
        // A cancelled payment leaves the user non-VIP and the label unchanged.
        assertFalse(SharedPUtils.getIsVip(context));
        assertEquals("会员试用期: 已过期", text(vip, R.id.vip_time));
    }

    @Test
    public void paidOrderMakesUserVipUntilThePlansDays() throws Exception {
        ActivityController<HomeActivity> home = VipSteps.home();
        VipFragment vip = openVipTab(home.get(), R.id.home_banner_btn);
        VipSteps.tapRow(vip.getView().findViewById(R.id.recycler_view), 1);
        payWith(vip, R.id.weixin_pay, "/pay/wxvippay", "支付取消");

        // WeChat reports success, but the backend has the order unpaid: no VIP
        int queries = backend.requests("/pay/QueryTran").size();
        VipSteps.weChatPayResult(home, BaseResp.ErrCode.ERR_OK);
        VipSteps.waitFor("order query", () -> backend.requests("/pay/QueryTran").size() == queries + 1);
        // No condition marks the query's answer as handled, so a fixed pause plus idling lets it
        // land before VIP is checked to still be off.
        Thread.sleep(500);
        AppStart.idle();
        assertFalse(SharedPUtils.getIsVip(context));

        // the pay channel's notice reaches the backend: the order is paid, its buyer VIP for 365 days
        List<BackendServer.Request> orders = backend.requests("/pay/wxvippay");
        BackendServer.Request order = orders.get(orders.size() - 1);
        // The trade number comes from the backend's answer to the order request, which ties
        // PaidOrder to this order and its buyer's token.
        String tradeNo = JsonParser.parseString(order.answer).getAsJsonObject().get("tradeNo").getAsString();
        backend.add(new PaidOrder(tradeNo, order.param("token"), 365));
        VipSteps.weChatPayResult(home, BaseResp.ErrCode.ERR_OK);
        VipSteps.waitFor("VIP", () -> SharedPUtils.getIsVip(context));
        List<BackendServer.Request> query = backend.requests("/pay/QueryTran");
        // The most recent query names that trade number as transno.
        assertEquals(tradeNo, query.get(query.size() - 1).param("transno"));

        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, 365);
        long expiry = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(SharedPUtils.getVipExpire(context)).getTime();
        // The stored expiry must be 365 days from now within 120,000 ms (2 minutes), covering the
        // time between PaidOrder's clock and this one.
        assertTrue(Math.abs(expiry - expected.getTimeInMillis()) < 120_000);
        VipSteps.waitFor("VIP shown", () -> text(vip, R.id.vip_time).equals("会员试用期: " + SharedPUtils.getVipExpire(context)));
    }

    @Test
    public void noPlanChosenBuysTheFirstAndLoginRuleOpensLogin() throws Exception {
        HomeActivity home = VipSteps.home().get();
        VipFragment vip = openVipTab(home, R.id.tab_vip);
        // No row is tapped before paying, so the order must be for goods id 1, the first plan.
        payWith(vip, R.id.zhifu_pay, "/pay/AliVIPPay", "支付失败");
        List<BackendServer.Request> orders = backend.requests("/pay/AliVIPPay");
        assertEquals("1", orders.get(orders.size() - 1).param("goodsId"));

        // where buying needs a login, a user who has none is sent to log in and no order is made
        HomeActivity.isUserLogin = true;
        try {
            int wxOrders = backend.requests("/pay/wxvippay").size();
            vip.getView().findViewById(R.id.buy_vip_btn).performClick();
            AppStart.tap(R.id.weixin_pay);
            assertEquals(UserLoginActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // The count of WeChat orders must not change.
            assertEquals(wxOrders, backend.requests("/pay/wxvippay").size());
        } finally {
            HomeActivity.isUserLogin = false;
        }
    }

    /** A login event with no logged-in user stored reloads the device account's details. */
    @Test
    public void loginEventWithoutStoredUserReloadsTheDeviceAccount() throws Exception {
        openVipTab(VipSteps.home().get(), R.id.tab_vip);
        VipSteps.waitFor("device account", () -> !SharedPUtils.getString(context, "userOfflinetoken").isEmpty());
        String token = SharedPUtils.getString(context, "userOfflinetoken");
        int before = backend.requests("/user/getuserinfo").size();
        // The login event must lead to a user query with the device token among the requests made
        // after the count above.
        AppEvent.UserInfo.post("login");
        VipSteps.waitFor("user query", () -> backend.requests("/user/getuserinfo").stream()
                .skip(before).anyMatch(request -> token.equals(request.param("token"))));
    }

    /** The backend after a paid order: the order query answers paid, the buyer's user query VIP for days. */
    private static final class PaidOrder implements BackendServer.Api {
        private final String tradeNo;
        private final String token;
        private final String expiry;

        /**
         * The expiry is fixed at construction as now plus the given days, in the same yyyy/MM/dd
         * HH:mm:ss form that the test parses from the stored expiry.
         */
        PaidOrder(String tradeNo, String token, int days) {
            this.tradeNo = tradeNo;
            this.token = token;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, days);
            expiry = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(calendar.getTime());
        }

        @Override
        public String answer(BackendServer.Request request) {
            // Only the order query for this trade number and the user query for this token are
            // answered; every other request returns null.
            if (request.path.endsWith("/pay/QueryTran") && tradeNo.equals(request.param("transno"))) {
                return "{\"code\":200,\"msg\":\"已支付\"}";
            } else if (request.path.endsWith("/user/getuserinfo") && token.equals(request.param("token"))) {
                // Both the token's expiry and the VIP expiry are the same date.
                return "{\"code\":200,\"detail\":{\"Token\":\"" + token + "\",\"TokenExpired\":\"" + expiry
                        + "\",\"VIPExpired\":\"" + expiry + "\"}}";
            }
            return null;
        }
    }
}
