/*
 * Starts the app as its launcher would and checks, in one test, that the config asset is read into
 * SDKManager.cfgData, that AppLog received three game events under one user id, and that the
 * analytics client sent the config's user properties and adds the super and default dynamic
 * properties to each event.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsReadsItsConfigAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's application class is MainApplication.
        assertTrue(app instanceof MainApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent of the package resolves to AppActivity.
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(AppActivity.class, launch).setup().get().isFinishing());
        // These values come from the video.json asset.
        assertEquals("YOUR_GAME_NAME", SDKManager.cfgData.getString("game"));
        assertEquals("1.0.0", SDKManager.cfgData.getString("version"));

        // OceaSDK: AppLog set up with the user unique id, then the login, register and purchase.
        List<String> appLog = Probe.logs("AppLog");
        // AppLog.init and setUserUniqueID log nothing; only the login, register and purchase
        // events add a line, in that order.
        assertEquals(3, appLog.size());
        JSONObject purchase = new JSONObject(appLog.get(2));
        assertEquals("purchase", purchase.getString("event"));
        assertEquals(106, purchase.getJSONObject("params").getInt("currency_amount"));
        assertEquals("YOUR_APPLOG_APP_ID", purchase.getString("app_id"));
        String user = new JSONObject(appLog.get(0)).getString("user_unique_id");
        // 36 is the length of a random UUID string, the form Utils.openUUID returns.
        assertEquals(36, user.length());
        // The first and the last event carry the same id, so it was set before the login was
        // reported.
        assertEquals(user, purchase.getString("user_unique_id"));

        // TDSDK: the user properties from video.json, then every event carries the super and the
        // default dynamic properties.
        TDSDK.track("start");
        List<String> analytics = Probe.logs("ThinkingAnalyticsSDK");
        // One user_set from start plus this track; no other event was sent.
        assertEquals(2, analytics.size());
        JSONObject userSet = new JSONObject(analytics.get(0));
        assertEquals("user_set", userSet.getString("#type"));
        assertEquals(new JSONObject("{channel:'安卓',game:YOUR_GAME_NAME,version:'1.0.0'}").toString(),
                userSet.getJSONObject("properties").toString());
        // The event has no properties of its own, so it shows the super properties followed by the
        // default dynamic ones.
        assertEquals(new JSONObject("{channel:'安卓',game:YOUR_GAME_NAME,level:1,rank:'青铜',energy:0,gold:0}").toString(),
                new JSONObject(analytics.get(1)).getJSONObject("properties").toString());
    }
}
