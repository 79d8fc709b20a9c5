/*
 * Drives the game's x6 activity and the static P9YouSdk calls that Lua would make, under
 * Robolectric, and checks two logs: the UCGameSDK log of SDK calls and the Cocos2dxLuaJavaBridge
 * log, where each reply appears as "handle <- text". Before each test an x6 is set up from the
 * manifest's launch intent and kept in the shared fields. P9YouSdk and UCGameSDK keep static
 * state, so resetStatics clears it after each test; otherwise one test's init or login would carry
 * into the next.
 */
package com.brilelor.x6.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import cn.uc.gamesdk.UCGameSDK;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import sdk.P9YouSdk;
import sdk.SplashActivity;

/** The jobs of x6, with the game's Lua calls made directly and its answers read off the bridge's log. */
@RunWith(RobolectricTestRunner.class)
public class X6Test {
    private final Application app = RuntimeEnvironment.getApplication();
    private Intent launcher;
    private ActivityController<x6> controller;
    private x6 activity;

    @Before
    public void launch() {
        // The intent is resolved from the manifest, so the first test can check that the app
        // launches into x6.
        launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(x6.class, launcher).setup();
        activity = controller.get();
    }

    @After
    public void resetStatics() {
        // Static fields are cleared by reflection. Without this, the next test's init would change
        // nothing, as a second init is shown to do. showSplash goes back to true because launching
        // x6 clears it.
        ReflectionHelpers.setStaticField(P9YouSdk.class, "sInstance", null);
        ReflectionHelpers.setStaticField(P9YouSdk.class, "sInited", false);
        ReflectionHelpers.setStaticField(P9YouSdk.class, "sToLogin", false);
        ReflectionHelpers.setStaticField(UCGameSDK.class, "sDefault", null);
        P9YouSdk.sIsLogin = false;
        P9YouSdk.sIsFloatButtonCreated = false;
        P9YouSdk.showSplash = true;
    }

    /**
     * Gathers the message text of every entry under the tag, in logged order.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> lua() {
        return log("Cocos2dxLuaJavaBridge");
    }

    /**
     * A substring match on the list's string form, so one expected text can stand for a whole SDK
     * call line.
     */
    private static boolean sdkLogged(String text) {
        return log("UCGameSDK").toString().contains(text);
    }

    private static void init() {
        // cpId 1, gameId 2 and serverId 3 reach the SDK, as the initSDK log line shows. The tests
        // expect replies on handles 11 (login), 12 (pay), 13 (close) and 14 (logout, user center,
        // init failure).
        assertEquals(1, P9YouSdk.init(1, 2, 3, 11, 12, 13, 14));
    }

    private static void pay(String serverId) {
        // The server id is passed as a string and parsed after init, so "x" throws there. The
        // amount 600 shows in the SDK log as 600.0.
        P9YouSdk.pay("1001", "gems", "bill", "hero", "r1", "5", "http://notify", serverId, 600, 2);
    }

    private String startedActivity() {
        // Takes the next started intent off the queue, so a second read without a new start gives
        // null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void launchFromManifestStartsSplashOnce() {
        assertEquals(x6.class.getName(), launcher.getComponent().getClassName());
        assertSame(activity, Cocos2dxHelper.getContext());
        // Launching x6 alone started SplashActivity and cleared showSplash.
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertFalse(P9YouSdk.showSplash);
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // With showSplash false, a pause and resume of x6 must start nothing.
        controller.pause().resume();
        assertEquals(null, startedActivity());
    }

    @Test
    public void splashShowsOnBackgroundClosesAfterTwoSecondsAndCanBeRearmed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        ImageView image = splash.findViewById(R.id.imageView1);
        assertEquals(R.drawable.start, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bkcolor, shadowOf(shadowOf(splash.getWindow()).getBackgroundDrawable()).getCreatedFromResId());
        // Together with the 1 ms step below, this pins the close to exactly 2000 ms of main-looper
        // time: 1999 ms leaves the splash open and 1 ms more finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());

