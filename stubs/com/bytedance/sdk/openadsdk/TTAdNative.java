// Stand-in for the Pangle (TT) ad SDK's loader, an ad service that is not rebuilt: it answers as
// the network does, later on the main thread: the ad at once, its video cached a second after, or
// an error when the device is offline.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onError(-2, "network error");
                    return;
                }
                listener.onRewardVideoAdLoad(ad);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                    }
                }, 1000);
            }
        });
    }
}
