/*
 * Suppresses a repeated click on the same id within a time window, keeping the last accepted id
 * and time in shared static fields.
 */
package app.util;

public class ClickGuard {

    public static long interval = 1000;
    public static int lastId = -1;
    public static long lastTime;

    /**
     * Returns true when resId equals the last accepted id and at most interval milliseconds have
     * passed; otherwise it records this click. With interval 1000, a second click on the same id
     * 500 ms later is a repeat. Because repeats don't refresh the timestamp, the window is
     * measured from the first accepted click.
     */
    public static boolean isRepeat(int resId) {
        long it = interval;

        boolean result = false;
        long time = System.currentTimeMillis();

        long lastTime = ClickGuard.lastTime;

        int lastResId = ClickGuard.lastId;
        if (lastResId == resId
                && lastTime > 0L && time - lastTime <= it) {
            result = true;
        } else {
            ClickGuard.lastTime = time;
            ClickGuard.lastId = resId;
            result = false;
        }

        return result;

    }

}
