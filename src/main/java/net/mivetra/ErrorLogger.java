/*
 * Global switch for printing stack traces of caught errors; null errors are skipped.
 */
package net.mivetra;

public class ErrorLogger {
    public static boolean enabled = true;

    public static void logError(Throwable t) {
        if (enabled && t != null) {
            t.printStackTrace();
        }
    }
}
