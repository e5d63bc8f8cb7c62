/*
 * Robolectric test of the TDSDK calls that the script makes, checked through the JSON lines that
 * ThinkingAnalyticsSDK writes to the log. It counts the events sent while the activity started and
 * then checks only later ones, matching each script call to at most one event, in order.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void scriptCallsReachAnalytics() throws Exception {
        // Before AppActivity starts and SDKManager.init runs, a track call logs nothing.
        TDSDK.track("before_init");
        assertEquals(0, Probe.logs("ThinkingAnalyticsSDK").size());
        Robolectric.buildActivity(AppActivity.class).setup();
        // Start-up already sent events such as the user properties, so later events are indexed
        // from this count.
        int sent = Probe.logs("ThinkingAnalyticsSDK").size();

        // Properties come in as JSON text, and the lenient org.json parser accepts unquoted keys
        // and single quotes.
        TDSDK.track("level_up", "{level:2,gold:5,stage:'a'}");
        // Malformed JSON is expected to send no event, so ten calls yield only the six events
        // checked below.
        TDSDK.track("bad", "{level:");
        TDSDK.trackUser("name", "{nick:'x'}");
        TDSDK.trackUserOnce("first", "{first_day:'d'}");
        TDSDK.updateDynamicCommonProperty("{level:7,rank:'黄金'}");
        TDSDK.track("after_update");
        TDSDK.updateDynamicCommonProperty("{level:");
        TDSDK.track("after_bad_update");
        TDSDK.setDebugEnable(true);
        TDSDK.track("debug");

        List<String> events = Probe.logs("ThinkingAnalyticsSDK").subList(sent, sent + 6);
        // The event keeps the super properties and the default dynamic level 1, rank, energy 0 and
        // gold 0; its own level 2 and gold 5 override them.
        assertEvent(events.get(0), "track", "level_up", "{channel:'安卓',game:YOUR_GAME_NAME,level:2,rank:'青铜',energy:0,gold:5,stage:a}");
        assertEvent(events.get(1), "user_set", null, "{nick:x}");
        assertEvent(events.get(2), "user_setOnce", null, "{first_day:d}");
        // The update replaces the dynamic properties as a whole, so energy and gold are no longer
        // sent.
        assertEvent(events.get(3), "track", "after_update", "{channel:'安卓',game:YOUR_GAME_NAME,level:7,rank:'黄金'}");
        // A malformed update leaves no dynamic properties at all, not the previous ones.
        assertEvent(events.get(4), "track", "after_bad_update", "{channel:'安卓',game:YOUR_GAME_NAME}");
        assertEvent(events.get(5), "track", "debug", "{channel:'安卓',game:YOUR_GAME_NAME}");
        // No other events were sent.
        assertEquals(sent + 6, Probe.logs("ThinkingAnalyticsSDK").size());
        List<String> tdsdk = Probe.logs("TDSDK");
        // With debug on, each event is also logged under the TDSDK tag with this prefix.
        assertEquals("(事件)debug", tdsdk.get(tdsdk.size() - 1));
    }

    private static void assertEvent(String event, String type, String name, String properties) throws Exception {
        JSONObject object = new JSONObject(event);
        assertEquals(type, object.getString("#type"));
        assertEquals(name, object.optString("#event_name", null));
        assertEquals(new JSONObject(properties).toString(), object.getJSONObject("properties").toString());
    }
}
