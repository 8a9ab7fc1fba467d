package com.syritec.recordtrancharacter.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syritec.recordtrancharacter.AppStart;
import com.syritec.recordtrancharacter.HomeActivity;
import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Steps of the VIP tests: the home screen with its lifecycle in hand, WeChat handing back a pay
 * result, tapping a list row, waiting for the backend's answers.
 */
public final class VipSteps {

    private VipSteps() {
    }

    /** As AppStart.toHome, keeping the home screen's controller to leave and come back to it. */
    static ActivityController<HomeActivity> home() throws Exception {
        Activity splash = AppStart.launch();
        AppStart.tap(R.id.three_privacy_agree);
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        AppStart.idle();
        return home;
    }

    /**
     * The user is in WeChat, which hands the pay result (errCode) to the app's WXPayEntryActivity
     * through the SDK's message channel; then the user is back on the home screen.
     */
    static void weChatPayResult(ActivityController<HomeActivity> home, int errCode) {
        home.pause().stop();
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent result = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        home.restart().start().resume();
        AppStart.idle();
    }

    /** The row at position of a list on screen, scrolled into view as a user would. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        for (int frame = 0; frame < 100 && list.findViewHolderForAdapterPosition(position) == null; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at position of a list on screen. */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        AppStart.idle();
    }

    /** The device's id (Robolectric's device has none), which the anonymous account is made for. */
    public static void setDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a1e7d0c3b9f4e21");
    }

    /** Runs the main looper until the condition holds; fails after 60 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 60_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }
}
