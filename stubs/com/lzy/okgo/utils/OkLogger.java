/*
 * Stand-in for OkGo's OkLogger (com.lzy.okgo.utils), from a library that no registry serves: the
 * member the app calls. The app's own copy of this logger, net.mivetra.ErrorLogger, does the work.
 */
package com.lzy.okgo.utils;

import net.mivetra.ErrorLogger;

public class OkLogger {
    public static void printStackTrace(Throwable t) {
        ErrorLogger.logError(t);
    }
}
