// Stand-in for the AppLog SDK (com.bytedance.applog), whose server can't be had: each event that
// it would send is written to the log as one line of JSON.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLog {

    private static InitConfig config;
    private static String userUniqueId;

    /**
     * The SDK's own debug log; the stand-in writes none.
     */
    public static void setEnableLog(boolean enable) {}

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    /**
     * keysAndValues alternate: a parameter's name, then its value.
     */
    static void onEvent(String event, Object... keysAndValues) {
        try {
            JSONObject params = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            Log.i("AppLog", new JSONObject().put("event", event).put("params", params)
                    .put("app_id", config.appId).put("channel", config.channel)
                    .put("user_unique_id", userUniqueId).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
