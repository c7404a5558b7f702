/*
 * Makes the camera proxy's line visible, reaching the activity through a chain of owner fields
 * that starts at its CameraLaunchTask.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class PanelRefreshTask implements Runnable {
    public final CameraLaunchTask owner;

    public PanelRefreshTask(CameraLaunchTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // When the proxy is null the task does nothing.
        if (CameraMainActivity.getCameraProxy(this.owner.owner.host.parent.parent.parent.owner.activity) != null) {
            CameraMainActivity.getCameraProxy(this.owner.owner.host.parent.parent.parent.owner.activity).setLineVisible(true);
        }
    }
}
