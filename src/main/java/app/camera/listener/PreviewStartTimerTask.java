package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

import java.util.TimerTask;

/**
 * Timer task that passes its work to the camera activity's UI thread.
 */
public class PreviewStartTimerTask extends TimerTask {
    public final CameraMainActivity activity;

    public PreviewStartTimerTask(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask runs on the Timer's own thread, so PreviewStartRunnable is posted through
        // runOnUiThread.
        activity.runOnUiThread(new PreviewStartRunnable(this));
    }
}
