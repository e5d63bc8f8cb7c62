// Stand-in for the MTA statistics SDK (com.tencent.stat), whose server can't be had: each resumed
// activity is a page view, written to the log as JSON while debug is enabled.
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs each resumed activity's class name as a JSON page line, but only while StatConfig debug is
 * enabled at that moment; the other lifecycle callbacks do nothing.
 */
public class StatService {

    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (StatConfig.debugEnable) {
                    try {
                        Log.i("StatService", new JSONObject().put("page", activity.getClass().getName()).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
