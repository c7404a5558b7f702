package app.camera.listener;

import com.camera.function.main.ui.CameraShowVideoActivity;

/**
 * A Runnable whose only action is to call reinitPlayer on the video activity it was given.
 */
public class VideoTeardownRunnable implements Runnable {
    public final CameraShowVideoActivity activity;

    public VideoTeardownRunnable(CameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraShowVideoActivity.reinitPlayer(this.activity);
    }
}