        // Drains the splash intent from the launch, so the next read sees only what the resume
        // starts.
        startedActivity();
        P9YouSdk.setShowSplash();
        controller.pause().resume();
        assertEquals(SplashActivity.class.getName(), startedActivity());
    }

    @Test
    public void initShowsDialogAndHandsParametersToSdk() {
        init();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("平台初始化中", shadowOf(dialog).getMessage());
        // The dialog shown during init is already closed when init returns.
        assertFalse(dialog.isShowing());
        assertTrue(sdkLogged("initSDK cpId=1 gameId=2 serverId=3 features=true/false orientation=LANDSCAPE loginUI=USE_WIDGET log=ERROR"));
        // Logout after init with no login tells handle 14 "logout_no_login".
        P9YouSdk.logout();
        assertEquals(List.of("14 <- logout_no_login"), lua());
    }

    @Test
    public void failedInitTellsLuaAndSecondInitChangesNothing() {
        // A cpId of 0 fails init. The good init that follows makes no second initSDK call, and the
        // failure stays, since logout then reports init_platform_fail.
        P9YouSdk.init(0, 2, 3, 11, 12, 13, 14);
        init();
        P9YouSdk.logout();
        assertEquals(List.of("14 <- init_platform_fail"), lua());
        assertEquals(1, log("UCGameSDK").stream().filter(m -> m.startsWith("initSDK")).count());
    }

    @Test
    public void loginSendsSessionIdAndShowsFloatButton() {
        init();
        P9YouSdk.login();
        // The login reply on 11 carries the session id the SDK holds, and a "null" reply on 14
        // follows it.
        assertEquals(List.of("11 <- success hehe " + UCGameSDK.defaultSDK().getSid(), "14 <- null"), lua());
        assertTrue(P9YouSdk.sIsLogin);
        assertTrue(P9YouSdk.sIsFloatButtonCreated);
        assertTrue(sdkLogged("showFloatButton 0.0,50.0 shown=true"));
    }

    @Test
    public void loginAskedBeforeInitRunsOnceInitSucceeds() {
        // A login asked before init gives no reply yet. It runs once init succeeds.
        P9YouSdk.login();
        assertTrue(lua().isEmpty());
        init();
        assertEquals("11 <- success hehe " + UCGameSDK.defaultSDK().getSid(), lua().get(0));
    }

    @Test
    public void payBuildsPaymentAndMapsAnswers() {
        init();
        // The first pay is unpaid and maps to pay_exit. The second, after setPaysForTest, maps to
        // pay_success. Both write the same SDK log line.
        pay("7");
        UCGameSDK.defaultSDK().setPaysForTest(true);
        pay("7");
        assertTrue(sdkLogged("pay serverId=7 roleId=r1 roleName=hero grade=5 customInfo=orderid=1001 amount=600.0"));
        assertEquals(List.of("12 <- pay_exit", "12 <- pay_success"), lua());
    }

    @Test
    public void payBeforeInitIsDroppedAndBadServerIdThrows() {
        // Before init, pay is dropped without parsing the server id, so "x" does not throw here
        // but does after init.
        pay("x");
        assertTrue(lua().isEmpty());
        init();
        assertThrows(NumberFormatException.class, () -> pay("x"));
    }

    @Test
    public void logoutTellsLuaOnlyAfterInit() {
        // Logout before init gives no reply. The three lines are the login success, the "null"
        // reply on 14 and logout_success.
        P9YouSdk.logout();
        init();
        P9YouSdk.login();
        P9YouSdk.logout();
        assertEquals("14 <- logout_success", lua().get(lua().size() - 1));
        assertEquals(3, lua().size());
    }

    @Test
    public void closePlatformTellsLuaSuccess() {
        init();
        P9YouSdk.closePlatform();
        assertEquals(List.of("13 <- success"), lua());
    }

    @Test
    public void notifyZoneReachesSdkOnCallersThread() {
        init();
        P9YouSdk.ucSdkNotifyZone("zone1", "r1", "hero");
        // The call is made on the caller's own thread, with no hop to another thread.
        assertTrue(sdkLogged("notifyZone zone1 r1 hero on " + Thread.currentThread().getName()));
    }

    @Test
    public void floatButtonIsDestroyedAndResetOnDestroy() {
        init();
        P9YouSdk.login();
        // Destroying x6 removes the button and clears the flag.
        controller.pause().stop().destroy();
        assertFalse(P9YouSdk.sIsFloatButtonCreated);
        assertTrue(sdkLogged("destoryFloatButton"));
    }

    @Test
    public void floatButtonIsCreatedOnResumeOrFocusOnlyWhenLoggedInFocusedAndNotPaused() {
        init();
        // Not logged in, so focus and resume create no button.
        controller.pause().windowFocusChanged(true).resume();
        assertFalse(P9YouSdk.sIsFloatButtonCreated);
        P9YouSdk.sIsLogin = true;
        // Logged in but resumed without focus, then focused while paused: neither case creates the
        // button.
        controller.pause().windowFocusChanged(false).resume();
        controller.pause().windowFocusChanged(true);
        assertFalse(P9YouSdk.sIsFloatButtonCreated);
        controller.resume();
        assertTrue(P9YouSdk.sIsFloatButtonCreated);
        // The flag is cleared so the next line shows that focus alone, while resumed, also creates
        // the button.
        P9YouSdk.sIsFloatButtonCreated = false;
        controller.windowFocusChanged(true);
        assertTrue(P9YouSdk.sIsFloatButtonCreated);
    }

    @Test
    public void userCenterAnswersByLoginState() {
        init();
        P9YouSdk.ucSdkEnterUserCenter();
        P9YouSdk.login();
        P9YouSdk.ucSdkEnterUserCenter();
        assertEquals("14 <- enter_usercenter_no_login", lua().get(0));
        // Index 3 follows the login success and the "null" reply on 14 at indices 1 and 2.
        assertEquals("14 <- enter_usercenter_success", lua().get(3));
    }

    @Test
    public void vipScreenOpensWithNoReplyToLua() {
        init();
        P9YouSdk.enterVipUI();
        assertTrue(sdkLogged("enterUI vip"));
        assertTrue(lua().isEmpty());
    }

    @Test
    public void alarmBroadcastRunsEngineReceiver() {
        // The extras of the broadcast sent to AlarmReceiver2 are expected under the engine
        // receiver's log tag.
        app.sendBroadcast(new Intent("alarm").setComponent(new ComponentName(app, AlarmReceiver2.class)).putExtra("id", 3));
        // Idling the main looper delivers the queued broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("received alarm Bundle[{id=3}]"), log("AlarmReceiver"));
    }
}
