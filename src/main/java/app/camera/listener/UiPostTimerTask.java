package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

import java.util.TimerTask;

/**
 * Fires on the Timer's background thread and hands AnimationStartTask to the UI thread, where view
 * changes must happen.
 */
public class UiPostTimerTask extends TimerTask {
    public final CameraMainActivity activity;

    public UiPostTimerTask(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new AnimationStartTask(this));
    }
}
