/*
 * Application subclass that turns off statistics debug output, registers activity lifecycle
 * callbacks with the stats service and initialises OceaSDK at process start; it also keeps one
 * lazily built f per application for getProxy.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Application;
import android.content.Context;

import com.a.a.f;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

/**
 * 替换Application,处理缓存及必要的初始化添加
 */
public class MainApplication extends Application {

    private f proxy = null;

    @Override
    public void onCreate() {
        super.onCreate();
        StatConfig.setDebugEnable(false);
        StatService.registerActivityLifecycleCallbacks(this);
        OceaSDK.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    /**
     * 获得代理,视频资源缓存代理
     */
    public static f getProxy(Context context) {
        MainApplication app = (MainApplication) context.getApplicationContext();
        // Built on the first call and cached in the application, so later calls return the same
        // instance.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private f newProxy() {
        // 1 GiB
        return new f.a_2(this)
                .a(1024 * 1024 * 1024L)
                .a(new MyFileNameGenerator()).a();
    }
}
