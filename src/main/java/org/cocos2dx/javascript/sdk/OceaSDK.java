/*
 * Initialises the AppLog analytics library with logging off, tags the user with Utils.openUUID(),
 * then reports fixed login, register and purchase events, so every call to init sends them again.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

public class OceaSDK {
    public static void init(Context context) {

        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "安卓");
        config.setUriConfig(0);
        config.setEnablePlay(true);
        AppLog.setEnableLog(false);
        AppLog.init(context, config);
        AppLog.setUserUniqueID(Utils.openUUID());

        GameReportHelper.onEventLogin("", true);
        GameReportHelper.onEventRegister("qq", true);
        GameReportHelper.onEventPurchase("item", "bag", "10003", 6,
                "qq", "¥", true, 106);
    }
}
