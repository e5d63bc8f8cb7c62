// Stand-in for the Pangle (TT) ad SDK, an ad service that is not rebuilt: its entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    /**
     * null until init.
     */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
