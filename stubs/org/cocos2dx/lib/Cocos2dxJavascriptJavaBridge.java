// Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge (a host, not rebuilt): there is
// no JavaScript VM, so the script that would run is written to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
