// Stand-in for an obfuscated channel library (com.b.a.a.g) that no registry serves: the install's
// channel group, read from the application's meta-data "group".
package com.b.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class g {

    /**
     * Returns null when the application has no "group" meta-data.
     */
    public static String a(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("group");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
