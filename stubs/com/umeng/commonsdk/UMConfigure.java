/*
 * Stand-in for Umeng's common SDK configuration (com.umeng.commonsdk), which no registry
 * serves: the members the app calls, as no-ops.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
