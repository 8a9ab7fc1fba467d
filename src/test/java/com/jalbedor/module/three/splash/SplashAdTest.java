package com.jalbedor.module.three.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.startup.AppInitializer;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jalbedor.login.ui.FreeNoteMemberVipActivity;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.module.three.ThreeActivity;
import com.jalbedor.module.three.ad.CSJVideoActivity;
import com.jalbedor.module.three.dialog.YNDialog;
import com.jalbedor.module.three.splash.ad.GDTInterstitialUtils;
import com.jalbedor.module.three.splash.ad.MessageADUtils;
import com.syritec.recordtrancharacter.AppStart;
import com.syritec.recordtrancharacter.HomeActivity;
import com.syritec.recordtrancharacter.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.ConfigApi;

/**
 * The splash/ad layer: return from background and the back key on the home screen, the unlock
 * receiver, the splash ad chain when the config turns ads on (every ad stand-in reports no fill),
 * the reward video and the global ad dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashAdTest.WorkerSleepClock.class)
// the backend's HTTPS side runs on the JDK's TLS, which fails with Conscrypt installed first
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SplashAdTest {

    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.backend();
        freshStartup();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void freshInstall() throws Exception {
        // utilcode's preferences and its count of started activities outlive a test: start as a
        // fresh install in a fresh process.
        SPUtils.getInstance("day_ad_reciver").clear();
        SPStaticUtils.clear();
        Object lifecycle = ReflectionHelpers.getStaticField(
                Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl"), "INSTANCE");
        ReflectionHelpers.setField(lifecycle, "mForegroundCount", 0);
        ReflectionHelpers.setField(lifecycle, "mIsBackground", true);
    }

    @After
    public void adsOff() {
        ConfigApi.adOrder = 0;
        ConfigApi.exitAdsPerDay = 0;
        SPStaticUtils.clear();
        freshStartup();
    }

    /**
     * androidx.startup keeps the initializers it ran in a static singleton, so after an earlier
     * test in this JVM ThreeInitCP (which registers the unlock receiver) would not run for the next
     * test's application: forget them before it starts.
     */
    private static void freshStartup() {
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
    }

    /** The base splash class as an app would subclass it, without the app's own ads-off override. */
    public static class AdSplash extends SplashActivity {
        @Override
        protected void gotoMain() {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Test
    public void backFromBackgroundWithAdsOffReturnsToTheAppAndBackExits() throws Exception {
        ActivityController<HomeActivity> home = launcherToHome();

        home.pause().stop();
        home.restart().resume();
        AppStart.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(AppStart.dialog());
        assertFalse(home.get().isFinishing());

        // Ads off: a single back press leaves the app half a second later.
        Thread.sleep(1100);
        assertTrue(home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void unlockReceiverOpensTheAppThreeTimesADay() throws Exception {
        launcherToHome();
        unlock();
        assertNull("off unless the app lock flag is set", shadowOf(app).getNextStartedActivity());

        SPStaticUtils.put(ADKey.ISOPENLock, true);
        // Yesterday's three opens were all used: today counts afresh.
        String yesterday = TimeUtils.millis2String(System.currentTimeMillis() - 86_400_000L, "yyyy-MM-dd");
        SPUtils.getInstance("day_ad_reciver").put("open:" + yesterday, 3);
        for (int i = 0; i < 3; i++) {
            unlock();
            Intent launch = shadowOf(app).getNextStartedActivity();
            assertNotNull(launch);
            assertEquals(com.syritec.recordtrancharacter.SplashActivity.class.getName(), launch.getComponent().getClassName());
            assertEquals("locker", launch.getStringExtra("from"));
            assertTrue(launch.getBooleanExtra("isAd", false));
        }
        unlock();
        assertNull("a fourth unlock on the same day", shadowOf(app).getNextStartedActivity());
        assertFalse("earlier days are dropped", SPUtils.getInstance("day_ad_reciver").contains("open:" + yesterday));
    }

    @Test
    public void adsOnByConfigSplashFallsThroughNoFillChainToHome() throws Exception {
        ConfigApi.adOrder = 4;
        ConfigApi.exitAdsPerDay = 1;
        ActivityController<HomeActivity> home = adSplashToHome();
        try {
            // No fill from the Tencent game SDK, then CSJ (whose error hands on to GDT), then GDT,
            // then the own ads, whose empty cache leaves for home.
            assertTrue(logged("yxy", "904"));
            assertTrue(logged("drachfly", "gdt onNoAD"));

            // Back with ads on: the exit message ad once a day, then back leaves the app.
            pressBack(home.get());
            assertNotNull(AppStart.dialog());
            AppStart.tap(R.id.bt_left);
            assertEquals(FreeNoteMemberVipActivity.class.getName(), startedLast());
            pressBack(home.get());
            assertTrue(home.get().isFinishing());
        } finally {
            home.pause().stop().destroy();
        }
    }

    @Test
    public void unlockInBackgroundWithoutTheSplashOpeningPromptsForPermission() throws Exception {
        ConfigApi.adOrder = 1;
        ActivityController<HomeActivity> home = adSplashToHome();
        try {
            SPStaticUtils.put(ADKey.ISOPENLock, true);
            home.pause().stop();
            unlock();
            assertEquals("locker", shadowOf(app).getNextStartedActivity().getStringExtra("from"));

            // The splash did not open (no background start permission): the home screen asks.
            home.restart().resume();
            AppStart.idle();
            assertTrue(AppStart.dialog() instanceof YNDialog);
            String prompt = ((TextView) AppStart.dialog().findViewById(R.id.dialog_msg)).getText().toString();
            assertTrue(prompt, prompt.contains("悬浮窗权限"));
        } finally {
            home.pause().stop().destroy();
        }
    }

    @Test
    public void rewardVideoAndGlobalDialogWithNoFillCloseWithoutVip() throws Exception {
        ActivityController<HomeActivity> home = launcherToHome();

        HelpUtils.csjAdVideo(true);
        Activity video = AppStart.follow(home.get());
        assertTrue(video instanceof CSJVideoActivity);
        assertTrue(video.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(SharedPUtils.getIsVip(app));
        assertEquals("", SharedPUtils.getVipExpire(app));

        GlobalDialogActivity.start(app);
        Activity global = AppStart.follow(home.get());
        assertTrue(global instanceof GlobalDialogActivity);
        assertTrue(global.isFinishing());
        assertNull(AppStart.dialog());
    }

    @Test
    public void doubleBackExitsWithoutTheFirstPressShowingTheExitAdLater() throws Exception {
        ActivityController<HomeActivity> home = launcherToHome();
        String quota = "Close_App_isOpen_ad_Num" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        SPStaticUtils.put("Close_App_isOpen_ad", true);
        SplashActivityLifecycleCallBack.AD_CLOSE_NUMBER.put(quota, 1);
        Thread.sleep(1100);
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, SplashActivityLifecycleCallBack.AD_CLOSE_NUMBER.getInt(quota));
        assertNull(AppStart.dialog());
    }

    @Test
    public void closeExtraShowsThePrivacyDialogWithoutAskingForAds() throws Exception {
        ConfigApi.adOrder = 4;
        int asked = backend.requests("/getNewAppSwtichConfig").size();
        ActivityController<AdSplash> splash = Robolectric.buildActivity(AdSplash.class,
                new Intent(app, AdSplash.class).putExtra("ad", "close")).setup();
        assertNotNull(AppStart.dialog());
        Thread.sleep(1500);
        AppStart.idle();
        assertEquals(asked, backend.requests("/getNewAppSwtichConfig").size());
        splash.pause().stop().destroy();
    }

    /** A teardown of the ad helpers before (or after) their screen: later ads still work, no crash. */
    @Test
    public void adHelpersSurviveTeardownWithoutAScreen() {
        SPStaticUtils.put(ADKey.ISOPENAD, true);
        ReflectionHelpers.setStaticField(MessageADUtils.class, "messageADUtils", null);
        MessageADUtils.getInstance().onDestroy();

        Activity host = Robolectric.buildActivity(ThreeActivity.class).setup().get();
        GDTInterstitialUtils.onDestroy();
        GDTInterstitialUtils.initGDT(host, new FrameLayout(host));
        AppStart.idle();
        assertTrue(logged("mtta", "onNoAD"));
    }

    @Test
    public void aNewMainScreenWithAdsOnLeavesOnePollingLoop() throws Exception {
        launcherToHome();
        SPStaticUtils.put(ADKey.ISOPENAD, true);
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        Thread.sleep(1500);
        long loops = pollingLoops();
        first.pause().stop().destroy();
        second.pause().stop().destroy();
        assertEquals(1, loops);
        Thread.sleep(1500);
        assertEquals(0, pollingLoops());
    }

    private static long pollingLoops() {
        return Thread.getAllStackTraces().entrySet().stream().filter(e -> Arrays.stream(e.getValue())
                .anyMatch(f -> f.getClassName().endsWith("SplashActivityLifecycleCallBack$AppStatus"))).count();
    }

    /** Launcher, privacy agreed, home screen (the app's own splash turns ads off). */
    private ActivityController<HomeActivity> launcherToHome() throws Exception {
        Activity splash = AppStart.launch();
        AppStart.tap(com.syritec.recordtrancharacter.R.id.three_privacy_agree);
        return buildHome(shadowOf(splash).getNextStartedActivity());
    }

    /** The base splash with the config's ads: its chain ends at the privacy dialog, then home. */
    private ActivityController<HomeActivity> adSplashToHome() throws Exception {
        ActivityController<AdSplash> controller = Robolectric.buildActivity(AdSplash.class).setup();
        AdSplash splash = controller.get();
        waitFor("the config's ad order", () -> SPStaticUtils.getInt(ADKey.ISADORDER, -1) != -1);
        waitFor("the end of the ad chain", () -> AppStart.dialog() != null,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
        assertTrue(SPStaticUtils.getBoolean(ADKey.ISOPENAD));
        AppStart.tap(com.syritec.recordtrancharacter.R.id.three_privacy_agree);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        controller.pause().stop().destroy();
        return buildHome(next);
    }

    private static ActivityController<HomeActivity> buildHome(Intent intent) {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        AppStart.idle();
        return home;
    }

    private void unlock() {
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppStart.idle();
    }

    /** A single back press: more than a second after any earlier one (two within a second quit). */
    private static void pressBack(Activity activity) throws InterruptedException {
        Thread.sleep(1100);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Class name of the activity started last, skipping utilcode's permission request screen. */
    private String startedLast() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (!intent.getComponent().getClassName().startsWith("com.blankj.")) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        waitFor(what, done, AppStart::idle);
    }

    /** Polls for up to 60 s, running the main looper between polls. */
    private static void waitFor(String what, BooleanSupplier done, Runnable step) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            step.run();
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /**
     * On a device SystemClock.sleep on a worker thread only makes that thread wait; Robolectric's
     * paused clock would move the shared clock instead, so the callback's once-a-second polling
     * loop would spin, racing the clock ahead. Here worker threads really wait.
     */
    @Implements(SystemClock.class)
    public static class WorkerSleepClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(millis);
                return;
            }
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
