/*
 * When run, pushes the activity's flash state to the camera manager. It does so only if a camera
 * proxy exists, convertFocusModeToValue accepts that state, and the proxy holds a camera manager.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;

public class SettingApplyRunnable implements Runnable {
    public final CameraMainActivity activity;

    public SettingApplyRunnable(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the check returns false, the flash mode is left untouched.
        if (CameraMainActivity.getCameraProxy(activity) != null && CameraMainActivity.getCameraProxy(activity).convertFocusModeToValue(CameraMainActivity.getFlashState(activity))) {
            CameraManager cameraManager = CameraMainActivity.getCameraProxy(activity).cameraWrapper;
            if (cameraManager != null) {
                cameraManager.setFlashMode(CameraMainActivity.getFlashState(activity));
            }


        }
    }
}
