/*
 * Robolectric tests that start MainActivity against the stubbed ad and game-center SDKs, then
 * check what the screen, toasts, started activities and logs show. Most tests call start(), drive
 * the app through JSBridge's static methods or EventBus, and idle the main looper, because the ad
 * stubs deliver their answers as posts on it. An offline case sets the shadow
 * ConnectivityManager's active network to null before start, since the ad stubs read connectivity
 * when a load begins. The static native ad and the EventBus registration outlive an activity, so
 * setup clears the first and teardown destroys the activity to drop the second.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmeto.jzwdsj.nearme.gamecenter.R;

import demo.entry.MgEvent;
import demo.ui.activity.PrivacyPolicyActivity;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import layaair.game.config.config;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so that teardown can drive the same activity through destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * The field is static, so set(null, null) needs no instance; setAccessible lets the write work
     * whatever the field's access is.
     */
    @Before
    public void noNativeAdLoadedYet() throws Exception {
        // MainActivity keeps the loaded native ad in a static field, which outlives a test.
        Field ad = MainActivity.class.getDeclaredField("mINativeAdData");
        ad.setAccessible(true);
        ad.set(null, null);
    }

    @After
    public void unregister() {
        // JUnit makes a fresh instance per test, so activity is null where start() was never
        // called; a test that already destroyed the activity is no longer registered and is
        // skipped, so the controller is not destroyed twice.
        if (activity != null && EventBus.getDefault().isRegistered(activity)) {
            controller.destroy();
        }
    }

    private MainActivity start() {
        // setup() runs create, start, postCreate, resume and makes the window visible, which is
        // the state each test asserts from.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Sets the device's active network and returns the one before. */
    private static NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returning the previous info lets a test restore the online state later, as
        // offlineYesOpensSettingsAndReturnRerunsTheCheck does.
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }

    private static void idle() {
        // Tests call this after JSBridge calls and clicks so that the work those steps posted to
        // the main looper has run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private View lastOnTop() {
        // The child added last is drawn on top; right after start it is the banner.
        return content().getChildAt(content().getChildCount() - 1);
    }

    private static boolean logged(String tag, String message) {
        // The check uses contains, so a test can match just the start of a longer message.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
    }

    // 1, 11: the start shows the engine's view as content, the splash over it, the banner at the bottom.
    @Test
    public void startShowsEngineViewSplashAndBanner() {
        start();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(activity.isLoad);
        assertEquals(2, content().getChildCount());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) lastOnTop().getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, lastOnTop().getVisibility());
    }

    // 2: the token and ssoid of the reply reach the user-info call, and the chain reaches the verified info.
    @Test
    public void loginChainReachesVerifiedInfo() {
        start();
        // The stub logs this line only when the token and ssoid passed in match the login, so it
        // proves the reply reached the request; the verified-info log shows the chain went on.
        assertTrue(logged("GameCenterSDK", "doGetUserInfo: local-player"));
        assertTrue(logged("GameCenterSDK", "doGetVerifiedInfo"));
    }

    // 3: offline, "是" opens the wireless settings; coming back with a network starts the engine.
    @Test
    public void offlineYesOpensSettingsAndReturnRerunsTheCheck() {
        // The network is removed before start so the start's own check finds none; the old info is
        // kept for the return from settings.
        NetworkInfo online = setNetwork(null);
        start();
        assertFalse(activity.isLoad);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The settings screen is opened for a result; receiveResult below delivers that result,
        // which is what makes the activity check the network again.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        // Kept to prove that the banner added at the start is still the top child after the engine
        // starts.
        View banner = lastOnTop();
        setNetwork(online);
        // Result code 0 is RESULT_CANCELED, as when the user backs out of settings; the test
        // expects the check to run again anyway.
        shadowOf(activity).receiveResult(settings, 0, null);
        assertTrue(activity.isLoad);
        // The engine's view goes under the banner that the start added, which stays.
        assertEquals(2, content().getChildCount());
        assertTrue(lastOnTop() == banner);
    }

    @Test
    public void offlineNoFinishes() {
        setNetwork(null);
        start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    // 4: IsHandleUpdateAPK other than 0 hands the decision to AutoUpdateAPK, whose answer comes back.
    @Test
    public void updateHandlingAsksAutoUpdateAPK() {
        start();
        // The setting is loaded after start(), so only the explicit checkApkUpdate call below sees
        // it.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1".getBytes(StandardCharsets.UTF_8)));
        List<Integer> answers = new ArrayList<>();
        // Each value the callback receives is collected, so the assert below also proves the
        // callback ran exactly once.
        activity.checkApkUpdate(activity, answers::add);
        assertEquals(List.of(1), answers);
        assertTrue(logged("AutoUpdateAPK", "go on"));
    }

    // 5: the game drives the splash; the tip follows the percent, which is truncated.
    @Test
    public void gameDrivesTheSplash() throws Exception {
        start();
        JSBridge.bgColor("#1E88E5");
        JSBridge.setFontColor("#FFEB3B");
        // With two tips at percent 0 the index is 0*2/100 = 0, so "first" shows.
        JSBridge.setTips(new JSONArray("[\"first\",\"second\"]"));
        idle();
        TextView tips = MainActivity.mSplashDialog.findViewById(R.id.tips_tv);
        TextView percent = MainActivity.mSplashDialog.findViewById(R.id.percent_tv);
        View root = MainActivity.mSplashDialog.findViewById(R.id.splash_root);
        assertEquals(Color.parseColor("#1E88E5"), ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(Color.parseColor("#FFEB3B"), tips.getCurrentTextColor());
        assertEquals("first", tips.getText().toString());
        // A percent of 99.9 must show as "99%", which rounding would turn into 100; SplashDialog
        // then picks index 99*2/100 = 1, "second".
        JSBridge.loading(99.9);
        idle();
        assertEquals("99%", percent.getText().toString());
        assertEquals("second", tips.getText().toString());
        JSBridge.showTextInfo(false);
        idle();
        // The check is for not visible, so either INVISIBLE, which SplashDialog uses, or GONE
        // passes.
        assertNotEquals(View.VISIBLE, percent.getVisibility());
        JSBridge.hideSplash();
        idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    // 6, 11: each call shows the ad loaded before and loads the next; closing it adds a fresh banner.
    @Test
    public void nativeAdShowsTheAdLoadedBeforeAndCloseAddsABanner() {
        start();
        View banner = lastOnTop();
        // The first call shows the ad preloaded during start and hides the banner.
        JSBridge.showNativeAd();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        String first = ((TextView) lastOnTop().findViewById(R.id.title_tv)).getText().toString();
        JSBridge.showNativeAd();
        idle();
        View ad = lastOnTop();
        // The stub numbers each load in the title, so different titles prove the second call
        // showed a newer ad than the first.
        assertNotEquals(first, ((TextView) ad.findViewById(R.id.title_tv)).getText().toString());
        assertFalse(((TextView) ad.findViewById(R.id.click_bn)).getText().toString().isEmpty());
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        ad.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, ad.findViewById(R.id.native_ad_container).getVisibility());
        assertTrue(lastOnTop() != ad && lastOnTop().getVisibility() == View.VISIBLE);
    }

    @Test
    public void nativeAdBeforeAnyLoadHidesTheBannerAndAddsNoAd() {
        // Offline, the stub's native load fails, so no ad has been loaded when the bridge asks for
        // one.
        setNetwork(null);
        start();
        View banner = lastOnTop();
        JSBridge.showNativeAd();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        // The banner is still the last child, so no ad view was added.
        assertTrue(lastOnTop() == banner);
    }

    // 7: the video plays once loaded and the game is told on completion; a failed load says so.
    @Test
    public void rewardedVideoTellsTheGameOnCompletion() {
        start();
        // The rewarded stub plays through in a single showAd call, firing start, completion,
        // reward and close, which is why one idle is enough.
        JSBridge.showRewardedVideoAd();
        idle();
        assertEquals("视频播放完成后可领取奖励", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("ConchJNI", "RunJS: currentOs.onRewardVideoSuccess()"));
    }

    @Test
    public void rewardedVideoOfflineShowsNoAdToast() {
        setNetwork(null);
        start();
        JSBridge.showRewardedVideoAd();
        idle();
        assertEquals("暂无广告资源", ShadowToast.getTextOfLatestToast());
        // No RunJS line at all, so the failed load never told the game of a reward.
        assertFalse(logged("ConchJNI", "RunJS"));
    }

    // 8: the privacy policy opens and shows the policy.
    @Test
    public void privacyPolicyOpensThePolicy() {
        start();
        JSBridge.privacyPolicy();
        // The policy is started with startActivity, not for a result, so it shows up in the
        // started-activity queue.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric does not launch started activities, so the policy screen is built from the
        // captured intent.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        // The layout is expected to hold a scrolling group as the content's first child, with the
        // policy text as that group's first child.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    // 9, 10
    @Test
    public void contactToastAndMoreGames() {
        start();
        JSBridge.showContact();
        assertEquals(activity.getString(R.string.contant), ShadowToast.getTextOfLatestToast());
        JSBridge.moreWonderful();
        // The stub only logs here, so the log line is the evidence that the call arrived.
        assertTrue(logged("GameCenterSDK", "jumpLeisureSubject"));
    }

    // 12: type 1 is a toast, type 2 only stored.
    @Test
    public void messagesOnEventBus() {
        start();
        // There is no idle() before the assert, so the subscriber is expected to run before post
        // returns.
        EventBus.getDefault().post(new MgEvent<>(1, "hello"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new MgEvent<>(2, "stored"));
        // The count stays at 1, so the type-2 message showed no toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    // 13: the back key hands the exit to the game center, whose callback ends the game.
    @Test
    public void backKeyExitsThroughTheGameCenter() {
        start();
        // Only the down event is sent, so the activity is expected to react on key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(logged("GameCenterSDK", "onExit"));
        // The stub's onExit calls exitGame at once, so the activity is already finishing when
        // dispatch returns.
        assertTrue(activity.isFinishing());
    }

    // 14: pause hides the native ad and pauses the engine; resume resumes it; destroy unregisters.
    @Test
    public void lifecycleReachesEngineAdsAndEventBus() {
        start();
        JSBridge.showNativeAd();
        idle();
        // The container is looked up now because pausing hides it without removing the ad view.
        View container = lastOnTop().findViewById(R.id.native_ad_container);
        controller.pause();
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(logged("GameEngine", "onPause"));
        controller.resume();
        assertTrue(logged("MobclickAgent", "onResume"));
        // The activity is paused again before stop and destroy because the lifecycle must stay in
        // order after the resume above.
        controller.pause().stop().destroy();
        assertTrue(logged("GameEngine", "onDestroy"));
        // Because the activity is no longer registered, teardown skips destroying it a second
        // time.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
