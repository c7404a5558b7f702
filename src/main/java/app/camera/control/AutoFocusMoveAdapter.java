package app.camera.control;

import android.hardware.Camera;

/** Set on the camera for continuous focus; CameraManager.AutoFocusMoveListener declares no callback to pass the move on to. */
public class AutoFocusMoveAdapter implements Camera.AutoFocusMoveCallback {
    public final CameraManager manager;
    public final CameraManager.AutoFocusMoveListener listener;

    public AutoFocusMoveAdapter(CameraManager manager, CameraManager.AutoFocusMoveListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {
    }
}
