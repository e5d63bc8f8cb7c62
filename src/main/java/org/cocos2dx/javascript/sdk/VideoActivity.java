/*
 * Builds a VideoView in code as the whole screen and takes its source from the first entry of the
 * "video" list in the shared SDKManager.cfgData. It passes that URL to the proxy from
 * MainApplication.getProxy and plays the path returned by a. Playback completion calls
 * SDKManager.sendAward and then closes the activity.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

import org.json.JSONException;

/**
 * Own video ad: plays the first video of the config through the cache and rewards at its end.
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The award is sent before finish, so it goes out even while the activity is being
                // torn down.
                SDKManager.sendAward();
                finish();
            }
        });

        try {
            // A missing "video" key or an empty list throws here, so nothing plays and no
            // completion, award or finish follows.
            String url = SDKManager.cfgData.getJSONArray("video").getString(0);
            videoView.setVideoPath(MainApplication.getProxy(this).a(url));
            videoView.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
