/*
 * Applies the activity's current flash state to the camera. This happens only when a camera proxy
 * exists and its convertFocusModeToValue check accepts that state.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;

public class UpdateCameraRunnable implements Runnable {
    public final CameraMainActivity activity;

    public UpdateCameraRunnable(
        final CameraMainActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CameraMainActivity.getCameraProxy(
                this.activity) == null) {
            return;
        }
        // A false result from convertFocusModeToValue skips the flash update entirely.
        if (!CameraMainActivity.getCameraProxy(
                this.activity
            ).convertFocusModeToValue(CameraMainActivity.getFlashState(this.activity))) {
            return;
        }

        final CameraManager camera =
                CameraMainActivity.getCameraProxy(
            this.activity).cameraWrapper;
        // If the proxy has no camera wrapper, no flash mode is set.
        if (camera != null) {
            camera.setFlashMode(CameraMainActivity.getFlashState(this.activity));
        }
    }
}
