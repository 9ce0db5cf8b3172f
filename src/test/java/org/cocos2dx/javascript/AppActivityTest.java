/*
 * Robolectric tests that start the app through its launcher intent. They check that the launched
 * activity is the one Get() and getContext() return and that the engine's GL view is attached.
 * They also check that an ad result passed to ADCallBack.AdListen reaches the scripts as an
 * AdProxyListen call.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.GameHost.launch;
import static org.cocos2dx.javascript.GameHost.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.ad.ADCallBack;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsFromTheLauncherWithTheGameViewUp() throws Exception {
        AppActivity activity = launch();

        assertSame(activity, AppActivity.Get());
        assertSame(activity, AppActivity.getContext());
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isAttachedToWindow());
    }

    @Test
    public void adResultReachesTheScriptsOnTheEngineQueue() throws Exception {
        launch();

        ADCallBack.AdListen("InitSDK", "1");

        // scripts() idles the main looper before reading the log, so a script queued for the
        // engine shows up here; status and param arrive as a JSON object.
        assertEquals(List.of("AdProxyListen({\"status\":\"InitSDK\",\"param\":\"1\"})"), scripts());
    }
}
