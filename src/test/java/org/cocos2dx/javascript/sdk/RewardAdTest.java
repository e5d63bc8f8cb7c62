/*
 * Robolectric tests of the reward ads opened through SDKManager.openAd, where the tests use type 1
 * for the TT ad and type 2 for the GDT ad. Each test starts AppActivity, which begins the first
 * loads, and moves the paused main looper's clock with idleFor so that queued load and show tasks
 * run. Awards are read as script lines in the bridge log and reports as ThinkingAnalyticsSDK log
 * lines. Some tests read the ad classes' private listeners by reflection and call them directly.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {

    /**
     * The script line each finished reward ad sends to the bridge; the tests count its copies.
     */
    private static final String AWARD = "cc.vv.adsdk.adFinish(2);";

    @Before
    public void start() {
        // A fresh activity per test starts the SDKs and their first ad loads again.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void idleFor(long millis) {
        // Runs every main-looper task that falls due within the given time; 0 runs only the tasks
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ttAdShowsOnceCachedRewardsAndLoadsTheNext() {
        // Nothing is cached yet right after start, so this shows the loading toast and gives no
        // award.
        SDKManager.openAd(1, 0);
        assertEquals("广告正在加载", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Probe.bridge().size());

        for (int shown = 1; shown <= 2; shown++) {
            // 1000 ms lets the pending TT load finish.
            idleFor(1000);
            SDKManager.openAd(1, 0);
            idleFor(0);
            // Awards add up across rounds: one after the first round, two after the second.
            assertEquals(Collections.nCopies(shown, AWARD), Probe.bridge());
            // Cleared so the check below sees only the toast from the next call.
            ShadowToast.reset();
            // The close asked for the next ad, which is not cached yet.
            SDKManager.openAd(1, 0);
            assertEquals("广告正在加载", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void gdtAdShowsOnceLoadedRewardsAndLoadsTheNext() {
        SDKManager.openAd(2, 0);
        // Runs the ad to its end and close; the next ad's load is still to come.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(Collections.singletonList(AWARD), Probe.bridge());

        // The next ad's load is still queued, so this call shows the GDT loading toast instead.
        SDKManager.openAd(2, 0);
        assertEquals("数据加载中...", ShadowToast.getTextOfLatestToast());
        idleFor(0);
        SDKManager.openAd(2, 0);
        idleFor(0);
        assertEquals(Arrays.asList(AWARD, AWARD), Probe.bridge());
    }

    @Test
    public void adsThatFailedToLoadAreAskedForAgainAtTheNextShow() {
        // Clearing the active network makes the device look offline to the ad loads.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Each close asks for the next ad, which fails offline.
        idleFor(1000);
        SDKManager.openAd(1, 0);
        SDKManager.openAd(2, 0);
        idleFor(1000);
        // The ads loaded at start still show and reward; only the reloads after closing fail.
        assertEquals(Arrays.asList(AWARD, AWARD), Probe.bridge());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, the first call of each type is expected to ask for a new ad rather than
        // show, so no award comes until after the next idle.
        SDKManager.openAd(1, 0);
        SDKManager.openAd(2, 0);
        idleFor(1000);
        SDKManager.openAd(1, 0);
        SDKManager.openAd(2, 0);
        idleFor(0);
        // Two awards from the offline round and two from this one.
        assertEquals(Collections.nCopies(4, AWARD), Probe.bridge());
    }

    @Test
    public void gdtAdClosedBeforeItsEndGivesNoAward() throws Exception {
        // Calls the close callback with no video completion before it, the case of closing early.
        gdtListener().onADClose();
        assertEquals("提前关闭无法获得奖励.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Probe.bridge().size());
    }

    @Test
    public void expiredGdtAdIsLoadedAgainInsteadOfShown() {
        // 30 minutes of looper time makes the ad loaded at start count as expired.
        idleFor(Duration.ofMinutes(30).toMillis());
        SDKManager.openAd(2, 0);
        assertEquals("数据加载中...", ShadowToast.getTextOfLatestToast());
        idleFor(0);
        // The expired ad is loaded again, not shown, so no award yet.
        assertEquals(0, Probe.bridge().size());

        SDKManager.openAd(2, 0);
        idleFor(0);
        assertEquals(Collections.singletonList(AWARD), Probe.bridge());
    }

    @Test
    public void clicksAndDownloadsAreReported() throws Exception {
        // Lets the TT load finish so its rewardVideoAd field is set.
        idleFor(1000);
        // The first start in this JVM reported the user properties too.
        int sent = Probe.logs("ThinkingAnalyticsSDK").size();
        TTRewardVideoAd ad = (TTRewardVideoAd) Probe.field(TTSDK.class, "rewardVideoAd").get(null);
        ((TTRewardVideoAd.RewardAdInteractionListener) Probe.field(TTRewardVideoAd.class, "listener").get(ad)).onAdVideoBarClick();
        TTAppDownloadListener download = (TTAppDownloadListener) Probe.field(TTRewardVideoAd.class, "downloadListener").get(ad);
        download.onDownloadFinished(100, "game.apk", "game");
        download.onInstalled("game.apk", "game");
        gdtListener().onADClick();

        List<String> events = Probe.logs("ThinkingAnalyticsSDK");
        // Exactly four reports: the TT click, download finished, install, and the GDT click.
        assertEquals(sent + 4, events.size());
        events = events.subList(sent, sent + 4);
        // The reported id names the ad network and carries the reward slot id from the config.
        assertEquals("穿山甲广告: 【YOUR_TT_REWARD_ID】", properties(events.get(0), "tap_download_app").getString("download_app_id"));
        properties(events.get(1), "finish_download");
        properties(events.get(2), "finish_install");
        assertEquals("广点通广告: 【YOUR_GDT_REWARD_ID】", properties(events.get(3), "tap_download_app").getString("download_app_id"));
    }

    @Test
    public void startGoesOnWithoutConfig() throws Exception {
        // Points SDKManager at a missing asset; finally restores it so later starts in this JVM
        // read the config again.
        Field file = Probe.field(SDKManager.class, "cfg_file");
        file.set(null, "missing.json");
        try {
            assertFalse(Robolectric.buildActivity(AppActivity.class).setup().get().isFinishing());
        } finally {
            file.set(null, "video.json");
        }
        // loadJson gave an empty object for the missing file, and the start still completed.
        assertEquals(0, SDKManager.cfgData.length());
    }

    private static JSONObject properties(String event, String name) throws Exception {
        JSONObject object = new JSONObject(event);
        assertEquals(name, object.getString("#event_name"));
        // Each report carries the channel super property.
        assertEquals("安卓", object.getJSONObject("properties").getString("channel"));
        return object.getJSONObject("properties");
    }

    private static RewardVideoADListener gdtListener() throws Exception {
        return (RewardVideoADListener) Probe.field(GDTSDK.class, "rewardVideoADListener").get(null);
    }
}
