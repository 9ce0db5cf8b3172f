package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and reads what reached the engine's script bridge. */
public final class GameHost {
    public static AppActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Starts whichever activity the manifest marks as the launcher, so the cast below fails if
        // that is not AppActivity.
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // in a window.
        return (AppActivity) Robolectric.buildActivity(start, intent).setup().get();
    }

    /** Runs what is queued on the main looper, then gives every script evalString got so far. */
    public static List<String> scripts() {
        shadowOf(getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        // Relies on the bridge logging each script it evaluates under its tag; the log is read,
        // not cleared.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** The script an ad result becomes, e.g. AdProxyListen({"status":"InitSDK","param":"1"}). */
    public static String ad(String status, String param) {
        return call("AdProxyListen", status, param);
    }

    public static String weixin(String status, String param) {
        return call("WeixinListen", status, param);
    }

    private static String call(String function, String status, String param) {
        // Values go in unescaped, so only plain values without quotes or backslashes match what
        // the bridge logs.
        return function + "({\"status\":\"" + status + "\",\"param\":\"" + param + "\"})";
    }
}
