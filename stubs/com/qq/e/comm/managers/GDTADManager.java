// Stand-in for the GDT ad SDK's manager, an ad service that is not rebuilt. The stand-in serves
// its ads from no account, so it takes the app id and keeps nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    public void initWith(Context context, String appId) {}
}
