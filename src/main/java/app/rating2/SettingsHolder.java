/*
 * Holds one process-wide flag, false until some code sets it.
 */
package app.rating2;

public class SettingsHolder {
    public static boolean enabled = false;
}
