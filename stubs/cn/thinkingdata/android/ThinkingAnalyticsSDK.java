// Stand-in for the ThinkingData analytics SDK, whose server can't be had: it builds each event
// and user profile change as the SDK does and writes what it would send to the log, one line of
// JSON each.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {

    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    private final String appId;
    private final JSONObject superProperties = new JSONObject();
    private DynamicSuperPropertiesTracker tracker;

    private ThinkingAnalyticsSDK(String appId) {
        this.appId = appId;
    }

    /**
     * One instance per app id. The stand-in sends nowhere, so the server URL is not used.
     */
    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (!instances.containsKey(appId)) {
            instances.put(appId, new ThinkingAnalyticsSDK(appId));
        }
        return instances.get(appId);
    }

    public void setSuperProperties(JSONObject properties) {
        putAll(superProperties, properties);
    }

    public void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        this.tracker = tracker;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /**
     * Later properties win: the super properties, then the tracker's, then the event's own.
     */
    public void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        putAll(all, superProperties);
        if (tracker != null) {
            putAll(all, tracker.getDynamicSuperProperties());
        }
        putAll(all, properties);
        send("track", eventName, all);
    }

    public void user_set(JSONObject properties) {
        send("user_set", null, properties);
    }

    public void user_setOnce(JSONObject properties) {
        send("user_setOnce", null, properties);
    }

    private void send(String type, String eventName, JSONObject properties) {
        try {
            Log.i("ThinkingAnalyticsSDK", new JSONObject().put("#type", type).put("#app_id", appId)
                    .put("#event_name", eventName).put("properties", properties).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void putAll(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        try {
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                target.put(key, source.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
