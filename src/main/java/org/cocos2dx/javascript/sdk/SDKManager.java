/*
 * Central entry point for the ad and analytics wrappers. init loads the video.json config into
 * cfgData and then starts TDSDK, TTSDK and GDTSDK, which each read cfgData, so the load must come
 * first. openAd routes a request to one ad source, and both ad wrappers report a reward through
 * sendAward, which runs script on the Cocos GL thread. ctx must be the AppActivity, since
 * sendAward and sendUUIID cast it.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class SDKManager {

    public static JSONObject cfgData;
    private static String cfg_file = "video.json";

    private static Context ctx;


    public static void init(Context ctx) {
        SDKManager.ctx = ctx;
        cfgData = Utils.loadJson(SDKManager.ctx, cfg_file);

        // Set before TDSDK.init so that init's own success log follows this flag.
        TDSDK.setDebugEnable(false);
        TDSDK.init(ctx);

        TTSDK.init(ctx);
        GDTSDK.init(ctx);
    }

    /**
     * 打开震动
     */
    private static void openObrate(){
        Log.i("SDK","打开震动了......");
        Vibrator vibrator = (Vibrator)ctx.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 300 ms; the app needs the VIBRATE permission for this call.
        vibrator.vibrate(300);
    }

    public static void openAd(int custom,final int adType){
        // 0 opens VideoActivity, 1 the TTSDK ad, 2 the GDTSDK ad; any other value does nothing.
        if(custom == 0){
            Intent intent = new Intent(ctx, VideoActivity.class);
            ctx.startActivity(intent);
        }else if(custom == 1){
            TTSDK.showRewardAd();
        }else if(custom == 2){
            GDTSDK.showRewardAd();
        }
    }

    /**
     * 发放广告奖励
     */
    public static void sendAward(){
        Log.i("Ad","可以发放奖励了......");

        ((AppActivity)ctx).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.vv.adsdk.adFinish(2);");
            }
        });
    }

    public static void sendUUIID(final String uuid){

        Log.i("Ad","可以发送UUID了......");

        ((AppActivity)ctx).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The argument is run as script exactly as given, so callers pass a whole
                // statement rather than a bare UUID.
                Cocos2dxJavascriptJavaBridge.evalString(uuid);
            }
        });
    }

    /**
     * 复制assets下的文件到指定路径
     */
    private static void copyBigDataToSD(String assetFile, String strOutFileName) {

        try {
            OutputStream myOutput = new FileOutputStream(strOutFileName);
            InputStream myInput = ctx.getAssets().open(assetFile);
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks; read returns -1 at the end of the asset, which stops the
            // loop.
            int length = myInput.read(buffer);
            while(length > 0) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }

            myOutput.flush();
            myInput.close();
            myOutput.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

}
