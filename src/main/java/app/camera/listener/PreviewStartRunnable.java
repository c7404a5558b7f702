/*
 * Calls refreshPreview on the owner's activity, but only if that activity still holds a start task
 * at the moment this runs.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class PreviewStartRunnable implements Runnable {
    public final PreviewStartTimerTask owner;

    public PreviewStartRunnable(PreviewStartTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (CameraMainActivity.getStartTask(this.owner.activity) != null) {
            this.owner.activity.refreshPreview();
        }
    }
}
