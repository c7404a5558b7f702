package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class MainUiRunnable implements Runnable {
    public final CameraLaunchTask owner;

    public MainUiRunnable(CameraLaunchTask owner) {
        this.owner = owner;
    }

    /**
     * Turns the round tilt shift back on, and does nothing if the camera proxy is null.
     */
    @Override
    public void run() {
        if (CameraMainActivity.getCameraProxy(owner.owner.host.parent.parent.parent.owner.activity) == null) {
            return;
        }
        CameraMainActivity.getCameraProxy(owner.owner.host.parent.parent.parent.owner.activity).setCircleVisible(true);
    }
}
