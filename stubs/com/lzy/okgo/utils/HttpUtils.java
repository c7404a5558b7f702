/*
 * Stand-in for OkGo's HttpUtils (com.lzy.okgo.utils), from a library that no registry serves:
 * the member the app calls.
 */
package com.lzy.okgo.utils;

import com.lzy.okgo.OkGo;

public class HttpUtils {
    public static void runOnUiThread(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }
}
