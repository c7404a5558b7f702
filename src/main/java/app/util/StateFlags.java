package app.util;

/**
 * The shops' debug-log switch, read before their log lines: logging is off in this build.
 */
public class StateFlags {
    public static boolean enabled = false;
    public static boolean ENABLED = enabled;
}
