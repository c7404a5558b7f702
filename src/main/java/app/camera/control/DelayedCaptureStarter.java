/*
 * Keeps its CameraManager, so run sees that manager's camera state as it stands when the posted
 * delay ends.
 */
package app.camera.control;

/** Takes the picture that schedulePhotoChecked posted. */
public class DelayedCaptureStarter implements Runnable {
    public final CameraManager manager;

    public DelayedCaptureStarter(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.takePhotoChecked();
    }
}
