// Stand-in for the AppLog statistics SDK: no statistics service here; it keeps its config and logs
// what it would report.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";
    private static boolean enableLog;
    private static InitConfig config;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Log.i(TAG, "init appId:" + config.appId + " channel:" + config.channel);
    }
}
