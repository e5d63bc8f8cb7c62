// Stand-in for the Pangle (TT) ad SDK's manager, an ad service that is not rebuilt.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /**
     * The stand-in reads no phone state or location, so it asks for no permission.
     */
    public void requestPermissionIfNecessary(Context context) {}

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
