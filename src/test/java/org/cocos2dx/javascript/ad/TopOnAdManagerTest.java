package org.cocos2dx.javascript.ad;

import static android.os.Looper.getMainLooper;
import static org.cocos2dx.javascript.GameHost.ad;
import static org.cocos2dx.javascript.GameHost.launch;
import static org.cocos2dx.javascript.GameHost.scripts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopOnAdManagerTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        activity = launch();
    }

    @Test
    public void initReportsSuccessEachTime() {
        TopOnAdManager.initAdSDK("a5f000001", "key1");
        TopOnAdManager.initAdSDK("a5f000001", "key1");

        assertEquals(List.of(ad("InitSDK", "1"), ad("InitSDK", "1")), scripts());
    }

    @Test
    public void rewardVideoPlaysToTheEndOnceAndAFailedLoadIsReported() {
        TopOnAdManager.loadAd("b5f000001");
        TopOnAdManager.showAd();
        TopOnAdManager.showAd();
        // An empty placement id fails with code -1, and the error is reported as
        // "code:-1,message:empty placement id".
        TopOnAdManager.loadAd("");

        assertEquals(List.of(ad("onAdLoaded", "Cached"), ad("onAdShow", "onAdShow"), ad("onAdClose", "1"),
                ad("onError", "code:-1,message:empty placement id")), scripts());
    }

    @Test
    public void splashCountsDownInItsContainersAndEmptiesThem() {
        TopOnAdManager.loadSplashAd("b5f000002");
        scripts();
        FrameLayout splash = activity.findViewById(1023456);
        TextView skip = activity.findViewById(1023457);
        // The manager puts the splash in a FrameLayout at 1023456 and the skip text at 1023457,
        // inside a RelativeLayout at 1023458.
        RelativeLayout skipContainer = activity.findViewById(1023458);
        assertEquals(1, splash.getChildCount());
        // The first tick runs with 5000 ms left, shown as "5s SKIP".
        assertEquals("5s SKIP", skip.getText().toString());

        // One second later the tick with 4000 ms left has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4s SKIP", skip.getText().toString());
        // Ticks run at 3000, 2000 and 1000 ms left; the next run finds 0 and dismisses the ad, and
        // the manager then empties both containers.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(0, splash.getChildCount());
        assertEquals(0, skipContainer.getChildCount());
        assertEquals(List.of(ad("onSplashAdShow", "onAdShow"), ad("onSplashAdClose", "onAdClose")), scripts());
    }
}
