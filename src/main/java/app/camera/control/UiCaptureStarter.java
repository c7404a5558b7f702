package app.camera.control;

/** Runs on the UI thread as a picture is scheduled: the preview blinks once as the shutter fires. */
public class UiCaptureStarter implements Runnable {
    public final CameraManager manager;

    public UiCaptureStarter(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.glRootView != null) {
            this.manager.glRootView.setAlpha(0.3f);
            this.manager.glRootView.animate().alpha(1.0f).setDuration(200L).start();
        }
    }
}
