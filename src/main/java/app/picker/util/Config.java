/*
 * Holds a process-wide static flag, enabled, which is false until some caller sets it.
 */
package app.picker.util;

public class Config {
    public static boolean enabled;
}
