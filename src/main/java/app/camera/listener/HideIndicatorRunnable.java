/*
 * When the activity still holds a timer task, sets the burst state back to 0 and hides the focus
 * mode label; otherwise it does nothing.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class HideIndicatorRunnable implements Runnable {
    public final CameraMainActivity.ShutterUpdateTask task;

    public HideIndicatorRunnable(CameraMainActivity.ShutterUpdateTask updateTask) {
        this.task = updateTask;
    }

    @Override
    public void run() {
        if (CameraMainActivity.getTimerTask(task.activity) != null) {
            CameraMainActivity.setBurstState(task.activity, 0);
            CameraMainActivity.getFocusModeLabel(task.activity).setVisibility(View.INVISIBLE);
        }
    }
}
