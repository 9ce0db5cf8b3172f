package org.cocos2dx.javascript.ad;

import static android.os.Looper.getMainLooper;
import static org.cocos2dx.javascript.GameHost.ad;
import static org.cocos2dx.javascript.GameHost.launch;
import static org.cocos2dx.javascript.GameHost.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ByteDanceAdManagerTest {
    private AppActivity activity;

    // Each test starts as a fresh app would, with the SDK not yet initialised.
    @Before
    public void startFresh() throws Exception {
        Field initSdk = ByteDanceAdManager.class.getDeclaredField("initSdk");
        initSdk.setAccessible(true);
        // Resets the init flag to false, as in a fresh app.
        initSdk.set(null, false);
        Field ttAdNative = ByteDanceAdManager.class.getDeclaredField("ttAdNative");
        ttAdNative.setAccessible(true);
        // Clears the loader, so a load has nothing to work with until init runs again.
        ttAdNative.set(null, null);
        activity = launch();
    }

    private void init() {
        ByteDanceAdManager.initTTAdSDK("5001121", "toucan");
        // This only runs queued work; the log keeps the InitSDK entry, which is why the later
        // asserts list it first.
        scripts();
    }

    @Test
    public void initReportsSuccessAndAsksForMissingPermissions() {
        ByteDanceAdManager.initTTAdSDK("5001121", "toucan");
        // A second init still reports success, so each call sends InitSDK "1".
        ByteDanceAdManager.initTTAdSDK("5001121", "toucan");

        assertEquals(List.of(ad("InitSDK", "1"), ad("InitSDK", "1")), scripts());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permissions are requested with request code 1. READ_PHONE_STATE is among those
        // asked, while REQUEST_INSTALL_PACKAGES is not.
        assertEquals(1, request.requestCode);
        List<String> asked = Arrays.asList(request.requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.READ_PHONE_STATE));
        assertFalse(asked.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
    }

    @Test
    public void rewardVideoLoadsAndPlaysOutWithItsReward() {
        ByteDanceAdManager.loadAd("945000001");
        // A load before init sends nothing.
        assertEquals(List.of(), scripts());

        init();
        ByteDanceAdManager.loadAd("945000001");
        ByteDanceAdManager.showAd();

        assertEquals(List.of(ad("InitSDK", "1"), ad("onAdLoaded", "Cached"), ad("onAdShow", "onAdShow"),
                ad("onVideoComplete", "onVideoComplete"),
                ad("onRewardVerify", "rewardVerify:true,rewardAmount:3,rewardName:金币"),
                ad("onAdClose", "1")), scripts());
    }

    @Test
    public void fullScreenAdLoadsShowsAndReportsAFailedLoad() {
        init();
        ByteDanceAdManager.loadInterAd("945000002");
        ByteDanceAdManager.showInterAd();
        // An empty code id fails the load, and OnInterAdError carries the message.
        ByteDanceAdManager.loadInterAd("");

        assertEquals(List.of(ad("InitSDK", "1"), ad("OnInterAdLoaded", "OnInterAdLoaded"),
                ad("OnInterAdShow", "OnInterAdShow"), ad("OnInterAdComplete", "OnInterAdComplete"),
                ad("OnInterAdClose", "OnInterAdClose"), ad("OnInterAdError", "empty code id")), scripts());
    }

    @Test
    public void bannerShowsInItsContainerClosesAndClosesOnDislike() {
        init();
        ByteDanceAdManager.loadBannerAd("1024001");
        scripts();
        // loadBannerAd made its container under the code id taken as a number, 1024001 here.
        RelativeLayout container = activity.findViewById(1024001);

        ByteDanceAdManager.showBannerAd();
        assertEquals(1, container.getChildCount());
        ByteDanceAdManager.closeBannerAd();
        assertEquals(0, container.getChildCount());
        // Showing after a close, without a new load, reports onBannerAdError 7901 instead of
        // showing.
        ByteDanceAdManager.showBannerAd();

        assertEquals(List.of(ad("InitSDK", "1"), ad("onBannerAdLoaded", "Cached"), ad("onBannerAdShow", "onAdShow"),
                ad("onBannerAdClose", "1"), ad("onBannerAdError", "7901")), scripts());

        ByteDanceAdManager.loadBannerAd("1024001");
        scripts();
        ByteDanceAdManager.showBannerAd();
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        // The banner's first child acts as its dislike button; a click removes the banner and
        // reports onBannerAdClose "1".
        banner.getChildAt(0).performClick();

        assertEquals(0, container.getChildCount());
        List<String> scripts = scripts();
        assertEquals(ad("onBannerAdClose", "1"), scripts.get(scripts.size() - 1));
    }

    @Test
    public void splashShowsInItsContainerUntilItsCountdownEndsOrASkip() {
        ByteDanceAdManager.loadSplashAd("1025000");
        // A splash load before init sends nothing and adds no container.
        assertEquals(List.of(), scripts());

        init();
        ByteDanceAdManager.loadSplashAd("1025001");
        scripts();
        ViewGroup container = activity.findViewById(1025001);
        assertEquals(1, container.getChildCount());

        // Five seconds of looper time run out the countdown, which empties the container and
        // reports onSplashAdClose.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());

        ByteDanceAdManager.loadSplashAd("1025002");
        scripts();
        ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(1025002)).getChildAt(0);
        // The splash's first child is its skip control; a click ends the ad with onSplashAdSkip
        // instead of a close.
        splash.getChildAt(0).performClick();

        assertEquals(List.of(ad("InitSDK", "1"), ad("onSplashAdShow", "onAdShow"), ad("onSplashAdClose", "onAdClose"),
                ad("onSplashAdShow", "onAdShow"), ad("onSplashAdSkip", "onAdSkip")), scripts());
    }
}
