/*
 * Makes the camera proxy's circle visible for the activity reached through the owning
 * UiUpdateRunnable chain, and does nothing when no proxy exists.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class CameraPauseRunnable implements Runnable {
    public final UiUpdateRunnable owner;

    public CameraPauseRunnable(UiUpdateRunnable obj) {
        this.owner = obj;
    }

    @Override
    public void run() {
        if (CameraMainActivity.getCameraProxy(owner.parent
                .parent.outer.listener.activity) != null) {
            CameraMainActivity.getCameraProxy(owner.parent
                    .parent.outer.listener.activity).setCircleVisible(true);
        }
    }
}
