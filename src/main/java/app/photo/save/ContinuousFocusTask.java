/*
 * Runs when a delayed focus reset fires. It restores the saved focus mode after a tap-focus lock,
 * but only if a camera wrapper and a saved mode exist, the camera is in a different mode,
 * continuous-picture focus is supported, and focus is locked.
 */
package app.photo.save;

import com.camera.function.main.ui.CameraApplication;
import com.umeng.analytics.MobclickAgent;

public class ContinuousFocusTask implements Runnable {

    public final CameraFocusController controller;

    public ContinuousFocusTask(CameraFocusController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Cleared first, so the controller sees no pending reset even when the conditions below
        // fail.
        controller.focusResetTask = null;
        String savedFocusMode = controller.getCurrentFocusValue();
        if (controller.cameraWrapper != null && savedFocusMode != null &&
                !controller.cameraWrapper.getFocusModeName().equals(savedFocusMode)
                && controller.hasFocusMode("focus_mode_continuous_picture")) {
            if (controller.focusLocked) {
                controller.focusLocked = false;
                controller.cameraWrapper.cancelAutoFocus();
                controller.focusState = 3;
                try {
                    controller.cameraWrapper.setFocusMode(savedFocusMode);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                  MobclickAgent.onEvent(CameraApplication.instance, "continuous_focus_value", e.getMessage());
                }
            }
        }
    }
}
