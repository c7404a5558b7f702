package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

import java.util.TimerTask;

/**
 * Fires on the Timer thread and posts MainActivityUpdateRunnable to the UI thread, which reads
 * this task's activity when it runs.
 */
public class UiUpdateTimerTask extends TimerTask {
    public final CameraMainActivity activity;

    public UiUpdateTimerTask(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new MainActivityUpdateRunnable(this));
    }
}
