// Stand-in for the GDT ad SDK's reward video, an ad service that is not rebuilt: it answers as the
// network does, later on the main thread, with an error when the device is offline. A loaded ad
// expires after 30 minutes; shown, it plays to its end. Clicks and early closes are the user's and
// come from no one here.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private static final long LIFETIME = 30 * 60 * 1000L;

    private final Context context;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        expireTimestamp = SystemClock.elapsedRealtime() + LIFETIME;
        handler.post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onError(new AdError());
                    return;
                }
                listener.onADLoad();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoCached();
                    }
                }, 1000);
            }
        });
    }

    /**
     * In SystemClock.elapsedRealtime() time.
     */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onReward();
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }
}
