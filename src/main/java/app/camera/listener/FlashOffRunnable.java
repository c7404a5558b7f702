/*
 * Switches the camera's flash to flash_off, but only if a camera proxy exists,
 * convertFocusModeToValue accepts "flash_off", and the proxy's cameraWrapper is non-null;
 * otherwise it does nothing.
 */
package app.camera.listener;

import app.camera.control.CameraManager;
import com.camera.function.main.ui.CameraMainActivity;

public class FlashOffRunnable implements Runnable {
    public final CameraMainActivity activity;

    public FlashOffRunnable(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The && short-circuits, so convertFocusModeToValue is never called on a null proxy.
        if (CameraMainActivity.getCameraProxy(this.activity) != null && CameraMainActivity.getCameraProxy(this.activity).convertFocusModeToValue("flash_off")) {
            CameraManager camera = CameraMainActivity.getCameraProxy(this.activity).cameraWrapper;
            if (camera != null) {
                camera.setFlashMode("flash_off");
            }
        }
    }
}
