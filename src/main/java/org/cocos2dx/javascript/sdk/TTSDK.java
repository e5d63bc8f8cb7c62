/*
 * Loads and shows a rewarded video from a second ad network, with the reward decided by the
 * network's verification callback. init reads the app and slot ids from SDKManager.cfgData, starts
 * the SDK once through doInit, asks for permissions and calls loadAds. loadAds makes a new
 * TTAdNative and requests an ad; the load callback stores the ad in rewardVideoAd and the cache
 * callback sets isLoaded, which showRewardAd waits for. Closing an ad starts the next load, and a
 * failed load clears adNative so that showRewardAd asks again. ctx, saved by the first doInit,
 * must be an Activity.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

public class TTSDK {

    private static String appID = "";
    private static String rewardID = "";

    private static Context ctx;
    private static boolean sInit;
    private static boolean isLog;
    //广告是否加载完成
    private static boolean isLoaded = false;

    private static TTAdNative adNative;
    /**
     * 激励视频广告
     */
    private static TTRewardVideoAd rewardVideoAd;


    public static void init(Context ctx){

        try {
            // appID must be set before doInit, because buildConfig reads it; a missing key leaves
            // the id empty. Only the first reward slot is used.
            appID = SDKManager.cfgData.getJSONObject("tt").getString("app");
            rewardID = SDKManager.cfgData.getJSONObject("tt").getJSONArray("reward").getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // doInit sets sInit, and get() returns null until it has, so this call must come before
        // get() is used.
        doInit(ctx);
        get().requestPermissionIfNecessary(ctx);

        loadAds();
    }

    /**
     * Returns null before doInit has run; createAdNative and init dereference the result, so both
     * rely on init having run first.
     */
    private static TTAdManager get() {
        if (!sInit) {
            return null;
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化方法
     */
    private static void doInit(Context ctx) {
        // sInit makes repeat calls do nothing, so ctx and the SDK config come from the first call
        // only.
        if (!sInit) {
            TTSDK.ctx = ctx;
            TTAdSdk.init(ctx,buildConfig(ctx));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context ctx){
        // The config takes appID as it is at this moment, which is why init reads the config
        // before calling doInit.
        return new TTAdConfig.Builder()
                .appId(appID)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("快到碗里来")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(isLog)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程
                .needClearTaskReset()
                .build();
    }

    private static TTAdNative createAdNative(){
        adNative = get().createAdNative(ctx);
        return adNative;
    }

    private static void loadAds(){
        // Each load replaces adNative, so a non-null value means a request was made and has not
        // failed.
        adNative = null;
        //创建TTAdNative对象,用于调用广告请求接口
        adNative = createAdNative();

        // The size asked for is the screen width by the screen height plus the status bar height:
        // a 1080 by 2160 screen with a 72 pixel status bar asks for 1080 by 2232.
        final int screenWidth = Utils.getScreenWidth(ctx);
        final int screenHeight = Utils.getScreenHeight(ctx);
        final int statusHeight = Utils.getStatusHeight(ctx);
        if(isLog){
            Log.i("Ad","width:  "+ screenWidth + "  ,height:  "+(screenHeight+statusHeight));
        }

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardID)
                .setSupportDeepLink(true) //优先跳转DeepLink
                .setExpressViewAcceptedSize(screenWidth,screenHeight + statusHeight)
                .setRewardAmount(1) // 奖励的数量
                .setUserID("")//用户id
                .setOrientation(1) //设置期望视频播放的方向
                .build();

        // Cleared before the request so showRewardAd waits for this ad's cache callback.
        isLoaded = false;
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if(isLog){
                    Log.i("Ad","code:  "+ code + "   ,load error:    "+ message);
                }
                // No request is left, so the next showRewardAd makes one.
                adNative = null;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if(isLog){
                    Log.i("Ad","load finish");
                }

                // The ad is kept as soon as it loads, but showRewardAd still waits for
                // onRewardVideoCached.
                rewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Clicks on the video's bar are reported as a tap_download_app event
                        // naming this slot id.
                        JSONObject  object = new JSONObject();
                        try {
                            object.put("download_app_id", "穿山甲广告: 【" + rewardID + "】");
                            TDSDK.track("tap_download_app",object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if(isLog){
                            Log.i("Ad","close");
                        }
                        // Each close requests the next ad, which clears isLoaded until that one is
                        // cached.
                        loadAds();
                    }

                    @Override
                    public void onVideoComplete() {
                        if(isLog){
                            Log.i("Ad","complete .......");
                        }
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The reward is sent from this verification callback, not from
                        // onVideoComplete, and only when the ad server verified it.
                        if(rewardVerify){
                            SDKManager.sendAward();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        // Finished downloads and installs started from the ad are reported as
                        // analytics events.
                        TDSDK.track("finish_download");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TDSDK.track("finish_install");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                if(isLog){
                    Log.i("Ad","cache finish");
                }

                // Only this callback makes the ad showable; a loaded but uncached ad is not shown.
                isLoaded = true;
            }
        });

    }

    public static void showRewardAd() {
        // Shows a toast and returns until the video is cached, after asking again for an ad
        // whose request failed.
        if(!isLoaded){
            if(adNative == null){
                loadAds();
            }
            Toast.makeText(ctx,"广告正在加载",Toast.LENGTH_SHORT).show();
            return;
        }

        // ctx must be an Activity here, since the ad is shown on its UI thread.
        final Activity activity = (Activity) ctx;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAd != null) {
                    //展示广告，并传入广告展示的场景
                    rewardVideoAd.showRewardVideoAd(activity);
                    // Cleared after showing so the same ad is never shown twice; isLoaded stays
                    // true until onAdClose loads again, so a call in between only logs.
                    rewardVideoAd = null;
                } else {
                    if(isLog){
                        Log.e("Ad","请先加载广告");
                    }
                }
            }
        });
    }

}
