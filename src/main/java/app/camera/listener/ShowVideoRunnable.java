/*
 * Deferred task that calls detectShareApps on the video screen activity when it runs.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraShowVideoActivity;

public class ShowVideoRunnable implements Runnable {
    public final CameraShowVideoActivity activity;

    public ShowVideoRunnable(
        final CameraShowVideoActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.detectShareApps();
    }
}
