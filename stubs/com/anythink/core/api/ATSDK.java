// Stand-in for the TopOn ad SDK's setup: no ad service here; it keeps and logs what it is given.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static String appId;
    private static String appKey;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        Log.i(TAG, "init appId:" + appId + " appKey:" + appKey);
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking appId:" + appId + " appKey:" + appKey);
    }
}
