/*
 * Sets the running thread's priority to 10 and then calls CameraMainActivity.resetFilterLabel for
 * the activity given at construction.
 */
package app.camera.listener;

import android.os.Process;

import com.camera.function.main.ui.CameraMainActivity;

public class BackgroundInitRunnable implements Runnable {
    public final CameraMainActivity activity;

    public BackgroundInitRunnable(CameraMainActivity cameraMainActivity) {
        activity = cameraMainActivity;
    }

    @Override
    public void run() {
        Process.setThreadPriority(10);
        CameraMainActivity.resetFilterLabel(activity);
    }
}
