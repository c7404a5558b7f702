/*
 * Chooses what to run on the UI thread from the time since the last tap. Under one second it posts
 * DelayedStartRunnable with the elapsed milliseconds, and otherwise it posts UiUpdateRunnable; a
 * tap 400 ms ago passes 400.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class ElapsedCheckRunnable implements Runnable {

    public final UiTask parent;

    public ElapsedCheckRunnable(UiTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        long elapsed = System.currentTimeMillis() - CameraMainActivity.getLastTapTime(this.parent.parent.parent.owner.activity);
        if (elapsed < 1000) {
            this.parent.parent.parent.owner.activity.runOnUiThread(new DelayedStartRunnable(this, elapsed));
        } else {
            this.parent.parent.parent.owner.activity.runOnUiThread(new UiUpdateRunnable(this));
        }
    }
}
