/*
 * Does the same as HideIndicatorRunnable but is built from a DelayedUiTask: if a timer task
 * exists, the burst state goes to 0 and the focus mode label is hidden.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class RemoveIndicatorRunnable implements Runnable {
    public final CameraMainActivity.DelayedUiTask task;

    public RemoveIndicatorRunnable(CameraMainActivity.DelayedUiTask delayedUiTask) {
        this.task = delayedUiTask;
    }

    @Override
    public void run() {
        if (CameraMainActivity.getTimerTask(task.activity) != null) {
            CameraMainActivity.setBurstState(task.activity, 0);
            CameraMainActivity.getFocusModeLabel(task.activity).setVisibility(View.INVISIBLE);
        }
    }
}
