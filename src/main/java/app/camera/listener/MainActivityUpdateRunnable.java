/*
 * Runs on the UI thread once UiUpdateTimerTask posts it. While the activity has a record task, it
 * resets the metering state to 0, hides the second left panel and the timer button (INVISIBLE),
 * and shows the overlay layout.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class MainActivityUpdateRunnable implements Runnable {
    public final UiUpdateTimerTask owner;

    public MainActivityUpdateRunnable(UiUpdateTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The record task is read when this runs, not when the timer fired, so a task cleared in
        // between skips every update.
        if (CameraMainActivity.getRecordTask(this.owner.activity) != null) {
            CameraMainActivity.setMeteringState(this.owner.activity, 0);
            if (CameraMainActivity.getLeftPanel2(this.owner.activity) != null) {
                CameraMainActivity.getLeftPanel2(this.owner.activity).setVisibility(4);
            }
            if (CameraMainActivity.getTimerButton(this.owner.activity) != null) {
                CameraMainActivity.getTimerButton(this.owner.activity).setVisibility(4);
            }
            if (CameraMainActivity.getOverlayLayout(this.owner.activity) != null) {
                CameraMainActivity.getOverlayLayout(this.owner.activity).setVisibility(0);
            }
        }
    }
}
