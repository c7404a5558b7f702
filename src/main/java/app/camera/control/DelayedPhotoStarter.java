/*
 * Bound to one CameraManager; run calls takePhoto on it once for each time it is posted.
 */
package app.camera.control;

/** Takes the picture that schedulePhoto posted. */
public class DelayedPhotoStarter implements Runnable {
    public final CameraManager manager;

    public DelayedPhotoStarter(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.takePhoto();
    }
}
