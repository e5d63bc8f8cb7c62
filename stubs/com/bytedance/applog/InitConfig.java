// Stand-in for the AppLog SDK's settings (com.bytedance.applog), whose server can't be had. The
// stand-in sends nowhere and reports no play time, so it keeps the app id and channel alone.
package com.bytedance.applog;

public class InitConfig {

    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {}

    public void setEnablePlay(boolean enablePlay) {}
}
