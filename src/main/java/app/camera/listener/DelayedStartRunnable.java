/*
 * Posts a CameraLaunchTask on the activity's decor view once the time still left in one second has
 * passed.
 */
package app.camera.listener;

public class DelayedStartRunnable implements Runnable {
    /**
     * Milliseconds already used. For example, 300 gives a 700 ms delay, and a value above 1000
     * gives a negative delay, which the handler treats as zero.
     */
    public final long delayMillis;
    public final ElapsedCheckRunnable host;

    public DelayedStartRunnable(ElapsedCheckRunnable serviceRef, long elapsed) {
        this.host = serviceRef;
        this.delayMillis = elapsed;
    }

    @Override
    public void run() {
        // Waits out the rest of one second before launching
        host.parent.outer.listener.activity.getWindow().getDecorView().postDelayed(
                new CameraLaunchTask(this), 1000 - delayMillis);
    }
}
