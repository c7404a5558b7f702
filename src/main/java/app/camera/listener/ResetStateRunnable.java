package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

/**
 * Same reset sequence as RecordHandler's 11 s timeout path. Stopping the recording and handleCb
 * are skipped when no camera proxy exists.
 */
public class ResetStateRunnable implements Runnable {

    public final CameraMainActivity activity;

    public ResetStateRunnable(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraMainActivity.resetRecording(activity);
        CameraMainActivity.callMb(activity);
        CameraMainActivity.refreshMask(activity);
        if (CameraMainActivity.getCameraProxy(activity) != null) {
            CameraMainActivity.getCameraProxy(activity).onShutterEnd();
            CameraMainActivity.handleCb(activity);
        }
    }
}
