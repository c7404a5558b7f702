/*
 * Each run calls CameraMainActivity.refreshState on the held activity with the flag true, and
 * keeps no state of its own.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class ActivityRefreshRunnable implements Runnable {
    public final CameraMainActivity activity;

    public ActivityRefreshRunnable(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraMainActivity.refreshState(activity,true);
    }
}
