/*
 * Implements CameraHook and only keeps the camera activity it was built with; it declares no
 * methods.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class CameraHolderListener implements CameraHook {
    public final CameraMainActivity activity;

    public CameraHolderListener(CameraMainActivity activity) {
        this.activity = activity;
    }
}
