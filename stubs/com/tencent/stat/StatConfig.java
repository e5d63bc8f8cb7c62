// Stand-in for the MTA statistics SDK (com.tencent.stat), whose server can't be had: its
// debug switch.
package com.tencent.stat;

public class StatConfig {

    static boolean debugEnable;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }
}
