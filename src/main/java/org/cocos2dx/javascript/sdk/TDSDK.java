/*
 * Wraps one ThinkingAnalyticsSDK instance that all methods share. init creates it once, attaches
 * channel and game as super properties, installs a dynamic-properties tracker with fixed starting
 * values, and sets the user's channel, game, version and group. Until init has run, every other
 * method except setDebugEnable returns without doing anything. Properties arrive as JSON strings
 * and are parsed into JSONObject; a string that is not valid JSON is dropped with a printed stack
 * trace.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;
import android.util.Log;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.b.a.a.g;

import org.json.JSONException;
import org.json.JSONObject;

public class TDSDK {

    private static String appid = "YOUR_THINKINGDATA_APP_ID";
    private static String serviceUrl = "https://receiver.ta.thinkingdata.cn";

    private static boolean isLog = false;

    //实例变量
    private static ThinkingAnalyticsSDK _tdInstance;

    public static void init(Context ctx){
        // A second init call keeps the first instance and every property it set.
        if (_tdInstance != null) {
            return;
        }


        if (_tdInstance == null) {
            _tdInstance = ThinkingAnalyticsSDK.sharedInstance(ctx, appid,serviceUrl);
        }

        String group = g.a(ctx);
        String game = "";
        String version = "";
        try {
            // game is read first, so a missing game key leaves both strings empty, while a missing
            // version key keeps game and leaves version empty.
            game = SDKManager.cfgData.getString("game");
            version = SDKManager.cfgData.getString("version");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject object = new JSONObject();
            object.put("channel","安卓");
            object.put("game", game);
            _tdInstance.setSuperProperties(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These fixed values stand until updateDynamicCommonProperty installs a tracker that
        // replaces this one.
        _tdInstance.setDynamicSuperPropertiesTracker(new ThinkingAnalyticsSDK.DynamicSuperPropertiesTracker() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                JSONObject object = new JSONObject();
                try {
                    object.put("level",1);
                    object.put("rank","青铜");
                    object.put("energy",0);
                    object.put("gold",0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return object;
            }
        });

        try {
            JSONObject object = new JSONObject();
            object.put("channel","安卓");
            object.put("game", game);
            object.put("version",version);
            // group is added only when g.a returned a value.
            if(group != null){
                object.put("group",group);
            }
            _tdInstance.user_set(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if(isLog){
            Log.i("TDSDK", "init success");
        }
    }

    public static void setDebugEnable(boolean enable){
        isLog = enable;
    }

    public static void updateDynamicCommonProperty(final String properties){
        if (_tdInstance == null) {
            return;
        }

        _tdInstance.setDynamicSuperPropertiesTracker(new ThinkingAnalyticsSDK.DynamicSuperPropertiesTracker() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                // The string is parsed each time the library asks for dynamic properties; invalid
                // JSON makes the tracker return null.
                JSONObject object = null;
                try {
                    object = new JSONObject(properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return object;
            }
        });
    }

    public static void track(String eventName){
        if (_tdInstance == null) {
            return;
        }

        _tdInstance.track(eventName);
        // Unlike the overload that takes properties, this one logs only when isLog is set.
        if(isLog){
            Log.i("TDSDK","(事件)"+eventName);
        }

    }

    public static void track(String eventName,String properties){
        if (_tdInstance == null) {
            return;
        }

        Log.i("TDSDK","(事件)"+eventName + "    (数据)"+ properties);

        try {
            JSONObject object = new JSONObject(properties);
            _tdInstance.track(eventName,object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackUser(String eventPublicName,String properties){
        if (_tdInstance == null) {
            return;
        }

        Log.i("TDSDK","(事件)"+eventPublicName + "    (数据)"+ properties);

        try {
            // eventPublicName appears only in the log line; the properties go to user_set as user
            // properties, and no event is sent.
            JSONObject object = new JSONObject(properties);
            _tdInstance.user_set(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackUserOnce(String eventPublicName,String properties){
        if (_tdInstance == null) {
            return;
        }
        Log.i("TDSDK","(事件)"+eventPublicName + "    (数据)"+ properties);
        try {
            // Same as trackUser, but through user_setOnce instead of user_set.
            JSONObject object = new JSONObject(properties);
            _tdInstance.user_setOnce(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
