package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class ResetMainViewRunnable implements Runnable {
    public final ShutterClickListener owner;

    public ResetMainViewRunnable(
        final ShutterClickListener owner
    ) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Capture, focus and zoom views reset even when no camera proxy exists; the recording stops
        // only with one.
        CameraMainActivity.resetCaptureViews(
            this.owner.activity);
        CameraMainActivity.resetFocusViews(
            this.owner.activity);
        CameraMainActivity.resetZoomViews(
            this.owner.activity);
        if (CameraMainActivity.getCameraProxy(
                this.owner.activity)
                != null) {
            CameraMainActivity.getCameraProxy(
                this.owner.activity).onShutterEnd();
            // The recording's views go only after the proxy stops it.
            CameraMainActivity.resumePreview(
                this.owner.activity);
        }
    }
}
