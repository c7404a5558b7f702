/*
 * Runnable that NavigationBarCheckRunnable posts with a 750 ms delay when the default camera
 * preference is not default_rear_camera. It hides the camera overlay layout by setting it to GONE.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class HideViewDelayedRunnable implements Runnable {
    public final NavigationBarCheckRunnable owner;

    public HideViewDelayedRunnable(
        final NavigationBarCheckRunnable owner
    ) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CameraMainActivity.getCameraOverlayLayout(
            this.owner.activity).setVisibility(View.GONE);
    }
}
