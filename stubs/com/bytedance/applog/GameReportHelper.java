// Stand-in for the AppLog statistics SDK's game events: each event becomes its name and a JSON
// object of the values given, logged as the stand-in's report.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        try {
            report("register", new JSONObject().put("method", method).put("is_success", isSuccess));
        } catch (JSONException e) {
            Log.e(AppLog.TAG, "register: " + e.getMessage());
        }
    }

    public static void onEventPurchase(String type, String name, String id, int count, String channel,
                                       String currency, boolean isSuccess, int amount) {
        try {
            report("purchase", new JSONObject().put("type", type).put("name", name).put("id", id)
                    .put("count", count).put("channel", channel).put("currency", currency)
                    .put("is_success", isSuccess).put("amount", amount));
        } catch (JSONException e) {
            Log.e(AppLog.TAG, "purchase: " + e.getMessage());
        }
    }

    private static void report(String event, JSONObject params) {
        Log.i(AppLog.TAG, event + " " + params);
    }
}
