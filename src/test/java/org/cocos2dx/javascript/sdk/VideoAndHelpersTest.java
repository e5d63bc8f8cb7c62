/*
 * Robolectric tests of the own video ad and of smaller helpers. The video test points the shared
 * config at a temporary file, opens ad type 0, builds the VideoActivity from the recorded intent
 * and fires its completion by hand. The other tests call sendUUIID, two private SDKManager methods
 * by reflection, AppInfo.getSignInfo against an installed package, and MyFileNameGenerator.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoAndHelpersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppActivity activity;

    @Before
    public void start() {
        // Each test gets a started activity, so SDKManager has read its config before any openAd.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void ownVideoAdPlaysTheCachedCopyAndRewardsAtItsEnd() throws Exception {
        File source = folder.newFile("clip.mp4");
        Files.write(source.toPath(), new byte[] {1, 2, 3});
        // cfgData is shared state, so this replaces the video list for the rest of this test run.
        SDKManager.cfgData.put("video", new JSONArray().put(source.toURI().toString()));

        String played = play();
        // The played value is a file URI, which is turned back into a path here.
        File cached = new File(Uri.parse(played).getPath());
        assertTrue(cached.getPath().startsWith(new File(activity.getCacheDir(), "video-cache").getPath()));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(cached.toPath()));
        // The completion sent exactly one award script.
        assertEquals(Collections.singletonList("cc.vv.adsdk.adFinish(2);"), Probe.bridge());

        // The second play takes the cached copy: the source is gone.
        source.delete();
        assertEquals(played, play());
    }

    private String play() {
        // Robolectric records the started activity instead of launching it, so the intent is read
        // from the shadow below.
        SDKManager.openAd(0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from that intent so it runs onCreate as if launched.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // setContentView put the VideoView as the only child of the content frame.
        VideoView view = (VideoView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric plays no media, so the completion listener is called directly.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        return shadowOf(view).getVideoPath();
    }

    @Test
    public void sendUUIIDRunsTheScript() {
        SDKManager.sendUUIID("cc.vv.uuid = 'u1';");
        assertEquals(Collections.singletonList("cc.vv.uuid = 'u1';"), Probe.bridge());
    }

    @Test
    public void privateHelpersVibrateAndCopyAnAsset() throws Exception {
        // A private method; the shadow Vibrator records the 300 ms it was asked for.
        Probe.call("openObrate", new Class<?>[0]);
        assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        File copy = new File(folder.getRoot(), "video.json");
        Probe.call("copyBigDataToSD", new Class<?>[] {String.class, String.class}, "video.json", copy.getPath());
        // The expected bytes are read from the source asset, relative to the working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/video.json")), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void signInfoDigestsTheSigningCertificate() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.signed";
        // Installs a package with one signature, whose bytes are given in hex.
        info.signatures = new Signature[] {new Signature("616263")};
        shadowOf(activity.getPackageManager()).installPackage(info);

        // The digest is expected as lower-case hex with no separators.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppInfo.getSignInfo(activity, "com.example.signed", "MD5"));
        // An unknown algorithm name gives this text rather than null.
        assertEquals("error!", AppInfo.getSignInfo(activity, "com.example.signed", "NO-SUCH-DIGEST"));
        // A package that is not installed gives null.
        assertNull(AppInfo.getSignInfo(activity, "com.example.missing", "MD5"));
    }

    @Test
    public void fileNamesHashTheUrl() {
        MyFileNameGenerator generator = new MyFileNameGenerator();
        String name = generator.generate("https://a.example.com/ads/video/clip1.mp4");
        // Per these expected values, a long URL keeps a tail of itself after the hash with slashes
        // as underscores, a short one keeps only its extension, and one with no extension gives
        // the hash alone.
        assertEquals("4c4d08b361b13c53f19cf0de14a62483_om_ads_video_clip1.mp4", name);
        // The host changes the hash, so the whole URL is part of the hashed input.
        assertNotEquals(name, generator.generate("https://b.example.com/ads/video/clip1.mp4"));
        assertEquals("67f311807d46acff148f2c64fa9e46f0.mp4", generator.generate("http://a.cn/v.mp4"));
        assertEquals("a2926e7c3f2e28c1a8d8aa85dcfb8fba", generator.generate("http://a.cn/video"));
    }
}
