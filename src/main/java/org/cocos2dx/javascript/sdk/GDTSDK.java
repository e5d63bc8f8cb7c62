/*
 * Loads and shows a rewarded video from one ad network, and grants the reward only when the video
 * played to its end. init reads the app and slot ids from SDKManager.cfgData, starts the network
 * and calls loadAds, which builds a new ad object around one shared listener and requests it. The
 * listener's callbacks set isLoaded and isFinish, which showRewardAd and onADClose read; onADClose
 * sends the reward through SDKManager.sendAward and loads the next ad. ctx must be an Activity,
 * since showRewardAd casts it to reach the UI thread.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import org.json.JSONException;
import org.json.JSONObject;

public class GDTSDK {

    private static String appID = "";
    private static String rewardID = "";

    private static Context ctx;
    private static boolean isLog;
    //播放完成
    private static boolean isFinish = false;
    //广告是否加载完成
    private static boolean isLoaded = false;

    /**
     * 激励视频广告
     */
    private static RewardVideoAD rewardVideoAD;
    private static RewardVideoADListener rewardVideoADListener;

    public static void init(Context ctx){
        GDTSDK.ctx = ctx;

        try {
            // SDKManager.init loads cfgData before calling this; a missing key leaves the id empty
            // and init carries on with it. Only the first slot in the reward array is used.
            appID = SDKManager.cfgData.getJSONObject("gdt").getString("app");
            rewardID = SDKManager.cfgData.getJSONObject("gdt").getJSONArray("reward").getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GDTADManager.getInstance().initWith(ctx, appID);
        loadAds();
    }

    private static void loadAds(){
        // Built once and reused for every later ad, so all loads share the flags its callbacks
        // set.
        if (rewardVideoADListener == null) {
            rewardVideoADListener = new RewardVideoADListener() {
                @Override
                public void onADShow() {

                }

                @Override
                public void onADExpose() {

                }

                @Override
                public void onReward() {

                }

                @Override
                public void onADClick() {
                    Log.i("Ad","广告点击了......");
                    // Ad clicks are reported to analytics as a tap_download_app event naming this
                    // slot id.
                    JSONObject  object = new JSONObject();
                    try {
                        object.put("download_app_id", "广点通广告: 【"+ rewardID +"】");
                        TDSDK.track("tap_download_app",object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoComplete() {
                    isFinish = true;
                    Log.i("Ad","广告看完了......");
                }

                @Override
                public void onADClose() {
                    Log.i("Ad","广告关闭了......");
                    // isFinish is set only by onVideoComplete, so closing before the end shows the
                    // toast and gives nothing.
                    if(isFinish){
                        SDKManager.sendAward();
                    }else{
                        Toast.makeText(ctx, "提前关闭无法获得奖励.", Toast.LENGTH_SHORT).show();
                    }
                    loadAds();
                }

                @Override
                public void onADLoad() {
                    isLoaded = true;
                    Log.i("Ad","广告加载完成......");
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onError(AdError adError) {
                    // Dropped, so the next showRewardAd loads a new one.
                    rewardVideoAD = null;
                }
            };
        }
        rewardVideoAD = new RewardVideoAD(ctx, rewardID, rewardVideoADListener);
        // Both flags are cleared for each new ad, since a true isFinish left from the last ad
        // would reward an ad closed early.
        isLoaded = false;
        isFinish = false;
        rewardVideoAD.loadAD();
    }

    public static void showRewardAd() {
        // Until onADLoad has fired, this only tells the user that loading is under way. An ad
        // dropped by onError goes on below and is loaded again.
        if(!isLoaded && rewardVideoAD != null){
            Toast.makeText(ctx,"数据加载中...",Toast.LENGTH_SHORT).show();
            return;
        }

        final Activity activity = (Activity) ctx;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAD != null ) {
                    // 广告未过期时才展示，过期则重新加载
                    if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)) {
                        // Shown only while at least one second is left before expiry, both in
                        // elapsedRealtime milliseconds: with expiry 50000 and now 49500, 49500 is
                        // not below 49000, so the ad is loaded again instead.
                        rewardVideoAD.showAD(activity);
                    } else {
                        if (isLog) {
                            Log.e("Ad","广告已过期");
                        }
                        loadAds();
                        Toast.makeText(ctx,"数据加载中...",Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (isLog) {
                        Log.e("Ad","请先加载广告");
                    }
                    // A null ad here was dropped by onError, so a new request is made and the
                    // loading toast is shown.
                    loadAds();
                    Toast.makeText(ctx,"数据加载中...",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
